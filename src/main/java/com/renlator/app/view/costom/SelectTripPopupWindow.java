/*
 * Shows a full-screen popup listing the current user's trips for one request, and turns a tap on a
 * trip into an invite. The constructor inflates and binds the layout, registers one observer for
 * the trip list and one for the invite result, then asks for the trips, so the list fills in when
 * the response arrives. A trip tap stores the trip in selectedTrip and sends an invite. The invite
 * observer later reads that same field to build the chat message, so the two steps share that
 * state, and results go back to the host through TripSelectListener.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.TripDataSupport;
import com.renlator.app.model.datasupport.TripOrderDataSupport;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.view.adapter.SelectTripAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class SelectTripPopupWindow extends BasePopupWindow implements SelectTripAdapter.TripClickListener {
    /**
     * Must be non-null for the confirm button and a successful invite, since those paths call it
     * unchecked; only onVerifyClick tolerates a null listener.
     */
    TripSelectListener listener;
    SelectTripAdapter tripAdapter;
    /**
     * Supplies request.id for both data calls and request.userId as the chat recipient, so it must
     * be non-null.
     */
    RequestDto request;
    TripOrderDataSupport tripOrderSupport;
    TripDataSupport tripDataSupport;
    /**
     * The trip last tapped; it is set before Invite is sent so that the invite observer can put it
     * in the chat message.
     */
    TripDto selectedTrip;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    LinearLayout mNoData;

    private Context context;

    public SelectTripPopupWindow(final Context context, final RequestDto request, TripSelectListener listener) {
        super(context);

        this.context = context;
        this.request = request;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(
                R.layout.popupwindow_selecttrip, null);
        // Binding has to happen before mRecyclerView is used on the next line, or the bound fields
        // are still null.
        ButterKnife.bind(this, contentView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tripOrderSupport = new TripOrderDataSupport()
                .addObserver("TAG_TRIP", new Observer<TripData>() {
                    @Override
                    public void onDataChange(BaseResponse<TripData> response) {
                        TripData data = response.data;
                        // Success needs all three: a non-null payload, a non-zero size and status
                        // 0. Anything else, including an empty list, swaps the list for the
                        // no-data view.
                        if (data != null && data.size != 0 && response.status == 0) {
                            // A new adapter is built for each response, with this window as its
                            // click listener, so taps come back to onVerifyClick and onItemClick.
                            tripAdapter = new SelectTripAdapter(data.data, mRecyclerView, SelectTripPopupWindow.this);
                            mRecyclerView.setAdapter(tripAdapter);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });

        tripDataSupport = new TripDataSupport()
                .addObserver("TAG_TRIP_INVITE", new Observer() {
                    @Override
                    public void onDataChange(BaseResponse response) {
                        // On status 0 the listener hears first, then the window closes, then a
                        // trip message built from selectedTrip is sent to request.userId. Any
                        // other status only shows a short tip and leaves the window open.
                        if (response.status == 0) {
                            listener.onInviteSuccess();
                            dismiss();
                            ChatMessageSender.sendTripMessageToUser(request, selectedTrip, request.userId, 101, 0L);
                        } else {
                            AppUtils.showShortTip("该订单已被抢单");
                        }
                    }
                });
        // Fired only after both observers are registered, so the trip result has an observer to
        // reach.
        tripOrderSupport.getMyTrips(1, true, request.id);

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        this.setAnimationStyle(R.style.FragmentDialogAnimation);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    @OnClick({R.id.button, R.id.imageView_close})
    public void OnClick(View view) {
        // Both ids come from the @OnClick list. Confirm notifies the listener before dismissing,
        // while close only dismisses.
        switch (view.getId()) {
            case R.id.button://confirm
                listener.onConfirm();
                dismiss();
                break;
            case R.id.imageView_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onVerifyClick(int position, final TripDto dto) {
        if (listener != null) {
            listener.onItemClick(position, dto);
        }
    }

    @Override
    public void onItemClick(TripDto dto) {
        selectedTrip = dto;
        tripDataSupport.Invite(dto.id, request.id, false);
    }

    /**
     * Host callbacks for item taps with position, the confirm button and a successful invite.
     */
    public interface TripSelectListener {
        void onItemClick(int position, TripDto tripDto);

        void onConfirm();

        void onInviteSuccess();

        void onCancel();
    }

}
