/*
 * Attaches PhoneVerifyActivity2's views to the activity's fields, sends their clicks and text
 * edits back into the activity, and undoes all of it in unbind. The constructor finds each view by
 * id under one root view and assigns it to the target field. For every view that gets a handler,
 * it also keeps its own reference, so the handler can be removed after the activity's fields are
 * cleared. Every clickable view reports to the one OnClick method, so the activity must tell the
 * views apart by id. The four edit fields forward only onTextChanged. unbind may run once; a
 * second call throws.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CStatusView;

public class PhoneVerifyActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and a null here means the binding was already
   * released.
   */
  private PhoneVerifyActivity2 target;

  /**
   * Each view* field holds a view that got a listener, so unbind can detach the listener through
   * it after the matching activity field is nulled.
   */
  private View viewDismiss;

  private View viewSelectCode;

  private View viewPhoneAccount;

  /**
   * The watcher object is kept because removeTextChangedListener needs the same instance that was
   * added.
   */
  private TextWatcher viewPhoneAccountTextWatcher;

  private View viewGetVerify;

  private View viewVerifyPwd;

  private TextWatcher viewVerifyPwdTextWatcher;

  private View viewBinding;

  private View viewStatusView;

  private View viewEdtPwd;

  private TextWatcher viewEdtPwdTextWatcher;

  private View viewEdtPwdAgain;

  private TextWatcher viewEdtPwdAgainTextWatcher;

  private View viewFinishBt;

  private View viewTemporarilytv;

  private View viewLicense;

  private View viewLicenseXy;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window. The
   * content view must be set before this runs, or the required lookups throw.
   */
  @UiThread
  public PhoneVerifyActivity2_ViewBinding(PhoneVerifyActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws
   * IllegalStateException, and the message quotes the field or method named in the description
   * string. The layout must keep these ids and view types.
   */
  @UiThread
  public PhoneVerifyActivity2_ViewBinding(final PhoneVerifyActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dismissic, "field 'mDismiss' and method 'OnClick'");
    target.mDismiss = Utils.castView(view, R.id.dismissic, "field 'mDismiss'", ImageView.class);
    viewDismiss = view;
    // ButterKnife's debounce flag is shared by all its listeners. After one click on any bound
    // view, further clicks are dropped until the re-enable task posted by that first click has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mTitle and mTitleTip only get field assignments, with no listener, so unbind only nulls
    // them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleTip = Utils.findRequiredViewAsType(source, R.id.titletip, "field 'mTitleTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_code, "field 'mSelect' and method 'OnClick'");
    target.mSelect = Utils.castView(view, R.id.select_code, "field 'mSelect'", TextView.class);
    viewSelectCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_account, "field 'mPhone' and method 'TextPhoneChange'");
    target.mPhone = Utils.castView(view, R.id.phone_account, "field 'mPhone'", EditText.class);
    viewPhoneAccount = view;
    // Only onTextChanged forwards to the activity; beforeTextChanged and afterTextChanged are
    // empty. TextPhoneChange gets the raw arguments: the text, the start index, the length
    // replaced, and the new length.
    viewPhoneAccountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextPhoneChange(p0,p1,p2,p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.getverify, "field 'mGetVerify' and method 'OnClick'");
    target.mGetVerify = Utils.castView(view, R.id.getverify, "field 'mGetVerify'", TextView.class);
    viewGetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The verification-code field forwards its edits to TextChange, a different handler from the
    // phone field's.
    view = Utils.findRequiredView(source, R.id.verify_pwd, "field 'mVerifyPwd' and method 'TextChange'");
    target.mVerifyPwd = Utils.castView(view, R.id.verify_pwd, "field 'mVerifyPwd'", EditText.class);
    viewVerifyPwd = view;
    viewVerifyPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextChange(p0,p1,p2,p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewVerifyPwdTextWatcher);
    // The binding, status view, finish and temporarilytv buttons also all go through the one
    // OnClick, each with its own id.
    view = Utils.findRequiredView(source, R.id.binding, "field 'mBindBt' and method 'OnClick'");
    target.mBindBt = Utils.castView(view, R.id.binding, "field 'mBindBt'", TextView.class);
    viewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusview, "field 'mStatusView' and method 'OnClick'");
    target.mStatusView = Utils.castView(view, R.id.statusview, "field 'mStatusView'", CStatusView.class);
    viewStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mCheck and mLicenseRel get no listener here; the checkbox's state can only be read by the
    // activity through the field.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mLicenseRel = Utils.findRequiredViewAsType(source, R.id.licenseRel, "field 'mLicenseRel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'mRegisterPwd' and method 'TextEdtPwdChange'");
    target.mRegisterPwd = Utils.castView(view, R.id.edt_pwd, "field 'mRegisterPwd'", EditText.class);
    viewEdtPwd = view;
    viewEdtPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextEdtPwdChange(p0,p1,p2,p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtPwdTextWatcher);
    // Both password fields forward to the same TextEdtPwdChange, and its arguments do not say
    // which field changed.
    view = Utils.findRequiredView(source, R.id.edt_pwd_again, "field 'mAgainPwd' and method 'TextEdtPwdChange'");
    target.mAgainPwd = Utils.castView(view, R.id.edt_pwd_again, "field 'mAgainPwd'", EditText.class);
    viewEdtPwdAgain = view;
    viewEdtPwdAgainTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.TextEdtPwdChange(p0,p1,p2,p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtPwdAgainTextWatcher);
    view = Utils.findRequiredView(source, R.id.finish_bt, "field 'mFinishBt' and method 'OnClick'");
    target.mFinishBt = Utils.castView(view, R.id.finish_bt, "field 'mFinishBt'", TextView.class);
    viewFinishBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two page containers are looked up by type only and get no handler.
    target.mFirstLly = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'mFirstLly'", LinearLayout.class);
    target.mSecondLly = Utils.findRequiredViewAsType(source, R.id.second_page, "field 'mSecondLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.temporarilytv, "field 'temporarilytv' and method 'OnClick'");
    target.temporarilytv = Utils.castView(view, R.id.temporarilytv, "field 'temporarilytv'", TextView.class);
    viewTemporarilytv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // license and license_xy are bound for clicks only. The activity has no field for them, so
    // this binding holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.license, "method 'OnClick'");
    viewLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_xy, "method 'OnClick'");
    viewLicenseXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call fails at the null check. It then nulls every activity
   * field and removes each listener, so the views no longer point back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDismiss = null;
    target.mTitle = null;
    target.mTitleTip = null;
    target.mSelect = null;
    target.mPhone = null;
    target.mGetVerify = null;
    target.mVerifyPwd = null;
    target.mBindBt = null;
    target.mStatusView = null;
    target.mCheck = null;
    target.mLicenseRel = null;
    target.mRegisterPwd = null;
    target.mAgainPwd = null;
    target.mFinishBt = null;
    target.mFirstLly = null;
    target.mSecondLly = null;
    target.temporarilytv = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // already set to null above.
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewSelectCode.setOnClickListener(null);
    viewSelectCode = null;
    ((TextView)viewPhoneAccount).removeTextChangedListener(viewPhoneAccountTextWatcher);
    viewPhoneAccountTextWatcher = null;
    viewPhoneAccount = null;
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    ((TextView)viewVerifyPwd).removeTextChangedListener(viewVerifyPwdTextWatcher);
    viewVerifyPwdTextWatcher = null;
    viewVerifyPwd = null;
    // The click-only views are detached in the same way as the others; nulling just the field
    // would leave the listener, and through it the activity, reachable from the view.
    viewBinding.setOnClickListener(null);
    viewBinding = null;
    viewStatusView.setOnClickListener(null);
    viewStatusView = null;
    ((TextView)viewEdtPwd).removeTextChangedListener(viewEdtPwdTextWatcher);
    viewEdtPwdTextWatcher = null;
    viewEdtPwd = null;
    ((TextView)viewEdtPwdAgain).removeTextChangedListener(viewEdtPwdAgainTextWatcher);
    viewEdtPwdAgainTextWatcher = null;
    viewEdtPwdAgain = null;
    viewFinishBt.setOnClickListener(null);
    viewFinishBt = null;
    viewTemporarilytv.setOnClickListener(null);
    viewTemporarilytv = null;
    viewLicense.setOnClickListener(null);
    viewLicense = null;
    viewLicenseXy.setOnClickListener(null);
    viewLicenseXy = null;
  }
}
