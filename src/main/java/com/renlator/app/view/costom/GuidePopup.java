/*
 * Small rounded, shadowed tooltip popup showing one line of text, placed by showBelow to the left
 * of its anchor and overlapping it. Both constructors inflate the same layout and measure it once
 * to fix the offsets; the second also makes the whole tooltip clickable. setContent and
 * setContentWithDelete change the text after construction without measuring again.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class GuidePopup extends PopupWindow {

    /**
     * Negative of the content's measured width, taken once in the constructor.
     */
    int offsetX;
    /**
     * Negative of the content's measured height; showBelow uses half of it.
     */
    int offsetY;

    private Context context;
    private TextView contentView;
    public GuidePopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_guide, null);
        QMUILinearLayout layout = (QMUILinearLayout)view.findViewById(R.id.layout);
        // Corner radius and shadow size are both 5 dp, with shadow alpha 0.25.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5),QMUIDisplayHelper.dp2px(context, 5), 0.25f);

        // measure(0, 0) passes UNSPECIFIED specs and gives the layout's natural size before it is
        // attached; text set later does not update the offsets.
        view.measure(0, 0);
        offsetX = -view.getMeasuredWidth();
        offsetY = -view.getMeasuredHeight();

        contentView = (TextView)view.findViewById(R.id.content);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    public void setContent(String text) {
        contentView.setText(text);
    }

    public void setContentWithDelete(String text, boolean isdelect) {
        // Puts the delete icon at the text's left, then replaces the text's layout params with a
        // LinearLayout copy that keeps width and height and adds 20 dp margins on every side.
        Drawable drawable = context.getDrawable( R.drawable.ic_delectimg);
        contentView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentView.getLayoutParams());
        int margin = DensityUtils.dp2px(context, 20);
        params.setMargins(margin, margin, margin, margin);
        contentView.setLayoutParams(params);
        contentView.setText(text);
    }

    /**
     * Shown as a drop-down from the anchor's bottom-left corner, moved left by the full measured
     * width and up by half the height. For example, a 300 x 80 px tooltip lands at x = anchor left
     * - 300 and y = anchor bottom - 40.
     */
    public void showBelow(View view) {
        showAsDropDown(view, offsetX, offsetY/2);
    }

    public GuidePopup(Context context, final OnGuideClickListener listener) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_guide, null);
        // A click anywhere on the tooltip notifies the listener; the popup is not dismissed here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGuideClick();
            }
        });

        QMUILinearLayout layout = (QMUILinearLayout)view.findViewById(R.id.layout);
        layout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5),QMUIDisplayHelper.dp2px(context, 5), 0.25f);

        view.measure(0, 0);
        offsetX = -view.getMeasuredWidth();
        offsetY = -view.getMeasuredHeight();

        contentView = (TextView)view.findViewById(R.id.content);

        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    public interface OnGuideClickListener {
        void onGuideClick();
    }
}
