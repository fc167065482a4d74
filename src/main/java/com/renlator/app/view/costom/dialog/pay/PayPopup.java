/*
 * A bottom payment sheet where the user chooses between WeChat, checked by default, and Alipay,
 * then confirms. The finish button reports 1 when Alipay is checked and 0 otherwise, then logs an
 * analytics event. The close icon opens a confirmation dialog; that dialog's cancel callback
 * dismisses this sheet and notifies the PayLeaveListener. showWithPrice displays the sheet and
 * toggles the top price row.
 */
package com.renlator.app.view.costom.dialog.pay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.costom.dialog.BaseAlertDialog;
import com.renlator.app.view.costom.weight.CheckBox;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class PayPopup extends BasePopupWindow {

    private RelativeLayout numberLayout;
    private TextView numberText;
    private ImageView closeImage;
    private PayLeaveListener dismissListener;
    private BaseAlertDialog alertDialog;

    public PayPopup(final Context context, final PayFinishListener finishListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_pay, null);
        this.bindViews(contentView);
        final CheckBox alipayCheckBox = (CheckBox) contentView.findViewById(R.id.check_alipay);
        final CheckBox wechatCheckBox = (CheckBox) contentView.findViewById(R.id.check_wechat);
        wechatCheckBox.setChecked(true);
        // Tapping a row toggles its own box and clears the other one, so tapping the already
        // checked row leaves neither box checked.
        contentView.findViewById(R.id.wechat_layout).setOnClickListener(view -> {
            wechatCheckBox.toggle();
            alipayCheckBox.setChecked(false);
        });
        contentView.findViewById(R.id.alipay_layout).setOnClickListener(view -> {
            alipayCheckBox.toggle();
            wechatCheckBox.setChecked(false);
        });
        contentView.findViewById(R.id.finish).setOnClickListener(view -> {
            // payType is 0 whenever Alipay is unchecked, including when neither box is checked.
            finishListener.onFinish(alipayCheckBox.isChecked() ? 1 : 0);
            AnalyticsHelper.logEvent(context, UMEvent.navibar_order_request_paying.name());
        });
        alertDialog = new BaseAlertDialog(context);
        // The dialog is created before this listener is attached, so onCloseClick always finds it
        // non-null.
        closeImage.setOnClickListener(view -> onCloseClick(context, view));
        alertDialog.setAllCallBack(new BaseAlertDialog.BaseActionCallBack() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                // Dismisses the sheet first and then notifies the leave listener; exceptions from
                // either step are caught.
                try {
                    PayPopup.this.dismiss();
                    if (PayPopup.this.dismissListener != null) {
                        PayPopup.this.dismissListener.onLeave();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        setContentView(contentView);
        //窗口宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //窗口高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //PopupWindow可获取焦点
        setFocusable(true);
        setAnimationStyle(R.style.FragmentDialogAnimation);
        //透明的背景色
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

    }

    private void bindViews(View view) {

        this.numberLayout = view.findViewById(R.id.pay_relative_number);
        this.numberText = view.findViewById(R.id.tv_pay_number);
        this.closeImage = view.findViewById(R.id.image_pay_close);

    }


    private void onCloseClick(final Context context, View view) {
        // Skips opening the dialog while it is already showing, so repeated taps do not stack
        // dialogs.
        if (this.alertDialog != null && !this.alertDialog.isShowing()) {
            this.alertDialog.showButtonsWithTitle(context.getResources().getString(R.string.confirm_leave_value), context.getResources().getString(R.string.continue_payment_value), context.getResources().getString(R.string.waive_payment_value), false);
        }
    }

    public void showWithPrice(View anchorView, boolean isShowTopPrice, double price) {

        try {
            // The sheet is shown before the row visibility is set; if showing throws, the catch
            // skips the row and price updates as well.
            super.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            if (isShowTopPrice) {
                this.numberLayout.setVisibility(View.VISIBLE);
            } else {
                this.numberLayout.setVisibility(View.GONE);
            }

            // The price is built by plain double-to-string concatenation, so 12.5 shows as "¥12.5"
            // and 10 shows as "¥10.0".
            this.numberText.setText("\u00A5" + price);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setDismissListener(PayLeaveListener onSelectFinishListener) {
        dismissListener = onSelectFinishListener;
    }

    public interface PayLeaveListener {
        void onLeave();
    }

    public interface PayFinishListener {
        void onFinish(int payType);
    }
}
