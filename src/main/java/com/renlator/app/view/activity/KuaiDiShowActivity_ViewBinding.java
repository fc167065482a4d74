/*
 * Binds KuaiDiShowActivity's fields to the views in its layout, looked up under the source view
 * (the decor view by default). Clicks on the copy and edit views go to onClick through debouncing
 * listeners. Those two views are kept so unbind can detach their listeners after clearing every
 * bound field. unbind works once and throws if called again.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class KuaiDiShowActivity_ViewBinding implements Unbinder {
  private KuaiDiShowActivity target;

  private View copyView;
  private View editView;

  @UiThread
  public KuaiDiShowActivity_ViewBinding(KuaiDiShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuaiDiShowActivity_ViewBinding(final KuaiDiShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or has another type, so every
    // listed view must exist in the layout.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", TextView.class);
    target.mCompanyNum = Utils.findRequiredViewAsType(source, R.id.companyNum, "field 'mCompanyNum'", TextView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.nodate_view, "field 'mNoDataView'", TextView.class);
    target.mConpanyImg = Utils.findRequiredViewAsType(source, R.id.companyimg, "field 'mConpanyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'onClick'");
    target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit view is a LinearLayout that serves as both a field and a click target;
    // setExpressEditable hides it to turn editing off.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditRel' and method 'onClick'");
    target.mEditRel = Utils.castView(view, R.id.edit, "field 'mEditRel'", LinearLayout.class);
    editView = view;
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
    KuaiDiShowActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mRecyclerView = null;
    target.mCompany = null;
    target.mCompanyNum = null;
    target.mNoDataView = null;
    target.mConpanyImg = null;
    target.mCopy = null;
    target.mEditRel = null;

    // Detaching the listeners stops a late click from calling onClick on an activity whose fields
    // are already null.
    copyView.setOnClickListener(null);
    copyView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
