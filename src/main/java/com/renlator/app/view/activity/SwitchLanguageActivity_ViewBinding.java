/*
 * Binds SwitchLanguageActivity's title bar and two check icons to its fields, and sends clicks on
 * the English and Chinese rows to its Onclick method through debouncing listeners. The rows are
 * not activity fields, so this object keeps them itself in order to detach their listeners in
 * unbind. Unbind may run only once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class SwitchLanguageActivity_ViewBinding implements Unbinder {
  private SwitchLanguageActivity target;

  private View enrelView;
  private View zhrelView;

  @UiThread public SwitchLanguageActivity_ViewBinding(SwitchLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SwitchLanguageActivity_ViewBinding(final SwitchLanguageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mIc1 = Utils.findRequiredViewAsType(source, R.id.ic1, "field 'mIc1'", ImageView.class);
    target.mIc2 = Utils.findRequiredViewAsType(source, R.id.ic2, "field 'mIc2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enrel, "method 'Onclick'");
    enrelView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhrel, "method 'Onclick'");
    zhrelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    SwitchLanguageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mIc1 = null;
    target.mIc2 = null;

    enrelView.setOnClickListener(null);
    enrelView = null;
    zhrelView.setOnClickListener(null);
    zhrelView = null;
  }
}
