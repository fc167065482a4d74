/*
 * Shows a full-screen popup with a refund request's progress, reason, explanation and amount, and
 * offers two actions that go to a caller-supplied listener. The constructor inflates the layout,
 * fills the amount from the request, registers an observer on a ReFundDataSupport and asks it for
 * the progress of the request id; each reply updates the views. When flowType is 1 and the
 * request's refundStatus is 1, the first reply after showing starts the shared CountDownManager,
 * whose ticks write the remaining time. Showing resets that first-reply counter and fetches again,
 * and dismissing resets the manager and drops its callback.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.fans_foll.RefundProgressGroupDto;
import com.renlator.app.model.datasupport.ReFundDataSupport;
import com.renlator.app.model.dto.RefundProgressDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.CountDownManager;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.List;

public class SelectRefundprogressPopupWindow extends BasePopupWindow {
    @BindView(R.id.tv_refund)
    TextView mRefund;
    @BindView(R.id.tv_service)
    TextView mService;
    @BindView(R.id.progresstv)
    LinearLayout mProgresstv;
    @BindView(R.id.tv_price)
    TextView mPrice;
    @BindView(R.id.tv_reson)
    TextView mReson;
    @BindView(R.id.tv_explain)
    TextView mExplain;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_progress)
    TextView mTvPro;
    @BindView(R.id.bottom_rel)
    LinearLayout mBottonRel;
    @BindView(R.id.chexiaolly)
    LinearLayout mCheCiaoLly;
    @BindView(R.id.servicelly)
    LinearLayout mServiceLly;
    @BindView(R.id.refund_time)
    LinearLayout refund_time;
    @BindView(R.id.progress_time)
    TextView progress_time;

    private Context context;
    private RequestDto requestDto;
    boolean fromSender;
    RefundActionListener listener;
    ReFundDataSupport refundDataSupport;
    /**
     * Selects the progress branch in the observer: only 1 can start the countdown, and any other
     * value (the default is -1) just shows the progress text.
     */
    private int flowType = -1;
    /**
     * Counts replies that reach the countdown branch since the last showAtLocation, so only the
     * first one starts the countdown and later replies leave the running one alone.
     */
    private int progressCount = 0;

    public SelectRefundprogressPopupWindow(final Context context, final RefundActionListener listener, boolean fromSender, RequestDto requestDto, int flowType) {
        super(context);
        this.listener = listener;
        this.fromSender = fromSender;
        this.requestDto = requestDto;
        this.context = context;
        this.flowType = flowType;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_selectrefundprogress,
                null);

        ButterKnife.bind(this, view);

        // Each part is cut to two decimals with RoundingMode.DOWN; if a part throws (for example
        // when it is null), the exception is only printed and that part stays 0.
        if (requestDto != null) {
            float pp = 0.f;
            try {
                pp = requestDto.priceBySender.setScale(2, RoundingMode.DOWN).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            float po = 0.f;
            try {
                po = requestDto.offsetAmount.setScale(2, RoundingMode.DOWN).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: priceBySender 10.999 becomes 10.99 and offsetAmount 2 becomes 2.00, so the
            // text is the float sum "12.99".
            mPrice.setText("" + (pp + po));

        }
        // The observer is registered under "TAG_REFUND_PROGRESS" before the first RefundProgress
        // call, so the reply to that call reaches onDataChange.
        refundDataSupport = new ReFundDataSupport().addObserver("TAG_REFUND_PROGRESS", new Observer<RefundProgressGroupDto>() {
            // Runs on every countdown tick: it writes the remaining-time label, then either shows
            // the fixed time text and hides the time row when isSuccess is false, or shows the
            // progress text when it is true.
            private void updateProgressTime(Context context, RefundProgressDto progressDto, String time, boolean isSuccess) {
                progress_time.setText(SelectRefundprogressPopupWindow.this.context.getResources().getString(R.string.shengyu_value) + time);

                if (!isSuccess) {
                    mTvPro.setText(context.getResources().getString(R.string.tuikuan_time_value));
                    refund_time.setVisibility(View.GONE);
                } else {
                    mTvPro.setText(progressDto.getprogress());
                }
            }

            @Override
            public void onDataChange(BaseResponse<RefundProgressGroupDto> dto) {
                // Only a status of 0 updates anything; any other status leaves the views as they
                // were.
                if (dto.status == 0) {
                    RefundProgressGroupDto groupDto = dto.data;
                    final List<RefundProgressDto> progressDtos = groupDto.getList();
                    long countDown = groupDto.getCountDown();
                    // A null or empty list also leaves the views unchanged; when there are several
                    // entries, only the first is shown.
                    if (progressDtos != null && progressDtos.size() > 0) {
                        final RefundProgressDto progressDto = progressDtos.get(0);
                        mReson.setText(progressDto.reason);
                        mExplain.setText(progressDto.readme);
                        if (flowType == 1) {
                            if (requestDto.refundStatus != 1) {
                                mTvPro.setText(progressDto.getprogress());
                            } else {
                                // start the countdown only on the first response after showing
                                progressCount++;
                                // The countdown runs from now to the time DateUtils.addDaysToTime
                                // derives from 3 and the reply's countDown; if that parse fails,
                                // the time row stays visible with no ticks.
                                if (progressCount == 1) {
                                    refund_time.setVisibility(View.VISIBLE);

                                    try {
                                        Long endData = DateUtils.addDaysToTime(3, countDown, "yyyy-MM-dd HH:mm:ss");
                                        long startData = System.currentTimeMillis();
                                        CountDownManager.getInstance().setTimeRange(startData, endData);
                                        // The callback captures this reply's progressDto, so the
                                        // text shown on later ticks comes from the reply that
                                        // started the countdown.
                                        CountDownManager.getInstance().setCallback((time, isSuccess) -> {
                                            updateProgressTime(context, progressDto, time, isSuccess);
                                        });
                                        CountDownManager.getInstance().start2(true);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            mTvPro.setText(progressDto.getprogress());
                        }
                    }
                }
            }
        });
        // Fetches once at construction; showAtLocation fetches again after clearing progressCount.
        refundDataSupport.RefundProgress(requestDto.id);

        // A sender gets the progress row and the revoke and service buttons, which are hidden when
        // refundStatus is 2; anyone else gets a different title, no progress row and reject/accept
        // labels on the same two buttons.
        if (fromSender) {
            if (requestDto.refundStatus == 2) {
                mServiceLly.setVisibility(View.GONE);
                mCheCiaoLly.setVisibility(View.GONE);
            } else {
                mServiceLly.setVisibility(View.VISIBLE);
                mCheCiaoLly.setVisibility(View.VISIBLE);
            }
            mTitle.setText(R.string.tip_progress);
            mProgresstv.setVisibility(View.VISIBLE);
            mRefund.setText(R.string.tip_revokerefund);
            mService.setText(R.string.tip_xiaoyouservice);
        } else {
            mTitle.setText(R.string.tip_refunct_mess);
            mProgresstv.setVisibility(View.GONE);
            mRefund.setText(R.string.tip_rejectfund);
            mService.setText(R.string.tip_gofund);
        }


        // Full-screen and focusable, with a transparent background drawable so the layout draws
        // its own backdrop.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);
        ColorDrawable dw = new ColorDrawable(context.getResources()
                .getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    /**
     * Every bound click dismisses the popup; the refund and service buttons first call the
     * matching listener method, while the close image only dismisses.
     */
    @OnClick({R.id.tv_refund, R.id.tv_service, R.id.imageView_close})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_refund:
                listener.onRefundClick();
                break;
            case R.id.tv_service:
                listener.onServiceClick();
                break;
            default:
                break;
        }
        this.dismiss();
    }

    /**
     * Resets the shared CountDownManager and clears its callback so that later ticks no longer
     * write into this popup's views.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        CountDownManager.getInstance().reset();
        CountDownManager.getInstance().setCallback(null);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Cleared before the fetch so the reply to it counts as the first and can start the
        // countdown again after an earlier dismiss reset it.
        progressCount = 0;
        try {
            refundDataSupport.RefundProgress(this.requestDto.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the two button actions; which action each stands for depends on fromSender, since
     * the same buttons are relabelled.
     */
    public interface RefundActionListener {
        void onRefundClick();

        void onServiceClick();
    }

}
