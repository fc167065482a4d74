/*
 * Shows one wallet transaction on a detail screen. initView asks the presenter built in
 * createPresenter to load the record whose id comes from the launching intent. setWalletEnabled
 * swaps between the empty view and the data layout, and showWalletDetails fills the bound views.
 * showWalletDetails picks a layout from the record's numeric type, handing types 2 and 3 to
 * showPaymentDetail and showReceiveDetail, and using loadHeadImage and showPlatIcon for the image
 * and name. After the switch it writes the amount and the formatted time.
 */
package com.renlator.app.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.WalletDetailsDto;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.WalletCallBack;
import com.renlator.app.presenter.controller.WalletDetailsPresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.costom.CTitleBar;
import com.synofen.xlib.image.GlideHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 钱包详细信息
 */

public class WalletDetailsAcivity extends BaseActivity<WalletDetailsPresenter> implements WalletCallBack {

  @BindView(R.id.titlebar)
  CTitleBar mCTitleBar;
  @BindView(R.id.headimg)
  ImageView mHeadImg;
  @BindView(R.id.price)
  TextView mPrice;
  @BindView(R.id.tip)
  TextView mTip;
  @BindView(R.id.explaintv)
  TextView mExplainTv;
  @BindView(R.id.username)
  TextView mUserName;
  @BindView(R.id.nametip)
  TextView mNameTip;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.ordertv)
  TextView mOrderNum;
  @BindView(R.id.namerel)
  RelativeLayout mNameRel;
  @BindView(R.id.orderrel)
  RelativeLayout mOrderRel;
  /**
   * Row shown for refunded payments (refundStatus 2 in showPaymentDetail) and hidden for refunded
   * receipts in showReceiveDetail.
   */
  @BindView(R.id.redundrel)
  RelativeLayout mRefundRel;
  @BindView(R.id.refundplat)
  TextView mRefundPlat;
  /**
   * Shown instead of mDataView when setWalletEnabled receives true.
   */
  @BindView(R.id.nodataview)
  LinearLayout mNoDataView;
  @BindView(R.id.datally)
  LinearLayout mDataView;

  @Override
  protected WalletDetailsPresenter createPresenter() {
    return new WalletDetailsPresenter();
  }

  /**
   * Loading, success and error states are all ignored here, so this screen shows no progress
   * indicator while the details load.
   */
  @Override
  public void onStateChanged(BaseCallBack.State state) {

  }

  /**
   * Makes the head image visible first. It then loads url through GlideHelper, or shows the
   * empty_pic_head placeholder when url is null, empty or the literal text "null".
   */
  public void loadHeadImage(String url){
    mHeadImg.setVisibility(View.VISIBLE);
    if(!TextUtils.isEmpty(url) && !url.equals("null")){
      GlideHelper.loadFitCenterUrlSimple(this,url,mHeadImg);
    }else {
      mHeadImg.setImageResource(R.drawable.empty_pic_head);
    }
  }

  /**
   * Maps the plat code to a label and icon. "WXPAY" selects the WeChat pair, and any other
   * non-blank value that is not "null" selects the Alipay pair; the match is case-sensitive, so
   * "wxpay" gets Alipay. A blank or "null" code leaves both views as they were.
   */
  public void showPlatIcon(String p)
  {
    if(!TextUtils.isEmpty(p) && !p.equals("null")){
      if(p.equals("WXPAY")){
        mUserName.setText(R.string.tip_wechat);
        mHeadImg.setImageResource(R.drawable.ic_stampwechat);
      }else{
        mUserName.setText(R.string.alipay);
        mHeadImg.setImageResource(R.drawable.ce_alipay);
      }
    }

  }

  /**
   * Receipt variant of showPaymentDetail. refundStatus 2 shows tip_refundall and hides the refund
   * row. Otherwise requestStatus below 29 shows tip_jiaoyiing and 29 or more shows tip_ijaoyisuc,
   * so 28 and 29 fall on opposite sides.
   */
  public void showReceiveDetail(WalletDetailsDto walletDetailsDto){
    mExplainTv.setText(R.string.tip_shoudaiy);
    mUserName.setText(walletDetailsDto.realName);
    if(walletDetailsDto.refundStatus == 2){
      mTip.setText(R.string.tip_refundall);
      mRefundRel.setVisibility(View.GONE);
    }else {
      if(walletDetailsDto.requestStatus < 29){
        mTip.setText(R.string.tip_jiaoyiing);
      }else{
        mTip.setText(R.string.tip_ijaoyisuc);
      }
    }
  }

  @Override
  public void showWalletDetails(WalletDetailsDto walletDetailsDto) {
    // Made visible up front for every type. A type with no case below, such as 5 or 6, changes
    // only this view, the price and the time, and the rest keeps its layout defaults.
    mHeadImg.setVisibility(View.VISIBLE);
    switch (walletDetailsDto.type){
      // Types 1, 9 and 10 use fixed drawables instead of a remote image. Type 1 also hides both
      // the order row and the name row.
      case 1:
        mOrderRel.setVisibility(View.GONE);
        mNameRel.setVisibility(View.GONE);
        mHeadImg.setImageResource(R.drawable.ic_jiangjin);
        mExplainTv.setText(getString(R.string.tip_jianglilijin));
        break;
      case 2:
        loadHeadImage(walletDetailsDto.imageUrl);
        showPaymentDetail(walletDetailsDto);

        break;
      case 3:
        loadHeadImage(walletDetailsDto.imageUrl);
        showReceiveDetail(walletDetailsDto);
        break;
      // Withdrawals reuse the name row for the account label. showPlatIcon then replaces the head
      // image and user name with the platform's icon and label.
      case 4:
        mExplainTv.setText(getString(R.string.transaction_type_extract));
        mNameTip.setText(R.string.tip_withdrawacc);
        showPlatIcon(walletDetailsDto.plat);
        Integer withDrawStatus = walletDetailsDto.withdrawStatus;
        // The null test runs first, so == 3 only unboxes a non-null Integer. A missing status
        // shows tip_tixiansuccess, as does 3, and every other value shows tip_widthing.
        if (withDrawStatus == null || withDrawStatus == 3){
          mTip.setText(R.string.tip_tixiansuccess);
        }else {
          mTip.setText(R.string.tip_widthing);
        }
        break;


      case 7:
        mExplainTv.setText(getString(R.string.tip_bukuanzf));
        loadHeadImage(walletDetailsDto.imageUrl);
        mUserName.setText(walletDetailsDto.realName);
        break;
      case 8:
        mExplainTv.setText(getString(R.string.tip_showdabuk));
        loadHeadImage(walletDetailsDto.imageUrl);
        mUserName.setText(walletDetailsDto.realName);
        break;

      case 9:
        mHeadImg.setImageResource(R.drawable.ic_kanexplainicon);
        mNameRel.setVisibility(View.GONE);
        mTip.setVisibility(View.GONE);
        mExplainTv.setText(R.string.tip_kanicom);
        break;
      case 10:
        mHeadImg.setImageResource(R.drawable.ic_stampduiicon);
        mNameRel.setVisibility(View.GONE);
        mTip.setVisibility(View.GONE);
        mExplainTv.setText(R.string.tip_duihuanicom);
        break;
      // Type 11 shows the signed-in user's own header image instead of imageUrl, and only when a
      // user with a positive userId is loaded. Otherwise the head image keeps its previous
      // drawable.
      case 11:
        mExplainTv.setText(R.string.pay_for_goods_value);
        mNameRel.setVisibility(View.GONE);
        mHeadImg.setVisibility(View.VISIBLE);
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if(userInfo != null){
          if(userInfo.userId > 0){
            loadHeadImage(userInfo.headerImage);
          }
        }
        mTip.setText(getResources().getString(R.string.tip_pay_success_message));
        break;

      case 12:
        mExplainTv.setText(R.string.receive_commission_value);
        mNameRel.setVisibility(View.VISIBLE);
        loadHeadImage(walletDetailsDto.imageUrl);
        mUserName.setText(walletDetailsDto.realName);
        // The name label depends on whether the record's userId equals the signed-in user's: equal
        // selects tip_username and different selects tip_pername. With no signed-in user, or a
        // userId of 0 or less, the label keeps its current text.
        UserInfoData userInfo1 = UserInfoManager.getInstance().getUserInfo();
        if(userInfo1 != null){
          if(userInfo1.userId > 0){
            if(userInfo1.userId == walletDetailsDto.userId){
              mNameTip.setText(R.string.tip_username);
            }else{
              mNameTip.setText(R.string.tip_pername);
            }
          }
        }
        // Here only orderStatus 28 gives tip_ijaoyisuc; every other value gives tip_jiaoyiing.
        // Types 2 and 3 instead use a requestStatus threshold of 29.
        if(walletDetailsDto.orderStatus == 28){
          mTip.setText(getResources().getString(R.string.tip_ijaoyisuc));
        }else {
          mTip.setText(getResources().getString(R.string.tip_jiaoyiing));
        }
        break;
      // Type 13 renders exactly as type 12.
      case 13:
        mExplainTv.setText(R.string.receive_commission_value);
        mNameRel.setVisibility(View.VISIBLE);
        loadHeadImage(walletDetailsDto.imageUrl);
        mUserName.setText(walletDetailsDto.realName);
        UserInfoData userInfo2 = UserInfoManager.getInstance().getUserInfo();
        if(userInfo2 != null){
          if(userInfo2.userId > 0){
            if(userInfo2.userId == walletDetailsDto.userId){
              mNameTip.setText(R.string.tip_username);
            }else{
              mNameTip.setText(R.string.tip_pername);
            }
          }
        }
        if(walletDetailsDto.orderStatus == 28){
          mTip.setText(getResources().getString(R.string.tip_ijaoyisuc));
        }else {
          mTip.setText(getResources().getString(R.string.tip_jiaoyiing));
        }
        break;
    }

    // String concatenation turns amount into text in Java's default form, with no currency symbol
    // or rounding applied.
    mPrice.setText("" + walletDetailsDto.amount);
    showTime(walletDetailsDto.time);

  }

  /**
   * Formats epoch milliseconds as year-month-day hour:minute in the device's default time zone;
   * for example, 0 gives 1970-01-01 00:00 when that zone is UTC. A new formatter is built on each
   * call.
   */
  public void showTime(long time){
    SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    java.util.Date userDate = new java.util.Date(time);
    String formatTime = mySimpleDateFormat.format(userDate);
    if (formatTime != null) {
      mTime.setText(formatTime);
    }
  }

  /**
   * Payment variant. With refundStatus 2 it shows tip_refundall, reveals the refund row and labels
   * it by plat: "WXPAY" as WeChat, and any other non-blank, non-"null" value as Alipay. Otherwise
   * it picks the progress tip with the same requestStatus threshold of 29 as showReceiveDetail.
   */
  public void showPaymentDetail(WalletDetailsDto walletDetailsDto){
    mExplainTv.setText(R.string.tip_zhichuyf);
    mUserName.setText(walletDetailsDto.realName);
    if(walletDetailsDto.refundStatus == 2){
      mTip.setText(R.string.tip_refundall);
      mRefundRel.setVisibility(View.VISIBLE);
      if(!TextUtils.isEmpty(walletDetailsDto.plat) && !walletDetailsDto.plat.equals("null") ){
        if(walletDetailsDto.plat.equals("WXPAY")){
          mRefundPlat.setText(R.string.tip_wechat);
        }else {
          mRefundPlat.setText(R.string.alipay);
        }
      }

    }else{
      if(walletDetailsDto.requestStatus < 29){
        mTip.setText(R.string.tip_jiaoyiing);
      }else{
        mTip.setText(R.string.tip_ijaoyisuc);
      }
    }

  }


  /**
   * The flag selects the empty state: true shows mNoDataView and hides mDataView, and false shows
   * the data layout instead.
   */
  @Override
  public void setWalletEnabled(boolean enabled) {
    mNoDataView.setVisibility(enabled?View.VISIBLE:View.GONE);
    mDataView.setVisibility(enabled?View.GONE:View.VISIBLE);
  }

  @Override
  public void initView() {
    mCTitleBar.setup(true, getString(R.string.tip_deatilstitle), new CTitleBar.TitleBarCallback() {
      @Override
      public void onBackClick() {
        onBackPressed();
      }
      @Override
      public void onFunctionClick() {
      }
    });
    // Reads the long extra "id" and hands it to the presenter to fetch the record. The value is 0
    // when the launching intent has no such extra.
    presenter.loadWalletDetails(getIntent().getLongExtra("id",0L));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_waletdetails;
  }
}
