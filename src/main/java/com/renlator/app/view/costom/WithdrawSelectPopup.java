/*
 * Small shadowed popup showing a single withdrawal method, Alipay or WeChat Pay, as set by
 * selectAlipay or selectWechat. Tapping it dismisses first and then reports the stored type to the
 * listener. One of the select methods should be called before showing, so that the picture and the
 * reported type agree.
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

public class WithdrawSelectPopup extends PopupWindow {
    private ImageView iconView;
    private TextView nameView;
    /**
     * 0 for Alipay and 1 for WeChat. It starts at 0 as an int field, so a tap before either select
     * method reports 0 while the icon and name keep the layout's defaults.
     */
    private int selectedType;

    public WithdrawSelectPopup(final Context context, final OnWithdrawSelectListener listener) {
        super(context);
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView =   inflater.inflate(R.layout.popupwindow_select_withdraw, null);
        QMUILinearLayout layout = (QMUILinearLayout)menuView.findViewById(R.id.login_account_layout);
        // Corner radius and shadow size are both 5 dp, with shadow alpha 0.5.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5),QMUIDisplayHelper.dp2px(context, 5), 0.5f);
        iconView = (ImageView)menuView.findViewById(R.id.icon);
        nameView = (TextView)menuView.findViewById(R.id.name);

        // The whole rounded layout is the tap target; dismissal comes before the listener call.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSelect(selectedType);
            }
        });

        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    public interface OnWithdrawSelectListener{
        void onSelect(int type);
    }

    /**
     * Sets type, icon and name together so the reported type matches what the popup shows.
     */
    public void selectAlipay(){
        selectedType = 0;
        iconView.setImageResource(R.drawable.ce_alipay);
        nameView.setText(R.string.alipay);
    }

    /**
     * Same as selectAlipay, with type 1 and the WeChat icon and label.
     */
    public void selectWechat(){
        selectedType = 1;
        iconView.setImageResource(R.drawable.wechatwallet);
        nameView.setText(R.string.wechat_pay2);
    }
}
