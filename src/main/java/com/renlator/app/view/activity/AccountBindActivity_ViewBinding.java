/*
 * Connects AccountBindActivity's sixteen view fields to views found under a root and attaches
 * debounced click listeners to the five clickable rows, each calling the activity's onClick;
 * unbind reverses all of it. For those rows a single lookup serves both the field and the
 * listener, so the field and the click target are the same view. A bound instance unbinds once,
 * and a second call throws.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class AccountBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses it to reject a repeat call.
   */
  private AccountBindActivity target;

  /**
   * Each of these holds one clickable row so that unbind can remove its listener after the
   * activity fields are cleared.
   */
  private View view2131299038;

  private View view2131296304;

  private View view2131299116;

  private View view2131299134;

  private View view2131296424;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.user_BindPhone, "field 'mPhoneRel' and method 'onClick'");
    target.mPhoneRel = Utils.castView(view, R.id.user_BindPhone, "field 'mPhoneRel'", RelativeLayout.class);
    view2131299038 = view;
    // The debounced listener collapses rapid repeat taps on a bind row into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Pwd_bind, "field 'mPwdRel' and method 'onClick'");
    target.mPwdRel = Utils.castView(view, R.id.Pwd_bind, "field 'mPwdRel'", RelativeLayout.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_bind, "field 'mWechatRel' and method 'onClick'");
    target.mWechatRel = Utils.castView(view, R.id.wechat_bind, "field 'mWechatRel'", RelativeLayout.class);
    view2131299116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_bind, "field 'mWeiboRel' and method 'onClick'");
    target.mWeiboRel = Utils.castView(view, R.id.weibo_bind, "field 'mWeiboRel'", RelativeLayout.class);
    view2131299134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels and arrow icons are bound as fields only and get no listener.
    target.mWeiboTv = Utils.findRequiredViewAsType(source, R.id.weibo_type, "field 'mWeiboTv'", TextView.class);
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.wechat_type, "field 'mWechatTv'", TextView.class);
    target.mPwdTv = Utils.findRequiredViewAsType(source, R.id.pwd_type, "field 'mPwdTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_type, "field 'mPhoneTv'", TextView.class);
    target.mPhoneGo = Utils.findRequiredViewAsType(source, R.id.go, "field 'mPhoneGo'", ImageView.class);
    target.mPwdGo = Utils.findRequiredViewAsType(source, R.id.pwdgo, "field 'mPwdGo'", ImageView.class);
    target.mWechatGo = Utils.findRequiredViewAsType(source, R.id.wechatgo, "field 'mWechatGo'", ImageView.class);
    target.mWeiBoGo = Utils.findRequiredViewAsType(source, R.id.weibogo, "field 'mWeiBoGo'", ImageView.class);
    target.tv_weibo_name = Utils.findRequiredViewAsType(source, R.id.tv_weibo_name, "field 'tv_weibo_name'", TextView.class);
    target.alpay_type = Utils.findRequiredViewAsType(source, R.id.alpay_type, "field 'alpay_type'", TextView.class);
    // alpay_bind is the row whose enabled state onResume toggles; while it is disabled Android
    // does not deliver its clicks, so this listener stays attached but silent.
    view = Utils.findRequiredView(source, R.id.alpay_bind, "field 'alpay_bind' and method 'onClick'");
    target.alpay_bind = Utils.castView(view, R.id.alpay_bind, "field 'alpay_bind'", RelativeLayout.class);
    view2131296424 = view;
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
    AccountBindActivity target = this.target;
    // Fails on a second unbind instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree.
    target.mCTitleBar = null;
    target.mPhoneRel = null;
    target.mPwdRel = null;
    target.mWechatRel = null;
    target.mWeiboRel = null;
    target.mWeiboTv = null;
    target.mWechatTv = null;
    target.mPwdTv = null;
    target.mPhoneTv = null;
    target.mPhoneGo = null;
    target.mPwdGo = null;
    target.mWechatGo = null;
    target.mWeiBoGo = null;
    target.tv_weibo_name = null;
    target.alpay_type = null;
    target.alpay_bind = null;

    // Removing the listeners breaks the link from each row back to the activity.
    view2131299038.setOnClickListener(null);
    view2131299038 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131299116.setOnClickListener(null);
    view2131299116 = null;
    view2131299134.setOnClickListener(null);
    view2131299134 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
