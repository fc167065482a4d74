/*
 * Gathers the app's screen navigation in one place. Each method builds an Intent for a target
 * activity, attaches arguments as extras under fixed string keys, and launches it from the Context
 * given to the constructor. The keys written here ("data", "id", "from", "trip", "tripId" and
 * others) are the contract with each receiving activity, and one key can carry different types
 * depending on which method wrote it. A few methods open system screens instead: notification and
 * app settings, the dialer, the gallery and the camera. The photo methods take an explicit
 * Activity and use startActivityForResult, so the result comes back to that activity's
 * onActivityResult with the given request code.
 */
package com.renlator.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import android.view.View;

import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.view.activity.FullBrowseActivity;
import com.renlator.app.view.activity.EvaluateActivity;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.ForgetPasswdActivity;
import com.renlator.app.view.activity.ImagePagerActivity;
import com.renlator.app.view.activity.KuaiDiActivity;
import com.renlator.app.view.activity.KuaiDiShowActivity;
import com.renlator.app.view.activity.LoginActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.MyEditActivity;
import com.renlator.app.view.activity.PhoneVerifyActivity;
import com.renlator.app.view.activity.PingjiaSomeBodyActivity;
import com.renlator.app.view.activity.RegisterActivity;
import com.renlator.app.view.activity.SettingActivity;
import com.renlator.app.view.activity.WalletActivity;
import com.renlator.app.view.activity.WalletWithdrawActivity;
import com.renlator.app.view.activity.carrier.MarryTripActivity;
import com.renlator.app.view.activity.carrier.OrderPreviewActivity;
import com.renlator.app.view.activity.carrier.PostTripActivity;
import com.renlator.app.view.activity.carrier.PostTripSuccessActivity;
import com.renlator.app.view.activity.carrier.TripDetailActivity;
import com.renlator.app.view.activity.sender.JiJianPreviewActivity;
import com.renlator.app.view.activity.sender.MailActivity;
import com.renlator.app.view.activity.sender.MarryRequestActivity;
import com.renlator.app.view.activity.sender.PostMailSuccessActivity;
import com.synofen.xlib.utils.SystemUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import zendesk.support.guide.HelpCenterActivity;

public class AndroidDisplay {

    /**
     * Only a file name; gotoTakePhoto joins it with PHOTO_DIR, so every capture through that
     * overload writes to the same file and replaces the previous one.
     */
    public static final String IMAGE_PATH = "temp_imag.jpg";
    /**
     * This is computed once when the class loads, from the external storage root plus
     * "/renlator".
     */
    public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/renlator");
    /**
     * Every goto method launches from this Context. gotoLoginActivity(View, View) and gotoLogin
     * cast it to Activity, so for those it must be an Activity or a ClassCastException is thrown.
     */
    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    public AndroidDisplay(Context context) {
        mContext = context;
    }

    //跳转登陆界面
    public void gotoLoginActivity(View v, View typeV) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Shared-element transition: views v and typeV are paired with the transition names
        // "textview" and "type", and the login screen must give its views the same names for the
        // animation to match them.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext,
                Pair.create(v, "textview"), Pair.create(typeV, "type"));
        // ActivityCompat applies the options bundle where the platform supports scene transitions.
        ActivityCompat.startActivity(mContext, intent, options.toBundle());
    }

    //跳转登陆界面
    public void gotoLoginActivity() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    public void gotoLogin() {
        Intent intent = new Intent(mContext, FastLoginActivity.class);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //跳转主页面
    public void gotoMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
    }

    //跳设置
    public void gotoSettingActivity() {
        Intent intent = new Intent(mContext, SettingActivity.class);
        mContext.startActivity(intent);
    }

    //浏览器界面
    public void gotoBrowserActivity(String url) {
        Intent intent = new Intent(mContext, FullBrowseActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    //跳转手机验证
    public void gotoPhoneVerifyActivity(int type) {
        Intent intent = new Intent(mContext, PhoneVerifyActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    //跳转注册
    public void gotoRegisterActivity(String phone, String code) {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        mContext.startActivity(intent);
    }

    //跳转忘记密码
    public void gotoForgetPasswdActivity(String phone) {
        Intent intent = new Intent(mContext, ForgetPasswdActivity.class);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    //通知设置
    public void gotoMessageSet() {
        Intent intent = new Intent();
        // Opens the system notification settings for this app, identified by its package name and
        // uid in the extras.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", mContext.getPackageName());
        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
        mContext.startActivity(intent);
    }

    public void gotoAppSetting() {
        Intent localIntent = new Intent();
        // NEW_TASK lets this launch work even when mContext is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two conditions cover every SDK level: 9 and above get the standard app-details
        // screen with a "package:" URI, and older levels fall back to naming the settings class
        // directly.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        mContext.startActivity(localIntent);
    }

    //跳钱包
    public void gotoWalletActivity() {
        Intent intent = new Intent(mContext, WalletActivity.class);
        mContext.startActivity(intent);
    }

    //跳评价页面
    public void gotoEvaluateActivity() {
        Intent intent = new Intent(mContext, EvaluateActivity.class);
        mContext.startActivity(intent);
    }

    //跳提现页面
    public void gotoWalletWithdrawActivity() {
        Intent intent = new Intent(mContext, WalletWithdrawActivity.class);
        mContext.startActivity(intent);
    }

    //跳帮助中心
    public void gotoHelpCenter() {
        // The help-center screen is started through its library's builder rather than an Intent,
        // so no extras are passed.
        HelpCenterActivity.builder().show(mContext);
    }

    //跳发布行程
    public void gotoPostTripActivity() {
        Intent intent = new Intent(mContext, PostTripActivity.class);
        mContext.startActivity(intent);
    }

    //跳转评价ta
    public void gotoPingjiaSomeBodyActivity(CARequest request, boolean b, Trip trip, String tripId) {
        Intent intent = new Intent(mContext, PingjiaSomeBodyActivity.class);
        // "from" carries the boolean b, and "tripId" is sent alongside the Trip object.
        intent.putExtra("data", request);
        intent.putExtra("from", b);
        intent.putExtra("trip", trip);
        intent.putExtra("tripId", tripId);
        mContext.startActivity(intent);
    }

    //跳邮件
    public void gotoMailActivity(String str, String start_address, String end_address) {
        Intent intent = new Intent(mContext, MailActivity.class);
        // This overload sends the trip as a String under "TripCode" with String addresses, while
        // the next one sends an int under "trip_id" with AdressBean addresses; the receiver finds
        // the data by key, so the keys must match what it reads.
        intent.putExtra("TripCode", str);
        intent.putExtra("start_address", start_address);
        intent.putExtra("end_address", end_address);
        mContext.startActivity(intent);
    }

    //邮寄地址
    public void gotoMailActivity(int trip_id, AdressBean start_address, AdressBean end_address) {
        Intent intent = new Intent(mContext, MailActivity.class);
        intent.putExtra("trip_id", trip_id);
        intent.putExtra("start_address", start_address);
        intent.putExtra("end_address", end_address);
        mContext.startActivity(intent);
    }

    //跳邮件
    public void gotoMailActivity(CARequest request) {
        Intent intent = new Intent(mContext, MailActivity.class);
        intent.putExtra("data", request);
        mContext.startActivity(intent);
    }

    //跳快递公司选择
    public void gotoKuaiDiShowActivity(List<KuaiDiRespones> list) {
        Intent intent = new Intent(mContext, KuaiDiShowActivity.class);
        // The cast succeeds only if the runtime list implements Serializable (an ArrayList does);
        // otherwise it throws ClassCastException before the activity starts.
        intent.putExtra("data", (Serializable) list);
        mContext.startActivity(intent);
    }

    //跳转快递选择
    public void gotoKuaiDiActivity(int rid, int tid) {
        Intent intent = new Intent(mContext, KuaiDiActivity.class);
        intent.putExtra("rid", rid);
        intent.putExtra("tid", tid);
        mContext.startActivity(intent);
    }

    //修改个人信息
    public void gotoMyEditActivity() {
        Intent intent = new Intent(mContext, MyEditActivity.class);
        mContext.startActivity(intent);
    }

    public void gotoPostTripSuccessActivity(Trip trip) {
        Intent intent = new Intent(mContext, PostTripSuccessActivity.class);
        intent.putExtra("trip", trip);
        mContext.startActivity(intent);
    }

    public void gotoPostMailSuccessActivity(CARequest request) {
        Intent intent = new Intent(mContext, PostMailSuccessActivity.class);
        intent.putExtra("data", request);
        mContext.startActivity(intent);
    }

    public void gotoMarryRequestActivity(List<Trip> list, int arriveCity) {
        Intent intent = new Intent(mContext, MarryRequestActivity.class);
        // Same Serializable cast as gotoKuaiDiShowActivity. The arriving city id goes under "id".
        intent.putExtra("data", (Serializable) list);
        intent.putExtra("id", arriveCity);
        mContext.startActivity(intent);
    }

    public void gotoTripDetailActivity(Trip data) {
        Intent intent = new Intent(mContext, TripDetailActivity.class);
        intent.putExtra("trip", data);
        mContext.startActivity(intent);
    }

    public void gotoMarryTripActivity(int arriveCity) {
        Intent intent = new Intent(mContext, MarryTripActivity.class);
        // The city id travels under "id", the same key MarryRequestActivity uses for it.
        intent.putExtra("id", arriveCity);
        mContext.startActivity(intent);
    }

    public void gotoOrderPreviewActivity(CARequest request, int tripId, boolean b) {
        Intent intent = new Intent(mContext, OrderPreviewActivity.class);
        intent.putExtra("data", request);
        // The trip id is sent under the key "id", and the other overload sends a status under that
        // same key. The receiver tells the two apart by whether "tripId" is present.
        intent.putExtra("id", tripId);
        intent.putExtra("from", b);
        mContext.startActivity(intent);
    }

    /**
     * Here "id" holds the status, "tripId" holds the trip string, and "from" is always true.
     */
    public void gotoOrderPreviewActivity(String trip, int status) {
        Intent intent = new Intent(mContext, OrderPreviewActivity.class);
        intent.putExtra("id", status);
        intent.putExtra("from", true);
        intent.putExtra("tripId", trip);
        mContext.startActivity(intent);
    }

    public void gotoJiJianPreviewActivity(CARequest request,String id) {
        Intent intent = new Intent(mContext, JiJianPreviewActivity.class);
        intent.putExtra("data", request);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }

    /**
     * Launches OrderPreviewActivity, like gotoOrderPreviewActivity, but puts a TripOrder under
     * "data" and a String under "id". A Bundle read of "id" as an int returns the default value
     * when a String was stored, so the receiver must read the type that was written.
     */
    public void gotoSenderInfoActivity(TripOrder data,String userId) {
        Intent intent = new Intent(mContext, OrderPreviewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("id",userId);
        mContext.startActivity(intent);
    }

    public void gotoSenderInfoActivity(String id, String userId) {
        Intent intent = new Intent(mContext, OrderPreviewActivity.class);
        intent.putExtra("id",id);
        // The userId argument goes under "tripId" and id goes under "id", both as Strings.
        intent.putExtra("tripId",userId);
        mContext.startActivity(intent);
    }

    public void gotoImagePagerActivity(ArrayList<String> list, int index) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        // The index is passed unchecked; it selects which entry of the list is shown first, so 0
        // means the first image.
        intent.putExtra("position", index);
        intent.putStringArrayListExtra("ImageList", list);
        mContext.startActivity(intent);
    }

    public void gotoPhone(String phone) {
        //调用系统电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }

    public void gotoPhotoAlbum(Activity context, int Pick_RequestCode) {
        Intent intent = new Intent();
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Below API 19 the generic GET_CONTENT picker is used. From 19 on, OPEN_DOCUMENT uses the
        // system document picker, whose returned URI stays readable by this app.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        // The picked image's URI comes back in the Intent data of onActivityResult for
        // Pick_RequestCode.
        context.startActivityForResult(intent, Pick_RequestCode);
    }

    public void gotoTakePhoto(Activity context, int Photo_RequestCode) {
        //判断SD卡是否可用
        if (!SystemUtils.isStorageAvailable()) {
            // Returns without launching anything, so the caller gets no onActivityResult call for
            // this request code.
            return;
        }

        if (!PHOTO_DIR.exists()) {
            // The boolean returned by mkdirs is not checked, so a failure only shows up later when
            // the camera cannot write the file.
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        File out = new File(PHOTO_DIR, IMAGE_PATH);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT>=24){
            Uri uriForFile = FileProvider.getUriForFile(context, "com.renlator.app.FileProvider", out);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        }
        // The camera writes the image to the EXTRA_OUTPUT location, so the caller reads the file
        // rather than the returned Intent's data.
        context.startActivityForResult(intent, Photo_RequestCode);
    }

    /**
     * Unlike the other overload, this one does not create the parent directory of out, so the
     * caller must make sure it exists and that the FileProvider configuration covers its path.
     */
    public void gotoTakePhoto(Activity context, int Photo_RequestCode, File out) {
        //判断SD卡是否可用
        if (!SystemUtils.isStorageAvailable()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT>=24){
            Uri uriForFile = FileProvider.getUriForFile(context, "com.renlator.app.FileProvider", out);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        }
        context.startActivityForResult(intent, Photo_RequestCode);
    }

}
