/*
 * Lists the requests for a trip, filtered by an order-status tab bar, using TripDetailPresenter.
 * initView sets the status filter, asks the presenter to load using the fragment arguments, and
 * then builds a seven-tab MessageTabBar. Choosing a tab stores its position and filter, logs an
 * analytics event for tabs 1 to 6, and reloads. The presenter answers through showRequestGroup,
 * which relabels the tabs with per-status counts, or through showGroupedRequests with a plain
 * list. Each answer with items builds a new TripBangdaiAdapter and toggles between the list and
 * the no-data text.
 */
package com.renlator.app.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.RequestGroupDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestGroupCallBack;
import com.renlator.app.presenter.controller.TripDetailPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.TripBangdaiAdapter;
import com.renlator.app.view.widget.other.MessageTabBar;

import java.util.List;

public class TripDetailsAcceptFragment extends BaseFragment<TripDetailPresenter> implements RequestGroupCallBack, MessageTabBar.SimpleTabListener {
    public static final String TAG = TripDetailsAcceptFragment.class.getSimpleName();

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.nodateView)
    TextView mNodateView;
    @BindView(R.id.lin_center_view)
    LinearLayout lin_center_view;
    /**
     * An empty string means no status filter, which matches tab 0.
     */
    private String statusFilter = "";
    /**
     * Kept so that the tabs rebuilt in showRequestGroup stay on the tab the user chose.
     */
    private int selectedPosition = 0;

    TripBangdaiAdapter adapter;

    private MessageTabBar tabHeader = null;

    @Override
    protected TripDetailPresenter createPresenter() {
        return new TripDetailPresenter();
    }

    /**
     * Shows the list only when there are items. An empty list still gets a new adapter but leaves
     * the current visibility unchanged.
     */
    private void showRequestList(List<RequestDto> mRequests) {
        RecyclerView recyclerView = mRecyclerView;
        adapter = new TripBangdaiAdapter(mRequests, recyclerView, presenter);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (adapter != null && adapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNodateView.setVisibility(View.GONE);
        }
    }

    private void showRequestGroup2(RequestGroupDto requestGroupDto) {
        // A null group, a null list or an empty list all show the no-data text, and the previous
        // adapter stays attached.
        if (requestGroupDto == null || requestGroupDto.getRequestList() == null
                || requestGroupDto.getRequestList().size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mNodateView.setVisibility(View.VISIBLE);
            return;
        }
        List<RequestDto> mRequests = requestGroupDto.getRequestList();
        if (mRequests != null && mRequests.size() > 0) {
            RecyclerView recyclerView = mRecyclerView;
            // The adapter is replaced each time, so the list shows exactly this group's requests.
            adapter = new TripBangdaiAdapter(mRequests, recyclerView, presenter);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (adapter != null && adapter.getItemCount() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mNodateView.setVisibility(View.GONE);
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabSelected(final int pos, String txt) {
        selectedPosition = pos;

        // Each tab index maps to the status string sent to the presenter. An index outside 0 to 6
        // keeps the previous filter but still reloads.
        switch (pos) {
            case 0:
                statusFilter = "";
                break;
            case 1:
                statusFilter = "PENDING_PAYMENT";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_payment.name());
                break;
            case 2:
                statusFilter = "TO_BE_DELIVERED";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_shipped.name());
                break;
            case 3:
                statusFilter = "TO_BE_RECEIVED";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_received.name());
                break;
            case 4:
                statusFilter = "COMMENT";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_evaluated.name());
                break;
            case 5:
                statusFilter = "COMPLETED";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_completed.name());
                break;
            case 6:
                statusFilter = "CANCEL";
                AnalyticsHelper.logEvent(getActivity(),
                        UMEvent.order_cancel_refund.name());
                break;
        }


        // The filter is set before loading so that the request uses the newly chosen status.
        presenter.setStatusType(statusFilter);
        presenter.loadTrip(getArguments());
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load uses the empty filter, which matches tab 0, and it is requested before
        // the tab bar is built.
        presenter.setStatusType(statusFilter);
        presenter.loadTrip(getArguments());

        // this receives tab selections through SimpleTabListener.
        tabHeader = new MessageTabBar(lin_center_view,
                new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "已完成",
                        "取消/退款"}, getActivity(), this);

    }

    @Override
    public void showRequestGroup(RequestGroupDto requestGroup) {

        // A count of zero leaves a label bare, and any other count is appended in parentheses, so
        // a pending-payment count of 3 gives the second label followed by (3). Passing
        // selectedPosition keeps the highlight on the current tab.
        if (requestGroup != null) {
            tabHeader.buildTabs(new String[]{"全部",
                            "待付款" + (requestGroup.getPendingPaymentCount() == 0 ? "" : "(" + requestGroup.getPendingPaymentCount() + ")"),
                            "待发货" + (requestGroup.getTobeDeliveredCount() == 0 ? "" : "(" + requestGroup.getTobeDeliveredCount() + ")"),
                            "待收货" + (requestGroup.getTobeReceivedCount() == 0 ? "" : "(" + requestGroup.getTobeReceivedCount() + ")"),
                            "待评价" + (requestGroup.getCommentCount() == 0 ? "" : "(" + requestGroup.getCommentCount() + ")"),
                            "已完成" + (requestGroup.getCompletedCount() == 0 ? "" : "(" + requestGroup.getCompletedCount() + ")"),
                            "取消/退款" + (requestGroup.getCancelCount() == 0 ? "" : "(" + requestGroup.getCancelCount() + ")")},
                    selectedPosition);
        }



        // Runs even for a null group so that the no-data text appears.
        showRequestGroup2(requestGroup);
    }

    @Override
    public void showGroupedRequests(List<RequestDto> mRequests) {
        showRequestList( mRequests);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acceptfragment_layout;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // NoData shows the no-data text without hiding the list, while Success hides the text and
        // shows the list. Other states change nothing.
        if (state == BaseCallBack.State.NoData) {
            mNodateView.setVisibility(View.VISIBLE);
        } else if (state == BaseCallBack.State.Success) {
            mNodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
