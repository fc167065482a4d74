/*
 * Runs the notice list. It pages notices from its data support into one list, tracks the unread
 * count, and handles taps, long-press deletes, mark-all-read and read replies. The presenter is
 * also the support's callback, so server replies return through its on… methods, which update
 * notices and unreadCount and then push them to the view. The loading flag guards paging:
 * loadNotices sets it, while onNoticeLoaded and netError clear it, and netError also undoes a
 * failed next-page step. attachView creates the support and loads page one at once. clickedIndex
 * and deleteIndex carry the tapped row from the gesture to the matching reply.
 */
package com.renlator.app.presenter.controller.notice;

import com.renlator.app.presenter.utils.click.FastClickChecker;
import android.os.Message;
import android.widget.ImageView;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.other.message.NoticeTransactionMessageDataSupport;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.NoticeData;
import com.renlator.app.model.response.data.NotifyData;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.notice.NoticeDetailCallBack;
import com.renlator.app.presenter.callback.ui.notice.NoticeListCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.manager.NoticeJump;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.other.message.NoticeTransactionMessageAdapter;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NoticeController extends BasePresenter<NoticeListCallBack> implements NoticeDetailCallBack, LoadMoreRecyclerAdapter.OnLoadMoreListener,
        NoticeTransactionMessageAdapter.ItemClickListener {

    /**
     * Created in attachView with this presenter as its callback, so it is null before the first
     * attach.
     */
    NoticeTransactionMessageDataSupport noticeSupport;

    /**
     * 消息信息列表
     */
    List<NoticeDto> notices = new ArrayList<>();

    // 未读数量
    int unreadCount = 0;
    /**
     * Set on every tap, even one dropped as a double-click, and read later by onReadResponse.
     */
    int clickedIndex;
    int pageSize = 15;
    /**
     * True from a request until onNoticeLoaded or netError, and blocks overlapping loads.
     */
    private boolean loading;
    /**
     * Records whether the request in flight started from page 1, which decides both clearing and
     * page rollback.
     */
    private boolean refreshing;
    private int page;
    /**
     * Set by a long press and read by onDeleteResponse to find the row.
     */
    int deleteIndex = 0;
    /**
     * 从新刷新界面 更新未读和列表信息
     */
    private void refreshNoticeList() {
        view.showNotices(notices);
        view.showUnreadCount(unreadCount);
    }

    /**
     * 加载消息成功回调 修改未读数 更改消息
     */
    @Override
    public void onNoticeLoaded(BaseResponse<NoticeData> noticeData) {
        // Reset first, so the next load can go ahead even when the rest of this method returns
        // early or throws.
        loading = false;
        try {
            // Only page 1 replaces the unread count; later pages leave it alone.
            if (page == 1 && noticeData.data != null) {
                unreadCount = noticeData.data.unreadCount;
                view.showUnreadCount(noticeData.data.unreadCount);
            }
            if (noticeData.data == null || noticeData.data.data == null) {
                view.onStateChanged(BaseCallBack.State.Error);
                return;
            }
            // An empty page leaves page advanced, so loading more past the end keeps showing
            // NoData; an empty refresh keeps the old rows.
            if (noticeData.data.data.size() == 0) {
                view.onStateChanged(BaseCallBack.State.NoData);
                return;
            }
            // Clearing waits until new items are in hand, so a refresh that fails or returns
            // nothing keeps the old list.
            if(refreshing){
                notices.clear();
            }
            notices.addAll(noticeData.data.data);
            view.showNotices(notices);
            view.onStateChanged(BaseCallBack.State.Success);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clear() {
        noticeSupport.clear();
    }

    @Override
    public void onLoadMore() {
        loadNotices(false);
    }

    /**
     * 显示提示弹出框
     *
     * @param title
     * @param message
     */
    public void showNoticeDialog(final String title, final String message) {
        final TipDialog dialog = new TipDialog(display.getContext());
        dialog.setTitleText(title);
        dialog.setContent(message);
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 绑定view
     *
     * @param noticeCallBack
     */
    @Override
    public void attachView(NoticeListCallBack noticeCallBack) {
        super.attachView(noticeCallBack);
        noticeSupport = new NoticeTransactionMessageDataSupport(this);
        loadNotices(true);
    }

    /**
     * 加载消息列表
     */
    public void loadNotices(boolean isRefresh) {
        // A call during a load is dropped, refreshes included; e.g. pulling to refresh while page
        // 3 loads does nothing.
        if (loading)
            return;
        refreshing=isRefresh;
        // Refresh resets to page 1; otherwise page advances before the request, which is why
        // netError may step it back.
        if(isRefresh)
            page=1;
        else
            page++;
        loading = true;
        // Asks for 20 items per page at the current page number.
        noticeSupport.getNotices(page, 20, 2);
    }

    @Override
    public void onNoticeClick(NoticeDto noticeBean, int position) {
        clickedIndex = position;
        if (FastClickChecker.isFastDoubleClick())
            return;

        if (!noticeBean.isRead) {
            // The reply comes back as onReadResponse, which uses clickedIndex to mark the row.
            noticeSupport.getNOTICE_READ(noticeBean.requestId);
        }

        // Type 19 opens the wallet even without a context. Types 86 and 87 first fetch the trip,
        // whose result arrives in noticeTripDto, and every other type is routed by NoticeJump.
        if (noticeBean.type == 19) {
            display.openWallet();
        }else if (display.getContext() == null ) {
            return;
        }else {
            if (noticeBean.type == 86 || noticeBean.type == 87) {
                noticeSupport.getTripInfo(noticeBean.tripId);
            } else {
                NoticeJump.jump(display.getContext(), noticeBean);
            }
        }
    }

    @Override
    public void netError(int... errorResID) {
        // Only a failed load-more rolls back, so if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again; a failed refresh stays on page 1.
        if (loading && !refreshing)
            page--;
        loading = false;
    }

    @Override
    public void noticeListData(int count) {
    }

    @Override
    public void noticeTripDto(TripDto tripDto) {
        if (display != null) {
            display.openTripVerification(tripDto, tripDto.certStatus);
        }

    }

    @Override
    public void onClearResponse(BaseResponse response) {
        if (response != null) {
            // On success every notice held is marked read and the count zeroed before redrawing.
            if (response.status == 0) {
                int i;
                for (i = 0; i < notices.size(); i++) {
                    notices.get(i).isRead = true;
                }
                unreadCount = 0;
                refreshNoticeList();
            }
        }
    }

    @Override
    public void onDeleteResponse(BaseResponse response) {
        // Looks up the row from the last long press; an unread row lowers the badge by one before
        // the view removes it.
        if (!notices.get(deleteIndex).isRead) {
            view.showUnreadCount(--unreadCount);
        }
        view.onNoticeDeleted(deleteIndex);
    }

    @Override
    public void onDetailResponse(BaseResponse<NotifyData> response) {
        if (response == null) return;
        // Only a non-zero status shows the mail-notice tip; success shows nothing here.
        if (response.status != 0) {
            showNoticeDialog(display.getContext().getString(R.string.tip_mail_notice), display.getContext().getString(R.string.tip_mail_notice_content));
        }
    }

    @Subscribe
    public void onEvent(Message message) {
        if (message == null) return;
        // Message 1280 reloads from page 1, unless a load is already in flight.
        if (message.what == 1280) {
            pageSize++;
            loadNotices(true);
        }
    }

    @Override
    public void onReadResponse(BaseResponse response) {
        // Status 0 lowers the count by one and marks the row at clickedIndex read; an empty list
        // skips everything.
        if (response == null || notices.size() == 0) return;
        if (response.status == 0) {
            unreadCount--;
            notices.get(clickedIndex).isRead = true;
            refreshNoticeList();
        }
    }

    @Override
    public void onNoticeLongClick(final NoticeDto notice, int position) {
        deleteIndex = position;
        final TwoButtonDialog dialog = new TwoButtonDialog(display.getContext());
        dialog.setTitleText(getString2(R.string.tip_alert_title));
        dialog.setContentText(getString2(R.string.tip_notice_delect_note));
        dialog.setLeftText(getString2(R.string.confirm));
        dialog.setRightText(getString2(R.string.cancel));
        // The left button confirms and sends the delete, whose reply lands in onDeleteResponse;
        // the right button cancels and closes the dialog.
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                noticeSupport.delete(notice.id);
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onImagesClick(ArrayList<String> images, ImageView imageView) {
        view.showImages(images,imageView);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }
}
