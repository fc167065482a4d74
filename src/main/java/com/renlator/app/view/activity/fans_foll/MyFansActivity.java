/*
 * Shows a paged, pull-to-refresh list of MyFansInfo rows loaded for a user id, under a title bar
 * using the Followers string, with chat and follow actions on each row. initViews reads the userId
 * extra, creates fansList and the adapter, attaches listeners and requests the first page from
 * MyFansPresenter. Results return through the FansListCallBack methods, which fill fansList and
 * toggle between the list and the empty view. A follow press stores selectedInfo and
 * selectedPosition for onSuccess to update afterwards. A row press stores clickedInfo for flag
 * values posted on the RxBus key setActivityFollowFansFlag, and that registration is dropped in
 * onDestroy.
 */
package com.renlator.app.view.activity.fans_foll;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.bean.fans_foll.MyFansInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.FansListCallBack;
import com.renlator.app.presenter.controller.fans_foll.MyFansPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.fans_foll.MyFansAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.AlertDialog;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.image.GlideHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Route(path = "/fans_fool/myfans ")
public class MyFansActivity extends BaseActivity<MyFansPresenter> implements FansListCallBack,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.my_concern)
    RecyclerView mRecyclerView;

    @BindView(R.id.SwipeRefresh)
    VpSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private List<MyFansInfo> fansList;
    private MyFansAdapter adapter;
    private String userId;
    private AlertDialog cancelDialog;
    /**
     * Index of the row whose follow button was pressed last; onSuccess redraws only this row, and
     * it is -1 before any such press.
     */
    private int selectedPosition = -1;
    /**
     * Latest item whose follow button was pressed, shared by onSuccess and the confirm callback of
     * the cancel dialog.
     */
    private MyFansInfo selectedInfo;
    /**
     * Latest item from a row press; onFlagChanged writes RxBus flag values into it.
     */
    private MyFansInfo clickedInfo;
    /**
     * Records that a drag or fling paused image loading, so the idle state resumes it only in that
     * case.
     */
    private boolean scrolling;

    /**
     * Observable from the RxBus registration, kept so onDestroy can pass the same object to
     * unregister.
     */
    private Observable<Integer> flagSubscription;

    public MyFansActivity() {
        cancelDialog = null;
    }

    @Override
    protected MyFansPresenter createPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void onEmpty() {
        // Stops the spinner only; list and empty-view visibility are unchanged.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

        // NoData shows the empty view and stops appending. LastPage and Success show the list,
        // with appending off or on respectively. Lodding just ends the adapter's loading state.
        // The null checks guard against a state that arrives before initRecyclerView creates the
        // adapter.
        if (state == BaseCallBack.State.NoData) {
            if (adapter != null){
                adapter.setAppending(false);
            }
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (state == BaseCallBack.State.LastPage) {
            if (adapter != null){
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Success) {
            if (adapter != null){
                adapter.setAppending(true);
                adapter.finishLoading();
            }
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Lodding) {
            if (adapter != null){
                adapter.finishLoading();
            }
        }
    }

    @Override
    public void onError(int page) {
        // The spinner always stops. A failed first page shows the empty view, while a failure on
        // any later page leaves the loaded rows visible.
        mSwipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFans(List<MyFansInfo> dataList) {
        // Null or empty results leave the current rows in place. Otherwise fansList is cleared and
        // refilled in place, then given back to the adapter.
        if (dataList != null && dataList.size() > 0) {
            fansList.clear();
            fansList.addAll(dataList);
            adapter.setItems(fansList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendFans(List<MyFansInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Appends the next page to fansList; an empty or null page is ignored.
            fansList.addAll(dataList);
            adapter.setItems(fansList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Nothing to update until some follow button has been pressed.
        if(selectedInfo == null){
            return;
        }
        // Move the item the follow button was pressed on to its next follow state
        if (selectedInfo.getFlag() == 1) {
            selectedInfo.setFlag(0);
        }else if(selectedInfo.getFlag() == 2){
            selectedInfo.setFlag(3);
        }else if(selectedInfo.getFlag() == 0){
            selectedInfo.setFlag(1);
        }
        // Traced: flag 1 became 0, 2 became 3 and 0 became 1, and other values stayed as they
        // were. Either way only the row at selectedPosition is redrawn.
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key as the registration in initListeners and passes back the Observable it
        // returned.
        RxBus.getInstance().unregister("setActivityFollowFansFlag", flagSubscription);
    }

    @Override
    public void initViews() {
        mCTitleBar.setup(true, getString(R.string.Followers), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // Every loadFansList call uses this userId, both on first load and on retry from the empty
        // view.
        userId = getIntent().getStringExtra("userId");
        // Order matters: initListeners calls setListener on the adapter that initRecyclerView
        // creates, and fansList must exist before results arrive.
        initRecyclerView();
        initListeners();
        // The first load turns the spinner on explicitly. Within this class only onEmpty and
        // onError turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadFansList(true, userId);
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        adapter.setListener(new MyFansAdapter.FansActionListener() {

            @Override
            public void onItemClick(int position, MyFansInfo item) {
                // Null items are skipped. Otherwise the item is remembered for onFlagChanged, and
                // the presenter starts a chat only if the intent extra me_myconcernactivity_fans
                // equals 1.
                if (item == null) {
                    return;
                }
                clickedInfo = item;
                if(getIntent().getExtras().getInt("me_myconcernactivity_fans", -1)==1){
                    presenter.startChat(item);
                }
            }

            @Override
            public void onChatClick(int position, MyFansInfo item) {
                // Logs the chat event and opens a private conversation with the row's user id as a
                // String, its real name, and its image URL under portraitUri.
                AnalyticsHelper.logEvent(MyFansActivity.this, UMEvent.friend_my_follower_chat.name());
                Bundle extras =new Bundle();
                extras.putString("portraitUri",item.getImageUrl());
                RongIM.getInstance().startConversation(MyFansActivity.this, Conversation.ConversationType.PRIVATE,
                        item.getUserId() + "", item.getRealName(), extras);
            }

            @Override
            public void onFollowClick(int position, final MyFansInfo item) {
                selectedInfo = item;
                selectedPosition = position;
                // Flag 1 needs confirmation and then posts false. Flags 2 and 0 post true
                // immediately and also log the follow event. Other flags post nothing, but
                // selectedInfo and selectedPosition are still replaced.
                if(item.getFlag()==1) {
                    // Created once and reused. Its confirm callback reads selectedInfo when
                    // pressed, so it applies to the latest follow press.
                    if (null == cancelDialog) {
                        cancelDialog = new AlertDialog(MyFansActivity.this);
                        cancelDialog.setCallBack(new AlertDialog.AlertCallBack() {
                            @Override
                            public void confirmBtn() {
                                presenter.postFollow(selectedInfo.getUserId(), false);
                            }
                        });
                    }
                    cancelDialog.showAlert(getResources()
                                    .getString(R.string.tip_tishi),
                            getResources().getString(R.string.cancel_follow_value),
                            "", getResources().getString(R.string.cancel_value),
                            getResources().getString(R.string.confirm2));
                }else if(item.getFlag()==2){
                    presenter.postFollow(item.getUserId(), true);
                    AnalyticsHelper.logEvent(MyFansActivity.this, UMEvent.friend_my_follower_followe.name());
                }else if(item.getFlag()==0){
                    presenter.postFollow(item.getUserId(), true);
                    AnalyticsHelper.logEvent(MyFansActivity.this, UMEvent.friend_my_follower_followe.name());
                }
            }
        });
        // Flag values posted under this key are passed to onFlagChanged for the last clicked row.
        flagSubscription = RxBus.getInstance().register("setActivityFollowFansFlag", Integer.class);
        flagSubscription.subscribe(integer->{
            onFlagChanged(integer);
        });

        // A tap on the empty view reloads the first page with the spinner showing.
        empty_view.setOnClickListener(this::onEmptyViewClick);
    }

    private void initRecyclerView() {
        fansList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hold image loading while the list is moving
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrolling = true;
                    GlideHelper.pauseLoading(MyFansActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // resumeLoading runs only when this listener had paused loading, so an idle
                    // state with no drag or fling before it does not trigger it.
                    if (scrolling) {
                        GlideHelper.resumeLoading(MyFansActivity.this);
                    }
                    scrolling = false;
                }
            }
        });
        // Read from the me_myconcernactivity_fans extra, defaulting to -1. The value goes to the
        // adapter and picks the empty text: 1 gives empty_fans_value, and anything else gives
        // empty_fans_value2.
        int listFlag = getIntent().getExtras().getInt("me_myconcernactivity_fans", -1);
        mRecyclerView.setAdapter(adapter = new MyFansAdapter(fansList, mRecyclerView, listFlag));
        // The adapter asks the presenter for further pages directly, so this activity never
        // requests them itself.
        adapter.setLoadMoreListener(presenter);
        if(listFlag != 1){
            tv_empty.setText(getResources().getString(R.string.empty_fans_value2));
        }else{
            tv_empty.setText(getResources().getString(R.string.empty_fans_value));
        }
    }

    private void onFlagChanged(Integer flag) {
        // Ignores -1 and any value that arrives before a row click. Because the clicked row's
        // position is not stored, the whole list is redrawn.
        if (flag == -1 || clickedInfo == null || adapter == null) {
            return;
        }
        clickedInfo.setFlag(flag);
        adapter.notifyDataSetChanged();
    }

    private void onEmptyViewClick(View v) {
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadFansList(true, userId);
    }

    @Override
    public void onRefresh() {
        Message message = Message.obtain();
        message.what = 9001;
        AppEventBus.getInstance().post(message);
    }
}
