/*
 * Links SelectMessagePopupWindow's five view fields to the views of its inflated layout and clears
 * them again in unbind. No click handlers are set here, since the popup reads touches on its root
 * view itself. Each lookup throws when its id is absent or the view has another type.
 */
package com.renlator.app.view.costom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SelectMessagePopupWindow_ViewBinding implements Unbinder {
    private SelectMessagePopupWindow target;

    @UiThread
    public SelectMessagePopupWindow_ViewBinding(SelectMessagePopupWindow target, View source) {
        this.target = target;

        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.contenttv, "field 'mContentTv'", TextView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", LinearLayout.class);
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mHeadImg'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titletv, "field 'mTitleTv'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
    }

    /**
     * Works once; a second call throws, and afterwards the popup's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectMessagePopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTv = null;
        target.mRootView = null;
        target.mHeadImg = null;
        target.mTitleTv = null;
        target.mLayout = null;
    }
}
