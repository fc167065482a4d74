/*
 * Drop-down list of five wallet record categories, where each row shows a check mark once chosen.
 * Tapping a row shows only its own check, reports its index with a localized label, marks the
 * choice and dismisses. The dismiss listener reads that mark. A dismissal after a choice just
 * clears it, while any other dismissal reports index 400 with an empty label. Check marks stay on
 * the instance, so reopening the same popup shows the last choice.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class WalletSelectPopup extends PopupWindow {
    RelativeLayout paymentLayout;
    RelativeLayout rewardLayout;
    RelativeLayout expenseLayout;
    RelativeLayout incomeLayout;
    RelativeLayout cashLayout;
    ImageView paymentCheck;
    ImageView rewardCheck;
    ImageView expenseCheck;
    ImageView incomeCheck;
    ImageView cashCheck;
    /**
     * Check marks in row order, so list positions 0 to 4 match the indexes passed to onSelect.
     */
    List<ImageView> icons = new ArrayList<>();
    /**
     * Set by a row click just before dismiss and cleared by the dismiss listener, so it is true
     * only during the dismissal that follows a choice.
     */
    boolean selected = false;

    public WalletSelectPopup(final Context context, final OnWalletSelectListener listener) {
        super(context);

        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView =   inflater.inflate(R.layout.popupwindow_selectwalletmeun, null);

        paymentLayout =(RelativeLayout)menuView.findViewById(R.id.rel1);
        rewardLayout =(RelativeLayout)menuView.findViewById(R.id.rel2);
        expenseLayout =(RelativeLayout)menuView.findViewById(R.id.rel3);
        incomeLayout =(RelativeLayout)menuView.findViewById(R.id.rel4);
        cashLayout =(RelativeLayout)menuView.findViewById(R.id.rel5);
        paymentCheck = (ImageView)menuView.findViewById(R.id.selectImg1);
        rewardCheck = (ImageView)menuView.findViewById(R.id.selectImg2);
        expenseCheck = (ImageView)menuView.findViewById(R.id.selectImg3);
        incomeCheck = (ImageView)menuView.findViewById(R.id.selectImg4);
        cashCheck = (ImageView)menuView.findViewById(R.id.selectImg5);
        icons.add(paymentCheck);
        icons.add(rewardCheck);
        icons.add(expenseCheck);
        icons.add(incomeCheck);
        icons.add(cashCheck);

        // Row 0: show the first check and hide the other four, then report. The four handlers
        // below follow the same steps with indexes 1 to 4.
        paymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < icons.size(); i++) {
                    if (i == 0 ) {
                        icons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        icons.get(i).setVisibility(View.GONE);
                    }
                }
                listener.onSelect(0,context.getString(R.string.payment_details));
                // Must be set before dismiss(), because the dismiss listener reads it; otherwise
                // this choice would also be followed by a 400 report.
                selected = true;

                dismiss();
            }
        });
        rewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < icons.size(); i++) {
                    if (i == 1) {
                        icons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        icons.get(i).setVisibility(View.GONE);
                    }
                }
                // Index 1 pairs with the reward label.
                listener.onSelect(1,context.getString(R.string.tip_reward));
                selected = true;
                dismiss();
            }
        });

        expenseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < icons.size(); i++) {
                    if (i == 2) {
                        icons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        icons.get(i).setVisibility(View.GONE);
                    }
                }
                // Index 2 pairs with the expense label.
                listener.onSelect(2,context.getString(R.string.tip_expense));
                selected = true;
                dismiss();
            }
        });

        incomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < icons.size(); i++) {
                    if (i == 3) {
                        icons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        icons.get(i).setVisibility(View.GONE);
                    }
                }
                // Index 3 pairs with the income label.
                listener.onSelect(3,context.getString(R.string.tip_income));
                selected = true;
                dismiss();
            }
        });

        cashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < icons.size(); i++) {
                    if (i == 4) {
                        icons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        icons.get(i).setVisibility(View.GONE);
                    }
                }
                // Index 4 pairs with the cash label.
                listener.onSelect(4,context.getString(R.string.tip_cash));
                selected = true;
                dismiss();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x20000000);
        // 没有选中任何一项就关闭时，回调400
        this.setOnDismissListener(new OnDismissListener() {
            // Closing by the back key or by a touch outside the list involves no row click, so it
            // takes the else branch. Resetting the flag in the first branch lets the next opening
            // start unchosen.
            @Override
            public void onDismiss() {
                if (selected) {
                    selected = false;
                } else {
                    Logger.logMessage( "-------->进来了");
                    listener.onSelect(400,"");
                }

            }
        });

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * index is 0 to 4 for a chosen row, or 400 with an empty text when the popup closes without a
     * choice.
     */
    public interface OnWalletSelectListener{
        void onSelect(int  index,String text);
    }

}
