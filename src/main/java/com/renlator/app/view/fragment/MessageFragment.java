package com.renlator.app.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.presenter.callback.MessageCallBack;
import com.renlator.app.presenter.controller.NoticePresenter;
import com.renlator.app.view.widget.DragPointView;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.UserInfo;

/**
 * The messages tab: rows for customer service, the newest BBS thread, system notices, transaction
 * messages and follow notices with their unread badges, and the chat list below them.
 */
public class MessageFragment extends BaseFragment<NoticePresenter> implements MessageCallBack {

    public static final String TAG = MessageFragment.class.getSimpleName();

    TextView mMessage;
    TextView mTime;
    TextView mGonggaotip;
    TextView mGonggaoTime;
    TextView mZhiTime;
    TextView mZhiMessage;
    DragPointView mDragPointView;
    DragPointView mZhichiPointView;
    DragPointView mGongGaoCount;
    DragPointView follow_num;
    DragPointView drag_gonggao;
    DragPointView drag_hudong;
    DragPointView drag_notify;
    DragPointView drag_jiaoyi;
    RelativeLayout mXiaoXiRel;
    RelativeLayout mZhiChiRel;
    RelativeLayout mSubScriptionRel;
    RelativeLayout mGongGao;
    LinearLayout mLly;
    LinearLayout mRootView;
    FrameLayout mFramLayout;

    public MessageFragment() {
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        RongIM.setUserInfoProvider(new MessageUserInfoProvider(this), true);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, new ConversationListFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.loadMessages();
            presenter.loadNotices();
            presenter.checkNotifyEnabled();
        }
    }

    /** Asked by MessageUserInfoProvider; the answer comes back through the Rong user cache. */
    public void loadUserInfo(String uid) {
        presenter.requestRongInfo(uid);
    }

    public void Onclick(View view) {
        int id = view.getId();
        if (id == R.id.zhichirel) {
            presenter.openMessagesOrLogin();
        } else if (id == R.id.gonggaorel || id == R.id.lin_gonggao) {
            presenter.openThread();
        } else if (id == R.id.noticrel || id == R.id.lin_notify) {
            presenter.openNoticeCenter();
        } else if (id == R.id.lin_jiaoyi) {
            presenter.openNotifyOrLogin();
        } else if (id == R.id.framen_follow || id == R.id.lin_hudong) {
            new AppNavigator(getContext()).openNoticeOfConcern();
        } else if (id == R.id.dingyuetv) {
            presenter.requestAccessToken();
        } else if (id == R.id.gomessageset || id == R.id.message_tip) {
            presenter.openHelp();
        } else if (id == R.id.dismiss_lly) {
            mLly.setVisibility(View.GONE);
        }
    }

    /** A long press on the customer-service row clears its unread badge. */
    public boolean OnLongClick(View view) {
        hideNotifications();
        return true;
    }

    @Override
    public void showUnreadCounts(int numSys, int numRequest, int numContact) {
        if (numContact == 4) {
            mDragPointView.setCount(numSys);
        }
    }

    @Override
    public void clearMessages() {
        mSubScriptionRel.setVisibility(View.GONE);
    }

    @Override
    public void showNotification(String textTitle, String date, String numContact) {
        int unread = 0;
        try {
            unread = Integer.parseInt(textTitle);
        } catch (NumberFormatException e) {
            // no count in this message
        }
        mZhichiPointView.setCount(unread);
        mZhiMessage.setText(date);
        try {
            mZhiTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(numContact))));
        } catch (NumberFormatException e) {
            mZhiTime.setText(numContact);
        }
    }

    @Override
    public void showCounts(int numContact, int captalCount) {
        if (captalCount == 4) {
            drag_notify.setCount(numContact);
        } else if (captalCount == 2) {
            drag_jiaoyi.setCount(numContact);
        }
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        // true: already subscribed, so the subscription row is hidden
        mSubScriptionRel.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoticeItem(String textTitle, String date, int itemType) {
        if (itemType == 4) {
            mMessage.setText(textTitle);
            mTime.setText(date);
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        RongIM.getInstance().refreshUserInfoCache(info);
    }

    @Override
    public void hideNotifications() {
        mZhichiPointView.setCount(0);
    }

    @Override
    public void showChatTitle(String title, String id) {
        mGonggaotip.setText(title);
        mGonggaoTime.setText(id);
    }

    @Override
    public void setOnlineState(boolean isOnLine) {
        mGongGaoCount.setVisibility(isOnLine ? View.VISIBLE : View.GONE);
        drag_gonggao.setVisibility(isOnLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConcernUnreadCount(int count) {
        follow_num.setCount(count);
        drag_hudong.setCount(count);
    }

    @Override
    public void showNoticeEmpty() {
        mDragPointView.setCount(0);
        drag_notify.setCount(0);
    }

    @Override
    public void showEmptyMessages() {
        mZhiMessage.setText("");
        mZhichiPointView.setCount(0);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        // enabled is true when notifications are turned off: the tip asks to turn them on
        mLly.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(State state) {
    }
}
