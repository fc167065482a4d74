/*
 * Drives the home screen: it requests notices, tags, GPS city, popular areas, product banners,
 * recommendations, product details and cart count, and turns each response into a call on the
 * HomeCallBack view. attachView creates two data supports and binds each response tag to one
 * private handler, so any load method that uses a support without a null check must run after
 * attachView. The presenter also uses the app event bus: it posts Message objects with fixed what
 * codes and bundles for tab resets, filters and positions, and onEvent maps incoming codes back to
 * view calls. Actions that need an account check that the user id is above zero and otherwise open
 * the fast login screen.
 */
package com.renlator.app.presenter.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.home.HomePopularInfo;
import com.renlator.app.model.bean.other.home.HomeQDBInfo;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.HomeProductRecommendInfo;
import com.renlator.app.model.datasupport.HomeDataSupport;
import com.renlator.app.model.datasupport.other.home.epidemicarea.NewHomeTopEpidemicAreaDataSupport;
import com.renlator.app.model.dto.LocationDto;
import com.renlator.app.model.dto.SystemNoticDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.HomeCallBack;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.other.home.popular.HomeHotAreaActivity;
import com.renlator.app.view.costom.RequestFilterPopupWindow;
import com.renlator.app.view.costom.dialog.TripFilterPopupWindow;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter2 extends BasePresenter<HomeCallBack> implements TripFilterPopupWindow.FilterListener, RequestFilterPopupWindow.FilterListener {

    private HomeDataSupport homeSupport;


    private LocationInfo location = null;


    private NewHomeTopEpidemicAreaDataSupport epidemicSupport;

    /**
     * 跳转商城详情
     */
    private void onProductDetailsResponse(BaseResponse obj) {
        // Opens the details screen whenever data is present, then logs the banner_commodity event.
        BaseResponse<EpidemicAreaDetailsInfo> response = (BaseResponse<EpidemicAreaDetailsInfo>) obj;
        if (response.data != null) {
            EpidemicAreaDetailsInfo epidemicAreaDetailsInfo = response.data;
            showEpidemicArea(epidemicAreaDetailsInfo);
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.banner_commodity.name());

        }
    }

    /**
     * 展示商城banner的
     */
    private void onProductBannerResponse(BaseResponse response) {
        // The view receives either a non-empty list or null: a null response, null data, a
        // non-zero status or an empty list all end in showBanners(null), so null is the single
        // signal that there is nothing to show.
        BaseResponse<List> response1 = response;
        if (response1 != null && response1.data != null) {
            if (0 == response1.status) {
                List list = response1.data;
                if (list != null && list.size() > 0) {
                    view.showBanners(response1.data);
                } else {
                    view.showBanners(null);
                }
            } else {
                view.showBanners(null);
            }
        } else {
            view.showBanners(null);
        }
    }

    /**
     * 购物车数量
     */
    private void onMallCartCountResponse(BaseResponse obj) {
        // Any failure shows a count of 0 instead of leaving an old count on screen.
        BaseResponse<Integer> response1 = (BaseResponse<Integer>) obj;
        if (response1 != null && response1.data != null) {
            if (0 == response1.status) {
                view.showCartCount(response1.data);
            } else {
                view.showCartCount(0);
            }
        } else {
            view.showCartCount(0);
        }
    }

    /**
     * 展示系统标题的
     */
    private void onSystemNoticeResponse(BaseResponse obj) {
        // Unlike the list handlers, a failed or empty response makes no view call here, so the
        // message already on screen stays.
        BaseResponse<SystemNoticDto> response = (BaseResponse<SystemNoticDto>) obj;

        if (response != null && response.data != null) {
            if (response.status == 0) {

                view.showHomeMessage(response.data.text);
            }
        }

    }

    /**
     * 展示标签的
     */
    private void onHomeTagsResponse(BaseResponse response) {
        // Null is passed for a null response, null data or a non-zero status; an empty list is
        // passed through as it is.
        BaseResponse<List<HomeQDBInfo>> response1 = response;
        if (response1 != null && response1.data != null) {
            if (0 == response1.status) {
                view.showQdbList(response1.data);
            } else {
                view.showQdbList(null);
            }
        } else {
            view.showQdbList(null);
        }
    }

    /**
     * 展示Gps定位的地址的
     */
    private void onGpsCityResponse(BaseResponse obj) {

        // As with the notice, a failed response leaves the location already shown untouched.
        BaseResponse<LocationDto> response = (BaseResponse<LocationDto>) obj;

        if (response != null && response.data != null) {
            if (response.status == 0) {

                view.showHomeLocation(response.data);//展示Gps定位的地址的
            }
        }
    }

    /**
     * 展示地址标签的
     */
    private void onPopularAreaResponse(BaseResponse response) {
        BaseResponse<List<HomePopularInfo>> response1 = response;
        if (response1 != null && response1.data != null) {
            if (0 == response1.status) {
                view.showPopular(response1.data);
            } else {
                view.showPopular(null);
            }
        } else {
            view.showPopular(null);
        }
    }

    /**
     * 展示商城数据的
     */
    private void onProductListResponse(BaseResponse response) {
        // Same mapping as the banner handler: an empty list is turned into null.
        BaseResponse<List<HomeProductRecommendInfo>> response1 = response;
        if (response1 != null && response1.data != null) {
            if (0 == response1.status) {
                List list = response1.data;
                if (list != null && list.size() > 0) {
                    view.showRecommendations(response1.data);
                } else {
                    view.showRecommendations(null);
                }
            } else {
                view.showRecommendations(null);
            }
        } else {
            view.showRecommendations(null);
        }
    }

    /**
     * Unlike the two loaders below, this has no null check, so calling it before attachView throws
     * a NullPointerException.
     */
    public void loadMallCartCount() {
        epidemicSupport.mallCartCount();
    }


    @Override
    public void onReset(int lastIndex) {
        sendTabIndexMessage(lastIndex);
    }

    /**
     * 请求 商城banner数据
     */
    public void loadProductBanner(int type) {
        // Before attachView the support is null and the request is skipped without any view call.
        if (epidemicSupport != null) {
            epidemicSupport.productBanner(type);
        }
    }

    /**
     * 请求 商城数据
     */
    public void loadProductRecommend() {
        if (epidemicSupport != null) {
            epidemicSupport.productRecommend();
        }
    }

    /**
     * Static, so it needs no presenter instance; the tab index travels in the bundle under the key
     * currIndex with what code 9526.
     */
    public static void sendTabIndexMessage(int currIndex) {
        Message message = Message.obtain();
        message.what = 9526;

        Bundle data = new Bundle();
        data.putInt("currIndex", currIndex);
        message.setData(data);
        AppEventBus.getInstance().post(message);
    }


    /**
     * Packs the whole search filter into one bundle; receivers must read the same keys, including
     * riqi for the date position string and RequestOrderType for the boolean.
     */
    public static void sendSearchMessage(AddressData mStart, AddressData mEnd, long mEndDate, int currIndex, String datePos, boolean OrderType, long starttime, long endtime) {
        Message message = Message.obtain();
        message.what = 9388;
        Bundle data = new Bundle();
        data.putSerializable("mStart", mStart);
        data.putSerializable("mEnd", mEnd);
        data.putInt("currIndex", currIndex);
        data.putLong("mEndDate", mEndDate);
        data.putString("riqi", datePos);
        data.putBoolean("RequestOrderType", OrderType);
        data.putLong("starttime", starttime);
        data.putLong("endtime", endtime);
        message.setData(data);
        AppEventBus.getInstance().post(message);
    }

    @Override
    public void attachView(HomeCallBack homeCallBack) {
        super.attachView(homeCallBack);

        // Each tag binds one response stream of the support to a handler method above, and the raw
        // BaseResponse is cast inside that handler.
        homeSupport = new HomeDataSupport()
                .addObserver("TAG_SYSTEMNOTIC", response -> onSystemNoticeResponse(response))
                .addObserver("TAG_HOME_TAGS", response -> onHomeTagsResponse(response))
                .addObserver("TAG_HOME_GPS_CITY", response -> onGpsCityResponse(response))
                .addObserver("TAG_HOME_POPULAR_AREA", response -> onPopularAreaResponse(response));


        epidemicSupport = new NewHomeTopEpidemicAreaDataSupport()
                .addObserver("TAG_GET_PRODUCT_LIST", response -> onProductListResponse(response))
                .addObserver("TAG_GET_PRODUCT_LIST_DETAILS", response -> onProductDetailsResponse(response))
                .addObserver("TAG_GET_PRODUCT_BANNER_LIST", response -> onProductBannerResponse(response))
                .addObserver("TAG_HOME_GET_MALL_CART_COUNT", response -> onMallCartCountResponse(response));
    }

    /**
     * Posts the position under the key pos with what code 8816.
     */
    public void sendPositionMessage(int currPosition) {
        Message message = Message.obtain();
        message.what = 8816;
        Bundle data = new Bundle();
        data.putInt("pos", currPosition);
        message.setData(data);
        AppEventBus.getInstance().post(message);
    }


    public void openProductDetails(HomeProductRecommendInfo recommendInfo) {
        // The login check comes first, so a signed-out user reaches the login screen even with a
        // null item, while for a signed-in user a null item is ignored.
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            if (recommendInfo == null) return;
            epidemicSupport.productDetails(recommendInfo.getId());//跳转商城详情

        } else {
            display.openFastLogin();
        }

    }


    public void loadCity(String URL) {
        // Does nothing before attachView.
        if (homeSupport == null) return;
        homeSupport.getCity(URL);

    }

    public void loadHomeArea(String city) {
        if (homeSupport == null) return;
        homeSupport.getHomeArea(city);

    }


    public void setLocation(LocationInfo locationInfo) {
        location = locationInfo;
    }


    public void loadHomeTags() {
        // homeSupport is used without a check, so attachView must have run.
        homeSupport.getHomeTags();

    }


    /**
     * 跳转商品详情
     */
    public void showEpidemicArea(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        if (epidemicAreaDetailsInfo == null) return;
        display.openCommodityDetails(epidemicAreaDetailsInfo);

    }

    public void searchBandTaking(ArrayList<HomeQDBInfo> homeQDBInfoList, String Banner) {
        display.openBandTakingSearch(homeQDBInfoList, Banner);
    }

    public void openRequest() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openShoppingCart();
        } else {
            display.openFastLogin();
        }
    }

    public void openTrip() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openEpidemicArea();
        } else {
            display.openFastLogin();
        }
    }

    //SystemNotic

    public void loadSystemNotice() {
        homeSupport.getSystemNotic();
    }


    /**
     * The analytics event is logged before the login check, so taps by signed-out users are
     * counted too; null data makes a signed-in tap do nothing, and a null selected tag searches
     * with an empty banner name.
     */
    public void onBandTakingSelected(ArrayList<HomeQDBInfo> data, HomeQDBInfo homeQDBInfo) {
        try {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_band_taking.name());
            if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                if (data != null) {
                    if (homeQDBInfo != null) {
                        searchBandTaking(data, homeQDBInfo.getName());
                    } else {
                        searchBandTaking(data, "");
                    }
                }
            } else {
                display.openFastLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBandTakingSearch(ArrayList<HomeQDBInfo> data, boolean isSearch) {
        try {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_band_taking.name());
            if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                if (data != null) {
                    display.openBandTaking(data, isSearch);
                }
            } else {
                display.openFastLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 跳转县市地区
     */

    public void openHotArea(HomePopularInfo homePopularInfo) {
        // Needs a live context both for logging and for starting the activity; a null
        // homePopularInfo throws inside the try and is only printed.
        if (display != null && display.getContext() != null) {
            try {
                AnalyticsHelper.logEvent(display.getContext(), UMEvent.home_page_hot_area.name());
                Intent intent = new Intent(display.getContext(), HomeHotAreaActivity.class);
                intent.putExtra("homePopularInfo", homePopularInfo);
                // Address id 1 opens the area screen with activityCreateType 1; any other id, for
                // example 7, gives 2.
                if (homePopularInfo.getAddressId() == 1) {
                    intent.putExtra("activityCreateType", 1);
                } else {
                    intent.putExtra("activityCreateType", 2);
                }
                display.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void resetFilter(int requestFilterIndex) {
        // Both filter popups reset through the same tab index message that onReset sends.
        sendTabIndexMessage(requestFilterIndex);
    }

    @Override
    public void onFilterConfirmed(AddressData mStart, AddressData mEnd, long mEndDate, int currIdex, String datePos, long starttime, long endtime) {
        Logger.logMessage("currIndex----->" + currIdex + "----datepos------>" + datePos);
        // Confirmations from this popup always send false for the order type, while applyFilter
        // forwards the caller's value.
        sendSearchMessage(mStart, mEnd, mEndDate, currIdex, datePos, false, starttime, endtime);

    }


    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message message) {
        // Codes not listed in the switch are ignored; getData creates an empty Bundle when none
        // was set, so a missing boolean reads as false and a missing text as null.
        if (message == null) return;
        switch (message.what) {
            case 8627:

                view.onHomeRefresh();

                break;
            case 9390:
                boolean isrequest = message.getData().getBoolean("isrequest", false);

                view.onFilterApplied(isrequest);
                break;
            case 8869:
                view.onHomeLoaded();
                break;
            case 9527:
                boolean backpos = message.getData().getBoolean("backpos", false);
                view.onFilterCleared(backpos);
                break;
            case 8822: {
                String text = message.getData().getString("text");


                view.showHomeMessage(text);

            }
            break;

        }

    }

    /**
     * 点击广告跳转H5分享
     */
    public void shareAdvert() {
        if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
            display.openBrowser(new NewConstants().SHARE_GUANGGAO_URL);
        } else {
            // A signed-out tap first posts what code 8585 and then opens login.
            Message message = Message.obtain();
            message.what = 8585;
            AppEventBus.getInstance().post(message);
            display.openFastLogin();
        }
    }

    @Override
    public void applyFilter(AddressData mStart, AddressData mEnd, long mEndDate, int currIdex, int datePos, boolean OrderType) {
        // The int date position is not forwarded; an empty string and zero start and end times are
        // sent in its place.
        sendSearchMessage(mStart, mEnd, mEndDate, currIdex, "", OrderType, 0, 0);
    }

}
