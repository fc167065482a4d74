/*
 * Connects PostSenderSecondView to its layout. The constructor looks up each annotated view by id,
 * casts it and stores it in the target's fields. It also installs focus, text and click listeners
 * that forward to the target's handler methods. The listener holders are kept so unbind can remove
 * exactly what was added; unbind clears the target's fields and these listeners, and a second call
 * throws.
 */
package com.renlator.app.view.costom.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.QueryView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class PostSenderSecondView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private PostSenderSecondView target;

  /**
   * These views and watchers are kept only so unbind can detach the listeners added here.
   */
  private View startView;
  private TextWatcher startWatcher;
  private View endView;
  private TextWatcher endWatcher;
  private View nameView;
  private View phoneView;
  private View detailView;
  private View toggleView;
  private View editFirstView;
  private View helpView;

  @UiThread
  public PostSenderSecondView_ViewBinding(PostSenderSecondView target) {
    this(target, target);
  }

  @UiThread
  public PostSenderSecondView_ViewBinding(final PostSenderSecondView target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws when the id is absent, and the string names the field in that error
    // message.
    target.mFirst = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirst'", QMUILinearLayout.class);
    target.mFirstContent = Utils.findRequiredViewAsType(source, R.id.first_content, "field 'mFirstContent'", LinearLayout.class);
    target.mLineStart = Utils.findRequiredView(source, R.id.line_start, "field 'mLineStart'");
    target.mLineName = Utils.findRequiredView(source, R.id.line_name, "field 'mLineName'");
    target.mLinePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'mLinePhone'");
    target.mLineEnd = Utils.findRequiredView(source, R.id.line_end_address, "field 'mLineEnd'");
    target.mLineDetail = Utils.findRequiredView(source, R.id.line_detail_address, "field 'mLineDetail'");
    target.mStartQueryView = Utils.findRequiredViewAsType(source, R.id.start_query_result, "field 'mStartQueryView'", QueryView.class);
    target.mEndQueryView = Utils.findRequiredViewAsType(source, R.id.end_query_result, "field 'mEndQueryView'", QueryView.class);
    // The start field carries three bindings: focus change, onTextChanged and afterTextChanged,
    // each forwarded to the target.
    view = Utils.findRequiredView(source, R.id.start_address, "field 'mStart', method 'onFocusChange', method 'onStartTextChanged', and method 'OnStartafterTextChanged'");
    target.mStart = Utils.castView(view, R.id.start_address, "field 'mStart'", EditText.class);
    startView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // beforeTextChanged has no target method, so it is left empty.
    startWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onStartTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnStartafterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(startWatcher);
    view = Utils.findRequiredView(source, R.id.end_address, "field 'mEnd', method 'onFocusChange', and method 'onEndTextChanged'");
    target.mEnd = Utils.castView(view, R.id.end_address, "field 'mEnd'", EditText.class);
    endView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged is forwarded for the end field, since the target has no after-change
    // handler for it.
    endWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEndTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(endWatcher);
    view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onFocusChange'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", EditText.class);
    nameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onFocusChange'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", EditText.class);
    phoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_address, "field 'mDetail' and method 'onFocusChange'");
    target.mDetail = Utils.castView(view, R.id.detail_address, "field 'mDetail'", EditText.class);
    detailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle, "field 'mToggle' and method 'onClick'");
    target.mToggle = Utils.castView(view, R.id.toggle, "field 'mToggle'", ImageView.class);
    toggleView = view;
    // DebouncingOnClickListener ignores clicks until it re-enables itself on the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imageLayout'", LinearLayout.class);
    // edit_first and iv_help have no field in the target; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.edit_first, "method 'onClick'");
    editFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared first, so a second unbind throws instead of acting on views that
    // are already null.
    PostSenderSecondView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the target.
    target.mFirst = null;
    target.mFirstContent = null;
    target.mLineStart = null;
    target.mLineName = null;
    target.mLinePhone = null;
    target.mLineEnd = null;
    target.mLineDetail = null;
    target.mStartQueryView = null;
    target.mEndQueryView = null;
    target.mStart = null;
    target.mEnd = null;
    target.mName = null;
    target.mPhone = null;
    target.mDetail = null;
    target.mToggle = null;
    target.note = null;
    target.price = null;
    target.imageLayout = null;

    // Each stored watcher is removed from the same view it was added to; removing by reference
    // needs that exact instance.
    startView.setOnFocusChangeListener(null);
    ((TextView) startView).removeTextChangedListener(startWatcher);
    startWatcher = null;
    startView = null;
    endView.setOnFocusChangeListener(null);
    ((TextView) endView).removeTextChangedListener(endWatcher);
    endWatcher = null;
    endView = null;
    nameView.setOnFocusChangeListener(null);
    nameView = null;
    phoneView.setOnFocusChangeListener(null);
    phoneView = null;
    detailView.setOnFocusChangeListener(null);
    detailView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
    editFirstView.setOnClickListener(null);
    editFirstView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
