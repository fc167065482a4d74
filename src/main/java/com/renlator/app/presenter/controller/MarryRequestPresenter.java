/*
 * Shows the trips matched to one request and lets the user act on them. attachView creates a
 * RequestDataSupport with one observer per tag and a UserDataSupport that answers through
 * onResponse and netError, so it must run before showRequest or any adapter callback. showRequest
 * fills the view with the request's thumbnail, route, date and note, then asks for the accepted
 * trips of the resolved request id. Those trips are appended to the shared trips list and
 * rendered. Adapter positions index that list: an avatar tap opens a RongIM private chat with the
 * trip's user, and the apply button accepts or applies depending on the trip's status.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.datacallback.UserDataCallBack;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.UserDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.UserOtherInfoData;
import com.renlator.app.presenter.callback.TripPageCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.MarryRequestAdapter;
import com.synofen.xlib.eventbus.AppEventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 配对列表的controller
 * 是request的单数
 */
public class MarryRequestPresenter extends BasePresenter<TripPageCallBack> implements MarryRequestAdapter.OnRequestActionListener, UserDataCallBack {

    /**
     * Null when showRequest got null data, which makes the last argument of showTripPage true.
     */
    RequestDto request = null;
    int pageNumber = 1;
    int acceptedPage = 1;
    /**
     * Backing list for the adapter positions used by the click handlers; the shown code only
     * appends to it, from the TAG_MATCH and TAG_ACCPETED responses.
     */
    private List<TripDto> trips = new ArrayList<TripDto>();

    private List<TripDto> tripList;


    private UserDataSupport userDataSupport;

    RequestDataSupport requestDataSupport;
    private Long requestId;

    @Override
    public void onCharImgClick(int position) {
        // The position must be inside trips; the user info arrives asynchronously in onResponse,
        // which opens the conversation.
        TripDto tripDto = trips.get(position);
        userDataSupport.getUserInfo(tripDto.userId);
    }

    @Override
    public void onItemClick(TripDto DTO) {

    }



    @Override
    public void attachView(TripPageCallBack marryRequestCallBack) {
        super.attachView(marryRequestCallBack);

        // All tags are registered on a single RequestDataSupport instance by chaining addObserver,
        // and the chained result is kept for later calls.
        requestDataSupport = new RequestDataSupport().addObserver("TAG_MATCH",
                new Observer<List<TripDto>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<TripDto>> data) {
                        trips.addAll(data.data);

                    }
                }).addObserver("TAG_ACCPETED",
                new Observer<List<TripDto>>() {
                    @Override
                    public void onDataChange(BaseResponse<List<TripDto>> data) {
                        // Only a status 0 response with a non-null list changes the page; anything
                        // else leaves the view as it was.
                        if (data.status == 0) {
                            if (data.data != null) {
                                for (TripDto tripDTO : data.data) {
                                    // Every trip in this response gets flag 2 before it joins the
                                    // trips already collected.
                                    tripDTO.flag = 2;
                                }
                                trips.addAll(data.data);
                                // The whole accumulated list and its size are passed, not just
                                // this page.
                                view.showTripPage(trips, trips.size(), request == null);
                            }
                        }
                    }
                }).addObserver("TAG_APPLY",
                new Observer<Integer>() {
                    @Override
                    public void onDataChange(BaseResponse data) {

                    }
                }).addObserver("TAG_ACCEPT",
                new Observer() {
                    @Override
                    public void onDataChange(BaseResponse data) {
                        // After an accept, message 997 is posted on the app bus;
                        // RequestDetailPresenter reacts to it by posting 5880 and retrying. The
                        // page then reloads through onRetry.
                        Message message = Message.obtain();
                        message.what = 997;
                        AppEventBus.getInstance().post(message);
                        view.onRetry();
                    }
                });


        // Passing this as the callback routes getUserInfo results to onResponse and failures to
        // netError.
        userDataSupport = new UserDataSupport(this);
    }



    public void showRequestImages() {

        ArrayList<String> imageList = new ArrayList<>();

        // Needs a bound request with a non-null images list; it collects the full-size imageUrl
        // values, and the album opens only if at least one exists.
        for (int i = 0; i < request.images.size(); i++) {
            imageList.add(request.images.get(i).imageUrl);
        }
        if (imageList.size() > 0) {
            view.showAlbumItems(imageList);
        }
    }


    /**
     * The requestId argument is used only when data is null. For example, showRequest(null, 42L)
     * loads accepted trips for 42, while a dto with id 7 overrides it and loads them for 7.
     */
    public void showRequest(RequestDto data, Long requestId) {

        this.requestId = requestId;
        this.request = data;

        if (data != null) {

            this.requestId = data.id;
            this.request = data;
            // The thumbnail and image count are shown only when the request has images.
            if (data.images != null && !data.images.isEmpty()) {
                view.showImageThumbnail(data.images.get(0).thumbnailUrl, "" + data.images.size());
            }
            // An address id of 0 is passed to the view as null rather than "0".
            String from = data.startAddressId == 0 ? null : "" + data.startAddressId;
            String to = data.endAddressId == 0 ? null : "" + data.endAddressId;
            view.showRoute(from, to);
            Calendar c = Calendar.getInstance();
            // data.time is read as epoch milliseconds. Calendar.MONTH is zero-based, so for 5
            // March the text is the short name for month index 2, then "5", then "日".
            c.setTime(new Date(data.time));
            view.showDate(AppUtils.getMonthShortName(c.get(Calendar.MONTH), display.getContext()) + AppUtils.normalizeDigits(c.get(Calendar.DATE) + "") + "日");

            view.showNote(data.note);
        }
        // Runs even when data is null, using the id that was passed in.
        requestDataSupport.accpeted(this.requestId);


    }

    @Override
    public void onResponse(BaseResponse<UserOtherInfoData> response) {
        // A response without data opens no conversation.
        if(response == null || response.data == null) return;
        Bundle bundle = new Bundle();
        // The header image goes in the bundle under "portraitUri", and the numeric userId is
        // turned into the string conversation target.
        bundle.putString("portraitUri", response.data.headerImage);

        RongIM.getInstance().startConversation(display.getContext(),
                Conversation.ConversationType.PRIVATE, "" + response.data.userId, response.data.realName, bundle);

    }

    @Override
    public void netError(int... errCodes) {

    }


    @Override
    public void onApplyClick(int position) {
        TripDto tripDto = trips.get(position);
        // Status 43 sends accept for this request and trip; every other status sends apply. Both
        // use the requestId set by showRequest.
        if (tripDto.status == 43) {
            requestDataSupport.accept(requestId, tripDto.id);

        } else {
            requestDataSupport.apply(requestId, tripDto.id);
        }
    }
}
