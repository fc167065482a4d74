/*
 * Shows a paged, pull-to-refresh list of MyConcernInfo rows loaded for a user id, where each row
 * offers chat and follow actions. initViews reads the userId extra, builds concernList and the
 * adapter, wires the listeners, then asks MyConcernPresenter for the first page. The presenter
 * answers through the ConcernListCallBack methods, which fill concernList and switch between the
 * list and the empty view. A follow press stores selectedInfo and selectedPosition so onSuccess
 * can update that row once the request finishes. A row press stores clickedInfo so a value posted
 * on the RxBus key setActivityFollowFansFlag can be written into it, and that registration is
 * released in onDestroy.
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
import com.renlator.app.model.bean.fans_foll.MyConcernInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.concern.ConcernListCallBack;
import com.renlator.app.presenter.controller.fans_foll.MyConcernPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.fans_foll.MyConcernAdapter;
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

@Route(path="/fans_fool/myconcern ")
public class MyConcernActivity extends BaseActivity<MyConcernPresenter> implements
        ConcernListCallBack,SwipeRefreshLayout.OnRefreshListener{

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
    private List<MyConcernInfo> concernList;
    private MyConcernAdapter adapter;
    private String userId;
    private AlertDialog cancelDialog;
    /**
     * Row index of the latest follow press, used by onSuccess to redraw only that row; it stays -1
     * until a follow button has been pressed.
     */
    private int selectedPosition = -1;
    /**
     * Item whose follow button was pressed last; both onSuccess and the reused cancel dialog read
     * it.
     */
    private MyConcernInfo selectedInfo;
    /**
     * Item from the latest row press; onFlagChanged writes incoming RxBus values into it.
     */
    private MyConcernInfo clickedInfo;
    /**
     * True from a drag or fling until the next idle state, so image loading is resumed only after
     * this listener paused it.
     */
    private boolean scrolling;

    /**
     * Stream returned by the RxBus registration; the same object is handed back to unregister in
     * onDestroy.
     */
    private Observable<Integer> flagSubscription;

    public MyConcernActivity() {
        cancelDialog = null;
    }

    @Override
    protected MyConcernPresenter createPresenter() {
        return new MyConcernPresenter();
    }

    @Override
    public void onEmpty() {
        // Only stops the refresh spinner; the list and the empty view are left as they are.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // NoData hides the list behind the empty view and turns appending off. LastPage and
        // Success both show the list and differ in whether the adapter keeps appending. Lodding
        // only ends the adapter's loading state. The adapter null checks cover a state that
        // arrives before initRecyclerView has assigned it.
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
        // Any failure ends the spinner. Only a failure on page 1 switches to the empty view, so a
        // failed later page keeps the rows already loaded on screen.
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
    public void showConcerns(List<MyConcernInfo> dataList) {
        // A null or empty result is ignored rather than clearing the list, so the rows already
        // shown stay. Otherwise concernList is replaced in place and handed back to the adapter.
        if (dataList != null && dataList.size() > 0) {
            concernList.clear();
            concernList.addAll(dataList);
            adapter.setItems(concernList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendConcerns(List<MyConcernInfo> dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Adds the next page to the end of concernList; as in showConcerns, an empty page
            // changes nothing.
            concernList.addAll(dataList);
            adapter.setItems(concernList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Object object) {
        // Before any follow press there is no row to update, so the call is ignored.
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
        // Traced: flag 1 became 0, 2 became 3 and 0 became 1, while any other value was left
        // alone. In every case only the row at selectedPosition is redrawn.
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same key used in initListeners, passing back the Observable that
        // registration returned.
        RxBus.getInstance().unregister("setActivityFollowFansFlag", flagSubscription);
    }

    @Override
    public void initViews() {
        mCTitleBar.setup(true, getString(R.string.Following), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // This userId goes to every loadFollowList call, both the first load and the retry from
        // the empty view.
        userId = getIntent().getStringExtra("userId");
        // initRecyclerView must run before initListeners, which calls setListener on the adapter
        // that initRecyclerView creates. It also creates concernList before any result can arrive.
        initRecyclerView();
        initListeners();
        // The spinner is switched on by hand for the first load. In this class only onEmpty and
        // onError switch it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadFollowList(true,userId);
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);
        adapter.setListener(new MyConcernAdapter.ConcernActionListener() {
            @Override
            public void onItemClick(int position, MyConcernInfo item) {
                // A missing item is ignored. Otherwise the item is kept for onFlagChanged, and a
                // chat is opened through the presenter only when the launching intent carried
                // me_MyConcernActivity set to 1.
                if (item == null) {
                    return;
                }
                clickedInfo = item;
                if(getIntent().getExtras().getInt("me_MyConcernActivity", -1) == 1){
                    presenter.startChat(item);
                }
            }
            @Override
            public void onChatClick(int position, MyConcernInfo item) {
                // Logs the chat event, then opens a private conversation directly. The user id is
                // turned into a String by concatenation, and the row's image URL is passed under
                // portraitUri.
                AnalyticsHelper.logEvent(MyConcernActivity.this, UMEvent.friend_my_followe_chat.name());
                Bundle extras =new Bundle();
                extras.putString("portraitUri",item.getImageUrl());
                RongIM.getInstance().startConversation(MyConcernActivity.this, Conversation.ConversationType.PRIVATE,
                        item.getUserId() + "", item.getRealName(), extras);
            }

            @Override
            public void onFollowClick(int position, final MyConcernInfo item) {
                selectedInfo = item;
                selectedPosition = position;
                // Flag 1 asks for confirmation first and then posts false, while flags 2 and 0
                // post true at once. Any other flag posts nothing, though selectedInfo and
                // selectedPosition are still overwritten.
                if(item.getFlag()==1) {
                    // The dialog is built once and reused. Its callback reads the selectedInfo
                    // field at confirm time, so it acts on the item of the latest follow press.
                    if (null == cancelDialog) {
                        cancelDialog = new AlertDialog(MyConcernActivity.this);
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
                }else if(item.getFlag()==0){
                    presenter.postFollow(item.getUserId(), true);
                }
            }
        });
        // Tapping the empty view reloads the first page with the spinner shown.
        empty_view.setOnClickListener(this::onEmptyViewClick);
        // Each value posted under this key goes to onFlagChanged, which applies it to the last
        // clicked row.
        flagSubscription = RxBus.getInstance().register(
                "setActivityFollowFansFlag", Integer.class);
        flagSubscription.subscribe(integer->{
            onFlagChanged(integer);
        });
    }
    private void initRecyclerView() {
        concernList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hold image loading while the list is moving
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrolling = true;
                    GlideHelper.pauseLoading(MyConcernActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Resumes only if this listener paused loading, so an idle event with no drag
                    // or fling before it does not call resumeLoading.
                    if (scrolling) {
                        GlideHelper.resumeLoading(MyConcernActivity.this);
                    }
                    scrolling = false;
                }
            }
        });
        // listFlag comes from the me_MyConcernActivity extra and is -1 when that key is absent. It
        // is given to the adapter and picks the empty text: 1 selects empty_follow_value, and any
        // other value selects empty_follow_value2.
        int listFlag = getIntent().getExtras().getInt("me_MyConcernActivity", -1);
        mRecyclerView.setAdapter(adapter = new MyConcernAdapter(concernList, mRecyclerView, listFlag, this));
        // The presenter also serves as the adapter's load-more listener, so the adapter requests
        // later pages and this activity does not.
        adapter.setLoadMoreListener(presenter);
        if(listFlag != 1){
            tv_empty.setText(getResources().getString(R.string.empty_follow_value2));
        }else{
            tv_empty.setText(getResources().getString(R.string.empty_follow_value));
        }
    }

    private void onEmptyViewClick(View v) {
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadFollowList(true, userId);
    }

    private void onFlagChanged(Integer flag) {
        // A flag of -1 is ignored, as is any value that arrives before a row has been clicked.
        // Every row is redrawn because the clicked item's position is not kept.
        if (flag == -1 || clickedInfo == null || adapter == null) {
            return;
        }
        clickedInfo.setFlag(flag);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does not call the presenter here. It only posts a Message whose what is
        // 9000 on AppEventBus.
        Message message = Message.obtain();
        message.what = 9000;
        AppEventBus.getInstance().post(message);
    }
}
