/*
 * Full-screen payment-method picker with WeChat and Alipay check boxes. The finish button reports
 * 1 when Alipay is checked and 0 otherwise. It calls onFinish when isAddMoney is 1 and
 * onSupplement for any other value. Either way it logs a matching analytics event and then
 * dismisses. A tap on the touch area dismisses without calling the listener.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlator.app.R;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.costom.weight.BasePopupWindow;
import com.renlator.app.view.costom.weight.CheckBox;

public class PayPopup extends BasePopupWindow {

    /**
     * Holds the constructor's isAddMoney; the finish handler branches on the captured parameter
     * rather than on this field.
     */
    int addMoneyFlag = 1;

    public PayPopup(Context context, PayListener finishListener, int isAddMoney) {
        super(context);
        addMoneyFlag = isAddMoney;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_pay, null);
        final CheckBox alipayBox = (CheckBox) contentView.findViewById(R.id.check_alipay);
        final CheckBox wechatBox = (CheckBox) contentView.findViewById(R.id.check_wechat);
        // WeChat starts checked. Each row toggles its own box and clears the other, so at most one
        // box is checked; tapping the row that is already checked leaves none checked.
        wechatBox.setChecked(true);
        contentView.findViewById(R.id.wechat_layout).setOnClickListener(v -> {
            wechatBox.toggle();
            alipayBox.setChecked(false);
        });
        contentView.findViewById(R.id.alipay_layout).setOnClickListener(v -> {
            alipayBox.toggle();
            wechatBox.setChecked(false);
        });

        contentView.findViewById(R.id.finish).setOnClickListener(v -> {
            onFinishClicked(isAddMoney, finishListener, alipayBox, context, v);
        });

        contentView.findViewById(R.id.touch).setOnClickListener(v -> {
            dismissOnTouch(v);
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(com.renlator.app.R.style.FragmentDialogAnimation);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    private void onFinishClicked(int isAddMoney, PayListener finishListener, CheckBox alipayBox, Context context, View v) {
        if (isAddMoney == 1) {
            // Only the Alipay box is tested, so WeChat checked and nothing checked both report 0.
            finishListener.onFinish(alipayBox.isChecked() ? 1 : 0);
            AnalyticsHelper.logEvent(context, UMEvent.navibar_order_request_paying.name());
        } else {
            finishListener.onSupplement(alipayBox.isChecked() ? 1 : 0);
            AnalyticsHelper.logEvent(context, UMEvent.requst_supplement.name());
        }
        // Dismissal comes after the listener call and the analytics event.
        dismiss();
    }


    private void dismissOnTouch(View v) {
        dismiss();
    }


    public interface PayListener {
        void onFinish(int position);

        void onSupplement(int position);
    }
}
