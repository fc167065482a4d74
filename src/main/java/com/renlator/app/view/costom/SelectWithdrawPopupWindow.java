/*
 * Full-screen popup showing one withdrawal account row, styled as a rounded, shadowed card. Call
 * setWechat or setAlpay first to choose the icon, label and type; tapping the row dismisses and
 * then reports that type to the listener.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SelectWithdrawPopupWindow extends PopupWindow {

    public interface OnSelectListener {
        void onSelect(int type);
    }

    /**
     * 1 for WeChat, 0 for Alipay. It stays 0 if neither setter is called, so the row then reports
     * the Alipay type.
     */
    private int mType;
    private ImageView icon;
    private TextView name;

    public SelectWithdrawPopupWindow(final Context mcContext,
                                     final OnSelectListener finishListener) {
        super(mcContext);

        LayoutInflater inflater = (LayoutInflater) mcContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_select_withdraw, null);

        QMUILinearLayout loginAccountLayout = view.findViewById(R.id.login_account_layout);
        // Corner radius and shadow elevation are both 5 dp, converted to pixels for the current
        // density, with shadow alpha 0.25.
        loginAccountLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mcContext, 5), QMUIDisplayHelper.dp2px(mcContext, 5), 0.25f);
        icon = view.findViewById(R.id.icon);
        name = view.findViewById(R.id.name);

        loginAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before onSelect here, the reverse of the other popups in this
                // package.
                SelectWithdrawPopupWindow.this.dismiss();
                finishListener.onSelect(mType);
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the account row has a click handler, so taps elsewhere in the full-screen window do
        // not close it through this class.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mcContext.getResources().getColor(android.R.color.transparent));
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Sets type 1 with the WeChat icon and label; calling setAlpay afterwards overwrites all
     * three.
     */
    public void setWechat() {
        mType = 1;
        icon.setImageResource(R.drawable.ce_wechat_pay);
        name.setText("微信支付");
    }

    public void setAlpay() {
        mType = 0;
        icon.setImageResource(R.drawable.ce_alipay);
        name.setText("支付宝");
    }
}
