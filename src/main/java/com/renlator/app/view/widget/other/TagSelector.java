/*
 * Turns an array of titles into a row of clickable TextView labels inside a LinearLayout and
 * highlights one of them, first at build time and then on each click. Each label's tag holds its
 * index. A click reads that index, reports the index and title to the listener, then calls
 * selectItem to recolor the background and text. selectItem is also public, and -1 clears every
 * highlight. buildLabels can be called again: it empties the container and replaces the label
 * array.
 */
package com.renlator.app.view.widget.other;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;

public class TagSelector {

    private LinearLayout container;

    private String titles[];

    // 所有标签view
    private TextView[] labelViews;

    private Context context;

    // 监听事件
    private TagSelectListener listener;

    public TagSelector(LinearLayout container, String[] titles, Context ctx, TagSelectListener listener) {
        this.container = container;
        this.titles = titles;
        this.context = ctx;
        this.listener = listener;
        buildLabels(titles, 0);//默认选中第一个
    }
    /**
     * Starts with the given index highlighted; -1 or an out-of-range value leaves every label
     * unhighlighted.
     */
    public  TagSelector(LinearLayout container, String[] titles, Context ctx, int currentSelectIndex, TagSelectListener listener) {
        this.container = container;
        this.titles = titles;
        this.context = ctx;
        this.listener = listener;
        buildLabels(titles, currentSelectIndex);
    }

    /**
     * 监听回调事件
     *
     */
    public interface TagSelectListener {

        void onTagSelected(int index, String title);
    }

    /**
     * 点击监听
     *
     * @param view view
     */
    private void onLabelClick(final String[] titles, View view) {
        try {
            // The tag is the Integer position assigned in buildLabels.
            int index = (Integer) view.getTag();
            if (index < 0) {
                return;
            }

            if (listener != null) {
                // The listener runs before selectItem; if it throws, the catch below skips the
                // highlight change.
                this.listener.onTagSelected(index, titles[index]);
            }
            // 标签选中
            selectItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中，index 为 -1 时全部取消选中
     *
     * @param index
     */
    public void selectItem(int index) {
        try {
            // Before any successful build labelViews is null, and the call does nothing.
            if (labelViews == null || labelViews.length <= 0) {
                return;
            }

            for (int i = 0; i < labelViews.length; i++) {
                labelViews[i].setBackgroundResource(R.drawable.popular_label_none);
                labelViews[i].setTextColor(context.getResources().getColor(R.color.color_999999));
            }

            // Only -1 stops after clearing. Any other negative or too-large index reaches the next
            // block, where the array access throws and is caught.
            if (index == -1) {
                return;
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
            return;
        }
        try {
            labelViews[index].setBackgroundResource(R.drawable.popular_label_select);
            labelViews[index].setTextColor(context.getResources().getColor(R.color.white_ffffff));
        }catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }


    /**
     * 标签初始化
     *
     * @param titles String[]
     */
    public void buildLabels(final String[] titles, int currentSelectIndex) {
        try {
            if (titles == null || titles.length == 0) {
                return;
            }

            // 所有标签view
            labelViews = new TextView[titles.length];

            // 移除所有view
            if (container != null) {
                container.removeAllViews();
            }

            // 循环
            for (int i = 0; i < titles.length; i++) {
                TextView labelView = new TextView(context);
                labelView.setPadding(
                        DensityUtils.dp2px(context, 10.0F),
                        DensityUtils.dp2px(context, 5.0F),
                        DensityUtils.dp2px(context, 10.0F),
                        DensityUtils.dp2px(context, 5.0F)
                );

                labelView.setTextSize(12);

                labelView.setText(titles[i]);
                labelView.setTag(i);

                // 当前选中项
                if (i == currentSelectIndex) {
                    labelView.setBackgroundResource(R.drawable.popular_label_select);
                    labelView.setTextColor(context.getResources().getColor(R.color.white_ffffff));
                } else {
                    labelView.setBackgroundResource(R.drawable.popular_label_none);
                    labelView.setTextColor(context.getResources().getColor(R.color.color_999999));
                }

                // The lambda captures this call's titles array, so a click indexes into it and not
                // into the titles field.
                labelView.setOnClickListener(v->onLabelClick(titles,v));
                labelViews[i] = labelView;

                if (container != null) {
                    container.addView(labelView);
                    // Layout params exist only after addView, so each label's 10dp right margin
                    // has to be set after adding it.
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) labelView.getLayoutParams();
                    layoutParams.setMargins(0, 0,
                            DensityUtils.dp2px(context, 10.0F), 0);
                }
            }

            //选中某个
            selectItem(currentSelectIndex);
        }catch (Resources.NotFoundException e1){
            e1.printStackTrace();
        }
    }
}
