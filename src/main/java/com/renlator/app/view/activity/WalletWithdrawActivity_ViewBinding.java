/*
 * Looks up eleven required views from the source view and stores them in the activity's fields.
 * Every text change in the amount field is forwarded to CashierInputTextChanged. Clicks on five
 * views go to the activity's onClick through debouncing listeners. unbind undoes all of this
 * exactly once: it clears the fields, removes the watcher and the click listeners, and drops its
 * own references. The binding must therefore be made after the layout is set and unbound at most
 * once.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.weight.CheckBox;

/**
 * Connects the views and listeners of WalletWithdrawActivity, and removes them again, in the
 * ButterKnife style.
 */
public class WalletWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark that the bindings are
   * already cleared.
   */
  private WalletWithdrawActivity target;

  /**
   * Filled in the order of the ids array in the constructor, so unbind can detach each listener it
   * set.
   */
  private View[] clickViews;
  /**
   * The field and the watcher are kept together so unbind removes exactly the watcher that was
   * added.
   */
  private View withdrawView;
  private TextWatcher withdrawTextWatcher;

  @UiThread
  public WalletWithdrawActivity_ViewBinding(WalletWithdrawActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawActivity_ViewBinding(final WalletWithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the text
    // names the field in that error.
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.mPlatfromIcon = Utils.findRequiredViewAsType(source, R.id.alplay_icon, "field 'mPlatfromIcon'", ImageView.class);
    target.mPlatName = Utils.findRequiredViewAsType(source, R.id.platfromrname, "field 'mPlatName'", TextView.class);
    target.mWechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_check, "field 'mWechatBox'", CheckBox.class);
    target.mAlipayBox = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'mAlipayBox'", CheckBox.class);
    target.mWithdrawtv = Utils.findRequiredViewAsType(source, R.id.tixiantv, "field 'mWithdrawtv'", TextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClear'", ImageView.class);
    target.mWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mWithdraw'", EditText.class);
    target.mBtSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'mBtSure'", Button.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmount'", TextView.class);
    target.mWithdrawAll = Utils.findRequiredViewAsType(source, R.id.withdraw_all, "field 'mWithdrawAll'", TextView.class);

    withdrawView = target.mWithdraw;
    // Only onTextChanged forwards to the activity; the before and after hooks do nothing.
    withdrawTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.CashierInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) withdrawView).addTextChangedListener(withdrawTextWatcher);

    // All five views share one handler, and the clicked view is passed along so that a single
    // onClick serves all of them.
    int[] ids = {R.id.wechatpayrel, R.id.bt_sure, R.id.clear, R.id.alipayrel, R.id.withdraw_all};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
      // thread resets it, so a quick double tap on bt_sure reaches onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCTitleBar = null;
    target.mPlatfromIcon = null;
    target.mPlatName = null;
    target.mWechatBox = null;
    target.mAlipayBox = null;
    target.mWithdrawtv = null;
    target.mClear = null;
    target.mWithdraw = null;
    target.mBtSure = null;
    target.mAmount = null;
    target.mWithdrawAll = null;

    ((TextView) withdrawView).removeTextChangedListener(withdrawTextWatcher);
    // The watcher reference is dropped only after it has been removed from the field it was added
    // to.
    withdrawTextWatcher = null;
    withdrawView = null;
    // Removing the listeners drops each anonymous listener and with it the captured activity.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
