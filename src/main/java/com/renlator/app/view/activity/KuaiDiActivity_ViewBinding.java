/*
 * Connects KuaiDiActivity to its layout. The constructor finds each required view under the source
 * view (the decor view by default) and stores it in the activity's fields. It forwards clicks,
 * focus changes and after-text changes to Click, onFocusChange and Num_tvTextChanged. The views
 * that carry listeners are also kept here so unbind can detach them. unbind nulls the activity's
 * fields and removes the listeners, and it can run only once.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class KuaiDiActivity_ViewBinding implements Unbinder {
  private KuaiDiActivity target;

  private View companyView;
  private View numView;
  private TextWatcher numTextWatcher;
  private View cancelView;
  private View commitView;
  private View qrView;

  @UiThread
  public KuaiDiActivity_ViewBinding(KuaiDiActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuaiDiActivity_ViewBinding(final KuaiDiActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    // findRequiredView throws if the id is missing, with the field and method names in the
    // message, so a layout lacking any of these ids stops binding.
    view = Utils.findRequiredView(source, R.id.company_tv, "field 'mCompany', method 'Click', and method 'onFocusChange'");
    target.mCompany = Utils.castView(view, R.id.company_tv, "field 'mCompany'", TextView.class);
    companyView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted after the
    // previous click has run, so rapid double taps reach Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.Num_tv, "field 'mNum', method 'onFocusChange', and method 'Num_tvTextChanged'");
    target.mNum = Utils.castView(view, R.id.Num_tv, "field 'mNum'", EditText.class);
    numView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards anything; the other two callbacks are empty. The watcher is
    // stored so unbind can remove the same instance.
    numTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam passes the Editable on as the CharSequence the handler declares.
        target.Num_tvTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "Num_tvTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(numTextWatcher);
    target.line_company = Utils.findRequiredView(source, R.id.line_company, "field 'line_company'");
    target.line_Num = Utils.findRequiredView(source, R.id.line_Num, "field 'line_Num'");
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'Click'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'Click'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // The scan icon has no field in the activity; only its click is wired, and its view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.image_qr, "method 'Click'");
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KuaiDiActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mCompany = null;
    target.mNum = null;
    target.line_company = null;
    target.line_Num = null;
    target.mCancel = null;
    target.mCommit = null;

    // Detaching the listeners stops later events from calling into an activity whose bound fields
    // are now null.
    companyView.setOnClickListener(null);
    companyView.setOnFocusChangeListener(null);
    companyView = null;
    numView.setOnFocusChangeListener(null);
    ((TextView) numView).removeTextChangedListener(numTextWatcher);
    numTextWatcher = null;
    numView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
