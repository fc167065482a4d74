/*
 * Loads the notification list in pages of 20 through MessageDataSupport, appends each page to
 * Noticelist, keeps a running unread count and pushes both to the NoticeCallBack view. The offset
 * of each request is the number of notices already held, so refresh(true) clears the list and
 * count to restart from offset 0, while onLoadMore appends the next page. The view is also
 * refreshed when a bus Message with what 1280 arrives. attachView must run first, since it creates
 * the data support that every request uses.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.datacallback.MessageDataCallBack;
import com.renlator.app.model.datasupport.MessageDataSupport;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.NoticeCallBack;
import com.renlator.app.presenter.utils.LogUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.NoticeAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeController extends BaseController<NoticeCallBack>
        implements MessageDataCallBack, LoadMoreRecyclerAdapter.OnLoadMoreListener, NoticeAdapter.NoticeItemClickListener {

    /**
     * Holds every page loaded so far. Its size is the offset of the next request, and this same
     * list instance is handed to showNotices after each page.
     */
    List<NoticeDto> Noticelist = new ArrayList<>();
    /**
     * Grows across pages and is reset only by refresh(true). For example, a first page with 3
     * unread and a second with 2 unread shows 5.
     */
    int NoReadCount = 0;
    private boolean isRefresh;
    MessageDataSupport mNoticeDataSupport;

    public void attachView(NoticeCallBack baseCallBack) {
        super.attachView(baseCallBack);
        // The data support reports back to this controller through MessageDataCallBack, so
        // NoticeResponse is where the results of GetNotifications arrive.
        mNoticeDataSupport = new MessageDataSupport(this);
    }

    public void setParams() {
        // Uses the current list size as the offset. A fresh controller asks for 20 notices from
        // offset 0.
        mNoticeDataSupport.GetNotifications(Noticelist.size(), 20);
    }

    @Override
    public void netError(int... params) {

    }


    @Override
    public void NoticeResponse(JSONObject res) {
        LogUtils.SetLog("消息信息--------》" + res.toString());
        try {
            if (res.getInt("status_code") == 200) {
                // Unread notices are counted only after a 200 status. Any other status code leaves
                // the page state unchanged.
                // Read as the NoticeDto the view takes (its field names, not NoticeBean's snake_case ones).
                List<NoticeDto> Hlist = RenlaTorApplication.getInstance().getGson().fromJson(res.getJSONObject("data").getJSONArray("notifications").toString(),
                        new TypeToken<List<NoticeDto>>() {}.getType());
                for (NoticeDto mNoticeBean : Hlist) {
                    // Boolean.TRUE.equals makes a null isRead count as unread, as well as false.
                    if (!Boolean.TRUE.equals(mNoticeBean.isRead)) {
                        NoReadCount++;
                    }
                }
                LogUtils.SetLog("未读数据------》" + NoReadCount);
                // The unread count reaches the view before the page is merged, and it is sent even
                // when the page turns out empty.
                mCallBack.showUnreadNotice(NoReadCount);
                loadData(Hlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore() {
        refresh(false);
    }

    /**
     * Sorts a fetched page into a view state. A null page reports Error, and an empty page reports
     * NoData without touching the notices already shown. Otherwise the page is appended and the
     * whole list is shown.
     */
    private void loadData(List<NoticeDto> carRequestList) {
        if (carRequestList == null) {
            mCallBack.onStateChanged(BaseCallBack.State.Error);
        } else if (carRequestList.size() == 0) {
            mCallBack.onStateChanged(BaseCallBack.State.NoData);
        } else {
            Noticelist.addAll(carRequestList);
            (mCallBack).showNotices(Noticelist);
            mCallBack.onStateChanged(BaseCallBack.State.Success);
        }
    }

    public void refresh(boolean refresh) {
        this.isRefresh = refresh;
        if (refresh) {
            // Clearing before the request makes the offset below 0, so the list is rebuilt from
            // the first page and the unread count starts again.
            Noticelist.clear();
            NoReadCount = 0;
        }
        mCallBack.onStateChanged(BaseCallBack.State.Lodding);
        mNoticeDataSupport.GetNotifications(Noticelist.size(), 20);
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(Message msg) {
        LogUtils.SetLog("刷新数据---------->");
        if (msg == null) {
            LogUtils.SetLog("刷新数据2---------->");
            return;
        }
        switch (msg.what) {
            // A bus message with what 1280 reloads everything from offset 0.
            case 1280:
                LogUtils.SetLog("刷新数据2---------->");
                refresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(NoticeDto mNoticeBean, int position) {
        // Only the position is forwarded, and the view marks that row as read.
        mCallBack.showNoticeRead(position);
    }

    @Override
    public void onItemLongClick(NoticeDto notice, int position) {
    }

    @Override
    public void ClearAllResponse(int code) {
    }

    @Override
    public void OnBBsResponse(JSONObject res) {
    }

    @Override
    public void onOtherUserInfo(String otherId, String name, String avatar) {
    }
}
