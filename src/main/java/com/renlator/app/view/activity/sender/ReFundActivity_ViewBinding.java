/*
 * Binds ReFundActivity's annotated view fields and its OnClick and onTouch handlers to the layout,
 * and undoes that in unbind. Views are looked up by id inside the given source view. Those with
 * handlers get listeners that forward to the activity and are kept in private fields, so unbind
 * can detach them after the activity's fields are cleared. Four ids (image, tv_image, resonrel,
 * finish_bt) share the single OnClick method, which branches on the view id.
 */
package com.renlator.app.view.activity.sender;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * reasonView and finishView have no activity field, so these private fields are the only handles
 * unbind can use to detach them.
 */
public class ReFundActivity_ViewBinding implements Unbinder {
    private ReFundActivity target;
    private View imageView;
    private View explainView;
    private View imageSelectView;
    private View reasonView;
    private View finishView;

    @UiThread
    public ReFundActivity_ViewBinding(ReFundActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ReFundActivity_ViewBinding(final ReFundActivity target, View source) {
        this.target = target;

        View view;
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        // Throws at bind time if the id is missing, or, in castView, if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.image, "field 'mImg' and method 'OnClick'");
        target.mImg = Utils.castView(view, R.id.image, "field 'mImg'", ImageView.class);
        imageView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a fast double tap on finish_bt reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mImgCount = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'mImgCount'", TextView.class);
        target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
        target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mRefundPrice = Utils.findRequiredViewAsType(source, R.id.refundprice, "field 'mRefundPrice'", TextView.class);
        target.mDescTip = Utils.findRequiredViewAsType(source, R.id.desctip, "field 'mDescTip'", TextView.class);
        target.mDescPrice = Utils.findRequiredViewAsType(source, R.id.descprice, "field 'mDescPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.explainedt, "field 'mExplaineEdt' and method 'onTouch'");
        target.mExplaineEdt = Utils.castView(view, R.id.explainedt, "field 'mExplaineEdt'", EditText.class);
        explainView = view;
        // The value from target.onTouch is returned as is. The activity returns false, so the
        // EditText still receives the touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch(p0, p1);
            }
        });
        target.mChoose = Utils.findRequiredViewAsType(source, R.id.choosetv, "field 'mChoose'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'OnClick'");
        target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", ImageView.class);
        imageSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mCStatusView = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
        view = Utils.findRequiredView(source, R.id.resonrel, "method 'OnClick'");
        reasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.finish_bt, "method 'OnClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReFundActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Activity fields are nulled first; the listeners are then detached through the private
        // copies, which is why those copies exist.
        target.mCTitleBar = null;
        target.mImg = null;
        target.mImgCount = null;
        target.mStartAddress = null;
        target.mEndAddress = null;
        target.mDate = null;
        target.mRefundPrice = null;
        target.mDescTip = null;
        target.mDescPrice = null;
        target.mExplaineEdt = null;
        target.mChoose = null;
        target.mRecyclerView = null;
        target.mImageSelect = null;
        target.mCStatusView = null;

        imageView.setOnClickListener(null);
        imageView = null;
        // The explanation field had only a touch listener, so that is the only one cleared.
        explainView.setOnTouchListener(null);
        explainView = null;
        imageSelectView.setOnClickListener(null);
        imageSelectView = null;
        reasonView.setOnClickListener(null);
        reasonView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
