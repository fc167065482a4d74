/*
 * Shows a full-screen withdraw-result page with a title bar, the payout channel name and the
 * amount. Both the title bar's back action and the sure button notify WithdrawSuccessListener and
 * then close the window, so the host gets the same confirmation either way.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;

public class SelectWithDrawSuccessWindow extends PopupWindow {

    /**
     * Called on both exit paths without a null check, so it must be non-null.
     */
    WithdrawSuccessListener listener;

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.wechatrel)
    RelativeLayout mWechatRel;

    public SelectWithDrawSuccessWindow(Context context, final WithdrawSuccessListener listener, String price, boolean iswechat) {
        super(context);
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(
                R.layout.dialog_withdraw, null);
        ButterKnife.bind(this, contentView);
        // Back in the title bar counts as a confirmation, not a cancel; the function button does
        // nothing.
        mCTitleBar.setup(true, context.getString(R.string.withdraw), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                listener.onWithdrawConfirmed();
                dismiss();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // iswechat picks the channel label: true shows the WeChat tip string, and false shows the
        // Alipay string.
        if (iswechat){
            mName.setText(context.getString(R.string.tip_wechat));
        }else {
            mName.setText(context.getString(R.string.alipay));
        }
        // A null or empty price leaves the price view with its layout default text.
        if (!TextUtils.isEmpty(price)){
            mPrice.setText(price);
        }

        // 设置视图
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    @OnClick({R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure://confirm
                listener.onWithdrawConfirmed();
                dismiss();
                break;
        }
    }

    public interface WithdrawSuccessListener {
        void onWithdrawConfirmed();
    }
}
