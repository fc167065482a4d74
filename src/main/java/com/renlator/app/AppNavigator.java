/*
 * Launches the app's screens and a few system and SDK screens from one stored Context, so callers
 * never build Intents or routes themselves. Most methods take one of three paths: an explicit
 * Intent with extras, RouterHelper.navigate with a route path and Bundle, or an android.os.Message
 * posted on AppEventBus. The camera, gallery and crop methods share cameraOutputUri, which only
 * openCameraForTempPhoto writes; call it before getCameraUri or cropImage with a null uri. Methods
 * that need a result, a transition or a pending animation cast the context to Activity.
 */
package com.renlator.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;

import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartOrderItemGroupInfo;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.controller.RealNameController;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.router.RouterHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ImageFileUtils;
import com.renlator.app.view.activity.AboutRenlatorActivity;
import com.renlator.app.view.activity.AccountBindActivity;
import com.renlator.app.view.activity.BbsActivity;
import com.renlator.app.view.activity.BbsDetailsActivity;
import com.renlator.app.view.activity.E_CommerceBrowserActivity;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.ForgetPasswdActivity;
import com.renlator.app.view.activity.FullBrowseActivity;
import com.renlator.app.view.activity.KuaiDiActivity;
import com.renlator.app.view.activity.KuaiDiShowActivity;
import com.renlator.app.view.activity.LoginActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.MyAddressActivity;
import com.renlator.app.view.activity.MyEditActivity;
import com.renlator.app.view.activity.NoticeActivity;
import com.renlator.app.view.activity.PersonalActivity;
import com.renlator.app.view.activity.PhoneVerifyActivity2;
import com.renlator.app.view.activity.PostEvatuateActivity;
import com.renlator.app.view.activity.Real_nameActivity;
import com.renlator.app.view.activity.RegisterActivity;
import com.renlator.app.view.activity.ReportActivity;
import com.renlator.app.view.activity.RequestReportActivity;
import com.renlator.app.view.activity.SettingActivity;
import com.renlator.app.view.activity.SettingBindPhoneActivity;
import com.renlator.app.view.activity.SwitchLanguageActivity;
import com.renlator.app.view.activity.WalletDetailsAcivity;
import com.renlator.app.view.activity.WalletWithdrawActivity;
import com.renlator.app.view.activity.carrier.CarrierTravelDetailsActivity;
import com.renlator.app.view.activity.carrier.PostTripActivity;
import com.renlator.app.view.activity.carrier.SendCertificateActivity;
import com.renlator.app.view.activity.carrier.TripVerificationActivity;
import com.renlator.app.view.activity.other.center.BandClassificationActivity;
import com.renlator.app.view.activity.other.home.epidemicarea.EpidemicAreaActivity;
import com.renlator.app.view.activity.other.home.popular.HomeBandTakingActivity;
import com.renlator.app.view.activity.other.message.NoticeTransactionMessageActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.CommodityDetailsActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.ConfirmationOfOrderActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.EditAddressActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.MyCommentActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.MyOrderActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.MyOrderDetailsActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.PublicationEvaluationActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.SelectReceivingAddressActivity;
import com.renlator.app.view.activity.other.shopping_mall.epidemicarea.UnaccountedBalanceActivity;
import com.renlator.app.view.activity.other.shopping_mall.shopping_cart.MeRefundActivity;
import com.renlator.app.view.activity.other.shopping_mall.shopping_cart.ShoppingCartActivity;
import com.renlator.app.view.activity.other.shopping_mall.shopping_cart.ShoppingCartOrderConfirmationActivity;
import com.renlator.app.view.activity.sender.E_CommerceMailActivity;
import com.renlator.app.view.activity.sender.PostMailActivity;
import com.renlator.app.view.activity.sender.ReFundActivity;
import com.renlator.app.view.costom.IdCardView.CameraActivity;
import com.sobot.chat.SobotApi;
import com.sobot.chat.SobotUIConfig;
import com.sobot.chat.api.model.Information;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.utils.SystemUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * State is limited to the context given at construction and cameraOutputUri; every extra key
 * written below is the contract with the screen that reads it, so renaming a key on one side
 * breaks the other.
 */
public class AppNavigator {

    /**
     * Used as the launch source everywhere; openLoginWithTransition, openFastLogin, the ID card
     * cameras and openUnknownSourcesSettings cast it to Activity and throw ClassCastException
     * otherwise, while openBandClassification and openSelectReceivingAddress check first and do
     * nothing.
     */
    private Context context;

    /**
     * Stores the context as given; there is no null check, so a null context fails on the first
     * launch.
     */
    public AppNavigator(Context context) {
        this.context = context;
    }

    //打开登录界面
    public void openLoginWithTransition(View textView, View imageView) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Pairs each shared view with a transition name; the login screen's views must use the
        // same names, "textview" and "type", for the elements to animate across, and the cast
        // requires an Activity context.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity)context), Pair.create(textView, "textview"),
                Pair.create(imageView, "type"));
        // ContextCompat.startActivity is used so the options bundle carrying the scene transition
        // reaches the launch.
        ContextCompat.startActivity(context, intent, compat.toBundle());
    }

    //快速登录
    public void openFastLogin() {
        Intent intent = new Intent(context, FastLoginActivity.class);
        // The fade pair is set right after startActivity, which is when overridePendingTransition
        // affects the opening animation; the cast requires an Activity context.
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //个人主页
    public void openPersonal(String id, String img, String name) {
        // User id, avatar and display name all travel as String extras under id, img and name.
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    //关于我们
    public void openAboutUs() {
        Intent intent = new Intent(context, AboutRenlatorActivity.class);
        context.startActivity(intent);
    }

    //合伙人
    public void openPartnerActivity() {
        Bundle bundle = new Bundle();
        // Goes through the router by path with an empty bundle instead of naming an activity
        // class.
        RouterHelper.navigate(context, "/home/partner_activity", bundle);
    }

    //论坛
    public void openBbs(int type) {
        Intent intent = new Intent(context, BbsActivity.class);
        // The int argument named type travels under the key id.
        intent.putExtra("id", type);
        context.startActivity(intent);
    }

    //论坛详情
    public void openBbsDetails(BbsListBean content) {
        Intent intent = new Intent(context, BbsDetailsActivity.class);
        // The bean goes in as one extra under data, so BbsListBean must be Serializable or
        // Parcelable for this putExtra call to compile.
        intent.putExtra("data", content);
        context.startActivity(intent);
    }

    //绑定手机
    public void openBindPhone(int type, String phone) {
        Intent intent = new Intent(context, SettingBindPhoneActivity.class);
        // The int type and the phone string go in together; phone may be null, in which case the
        // extra holds null.
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    //设置_面板
    public void openSettings() {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    //我的_编辑
    public void openMyEdit() {
        Intent intent = new Intent(context, MyEditActivity.class);
        context.startActivity(intent);
    }

    //我的粉丝
    public void openMyFans() {
        Bundle bundle = new Bundle();
        // Shares its route with openMyFansOf; the two differ only in the bundle, an int flag of 1
        // here against a userId string there.
        bundle.putInt("me_myconcernactivity_fans", 1);
        RouterHelper.navigate(context, "/fans_fool/myfans ", bundle);
    }


    //我的关注
    public void openMyConcern() {
        // Shares its route with openMyConcernOf; this call sends an int flag of 1, the other sends
        // the userId of the person being viewed.
        Bundle bundle = new Bundle();
        bundle.putInt("me_MyConcernActivity", 1);
        RouterHelper.navigate(context, "/fans_fool/myconcern ", bundle);
    }

    //他人的粉丝
    public void openMyFansOf(String userId) {
        // Same route as openMyFans but carries the other user's id instead of the own-fans flag.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        RouterHelper.navigate(context, "/fans_fool/myfans ", bundle);
    }

    //他人的关注
    public void openMyConcernOf(String userId) {
        // Same route as openMyConcern but carries the other user's id instead of the own-concern
        // flag.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        RouterHelper.navigate(context, "/fans_fool/myconcern ", bundle);
    }

    //关注通知
    public void openNoticeOfConcern() {
        Bundle bundle = new Bundle();
        RouterHelper.navigate(context, "/fans_fool/noticeofconcern ", bundle);
    }


    //购物车
    public void openShoppingCart() {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    //购物车订单确认
    public void openShoppingCartConfirmation(ShoppingCartOrderItemGroupInfo shoppingCartOrderItemGroupInfo, UserAddressBean userAddressBean) {
        Intent intent = new Intent(context, ShoppingCartOrderConfirmationActivity.class);
        // The selected cart group and the delivery address travel as two separate extras; either
        // may be null and is then stored as null.
        intent.putExtra("shoppingCartOrderItemGroupInfo", shoppingCartOrderItemGroupInfo);
        intent.putExtra("userAddressBean", userAddressBean);
        context.startActivity(intent);
    }

    //我的退款
    public void openMeRefund() {
        Intent intent = new Intent(context, MeRefundActivity.class);
        context.startActivity(intent);
    }



    //我的订单
    public void openMyOrder() {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    //我的订单
    public void openMyOrderAt(int position) {
        // Any exception from building or starting the Intent is caught and only printed, so a
        // failed launch is silent to the caller; openMyOrder has no such guard.
        try {
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("position", position);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //我的邮票入口
    public void openStamps() {
        // Unlike most routed calls, no bundle is built here; null is passed straight to
        // RouterHelper.navigate.
        RouterHelper.navigate(context, "/user/stamps", null);
    }

    //我的订单详情
    public void openMyOrderDetails(MyOrderInfo myOrderInfo) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra("myOrderInfo", myOrderInfo);
        context.startActivity(intent);
    }

    //我的地址
    public void openMyAddress(boolean from) {
        // The boolean goes under from, the same key many other screens in this class use for their
        // own boolean.
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    //未结算余额
    public void openUnaccountedBalance() {
        Intent intent = new Intent(context, UnaccountedBalanceActivity.class);
        context.startActivity(intent);
    }

    //钱包明细
    public void openWalletDetails(long id) {
        // The id is a primitive long, so it always arrives as a value and never as null.
        Intent intent = new Intent(context, WalletDetailsAcivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //转账提现
    public void openWalletWithdraw() {
        Intent intent = new Intent(context, WalletWithdrawActivity.class);
        context.startActivity(intent);
    }

    //我的钱包
    public void openWallet() {
        // Passes null as the bundle, like openStamps.
        RouterHelper.navigate(context, "/user/wallet", null);
    }

    //绑定账号
    public void openAccountBind() {
        Intent intent = new Intent(context, AccountBindActivity.class);
        context.startActivity(intent);
    }

    //实名认证
    public void openRealNameAuth() {
        Bundle bundle = new Bundle();
        // Routed with an empty bundle; openRealName and openRealNameWithFlag reach a different
        // screen directly.
        RouterHelper.navigate(context, "/me/updata_realnameauthentication_activity", bundle);
    }

    //语言切换
    public void openSwitchLanguage() {
        Intent intent = new Intent(context, SwitchLanguageActivity.class);
        context.startActivity(intent);
    }

    //手机验证
    public void openPhoneVerify(int type) {
        // Three entry points open PhoneVerifyActivity2; all set type, and the next two add one
        // more extra each, isfirstLogin or from.
        Intent intent = new Intent(context, PhoneVerifyActivity2.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //手机验证
    public void openPhoneVerifyFirstLogin(int type, int isfirstLogin) {
        // isfirstLogin is an int rather than a boolean, so the reader must fetch it with
        // getIntExtra.
        Intent intent = new Intent(context, PhoneVerifyActivity2.class);
        intent.putExtra("type", type);
        intent.putExtra("isfirstLogin", isfirstLogin);
        context.startActivity(intent);
    }

    //手机验证
    public void openPhoneVerifyFrom(int type, boolean from) {
        // from is a boolean here, unlike the int isfirstLogin of the previous variant.
        Intent intent = new Intent(context, PhoneVerifyActivity2.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    //类别选择
    public void openBandClassification(int requestCode) {
        // Runs only for an Activity context because only an Activity can receive the result; that
        // Activity's onActivityResult later gets requestCode back, and for any other context the
        // call does nothing.
        if(context!=null&&context instanceof Activity) {
            Intent intent = new Intent(context, BandClassificationActivity.class);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    //HomeBandTaking 列表，带关键词
    public void openBandTakingSearch(ArrayList<HomeQDBInfo> homeQDBInfoList, String keyword) {
        // The list goes in as a Parcelable ArrayList, so HomeQDBInfo must be Parcelable; the
        // keyword is whatever the caller typed.
        Intent intent = new Intent(context, HomeBandTakingActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putParcelableArrayListExtra("homeQDBInfoList", homeQDBInfoList);
        context.startActivity(intent);
    }

    //HomeBandTaking 列表，空关键词
    public void openBandTaking(ArrayList<HomeQDBInfo> homeQDBInfoList, boolean isSearch) {
        Intent intent = new Intent(context, HomeBandTakingActivity.class);
        // An empty keyword is sent rather than omitted, so the screen always finds a keyword
        // extra; isSearch is set only on this path.
        intent.putExtra("keyword", "");
        intent.putExtra("isSearch", isSearch);
        intent.putParcelableArrayListExtra("homeQDBInfoList", homeQDBInfoList);
        context.startActivity(intent);
    }

    //通知
    public void openNoticeTransactionMessage() {
        Intent intent = new Intent(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    //交易消息
    public void openTransactionMessage() {
        // Opens the transaction message list, while openNoticeTransactionMessage above opens
        // NoticeActivity despite its name.
        Intent intent = new Intent(context, NoticeTransactionMessageActivity.class);
        context.startActivity(intent);
    }

    //网页链接跳转
    public void openBrowser(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The router path opens the in-app browser with the url in the bundle; openFullBrowse
        // instead starts FullBrowseActivity directly.
        RouterHelper.navigate(context, "/common/brower", bundle);
    }

    //打开全屏web
    public void openFullBrowse(String url) {
        Intent intent = new Intent(context, FullBrowseActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openBrowserFrom(String url, boolean from) {
        // Same url extra as the other browsers, plus the boolean from, but the target is the
        // e-commerce browser.
        Intent intent = new Intent(context, E_CommerceBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    //发邮件
    public void openPostMail(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        // dto is added only when non-null, so a new mail has no data extra at all; tripId is a
        // boxed Long, so Java picks putExtra(String, Serializable) and a null tripId is stored as
        // null without failing.
        Intent intent = new Intent(context, PostMailActivity.class);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    //发邮件
    public void openPostMailWithChat(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit,boolean isdianshang,String title,String targetId,String userphoto) {
        // The userphoto parameter is stored under portraitUri, the key the conversation variants
        // use for the same picture.
        Intent intent = new Intent(context, PostMailActivity.class);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isdianshang", isdianshang);
        intent.putExtra("title", title);
        intent.putExtra("targetId", targetId);
        intent.putExtra("portraitUri", userphoto);
        context.startActivity(intent);
    }

    //发邮件
    public void openPostMailDianshang(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit, boolean isdianshang) {
        // Same extras as openPostMail plus the isdianshang flag.
        Intent intent = new Intent(context, PostMailActivity.class);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isdianshang", isdianshang);
        context.startActivity(intent);
    }

    //发邮件（来自会话）
    public void openPostMailConversation(SenderDTO dto, Long tripId, int ishomepage,
                                         boolean isEdit, boolean isConversation, String title, String targetId, String portraitUri) {
        // Same base extras as openPostMail plus the conversation flag and the chat's title, peer
        // id and portrait, so the mail screen can link back to that conversation.
        Intent intent = new Intent(context, PostMailActivity.class);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isConversation", isConversation);
        intent.putExtra("title", title);
        intent.putExtra("targetId", targetId);
        intent.putExtra("portraitUri", portraitUri);
        context.startActivity(intent);
    }

    //通过事件总线发送发单消息
    public void postSenderMessage(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        // Instead of starting a screen, posts a Message on AppEventBus; Message.obtain takes an
        // instance from the platform's message pool.
        Message msg = Message.obtain();
        // Both posting methods use the same what value, so a subscriber cannot tell them apart by
        // what; only the extra keys isConversation, title, targetId and portraitUri mark the
        // second.
        msg.what = 2005;
        Bundle bundle = new Bundle();
        // putSerializable accepts null, so unlike the Intent paths a null dto is written under dto
        // rather than skipped.
        bundle.putSerializable("dto", dto);
        // Bundle.putLong takes a primitive, so a null tripId is mapped to -1; for example null
        // gives -1 and 42 gives 42.
        bundle.putLong("tripId", tripId == null ? -1 : tripId);
        bundle.putInt("ishomepage", ishomepage);
        bundle.putBoolean("isEdit", isEdit);
        msg.setData(bundle);
        AppEventBus.getInstance().post(msg);
    }

    //通过事件总线发送发单消息（来自会话）
    public void postSenderConversationMessage(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit, boolean isConversation,
                                              String title, String targetId, String portraitUri) {
        // Same message as postSenderMessage, with the conversation fields added to the bundle.
        Message msg = Message.obtain();
        msg.what = 2005;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dto", dto);
        // Same null-to-minus-one mapping as postSenderMessage, so both receivers see -1 for a
        // missing trip.
        bundle.putLong("tripId", tripId == null ? -1 : tripId);
        bundle.putInt("ishomepage", ishomepage);
        bundle.putBoolean("isEdit", isEdit);
        bundle.putBoolean("isConversation", isConversation);
        bundle.putString("title", title);
        bundle.putString("targetId", targetId);
        bundle.putString("portraitUri", portraitUri);
        msg.setData(bundle);
        AppEventBus.getInstance().post(msg);
    }

    //发布评价
    public void openEvaluate(RequestDto requestDto, boolean isrequest) {
        // The request goes under data and the boolean under isrequest; the target must read both.
        Intent intent = new Intent(context, PostEvatuateActivity.class);
        intent.putExtra("data", requestDto);
        intent.putExtra("isrequest", isrequest);
        context.startActivity(intent);
    }

    //更新手机号
    public void openUpdatePhone() {
        Bundle bundle = new Bundle();
        RouterHelper.navigate(context, "/me/updata_phone_activity", bundle);
    }


    //发布评价 from
    public void openEvaluateFrom(RequestDto requestDto, boolean isrequest, boolean from) {
        // Same as openEvaluate plus the boolean from.
        Intent intent = new Intent(context, PostEvatuateActivity.class);
        intent.putExtra("data", requestDto);
        intent.putExtra("isrequest", isrequest);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    //行程详情
    public void openCarrierTravelDetails(long tripid) {
        // tripid is a primitive long, so it always arrives as a value and never as null.
        Intent intent = new Intent(context, CarrierTravelDetailsActivity.class);
        intent.putExtra("tripid", tripid);
        context.startActivity(intent);
    }

    //行程详情
    public void openCarrierTravelDetailsFlag(long tripid, int from, int flag, Long requestid) {
        Intent intent = new Intent(context, CarrierTravelDetailsActivity.class);
        intent.putExtra("tripid", tripid);
        intent.putExtra("from", from);
        intent.putExtra("flag", flag);
        // requestid is a boxed Long, so putExtra stores it as Serializable and a null arrives as
        // null, while tripid above is primitive.
        intent.putExtra("requestid", requestid);
        context.startActivity(intent);
    }

    //行程详情（来自个人页）
    public void openCarrierTravelDetailsWithPersonal(long tripid, int personalActivity) {
        Intent intent = new Intent(context, CarrierTravelDetailsActivity.class);
        intent.putExtra("tripid", tripid);
        // The int personalActivity marks the entry from the personal page; it is the only extra
        // besides tripid.
        intent.putExtra("personalActivity", personalActivity);
        context.startActivity(intent);
    }

    //发布评价
    public void openPublishEvaluation(MyOrderDetailsItemInfo myOrderDetailsItemInfo) {
        Intent intent = new Intent(context, PublicationEvaluationActivity.class);
        // The item detail goes in under myOrderDetailsItemInfo, the same key openMyComment uses.
        intent.putExtra("myOrderDetailsItemInfo", myOrderDetailsItemInfo);
        context.startActivity(intent);
    }

    //评论列表
    public void openCommentList(int type, long userid) {
        Bundle bundle = new Bundle();
        // type is an int and userid a long; both go in the router bundle, so neither can be null.
        bundle.putInt("type", type);
        bundle.putLong("userid", userid);
        RouterHelper.navigate(context, "/comment/list", bundle);
    }

    //发布行程（带需求）
    public void openPostTripWithType(RequestDto requestDto, int activityType) {
        Intent intent = new Intent(context, PostTripActivity.class);
        // The request goes under data, the same key openEvaluate and openRefund use for their
        // RequestDto.
        intent.putExtra("data", requestDto);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    //EpidemicArea 界面
    public void openEpidemicArea() {
        Intent intent = new Intent(context, EpidemicAreaActivity.class);
        context.startActivity(intent);
    }

    //商品详情
    public void openCommodityDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        // The product detail is the only extra; it must be Serializable or Parcelable for putExtra
        // to accept it.
        intent.putExtra("epidemicAreaDetailsInfo", epidemicAreaDetailsInfo);
        context.startActivity(intent);
    }

    //确认订单
    public void openOrderConfirmation(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo, String number, UserAddressBean userAddressBean, ArrayList<SkuStockItemInfo> selectMapListData) {
        Intent intent = new Intent(context, ConfirmationOfOrderActivity.class);
        // setNumber changes the caller's object before it is attached, so the chosen quantity
        // travels inside EpidemicAreaDetailsInfo and the caller's instance keeps the new number; a
        // null detail object throws NullPointerException here.
        epidemicAreaDetailsInfo.setNumber(number);
        intent.putExtra("epidemicAreaDetailsInfo", epidemicAreaDetailsInfo);
        intent.putExtra("userAddressBean", userAddressBean);
        // The selected SKU list goes in as a Parcelable ArrayList, so SkuStockItemInfo must be
        // Parcelable.
        intent.putParcelableArrayListExtra("selectMapListData", selectMapListData);
        context.startActivity(intent);
    }

    //申请退款
    public void openRefund(RequestDto requestDto) {
        Intent intent = new Intent(context, ReFundActivity.class);
        intent.putExtra("data", requestDto);
        context.startActivity(intent);
    }

    //忘记密码
    public void openForgetPassword(String countrycode, String phone, String msgcode) {
        Intent intent = new Intent(context, ForgetPasswdActivity.class);
        // The country code is stored under the key contrycode, spelled as written here, which the
        // reading side must match exactly.
        intent.putExtra("contrycode", countrycode);
        intent.putExtra("phone", phone);
        intent.putExtra("msgcode", msgcode);
        context.startActivity(intent);
    }

    //注册
    public void openRegister(String phone, String code, String msgcode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // Here the country code is named code, a different key from the contrycode used by
        // openForgetPassword.
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("msgcode", msgcode);
        context.startActivity(intent);
    }

    //快递
    public void openKuaiDi(int rid, int tid, RequestDto requestDto) {
        Intent intent = new Intent(context, KuaiDiActivity.class);
        // rid and tid are ints here, while openKuaiDiShow takes them as boxed Longs.
        intent.putExtra("rid", rid);
        intent.putExtra("tid", tid);
        // The RequestDto goes under mRequestDto, not the data key used elsewhere.
        intent.putExtra("mRequestDto", requestDto);
        context.startActivity(intent);
    }

    //举报
    public void openReport(int id) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    //打开物流详情
    public void openKuaiDiShow(Long tid, Long rid, List<KuaiDiRespones> data, String Company, String Num, boolean from, String companycode) {
        try {
            Intent intent = new Intent(context, KuaiDiShowActivity.class);
            // data is cast to Serializable, so the List must be a Serializable implementation such
            // as ArrayList; otherwise a ClassCastException is caught below, printed, and no screen
            // opens.
            intent.putExtra("data", (Serializable) data);
            intent.putExtra("Company", Company);
            intent.putExtra("Num", Num);
            intent.putExtra("companycode", companycode);
            intent.putExtra("from", from);
            // rid and tid are boxed Longs, so they are stored as Serializable and null values pass
            // through.
            intent.putExtra("rid", rid);
            intent.putExtra("tid", tid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //举报需求
    public void openRequestReport(RequestDto requestDto) {
        Intent intent = new Intent(context, RequestReportActivity.class);
        intent.putExtra("data", requestDto);
        context.startActivity(intent);
    }

    //发布行程
    public void openPostTrip() {
        Intent intent = new Intent(context, PostTripActivity.class);
        context.startActivity(intent);
    }

    //编辑行程
    public void openPostTripEdit(TripDto tripDto, boolean isedit) {
        Intent intent = new Intent(context, PostTripActivity.class);
        // The trip travels under tripdata with the isedit flag; openPostTrip sends no extras for a
        // blank trip.
        intent.putExtra("tripdata", tripDto);
        intent.putExtra("isedit", isedit);
        context.startActivity(intent);
    }

    //身份信息验证
    public void openRealName(int status) {
        Intent intent = new Intent(context, Real_nameActivity.class);
        // status is the only extra; openRealNameWithFlag adds realNameAuthentication for the same
        // screen.
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    //身份信息验证
    public void openRealNameWithFlag(int status, int realNameAuthentication) {
        Intent intent = new Intent(context, Real_nameActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("realNameAuthentication", realNameAuthentication);
        context.startActivity(intent);
    }

    /**
     * 跳转到行程详情界面
     *
     * @param tripId
     */
    public void openTripInfo(long tripId, int flag) {
        // The int flag travels under the key isselset.
        Bundle bundle = new Bundle();
        bundle.putLong("tripId", tripId);
        bundle.putInt("isselset", flag);
        RouterHelper.navigate(context, "/trip/info", bundle);
    }

    public void openTripInfoAt(long tripId, int flag, int position) {
        // Same as openTripInfo plus the list position under position.
        Bundle bundle = new Bundle();
        bundle.putLong("tripId", tripId);
        bundle.putInt("isselset", flag);
        bundle.putInt("position", position);
        RouterHelper.navigate(context, "/trip/info", bundle);
    }
    public void openTripInfoPosted(long tripId, int flag,boolean isposttrip) {
        // Same as openTripInfo plus the boolean isposttrip.
        Bundle bundle = new Bundle();
        bundle.putLong("tripId", tripId);
        bundle.putInt("isselset", flag);
        bundle.putBoolean("isposttrip", isposttrip);
        RouterHelper.navigate(context, "/trip/info", bundle);
    }


    /**
     * 跳转到trip订单详情界面
     *
     * @param orderId
     */
    public void openTripOrderDetail(Long orderId, boolean type,int isNew) {
        Bundle bundle = new Bundle();
        // putLong unboxes orderId, so a null orderId throws NullPointerException before
        // navigation; the boolean named type is stored under from.
        bundle.putLong("id", orderId);
        bundle.putBoolean("from", type);
        bundle.putInt("isNew", isNew);
        RouterHelper.navigate(context, "/trip/order/detail", bundle);
    }

    /**
     * 跳转到trip订单详情界面
     *
     * @param orderId
     */
    public void openTripOrderDetailFrom(Long orderId, boolean type) {
        Bundle bundle = new Bundle();
        // Same unboxing rule as above; this variant omits isNew.
        bundle.putLong("id", orderId);
        bundle.putBoolean("from", type);
        RouterHelper.navigate(context, "/trip/order/detail", bundle);
    }

    /**
     * 跳转到trip订单详情界面，带行程id
     *
     * @param tripId
     */
    public void openTripOrderDetailWithTrip(Long orderId, boolean type, Long tripId) {

        Bundle bundle = new Bundle();
        // Both orderId and tripId are unboxed by putLong with no null guard, unlike the next two
        // variants, which map a null tripId to 0.
        bundle.putLong("id", orderId);
        bundle.putBoolean("from", type);
        bundle.putLong("mTripId", tripId);
        RouterHelper.navigate(context, "/trip/order/detail", bundle);
    }

    /**
     * 跳转到trip订单详情界面，带邀请码
     */
    public void openTripOrderDetailWithInvite(Long orderId, boolean type, Long tripId, int inviteCode) {
        // A null tripId becomes 0 so putLong can unbox it; for example null gives mTripId 0, not
        // the -1 the event bus methods use.
        if (tripId == null) {
            tripId = new Long(0);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderId);
        bundle.putBoolean("from", type);
        bundle.putLong("mTripId", tripId);
        bundle.putInt("InviteCode", inviteCode);
        RouterHelper.navigate(context, "/trip/order/detail", bundle);
    }

    public void openTripOrderDetailFull(Long orderId, boolean type, Long tripId, int inviteCode, TripDto mTrip, boolean isOrderTripId) {
        // Same null-to-zero mapping for tripId as openTripOrderDetailWithInvite.
        if (tripId == null) {
            tripId = new Long(0);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", orderId);
        bundle.putBoolean("from", type);
        bundle.putLong("mTripId", tripId);
        bundle.putInt("InviteCode", inviteCode);
        // mTrip must be non-null, because certStatus is read from it here and the whole object is
        // also put as Serializable.
        bundle.putInt("certStatus", mTrip.certStatus);
        bundle.putSerializable("mTrip", mTrip);
        // The boolean travels as an int, true as 1 and false as 0.
        bundle.putInt("isOrderTrip", isOrderTripId ? 1 : 0);
        RouterHelper.navigate(context, "/trip/order/detail", bundle);
    }

    public void openTripVerification(TripDto tripDto, int certStatus) {
        // openTripVerification, openTripVerificationFromOrder and openTripVerificationStatus send
        // the same two extras to the same screen.
        Intent intent = new Intent(context, TripVerificationActivity.class);
        intent.putExtra("tripDto", tripDto);
        intent.putExtra("certStatus", certStatus);
        context.startActivity(intent);
    }


    /**
     * 打开发送凭证界面
     *
     * @param rid
     * @param qid
     * @param from
     * @param data
     */
    public void openSendCertificate(long rid, long qid, boolean from, RequestDto data) {
        Intent intent = new Intent(context, SendCertificateActivity.class);
        // rid and qid are primitive longs; data may be null and is then stored as null.
        intent.putExtra("rid", rid);
        intent.putExtra("qid", qid);
        intent.putExtra("from", from);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
    /**
     * 打开发送凭证界面
     *
     * @param rid
     * @param qid
     * @param from
     * @param data
     */
    public void openSendCertificateAt(long rid, long qid, boolean from, RequestDto data,int position) {
        Intent intent = new Intent(context, SendCertificateActivity.class);
        intent.putExtra("rid", rid);
        intent.putExtra("qid", qid);
        intent.putExtra("from", from);
        intent.putExtra("data", data);
        // Same as openSendCertificate plus the list position under position.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 打开行程验证界面
     *
     * @param tripDto 行程
     * @param certStatus 认证状态
     */
    public void openTripVerificationFromOrder(TripDto tripDto, int certStatus) {
        Intent intent = new Intent(context, TripVerificationActivity.class);
        intent.putExtra("tripDto", tripDto);
        intent.putExtra("certStatus", certStatus);
        context.startActivity(intent);
    }


    public void openTripVerificationStatus(TripDto tripDto, int certStatus) {
        Intent intent = new Intent(context, TripVerificationActivity.class);
        intent.putExtra("tripDto", tripDto);
        intent.putExtra("certStatus", certStatus);
        context.startActivity(intent);
    }


    /**
     * 跳转到需求订单详情界面
     *
     * @param requestId
     */
    public void openRequestOrderDetail(Long requestId) {
        Bundle bundle = new Bundle();
        // putLong unboxes requestId, so a null requestId throws NullPointerException; every
        // request order detail variant below has the same rule.
        bundle.putLong("requestId", requestId);
        RouterHelper.navigate(context, "/request/order/detail", bundle);
    }

    /**
     * 跳转到需求订单详情界面
     *
     * @param requestId
     */
    public void openRequestOrderDetailByType(Long requestId, int requestActivityType) {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", requestId);
        // Adds requestActivityType, the same key openRequestOrderDetailWithTypes sends.
        bundle.putInt("requestActivityType", requestActivityType);
        RouterHelper.navigate(context, "/request/order/detail", bundle);
    }


    public void openRequestOrderDetailByQiu(Long requestId, int qiuDType) {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", requestId);
        // Adds qiuDType, also sent by openRequestOrderDetailWithTypes together with
        // requestActivityType.
        bundle.putInt("qiuDType", qiuDType);
        RouterHelper.navigate(context, "/request/order/detail", bundle);
    }

    /**
     * 跳转到需求订单详情界面
     *
     * @param requestId
     */
    public void openRequestOrderDetailAt(Long requestId, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", requestId);
        // The position goes under itemPosition, not position as in the trip variants.
        bundle.putInt("itemPosition", position);
        RouterHelper.navigate(context, "/request/order/detail", bundle);
    }


    public void openRequestOrderDetailWithTypes(Long requestId, int type, int qiuDType) {
        Bundle bundle = new Bundle();
        bundle.putLong("requestId", requestId);
        bundle.putInt("requestActivityType", type);
        bundle.putInt("qiuDType", qiuDType);
        RouterHelper.navigate(context, "/request/order/detail", bundle);
    }

    /**
     * 跳转到需求匹配界面
     *
     * @param requestId
     * @param isselset
     */
    public void openRequestMatch(long requestId, int isselset) {
        Bundle bundle = new Bundle();
        // The request id travels under the key id, not requestId as on the order detail route.
        bundle.putLong("id", requestId);
        bundle.putInt("isselset", isselset);
        RouterHelper.navigate(context, "/request/match", bundle);
    }

    public void openRequestMatchWithBind(long requestId, int isselset, boolean isshowBind) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", requestId);
        bundle.putInt("isselset", isselset);
        // Same as openRequestMatch plus the boolean isshowBind.
        bundle.putBoolean("isshowBind", isshowBind);
        RouterHelper.navigate(context, "/request/match", bundle);
    }


    /**
     * 打开主界面
     */
    public void openMainWithUrl(String url) {
        Intent intent = new Intent(context, MainActivity.class);
        // url goes to MainActivity as an extra; no flags are set, so the usual launch mode of
        // MainActivity decides whether a new instance is created.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void openMainFirst(boolean isfirst) {
        Intent intent = new Intent(context, MainActivity.class);
        // Same target as openMainWithUrl but with the isfirst flag instead of a url.
        intent.putExtra("isfirst", isfirst);
        context.startActivity(intent);
    }

    /**
     * 跳转到通知设置界面
     */
    public void openNotificationSettings() {
        try {
            // Everything, including startActivity, sits in the try, so a device without this
            // settings screen only prints the exception.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
            //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // On API 21 to 25 the package name and uid are read under app_package and app_uid;
                // below 21 neither set of extras is added and the bare action is launched.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开应用详情设置界面
     */
    public void openAppSettings() {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every SDK level: 9 and up uses the application details action
        // with a package: Uri built from the package name, while 8 and below names the settings
        // component directly.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // Unlike openNotificationSettings there is no try here, so a missing settings activity
        // throws ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }

    /**
     * 调用系统相机拍摄头像图像存到固定路径
     */
    public static final File PHOTO_DIR = new File(RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/renlator");
    /**
     * PHOTO_DIR above is computed once at class load from the application's external pictures
     * directory, so RenlaTorApplication.getInstance() must be ready before this class is first
     * used; the temp file name is fixed, so each capture overwrites the previous one.
     */
    public static final String TEMP_IMAGE_NAME = "temp_imag.jpg";

    public void openCameraForTempPhoto(Activity activity, int code) {
        // Returns without launching when SystemUtils reports storage unavailable, so the caller
        // then gets no onActivityResult for this code.
        if (!SystemUtils.isStorageAvailable()) {
            return;
        }
        // mkdirs also creates any missing parent directories; its boolean result is not checked.
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }

        File tempPhotoFile = new File(PHOTO_DIR, TEMP_IMAGE_NAME);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
            // Storing the Uri in cameraOutputUri lets getCameraUri and cropImage with a null uri
            // find the photo after the result; the authority string must match the FileProvider
            // declared for the app or getUriForFile throws.
            cameraOutputUri = FileProvider.getUriForFile(activity, "com.renlator.app.FileProvider", tempPhotoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        } else {
            // Below API 24 a file Uri is used directly, and cameraOutputUri holds the same file
            // Uri.
            cameraOutputUri = Uri.fromFile(tempPhotoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        }
        activity.startActivityForResult(cameraIntent, code);
    }

    /**
     * 调用系统相机拍摄图像存到指定文件
     */
    Uri cameraOutputUri;
    /**
     * Same launch as openCameraForTempPhoto but to a file the caller chooses, and it never updates
     * cameraOutputUri, so getCameraUri keeps returning the last temp photo Uri, or null if none.
     */
    public void captureToFile(Activity activity, int code, File output) {
        if (!SystemUtils.isStorageAvailable()) {
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
            // output must lie under a path covered by the FileProvider configuration, or
            // getUriForFile throws IllegalArgumentException out of this method.
            Uri contentUri = FileProvider.getUriForFile(activity, "com.renlator.app.FileProvider", output);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        }
        // The photo is written to output by the camera app; the caller learns of success only
        // through onActivityResult with code.
        activity.startActivityForResult(cameraIntent, code);
    }

    /**
     * 返回相机拍摄输出的Uri
     */
    public Uri getCameraUri() {
        // Null until openCameraForTempPhoto has run on this instance, since a new AppNavigator
        // starts with no Uri.
        return cameraOutputUri;
    }

    /**
     * 调用系统相册选取图片
     */
    public void pickImage(Activity activity, int code) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // ACTION_PICK with an image type lets the user choose from the gallery; the chosen Uri
        // comes back in the result Intent's data for code.
        activity.startActivityForResult(intent, code);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Activity activity, Uri uri, int code, long dateNow) {
        // The whole crop setup sits in the try, so any failure is logged and no crop screen opens.
        try {
            // A null uri falls back to the last temp photo; if openCameraForTempPhoto was never
            // called, uri stays null and the crop intent carries no data.
            if (uri == null) {
                uri = cameraOutputUri;
            }
            // The crop action is not a public platform action, so when no installed app handles it
            // startActivityForResult throws and the catch below logs it.
            Intent cameraIntent = new Intent("com.android.camera.action.CROP");
            // These grants cover the source Uri set as data below, letting the crop app read a
            // content Uri from the camera path.
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.setDataAndType(uri, "image/*");
            cameraIntent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            cameraIntent.putExtra("aspectX", 1);
            cameraIntent.putExtra("aspectY", 1);
            // outputX,outputY 是剪切的大小
            cameraIntent.putExtra("outputX", 150);
            cameraIntent.putExtra("outputY", 150);
            // The format is passed as the enum's name string, JPEG.
            cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            // The output name carries dateNow, so each crop gets its own file in PHOTO_DIR. For
            // example, dateNow 1700000000000 gives ".../renlator/small1700000000000.jpg".
            File croppedFilePath = new File(RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/renlator/small" + dateNow + ".jpg");
            // Creates the renlator directory when missing, so the crop app has a place to write
            // the result.
            if (!croppedFilePath.getParentFile().exists()) {
                croppedFilePath.getParentFile().mkdirs();
            }
            Uri croppedFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果在Android7.0以上,使用FileProvider获取Uri
                // The authority is built from the package name plus ".FileProvider". The camera
                // methods hard-code "com.renlator.app.FileProvider", so the two match only while
                // the package name is com.renlator.app.
                croppedFileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", croppedFilePath);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, croppedFileUri);
            } else {
                croppedFileUri = Uri.fromFile(croppedFilePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, croppedFileUri);
            }

            // Flag grants cover only the data Uri, not the EXTRA_OUTPUT target, so each activity
            // that can handle the crop intent is granted read and write on the output Uri
            // explicitly; with no handlers the loop does nothing.
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, croppedFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            cameraIntent.resolveActivity(activity.getPackageManager());
            // The cropped image lands in croppedFilePath, and the caller learns of it through
            // onActivityResult with code.
            activity.startActivityForResult(cameraIntent, code);
        } catch (Exception e) {
            e.printStackTrace();
            // The tag is a fixed string, so the log line can be found by searching for it.
            Log.e("gotoPhotoZoom--------->", e.toString());
        }
    }

    /**
     * Casts context to Activity; the camera screen writes to the path from
     * ImageFileUtils.getImageFile, and the result arrives under REQUEST_ID_CARD.
     */
    public void openIdCardFrontCamera() {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageFileUtils.getImageFile(RenlaTorApplication.getInstance(), 1).getAbsolutePath());
        intent.putExtra("contentType", "IDCardFront");
        ((Activity) context).startActivityForResult(intent, RealNameController.REQUEST_ID_CARD);
    }

    /**
     * Shares REQUEST_ID_CARD with the front capture, so the request code alone does not separate
     * front from back; only the output path and contentType differ.
     */
    public void openIdCardBackCamera() {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageFileUtils.getImageFile(RenlaTorApplication.getInstance(), 2).getAbsolutePath());
        intent.putExtra("contentType", "IDCardBack");
        ((Activity) context).startActivityForResult(intent, RealNameController.REQUEST_ID_CARD);
    }

    /**
     * The passport capture uses its own request code, REQUEST_PASSPORT, unlike the two ID card
     * sides.
     */
    public void openPassportCamera() {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("outputFilePath",
                ImageFileUtils.getImageFile(RenlaTorApplication.getInstance(), 3).getAbsolutePath());
        intent.putExtra("contentType", "passport");
        ((Activity) context).startActivityForResult(intent, RealNameController.REQUEST_PASSPORT);
    }


    public void openWeiboProfile(String weiboId) {
        // Without the app installed, falls back to openFullBrowse with the uid appended to a web
        // profile address; with it, an ACTION_VIEW on the app's own URI scheme opens the profile
        // directly.
        if (!AppUtils.isAppInstalled(context, "com.sina.weibo")) {
            openFullBrowse("http://weibo.cn/qr/userinfo?uid=" + weiboId);//后缀为目标用户的用户id
        } else {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);//动作
            it.addCategory(Intent.CATEGORY_DEFAULT);//默认的载体，这个设置也是必备的
            it.setData(Uri.parse("sinaweibo://userinfo?uid=" + weiboId));//实际要操作的数据
            context.startActivity(it);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public void openUnknownSourcesSettings() {
        // Returns early when the hosting Activity is already finishing; the cast also means a
        // non-Activity context throws ClassCastException.
        if (context != null && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // The package: Uri points the settings screen at this app's own entry;
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES exists only from API 26, hence the annotation, so
        // callers must check the level first.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity) context).startActivityForResult(intent, UNKNOWN_SOURCES_REQUEST_CODE);
    }

    /**
     * The result of openUnknownSourcesSettings comes back to the Activity's onActivityResult with
     * this code.
     */
    public static final int UNKNOWN_SOURCES_REQUEST_CODE = 1002;


    /**
     * Returns the context passed to the constructor, the same one every launch uses.
     */
    public Context getContext() {
        return context;
    }

    public void startPrivateConversation(String targetId, String ownname, String userpho) {
        Bundle bundle = new Bundle();

        // The portrait travels in the extras bundle under portraitUri, the key the mail screens
        // also use.
        bundle.putString("portraitUri", userpho);

        // Opens a private chat with targetId as the peer and ownname as the conversation title.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, ownname, bundle);
    }


    public void startCustomerService() {
        Information information = new Information();
        // The user id is turned into a string by concatenating it with an empty string;
        // getUserInfo must return non-null, since every field access here calls it again.
        information.setPartnerid(UserInfoManager.getInstance().getUserInfo().userId + "");

        // Null name, phone, email and avatar are each replaced by an empty string before being
        // handed to the SDK.
        information.setUser_name(UserInfoManager.getInstance().getUserInfo().realName == null ? "" :
                UserInfoManager.getInstance().getUserInfo().realName);
        information.setUser_tels(UserInfoManager.getInstance().getUserInfo().phone == null ? "" :
                UserInfoManager.getInstance().getUserInfo().phone);
        information.setUser_emails(UserInfoManager.getInstance().getUserInfo().email == null ? "" :
                UserInfoManager.getInstance().getUserInfo().email);
        information.setFace(UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl == null ? "" :
                UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl);
        information.setCustom_title_url(R.color.white_ffffff);
        information.setVisit_title("小游");//访客显示的名字
        // SobotUIConfig fields are static, so these colors and this icon apply to every later
        // Sobot chat in the process, not only this one.
        SobotUIConfig.sobot_titleTextColor = R.color.coloTitleText;
        SobotUIConfig.sobot_moreBtnImgId = R.drawable.meunicon;
        SobotUIConfig.sobot_chat_right_bgColor = R.color.color_CBF3FF;
        SobotUIConfig.sobot_chat_right_textColor = R.color.black_252C31;

        // A HashSet holds the keywords, so a repeated phrase would count once.
        HashSet<String> transferKeyWord = new HashSet<String>();
        transferKeyWord.add("转人工");
        transferKeyWord.add("人工");
        transferKeyWord.add("人工客服");
        transferKeyWord.add("真人客服");
        transferKeyWord.add("有人吗");
        transferKeyWord.add("有人在吗");
        transferKeyWord.add("在吗");
        transferKeyWord.add("真人");


        // These phrases are passed to the SDK as transfer keywords for the chat that is about to
        // open.
        information.setTransferKeyWord(transferKeyWord);


        //智齿客服的key
        String APP_KEY = "YOUR_SOBOT_APP_KEY";

        information.setApp_key(APP_KEY);
        // Starts the chat with the assembled Information; nothing is returned and the outcome is
        // not reported back here.
        SobotApi.startSobotChat(context, information);
    }

    public void openBrowserWithDto(String url, SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        // Same dto, tripId, ishomepage and isEdit extras as openPostMail, plus url, but the target
        // is the e-commerce browser.
        Intent intent = new Intent(context, E_CommerceBrowserActivity.class);
        intent.putExtra("url", url);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    public void openMailConversation(SenderDTO dto, Long tripId, int ishomepage,
                                     boolean isEdit, boolean isConversation, String title, String targetId, String portraitUri) {
        // Same extras as openPostMailConversation but the target is E_CommerceMailActivity.
        Intent intent = new Intent(context, E_CommerceMailActivity.class);
        if (dto != null) {
            intent.putExtra("data", dto);
        }
        intent.putExtra("tripId", tripId);
        intent.putExtra("ishomepage", ishomepage);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isConversation", isConversation);
        intent.putExtra("title", title);
        intent.putExtra("targetId", targetId);
        intent.putExtra("portraitUri", portraitUri);
        context.startActivity(intent);
    }

    /**
     * 选择收货地址
     */
    public void openSelectReceivingAddress(int requestCode,long idAddress) {
        Intent intent = new Intent(context, SelectReceivingAddressActivity.class);
        // idAddress is a primitive long, so it always has a value; the request code and result
        // reach the caller's Activity only.
        intent.putExtra("idAddress",idAddress);
        // Only an Activity can start for a result, so for any other context the call does nothing.
        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 新增、编辑地址
     */
    public void openEditAddress(UserAddressBean userAddressBean) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // Without a bean no extra is set, which is how adding an address differs from editing one.
        if (userAddressBean != null) {
            intent.putExtra("userAddressBean", userAddressBean);
        }
        context.startActivity(intent);
    }

    /**
     * 打开我的评论
     */
    public void openMyComment(MyOrderDetailsItemInfo myOrderDetailsItemInfo) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        // Same key and type as openPublishEvaluation, so both screens read the item detail the
        // same way.
        intent.putExtra("myOrderDetailsItemInfo", myOrderDetailsItemInfo);
        context.startActivity(intent);
    }

}
