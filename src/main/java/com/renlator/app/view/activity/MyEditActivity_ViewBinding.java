/*
 * Connects a MyEditActivity to its layout. The constructor looks up each required view by id and
 * stores a typed reference in the activity's fields. It also attaches focus, text-change and
 * debounced click listeners that forward to the activity's handler methods. The views that carry
 * listeners, and the watcher objects, are kept in fields here so unbind can detach exactly what
 * was attached. unbind can only run after construction has succeeded, and only once. It nulls the
 * activity's fields, removes the listeners and drops its own references.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.CheckBox;

public class MyEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private MyEditActivity activity;

  private View nameView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so each
   * watcher is kept rather than recreated.
   */
  private TextWatcher nameWatcher;

  private View emailView;

  private TextWatcher emailWatcher;

  private View signView;

  private TextWatcher signWatcher;

  private View homeView;

  private TextWatcher homeWatcher;

  private View schoolView;

  private TextWatcher schoolWatcher;

  private View jobView;

  private TextWatcher jobWatcher;

  /**
   * The four click-only views are held just so unbind can clear their click listeners; the
   * activity gets no field for them.
   */
  private View headClickView;

  private View manClickView;

  private View femaleClickView;

  private View birthdayClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * every required lookup below throws.
   */
  @UiThread
  public MyEditActivity_ViewBinding(MyEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEditActivity_ViewBinding(final MyEditActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used only
    // to build that error message.
    view = Utils.findRequiredView(source, R.id.real_name, "field 'mEditText', method 'onFocusChange', and method 'onExpenseTextChanged'");
    // castView throws if the view found is not an EditText, so a layout change to another widget
    // type fails here at bind time.
    target.mEditText = Utils.castView(view, R.id.real_name, "field 'mEditText'", EditText.class);
    this.nameView = view;
    // The name and email fields both forward to the same onFocusChange, so that handler must tell
    // them apart by the View argument.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards to the activity, passing text, start, before and count
    // unchanged; the other two callbacks do nothing.
    this.nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onExpenseTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.nameWatcher);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLinearLayout'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mImageView'", ImageView.class);
    // The local view is reused for each lookup; the earlier reference survives only because it was
    // already copied into nameView.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'mEditTextEmail', method 'onFocusChange', and method 'onEmailTextChanged'");
    target.mEditTextEmail = Utils.castView(view, R.id.et_email, "field 'mEditTextEmail'", EditText.class);
    this.emailView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    this.emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.emailWatcher);
    target.mFemaleCK = Utils.findRequiredViewAsType(source, R.id.femalecheck, "field 'mFemaleCK'", CheckBox.class);
    target.mManCK = Utils.findRequiredViewAsType(source, R.id.mancheck, "field 'mManCK'", CheckBox.class);
    // Unlike name and email, the signature field gets a text watcher but no focus listener, so
    // unbind removes only its watcher.
    view = Utils.findRequiredView(source, R.id.usersign, "field 'mUserSign' and method 'onSignTextChanged'");
    target.mUserSign = Utils.castView(view, R.id.usersign, "field 'mUserSign'", EditText.class);
    this.signView = view;
    this.signWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSignTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.signWatcher);
    // The birthday text view is bound as a plain field with no listener; taps are handled through
    // the birthdayrel row bound further down.
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'mBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_home, "field 'mHomeEdt' and method 'onHomeTextChanged'");
    target.mHomeEdt = Utils.castView(view, R.id.et_home, "field 'mHomeEdt'", EditText.class);
    this.homeView = view;
    this.homeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onHomeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.homeWatcher);
    view = Utils.findRequiredView(source, R.id.et_school, "field 'mSchoolEdt' and method 'onSchoolTextChanged'");
    target.mSchoolEdt = Utils.castView(view, R.id.et_school, "field 'mSchoolEdt'", EditText.class);
    this.schoolView = view;
    this.schoolWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSchoolTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.schoolWatcher);
    view = Utils.findRequiredView(source, R.id.et_job, "field 'mJobEdt' and method 'onJobTextChanged'");
    target.mJobEdt = Utils.castView(view, R.id.et_job, "field 'mJobEdt'", EditText.class);
    this.jobView = view;
    this.jobWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onJobTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView)view).addTextChangedListener(this.jobWatcher);
    // mPersentTv and mTipRel are plain field lookups with no listeners, so unbind only nulls them.
    target.mPersentTv = Utils.findRequiredViewAsType(source, R.id.persenttv, "field 'mPersentTv'", TextView.class);
    target.mTipRel = Utils.findRequiredViewAsType(source, R.id.tiprel, "field 'mTipRel'", LinearLayout.class);
    // This row is bound only for its click handler, so the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.headlly, "method 'onclick'");
    this.headClickView = view;
    // The debouncing listener ignores further clicks until its reset is posted back to the main
    // thread, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows forward to the same onclick, which must branch on the clicked view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manlly, "method 'onclick'");
    this.manClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.femalelly, "method 'onclick'");
    this.femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayrel, "method 'onclick'");
    this.birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the fields below can still be
    // cleared through it.
    MyEditActivity target = this.activity;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing these fields releases the activity's references to the layout's views; code that
    // reads them after unbind sees null.
    target.mEditText = null;
    target.mCTitleBar = null;
    target.mLinearLayout = null;
    target.mImageView = null;
    target.mEditTextEmail = null;
    target.mFemaleCK = null;
    target.mManCK = null;
    target.mUserSign = null;
    target.mBirthdayTv = null;
    target.mHomeEdt = null;
    target.mSchoolEdt = null;
    target.mJobEdt = null;
    target.mPersentTv = null;
    target.mTipRel = null;

    // Removal mirrors what the constructor attached: name and email lose both focus listener and
    // watcher, the other text fields only their watcher.
    this.nameView.setOnFocusChangeListener(null);
    ((TextView)this.nameView).removeTextChangedListener(this.nameWatcher);
    this.nameWatcher = null;
    this.nameView = null;
    this.emailView.setOnFocusChangeListener(null);
    ((TextView)this.emailView).removeTextChangedListener(this.emailWatcher);
    this.emailWatcher = null;
    this.emailView = null;
    ((TextView)this.signView).removeTextChangedListener(this.signWatcher);
    this.signWatcher = null;
    this.signView = null;
    ((TextView)this.homeView).removeTextChangedListener(this.homeWatcher);
    this.homeWatcher = null;
    this.homeView = null;
    ((TextView)this.schoolView).removeTextChangedListener(this.schoolWatcher);
    this.schoolWatcher = null;
    this.schoolView = null;
    ((TextView)this.jobView).removeTextChangedListener(this.jobWatcher);
    this.jobWatcher = null;
    this.jobView = null;
    // Each click view's listener is cleared before the reference is dropped; once the reference is
    // null the listener could no longer be reached to clear it.
    this.headClickView.setOnClickListener(null);
    this.headClickView = null;
    this.manClickView.setOnClickListener(null);
    this.manClickView = null;
    this.femaleClickView.setOnClickListener(null);
    this.femaleClickView = null;
    this.birthdayClickView.setOnClickListener(null);
    this.birthdayClickView = null;
  }
}
