/*
 * Binds the browser activity's views by id from its window decor view and attaches click listeners
 * to its back, forward and order buttons, each forwarding to the activity's OnClick. unbind
 * reverses this by nulling the bound fields and removing the listeners, and the clicked views are
 * kept in fields only for that step.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class E_CommerceBrowserActivity_ViewBinding implements Unbinder {
  private E_CommerceBrowserActivity target;

  private View backView;

  private View forwardView;

  private View orderView;

  @UiThread
  public E_CommerceBrowserActivity_ViewBinding(E_CommerceBrowserActivity target) {
    // Without an explicit root the activity's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_CommerceBrowserActivity_ViewBinding(final E_CommerceBrowserActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.button_back, "field 'mBack' and method 'OnClick'");
    target.mBack = Utils.castView(view, R.id.button_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap doesn't run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forward, "field 'mForward' and method 'OnClick'");
    target.mForward = Utils.castView(view, R.id.button_forward, "field 'mForward'", ImageView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getorderiv, "field 'mOrderIv' and method 'OnClick'");
    target.mOrderIv = Utils.castView(view, R.id.getorderiv, "field 'mOrderIv'", ImageView.class);
    orderView = view;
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
    E_CommerceBrowserActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mCTitleBar = null;
    target.mBack = null;
    target.mForward = null;
    target.mOrderIv = null;

    backView.setOnClickListener(null);
    backView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
