/*
 * Shows a full-screen popup that lists the user's own requests page by page and hands the selected
 * request objects to the host. Either constructor binds the views, registers one observer for list
 * pages and loads page 1. Each good page grows the shared requests list and refreshes the adapter,
 * and an empty or failed first page shows the no-data view instead. The adapter reports selections
 * through onRongRequestsSelected, which turns the confirm row on or off. Confirm passes the
 * selection to onConfirm and dismisses; the add controls call onStartChat with the stored title,
 * target id and portrait uri.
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
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.RequestData;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.SelectRongRequestAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own selection and load-more listener, so the adapter calls back into
 * onRongRequestsSelected and onLoadMore.
 */
public class SelectRongRequestPopupWindow extends BasePopupWindow implements SelectRongRequestAdapter.RongSelectionListener, LoadMoreRecyclerAdapter.OnLoadMoreListener {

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
     * Gathers every page received; the same list object is handed to the adapter on each update.
     */
    List<RequestDto> requests = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a good page, so a
     * failed page is asked for again on the next load-more.
     */
    int page;
    boolean refreshing;
    RongListener listener;
    Context context;
    LinearLayoutManager layoutManager;
    TripOrderDataSupport tripOrderData;
    SelectRongRequestAdapter adapter;
    boolean canSubmit;
    /**
     * Whole request objects rather than ids, passed on unchanged to onConfirm.
     */
    List<RequestDto> selectedRequests;
    /**
     * These three are set only by the five-argument constructor. With the two-argument one they
     * stay null, and onStartChat receives nulls.
     */
    private String title;
    private String targetId;
    private String portraitUri;
    RequestDataSupport requestData;

    /**
     * Stores the chat details that the add controls later pass to onStartChat.
     */
    public SelectRongRequestPopupWindow(Context context, String title, String targetId, String portraitUri,
            RongListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.targetId = targetId;
        this.portraitUri = portraitUri;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_selectrequest, null);

        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));

        tripOrderData = new TripOrderDataSupport().addObserver("TAG_REQUEST_REFRESH", new Observer<RequestData>() {
            @Override
            public void onDataChange(BaseResponse<RequestData> response) {
                // A missing payload, a zero size or a non-zero status count as failure. Only on
                // page 1 is the list swapped for the no-data view and the bottom bar hidden.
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
                // Advanced before the items are added: after page 1 succeeds, the next load-more
                // asks for page 2.
                page++;
                requests.addAll(response.data.data);
                showRequests(requests);
            }
        });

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
     * Same setup as the constructor above, but leaves title, targetId and portraitUri null.
     */
    public SelectRongRequestPopupWindow(Context context, RongListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_selectrequest, null);

        ButterKnife.bind(this, v);

        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));

        tripOrderData = new TripOrderDataSupport().addObserver("TAG_REQUEST_REFRESH", new Observer<RequestData>() {
            @Override
            public void onDataChange(BaseResponse<RequestData> response) {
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
                page++;
                requests.addAll(response.data.data);
                showRequests(requests);
            }
        });

        loadRequests(true);

        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    @OnClick({R.id.button, R.id.imageView_close, R.id.surelly, R.id.addlly})
    public void OnClick(View view) {
        // The addlly row and the button both start the chat and close; close only dismisses.
        switch (view.getId()) {
            case R.id.addlly:
                listener.onStartChat(title, targetId, portraitUri);
                dismiss();
                break;
            case R.id.button:
                listener.onStartChat(title, targetId, portraitUri);
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.surelly:
                // With a selection, the requests go to the host and the popup closes at once;
                // without one, the tap is ignored.
                if (canSubmit) {
                    listener.onConfirm(selectedRequests);
                    dismiss();
                }
                break;

        }
    }


    /**
     * Host callbacks: onStartChat for the add controls and onConfirm with the chosen requests.
     */
    public interface RongListener {
        void onStartChat(String title, String targetId, String portraitUri);

        void onConfirm(List<RequestDto> requests);

        void onAdd();
    }

    @Override
    public void onRongRequestsSelected(List<RequestDto> mDatalist) {
        selectedRequests = mDatalist;
        // An empty selection disables the confirm row and dims its text; any selection enables it
        // and shows it in white.
        if (mDatalist.size() == 0) {
            canSubmit = false;
            mSureLly.setEnabled(false);
            mSure.setTextColor(ContextCompat.getColor(context, R.color.color_50ffffff));
        } else {
            canSubmit = true;
            mSureLly.setEnabled(true);
            mSure.setTextColor(ContextCompat.getColor(context, R.color.white_ffffff));
        }

    }

    @Override
    public void onLoadMore() {
        loadRequests(false);
    }

    /**
     * There is no guard here. Each call sends a request with the current page, a fixed 0L and an
     * empty string; only the page differs between calls.
     */
    void loadRequests(boolean isrefresh) {
        refreshing = isrefresh;
        if (isrefresh)
            page = 1;
        tripOrderData.getMyRequests(page, 0l, true, "");
    }

    /**
     * Ends the adapter's appending state; before the first good page there is no adapter and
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
            mRecyclerView.setAdapter(adapter = new SelectRongRequestAdapter(data, mRecyclerView, this));
            adapter.setLoadMoreListener(this);
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns appending back on and ends loading. On the first page the adapter does not exist yet,
     * so this does nothing and showRequests creates it.
     */
    public void onSuccess() {
        if (adapter != null) {
            adapter.setAppending(true);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
    }
}
