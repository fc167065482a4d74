/*
 * Drives the trip feed screen: a location fix starts a nearby (GPS) query, a short first page
 * pulls in the country-wide list below it, and the filter popup switches to a query by start, end
 * and date. Three HomeDataSupport instances each send the same list response to their own handler.
 * Every handler appends into the one shared list that backs the adapter. The isRefresh flag, set
 * by whichever load ran last, decides whether a handler records nearbyGpsSize, and that count then
 * decides what load-more fetches. attachView must run before any load, because it creates the data
 * supports.
 */
package com.renlator.app.presenter.controller;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.HomeDataCallBack;
import com.renlator.app.model.datasupport.HomeDataSupport;
import com.renlator.app.model.dto.TripDto2;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.HomeData2;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripCallBack;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.TripAdapter;
import com.renlator.app.view.costom.TripFilterPopupWindow;
import com.squareup.otto.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;


public class TripController extends BaseController<TripCallBack> implements TripFilterPopupWindow.OnFilterListener, HomeDataCallBack, TripAdapter.TripListener, LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private HomeDataSupport mTripDataSupport, mGpsDataSupport, mGpsFilterDataSupport;
    /**
     * All three queries share this list and hand it to the adapter as is; a refresh clears it
     * first, and each load derives its page from its size, e.g. 45 rows gives page 45/20+1 = 3.
     */
    List<TripDto2> list = new ArrayList<>();

    /**
     * The response handlers read this flag when a reply arrives, not when the request is sent, so
     * it reflects the latest load call at that moment.
     */
    private boolean isRefresh;
    /**
     * Chooses the load-more route: a value from 1 to 14 pages the country-wide list, while 0 or 15
     * and above pages the nearby or filtered query.
     */
    private int nearbyGpsSize;
    /**
     * The country-wide query's page: 1 on a refresh, the next one on each load-more.
     */
    private int normalPage = 1;

    @Override
    public void attachView(TripCallBack callBack) {
        super.attachView(callBack);
        // the nearby, country-wide and filtered queries all go to the home feed's trips call, each answered in its handler
        mTripDataSupport = new HomeDataSupport(this).addObserver(HomeDataSupport.TAG_GET_LIST, this::onNearbyFilterResponse);
        mGpsDataSupport = new HomeDataSupport(this).addObserver(HomeDataSupport.TAG_GET_LIST, this::onNearbyGpsResponse);
        mGpsFilterDataSupport = new HomeDataSupport(this).addObserver(HomeDataSupport.TAG_GET_LIST, this::onNearbyGpsFilterResponse);
        // The header image and name are read from the stored user info here, and read again on
        // each bus message whose what is 10000.
        mCallBack.setHeaderImage(UserInfoManager.getInstance().getUserInfo().headerImage);
        mCallBack.setUserName(UserInfoManager.getInstance().getUserInfo().realName);
    }


    /**
     * The fragment's fix: kept as the current location and loaded around; with no fix the country-wide list loads.
     */
    public void onLocationUpdated(Location location) {
        if (location != null) {
            // The fix is stored before init because load reads it back from AddressManager; with
            // no fix load would request nothing, so the country-wide refresh runs instead.
            AddressManager.getInstance().setCurrentLocation(new AMapLocation(location));
            init();
        } else {
            loadNormal(true);
        }
    }

    public void init() {
        load(true);
    }

    public void load(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh empties the shared list and pushes it to the adapter at once, so old rows go
        // before the response arrives.
        if (isRefresh) {
            list.clear();
            mCallBack.setAdapter(list);
        }
        AMapLocation location = AddressManager.getInstance().getmLocation();
        // With no stored location nothing is requested, and on a refresh the list stays empty.
        if (location != null) {
            mCallBack.setLocationName(location.getCity());
            // Longitude is passed before latitude, as in loadFilter; the reply goes to
            // onNearbyGpsResponse, which may then add the country-wide page.
            mGpsDataSupport.getList("", "", location.getLongitude(), location.getLatitude(), 0, list.size() / 20 + 1, false, 0, 0, false);
        }
    }

    public void loadFilter(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            list.clear();
            mCallBack.setAdapter(list);
        }
        AMapLocation location = AddressManager.getInstance().getmLocation();
        // A missing location gives 0 for both coordinates and the request still goes out, unlike
        // load.
        double mlat = location == null ? 0 : location.getLatitude();
        double mlog = location == null ? 0 : location.getLongitude();
        // mEndDate is in milliseconds; 0 means no date filter. The page follows the rows already shown (20 a page).
        mGpsFilterDataSupport.getList(mStart == null ? "" : mStart.addressId + "", mEnd == null ? "" : mEnd.addressId + "",
                mlog, mlat, 0, list.size() / 20 + 1, false, 0, mEndDate, false);
    }

    private AddressData mStart;
    private AddressData mEnd;
    private long mEndDate;

    @Override
    public void onFilter(AddressData start, AddressData end, long date) {
        mStart = start;
        mEnd = end;
        mEndDate = date;
        // Counts the criteria that are set, for the badge: a start and a date with no end give
        // "2", and none gives null.
        int count = 0;
        if (mStart != null) {
            count += 1;
        }
        if (mEnd != null) {
            count += 1;
        }
        if (mEndDate > 0) {
            count += 1;
        }
        if (count > 0) {
            mCallBack.showFilterCount(String.valueOf(count));
        } else {
            mCallBack.showFilterCount(null);
        }
        // Always a refresh, so results for the new criteria replace the old rows.
        loadFilter(true);
    }

    @Override
    public void onTripFound(Trip trip) {
        display.gotoMailActivity(trip.getTripCode(), null, null);
    }

    @Override
    public void onClear() {
        // Resetting all three criteria makes onLoadMore choose load rather than loadFilter from
        // now on.
        mStart = null;
        mEnd = null;
        mEndDate = 0;
        mCallBack.showFilterCount(null);
        load(true);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) {
            return;
        }
        // Only this message code is handled; it re-reads the user's avatar and name.
        if (message.what == 10000) {
            mCallBack.setHeaderImage(UserInfoManager.getInstance().getUserInfo().headerImage);
            mCallBack.setUserName(UserInfoManager.getInstance().getUserInfo().realName);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles the country-wide page from mTripDataSupport. NoData reflects only this page being
     * empty, even when GPS rows are still listed. On a refresh nearbyGpsSize becomes the combined
     * count, e.g. 8 GPS rows plus 20 country-wide rows gives 28, so later load-mores go back to
     * the nearby or filtered query. Any exception, such as missing data, sets Error.
     */
    private void onNearbyFilterResponse(BaseResponse<HomeData2> json) {
        try {
            LogUtils.SetLog(String.valueOf(json.message));
            List<TripDto2> result = json.data.data;
            list.addAll(result);
            if (result.isEmpty()) {
                mCallBack.onStateChanged(BaseCallBack.State.NoData);
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Success);
            }
            mCallBack.setAdapter(list);
            if (isRefresh) {
                nearbyGpsSize = list.size();
            }
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }

    private void onNearbyGpsFilterResponse(BaseResponse<HomeData2> json) {
        try {
            List<TripDto2> result = json.data.data;
            list.addAll(result);
            if (result.isEmpty()) {
                mCallBack.onStateChanged(BaseCallBack.State.NoData);
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Success);
            }

            // These two steps leave nearbyGpsSize at 0 whatever the count, so the next load-more
            // does not take the country-wide route.
            nearbyGpsSize = list.size();
            if (nearbyGpsSize > 0) {
                nearbyGpsSize = 0;
            }

            mCallBack.setAdapter(list);
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }


    /**
     * Reports Success even for an empty page, unlike the other two handlers.
     */
    private void onNearbyGpsResponse(BaseResponse<HomeData2> json) {
        try {
            List<TripDto2> result = json.data.data;
            list.addAll(result);
            mCallBack.onStateChanged(BaseCallBack.State.Success);
            mCallBack.setAdapter(list);

            // Recorded only on a refresh, so it holds the first page's count, e.g. 8, which
            // loadNormal then compares with 15.
            if (isRefresh) {
                nearbyGpsSize = list.size();
            }
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
        // Runs even after an error; loadNormal fetches only when isRefresh is set.
        loadNormal();
    }

    @Override
    public void netError(int... code) {
    }

    @Override
    public void onItemSelected(TripDto2 bean) {
        // Opens the mail screen by trip code, as onTripFound does for a Trip.
        display.gotoMailActivity(bean.tripCode, null, null);
    }

    @Override
    public void onHeaderSelected(TripDto2 bean) {
        // the old feed had no avatar action
    }

    @Override
    public void onChatSelected(TripDto2 bean) {
        Bundle bundle = new Bundle();
        // Log.d throws on a null message, so the image URL is logged through String.valueOf.
        Log.d("aaaa", String.valueOf(bean.imageUrl));
        bundle.putString("portraitUri", bean.imageUrl);
        // Opens a private chat whose target id is the poster's userId as text and whose title is
        // their realName; the bundle carries the portrait URL.
        RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE, bean.userId + "", bean.realName, bundle);
    }

    @Override
    public void onLoadMore() {
        // Fewer than 15 GPS results on the first page (but more than 0) means each load-more asks
        // for the country-wide list's next page instead of the next GPS page.
        if (nearbyGpsSize > 0 && nearbyGpsSize < 15) {
            String countryCode = "";
            AMapLocation location = AddressManager.getInstance().getmLocation();
            if (location != null) {
                countryCode = location.getCountry();
            }
            // the home feed's trips call takes no country, so countryCode is not sent
            mTripDataSupport.getList("", "", 0, 0, 0, ++normalPage, false, 0, 0, false);
        } else {
            // With no criteria set the nearby query pages on; otherwise the filtered query does.
            // Each derives its page from the current list size.
            if (mStart == null && mEnd == null && mEndDate == 0) {
                load(false);
            } else {
                loadFilter(false);
            }
        }

    }


    /**
     * Sets isRefresh for the private step and for the handler of the reply; unlike load, this does
     * not clear the list.
     */
    public void loadNormal(boolean isRefresh) {
        this.isRefresh = isRefresh;
        loadNormal();
    }

    /**
     * Fetches the country-wide first page only on a refresh. A nearby count of 0 becomes 1, so an
     * empty GPS result still passes the below-15 check and fetches the page.
     */
    private void loadNormal() {
        if (isRefresh) {
            nearbyGpsSize = nearbyGpsSize == 0 ? 1 : nearbyGpsSize;
            if (nearbyGpsSize < 15) {
                String countryCode = "";
                AMapLocation location = AddressManager.getInstance().getmLocation();
                if (location == null) {
                    String channel = AppUtils.getAppMetaData(display.getContext(), "UMENG_CHANNEL");
                    if (TextUtils.equals(channel,"google")){
                        countryCode = "us";
                    }else {
                        countryCode = "china";
                    }
                } else {
                    countryCode = location.getCountry();
                }
                // the home feed's trips call takes no country, so countryCode is not sent
                normalPage = 1;
                // normalPage restarts at 1 here, so the next country-wide load-more asks for page
                // 2.
                mTripDataSupport.getList("", "", 0, 0, 0, normalPage, false, 0, 0, false);
            }
        }
    }
}
