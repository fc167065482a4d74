/*
 * Backs the screen where a user fills in a package-delivery request. The request lives in one
 * SenderDTO: the setters and input methods fill it, showSenderInfo draws it on the view, and
 * calculateSuggestPrice prices it from the fee config and the distance between the two stored
 * address ids. submit compresses the local photos, uploads them through OSSManager, and waits for
 * event 600 before posting the request through RequestDataSupport. The observers built in
 * attachView handle the reply: they either bind the request to a trip, refresh an edit, open a
 * private chat or open the match page, and then remove the draft. attachView must run before
 * submit or loadTripInfo, and initSender or loadTripInfo before any method that reads sender.
 */
package com.renlator.app.presenter.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.PostBackDataSupport;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.AddressCallBack2;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.presenter.manager.OSSManager;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.files.StreamUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.filter.GifSizeFilter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.utils.SystemUtils;
import com.synofen.xlib.image.ImageCompressor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zxy.tiny.callback.FileCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.List;
import java.util.Set;

/**
 * 完善包裹信息
 */
public class PostRequestPresenter extends
        BasePresenter<AddressCallBack2> implements PhotoPickPopup.PhotoPickListener {
    /**
     * Holds the SenderDTO handed to initSender; in that case sender refers to the same object.
     */
    SenderDTO originalSender;
    /**
     * Request code for the camera-and-storage permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code for the storage permission prompt opened from the album path.
     */
    private static final int ALBUM_PERMISSION_REQUEST_CODE = 1;

    /**
     * Passed to the picker's forResult and matched in onActivityResult to receive the picked
     * images.
     */
    private static final int ALBUM_PICK_REQUEST_CODE = 23;
    private static final int NONE = 0;
    private static final int SINGLE = 1;
    /**
     * Id of a newly posted request that is still waiting for its trip binding; handleApplyResponse
     * reads it after apply replies.
     */
    long requestId;

    /**
     * Set in openCameraForPhoto before the capture starts and read back in onActivityResult case
     * 1.
     */
    private String photoPath;//存放拍摄的照片
    private String conversationTitle;
    private String targetId;
    private String portraitUri;


    /**
     * The draft being edited; it stays null until initSender or loadTripInfo runs.
     */
    protected SenderDTO sender;
    /**
     * Local paths whose compression callback has not fired yet; uploads begin only once it is
     * empty.
     */
    private Set<String> pendingCompressPaths = new HashSet<>();
    /**
     * Keys returned by OSSManager.uploadFile that are not yet confirmed; when the last one is
     * removed, message 600 starts the post.
     */
    private Set<String> pendingUploadKeys = new HashSet<>();
    private RequestDataSupport requestDataSupport;
    private TripDataSupport tripDataSupport;
    private Set<Integer> selectedIndexes = new HashSet<>();
    /**
     * Gates onEvent so that message 600 triggers submitRequest only while a submit is waiting for
     * its images; an upload failure resets it to NO_CLICK.
     */
    private NewConstants.STEP uploadStep = NewConstants.STEP.NO_CLICK;

    /**
     * Forwards the caller's request code unchanged to the display.
     */
    public void openBandClassification(int DELIVERY_ADDRESS_REQUEST) {
        display.openBandClassification(DELIVERY_ADDRESS_REQUEST);
    }
    /**
     * ImageBeans sent with the request: one per uploaded file, followed by the sender's existing
     * requestImages.
     */
    private List<ImageBean> uploadedImages = new ArrayList<>();
    /**
     * Blocks a second submit; it is cleared by the post reply, by an upload failure, or by
     * resetSubmitting.
     */
    boolean submitting = false;

    public void openUrl(String url) {
        display.openBrowserFrom(url, true);
    }

    /**
     * Requires the display context to be an Activity, or the cast throws.
     */
    public void closePage() {
        ((Activity) display.getContext()).finish();
    }

    /**
     * Results other than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1 is the request code openCameraForPhoto passes to captureToFile, so photoPath
                // already names the captured file.
                case 1:
                    view.addPhoto(photoPath);
                    break;
                case ALBUM_PICK_REQUEST_CODE:
                    final List<String> imageItems;
                    // From Android 10 the picker returns content Uris, so each one is copied to a
                    // file and later steps get plain paths; two picks at time T become T_0.jpg and
                    // T_1.jpg in OSSManager.PHOTO_DIR.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        final List<Uri> imageItemsUrl = Matisse.obtainResult(data);
                        imageItems = new ArrayList<>();
                        for (int i = 0; i < imageItemsUrl.size(); i++) {
                            File imageFile = new File(OSSManager.PHOTO_DIR, System.currentTimeMillis() + "_" + i + ".jpg");
                            StreamUtils.copyUriToFile(imageItemsUrl.get(i), imageFile.getAbsolutePath());
                            imageItems.add(imageFile.getAbsolutePath());
                        }
                        view.addPhotos(imageItems);
                    } else {
                        imageItems = Matisse.obtainPathResult(data);
                        view.addPhotos(imageItems);
                    }
                    break;
            }
        }
    }

    /**
     * A denied permission does nothing; only a full grant continues to the camera or the picker.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (SystemUtils.isAllGranted(grantResults)) {
                openCameraForPhoto();
            }
        } else if (requestCode == ALBUM_PERMISSION_REQUEST_CODE) {
            if (SystemUtils.isAllGranted(grantResults)) {
                // Allows at most 6 photos in total: with 4 already added, maxSelectable is 2.
                Matisse.from((Activity) display.getContext())
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .maxSelectable(6 - view.getPhotoCount())
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(ALBUM_PICK_REQUEST_CODE);
            }
        }
    }

    /**
     * Writes the capture into AppNavigator.PHOTO_DIR, creating the folder if needed, under a
     * millisecond-timestamp name; nothing happens when storage is unavailable.
     */
    private void openCameraForPhoto() {
        if (SystemUtils.isStorageAvailable()) {
            File photoDir = AppNavigator.PHOTO_DIR;
            if (!photoDir.exists()) {
                photoDir.mkdirs();
            }
            File captureFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
            photoPath = captureFile.getAbsolutePath();
            display.captureToFile((Activity) display.getContext(), 1, captureFile);
        }
    }

    /**
     * Stops at the first missing address and shows hint 1 or 2, leaving sender untouched;
     * otherwise it copies every input field into sender.
     */
    public void fillSenderFromInput(String mNote, ArrayList<String> imglist, double price, double reward, boolean ischeck, String weight) {
        if (sender.startAddressId == 0) {// 未选择始发地
            view.showMissingAddress(1);
            return;
        }
        if (sender.endAddressId == 0) {// 未选择终点地
            view.showMissingAddress(2);
            return;
        }
        // Weight changes only for a valid string; text that is not a number makes parseDouble
        // throw to the caller.
        if (AppUtils.isValidString(weight)) {
            sender.weight = Double.parseDouble(weight);
        }
        Gson gson = RenlaTorApplication.getInstance().getGson();
        sender.setMark(mNote);
        // The list kept in imageList is read by submit, and the JSON copy in images is what
        // showSenderInfo parses; a null list keeps the previous images.
        if (imglist != null) {
            this.sender.imageList = imglist;
            sender.setImages(gson.toJson(imglist));
        }

        sender.setPrice(price);
        sender.setDate(new Date());
        this.sender.reward = reward;
        this.sender.incloud = ischeck;
    }


    /**
     * These values are read in the post-request observer, which opens a private conversation
     * instead of the match page.
     */
    public void setConversationInfo(boolean /* 是否从私聊进入 */isConversation, String title, String targetId/* 私聊对方的id */, String portraitUri) {
        this.isConversation = isConversation;
        this.conversationTitle = title;
        this.targetId = targetId;
        this.portraitUri = portraitUri;
    }
    private boolean isConversation = false;


    /**
     * Only the id is kept, narrowed from long to int.
     */
    public void setEndAddress(long pos, String cityCode) {
        sender.endAddressId = (int) pos;
    }

    int homePage = 0;

    /**
     * A non-null s is edited in place and drawn at once; null starts an empty SenderDTO.
     */
    public void initSender(SenderDTO s, boolean isEdit, int ishomepage) {
        homePage = ishomepage;
        if (s != null) {
            originalSender = s;
            sender = s;
            showSenderInfo();
        } else {
            sender = new SenderDTO();
        }
    }


    /**
     * A positive tripId ignores s and fills sender asynchronously from the trip.
     */
    public void initSenderOrTrip(SenderDTO s, boolean isEdit, int ishomepagem, Long tripId) {
        if (tripId != null && tripId > 0) {
            // 该请求需要从主页进入，并且需要tripId
            loadTripInfo(tripId);
        } else {
            initSender(s, isEdit, ishomepagem);
        }
    }

    public void loadTripInfo(Long t) {
        // Starts from an empty sender; the TripDataSupport TAG_INFO observer fills in the
        // addresses and the trip link when the reply arrives.
        sender = new SenderDTO();
        tripDataSupport.getTripInfo(t);
    }

    public void setStartAddress(long pos, String cityCode) {
        sender.startAddressId = (int) pos;
    }


    /**
     * Images are parsed from the JSON string, and the literal text "null" counts as none; the
     * ORDEREDIT flag is passed so the view knows the images belong to an edited order.
     */
    public void showSenderInfo() {
        if (!TextUtils.isEmpty(sender.mark)) {
            view.showNote(sender.mark);
        }
        if (!TextUtils.isEmpty(sender.getImages()) && !sender.getImages().equals("null")) {
            try {
                Gson gson = RenlaTorApplication.getInstance().getGson();
                List<String> studentsList = gson.fromJson(sender.images,
                        new TypeToken<List<String>>() {
                        }.getType());
                view.showImages(studentsList, sender.flag == SenderDTO.FLAG.ORDEREDIT.getValue() ? true : false);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logMessage(e.toString());
            }
        }
        view.showRewardHint(String.format("%.2f", sender.suggestPrice));
        view.setSuggestedPrice(String.format("%.2f", sender.suggestPrice));
        view.setPriceIncluded(sender.incloud, true);
        // When the goods price is included, the total shows price plus reward, for example 50.0 +
        // 8.0 gives "58.0". Otherwise it shows the reward alone.
        if (sender.incloud) {
            view.showTotal((sender.price + sender.reward) + "");
        } else {
            view.showTotal(sender.reward + "");
        }
        view.showWeight(sender.weight);

        // 始发地
        try {
            // Addresses are shown as their numeric ids, so an unset address shows "0".
            String place = sender.startAddressId + "";
            view.showStartAddress(place);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("8------->" + e.toString());
        }
        // 终点地
        try {
            String place = sender.endAddressId + "";
            view.showEndAddress(place);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("9------->" + e.toString());
        }
        // Price appears only when positive, so an empty field stays empty for 0.
        if (sender.price > 0) {
            view.showPrice(String.format("%.2f", sender.price));
        }
        // A positive reward that differs from the suggestion is shown as it is; otherwise the
        // suggestion is shown, so reward 0 with suggestion 23 shows "23.00".
        if (sender.reward != sender.suggestPrice && sender.reward > 0) {
            view.showReward(String.format("%.2f", sender.reward));
        } else {
            view.showReward(String.format("%.2f", sender.suggestPrice));
        }
        view.updatePriceEditable();
    }



    public void resetSubmitting() {
        submitting = false;
    }

    /**
     * Status 0 opens the match page for the stored requestId and fetches its info; the TAG_INFO
     * observer then sends the trip message.
     */
    private void handleApplyResponse(BaseResponse response) {
        if (response != null) {
            if (response.status == 0) {
                display.openRequestMatchWithBind(requestId, 1, true);
                requestDataSupport.getInfo(requestId);
            }
        }
    }


    /**
     * Builds both data supports and their observers; submit, loadTripInfo and handleApplyResponse
     * use these instances.
     */
    @Override
    public void attachView(AddressCallBack2 PostMailCallBack) {
        super.attachView(PostMailCallBack);
        requestDataSupport = new RequestDataSupport().addObserver("TAG_PUT_REQUEST", new Observer<Long>() {
            @Override
            public void onDataChange(BaseResponse<Long> response) {
                try {
                    // Cleared first, so the user can submit again whether the post worked or not.
                    submitting = false;
                    // A missing response or missing id means the post failed.
                    if (response == null || response.data == null) {
                        // 提交失败
                        view.onStateChanged(BaseCallBack.State.Error);
                        return;
                    }
                    view.onStateChanged(BaseCallBack.State.Success);
                    // state 0 additionally reports postback "3".
                    if (response.state == 0) {
                        new PostBackDataSupport().PostBack(RenlaTorApplication.getInstance(), "3");
                    }
                    // A request posted for a trip is bound to it through apply. Edits post 8866,
                    // and the other requests open either the private chat or the match page.
                    if (sender.flag == SenderDTO.FLAG.HOME.getValue() && sender.tripId != null) {
                        // 主页发送该请求， 需要完成绑定操作
                        requestId = response.data;
                        // requestId is stored because the apply reply carries only a status.
                        requestDataSupport.apply(response.data, sender.tripId);
                    } else if (sender.flag == SenderDTO.FLAG.ORDEREDIT.getValue()) {
                        Message message = Message.obtain();
                        message.what = 8866;
                        AppEventBus.getDefault().post(message);
                        view.onRetry();
                    } else {
                        if (isConversation) {
                            //从私聊发送捎带需要
                            if (display.getContext() != null) {
                                view.onRetry();
                                Bundle bundle = new Bundle();
                                bundle.putString("portraitUri", portraitUri);
                                bundle.putBoolean("isConversation", isConversation);
                                bundle.putLong("bandFindingId", response.data);
                                RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE, targetId, conversationTitle, bundle);
                            }
                        } else {
                            // 打开捎带页面
                            display.openRequestMatchWithBind(response.data, 1, true);
                            view.onRetry();
                        }
                    }
                    // Every successful branch then posts four message codes for other listeners
                    // before the draft is deleted.
                    Message message = Message.obtain();
                    message.what = 5882;
                    AppEventBus.getDefault().post(message);

                    Message message1 = Message.obtain();
                    message1.what = 998;
                    AppEventBus.getDefault().post(message1);

                    Message message3 = Message.obtain();
                    message3.what = 4582;
                    AppEventBus.getDefault().post(message3);

                    Message message2 = Message.obtain();
                    message2.what = 8562;
                    AppEventBus.getDefault().post(message2);


                    //发送成功后删除草稿
                    removeDraftSender();
                } catch (Exception e) {
                    submitting = false;
                    view.onStateChanged(BaseCallBack.State.Error);
                }
            }
        }).addObserver("TAG_APPLY", this::handleApplyResponse)
                .addObserver("TAG_INFO", new Observer<RequestDto>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestDto> response) {
                        // Status 0 sends the trip message with code 201 and the sender's tripId;
                        // onRetry runs whenever data is present.
                        if (response != null && response.data != null) {
                            if (response.status == 0) {
                                ChatMessageSender.sendTripMessageToUser(response.data,
                                        null, 0L, 201, sender.tripId);
                            }
                            view.onRetry();
                        }
                    }
                });

        tripDataSupport = new TripDataSupport().addObserver("TAG_INFO", new Observer<TripDto>() {
            @Override
            public void onDataChange(BaseResponse<TripDto> response) {
                // Copies the trip's addresses and id and sets the HOME flag, which sends the later
                // post reply into the apply branch.
                if (response != null) {
                    try {
                        if (response.data != null) {
                            sender.startAddressId = response.data.startAddressId;
                            sender.endAddressId = response.data.endAddressId;
                            sender.flag = SenderDTO.FLAG.HOME.getValue();
                            sender.tripId = response.data.id;
                            sender.status = 1;
                            showSenderInfo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * A database failure is only printed; message 1111 is posted either way.
     */
    private void removeDraftSender() {
        try {
            DbManager.removeSender(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Message message = Message.obtain();
        message.what = 1111;
        AppEventBus.getDefault().post(message);
    }

    /**
     * Converts degrees to radians before the sine; it is used for latitudes as well as longitudes.
     */
    public double sinDegrees(Double longitude) {
        return Math.sin(Math.toRadians(longitude));
    }

    public double cosDegrees(Double longitude) {
        return Math.cos(Math.toRadians(longitude));
    }

    /**
     * Suggested price = basePrice + unitPrice * totalValue + distance * ratioPrice * amount.
     * Example: base 10, unit 0.05, value 100, distance 0.2, ratio 20, amount 2 gives 10 + 5 + 8 =
     * 23. Nothing is computed without config or without both addresses.
     */
    public void calculateSuggestPrice(double totalValue, String amount, boolean isdaimai) {
        // Amount defaults to 1 and is never below 1: "0.5" becomes 1, and blank stays 1.
        double calAmount = 1;
        if (AppUtils.isValidString(amount)) {
            calAmount = Double.parseDouble(amount);
            if (calAmount < 1) {
                calAmount = 1;
            }
        }
        // Without fee config, both addresses set and both found in the address map, no price is
        // computed and the old suggestion stays.
        if (ConfigManager.getConfigManager().getConfigData() != null) {
            if (ConfigManager.getConfigManager().getConfigData().getFee() != null) {
                double baseKmFee1 = ConfigManager.getConfigManager().getConfigData().getFee().unitPrice;
                if (sender.startAddressId != 0 && sender.endAddressId != 0) {
                    AddressData address1 = AddressManager.getInstance().getAddressMapById().get(sender.startAddressId);
                    AddressData address2 = AddressManager.getInstance().getAddressMapById().get(sender.endAddressId);
                    if (address1 != null && address2 != null) {
                        double lon1 = address1.longitude;
                        double lon2 = address2.longitude;
                        double lat1 = address1.latitude;
                        double lat2 = address2.latitude;
                        int baseFee = ConfigManager.getConfigManager().getConfigData().getFee().getBasePrice();
                        int extra = ConfigManager.getConfigManager().getConfigData().getFee().getRatioPrice();
                        // Spherical law of cosines: the central angle in radians is multiplied by
                        // 0.6371. min(1.0) keeps acos defined when rounding pushes the sum just
                        // above 1. Two points 90 degrees apart give pi/2 times 0.6371, about
                        // 1.0007.
                        double distance = Math.acos(Math.min(1.0, sinDegrees(lat1) * sinDegrees(lat2) + cosDegrees(lat1) * cosDegrees(lat2) * cosDegrees(lon1 - lon2))) * 0.6371;
                        // Identical points give 0, which is replaced by 0.2 so the distance term
                        // still adds to the price.
                        if (distance == 0) {
                            distance = 0.2;
                        }

                        double price = baseFee + baseKmFee1 * totalValue  + distance * extra * calAmount;
                        // Stored on sender because submitRequest sends it as the suggested price.
                        sender.suggestPrice = price;
                        view.showSuggestedPrice(String.format("%.2f", price));

                    }
                }
            }
        }
    }

    /**
     * Rounds to two decimals through text; Locale.US keeps a dot decimal point so parseDouble
     * accepts it, and 3.14159 becomes 3.14.
     */
    public void setTotalValue(double totalValue) {
        try {
            sender.totalValue = Double.parseDouble(String.format(Locale.US, "%.2f", totalValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when the start is missing, 2 when the end is missing, and 3 when both are set,
     * showing the matching hint.
     */
    public int checkAddressesWithHint() {
        if (sender.startAddressId == 0) {
            view.showMissingAddress(1);
            return 1;
        }
        if (sender.endAddressId == 0) {
            view.showMissingAddress(2);
            return 2;
        }
        return 3;
    }

    /**
     * Same codes as checkAddressesWithHint, without touching the view.
     */
    public int checkAddresses() {
        if (sender.startAddressId == 0) {
            return 1;
        }
        if (sender.endAddressId == 0) {
            return 2;
        }
        return 3;
    }

    /**
     * 提交包裹
     */
    public void submit() {
        // Repeat taps are dropped until submitting is cleared.
        if (submitting) {
            return;
        }
        submitting = true;
        view.onStateChanged(BaseCallBack.State.Lodding);
        uploadStep = NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE;
        if (sender != null && sender.imageList != null) {
            // Clears the previous attempt's compression, file and image lists before new work
            // starts.
            pendingCompressPaths.clear();
            compressedFiles.clear();
            uploadedImages.clear();

            List<String> filesToCompress = new ArrayList<>();

            for (String path : sender.imageList) {
                // Paths containing "sdcard/" or "storage/" are device files that need compressing
                // and uploading; other entries are not uploaded.
                if (path != null && (path.contains("sdcard/") || path.contains("storage/"))) {
                    pendingCompressPaths.add(path);
                    filesToCompress.add(path);
                }
            }

            if (filesToCompress.size() > 0) {
                compressImages(filesToCompress);
            } else {
                // No device files means there is nothing to upload, so the request is posted
                // directly.
                this.submitRequest();
            }
        }
    }

    /**
     * Each path adds exactly one file: the compressed output on success, or the original on
     * failure or exception. This way compressedFiles lines up with the pending paths.
     */
    private void compressImages(List<String> filesToCompress) {

        for (String path : filesToCompress) {

            try {

                ImageCompressor.compress(path, new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {

                        if (isSuccess) {
                            compressedFiles.add(new File(outfile));
                        } else {
                            compressedFiles.add(new File(path));
                        }
                        onCompressDone(path);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                compressedFiles.add(new File(path));
                onCompressDone(path);
            }
        }
    }

    /**
     * Any failed upload resets the step, the lists and the submit guard; each success removes its
     * key, and the last one posts message 600, which onEvent answers with submitRequest.
     */
    private OSSManager.OssUploadListener ossUploadListener = new OSSManager.OssUploadListener() {
        @Override
        public void onFailure() {
            uploadStep = NewConstants.STEP.NO_CLICK;
            uploadedImages.clear();
            pendingUploadKeys.clear();
            submitting = false;
            view.onStateChanged(BaseCallBack.State.Error);
        }

        @Override
        public void onSuccess(String key, String url) {
            pendingUploadKeys.remove(key);
            if (pendingUploadKeys.isEmpty()) {
                Message message = Message.obtain();
                message.what = 600;
                AppEventBus.getDefault().post(message);
            }
        }
    };

    /**
     * 压缩单张图片回调
     */
    private void onCompressDone(String path) {

        // Uploads start only after the last callback: with three paths, the third call uploads all
        // three files.
        pendingCompressPaths.remove(path);

        if (pendingCompressPaths.isEmpty()) {
            pendingCompressPaths.clear();
            for (File file : compressedFiles) {
                uploadImageFile(file);
            }
        }
    }

    private List<File> compressedFiles = new ArrayList<>();

    /**
     * A missing file shows a tip, sets the Success state and returns without adding an upload key.
     */
    private void uploadImageFile(final File file) {

        if (!file.exists()) {
            AppUtils.showShortTip(getString2(R.string.tip_tupian));
            view.onStateChanged(BaseCallBack.State.Success);
            return;
        }
        // The suffix is the text after the last dot; a name without a dot gives the whole name,
        // since lastIndexOf returns -1.
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String key = AppUtils.buildUploadFileName(suffix);
        String url;
        // The key that uploadFile returns replaces the built one and is tracked as pending; the
        // bean's URL and thumbnail URL come from that key, and it is recorded before the upload
        // finishes.
        key = OSSManager.uploadFile(key, file.getAbsolutePath(), ossUploadListener);
        pendingUploadKeys.add(key);
        url = String.format("%s/%s", "https://cdn.example", key);
        String thumbUrl = url + "?x-oss-process=image/format,jpg";
        ImageBean imageBean = new ImageBean(url, thumbUrl);
        uploadedImages.add(imageBean);
    }


    private void submitRequest() {
        Double incloudPrice;// 包含在代买价格中
        if (sender.incloud) {
            // BigDecimal.valueOf takes the double's decimal form, and setScale DOWN truncates:
            // 12.345 becomes 12.34, 12.35 stays 12.35. In the included case only totalValue is
            // truncated before reward is added.
            BigDecimal b = BigDecimal.valueOf(sender.totalValue);
            BigDecimal b2 = BigDecimal.valueOf(sender.reward);
            incloudPrice = b.setScale(2, RoundingMode.DOWN).add(b2).doubleValue();
        } else {
            BigDecimal b2 = BigDecimal.valueOf(sender.reward);
            incloudPrice = b2.setScale(2, RoundingMode.DOWN).doubleValue();
        }
        // The suggestion, the reward and the total value are each truncated to two decimals, not
        // rounded.
        BigDecimal b3 = BigDecimal.valueOf(sender.suggestPrice);
        Double suggest = b3.setScale(2, RoundingMode.DOWN).doubleValue();
        BigDecimal b4 = BigDecimal.valueOf(sender.reward);
        Double price = b4.setScale(2, RoundingMode.DOWN).doubleValue();
        BigDecimal b5 = BigDecimal.valueOf(sender.totalValue);
        Double worth = b5.setScale(2, RoundingMode.DOWN).doubleValue();

        // Images already stored on the server are appended after the newly uploaded ones.
        List<ImageBean> images = sender.requestImages;
        if (images != null && images.size() > 0) {
            uploadedImages.addAll(sender.requestImages);
        }

        // The combined incloudPrice goes in the reward slot and the truncated reward in the fee
        // slot; weight is narrowed to float.
        requestDataSupport.postRequest(
                sender.requestId,
                sender.startAddressId, // 始发地
                sender.endAddressId, // 终点地
                sender.incloud, // 代买
                uploadedImages, // 图片
                worth, // 总价值
                incloudPrice, // 报酬
                suggest, // 建议价格
                sender.mark, // 备注
                price, // 捎带费
                (float) sender.weight // 数量
        );
    }

    @Override
    public void onCameraClick() {
        // Below Android M, permissions are granted at install, so the camera opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openCameraForPhoto();
            return;
        }
        // All three permissions must already be granted; otherwise a dialog explains why and the
        // request result returns through onRequestPermissionsResult with code 0.
        if ((ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            openCameraForPhoto();
            return;
        }
        ToastUtils.showPermissionDialog("拍照片需要申请读写权限和使用您的相机拍摄照片，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                ActivityCompat.requestPermissions(
                        (Activity) display.getContext(),
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        CAMERA_PERMISSION_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onAlbumClick() {
        // Opens the picker directly below Android M or when both storage permissions are granted,
        // using the same settings as the permission-result path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Matisse.from((Activity) display.getContext())
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .maxSelectable(6 - view.getPhotoCount())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(ALBUM_PICK_REQUEST_CODE);
            return;
        } else if ((ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(display.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            Matisse.from((Activity) display.getContext())
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .maxSelectable(6 - view.getPhotoCount())
                    .originalEnable(true)
                    .maxOriginalSize(10)
                    .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                    .forResult(ALBUM_PICK_REQUEST_CODE);
            return;
        } else {
            // After confirmation, the storage request returns through onRequestPermissionsResult
            // with ALBUM_PERMISSION_REQUEST_CODE.
            ToastUtils.showPermissionDialog("从相册选择图片需要申请读写权限，访问您的照片，给您更好的体验", new TipDialog.Callback2() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(
                            (Activity) display.getContext(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            ALBUM_PERMISSION_REQUEST_CODE);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        int what = message.what;
        if (what == 600) {
            if (uploadStep == NewConstants.STEP.WAITING_FOR_UPLOADING_IMAGE) {
                // 图片上传完成进行请求
                submitRequest();
                view.onImagesUploaded();
            }
        }
    }
    /**
     * Matches images by thumbnailUrl; a null sender, null list or null name does nothing.
     */
    public void removeRequestImage(String imageName) {
        if (sender != null && sender.requestImages != null && imageName != null) {
            for (int i = 0; i < sender.requestImages.size(); i++) {
                if (imageName.equals(sender.requestImages.get(i).thumbnailUrl)) {
                    sender.requestImages.remove(i);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
