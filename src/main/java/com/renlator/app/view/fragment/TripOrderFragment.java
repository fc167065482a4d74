/*
 * Shows a paged list of either trip orders or request orders and lets the user filter it by
 * status. The "pos" argument selects the order type that is passed to presenter.switchOrderType,
 * and it decides whether the status tab strip is visible. Choosing a tab sets a status filter on
 * the presenter and reloads the list. The presenter then calls showTripList or showRequestList
 * with the rows and onStateChanged with the load state. Those calls drive the paging flags, the
 * two empty views, and the MainActivity counters. Two RxBus events are registered in initView and
 * unregistered in onDestroy.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.WsBean;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripListCallBack2;
import com.renlator.app.presenter.callback.StampCallBack;
import com.renlator.app.presenter.controller.TripOrderPresenter;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.MailOrderAdapter;
import com.renlator.app.view.adapter.TripOrderAdapter;
import com.renlator.app.view.widget.other.MessageTabBar;
import com.synofen.xlib.image.GlideHelper;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class TripOrderFragment extends BaseFragment<TripOrderPresenter> implements TripListCallBack2, MessageTabBar.DetailTabListener {

    public static final String TAG = TripOrderFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    View mNodataView;
    @BindView(R.id.nodate_tip)
    TextView mNodateTip;
    @BindView(R.id.button)
    TextView mNodateButton;
    @BindView(R.id.horizontal_top_view)
    HorizontalScrollView horizontal_top_view;
    @BindView(R.id.lin_center_view)
    LinearLayout lin_center_view;
    /**
     * True while the list is being dragged or is settling. It ensures image loading is resumed
     * only after a scroll that actually paused it.
     */
    private boolean scrolling = false;
    /**
     * Created by the first showRequestList or showTripList call and reused afterwards. Its
     * concrete type, MailOrderAdapter or TripOrderAdapter, is therefore fixed by whichever list
     * arrives first; later calls only replace its items.
     */
    private LoadMoreRecyclerAdapter adapter;
    private Observable<WsBean> tipSubscription;
    private Observable<Integer> removeSubscription;
    /**
     * Index of the selected status tab. Tab 0 and the other tabs get different empty views.
     */
    private int tabPosition = 0;
    /**
     * A value of -1 means no row is targeted, and showTripDetail then does nothing.
     */
    private int changedPosition = -1;
    /**
     * Set to true by showTripList and false by showRequestList. onStateChanged uses it to choose
     * which MainActivity counter to write.
     */
    boolean isTripMode;//记录当前模式
    /**
     * Assigned in initView by casting the host activity.
     */
    StampCallBack activityCallback;
    @BindView(R.id.nodateView)
    TextView nodateView;


    private MessageTabBar tabLayoutView = null;

    /**
     * Keeps the observables returned by register so that onDestroy can unregister exactly those
     * instances.
     */
    private void subscribeEvents() {
        removeSubscription = RxBus.getInstance().register("removeTripItem",Integer.class);
        removeSubscription.subscribe(bean -> {
            removeTripItem(bean);
        });
        tipSubscription = RxBus.getInstance().register("tipNotifyActivitySource", WsBean.class);
        tipSubscription.subscribe(bean -> {
            onTipNotify(bean);
        });

    }
    private void setupTabs() {
        // The eight labels line up with positions 0 to 7 in onDetailTabSelected. This fragment
        // receives the tab selections as the DetailTabListener.
        tabLayoutView = new MessageTabBar(lin_center_view, new String[]{"全部", "待接受", "待付款", "待发货", "待收货", "待评价","已完成","取消/退款"},getActivity() ,this);
        // The tab strip is shown only when pos is 1. Without arguments the layout's own visibility
        // stays.
        if (getArguments() != null) {
            if (getArguments().getInt("pos") == 1) {
                horizontal_top_view.setVisibility(View.VISIBLE);
            } else {
                horizontal_top_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when pos is 0. An index of -1 drops the first row. Any other index removes every
     * row whose id equals the id at that index. For ids [5,7,5] and s=2, both rows with id 5 go,
     * leaving [7]. Exceptions, such as a bad index or rows that are not TripDto, are caught and
     * printed.
     */
    private void removeTripItem(Integer s) {
        if (getArguments() == null) {
            return;
        }

        if(getArguments().getInt("pos")==0){
            try {
                List infoList = adapter.getItems();
                // No id matching happens on this path, and setItems is not called; the adapter is
                // only told to redraw.
                if (s==-1){
                    infoList.remove(0);
                }else {
                    TripDto info = (TripDto) adapter.getItems().get(s);
                    Iterator ite = infoList.iterator();
                    TripDto tripDto;
                    while (ite.hasNext()) {
                        tripDto = (TripDto) ite.next();
                        if (tripDto.id == info.id) {
                            ite.remove();
                        }
                    }
                    adapter.setItems(infoList);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The bean's contents are not read; a non-null bean just triggers a reload. For example, pos 0
     * with a bean calls switchOrderType(0).
     */
    private void onTipNotify(WsBean bean) {
        if (getArguments() == null) {
            return;
        }

        if(bean!=null){
            int pos = getArguments().getInt("pos");
            if (pos == 0) {
                presenter.switchOrderType(pos);
            }
        }
    }
    @Override
    public void showRequestList(List<RequestDto> requestList) {
        Logger.logMessage("setRequestAdapter--------->");
        isTripMode = false;
        if (adapter == null) {
            adapter = new MailOrderAdapter(requestList, mRecyclerView, presenter, getActivity());
            mRecyclerView.setAdapter(adapter);
            // The adapter's load-more requests go to the presenter.
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(requestList);
            adapter.notifyDataSetChanged();
        }
        if (requestList!=null&&requestList.size()>0){
            mNodataView.setVisibility(View.GONE);
            nodateView.setVisibility(View.GONE);
        }else if(getArguments() != null && getArguments().getInt("pos") == 0){
            mNodataView.setVisibility(View.VISIBLE);
            nodateView.setVisibility(View.GONE);
        }else if (tabPosition==0){
            mNodataView.setVisibility(View.VISIBLE);
            nodateView.setVisibility(View.GONE);
        }else {
            mNodataView.setVisibility(View.GONE);
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // Throws ClassCastException if the host activity does not implement StampCallBack.
        activityCallback = (StampCallBack) getActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first load runs before the tabs exist, so this fragment has set no status filter
        // yet.
        if (getArguments() != null)
            presenter.switchOrderType(getArguments().getInt("pos"));
        // Glide requests are paused while the list moves and resumed once it is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (scrolling) {
                            GlideHelper.resumeLoading(getActivity());
                        }
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        GlideHelper.pauseLoading(getActivity());
                        break;
                }
            }
        });
        setupTabs();
        subscribeEvents();
    }

    @Override
    public void showStatusMessage(String button, String message) {
        mNodateTip.setText(message);
        mNodateButton.setText(button);
    }

    @Override
    public void onDetailTabSelected(TextView textview, int position, String tabType) {
        tabPosition = position;
        if(presenter!=null){
            switch (position) {
                case 0:
                    presenter.setStatusType("");
                    break;
                case 1:
                    //接受请求
                    presenter.setStatusType("TO_BE_ACCEPTED");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_accepted.name());
                    break;
                case 2:
                    //付款
                    presenter.setStatusType("PENDING_PAYMENT");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_payment.name());
                    break;
                case 3:
                    //发货
                    presenter.setStatusType("TO_BE_DELIVERED");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_shipped.name());
                    break;
                case 4:
                    //收货
                    presenter.setStatusType("TO_BE_RECEIVED");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_received.name());
                    break;
                case 5:
                    //评价
                    presenter.setStatusType("COMMENT");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_evaluated.name());
                    break;
                case 6:
                    //完成
                    presenter.setStatusType("COMPLETED");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_completed.name());
                    break;
                case 7:
                    //取消/退款
                    presenter.setStatusType("CANCEL");
                    AnalyticsHelper.logEvent(getActivity(), UMEvent.requst_cancel_refund.name());
                    break;
            }
        }
        if (getArguments() != null) {
            presenter.switchOrderType(getArguments().getInt("pos"));
        }
    }

    @Override
    public void showTripList(List<TripDto> tripList) {
        Logger.logMessage("setTripAdapter--------->");
        isTripMode = true;
        if (adapter == null) {
            adapter = new TripOrderAdapter(tripList, mRecyclerView, presenter);
            mRecyclerView.setAdapter((TripOrderAdapter) adapter);
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(tripList);
            adapter.notifyDataSetChanged();
        }
        if (tripList!=null&&tripList.size()>0){
            mNodataView.setVisibility(View.GONE);
            nodateView.setVisibility(View.GONE);
        }else  if(getArguments() != null && getArguments().getInt("pos") == 0){
            mNodataView.setVisibility(View.VISIBLE);
            nodateView.setVisibility(View.GONE);
        }else if (tabPosition==0){
            mNodataView.setVisibility(View.VISIBLE);
            nodateView.setVisibility(View.GONE);
        } else {
            mNodataView.setVisibility(View.GONE);
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTripDetail(TripDto tripDto) {
        if (changedPosition != -1 && adapter != null) {
            adapter.getItems().set(changedPosition, tripDto);
            adapter.notifyItemChanged(changedPosition);
        }
    }

    @Override
    public void setTripMode(Boolean flag) {
        isTripMode = flag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_travelorder;
    }

    @Override
    protected TripOrderPresenter createPresenter() {
        return new TripOrderPresenter();
    }


    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            showLoadingStatus();
            return;
        } else if (state == BaseCallBack.State.Success) {
            hideStatusView();
            if (adapter != null) {
                // Fewer than 20 items turns appending off, and 20 or more turns it on. For
                // example, 12 rows gives false and 20 gives true.
                if(adapter.getItemCount()<20){
                    adapter.setAppending(false);
                }else{
                    adapter.setAppending(true);
                }
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.Error) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        }
        // A missing adapter counts as empty.
        if (adapter == null || adapter.getItemCount() == 0) {
            if(getArguments() != null && getArguments().getInt("pos") == 0){
                mNodataView.setVisibility(View.VISIBLE);
                nodateView.setVisibility(View.GONE);
            } else if (tabPosition==0){
                mNodataView.setVisibility(View.VISIBLE);
                nodateView.setVisibility(View.GONE);
            }else {
                mNodataView.setVisibility(View.GONE);
                nodateView.setVisibility(View.VISIBLE);
            }
            // An empty list writes 1 into sdkLaunchCount in trip mode, or into launchCount
            // otherwise. A non-empty list writes 0 into the same counter. The host activity is
            // notified in both cases.
            if (isTripMode){
                MainActivity.sdkLaunchCount =1;
            }else{
                MainActivity.launchCount = 1;
            }
            if(activityCallback!=null)activityCallback.onOrdersEmptyChanged();
        }else{
            nodateView.setVisibility(View.GONE);
            mNodataView.setVisibility(View.GONE);
            if (isTripMode){
                MainActivity.sdkLaunchCount = 0;
            }else{
                MainActivity.launchCount = 0;
            }
            if(activityCallback!=null)activityCallback.onOrdersEmptyChanged();
        }
    }

    @OnClick(R.id.button)
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            presenter.onPublishClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observables that were obtained in subscribeEvents, under the same
        // keys.
        RxBus.getInstance().unregister("removeTripItem", removeSubscription);
        RxBus.getInstance().unregister("tipNotifyActivitySource", tipSubscription);
        removeSubscription = null;
    }
}
