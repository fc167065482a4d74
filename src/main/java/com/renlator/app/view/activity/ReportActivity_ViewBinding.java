/*
 * Wires ReportActivity's annotated fields and handlers to views found under a source view, and
 * undoes that wiring in unbind. Each required lookup throws if the id is missing or the view has
 * the wrong type, so the layout must contain every bound id. Views that carry a listener are kept
 * in the viewSource fields so unbind can detach exactly those listeners. unbind can run once; a
 * second call throws.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private ReportActivity target;

  private View viewSource;

  /**
   * Kept so the same watcher instance can be removed from the input in unbind.
   */
  private TextWatcher viewSourceTextWatcher;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    view = Utils.findRequiredView(source, R.id.input_edt, "field 'mInput' and method 'onExpenseTextChanged'");
    target.mInput = Utils.castView(view, R.id.input_edt, "field 'mInput'", EditText.class);
    viewSource = view;
    // Only onTextChanged is forwarded and the other two callbacks are empty, so the activity sees
    // each edit once.
    viewSourceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onExpenseTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewSourceTextWatcher);
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'Onclick'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", Button.class);
    viewSource1 = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler. All three
    // clickable views share the one Onclick method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mCStatusView' and method 'Onclick'");
    target.mCStatusView = Utils.castView(view, R.id.statusview, "field 'mCStatusView'", CStatusView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "field 'mImageSelect' and method 'Onclick'");
    target.mImageSelect = Utils.castView(view, R.id.tv_image, "field 'mImageSelect'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the exception above instead of
    // clearing twice.
    this.target = null;

    target.mCTitleBar = null;
    target.mInput = null;
    target.mCommit = null;
    target.mCStatusView = null;
    target.mImageSelect = null;
    target.mRecyclerView = null;

    ((TextView) viewSource).removeTextChangedListener(viewSourceTextWatcher);
    viewSourceTextWatcher = null;
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
