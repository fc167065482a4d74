/*
 * Attaches DownLoadApkDialog2.onClick to the dialog's left and right buttons through debounced
 * listeners, and detaches them in unbind.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class DownLoadApkDialog2_ViewBinding implements Unbinder {
  private DownLoadApkDialog2 target;

  private View leftView;
  private View rightView;

  @UiThread
  public DownLoadApkDialog2_ViewBinding(DownLoadApkDialog2 target) {
    // The single-argument form searches the dialog's decor view, which holds the content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadApkDialog2_ViewBinding(final DownLoadApkDialog2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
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
    // Throws on a second call. Otherwise it clears target and removes both listeners, so the
    // buttons no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
