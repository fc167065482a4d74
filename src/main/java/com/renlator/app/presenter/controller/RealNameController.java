/*
 * Drives real-name verification: it captures ID card sides or a passport through the camera, reads
 * them by OCR, uploads the accepted images and submits the recognised fields. chooseImageSource
 * opens a camera only after the OCR access token is ready, and handleActivityResult passes the
 * photo to ID card or passport recognition. Only validated results fill cardImagePaths,
 * frontResult, backResult or passportPath. startUpload sends those files to OSS, while
 * pendingUploadKeys counts what is still in flight and uploadedUrls keeps the addresses in upload
 * order. When the last upload succeeds the controller posts event 2861, which its own onEvent
 * receives, and onEvent calls submitRealName only while step still says images are uploading.
 */
package com.renlator.app.presenter.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.datasupport.RecognizeService;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.RealNameRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.IdCardCallBack;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ImageFileUtils;
import com.renlator.app.presenter.utils.Logger;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */

public class RealNameController extends BasePresenter<IdCardCallBack> {

    /**
     * Request code that handleActivityResult matches to treat a result as an ID card photo;
     * REQUEST_PASSPORT plays the same role for the passport.
     */
    public static final int REQUEST_ID_CARD = 102;

    public static final int REQUEST_PASSPORT = 125;

    /**
     * Set only by a successful token callback. While false, chooseImageSource starts token setup
     * instead of opening a camera.
     */
    private boolean accessTokenReady = false;

    /**
     * Index 0 holds the front photo path and index 1 the back; each is written only after that
     * side passes the field checks.
     */
    String[] cardImagePaths = new String[2];

    String passportPath;

    /**
     * 1 means ID card; startUpload and submitRealName treat every other value as passport.
     */
    int realNameType;

    IDCardResult frontResult;

    IDCardResult backResult;

    PersonalDataSupport personalDataSupport;

    /**
     * Gates submission: startUpload sets it to waiting, an upload failure resets it to NO_CLICK,
     * and onEvent submits only in the waiting state. This way a late success arriving after a
     * failure cannot trigger a submit.
     */
    private NewConstants.STEP step = NewConstants.STEP.NO_CLICK;

    // 待上传(正在上传)的图片的key
    private Set<String> pendingUploadKeys = new HashSet<>();

    // 上传完成的图片url
    private List<String> uploadedUrls = new ArrayList<>();


    private OSSManager.OssUploadListener ossUploadListener = new OSSManager.OssUploadListener() {

        @Override
        public void onSuccess(final String key, final String url) {

            pendingUploadKeys.remove(key);
            // Event 2861 is posted once the set empties, meaning the last in-flight upload
            // finished; for an ID card that is after both keys have been removed.
            if (pendingUploadKeys.isEmpty()) {
                Message message = Message.obtain();
                message.what = 2861;
                AppEventBus.getInstance().post(message);
                view.onStateChanged(BaseCallBack.State.Success);
            }
        }

        @Override
        public void onFailure() {
            // Any single failure abandons the whole batch: URLs and pending keys are dropped so a
            // later startUpload begins from empty lists.
            step = NewConstants.STEP.NO_CLICK;
            uploadedUrls.clear();
            pendingUploadKeys.clear();
            view.onStateChanged(BaseCallBack.State.Error);
        }
    };

    private void uploadImage(File file) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        if (!file.exists()) {
            AppUtils. showShortTip(getString2(R.string.tip_tupian));
            view.onStateChanged(BaseCallBack.State.Success);
            return;
        }

        File f = file;
        // Keeps only the text after the last dot as the extension, e.g. "card.jpg" gives "jpg". A
        // name without a dot gives lastIndexOf -1, so the whole name is passed.
        String fileName = AppUtils.buildUploadFileName(f.getName().substring(f.getName().lastIndexOf(".") + 1));
        String pathName = f.getAbsolutePath();
        String key = OSSManager.uploadFile(fileName, pathName, ossUploadListener);
        pendingUploadKeys.add(key);
        // The URL is built from the fixed CDN base and the key, and it is added when the upload
        // starts rather than on success. So uploadedUrls follows call order: front at 0, back at
        // 1.
        String url = String.format("%s/%s", "https://cdn.courier.example", key);
        Logger.logMessage("url---------->" + url);
        uploadedUrls.add(url);
    }

    /**
     * A null word, or one whose text AppUtils.isValidString rejects, counts as missing.
     */
    public boolean isValidWord(Word word) {
        if (word == null) {
            return false;
        }
        return AppUtils.isValidString(word.getWords());
    }


    private void initOcrAccessToken() {
        OCR.getInstance(display.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The token value is not kept; only the ready flag matters to the rest of the
                // class.
                accessToken.getAccessToken();
                accessTokenReady = true;
            }

            @Override
            public void onError(OCRError error) {
                // On error the flag stays false, so the next chooseImageSource call tries setup
                // again.
                error.printStackTrace();
            }

        }, RenlaTorApplication.getInstance());
    }


    private void recognizeIdCard(final String idCardSide, final String packagePath) {
        try {
            IDCardParams param = new IDCardParams();
            param.setImageFile(new File(packagePath));
            // 设置身份证正反面
            param.setIdCardSide(idCardSide);
            // 设置方向检测
            param.setDetectDirection(true);
            // 设置图像参数压缩质量0-100
            param.setImageQuality(20);
            OCR.getInstance(display.getContext()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
                @Override
                public void onResult(IDCardResult result) {
                    if (result != null) {
                        // The loading state ends before the fields are checked, so a rejected
                        // photo leaves the view idle with only the retake tip.
                        view.onStateChanged(BaseCallBack.State.Success);
                        if ("front".equals(idCardSide)) {
                            // The front is accepted only when all six fields (address, number,
                            // birthday, name, gender, ethnic group) were read. Otherwise the
                            // previous front path and result stay as they were.
                            if (!isValidWord(result.getAddress()) || !isValidWord(result.getIdNumber()) || !isValidWord(result.getBirthday()) || !isValidWord(result.getName()) || !isValidWord(result.getGender()) || !isValidWord(result.getEthnic())) {
                                AppUtils.showShortTip("请重新拍摄身份证正面");
                                return;
                            }
                            cardImagePaths[0] = packagePath;
                            view.showFrontIdResult(packagePath, result);
                            frontResult = result;
                        } else if ("back".equals(idCardSide)) {
                            if (!isValidWord(result.getSignDate()) || !isValidWord(result.getExpiryDate()) || !isValidWord(result.getIssueAuthority())) {
                                AppUtils.showShortTip("请重新拍摄身份证反面");
                                return;
                            }
                            cardImagePaths[1] = packagePath;
                            view.showBackIdResult(packagePath, result);
                            backResult = result;
                        }

                    } else {
                        view.onStateChanged(BaseCallBack.State.Error);
                    }
                }

                @Override
                public void onError(OCRError ocrError) {
                    view.onStateChanged(BaseCallBack.State.Error);
                }
            });

        } catch (Exception e) {
            // Failures while building the parameters or starting recognition end the loading state
            // as an error.
            e.printStackTrace();
            view.onStateChanged(BaseCallBack.State.Error);
            Log.e("e----------->", e.toString());
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void attachView(IdCardCallBack real_nameCallBack) {
        super.attachView(real_nameCallBack);
        //初始化网络数据
        personalDataSupport = new PersonalDataSupport()
                .addObserver("REALNAME", new Observer() {

                    @Override
                    public void onDataChange(BaseResponse response) {
                        if (response == null) {
                            return;
                        }
                        // Status 0 posts event 4582 and asks the view to retry; any other status
                        // is ignored here.
                        if (response.status == 0) {
                            Message msg = Message.obtain();
                            msg.what = 4582;
                            AppEventBus.getInstance().post(msg);
                            view.onRetry();
                        }
                    }
                });
    }

    public void startUpload(int type) {
        realNameType = type;
        // step and uploadedUrls are reset before the checks, so a call with a missing ID card side
        // returns having cleared earlier URLs but started nothing.
        step = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;
        uploadedUrls.clear();
        if (type == 1) {
            if (cardImagePaths == null || cardImagePaths.length != 2) {
                return;
            }
            if (cardImagePaths[0] == null || cardImagePaths[1] == null) {
                return;
            }
            // Uploads front then back, which fixes the index order submitRealName reads.
            for (String imagePath : cardImagePaths) {
                uploadImage(new File(imagePath));
            }
        } else {
            if (passportPath != null) {
                uploadImage(new File(passportPath));
            }
        }
    }

    public void showPrivacy() {
        NewConstants newConstants = new NewConstants();
        display.openBrowser(newConstants.PRIVACY);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 2861:
                if (step == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
                    submitRealName();
                }
                break;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ID_CARD && resultCode == Activity.RESULT_OK && data != null) {
            view.onStateChanged(BaseCallBack.State.Lodding);
            String contentType = data.getStringExtra("contentType");
            // contentType names the side captured. An empty or unknown value starts no recognition
            // and leaves the loading state showing.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // The front photo is read from image file slot 1, the back from slot 2 and the
                    // passport from slot 3, as given to ImageFileUtils.getImageFile.
                    recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, ImageFileUtils.getImageFile(display.getContext(), 1).getAbsolutePath());
                } else if ("IDCardBack".equals(contentType)) {
                    recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, ImageFileUtils.getImageFile(display.getContext(), 2).getAbsolutePath());
                }
            }
        } else if (requestCode == REQUEST_PASSPORT && resultCode == Activity.RESULT_OK) {
            RecognizeService.recPassport(display.getContext(),
                    ImageFileUtils.getImageFile(display.getContext(), 3).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            Logger.logMessage("-------->" + result);
                            try {
                                // The text is parsed before the validity check, so malformed JSON
                                // goes to the catch. getString also throws when log_id or
                                // words_result is absent, giving the same retake tip.
                                JSONObject jsonObject = new JSONObject(result);
                                if (AppUtils.isValidString(result)) {
                                    if (jsonObject.getString("log_id") == null || jsonObject.getString("words_result") == null) {
                                        AppUtils.showShortTip("请重新拍摄护照");
                                        return;
                                    }
                                    // Only a readable passport result stores the path that
                                    // startUpload later sends.
                                    passportPath = ImageFileUtils.getImageFile(display.getContext(),
                                            3).getAbsolutePath();
                                    view.showPassportImage(ImageFileUtils.getImageFile(display.getContext(),
                                            3).getAbsolutePath());


                                } else {
                                    AppUtils.showShortTip("请重新拍摄护照");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.logMessage("E--------->" + e.toString());
                                AppUtils.showShortTip("请重新拍摄护照");
                            }

                        }
                    });
        }
    }

    /**
     * 提交实名认证
     */
    public void submitRealName() {
        RealNameRequest request = new RealNameRequest();
        if (realNameType == 1) {
            // Both frontResult and backResult must already be set. Concatenating with "" stores
            // each Word's string form, so a null field becomes the text "null".
            request.idcard = "" + frontResult.getIdNumber();
            request.name = "" + frontResult.getName();
            request.address = "" + frontResult.getAddress();
            request.sex = "" + frontResult.getGender();
            request.nation = "" + frontResult.getEthnic();
            request.birthday = "" + frontResult.getBirthday();
            request.signDate = "" + backResult.getSignDate();
            request.expireDate = "" + backResult.getExpiryDate();
            request.authOrgan = "" + backResult.getIssueAuthority();
            request.backUrl = uploadedUrls.get(1);
            request.frontUrl = uploadedUrls.get(0);
            request.type = 1;
        } else {
            request.type = 2;
            request.frontUrl = uploadedUrls.get(0);
        }
        personalDataSupport.postrealnamecert(request);
    }

    public void chooseImageSource(int packageType) {
        // Without a token the camera is not opened; the caller must ask again after setup
        // succeeds.
        if (!accessTokenReady) {
            initOcrAccessToken();
            return;
        }
        if (packageType == 1) {
            display.openIdCardFrontCamera();
        } else if (packageType == 2) {
            display.openIdCardBackCamera();
        } else {
            display.openPassportCamera();
        }
    }

    public void handleAuthState(int state, int authType) {
        // States 0 and 2 start token setup, states 2 and 3 show the scan status, and other states
        // do nothing.
        switch (state) {
            case 0:
                // 初始化 OCR 访问令牌
                initOcrAccessToken();
                break;
            case 2:
                view.showScanStatus(state);
                initOcrAccessToken();
                break;
            case 3:
                view.showScanStatus(state);
                break;

        }
    }

}
