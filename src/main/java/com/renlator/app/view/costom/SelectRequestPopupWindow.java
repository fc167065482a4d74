/*
 * Shows a full-screen popup that lists requests for one trip, loaded page by page, and applies the
 * chosen ones to that trip. The constructor binds the views, registers one observer for list pages
 * and one for apply results, then asks for page 1. Each good page grows the shared requests list
 * and passes it to the adapter. An empty or failed first page swaps the list for the no-data view.
 * The adapter reports checked ids through onRequestsSelected, which turns the confirm row on or
 * off. Confirm applies the first id; each apply result drops the head of selectedIds and applies
 * the next, and the popup dismisses once none are left.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.datasupport.TripOrderDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.SelectRequestAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own selection and load-more listener, so the adapter calls back into
 * onRequestsSelected and onLoadMore.
 */
public class SelectRequestPopupWindow extends BasePopupWindow implements SelectRequestAdapter.SelectionListener, LoadMoreRecyclerAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    LinearLayout mNoData;

    @BindView(R.id.addlly)
    LinearLayout mAddLly;
    @BindView(R.id.surelly)
    LinearLayout mSureLly;
    @BindView(R.id.tv_sure)
    TextView mSure;

    @BindView(R.id.tv_add)
    TextView mAdd;

    @BindView(R.id.bottom_rel)
    LinearLayout mBottonRel;

    /**
     * Gathers every page received so far; the same list object is handed to the adapter on each
     * update.
     */
    List<RequestDto> requests = new ArrayList<>();
    /**
     * Next page to request. It is set to 1 on refresh and moves on only after a good page, so
     * after a failed page the next load-more asks for the same page again.
     */
    int page;
    boolean refreshing;
    SelectListener listener;
    Context context;
    LinearLayoutManager layoutManager;
    TripOrderDataSupport tripOrderData;
    RequestDataSupport requestData;
    SelectRequestAdapter adapter;
    TripDto trip;
    /**
     * True while at least one request is selected. Confirm clears it so a second tap does not
     * start a second apply chain, until the selection changes again.
     */
    boolean canSubmit;
    /**
     * Holds the list the adapter passed in. The apply chain takes ids from its front, so the list
     * shrinks as results arrive.
     */
    List<Long> selectedIds;


    public SelectRequestPopupWindow(Context context, TripDto trip, SelectListener listener) {
        super(context);
        this.context = context;
        this.trip = trip;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_selectrequest, null);

        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));

        tripOrderData = new TripOrderDataSupport().addObserver("TAG_REQUESTSELECT", new Observer<RequestData>() {
            @Override
            public void onDataChange(BaseResponse<RequestData> response) {
                // A missing payload, a zero size or a non-zero status all count as failure. Only
                // on page 1 are the list and bottom bar hidden; a failed later page just stops the
                // adapter's appending state.
                if (response.data == null || response.data.size == 0 || response.status != 0) {
                    showLoadError();
                    if (page == 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                        mBottonRel.setVisibility(View.GONE);
                    }
                    return;
                }
                onSuccess();
                // Advanced before the items are added: after page 1 arrives, page is 2, which the
                // next onLoadMore requests.
                page++;
                requests.addAll(response.data.data);
                showRequests(requests);
            }
        });

        // applies the selected requests one after another
        requestData = new RequestDataSupport().addObserver("TAG_APPLY", new Observer<Integer>() {
            @Override
            public void onDataChange(BaseResponse<Integer> response) {
                // A null response is handled like a finished call: the head id is dropped and the
                // chain moves to the next id or dismisses.
                if (response == null) {
                    selectedIds.remove(0);
                    if (selectedIds.size() > 0)
                        requestData.apply(selectedIds.get(0), trip.id);
                    else
                        dismiss();
                    return;
                }
                // Only a zero status sends the chat message for the head id, with 201, before
                // dropping it; any other status drops the id without a message. Example: with ids
                // [7, 9], 7 is applied and dropped, then 9 is applied and dropped, then the popup
                // dismisses.
                if (response.status == 0) {
                    ChatMessageSender.sendRequestMessage(selectedIds.get(0), trip, trip.userId, 201);
                    selectedIds.remove(0);
                    if (selectedIds.size() > 0)
                        requestData.apply(selectedIds.get(0), trip.id);
                    else
                        dismiss();
                } else {
                    selectedIds.remove(0);
                    if (selectedIds.size() > 0)
                        requestData.apply(selectedIds.get(0), trip.id);
                    else
                        dismiss();
                }

            }
        });

        // The first load is requested before the content view is set; its result arrives later
        // through the observer above.
        loadRequests(true);

        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);

    }

    /**
     * The addlly row and the button both call onAdd and then close; the close icon only dismisses.
     */
    @OnClick({R.id.button, R.id.imageView_close, R.id.surelly, R.id.addlly})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.addlly:
                listener.onAdd();
                dismiss();
                break;
            case R.id.button:
                listener.onAdd();
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.surelly:
                // onSure runs before the first apply. The popup stays open until the apply chain
                // has used up selectedIds.
                if (canSubmit) {
                    canSubmit = false;
                    listener.onSure();
                    if ( selectedIds != null && selectedIds.size() > 0 ) {
                        requestData.apply(selectedIds.get(0),trip.id);
                    }
                }

                break;


        }
    }

    /**
     * Host callbacks: onSure when confirm is tapped with a selection, and onAdd for either add
     * control.
     */
    public interface SelectListener {
        void onSure();
        void onAdd();
    }

    @Override
    public void onLoadMore() {
        loadRequests(false);
    }

    @Override
    public void onRequestsSelected(List<Long> mDatalist, List<String> codelist) {
        selectedIds = mDatalist;
        // An empty selection disables the confirm row and dims its text; any selection enables it
        // and shows it in white.
        if (mDatalist.size() == 0) {
            canSubmit = false;
            mSureLly.setEnabled(false);
            mSure.setTextColor(ContextCompat.getColor(context,R.color.color_50ffffff));
        } else {
            canSubmit = true;
            mSureLly.setEnabled(true);
            mSure.setTextColor(ContextCompat.getColor(context,R.color.white_ffffff));
        }

    }

    void loadRequests(boolean isrefresh) {
        // Without a trip id no request is sent, so the list stays empty and no no-data view
        // appears.
        if (trip == null || trip.id == null)
            return;
        refreshing = isrefresh;
        if (isrefresh)
            page = 1;
        // page is not advanced here; only a good response moves it forward.
        tripOrderData.getSelectRequests(page, trip.id, true);
    }

    /**
     * Ends the adapter's appending state. Before the first good page there is no adapter, so
     * nothing happens.
     */
    public void showLoadError() {
        if (adapter != null) {
            adapter.setAppending(false);
            adapter.notifyDataSetChanged();
        }
    }

    void showRequests(List<RequestDto> data) {
        // The adapter is created on the first good page and set up for load-more; later pages
        // replace its items with the grown list.
        if (adapter == null) {
            mRecyclerView.setAdapter(adapter = new SelectRequestAdapter(data, mRecyclerView, this,context));
            adapter.setLoadMoreListener(this);
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns appending back on and ends the loading state. On the very first page the adapter does
     * not exist yet, so this does nothing and showRequests then creates it.
     */
    public void onSuccess() {
        if (adapter != null) {
            adapter.setAppending(true);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
    }

}
