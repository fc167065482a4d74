/*
 * Marks each trip in a given list with its pending state and lets the user act on one. setParams
 * needs attachView to have created the data support first; it sorts the list and asks the server
 * for the pending trips of this id. onPendingResponse then sets each trip's flag from the applied
 * and invited lists and hands the list to the view. apply picks one of three server calls by that
 * flag, and a successful call fetches the pending state again, so flags and adapter are refreshed
 * along the same path.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;

import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.bean.TripsPending;
import com.renlator.app.model.datacallback.MarryRequestDataCallBack;
import com.renlator.app.model.datasupport.MarryRequestDataSupport;
import com.renlator.app.model.datasupport.TripCenterDataSupport;
import com.renlator.app.presenter.callback.MarryRequestCallBack;
import com.renlator.app.presenter.obs.observable.CarryObservable;
import com.renlator.app.presenter.obs.observer.DecisionObserver;
import com.renlator.app.presenter.utils.LogUtils;
import com.synofen.xlib.eventbus.TBusManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryRequestController extends BaseController<MarryRequestCallBack> implements MarryRequestDataCallBack {
    private MarryRequestDataSupport mMarryRequestDataSupport;
    private List<Trip> mRequests;
    private int id;

    @Override
    public void attachView(MarryRequestCallBack callBack){
        super.attachView(callBack);
        mMarryRequestDataSupport = new MarryRequestDataSupport(this);
    }

    public void setParams(List<Trip> list, int id){
        this.id = id;
        this.mRequests = list;
        // Sorts the caller's list in place, oldest created timestamp first, so the caller sees the
        // new order too.
        Collections.sort(mRequests, new Comparator<Trip>() {
            @Override
            public int compare(Trip o1, Trip o2) {
                // Ties return 0, so items with equal timestamps keep their original order.
                if (o1.getCreatedTimestamp()>o2.getCreatedTimestamp()) {
                    return 1;
                } else if (o1.getCreatedTimestamp()<o2.getCreatedTimestamp()) {
                    return -1;
                } else return 0;
            }
        });
        mMarryRequestDataSupport.getPending(id+"");
    }

    public void gotoMain(){
        display.gotoMainActivity();
    }


    @Override
    public void netError(int... params) {

    }

    @Override
    public void onPendingResponse(JSONObject object) {

        try {
            LogUtils.SetLog("onPendingResponse------>" + object.toString());
            JSONObject obj = object.getJSONObject("data");
            TripsPending pending = new TripsPending(obj);
            // Each trip ends at 2 if its id is in the applied list, with that entry's note copied,
            // and at 1 otherwise; it then becomes 3 if its id is also in the invited list, which
            // wins over the first result.
            for (Trip trip : mRequests
                 ) {
                if (pending.getTripApplied().size() != 0) {
                    for (Trip requestApplied : pending.getTripApplied()
                         ) {
                        // A match sets 2 and breaks out of the loop; each non-matching entry
                        // before it sets 1, so the trip keeps 2 once any entry matches.
                        if (trip.getId() == requestApplied.getId()) {
                            trip.flag = 2;
                            trip.setNote(requestApplied.getNote());
                            break;
                        }  trip.flag = 1;
                    }
                } else {
                    trip.flag = 1;
                }

                for (Trip requestInvited : pending.getTripInvited()
                ) {
                    if (trip.getId() == requestInvited.getId()) {
                        trip.flag = 3;
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when parsing fails, so the view then gets the list with only the flags set so
        // far.
        mCallBack.setAdapter(mRequests);
    }

    @Override
    public void onApplyResponse(JSONObject object) {
        try {
            LogUtils.SetLog("申请帮带------>" + object.toString());
            // Only a 200 status triggers the refresh; other codes and parse errors leave the flags
            // as they are.
            if (object.getInt("status_code")==200){

                mMarryRequestDataSupport.getPending(id + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Flags 1 and 2 both call apply and differ only in the boolean; any other flag, such as 3 from
     * the invited list, goes through a decision call with the trip id, this id and true.
     */
    public void apply(Trip trip) {
        if (trip.flag==1){
            mMarryRequestDataSupport.apply(false,id,trip.getId());
        }else  if (trip.flag==2){
            mMarryRequestDataSupport.apply(true,id,trip.getId());
        }else {

            CarryObservable observable = new CarryObservable();
            // The observer reacts only to status 200: it refreshes the pending state, posts
            // message 997 on the bus and closes the screen; other statuses do nothing.
            TripCenterDataSupport dataSupport = new TripCenterDataSupport(observable.addObserver(new DecisionObserver() {
                @Override
                public void onStatus(int status) {
                    if (status== 200){
                        mMarryRequestDataSupport.getPending(id+"");
                        Message message = Message.obtain();
                        message.what = 997;
                        TBusManager.getBus().post(message);
                        finishActivity();
                    }
                }
            }));
            dataSupport.decision(trip.getId(),id,true);
        }

    }

    public void clickChar(Trip trip) {
        Bundle bundle = new Bundle();
        bundle.putString("portraitUri",trip.getCarrierImageUrl());
        // Opens a private chat with the trip's carrier, using the carrier id as a string target
        // and passing the carrier image URL under portraitUri.
        RongIM.getInstance().startConversation(display.getContext(), Conversation.ConversationType.PRIVATE,  trip.getCarrierId()+"",trip.getCarrierRealName(),bundle);
    }
}
