/*
 * attachView wires two data supports to observers that push results into the view, and later calls
 * reuse those supports. The filter and search methods turn UI choices into HomePresenter2 bus
 * messages, while the address fields and requestMode decide what a plain search sends.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.datasupport.HomeDataSupport;
import com.renlator.app.model.datasupport.HomeDataSupport2;
import com.renlator.app.model.dto.CountDto;
import com.renlator.app.model.dto.SystemNoticDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.HomeCallback;
import com.renlator.app.view.costom.RequestFilterPopupWindow;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.dialog.TripFilterPopupWindow;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * Presenter of the older home screen (HomeMainFragment): loads the system notice and the
 * request/trip counts, keeps the picked start/end address and sends searches and filters to the
 * two list pages over the bus (9388 search, 9526 reset, as HomePresenter2 does).
 */
public class HomeMainPresenter extends BasePresenter<HomeCallback> implements
        RequestFilterPopupWindow.FilterListener, TripFilterPopupWindow.FilterListener,
        ViewPageImgView.OnImageClickListener {
    private HomeDataSupport homeSupport;
    private HomeDataSupport2 countSupport;
    private Integer startAddressId;
    private Integer endAddressId;
    /**
     * true means the request list, sent as position 0; false sends 1.
     */
    private boolean requestMode = true;

    @Override
    public void attachView(HomeCallback view) {
        super.attachView(view);
        // The supports are created here, so calling loadData before attachView hits null fields.
        homeSupport = new HomeDataSupport().addObserver(HomeDataSupport.TAG_SYSTEMNOTIC, response -> {
            BaseResponse<SystemNoticDto> notice = response;
            // Only a status-0 answer with data updates the notice; any other answer leaves the old
            // text.
            if (notice != null && notice.status == 0 && notice.data != null) {
                this.view.showNotice(notice.data.text);
            }
        });
        countSupport = new HomeDataSupport2().addObserver(HomeDataSupport2.TAG_FINISHCOUNT, response -> {
            BaseResponse<CountDto> counts = response;
            if (counts != null && counts.status == 0 && counts.data != null) {
                this.view.showCounts((int) counts.data.requestCount, (int) counts.data.tripCount);
            }
            // Runs even when the status isn't 0 or data is null, so refreshing stops whenever
            // counts come back.
            this.view.stopRefreshing();
        });
    }

    public void loadData() {
        homeSupport.getSystemNotic();
        countSupport.getFinishCount();
    }

    public void setRequestMode(boolean isRequest) {
        requestMode = isRequest;
    }

    public void setStartAddressId(Integer addressId) {
        startAddressId = addressId;
    }

    public void setEndAddressId(Integer addressId) {
        endAddressId = addressId;
    }

    public boolean hasAddress() {
        // True when either end is set; both null means no address filter.
        return startAddressId != null || endAddressId != null;
    }

    public void clearAddress() {
        startAddressId = null;
        endAddressId = null;
        // Clearing also resets the current list: requestMode true sends index 0, false sends 1.
        HomePresenter2.sendTabIndexMessage(requestMode ? 0 : 1);
    }

    public void onPostSearch() {
        // A plain search: only the ids set so far, a position from requestMode, and 0, empty text
        // and false for the date, all flag and times.
        HomePresenter2.sendSearchMessage(address(startAddressId), address(endAddressId), 0, requestMode ? 0 : 1, "", false, 0, 0);
    }

    /** Type 1 is the request count card, 0 the trip one: shows that list unfiltered. */
    public void openCountList(int type) {
        // e.g. type 1 sends index 0; type 0 or any other value sends 1.
        HomePresenter2.sendTabIndexMessage(type == 1 ? 0 : 1);
    }

    private AddressData address(Integer id) {
        // A null id yields null so that end stays unfiltered; otherwise the result is an
        // AddressData carrying only the id.
        if (id == null) return null;
        AddressData data = new AddressData();
        data.setAddressId(id);
        return data;
    }

    @Override
    public void applyFilter(AddressData start, AddressData end, long endDate, int position, int switchType, boolean all) {
        HomePresenter2.sendSearchMessage(start, end, endDate, position, "", all, 0, 0);
        // The view gets onFilterSelected(true); onFilterConfirmed below passes false along with
        // its date text and times.
        view.onFilterSelected(true);
    }

    @Override
    public void resetFilter(int position) {
        // Both reset paths send the given position as a tab index, then clear the matching filter
        // label.
        HomePresenter2.sendTabIndexMessage(position);
        view.onFilterDeselected(true);
    }

    @Override
    public void onFilterConfirmed(AddressData start, AddressData end, long endDate, int position, String dateText, long startTime, long endTime) {
        HomePresenter2.sendSearchMessage(start, end, endDate, position, dateText, false, startTime, endTime);
        view.onFilterSelected(false);
    }

    @Override
    public void onReset(int position) {
        HomePresenter2.sendTabIndexMessage(position);
        view.onFilterDeselected(false);
    }

    @Override
    public void onImageClick(ArrayList<String> imgUrl, int index) {
        // Opens the photo browser at the tapped image's index within imgUrl.
        PhotoBrowseActivity.launch(display.getContext(), imgUrl, index);
    }
}
