/*
 * Sends a product URL to the server and turns the parsed reply into a SenderDTO. That result is
 * passed, with the stored trip context, to display.openPostMailDianshang. setTripInfo supplies the
 * base dto and context, and pushLink sets the loading state and starts the request. The single
 * observer merges the title, image and price into a SenderDTO built from senderDto.clone(), or
 * into a new one when no dto was given. setCancelled makes the observer drop replies, and
 * event-bus message 8562 asks the view to retry.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.E_commerceDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EmptyStateCallBack;
import com.renlator.app.presenter.utils.AppUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PushLinkPresenter extends BasePresenter<EmptyStateCallBack> {
    RequestDataSupport requests;
    String goodUrl;
    SenderDTO senderDto = null;
    Long tripId = null;
    int homePage = 0;
    boolean isEdit = false;

    /**
     * While true, replies are dropped with no state change, so the view stays in its loading
     * state. It must be set back to false before later replies are handled.
     */
    boolean isCancelled = false;

    @Override
    public void attachView(EmptyStateCallBack e_commerceBrowserCallBack) {
        super.attachView(e_commerceBrowserCallBack);
        requests = new RequestDataSupport().addObserver("TAG_PUSHLINK", new Observer<E_commerceDto>() {
            @Override
            public void onDataChange(BaseResponse<E_commerceDto> response) {
                // Any exception during handling is only logged, leaving the view in whatever state
                // it last reached.
                try {
                    if (isCancelled) {
                        return;
                    }
                    SenderDTO senderDtos = new SenderDTO();
                    if (senderDto != null) {
                        senderDtos = senderDto.clone();
                    }
                    // The submitted link is set before the status check, so both navigation paths
                    // carry it.
                    senderDtos.goodUrl = goodUrl;
                    if (response.status == 0) {
                        // The title is appended to an existing mark after a space, or becomes the
                        // mark. Example: "gift" plus title "Mug" gives "gift Mug".
                        if (senderDtos.mark != null)
                            senderDtos.mark += " " + response.data.title;
                        else
                            senderDtos.mark = response.data.title;

                        // images holds a JSON array string, which is parsed, extended and written
                        // back. An empty imageUrl or the literal "null" adds nothing. Example:
                        // ["a"] plus "b" becomes ["a","b"].
                        if (senderDtos.images != null) {
                            if (!TextUtils.isEmpty(response.data.imageUrl) && !response.data.imageUrl.equals("null")) {
                                List<String> images = RenlaTorApplication.getInstance().getGson().fromJson(senderDtos.images, new TypeToken<List<String>>() {
                                }.getType());
                                images.add(response.data.imageUrl);
                                senderDtos.images = RenlaTorApplication.getInstance().getGson().toJson(images);
                            }
                        } else {
                            if (!TextUtils.isEmpty(response.data.imageUrl) && !response.data.imageUrl.equals("null")) {
                                List<String> images = new ArrayList<>();
                                images.add(response.data.imageUrl);
                                senderDtos.images = RenlaTorApplication.getInstance().getGson().toJson(images);
                            }
                        }

                        // The price is overwritten only on status 0.
                        senderDtos.price = response.data.price;
                        view.onStateChanged(BaseCallBack.State.Success);
                        display.openPostMailDianshang(senderDtos, tripId, homePage, isEdit, true);
                    } else if (response.status == 1402) {
                        view.onStateChanged(BaseCallBack.State.Error);
                        view.showEcoDialog();
                    } else if (response.status == 1401) {
                        view.onStateChanged(BaseCallBack.State.Error);
                        AppUtils.showShortTip(getString2(R.string.tip_jiexierror));
                        display.openPostMailDianshang(senderDtos, tripId, homePage, isEdit, true);
                    } else {
                        view.onStateChanged(BaseCallBack.State.Error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires attachView first, since that creates requests. goodUrl is saved before sending so
     * the observer can attach it.
     */
    public void pushLink(String url) {
        view.onStateChanged(BaseCallBack.State.Lodding);
        goodUrl = url;
        requests.PushLink(url);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }


    /**
     * Must be called before the reply arrives. These values are forwarded unchanged on navigation.
     */
    public void setTripInfo(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        senderDto = dto;
        this.isEdit = isEdit;
        this.tripId = tripId;
        homePage = ishomepage;
    }

    /**
     * Only triggers the view animation. No request or state changes.
     */
    public void goBack() {
        view.startOrderButtonAnimation();
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;
        // Only code 8562 is handled.
        switch (message.what) {
            case 8562:
                view.onRetry();
                break;
        }

    }

}
