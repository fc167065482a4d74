/*
 * Loads and shows the detail of one request. loadRequest stores the id and the bind-phone flag and
 * calls getInfo. The TAG_INFO observer stores the result, hands it to the view, fills the rest
 * through refreshView and posts message 998. Delete goes through a confirmation dialog, and
 * TAG_DEL announces success with message 5880 and a retry. needsEventBus returns true, so onEvent
 * receives app bus messages that reload, retry or toggle the pager. Edit copies the request into a
 * SenderDTO for the posting screen, and share builds a ShareRequest around the same request.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.ShareRequest;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.ShareplatformDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.RequestDetailCallBack2;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.costom.SelectMailDetailsPopupWindow;
import com.renlator.app.view.costom.ShareEditPopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class RequestDetailPresenter extends BasePresenter<RequestDetailCallBack2> implements ShareEditPopup.ShareEditListener, SelectMailDetailsPopupWindow.ActionListener {
    private RequestDataSupport requestDataSupport;

    private RequestDto request;
    /**
     * The id given to loadRequest; it is passed back to the view together with each loaded
     * request.
     */
    Long requestId;
    /**
     * When true, every refreshView opens phone verification for a user whose phone is not bound.
     */
    boolean showBindPhone;

    @Override
    public void attachView(RequestDetailCallBack2 mvpView) {
        super.attachView(mvpView);
        requestDataSupport = new RequestDataSupport().addObserver("TAG_INFO",
                new Observer<RequestDto>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestDto> data) {
                        if (data == null) return;
                        // data.data may be null; showRequestById still receives it, but
                        // refreshView then returns early.
                        RequestDetailPresenter.this.request = data.data;
                        view.showRequestById(requestId, RequestDetailPresenter.this.request);
                        refreshView();
                        Message message = Message.obtain();
                        message.what = 998;
                        // Message 998 is posted after every info response that is not null,
                        // including reloads triggered by message 5882.
                        AppEventBus.getInstance().post(message);
                    }
                }).addObserver("TAG_DEL",
                new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {

                        if (data == null) return;
                        // Only a successful delete posts 5880 and reloads.
                        if (data.status == 0) {
                            Message message = Message.obtain();
                            message.what = 5880;
                            AppEventBus.getInstance().post(message);
                            view.onRetry();
                        }
                    }

                });
    }

    private void refreshView() {
        if (this.request == null) return;
        Integer st = request.status;
        // Status is nullable, so it is null-checked before being compared with 66, which shows the
        // reject text.
        if (st != null && st.intValue() == 66) {

            view.showInfo(getString2(R.string.request_status_reject));
        }

        // The note is shown only inside this block, so a request without images has its note left
        // unset here.
        if (request.images != null && request.images.size() > 0) {
            view.showImageThumbnail(request.images.get(0).thumbnailUrl, "" + request.images.size());
            view.showNote(request.note);
        }

        // An address id of 0 becomes null for the route display.
        String from = request.startAddressId == 0 ? null : "" + request.startAddressId;
        String to = request.endAddressId == 0 ? null : "" + request.endAddressId;
        view.showRoute(from, to);

        view.showWeight(request.weight);
        view.showPrice(request.getPriceDisplayText(), "");
        // Runs on every refresh while the flag is set, so a reload can open verification again.
        if (showBindPhone && !UserInfoManager.getInstance().getUserInfo().bindPhone) {
            display.openPhoneVerifyFrom(2, true);
        }

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * 用户删除
     */
    @Override
    public void onDeleteClick() {
        // Any exception while building or showing the dialog is printed and the click is otherwise
        // ignored.
        try {
            final TwoButtonDialog twoButtonDialog = new TwoButtonDialog(display.getContext());
            twoButtonDialog.setTitleText(getString2(R.string.request_delete));

            twoButtonDialog.setContentText(getString2(R.string.request_delete_message));
            twoButtonDialog.setRightText(getString2(R.string.confirm));
            twoButtonDialog.setLeftText(getString2(R.string.Cancel));
            twoButtonDialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                @Override
                public void onRightClick() {
                    // Checked at confirm time; with no loaded request nothing is deleted.
                    if (request != null) {
                        RequestDetailPresenter.this.requestDataSupport.delete(request.id);
                    }
                }

                @Override
                public void onLeftClick() {

                }
            });
            twoButtonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteRequest() {

        // Requires a request already loaded by the TAG_INFO observer.
        requestDataSupport.delete(request.id);


    }

    @Override
    public void onBack() {
        view.onClose();
    }

    public void previewImages() {

        if (request != null && request.images != null) {

            ArrayList<String> bannerUrls = new ArrayList<>();


            for (int i = 0; i < request.images.size(); i++) {
                bannerUrls.add(request.images.get(i).imageUrl);
            }

            if (bannerUrls.size() > 0) {
                view.showAlbum(bannerUrls);
            }


        }
    }

    public void loadRequest(Long id, boolean isshowBind) {
        this.requestId = id;
        this.showBindPhone = isshowBind;
        requestDataSupport.getInfo(id);
        // Other trip activities are finished right after the load is dispatched, without waiting
        // for the response.
        RenlaTorApplication.getInstance().finishTripActivities();
    }

    public void showRequestDetail() {


        view.showRequestDetail(request);
    }

    @Subscribe
    public void onEvent(Message o) {
        // 997 (posted by MarryRequestPresenter after an accept) is forwarded as 5880 plus a retry.
        // 2856 reads "ishint" from the message data (default false) to enable the pager. 5882
        // reloads by the loaded request's id, so it needs a request already loaded. Other codes
        // are ignored.
        switch (o.what) {
            case 997:
                Message message3 = Message.obtain();
                message3.what = 5880;
                AppEventBus.getInstance().post(message3);
                view.onRetry();
                break;
            case 8680:
                view.onCompleted();
                break;
            case 2856:
                Bundle bundle = o.getData();
                boolean ishint = bundle.getBoolean("ishint", false);
                view.setPagerEnabled(ishint);
                break;
            case 5882:
                requestDataSupport.getInfo(request.id);
                break;
            case 4590:
                view.onRetry();
                break;
        }
    }

    @Override
    public void onShareClick() {


    }

    /**
     * The display context must be an Activity for this cast.
     */
    public void exitPage() {
        ((android.app.Activity) display.getContext()).finish();
    }

    @Override
    public void onMenu() {
        view.showMenu();
    }

    @Override
    public void onEditClick() {
        try {
            // With no loaded request nothing opens. An exception while copying fields, such as a
            // null receiveAddress or a null numeric field being unboxed, is printed, and no editor
            // opens.
            if (request == null) return;
            SenderDTO senderDTO = new SenderDTO();
            senderDTO.startAddressId = this.request.startAddressId;
            senderDTO.endAddressId = this.request.endAddressId;

            senderDTO.requestId = this.request.id;
            senderDTO.mark = this.request.note;
            senderDTO.name = this.request.receiveAddress.name;
            senderDTO.phone = this.request.receiveAddress.phone;
            senderDTO.detail = this.request.receiveAddress.description;
            senderDTO.weight = this.request.weight;
            List<String> photoUrlList = new ArrayList<>();
            // Thumbnail URLs, not full images, are serialized as a JSON array string with the
            // app's Gson, for example ["a","b"].
            for (int i = 0; i < request.images.size(); i++) {
                photoUrlList.add(request.images.get(i).thumbnailUrl);

            }
            String photo = RenlaTorApplication.getInstance().getGson().toJson(photoUrlList);
            senderDTO.images = photo;

            senderDTO.incloud = request.billingType;
            senderDTO.flag = SenderDTO.FLAG.EDIT.getValue();

            // price and totalValue both come from totalValue; reward comes from transitFee and
            // suggestPrice from priceStd.
            senderDTO.price = request.totalValue.doubleValue();
            senderDTO.reward = request.transitFee.doubleValue();
            senderDTO.totalValue = request.totalValue.doubleValue();
            senderDTO.suggestPrice = request.priceStd.doubleValue();
            senderDTO.status = 1;
            senderDTO.goodUrl = request.goodUrl;

            display.openPostMail(senderDTO, null, 0, true);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_edit.name());
            view.onRetry();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onLockClick() {
        AnalyticsHelper.logEvent(display.getContext(), UMEvent.order_request_match_share.name());
        ShareRequest<RequestDto> builder = new ShareRequest<RequestDto>();
        // The share payload is the current request; ShareplatformDto carries the analytics event
        // names for each platform plus a cancel event name, and getShareCode starts the share from
        // the display context.
        builder.Class = this.request;
        builder.isMiniPragram = true;
        builder.fabricnames = new ShareplatformDto(UMEvent.order_request_wechat_share.name(), UMEvent.order_request_moment_share.name(), UMEvent.order_request_weibo_share.name(), UMEvent.order_request_qq_share.name(), "request-share-cancel");
        builder.getShareCode(display.getContext());
    }

}
