/*
 * Looks up FullBrowseActivity's WebView and progress bar from the given root and stores them on
 * the activity. unbind nulls both and may run only once. No click listeners are set up here.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class FullBrowseActivity_ViewBinding implements Unbinder {
  private FullBrowseActivity target;

  @UiThread
  public FullBrowseActivity_ViewBinding(FullBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullBrowseActivity_ViewBinding(FullBrowseActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to a view of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_browser_progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
