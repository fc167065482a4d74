/*
 * Connects PostSenderFirstView to its layout. It finds each required child by id, stores it in the
 * view's fields, and attaches focus, text and click listeners that forward to the view's handler
 * methods. It keeps its own references to the views it listens on and to the text watchers, so
 * unbind can detach exactly what it attached and clear the fields again. Each binding can be
 * unbound once.
 */
package com.renlator.app.view.costom.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class PostSenderFirstView_ViewBinding implements Unbinder {
    private PostSenderFirstView target;

    private View noteView;
    private TextWatcher noteWatcher;
    private View priceView;
    private TextWatcher priceWatcher;
    private View imageSelectView;
    private View helpView;

    @UiThread
    public PostSenderFirstView_ViewBinding(PostSenderFirstView target){
        // Uses the view itself as the place to search for its children.
        this(target,target);
    }

    @UiThread
    public PostSenderFirstView_ViewBinding(final PostSenderFirstView target,View source){
        this.target =target;
        // A missing id makes findRequiredView throw, and the quoted text names the field and
        // methods that needed it.
        View view =Utils.findRequiredView(source, R.id.note,
                "field 'mNote', method 'onFocusChange', and method 'onNoteTextChanged'");
        target.mNote = Utils.castView(view,R.id.note,"field 'mNote'", EditText.class);
        noteView = view;
        // Note and price share one focus handler, which tells them apart by view id.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        // Only onTextChanged forwards to the view; the before and after hooks do nothing.
        noteWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onNoteTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView)view).addTextChangedListener(noteWatcher);
        // Same wiring as for the note field, with text changes routed to onPriceTextChanged.
        view=Utils.findRequiredView(source, R.id.price,
                "field 'mPrice', method 'onFocusChange', and method 'onPriceTextChanged'");
        target.mPrice=Utils.castView(view, R.id.price, "field 'mPrice'", EditText.class);
        priceView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        priceWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPriceTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView)view).addTextChangedListener(priceWatcher);
        // These three are fields only, with no listeners, so unbind just clears them.
        target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mLineNote = Utils.findRequiredView(source, R.id.line_note, "field 'mLineNote'");
        target.mLinePrice = Utils.findRequiredView(source, R.id.line_price, "field 'mLinePrice'");
        view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'onClick'");
        target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", TextView.class);
        imageSelectView = view;
        // The debouncing listener drops clicks that follow too quickly after one already handled,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The help button is bound only for its click and has no field on the view.
        view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PostSenderFirstView target =this.target;
        // A second unbind throws instead of working on state that is already cleared.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, marking the binding as spent before any view is
        // touched.
        this.target=null;

        target.mNote=null;
        target.mPrice=null;
        target.mRecyclerView=null;
        target.mLineNote = null;
        target.mLinePrice = null;
        target.mImageSelect = null;
        // Listeners are removed through the stored references because the matching fields on the
        // target were just set to null.
        noteView.setOnFocusChangeListener(null);
        ((TextView)noteView).removeTextChangedListener(noteWatcher);
        noteWatcher=null;
        noteView=null;
        priceView.setOnFocusChangeListener(null);
        ((TextView)priceView).removeTextChangedListener(priceWatcher);
        priceWatcher=null;
        priceView=null;

        imageSelectView.setOnClickListener(null);
        imageSelectView=null;

        helpView.setOnClickListener(null);
        helpView=null;

    }
}
