package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.renlator.app.model.bean.BaseJsonBean;
import com.renlator.app.model.bean.CountryJsonBean;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.TripBean;
import com.renlator.app.model.datacallback.TripDataCallBack;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripCallBack;
import com.renlator.app.presenter.manager.LocationManager;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the trip list. Rows from the nearby-GPS, filtered and country-wide nearby queries
 * all go into the one list, which is handed to the view as is, so every response appends and only
 * a refresh clears.
 */
public class TripController extends BaseController<TripCallBack> implements TripFilterPopupWindow.OnTripFilterListener, TripDataCallBack, TripAdapter.OnItemClick, LoadMoreRecyclerAdapter.OnLoadMoreListener {

    private TripDataSupport mTripDataSupport;
    List<TripBean> list = new ArrayList<>();

    /**
     * Set by each load call and read by the response handlers, so a response is treated as part of
     * whichever load started last.
     */
    private boolean isRefresh;
    /**
     * Row count after the last refreshed GPS page. When it lands between 1 and 14, load-more and
     * the follow-up fetch switch to the country-wide query.
     */
    private int nearbyGpsSize;

    @Override
    public void attachView(TripCallBack callBack) {
        super.attachView(callBack);
        mTripDataSupport = new TripDataSupport(this);
        mCallBack.setHeaderImage(UserInfoManager.getInstance().getUserInfo().imageUrl);
        mCallBack.setUserName(UserInfoManager.getInstance().getUserInfo().realName);
    }


    /**
     * Entry point: a fresh unfiltered load.
     */
    public void init() {
        load(true);
    }

    public void load(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // The list is cleared and re-bound before the request goes out, so the view shows it empty
        // until rows arrive.
        if (isRefresh) {
            list.clear();
            mCallBack.setAdapter(list);
        }
        // Without a resolved location no request is sent at all and the page status stays
        // unchanged.
        if (LocationManager.getInstance().getDataJson() != null) {
            mCallBack.setLocationName(LocationManager.getInstance().getDataJson().cn);
            mTripDataSupport.getNearbyGps(LocationManager.getInstance().getLatitude(), LocationManager.getInstance().getLongitude(), 0, LocationManager.getInstance().getDataJson().countryCode);
        }
    }

    /**
     * Filtered load. The offset passed is the current list size, so paging resumes after the rows
     * already shown (0 on refresh).
     */
    public void loadFilter(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            list.clear();
            mCallBack.setAdapter(list);
        }
        String frompro = "";
        String fromcOUN = "";
        double mlat = LocationManager.getInstance().getLatitude();
        double mlog = LocationManager.getInstance().getLongitude();

        String topro = "";
        String toCIT = "";
        String toCOUN = "";
        String toSTATE = "";
        // A start given as DataJsonBean sends city and country; a CountryJsonBean sends only its
        // country. Any other value leaves both empty.
        if (mStart instanceof DataJsonBean) {
            frompro = ((DataJsonBean) mStart).cityCode;
            fromcOUN = ((DataJsonBean) mStart).countryCode;
        } else if (mStart instanceof CountryJsonBean) {
            fromcOUN = ((CountryJsonBean) mStart).code;
        }

        // The end country goes into toCIT and the end state into toSTATE. A CountryJsonBean end
        // sets only toCIT.
        if (mEnd instanceof DataJsonBean) {
            topro = ((DataJsonBean) mEnd).cityCode;
            toCIT = ((DataJsonBean) mEnd).countryCode;
            toSTATE = ((DataJsonBean) mEnd).stateCode;
        } else if (mEnd instanceof CountryJsonBean) {
            toCIT = ((CountryJsonBean) mEnd).code;
        }
        // mEndDate is in milliseconds and is sent as whole seconds, so 1700000000123 becomes
        // 1700000000. 0 means no date filter.
        mTripDataSupport.getNearbyGpsFilter(list.size(), frompro, fromcOUN, mlat, mlog, "", topro, toCIT, toSTATE, mEndDate / 1000);
    }

    private BaseJsonBean mStart;
    private BaseJsonBean mEnd;
    private long mEndDate;

    @Override
    public void onFinish(BaseJsonBean start, BaseJsonBean end, long date) {
        mStart = start;
        mEnd = end;
        mEndDate = date;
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
        loadFilter(true);
    }

    @Override
    public void onClear() {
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
        // Event 10000 refreshes the header avatar and name from the current user info.
        if (message.what == 10000) {
            mCallBack.setHeaderImage(UserInfoManager.getInstance().getUserInfo().imageUrl);
            mCallBack.setUserName(UserInfoManager.getInstance().getUserInfo().realName);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onNearbyFilterResponse(JSONObject json) {
        try {
            LogUtils.SetLog(json.toString());
            JSONArray result = json.getJSONObject("data").getJSONArray("trips");
            for (int i = 0; i < result.length(); i++) {
                list.add(new TripBean(result.getJSONObject(i)));
            }
            // An empty page shows NoData even on load-more, when rows from earlier pages are still
            // in the list.
            if (result.length() == 0) {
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

    @Override
    public void onNearbyGpsFilterResponse(JSONObject json) {
        try {
            JSONArray result = json.getJSONObject("data").getJSONArray("trips");
            for (int i = 0; i < result.length(); i++) {
                list.add(new TripBean(result.getJSONObject(i)));
            }
            if (result.length() == 0) {
                mCallBack.onStateChanged(BaseCallBack.State.NoData);
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Success);
            }

            // Whatever the count, this always ends at 0, so after a filtered GPS response
            // load-more never takes the country-wide branch.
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


    @Override
    public void onNearbyGpsResponse(JSONObject json) {
        try {
            JSONArray result = json.getJSONObject("data").getJSONArray("trips");
            for (int i = 0; i < result.length(); i++) {
                list.add(new TripBean(result.getJSONObject(i)));
            }
            // Success is shown even for an empty page. The country-wide follow-up below runs
            // whether parsing worked or failed.
            mCallBack.onStateChanged(BaseCallBack.State.Success);
            mCallBack.setAdapter(list);

            // Only a refresh records the size; pages loaded later keep the first page's count.
            if (isRefresh) {
                nearbyGpsSize = list.size();
            }
        } catch (Exception e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
        loadNormal();
    }

    @Override
    public void netError(int... code) {
    }

    @Override
    public void clickItem(TripBean bean) {
        display.gotoMailActivity(bean.id, bean.start_address, bean.end_address);
    }

    @Override
    public void clickChat(TripBean bean) {
        Bundle bundle = new Bundle();
        // Log.d throws if carrier_image is null, so this line needs an image URL.
        Log.d("aaaa", bean.carrier_image);
        bundle.putString("portraitUri", bean.carrier_image);
        // The carrier id is sent as a string target id, with the real name as title and the
        // portrait in the bundle.
        RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE, bean.carrier_id + "", bean.carrier_real_name, bundle);
    }

    @Override
    public void onLoadMore() {
        // Fewer than 15 GPS results on the first page (but more than 0) means each load-more asks
        // for the country-wide list at offset 0 instead of the next GPS page.
        if (nearbyGpsSize > 0 && nearbyGpsSize < 15) {
            String countryCode = "";
            if (LocationManager.getInstance().getDataJson() != null) {
                countryCode = LocationManager.getInstance().getDataJson().countryCode;
            }
            mTripDataSupport.getNearbyFilter(0, countryCode);
        } else {
            // With no start, end or date set, the unfiltered path is used; otherwise the filtered
            // one.
            if (mStart == null && mEnd == null && mEndDate == 0) {
                load(false);
            } else {
                loadFilter(false);
            }
        }

    }


    public void loadNormal(boolean isRefresh) {
        this.isRefresh = isRefresh;
        loadNormal();
    }

    private void loadNormal() {
        if (isRefresh) {
            // A count of 0 (no GPS rows, or no GPS request made) is treated as 1, so a refresh
            // with no nearby trips still falls through to the country-wide query.
            nearbyGpsSize = nearbyGpsSize == 0 ? 1 : nearbyGpsSize;
            if (nearbyGpsSize < 15) {
                String countryCode = "";
                // With no location, the country code comes from the UMENG_CHANNEL meta-data: "us"
                // for the google channel, "china" for every other value, including a missing one.
                if (LocationManager.getInstance().getDataJson() == null) {
                    String channel = AppUtils.getAppMetaData(display.getContext(), "UMENG_CHANNEL");
                    if (TextUtils.equals(channel,"google")){
                        countryCode = "us";
                    }else {
                        countryCode = "china";
                    }
                } else {
                    countryCode = LocationManager.getInstance().getDataJson().countryCode;
                }
                mTripDataSupport.getNearbyFilter(0, countryCode);
            }
        }
    }
}
