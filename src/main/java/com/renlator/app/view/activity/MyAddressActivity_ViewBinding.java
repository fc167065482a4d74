/*
 * Binds MyAddressActivity's annotated fields to views found in the layout and sends clicks on the
 * add_address view to its Click method, under ButterKnife's Unbinder contract. The constructor
 * fills the fields, and unbind clears them along with the click listener. unbind can be called
 * only once per binding.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addAddressView;

  /**
   * Binds against the window's decor view, so every lookup searches the whole activity layout.
   */
  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mNodataView = Utils.findRequiredViewAsType(source, R.id.nodataView, "field 'mNodataView'", RelativeLayout.class);
    View view;
    // This view backs both a field and a click handler. It is looked up once, cast, and kept in
    // addAddressView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.add_address, "field 'mAdd_address' and method 'Click'");
    target.mAdd_address = Utils.castView(view, R.id.add_address, "field 'mAdd_address'", TextView.class);
    addAddressView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a quick double tap calls Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled the first time. The
   * fields are nulled and the click listener removed so the view no longer references the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mNodataView = null;
    target.mAdd_address = null;
    target.mRecyclerView = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
