/*
 * Builds a paged list of suggested requests for one trip and marks each with its pending state.
 * Each page is fetched with the current list size as its offset, sorted by time and appended.
 * Every page response then triggers a pending fetch that sets each request's flag and reorders the
 * whole list by flag. Bus messages with what 332 flip a single request between flags 1 and 2, and
 * items with flag 3 do not open the detail screen.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.renlator.app.AppNavigator;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.RequestsPending;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.model.datacallback.MarryTripDataCallBack;
import com.renlator.app.model.datasupport.MarryTripDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.MarryTripCallBack;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MarryTripAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarryTripController extends BaseController<MarryTripCallBack> implements MarryTripAdapter.OnTripActionListener, MarryTripDataCallBack, LoadMoreRecyclerAdapter.OnLoadMoreListener {
    MarryTripDataSupport marryTripDataSupport;
    /**
     * Holds all loaded pages; its size is the offset for the next page request, and load(true)
     * empties it.
     */
    private List<RequestDto> mRequests = new ArrayList<>();
    private List<Trip> TripList = new ArrayList<>();
    private int id;

    @Override
    public void attachView(MarryTripCallBack callBack) {
        super.attachView(callBack);
        marryTripDataSupport = new MarryTripDataSupport(this);
    }

    @Override
    protected boolean isRegisterEventBus() {

        return true;
    }

    public void setParams(int id) {
        this.id = id;
        // On a fresh controller the list is empty, so the first page is requested at offset 0.
        marryTripDataSupport.getRequestSuggest("" + id, mRequests.size());
    }

    public void load(boolean isRefresh) {
        if (isRefresh) {
            // A refresh clears the list and shows it empty before fetching, so the request starts
            // at offset 0; without a refresh, with 20 items loaded, the offset is 20.
            mRequests.clear();
            mCallBack.setAdapter(mRequests);
        }
        marryTripDataSupport.getRequestSuggest("" + id, mRequests.size());
    }

    @Override
    public void onItemClick(RequestDto request) {
        // Requests flagged 3 open nothing; others open the order detail with the request id, the
        // trip id widened to long and the current flag.
        if (request.flag != 3) {
            new AppNavigator(display.getContext()).openTripOrderDetailWithInvite(request.id, false, (long) id, request.flag);
        }
    }

    @Override
    public void onInviteClick(RequestDto request, int position) {
        // The invite is made from the order detail screen.
        onItemClick(request);
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;
        if (message.what == 332) {
            Bundle bundle = message.getData();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, so then only a request with id
                // 0 would match.
                int finishRequestId = bundle.getInt("data");
                for (RequestDto finishRequest :
                        mRequests) {
                    if (finishRequest.id == finishRequestId) {
                        // Toggles between flags 1 and 2 on the matching request; flag 3 and any
                        // other value stay as they are.
                        if (finishRequest.flag == 1) {
                            finishRequest.flag = 2;
                        } else if (finishRequest.flag == 2) {
                            finishRequest.flag = 1;
                        }
                    }
                }
                mCallBack.setAdapter(mRequests);

            }
        }
    }

    public void gotoMain() {
        display.gotoMainActivity();
    }


    @Override
    public void netError(int... params) {

    }


    @Override
    public void onResquestSuggestResponse(JSONObject object) {
        Log.e("SuggestResponse----->", object.toString());
        try {
            JSONObject obj = object.getJSONObject("data");
            JSONArray requests = obj.getJSONArray("requests");
            int total = obj.getInt("total");
            List<RequestDto> carequestList = RenlaTorApplication.getInstance().getGson().fromJson(requests.toString(), new TypeToken<List<RequestDto>>() {
            }.getType());
            // Only the new page is sorted, oldest first. Earlier pages keep their positions, and
            // equal timestamps keep their relative order.
            Collections.sort(carequestList, new Comparator<RequestDto>() {
                @Override
                public int compare(RequestDto o1, RequestDto o2) {
                    return Long.compare(o1.time, o2.time);
                }
            });
            for (int i = 0; i < carequestList.size(); i++) {
                mRequests.add(carequestList.get(i));
            }
            mCallBack.setAdapter(mRequests);
            // The state depends on this page only: an empty later page reports NoData even when
            // earlier pages are shown.
            if (requests.length() == 0) {
                mCallBack.onStateChanged(BaseCallBack.State.NoData);
            } else {
                mCallBack.onStateChanged(BaseCallBack.State.Success);
            }
            // A pending fetch follows each parsed page, so the newly appended requests get flags
            // too; it is skipped when parsing fails.
            marryTripDataSupport.getPending(id + "");
        } catch (JSONException e) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
            e.printStackTrace();
        }
    }

    @Override
    public void onPendingResponse(JSONObject object) {
        try {
            LogUtils.SetLog("onPendingResponse------>" + object.toString());
            JSONObject obj = object.getJSONObject("data");
            RequestsPending requestsPending = new RequestsPending(obj);
            for (RequestDto carequest : mRequests
            ) {
                // When the invited list is empty every request is reset to 1; when it is not, a
                // request with no match keeps its previous flag instead of being reset.
                if (requestsPending.getRequestsInvited().size() != 0) {
                    for (CARequest requestInvited : requestsPending.getRequestsInvited()
                    ) {
                        if (carequest.id == requestInvited.getId()) {
                            carequest.flag = 2;
                        }
                    }
                } else {
                    carequest.flag = 1;
                }

                // Applied matches are checked last and set 3, overriding a 2 from the invited
                // list.
                for (CARequest requestApplied : requestsPending.getRequestApplied()
                ) {
                    if (carequest.id == requestApplied.getId()) {
                        carequest.flag = 3;
                    }
                }
            }
            // Sorts by flag, highest first. Equal flags keep their current relative order.
            Collections.sort(mRequests, new Comparator<RequestDto>() {
                @Override
                public int compare(RequestDto o1, RequestDto o2) {
                    // Arguments are swapped for descending order, for example flags 1, 3, 2 become
                    // 3, 2, 1.
                    return Integer.compare(o2.flag, o1.flag);
                }
            });
            mCallBack.setAdapter(mRequests);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCallBack.setAdapter(mRequests);
    }

    @Override
    public void onLoadMore() {
        LogUtils.SetLog("正在加载");
        // Called when the list reaches its end; appends the next page at an offset equal to the
        // current size.
        load(false);
    }
}
