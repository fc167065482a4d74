/*
 * Binds PostMailActivity's views and event methods to its layout, and releases them again in
 * unbind. The constructor looks up each required view by id and stores it on the activity's field.
 * It attaches listeners whose callbacks all forward to activity methods: clicks to onClick, focus
 * changes to onFocusChange, touches on the note field to onTouch, and edits on the reward, price
 * and weight fields to three separate handlers. Each view that gets a listener is also kept in a
 * private field here, so unbind can detach exactly those listeners later. The constructor must run
 * on the UI thread after the activity's content is set, and unbind may run only once, since a
 * second call throws.
 */
package com.renlator.app.view.activity.sender;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;

/**
 * Holds the activity until unbind. The private View fields mirror every view that was given a
 * listener. Six of them (dismiss, expressexplain, start_title, next, image_reduce, image_add) have
 * no field on the activity, so these are the only references unbind can use to detach them.
 */
public class PostMailActivity_ViewBinding implements Unbinder {
    private PostMailActivity target;
    private View startView;
    private View endView;
    private View rewardView;
    /**
     * The watcher instances are kept because removeTextChangedListener matches by instance. A
     * newly built watcher would not detach the one that was added.
     */
    private TextWatcher rewardTextWatcher;
    private View priceView;
    private TextWatcher priceTextWatcher;
    private View imageSelectView;
    private View userAdviceView;
    private View noteView;
    private View statusView;
    private View containerView;
    private View weightView;
    private TextWatcher weightTextWatcher;
    private View dismissView;
    private View expressExplainView;
    private View startTitleView;
    private View nextView;
    private View imageReduceView;
    private View imageAddView;

    @UiThread
    public PostMailActivity_ViewBinding(PostMailActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        // Otherwise the first required lookup fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Suppresses the lint warning raised by attaching an OnTouchListener to the note field below.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public PostMailActivity_ViewBinding(final PostMailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent from source. castView throws when the view is not of the given class. A
        // layout mismatch therefore fails at bind time rather than on first use.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CTitleBar.class);
        view = Utils.findRequiredView(source, R.id.start_address, "field 'mStart', method 'onClick', and method 'onFocusChange'");
        target.mStart = Utils.castView(view, R.id.start_address, "field 'mStart'", TextView.class);
        // Same object as target.mStart, kept separately because unbind nulls the activity field
        // before it detaches the listeners.
        startView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until a
        // re-enable it posts has run. A quick double tap therefore reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click binding in this class calls the same target.onClick, so the activity
                // has to tell sources apart by the view passed in.
                target.onClick(p0);
            }
        });
        // Both address fields also forward focus changes; the boolean is true when the view gains
        // focus and false when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_address, "field 'mEnd', method 'onClick', and method 'onFocusChange'");
        target.mEnd = Utils.castView(view, R.id.end_address, "field 'mEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalValue'", TextView.class);
        // The reward field gets three bindings: focus changes, onTextChanged on every edit, and
        // OnTotalfterTextChanged once the edit has been applied. beforeTextChanged stays empty.
        view = Utils.findRequiredView(source, R.id.reward, "field 'mReward', method 'onFocusChange', method 'onTextChanged', and method 'OnTotalfterTextChanged'");
        target.mReward = Utils.castView(view, R.id.reward, "field 'mReward'", EditText.class);
        rewardView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        rewardTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                // Receives the live Editable. Changing it inside the activity handler fires this
                // watcher again, so that handler has to guard against re-entry.
                target.OnTotalfterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(rewardTextWatcher);
        // Price forwards clicks, focus changes and onTextChanged; its before and after callbacks
        // do nothing.
        view = Utils.findRequiredView(source, R.id.price, "field 'mPrice', method 'onClick', method 'onFocusChange', and method 'onPriceTextChanged'");
        target.mPrice = Utils.castView(view, R.id.price, "field 'mPrice'", EditText.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        priceTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onPriceTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(priceTextWatcher);
        view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'onClick'");
        target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", ImageView.class);
        imageSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_advice, "field 'mUser_advice' and method 'onClick'");
        target.mUser_advice = Utils.castView(view, R.id.user_advice, "field 'mUser_advice'", TextView.class);
        userAdviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The note field has only a touch binding, and the boolean from target.onTouch is returned
        // as is. A true result consumes the event, so the EditText would not see that touch.
        view = Utils.findRequiredView(source, R.id.note, "field 'mNote' and method 'onTouch'");
        target.mNote = Utils.castView(view, R.id.note, "field 'mNote'", EditText.class);
        noteView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'onClick'");
        target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
        statusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        // The root layout is bound for clicks as well, so taps on the container itself also arrive
        // at onClick.
        view = Utils.findRequiredView(source, R.id.rootview, "field 'mContainer' and method 'onClick'");
        target.mContainer = Utils.castView(view, R.id.rootview, "field 'mContainer'", SoftKeyboardSizeWatchLayout.class);
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Weight binds only a text watcher, with no click or focus listener, and routes
        // onTextChanged to CashierInputTextChanged.
        view = Utils.findRequiredView(source, R.id.weightedt, "field 'mWeight' and method 'CashierInputTextChanged'");
        target.mWeight = Utils.castView(view, R.id.weightedt, "field 'mWeight'", EditText.class);
        weightView = view;
        weightTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.CashierInputTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(weightTextWatcher);
        // These views get no listener, so only the activity fields hold them, and unbind just
        // nulls those fields.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mAlertRel = Utils.findRequiredViewAsType(source, R.id.alertrel, "field 'mAlertRel'", RelativeLayout.class);
        // Declared as a plain View, so no castView step is needed.
        target.mLine1 = Utils.findRequiredView(source, R.id.lineview, "field 'mLine1'");
        target.mKgTv = Utils.findRequiredViewAsType(source, R.id.kgtv, "field 'mKgTv'", TextView.class);
        // From here on, views are bound for clicks alone and no activity field is set; the
        // description string names only the method.
        view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expressexplain, "method 'onClick'");
        expressExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_title, "method 'onClick'");
        startTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_reduce, "method 'onClick'");
        imageReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_add, "method 'onClick'");
        imageAddView = view;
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
        // this.target is copied and then cleared first, so a repeated call hits the null check and
        // throws instead of running the cleanup twice.
        PostMailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity fields are cleared before the listeners so the activity stops holding the
        // views. The private copies below are still intact for detaching.
        target.titlebar = null;
        target.mStart = null;
        target.mEnd = null;
        target.mRecyclerView = null;
        target.mTotalValue = null;
        target.mReward = null;
        target.mPrice = null;
        target.mImageSelect = null;
        target.mUser_advice = null;
        target.mNote = null;
        target.mCStatusView = null;
        target.mCheckBox = null;
        target.mContainer = null;
        target.mWeight = null;
        target.mImg = null;
        target.mAlertRel = null;
        target.mLine1 = null;
        target.mKgTv = null;

        // Each listener kind that was set on a view is reset to null, so the view no longer
        // reaches the activity through the anonymous listener classes.
        startView.setOnClickListener(null);
        startView.setOnFocusChangeListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView.setOnFocusChangeListener(null);
        endView = null;
        rewardView.setOnFocusChangeListener(null);
        ((TextView) rewardView).removeTextChangedListener(rewardTextWatcher);
        rewardTextWatcher = null;
        rewardView = null;
        priceView.setOnClickListener(null);
        priceView.setOnFocusChangeListener(null);
        ((TextView) priceView).removeTextChangedListener(priceTextWatcher);
        priceTextWatcher = null;
        priceView = null;
        imageSelectView.setOnClickListener(null);
        imageSelectView = null;
        userAdviceView.setOnClickListener(null);
        userAdviceView = null;
        noteView.setOnTouchListener(null);
        noteView = null;
        statusView.setOnClickListener(null);
        statusView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        ((TextView) weightView).removeTextChangedListener(weightTextWatcher);
        weightTextWatcher = null;
        weightView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
        expressExplainView.setOnClickListener(null);
        expressExplainView = null;
        startTitleView.setOnClickListener(null);
        startTitleView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        imageReduceView.setOnClickListener(null);
        imageReduceView = null;
        imageAddView.setOnClickListener(null);
        imageAddView = null;
    }
}
