package com.renlator.app.view.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.NoticeCallBack;
import com.renlator.app.presenter.controller.NoticePresenter2;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.adapter.NoticeAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.List;

/**
 * Notice list screen: pull-to-refresh reloads from the presenter, and the list or the empty-state
 * view is shown depending on whether any items remain.
 */
public class NoticeActivity extends BaseActivity<NoticePresenter2> implements NoticeCallBack,
        SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener {
    public static final String TAG = NoticeActivity.class.getSimpleName();
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate_tip)
    LinearLayout mNodataView;
    @BindView(R.id.SwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //业务部份
    NoticeAdapter adapter;
    /**
     * True from a pull-to-refresh until data, an error or no-data arrives; while it is true,
     * onTouch swallows touches on the list.
     */
    boolean refreshing = false;
    @Override
    public void showNotices(List<NoticeDto> Noticelist) {
        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()){
            refreshing = false;
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
        if(adapter==null){
            // The adapter is created on the first delivery only; later deliveries replace its list
            // instead of building a new adapter.
            mRecyclerView.setAdapter(adapter=new NoticeAdapter(Noticelist,mRecyclerView,presenter));
            adapter.setLoadMoreListener(presenter);
        }else{
            adapter.setNoticeList(Noticelist);
        }
        // A null or empty list shows the no-data view in place of the list.
        if(Noticelist!=null && Noticelist.size()>0){
            mNodataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            mNodataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUnreadNotice(int value) {
        Logger.logMessage("数量-----》"+value);
        if(value > 0){
            mCTitleBar.setmFunctionTextVisi(true);
        }else{
            mCTitleBar.setmFunctionTextVisi(false);
        }
        // Posts what=765 on the app event bus every time the unread count changes, whether the
        // count is zero or not.
        Message message=Message.obtain();
        message.what=765;
        AppEventBus.getDefault().post(message);
    }

    @Override
    public void onNoticeDeleted(int position) {
        // Dereferences adapter before the null check below, so this must only be called after
        // showNotices has created it.
        adapter.removeItem(position);
        if(adapter==null || adapter.getItemCount()== 0){
            mNodataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mNodataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoticeRead(int adapterPosition) {
        adapter.markAsRead(adapterPosition);
    }

    @Override
    protected NoticePresenter2 createPresenter() {
        return new NoticePresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Loading only shows the dialog and returns early, skipping the list/empty visibility
        // update at the end.
        if(state == BaseCallBack.State.Lodding){
            showLoadingDialog();
            return;
        }else if(state == BaseCallBack.State.Success){
            dismissLoadingDialog();
            if(adapter!=null) {
                // Success turns appending on and ends the load-more state; Error and NoData turn
                // appending off, and only those two stop the refresh spinner.
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        }else if(state == BaseCallBack.State.Error){
            if(adapter!=null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()){
                refreshing = false;
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        }else if(state == BaseCallBack.State.NoData){
            if(adapter!=null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing()){
                refreshing = false;
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        }
        if(adapter==null || adapter.getItemCount()== 0){
            mRecyclerView.setVisibility(View.GONE);
            mNodataView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
            mNodataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mCTitleBar.setupWithText(true, this.getString(R.string.notify_title_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                presenter.clear();
            }

            @Override
            public void onBackClick() {
                NoticeActivity.this.onBackPressed();
            }
        }, getString(R.string.tip_allyidus));
        mCTitleBar.setTitleColor(ContextCompat.getColor(this,R.color.black_252C31));
        mCTitleBar.setTitleSize(18);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        // The touch listener lets the list ignore input while a refresh is running, since onTouch
        // consumes events while refreshing is true.
        mRecyclerView.setOnTouchListener(this);
    }
    @Override
    public void onRefresh() {
        refreshing = true;
        presenter.loadNotices(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //当前刷新中，拦截触摸事件
        if(refreshing){
            return true;
        }
        return false;
    }
}
