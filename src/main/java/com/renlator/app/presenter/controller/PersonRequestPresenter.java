/*
 * Shows one user's requests as a paged list. reloadForUser sets the user and restarts from page 1,
 * and onLoadMore asks for the next page. The TAG_REQUEST observer appends each page to the shared
 * requests list, which both the view and onItemClick index. attachView must run before any load
 * because it creates the data support.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.model.datasupport.PersonalDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestListCallBack2;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.PersonMailOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonRequestPresenter extends BasePresenter<RequestListCallBack2> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, PersonMailOrderAdapter.OrderItemClickListener {

    List<RequestDto> requests = new ArrayList<>();
    /**
     * The next page to fetch. Only a status-0 response advances it, so a failed or empty page is
     * requested again with the same number.
     */
    int pageNo = 1;
    PersonalDataSupport personalDataSupport;
    private boolean isRefresh;

    private long userId;



    @Override
    public void onItemClick(int pos) {
        // Requests with status 23 or higher do not open the detail screen; lower ones open it with
        // false, 0 and the item's flag.
        if (requests.get(pos).status >= 23) {
            return;
        }
        display.openTripOrderDetailWithInvite(requests.get(pos).id, false, 0L,requests.get(pos).flag);
    }

    @Override
    public void onLoadMore() {
        loadRequests(false);
    }

    @Override
    public void attachView(RequestListCallBack2 personRequestFragmentCallBack) {
        super.attachView(personRequestFragmentCallBack);
        personalDataSupport = new PersonalDataSupport()
                .addObserver("TAG_REQUEST", new Observer<RequestData>() {
                    @Override
                    public void onDataChange(BaseResponse<RequestData> response) {
                        if (response.status == 0) {
                            // pageNo advances even when data is null. The view always gets the
                            // whole accumulated list, not just the new page; for example, two
                            // pages of 10 give 20 items and pageNo 3.
                            pageNo++;
                            if (response.data != null) {
                                requests.addAll(response.data.data);
                            }
                            view.showRequestItems(requests);
                            view.onStateChanged(BaseCallBack.State.Success);
                        } else if (response.status == response.NoDataStatus) {
                            view.onStateChanged(BaseCallBack.State.NoData);
                        } else {
                            view.onStateChanged(BaseCallBack.State.Error);
                        }
                    }
                });
    }



    public void loadRequests(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh resets to page 1 and empties the list before the request, so later pages
        // append to a clean list.
        if (isRefresh) {
            pageNo = 1;
            requests.clear();
        }
        personalDataSupport.getMyRequests(pageNo, userId);
    }

    public void reloadForUser(long userId) {
        this.userId = userId;
        loadRequests(true);
    }
}
