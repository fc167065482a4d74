package com.renlator.app.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.callback.NoticeCallBack;
import com.renlator.app.presenter.callback.StampCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.NoticePresenter2;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.NoticeAdapter;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeCallBack {
    public final static String TAG = "NoticeFragment";
    ConversationListFragment conversationFragment;
    NoticeAdapter adapter;

    @BindView(R.id.nodate_tip)
    LinearLayout mNodataView;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    // The hosting activity is told when the notice count changes
    StampCallBack listener;

    @Override
    protected BasePresenter createPresenter() {
        return newNoticePresenter();
    }

    /**
     * Subclasses can override this to supply a different presenter.
     */
    protected NoticePresenter2 newNoticePresenter() {
        return new NoticePresenter2();
    }


    @Override
    public void initView(LayoutInflater inflater) {
        ((NoticePresenter2) presenter).loadNotices(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host activity must implement StampCallBack (MainActivity) or this cast throws. The listener is
        // set only after loadNotices() is called, so a count reported before this line runs would
        // find it still null.
        listener= (StampCallBack) getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public void onStateChanged(State loadState) {
        // Returns early so the empty-state tip is left unchanged while loading.
        if (loadState == State.Lodding) {
            showLoading();
            return;
        } else if (loadState == State.Success) {
            hideLoading();
            if (adapter != null) {
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }

        } else if (loadState == State.Error) {
            // Error and NoData both turn off load-more. Only Success turns it back on.
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } else if (loadState == State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        }
        // The tip shows whenever there is no adapter yet or it holds no items.
        if (adapter != null && adapter.getItemCount() != 0) {
            mNodataView.setVisibility(View.GONE);
        } else {
            mNodataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotices(List<NoticeDto> beans) {
        if (adapter == null) {
            // The adapter is created on the first result only. The presenter must implement both
            // NoticeItemClickListener and OnLoadMoreListener, or these casts throw.
            mRecyclerView.setAdapter(adapter = new NoticeAdapter(beans, mRecyclerView, (NoticeAdapter.NoticeItemClickListener) presenter));
            adapter.setLoadMoreListener((LoadMoreRecyclerAdapter.OnLoadMoreListener) presenter);
        } else {
            adapter.setNoticeList(beans);
            adapter.notifyDataSetChanged();
        }
        // This only hides the tip; an empty list leaves it as it was, and onStateChanged decides
        // when to show it.
        if (beans != null && beans.size() > 0) {
            mNodataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoticeDeleted(int position) {
        // Assumes showNotices has already created the adapter.
        adapter.removeItem(position);
    }

    @Override
    public void showUnreadNotice(int count) {
        Logger.logMessage("数量-----》" + count);
        listener.showStampCount(count);
    }

    @Override
    public void showNoticeRead(int position) {
        // Assumes showNotices has already created the adapter.
        adapter.markAsRead(position);
    }
}
