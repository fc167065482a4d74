/*
 * Drives a paged notice list. attachView creates the NoticeDataSupport and loads page 1, scrolling
 * loads further pages, and the data callbacks merge results into notices and unreadCount before
 * updating the view. A click marks a notice read and opens its target, a long click confirms
 * deletion, and event 1280 on the bus reloads from page 1. The loading flag lets one page request
 * run at a time, and page and refreshing describe that request until its answer or netError
 * arrives.
 */
package com.renlator.app.presenter.controller;

import com.renlator.app.presenter.utils.click.FastClickChecker;
import android.os.Message;

import com.renlator.app.R;
import com.renlator.app.model.datacallback.NoticeDataCallBack;
import com.renlator.app.model.datasupport.NoticeDataSupport;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.model.response.data.NotifyData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.NoticeCallBack;
import com.renlator.app.presenter.manager.NoticeJump;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.NoticeAdapter;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NoticePresenter2 extends BasePresenter<NoticeCallBack> implements NoticeDataCallBack, LoadMoreRecyclerAdapter.OnLoadMoreListener, NoticeAdapter.NoticeItemClickListener {
    NoticeDataSupport dataSupport;
    /**
     * Notices from every loaded page; the same list object is passed to the view, so its positions
     * match the adapter's.
     */
    List<NoticeDto> notices = new ArrayList<>();
    /**
     * Page of the request in flight or last loaded, starting at 1.
     */
    private int page;
    private boolean loading;
    private boolean refreshing;
    /**
     * Taken from page 1's answer, then lowered locally on read and delete, and reset to 0 on
     * clear.
     */
    int unreadCount = 0;
    int pageSize = 15;
    /**
     * onReadResponse marks the entry at this position read, so it must still index the same notice
     * when that answer arrives.
     */
    int clickedPosition;

    /**
     * The answer arrives in onClearResponse, which marks every loaded notice read.
     */
    public void clear() {
        dataSupport.clear();
    }

    /**
     * Saves the position for onDeleteResponse and asks for confirmation. The left (confirm) button
     * deletes the notice by id and the right button closes the dialog.
     */
    @Override
    public void onItemLongClick(final NoticeDto notice, int position) {
        deletePosition = position;
        final TwoButtonDialog dialog = new TwoButtonDialog(display.getContext());
        dialog.setTitleText(getString2(R.string.tip_alert_title));
        dialog.setContentText(getString2(R.string.tip_notice_delect_note));
        dialog.setLeftText(getString2(R.string.confirm));
        dialog.setRightText(getString2(R.string.cancel));
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                dataSupport.delete(notice.id);
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onLoadMore() {
        loadNotices(false);
    }

    /**
     * Pushes the whole list and the unread count to the view after a local change.
     */
    private void refreshView() {
        view.showNotices(notices);
        view.showUnreadNotice(unreadCount);
    }

    public void showNoticeDialog(final String title, final String content) {
        final TipDialog dialog = new TipDialog(display.getContext());
        dialog.setTitleText(title);
        dialog.setContent(content);
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Answer to getTripInfo for notice types 86 and 87; opens trip verification with the trip's
     * cert status when a navigator is attached.
     */
    @Override
    public void noticeTripDto(TripDto tripDto) {
        if (display != null) {
            display.openTripVerification(tripDto, tripDto.certStatus);
        }

    }

    /**
     * Turns on bus registration so onEvent receives event 1280.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * The data support is created after registration and before the first load, because
     * loadNotices calls it.
     */
    @Override
    public void attachView(NoticeCallBack noticeCallBack) {
        super.attachView(noticeCallBack);
        dataSupport = new NoticeDataSupport(this);
        loadNotices(true);

    }

    /**
     * Clears loading first, so an error or empty answer still lets the next load run. An empty
     * page shows NoData before the list is touched, so a refresh that returns nothing keeps the
     * old items in notices.
     */
    @Override
    public void onNoticeResponse(BaseResponse<NoticeData> response, int cate) {
        loading = false;

        try {
            // The unread count is read only when response.data is present; a null reply falls
            // through to the Error state below.
            if (page == 1 && response != null && response.data != null) {
                unreadCount = response.data.unreadCount;
                view.showUnreadNotice(response.data.unreadCount);
            }

            if (response == null || response.data == null || response.data.data == null) {
                view.onStateChanged(BaseCallBack.State.Error);
                return;
            }

            if (response.data.data.size() == 0) {
                view.onStateChanged(BaseCallBack.State.NoData);
                return;
            }

            // A refresh replaces the list and a load-more appends to it. For example, page 1 with
            // 20 items and then page 2 with 20 gives 40 entries, and a later refresh leaves only
            // the new page 1.
            if (refreshing) {
                notices.clear();
            }

            notices.addAll(response.data.data);
            view.showNotices(notices);
            view.onStateChanged(BaseCallBack.State.Success);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onUnreadCountResponse(int count) {

    }

    /**
     * Ignored while a request is running. A refresh resets page to 1, while a load-more advances
     * page before the request and netError steps it back on failure. The request always passes the
     * fixed arguments 20 and 4.
     */
    public void loadNotices(boolean refresh) {
        if (loading) return;
        refreshing = refresh;
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        loading = true;
        dataSupport.getNotices(page, 20,4);

    }

    /**
     * Undoes the page advance of a failed load-more (for example 3 back to 2), so the next scroll
     * retries that page; a failed refresh keeps page 1.
     */
    @Override
    public void netError(int... errCode) {
        if (loading && !refreshing) page--;
        loading = false;
    }

    /**
     * Records the position before the fast-click check, then requests a read for an unread notice.
     * Type 19 opens the wallet, types 86 and 87 fetch trip info (answered in noticeTripDto), and
     * every other type goes through NoticeJump.
     */
    @Override
    public void onItemClick(NoticeDto notice, int position) {
        clickedPosition = position;
        if (FastClickChecker.isFastDoubleClick()) return;
        if (!notice.isRead) dataSupport.read(notice.id);
        if (notice.type != 19) {
            if (display.getContext() != null) {
                if(notice.type!=86&&notice.type!=87) {
                    NoticeJump.jump(display.getContext(), notice);
                }else {
                    dataSupport.getTripInfo(notice.tripId);
                }
            }
        } else {
            display.openWallet();
        }
    }

    /**
     * On status 0, lowers the count, marks the notice at clickedPosition read and redraws. Nothing
     * happens when the list is empty.
     */
    @Override
    public void onReadResponse(BaseResponse response) {
        if (response == null || notices.size() == 0) return;
        if (response.status == 0) {
            --unreadCount;
            notices.get(clickedPosition).isRead = true;
            refreshView();
        }
    }


    @Override
    public void onDeleteResponse(BaseResponse response) {
        // Uses the position saved by the long click; the view drops that position from the list
        // its adapter shares with this presenter.
        if (response == null || response.status != 0) return;
        if (!notices.get(deletePosition).isRead) {
            view.showUnreadNotice(--unreadCount);
        }
        view.onNoticeDeleted(deletePosition);
    }

    @Override
    public void onClearResponse(BaseResponse response) {

        if (response == null) return;
        if (response.status == 0) {
            for (int i = 0; i < notices.size(); i++) {
                notices.get(i).isRead = true;
            }
            unreadCount = 0;
            refreshView();
        }
    }

    /**
     * Set by onItemLongClick and read by onDeleteResponse.
     */
    int deletePosition = 0;

    /**
     * Only a non-zero status does anything: it shows a mail notice dialog built from string
     * resources.
     */
    @Override
    public void onDetailResponse(BaseResponse<NotifyData> response) {
        if (response == null) return;
        if (response.status ==0){

        }else {
            showNoticeDialog(display.getContext().getString(R.string.tip_mail_notice), display.getContext().getString(R.string.tip_mail_notice_content));
        }
    }

    /**
     * Event 1280 reloads from page 1; the reload is skipped if a load is already running, and
     * other codes are ignored.
     */
    @Subscribe
    public void onEvent(Message event) {
        if (event == null) return;
        switch (event.what) {
            case 1280://消息通知后台推送
                pageSize++;
                loadNotices(true);
                break;
        }
    }
}
