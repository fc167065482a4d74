/*
 * Connects PostSenderThirdView to its layout. The constructor finds each required id under source,
 * casts it into the matching field of target and attaches click and text listeners that forward to
 * target.onClick, target.onTextChanged and target.OnStartafterTextChanged. Views that received a
 * listener are kept in fields so that unbind can remove those listeners. unbind may run once; it
 * clears every bound field on target and detaches each listener.
 */
package com.renlator.app.view.costom.sender;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class PostSenderThirdView_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which also uses it to detect a second call.
   */
  private PostSenderThirdView target;

  /**
   * This and the other stored views below exist only so unbind can remove their listeners.
   */
  private View toggleView;

  private View secondToggleView;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener takes
   * the instance to remove.
   */
  private TextWatcher rewardTextWatcher;

  private View rewardView;

  private View editFirstView;

  private View editSecondView;

  private View startTitleView;

  @UiThread
  public PostSenderThirdView_ViewBinding(PostSenderThirdView target) {
    // Uses the view itself as the search root for its child ids.
    this(target, target);
  }

  @UiThread
  public PostSenderThirdView_ViewBinding(final PostSenderThirdView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail with the given description, so
    // a wrong layout breaks at bind time instead of leaving a null field.
    target.mFirstContent = Utils.findRequiredViewAsType(source, R.id.first_content, "field 'mFirstContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toggle, "field 'mToggle' and method 'onClick'");
    target.mToggle = Utils.castView(view, R.id.toggle, "field 'mToggle'", ImageView.class);
    toggleView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFirst = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirst'", QMUILinearLayout.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecond'", QMUILinearLayout.class);
    target.mSecondContent = Utils.findRequiredViewAsType(source, R.id.second_content, "field 'mSecondContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.second_toggle, "field 'mSecondToggle' and method 'onClick'");
    target.mSecondToggle = Utils.castView(view, R.id.second_toggle, "field 'mSecondToggle'", ImageView.class);
    secondToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One lookup serves the field and both text callbacks, which is why the description names all
    // three.
    view = Utils.findRequiredView(source, R.id.reward, "field 'mReward', method 'onTextChanged', and method 'OnStartafterTextChanged'");
    target.mReward = Utils.castView(view, R.id.reward, "field 'mReward'", EditText.class);
    // Only onTextChanged and afterTextChanged are forwarded; beforeTextChanged is empty since the
    // view binds no callback for it.
    rewardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnStartafterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(rewardTextWatcher);
    rewardView = view;
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.s_v, "field 'mSwitch'", Switch.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'mTotalValue'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imageLayout'", LinearLayout.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // These three ids get click listeners but no fields on target; the views are stored only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.edit_first, "method 'onClick'");
    editFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_second, "method 'onClick'");
    editSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_title, "method 'onClick'");
    startTitleView = view;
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
    PostSenderThirdView target = this.target;
    // target is nulled on the first call, so a second unbind throws; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view must not use any bound field, since each one is now null.
    target.mFirstContent = null;
    target.mToggle = null;
    target.mFirst = null;
    target.mSecond = null;
    target.mSecondContent = null;
    target.mSecondToggle = null;
    target.mReward = null;
    target.mSwitch = null;
    target.mTotalValue = null;
    target.note = null;
    target.price = null;
    target.imageLayout = null;
    target.startAddress = null;
    target.endAddress = null;
    target.name = null;
    target.phone = null;

    // Listeners are removed through the stored views because target's fields are already null. The
    // reward field's watcher is removed by the same instance created in the constructor.
    toggleView.setOnClickListener(null);
    toggleView = null;
    secondToggleView.setOnClickListener(null);
    secondToggleView = null;
    ((TextView) rewardView).removeTextChangedListener(rewardTextWatcher);
    rewardTextWatcher = null;
    rewardView = null;
    editFirstView.setOnClickListener(null);
    editFirstView = null;
    editSecondView.setOnClickListener(null);
    editSecondView = null;
    startTitleView.setOnClickListener(null);
    startTitleView = null;
  }
}
