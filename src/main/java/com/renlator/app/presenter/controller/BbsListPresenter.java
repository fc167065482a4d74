/*
 * Keeps a paged list of forum posts for a view. loadList sets the page and the refresh flag, then
 * asks BbsDataSupport for that page. The observer registered in attachView merges each answer into
 * bbsList and pushes it to the view. isRefresh and pageIndex are shared between the request and
 * the observer, so attachView must run before loadList. Bus messages from other screens change
 * praise and comment counts in place, and item clicks open either the post details or its jump
 * URL.
 */
package com.renlator.app.presenter.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.model.datasupport.BbsDataSupport;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.BbsListCallBack;
import com.renlator.app.view.adapter.BbsListAdapter;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.squareup.otto.Subscribe;
import com.synofen.xlib.storage.AppStorage;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.ArrayList;
import java.util.List;

public class BbsListPresenter extends BasePresenter<BbsListCallBack> implements LoadMoreRecyclerAdapter.OnLoadMoreListener, BbsListAdapter.BbsItemClickListener {

    BbsDataSupport bbsSupport;
    /**
     * Holds the posts from all loaded pages, and this same list instance is handed to the view on
     * every update.
     */
    List<BbsListBean> bbsList = new ArrayList<>();
    int pageIndex = 1, pageSize = 10;
    boolean isRefresh;

    @Override
    public void attachView(BbsListCallBack bbsCallBack) {
        super.attachView(bbsCallBack);

        bbsSupport = new BbsDataSupport().addObserver("TAG_THREAD_LIST", new Observer<List<BbsListBean>>() {

            @Override
            public void onDataChange(BaseResponse<List<BbsListBean>> br) {
                if (br == null || br.data == null) {
                    view.onStateChanged(BaseCallBack.State.Error);
                    return;
                }

                // A refresh replaces the list, while a next-page load appends to it.
                if (isRefresh) {
                    bbsList.clear();
                }

                bbsList.addAll(br.data);

                view.showBbsList(bbsList);
                // Status 701 still appends and shows whatever data came back, then reports NoData
                // instead of Success.
                if (br.status == 701) {
                    view.onStateChanged(BaseCallBack.State.NoData);
                } else {
                    view.onStateChanged(BaseCallBack.State.Success);
                }
            }
        });
    }

    public void loadList(Boolean isrefresh) {
        isRefresh = isrefresh;
        // Page numbers start at 1. Loading more bumps the page before the request, so after a
        // refresh the first onLoadMore asks for page 2.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }

        view.onStateChanged(BaseCallBack.State.Lodding);
        bbsSupport.GetBbsList(pageIndex, pageSize);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        loadList(false);
    }

    @Override
    public void onItemClick(BbsListBean bean) {
        // A missing jumpUrl or the literal text "null" opens the in-app details, and any other
        // value is opened in the browser.
        if (TextUtils.isEmpty(bean.jumpUrl) || bean.jumpUrl.equals("null")) {
            display.openBbsDetails(bean);
        } else {
            display.openBrowser(bean.jumpUrl);
        }
    }


    /**
     * after add bbs,refresh list
     */
    public void refreshAfterPost(int bbsId) {
        loadList(true);
        AppStorage.getInstance().saveBbsId(bbsId);
        Message message = Message.obtain();
        message.what = 8560;
        AppEventBus.getInstance().post(message);
    }

    @Subscribe
    public void onEvent(Message msg) {
        // Only the first post with a matching id is changed, and an id of 0 is used when the
        // bundle lacks one. Status 1 adds one praise, and any other status, including the default
        // -1, removes one.
        if (msg.what == 8559) {
            Bundle body = msg.getData();
            int status = body.getInt("status", -1);
            int bbsId = body.getInt("id", 0);

            for (int i = 0; i < bbsList.size(); i++) {
                if (bbsList.get(i).id == bbsId) {
                    if (status == 1) {
                        bbsList.get(i).praiseCount += 1;

                    } else {
                        bbsList.get(i).praiseCount -= 1;

                    }
                    view.showBbsList(bbsList);
                    return;
                }
            }

        } else if (msg.what == 8556) { // bump the comment count of the matching post
            int bbsId = msg.getData().getInt("id", 0);
            for (int i = 0; i < bbsList.size(); i++) {
                if (bbsList.get(i).id == bbsId) {
                    bbsList.get(i).commentTotal += 1;

                    view.showBbsList(bbsList);
                    return;
                }
            }
        }
    }
}
