/*
 * Runs the form that creates or edits a mail request, including its photos, trip link and
 * suggested fee. Init reads the launching intent and sets flag, which later decides where
 * onResponse goes. commit uploads each local photo to Amazon S3 as a full image and a thumbnail,
 * and records every transfer id in uploadIdHashSet. When the last transfer completes, message 600
 * goes out on the event bus, and onEvent calls commmit only while nowStep still waits for uploads.
 * The suggested fee is the total value times factor A plus factor B, with the factors chosen by
 * how the two ends relate, then scaled by the found trip's price factor.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.renlator.app.AndroidDisplay;
import com.renlator.app.model.bean.CAAddress;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.model.datacallback.MailDataCallBack;
import com.renlator.app.model.datasupport.MailDataSupport;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.model.request.bean.AdressBean;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.MailCallBack;
import com.renlator.app.presenter.manager.AmazonS3Manager;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.obs.observable.SendObservable;
import com.renlator.app.presenter.obs.observer.ApplyObserver;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.costom.SelectPhotoPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.TBusManager;
import com.synofen.xlib.utils.SystemUtils;
import com.synofen.xlib.utils.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the photo-picker listener and MailDataCallBack, so both album or camera choices and
 * network replies arrive here. mCallBack and display are inherited.
 */
public class MailController extends BaseController<MailCallBack> implements SelectPhotoPopupWindow.SelectPhotoFinishListener, MailDataCallBack {

    /**
     * Codes for runtime permission requests, compared only in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_ALBUM = 1;
    /**
     * Codes for activity results, compared only in onActivityResult. They reuse the values 0 and 1
     * of the permission codes, but each set is read in its own callback.
     */
    private static final int ALBUM_REQUEST = 0;
    // 拍照标志
    private static final int CAMMAR_REQUEST = 1;

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
     * Name, phone and address are sent with postMail in commmit.
     */
    private String mName;
    private String mPhone;
    private String mAddress;

    /**
     * Creates the mail data support with this controller as its callback, plus the S3 manager.
     * commit, clickSearch and beginUpload use both, so this must run first.
     */
    @Override
    public void attachView(MailCallBack mailCallBack) {
        super.attachView(mailCallBack);
        mMailDataSupport = new MailDataSupport(this);
        amazonS3Manager = new AmazonS3Manager();

    }

    /**
     * The two ends come from the intent, from an edited request or from a searched trip. check,
     * calculateSuggestionPrice and commmit read them.
     */
    AdressBean start_addressBean;
    AdressBean end_addressBean;


    /**
     * Chooses one of three modes. With no "data" extra and no "TripCode", it applies to a trip
     * (flag 2) and expects both address extras. With a non-empty "TripCode", it only shows the
     * search. With a CARequest, it edits that request (flag 5). An empty "TripCode" does nothing.
     */
    public void Init(Intent intent) {
        // Built first because onResponse calls apply on it in flag 2 mode. The apply result is
        // ignored here.
        mTripCenterDataSupport = new TripCenterDataSupport(new SendObservable().addObserver(new ApplyObserver() {
            @Override
            public void update(boolean result) {

            }
        }));

        CARequest bean = (CARequest) intent.getSerializableExtra("data");
        if (bean == null) {
            String trip_code = intent.getStringExtra("TripCode");
            if (trip_code == null) {
                // Defaults to 0 when the extra is absent.
                mTripId = intent.getIntExtra("trip_id", 0);
                start_addressBean = (AdressBean) intent.getSerializableExtra("start_address");
                end_addressBean = (AdressBean) intent.getSerializableExtra("end_address");
                mCallBack.showmEndLoaction(end_addressBean.city);
                mCallBack.showmStartLoaction(start_addressBean.city);
                setflag(2);
                // A total of "0" gives a price of only factor B. For example, B = 5 with no trip
                // factor shows 5.00.
                calculateSuggestionPrice("0");
            } else if (!TextUtils.isEmpty(trip_code)) {
                //tripcode
                mCallBack.showSearch(trip_code);
            }
        } else {
            setflag(5);
            // Kept as a string for postMail. It stays null in the other modes.
            requestid = bean.getId() + "";
            start_addressBean = new AdressBean(bean.getStartAddress().Tojsonobject());
            end_addressBean = new AdressBean(bean.getEndAddress().Tojsonobject());
            mCallBack.showmEndLoaction(end_addressBean.city);
            mCallBack.showmStartLoaction(start_addressBean.city);
            mCallBack.setinfo(bean);
            calculateSuggestionPrice(bean.getTotal());
            // suggestPrice was just computed from the request total, so the tip compares the
            // suggested price with itself and reads 标准价, also when it stayed zero.
            setExpenseText(String.format(Locale.US, "%.2f", suggestPrice));

        }
    }

    /**
     * Ids of S3 transfers still running. Each local image adds two, so two images mean four ids,
     * and message 600 is posted after the fourth completes.
     */
    private Set<Integer> uploadIdHashSet = new HashSet<>();
    /**
     * URL pairs built before their uploads finish. commmit sends this list.
     */
    private List<ImageBean> uploadedImages = new ArrayList<>();

    String requestid = null;

    /**
     * One listener per transfer. Only the COMPLETED state is handled, by removing that id and
     * announcing when none are left.
     */
    private class UploadListener implements TransferListener {
        @Override
        public void onStateChanged(int id, TransferState state) {
            if (TransferState.COMPLETED == state) {
                uploadIdHashSet.remove(id);
                if (uploadIdHashSet.isEmpty()) {
                    Message msg=Message.obtain();
                    // Code 600 is the all-uploads-done event that onEvent listens for.
                    msg.what=600;
                    TBusManager.getBus().post(msg);
                }
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

        }

        /**
         * Resetting nowStep stops a later 600 from submitting. Clearing both collections makes the
         * next commit start its uploads from scratch.
         */
        @Override
        public void onError(int id, Exception ex) {
            nowStep = STEP.NO_CLICK;
            uploadIdHashSet.clear();
            uploadedImages.clear();
            nowStep = STEP.NO_CLICK;
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        }
    }


    AmazonS3Manager amazonS3Manager;


    /**
     * Alternative sources for the two ends. calculateSuggestionPrice prefers them when both are
     * set.
     */
    private DataJsonBean mStartDataJsonBean, mEndDataJsonBean;


    public void setStartDataJson(DataJsonBean mStartDataJsonBean) {
        this.mStartDataJsonBean = mStartDataJsonBean;
    }

    public void setEndDataJson(DataJsonBean mEndDataJsonBean) {
        this.mEndDataJsonBean = mEndDataJsonBean;
    }

    /**
     * Codes shorter than 6 characters are ignored. The reply comes back through onSearchResponse.
     */
    public void clickSearch(String tripCarryId) {
        if (tripCarryId.length() < 6)
            return;
        mMailDataSupport.searchTrip(tripCarryId);
    }

    @Override
    public void album() {
        // Android versions before 6.0 grant these permissions at install, so the album opens at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
        } else {
            if (ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
            } else {
                // The album opens later from onRequestPermissionsResult, and only if every
                // permission is granted.
                ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ALBUM);
            }
        }
    }

    /**
     * Path of the file the camera will write. It is set before the camera starts and read back in
     * onActivityResult.
     */
    private String caneraTempPath;

    @Override
    public void canera() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            gotoTakePhoto();
        } else {
            if (ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                gotoTakePhoto();
            } else {
                ActivityCompat.requestPermissions((Activity) display.getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA);
            }
        }
    }

    private void gotoTakePhoto() {
        // Without usable storage, nothing opens and nothing is reported.
        if (SystemUtils.isStorageAvailable()) {
            if (!AndroidDisplay.PHOTO_DIR.exists()) {
                AndroidDisplay.PHOTO_DIR.mkdirs();
            }
            // The file is named after the current time in milliseconds, for example
            // 1700000000000.jpg.
            File out = new File(AndroidDisplay.PHOTO_DIR, System.currentTimeMillis() + ".jpg");
            caneraTempPath = out.getAbsolutePath();
            display.gotoTakePhoto((Activity) display.getContext(), CAMMAR_REQUEST, out);
        }
    }

    /**
     * Submit mode: 1 by default, 2 to apply to a trip, 3 after a successful trip search, 5 when
     * editing a request. onResponse branches on it.
     */
    int flag = 1;

    public void setNote(String note) {
        this.mNote = note;
    }

    public void setEndAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    /**
     * Needs every text field except the suggestion to be non-empty, both ends known from either
     * source, and at least one image. Any exception, such as a null argument, yields false.
     */
    public boolean check(String phone, String price, String expense, String tip_expense, String note, String suggetion_expense) {
        try {
            boolean dataCheck = (note.length() != 0 && phone.length() != 0 && price.length() != 0 && tip_expense.length() != 0 && expense.length() != 0 && (mStartDataJsonBean != null || start_addressBean != null) && (mEndDataJsonBean != null || end_addressBean != null) && (mCallBack.getImages() != null && mCallBack.getImages().size() != 0));
            return dataCheck;
        } catch (Exception e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ALBUM_REQUEST:
                // An album pick arrives as a content URI, which is turned into a file path before
                // it reaches the adapter.
                Uri ALBUM_URI = data.getData();
                String albumPath = SystemUtils.getPathFromUri(display.getContext(), ALBUM_URI);
                mCallBack.addAdapterUri(albumPath);
                break;
            case CAMMAR_REQUEST:
                // The camera returns no path, so the one saved in gotoTakePhoto is used.
                mCallBack.addAdapterUri(caneraTempPath);
                break;
        }
    }

    /**
     * Continues the album or camera action once every requested permission is granted. A denial
     * does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (SystemUtils.isAllGranted(grantResults)) {
                gotoTakePhoto();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (SystemUtils.isAllGranted(grantResults)) {
                display.gotoPhotoAlbum((Activity) display.getContext(), ALBUM_REQUEST);
            }
        }
    }

    private MailDataSupport mMailDataSupport;
    private Trip mNowTrip;
    int mTripId;

    /**
     * Stores the form values, then either submits at once or starts uploads and waits for message
     * 600.
     */
    public void commit(String name, String phone, String address, String note, String price, String expense, boolean mIncludeShopping) {
        this.mNote = note;
        this.mName = name;
        this.mPhone = phone;
        this.mAddress = address;
        try {
            // If either number fails to parse, the old values stay and the loading state is not
            // shown.
            mTotalValue = Double.valueOf(price);
            mSenderPrice = Double.valueOf(expense);
            mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        } catch (Exception e) {
        }
        this.mIncludeShopping = mIncludeShopping;

        // Set before any upload starts, so onEvent accepts the 600 that follows.
        nowStep = STEP.WAITING_FOR_UPLOADING_IMAGE;

        if (mCallBack.getImages() == null || mCallBack.getImages().size() == 0) {
            commmit();
            return;
        }
        if (mCallBack.getImages() != null) {

            boolean noChange = true;
            for (String u : mCallBack.getImages()) {
                // Paths containing "storage" count as local files that still need uploading. Other
                // entries are left as they are.
                if (u.contains("storage")) {
                    noChange = false;
                }
            }

            if (noChange) {
                LogUtils.SetLog("没有照片修改----------" + "" + ">" + noChange);
                commmit();
            } else {
                uploadedImages.clear();
                for (String u : mCallBack.getImages()) {
                    LogUtils.SetLog("lmarsh----------" + "" + ">" + u);
                    if (u.contains("storage")) {
                        beginUpload(UserInfoManager.getInstance().getUserInfo(), u);
                    }
                }
            }
        }
    }

    /**
     * Skips the image when the path or user is null. Otherwise it starts a full-size and a
     * thumbnail transfer and records their URL pair.
     */
    private void beginUpload(UserInfoData userInfoBean, String uri) {
        if (uri == null || userInfoBean == null) {
            return;
        }

        TransferUtility transferUtility = amazonS3Manager.getTransferUtility(display.getContext());

        String phone = "noPhoneNum";
        // Uses "noPhoneNum" when the phone is null, empty or the text "null".
        if (userInfoBean.phone != null && !userInfoBean.phone.equals("") && !userInfoBean.phone.equals("null")) {
            phone = userInfoBean.phone;
        }

        try {
            File file = new File(uri);
            String fileName = file.getName();

            TimeZone tz = TimeZone.getTimeZone("UTC");
            // One Calendar is read for both keys, so the full image and its thumbnail share the
            // same UTC timestamp.
            Calendar cal = Calendar.getInstance(tz);
            SimpleDateFormat cfmt = new SimpleDateFormat("yyyy_MM_dd_HHmmssSSS", Locale.US);
            cfmt.setTimeZone(tz);

            // Key layout is a/id<userId>-<phone>/<timestamp>.<ext>. For user 42 with no phone and
            // photo.jpg, that gives a/id42-noPhoneNum/<timestamp>.jpg. A name without a dot gives
            // lastIndexOf -1, so the whole name becomes the extension.
            String keyForUpload = String.format("%s/id%s-%s/%s.%s",
                    "a",
                    userInfoBean.userId,
                    phone,
                    cfmt.format(cal.getTime()),
                    fileName.substring(fileName.lastIndexOf(".") + 1));

            // The public URL is endpoint/bucket/key, built now, before the upload has finished.
            String mFullUrl = String.format("%s/%s/%s",
                    amazonS3Manager.getS3Client(display.getContext()).getEndpoint(),
                    "carryonexpublicimage",
                    keyForUpload);


            TransferObserver observer = transferUtility.upload("carryonexpublicimage", keyForUpload, file);


            // The id enters the pending set before its listener is attached, so the set already
            // holds it when completion removes it.
            uploadIdHashSet.add(observer.getId());


            observer.setTransferListener(new UploadListener());

            // Same key as the full image, with "_thumbnail" added before the extension.
            String keyForThumbnailUpload = String.format("%s/id%s-%s/%s_thumbnail.%s",
                    "a",
                    userInfoBean.userId,
                    phone,
                    cfmt.format(cal.getTime()),
                    fileName.substring(fileName.lastIndexOf(".") + 1));

            String mThumbnailUrl = String.format("%s/%s/%s",
                    amazonS3Manager.getS3Client(display.getContext()).getEndpoint(),
                    "carryonexpublicimage",
                    keyForThumbnailUpload);

            TransferObserver observer2_the_faster_one = transferUtility.upload(
                    "carryonexpublicimage",
                    keyForThumbnailUpload/* key for thumbnail image */,
                    ImageUtil.getThumbnails(display.getContext(), file));


            uploadIdHashSet.add(observer2_the_faster_one.getId());
            observer2_the_faster_one.setTransferListener(new UploadListener());

            // One pair per local image, in the order the images are listed.
            uploadedImages.add(new ImageBean(mFullUrl, mThumbnailUrl));

            for (ImageBean b : uploadedImages) {
                Log.e("lmarsh", "bean----------" + ">" + b.toString());
            }

        } catch (Exception e) {
            // A failure only logs. Ids added before it stay pending.
            e.printStackTrace();
        }
    }

    /**
     * Set by calculateSuggestionPrice and rounded to two decimals in setExpenseText.
     */
    double suggestPrice;

    public void setExpenseText(String expense) {
        //根据填写报酬与建议报酬的差距显示提示
        try {
            double input = Double.valueOf(expense);
            // Rounding first lets a typed 12.35 match a suggestion of 12.345.
            suggestPrice = Double.parseDouble(String.format(Locale.US, "%.2f", suggestPrice));
            if (input == suggestPrice) {
                mCallBack.showExpenseTip("标准价");
            } else if (suggestPrice == 0) {
                return;
            } else if (input < suggestPrice) {
                // The percentage is truncated. With a suggestion of 20 and an input of 15, (20 −
                // 15) / 20 × 100 = 25, so the tip reads 25% below.
                int i = (int) ((suggestPrice - input) / suggestPrice * 100);
                mCallBack.showExpenseTip(String.format("低于标准价%d%%", i));
            } else {
                int i = (int) ((input - suggestPrice) / suggestPrice * 100);
                mCallBack.showExpenseTip(String.format("高于标准价%d%%", i));
            }

        } catch (Exception e) {
            // Non-numeric input lands here and leaves the tip unchanged.
            e.printStackTrace();
        }
    }

    public void setSuggestPrice() {
        // Shows the raw double, for example 5.0, not two decimals.
        mCallBack.showSuggestionPrice(suggestPrice + "");
    }

    @Override
    public void onSearchResponse(JSONObject object) {
        LogUtils.SetLog("搜索数据--------》" + object.toString());
        try {
            // On success, the found trip becomes the target (flag 3) and replaces the addresses
            // and suggested fee.
            if (object.getInt("status_code") == 200) {
                setflag(3);
                mCallBack.showSuccessTrip();
                mNowTrip = new Trip(object.getJSONObject("data").getJSONObject("trip"));
                mCallBack.showTripCarryId(mNowTrip.getTripCode() + "");
                final Calendar date = Calendar.getInstance();
                // Pickup time is in seconds. The long 1000L keeps the multiplication from
                // overflowing int.
                date.setTime(new Date(mNowTrip.getPickupStartTime() * 1000L));
                // A trip may have no start address. The previous start bean is then kept, and the
                // start label falls back to a fixed text.
                if (mNowTrip.getStartAddress() != null) {
                    start_addressBean = new AdressBean(mNowTrip.getStartAddress().Tojsonobject());
                }
                end_addressBean = new AdressBean(mNowTrip.getEndAddress().Tojsonobject());
                // Recomputed after mNowTrip is set, so the trip's price factor now applies.
                calculateSuggestionPrice("0");
                LogUtils.SetLog("end_addressBean数据--------》" + end_addressBean.toString());
                // Calendar months count from 0, hence the + 1.
                mCallBack.showTripDate(date.get(Calendar.MONTH) + 1 + "月", date.get(Calendar.DAY_OF_MONTH) + "");

                CAAddress addressBean = mNowTrip.getStartAddress();
                String addr = "购物寄件";
                if (addressBean != null) {
                    addr = addressBean.getCity();
                }
                mCallBack.showTripStartAdress(addr);
                mCallBack.showTripEndAdress(mNowTrip.getEndAddress().getCity());
                mCallBack.showTripNote(mNowTrip.getNote());
                mCallBack.showTripHeaderImag(mNowTrip.getCarrierImageUrl());
            } else {
                mCallBack.showErrorTrip();
            }
        } catch (JSONException e) {
            // Malformed JSON is reported the same way as a non-200 status.
            mCallBack.showErrorTrip();
        }
    }

    public void setflag(int flag) {
        this.flag = flag;
    }

    @Override
    public void cancel() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Moves from NO_CLICK to WAITING_FOR_UPLOADING_IMAGE in commit, then to
     * WAITING_FOR_WEBSITE_API_CALL_RESPONSE in commmit. onError returns it to NO_CLICK.
     */
    private STEP nowStep = STEP.NO_CLICK;

    private String mNote;
    private double mTotalValue;
    private double mSenderPrice;
    private boolean mIncludeShopping;
    /**
     * Never assigned in this class, so postMail always receives 0.
     */
    private int mType;

    /**
     * A success needs non-null "data" and status_code 200. Anything else, including a parse
     * exception, shows the error state.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            LogUtils.SetLog(response.toString());
            if (response == null) {
                mCallBack.onStateChanged(BaseCallBack.State.Error);
                return;
            }

            if (response.isNull("data")) {
                mCallBack.onStateChanged(BaseCallBack.State.Error);
                return;
            }

            if (response.getInt("status_code") == 200) {

                CARequest mCARequest = new CARequest(response.getJSONObject("data").getJSONObject("request"));

                // Mode 3 opens sender info for the new request, mode 2 applies the new request to
                // mTripId, and any other mode shows the success screen.
                if (flag == 3) {
                    display.gotoSenderInfoActivity(mCARequest.getId() + "", null);
                } else if (flag == 2) {
                    mTripCenterDataSupport.apply(false, mCARequest.getId(), mTripId);
                } else {
                    mCallBack.onStateChanged(BaseCallBack.State.Success);
                    display.gotoPostMailSuccessActivity(mCARequest);
                }
                finishActivity();
                Message msg = Message.obtain();
                // Announces the finished submit on the bus with code 998.
                msg.what = 998;
                TBusManager.getBus().post(msg);
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Error);
            }
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        }
    }

    /** This form never adds or deletes images on the server by id, so these replies update nothing. */
    @Override
    public void AddImgResponse(JSONObject mJsonObject) {
    }

    @Override
    public void DelImgResponse(JSONObject mJsonObject) {
    }

    @Override
    public void netError(int... errorCode) {

    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            // 所有图片上传完成
            case 600:
                // commmit moves the step forward, so a repeated 600 does not submit twice.
                if (nowStep == STEP.WAITING_FOR_UPLOADING_IMAGE) {
                    commmit();
                }
                break;
            default:
                break;
        }
    }

    private void commmit() {
        try {
            LogUtils.SetLog("请求数据----->" + "0000");
            // Set before the request so that a late 600 cannot submit again.
            nowStep = STEP.WAITING_FOR_WEBSITE_API_CALL_RESPONSE;
            int tripId = 0;
            if (mNowTrip != null) {
                tripId = mNowTrip.getId();
            }
            mCallBack.showSubmitting();
            LogUtils.SetLog("请求数据----->" + "8888");
            // The trip id is sent only when it is positive. Otherwise null is passed. The old form has
            // no billing type or transit fee, so both go as 0.
            mMailDataSupport.postMail(requestid, start_addressBean, end_addressBean, mStartDataJsonBean, mEndDataJsonBean, mNote, mTotalValue, mSenderPrice, suggestPrice, mIncludeShopping, mType, uploadedImages, tripId > 0 ? tripId + "" : null, mPhone, mAddress, mName, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.SetLog("请求数据e2----->" + e.toString());
        }
    }

    /**
     * Submit progress used to guard against duplicate submits.
     */
    public enum STEP {
        NO_CLICK,
        WAITING_FOR_UPLOADING_IMAGE,
        WAITING_FOR_WEBSITE_API_CALL_RESPONSE
    }

    TripCenterDataSupport mTripCenterDataSupport;

    //计算建议报酬价格
    public void calculateSuggestionPrice(String totalValue) {
        //get factor a and b from config api
        if (ConfigManager.getConfigManager().getConfigData() == null || (mStartDataJsonBean == null || mEndDataJsonBean == null) && (start_addressBean == null || end_addressBean == null)) {
            // Leaves suggestPrice unchanged when config data is missing or neither source gives
            // both ends.
            return;
        }

        double factorA = 0, factorB = 0;

        LocationManager.LOCATION_RELATIONSHIP relationship = null;

        // The DataJsonBean pair wins over the address beans when both pairs are complete.
        if (mStartDataJsonBean != null && mEndDataJsonBean != null) {
            relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(
                    mStartDataJsonBean.cityCode,
                    mEndDataJsonBean.cityCode,
                    mStartDataJsonBean.countryCode,
                    mEndDataJsonBean.countryCode);
        } else if (start_addressBean != null && end_addressBean != null) {
            relationship = LocationManager.getLocationRelationshipBetweenTwoLocation(
                    start_addressBean.city_code,
                    end_addressBean.city_code,
                    start_addressBean.country_code,
                    end_addressBean.country_code
            );
        }


        // Picks the factor pair for international, domestic or same-city routes. Other values keep
        // both factors at 0.
        switch (relationship) {
            case INTERNATIONAL:
                factorA = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getA();
                factorB = ConfigManager.getConfigManager().getConfigData().getIntlPrice().getB();
                break;
            case DOMESTIC:
                factorA = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getA();
                factorB = ConfigManager.getConfigManager().getConfigData().getDomesticPrice().getB();
                break;
            case SAME_CITY:
                factorA = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getA();
                factorB = ConfigManager.getConfigManager().getConfigData().getSameCityPrice().getB();
                break;
        }

        double iTotalValue = 0;
        try {
            // A non-numeric total keeps 0 and leaves mTotalValue unchanged. A valid one also
            // becomes the value that commmit sends.
            iTotalValue = Double.parseDouble(totalValue);
            mTotalValue = iTotalValue;
        } catch (Exception e) {
            LogUtils.SetLog("-------->" + e.toString());
        }
        // For example, a total of 100 with A = 0.1 and B = 5 gives 15.
        double price = iTotalValue * factorA + factorB;

        // Scaled by the searched trip's factor, or by 1 when there is none. In the example, a
        // factor of 1.2 turns 15 into 18.00.
        suggestPrice = price * (mNowTrip == null || mNowTrip.getPriceFactor() == null ? 1.00 : mNowTrip.getPriceFactor());

        mCallBack.showSuggestionPrice(String.format("%.2f", suggestPrice));
    }


}
