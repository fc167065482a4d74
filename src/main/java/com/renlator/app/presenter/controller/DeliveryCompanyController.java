/*
 * Records a parcel's delivery for one trip request, using the trip id, request id and company code
 * that loadDeliveryInfo stores and the tracking number the caller types. attachView must run first
 * because it creates the TripDataSupport that sendDelivery calls. loadDeliveryInfo must run before
 * sendDelivery, or the ids and code are still null. A status-0 delivery response posts message 206
 * on the app event bus, shows the change tip and asks the view to retry.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.ExpressCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.List;

public class DeliveryCompanyController extends BasePresenter<ExpressCallBack> {

    //快递公司list
    List<KuaiDiRespones> kuaiDiList;
    String companyCode;

    Long requestId;
    Long tripId;
    private TripDataSupport tripDataSupport;

    @Override
    public void attachView(ExpressCallBack callBack) {
        super.attachView(callBack);
        tripDataSupport = new TripDataSupport().addObserver("TAG_TRIP_DELIVERY", new Observer() {

            @Override
            public void onDataChange(BaseResponse response) {
                if (response.status == 0) {
                    Message msg = Message.obtain();
                    msg.what = 206;
                    AppEventBus.getInstance().post(msg);
                    AppUtils.showShortTip(getString2(R.string.tip_kuaidichange));
                    view.onRetry();
                }
            }

        });

    }


    public void sendDelivery(String trackNum) {
        // The final 2 is passed unchanged on every call, and companyCode is always the one stored
        // by loadDeliveryInfo, since nothing else sets it.
        tripDataSupport.delivery(tripId, requestId, trackNum, companyCode, 2);

    }

    /**
     * Stores the ids and code used by later sendDelivery calls, then fills the view; isEdit is
     * passed straight to setExpressEditable.
     */
    public void loadDeliveryInfo(Long tripId, Long requestId, List<KuaiDiRespones> kuaiDiRespones, String currentCompany, String currentTracking, String companyCode, boolean isEdit) {
        this.requestId = requestId;
        this.tripId = tripId;
        this.kuaiDiList = kuaiDiRespones;
        this.companyCode = companyCode;
        view.showExpressList(kuaiDiRespones);
        view.showExpressInfo(currentCompany, currentTracking);
        view.setExpressEditable(isEdit);
        view.showCompanyLogo(companyCode);
    }
}
