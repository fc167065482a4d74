/*
 * Shows a list of EcsDto entries and opens the tapped entry's url in a browser, along with the
 * trip context that loadEcsList stored. attachView must run first, because it creates
 * requestSupport and the observer that appends each response to ecsList and passes the list to the
 * view. Event-bus message 8562 asks the view to retry.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.EcsDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.EcsListCallBack;
import com.renlator.app.view.adapter.EcsAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EcsListPresenter extends BasePresenter<EcsListCallBack> implements EcsAdapter.OnEcsItemClickListener {
    RequestDataSupport requestSupport;
    /**
     * Responses are appended and never cleared, and onItemClick reads this list by position.
     */
    List<EcsDto> ecsList = new ArrayList<>();

    SenderDTO senderDto = null;
    Long tripId = null;
    int homePage = 0;
    boolean isEdit = false;

    @Override
    public void attachView(EcsListCallBack e_commerceCallBack) {
        super.attachView(e_commerceCallBack);
        // Statuses 0 and 701 both append response.data and refresh the view. Any other status is
        // ignored, with no view update.
        requestSupport = new RequestDataSupport().addObserver("TAG_GETDIANSHANGLIST", new Observer<List<EcsDto>>() {
            @Override
            public void onDataChange(BaseResponse<List<EcsDto>> response) {
                switch (response.status) {
                    case 0:
                    case 701:
                        ecsList.addAll(response.data);
                        view.showEcsList(ecsList);
                        break;
                }
            }
        });
    }

    /**
     * The stored context is read later by publishLink. The request itself carries no arguments.
     */
    public void loadEcsList(SenderDTO dto, Long tripId, int ishomepage, boolean isEdit) {
        senderDto = dto;
        this.isEdit = isEdit;
        this.tripId = tripId;
        homePage = ishomepage;
        requestSupport.getEcsList();
    }

    @Override
    public void onItemClick(int pos) {
        // pos must be a valid index into ecsList, so adapter positions have to match the list last
        // passed to showEcsList.
        EcsDto dto = ecsList.get(pos);
        publishLink(dto.url);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;
        // Only code 8562 is handled. Any other message is ignored.
        switch (message.what) {
            case 8562:
                view.onRetry();
                break;
        }

    }

    public void publishLink(String url) {
        display.openBrowserWithDto(url, senderDto, tripId, homePage, isEdit);
    }
}
