/*
 * Shows a small action menu for one RequestDto next to an anchor view, and displays it at once
 * from the constructor. The request's status decides which actions are visible: 23 shows edit and
 * cancel and hides refund; 25 to 28 hide edit and cancel and show refund; other statuses keep the
 * layout's defaults. refundStatus sets the refund label's tag, which chooses between asking for a
 * refund and viewing its progress. Any click reports to OnEditRequestActionListener and then
 * dismisses.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.PopupPositioner;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SelectEditRequestPopupWindow extends PopupWindow {
    Context context;

    public SelectEditRequestPopupWindow(final RequestDto request, final Context context, OnEditRequestActionListener finishListener, final View anchor) {
        super(context);
        listener = finishListener;
        this.request = request;
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_editrequest, null);
        ButterKnife.bind(this, view);
        // Gives the label an Integer tag before anything else, which the click handler casts. The
        // refundStatus check below always overwrites it.
        mRefundTv.setTag(0);
        // Radius 5dp, shadow elevation 5dp and shadow alpha 0.5, with dp converted to pixels for
        // this context.
        mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.5f);
        if (request.status == 23) {
            mEdit.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.VISIBLE);
            mRefundTv.setVisibility(View.GONE);
        }
        // Statuses 25 to 28 inclusive swap the menu to refund only. If status were 23, the earlier
        // block would already have run, and this range does not include 23.
        if (request.status >= 25 && request.status < 29) {
            mEdit.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.GONE);
            mRefundTv.setVisibility(View.VISIBLE);
        }
        // A positive refundStatus other than 5 means a refund exists, so the label switches to
        // progress with tag 1. For example, refundStatus 2 gives tag 1, while 0 or 5 give tag 0.
        if ((request.refundStatus > 0) && (request.refundStatus != 5)) {
            mRefundTv.setTag(1);
            mRefundTv.setText(R.string.tip_progress);
        } else {
            mRefundTv.setTag(0);
            mRefundTv.setText(R.string.tip_refund);
        }

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x20000000));

        // Returns an x, y pair for placing the content view relative to the anchor.
        int location[] = PopupPositioner.getPopupPosition(anchor, view);

        // x is moved left by 20 and then right by 10 when shown, a net shift of 10 pixels left.
        // For example, x 300 is shown at 290.
        location[0] -= 20;

        // The constructor shows the popup itself, so the anchor must already be attached to a
        // window when this object is created.
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0] + 10, location[1]);
    }

    @BindView(R.id.Cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.Edit_tv)
    TextView mEdit;
    @BindView(R.id.Refund_tv)
    TextView mRefundTv;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    OnEditRequestActionListener listener;
    RequestDto request;

    @OnClick({R.id.Cancel_tv, R.id.Edit_tv, R.id.Refund_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Cancel_tv:
                listener.onCancel();
                break;
            case R.id.Edit_tv:
                listener.onEdit();
                break;
            case R.id.Refund_tv:
                // The cast is safe because the constructor always sets an Integer tag. Tag 0 asks
                // for a refund, and any other value opens progress for the stored request.
                if (((Integer) mRefundTv.getTag()) == 0) {
                    listener.onRefund();
                } else {

                    listener.onRefundProgress(request);
                }
                break;
            default:
                break;
        }
        // Every click closes the menu, even an unrecognised view id.
        dismiss();
    }

    public interface OnEditRequestActionListener {
        void onEdit();

        void onCancel();

        void onRefund();

        void onRefundProgress(RequestDto request);
    }
}
