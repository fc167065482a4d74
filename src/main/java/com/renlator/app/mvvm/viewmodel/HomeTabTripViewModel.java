/*
 * Holds the trip tab's state: the chosen start and end address ids, the trip time, list paging,
 * the expanded flag and the text fields of the submit form. loadTrips fetches trips 20 at a time
 * and appends them to trips. submitTrip and putTrip send a trip with a PUT request. The results
 * reach the fragment through the events declared here. canSubmit becomes true only when both
 * address ids and the trip time are nonzero. The constructor subscribes to the RxBus
 * "userInfoRefresh" tag so that userInfo is reloaded when it fires.
 */
package com.renlator.app.mvvm.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.request.PutTripRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.mvvm.BaseViewModel;
import com.renlator.app.mvvm.SingleLiveEvent;
import com.renlator.app.mvvm.model.DisPlayType;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class HomeTabTripViewModel extends BaseViewModel implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Says which side the next picked address fills. setIsStart sets it just before the dialog is
     * requested.
     */
    private boolean isStart;
    /**
     * Stays null until setTripTime runs, so the first postDate sends null to the picker.
     */
    private Date selectedDate = null;
    private long tripTime;
    private int startAddressId, endAddressId;
    /**
     * The next page to request. It rises after each response with status 0 and returns to 1 in
     * onRefresh.
     */
    private int page = 1;
    /**
     * Rows in the last page loaded; a full page (the 20 rows that loadTrips asks for) means more may follow.
     */
    public int lastPageSize;

    private float alpha;

    /**
     * Accumulates every page loaded. The same list object is posted on each load and is cleared
     * only by onRefresh.
     */
    public List<TripDto> trips = new ArrayList<>();
    public ObservableField<Boolean> isExpanded = new ObservableField<>(false);
    public ObservableField<Boolean> isAcceptTake = new ObservableField<>(false);
    public ObservableField<Boolean> canSubmit = new ObservableField<>(false);
    public ObservableField<String> startAddressText = new ObservableField<>("");
    public ObservableField<String> endAddressText = new ObservableField<>("");

    public SingleLiveEvent<Boolean> expandEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isStartEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> startAddressEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> endAddressEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Date> dateEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Long> tripIdEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TripDto> tripDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> positionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<TripDto>> tripListEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<DisPlayType> displayTypeEvent = new SingleLiveEvent<>();

    public ObservableField<UserInfoData> userInfo = new ObservableField<>(UserInfoManager.getInstance().getUserInfo());
    private Observable<Boolean> userInfoRefreshObservable;

    public HomeTabTripViewModel(@NonNull Application application) {
        super(application);

        userInfoRefreshObservable = RxBus.getInstance().register("userInfoRefresh", Boolean.class);
        userInfoRefreshObservable.subscribe(changed -> onUserInfoChanged(changed));
    }

    private void onUserInfoChanged(Boolean changed) {
        userInfo.set(UserInfoManager.getInstance().getUserInfo());
    }

    /**
     * For example, a start id of 12, an end id of 0 and any time gives false. The result becomes
     * true only once all three values are nonzero.
     */
    public void updateSubmitState() {
        boolean startAddressValid = startAddressId != 0 && endAddressId != 0;
        boolean dateValid = tripTime != 0;
        canSubmit.set(startAddressValid && dateValid);
    }

    /**
     * The index refers to trips. The posted trip is what the fragment shares.
     */
    public void onTripSelected(int trip) {
        TripDto tripDto = trips.get(trip);
        tripDetailEvent.postValue(tripDto);
    }

    public void postPosition(int position) {
        positionEvent.postValue(position);
    }

    public float getAlpha() {
        return alpha;
    }

    public void loadTrips() {
        HttpClient.get(new NewConstants().GET_TRIPS)
                .param("page", "" + page)
                .param("rows", "20")
                .param("filter", true + "")
                .param("requestId", "0")
                .execute(new JsonCallBack<BaseResponse<TripData>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Error and success both post refreshEvent first, so the pull-to-refresh
                        // spinner stops in every case.
                        refreshEvent.notifyEmpty();
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<TripData>> response) {
                        super.onSuccess(response);
                        refreshEvent.notifyEmpty();
                        if (response == null) {
                            return;
                        }
                        Log.e("---->", (response.rawBody));
                        try {
                            int resultCode = response.body().status;
                            // The no-data status and any other nonzero status both post null. This
                            // keeps the items already shown and lets the fragment show the empty
                            // view only if the list has nothing.
                            if (resultCode == response.body().NoDataStatus) {
                                tripListEvent.postValue(null);
                            } else if (resultCode != 0 && resultCode != response.body().NoDataStatus) {
                                tripListEvent.postValue(null);
                            } else {
                                // Status 0 moves to the next page even when data is null. For
                                // example, a full page of 20 rows sets lastPageSize to 20 and
                                // keeps appending, while a later page of 7 rows stops it.
                                page++;
                                if (response.body().data != null) {
                                    lastPageSize = response.body().data.data.size();
                                    trips.addAll(response.body().data.data);
                                    tripListEvent.postValue(trips);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only posts REAL_NAME, which makes the fragment open real-name authentication; isExpanded is
     * not changed.
     */
    public void toggleExpandedRequest() {
        displayTypeEvent.postValue(DisPlayType.REAL_NAME);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The list is cleared before loading so that page 1 replaces the old items instead of
        // being added after them.
        trips.clear();
        loadTrips();
    }

    public void submitTrip() {
        // Nothing is sent when the user is not logged in.
        if (isLoggedIn()) {
            Log.e("---->", startAddressText.get() + ":::" + endAddressText.get() + "::" + isAcceptTake.get());
            // The two fields are parsed as numbers, and empty or invalid text counts as 0. The
            // price is cut to 2 decimals rounding down, so 12.349 becomes 12.34.
            float startAddress = 0;
            try {
                startAddress = AppUtils.isValidString(startAddressText.get()) ? Float.parseFloat(startAddressText.get()) : 0;
            } catch (NumberFormatException e) {
                // not a number: stays 0
            }
            BigDecimal endAddress = BigDecimal.valueOf(0);
            try {
                endAddress =
                        AppUtils.isValidString(endAddressText.get()) ? new BigDecimal(endAddressText.get()).setScale(2, RoundingMode.DOWN) : BigDecimal.valueOf(0);
            } catch (NumberFormatException e) {
                // not a number: stays 0
            }
            // The parsed start text goes in as the kg argument and the end text as the price. The
            // id is "0" and the note is empty.
            putTrip("0", startAddressId, endAddressId, tripTime, "", startAddress, endAddress, isAcceptTake.get());
        }
    }

    public void putTrip(String id, int startId, int endId, long time, String note, float kg, BigDecimal price, boolean accpet) {
        // Collapses an expanded panel first, which also turns the fragment's arrow back.
        if (isExpanded.get()) toggleExpanded();
        // Shows progress through RxBus and hides it again on both error and success, before any
        // check on the response.
        RxBus.getInstance().postToTag("progressObservable", true);
        PutTripRequest tripModel = new PutTripRequest();
        tripModel.date = time;
        tripModel.note = note;
        tripModel.endAddressId = endId;
        tripModel.startAddressId = startId;
        tripModel.weight = kg;
        tripModel.thinkPrice = price;
        tripModel.accpetTake = accpet;
        tripModel.id = id;
        HttpClient.put(new NewConstants().PUT_TRIP)
                .body(tripModel)
                .execute(new JsonCallBack<BaseResponse<Long>>() {
                    @Override
                    public void onError(HttpResponse<BaseResponse<Long>> response) {
                        super.onError(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                    }

                    @Override
                    public void onSuccess(HttpResponse<BaseResponse<Long>> response) {
                        super.onSuccess(response);
                        RxBus.getInstance().postToTag("progressObservable", false);
                        if (response == null || response.body() == null) {
                            return;
                        }
                        try {
                            BaseResponse<Long> trBaseResponse = response.body();
                            int code = trBaseResponse.status;
                            switch (code) {
                                case 0:
                                    // On status 0 the list reloads from page 1, then the new id is
                                    // posted so the fragment opens the saved trip.
                                    onRefresh();
                                    tripIdEvent.postValue(response.body().data);
                                    break;
                                // Status 889 shows a fixed message; any other status shows the
                                // server's own message.
                                case 889:
                                    ToastUtils.showLongToastCenter(getApplication().getResources().getString(R.string.not_release));
                                    break;
                                default:
                                    AppUtils.showShortTip(trBaseResponse.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void postDate() {
        dateEvent.postValue(selectedDate);
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
        isStartEvent.postValue(isStart);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Keeps selectedDate in step with the trip time, so the next postDate opens the picker on the
     * chosen day.
     */
    public void setTripTime(long tripTime) {
        this.tripTime = tripTime;
        selectedDate = new Date(this.tripTime);
    }

    /**
     * Posts the English or Chinese short name, stores the id on the side isStart selects,
     * recomputes canSubmit and adds the city to the location history.
     */
    public void applyAddress(AddressData addressData) {
        if (isStart) {
            if (RenlaTorApplication.isEnglish) {
                startAddressEvent.postValue(addressData.enShort);
            } else {
                startAddressEvent.postValue(addressData.cnShort);
            }
            startAddressId = addressData.addressId;
        } else {
            if (RenlaTorApplication.isEnglish) {
                endAddressEvent.postValue(addressData.enShort);
            } else {
                endAddressEvent.postValue(addressData.cnShort);
            }
            endAddressId = addressData.addressId;
        }

        updateSubmitState();

        LocationManager.getInstance().savaHistory(addressData.cityCode);
    }

    /**
     * Flips the flag and posts the new value, which the fragment uses to rotate the arrow to 180
     * or 0 degrees.
     */
    public void toggleExpanded() {
        isExpanded.set(!isExpanded.get());
        expandEvent.postValue(isExpanded.get());
    }

    /**
     * Does the same reload that the "userInfoRefresh" subscription triggers.
     */
    public void refreshUserInfo() {
        userInfo.set(UserInfoManager.getInstance().getUserInfo());
    }
}
