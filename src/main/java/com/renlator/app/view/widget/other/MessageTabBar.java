/*
 * Fills a LinearLayout with one clickable TextView per title and highlights one of them through
 * its background. Each view's Integer tag is its position in the title array, and a click uses it
 * to notify a listener before moving the highlight. Which listener is notified is fixed by the
 * constructor: the simple one receives the index and title, and the detail one also receives the
 * clicked TextView. buildTabs can be called again to replace every tab, since it clears the
 * container and allocates a fresh view array.
 */
package com.renlator.app.view.widget.other;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;

/**
 *===============================================
 *　　功能描述：消息中心顶部Tab版本
 *===============================================
 */

public class MessageTabBar {

    private LinearLayout container;

    /**
     * Kept from the constructor, but clicks read the array passed to the latest buildTabs call,
     * which can differ after a rebuild.
     */
    private String titles[];

    // 所有标签view
    private TextView[] tabViews;

    private Context context;

    private DetailTabListener detailListener;
    private SimpleTabListener simpleListener;

    /**
     * 默认使用简单的逻辑
     */
    private boolean useSimpleListener = true;

    public MessageTabBar(LinearLayout container, String[] titles, Context ctx, SimpleTabListener simpleListener) {
        this.container = container;
        this.titles = titles;
        this.context = ctx;
        this.useSimpleListener = true;
        this.simpleListener = simpleListener;
        buildTabs(titles, 0);//默认选中第一个
    }

    public MessageTabBar(LinearLayout container, String[] titles, Context ctx, DetailTabListener listener) {
        this.container = container;
        this.titles = titles;
        this.context = ctx;
        // With this flag false, onTabClick only ever calls detailListener and ignores any simple
        // listener set later.
        this.useSimpleListener = false;
        this.detailListener = listener;
        buildTabs(titles, 0);//默认选中第一个
    }

    /**
     * 简单监听回调事件
     *
     */
    public interface SimpleTabListener {

        void onTabSelected(int index, String title);
    }

    /**
     * 详细监听回调事件，返回选中的tab
     *
     */
    public interface DetailTabListener {

        /**
         * @param tab   TextView
         * @param index int
         * @param title String
         */
        void onDetailTabSelected(TextView tab, int index, String title);
    }

    /**
     * 点击监听
     *
     * @param view view
     */
    private void onTabClick(final String[] titles, View view) {
        try {
            // The tag is the Integer position set in buildTabs; a view without a tag fails to
            // unbox here, and the outer catch swallows that.
            int index = (Integer) view.getTag();
            if (index < 0) {
                return;
            }

            // 简单逻辑
            if (useSimpleListener) {
                // Unlike the detail branch, an exception from this listener reaches the outer
                // catch and skips updateSelection.
                if (simpleListener != null) {
                    // The listener runs before updateSelection, so during the callback the
                    // previously selected tab is still highlighted.
                    this.simpleListener.onTabSelected(index, titles[index]);
                }
            } else {
                // 详细逻辑
                if (detailListener != null) {
                    // A failing detail listener is caught here, so the highlight still moves to
                    // the clicked tab.
                    try {
                        TextView currTab = (TextView) view;
                        this.detailListener.onDetailTabSelected(currTab, index, titles[index]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 标签选中
            updateSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets every tab to the plain background first; an out-of-range index then fails and is
     * caught after the reset, leaving no tab highlighted.
     */
    private void updateSelection(int index) {
        if (tabViews != null && tabViews.length > 0) {

            for (int i = 0; i < tabViews.length; i++) {
                tabViews[i].setBackgroundResource(R.drawable.center_msg_item_bg_none);
            }

            try {
                tabViews[index].setBackgroundResource(R.drawable.center_msg_item_bg);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    public void setSimpleListener(SimpleTabListener listener) {
        this.simpleListener = listener;
    }

    /**
     * Has an effect only when the bar was created with the DetailTabListener constructor, because
     * routing is decided by useSimpleListener.
     */
    public void setDetailListener(DetailTabListener listener) {
        this.detailListener = listener;
    }


    /**
     * 标签初始化
     *
     * @param titles String[]
     */
    public void buildTabs(final String[] titles, int currIndex) {
        // Null or empty titles return before anything changes, so the previous tabs and view array
        // stay in place.
        if (titles == null || titles.length == 0) {
            return;
        }

        // 所有标签view
        tabViews = new TextView[titles.length];

        // 移除所有view
        if (container != null) {
            container.removeAllViews();
        }

        // 循环
        for (int i = 0; i < titles.length; i++) {
            TextView labelView = new TextView(context);
            labelView.setPadding(
                    DensityUtils.dp2px(context, 11.0F),
                    DensityUtils.dp2px(context, 6.0F),
                    DensityUtils.dp2px(context, 11.0F),
                    DensityUtils.dp2px(context, 6.0F)
            );

            labelView.setTextSize(12);
            labelView.setTextColor(context.getResources().getColor(R.color.color_4C5760));

            labelView.setText(titles[i]);
            labelView.setTag(i);

            // 默认选中第一个
            if (i == 0) {
                // Tab 0 gets the highlight here regardless of currIndex; the updateSelection call
                // after the loop moves it to currIndex.
                labelView.setBackgroundResource(R.drawable.center_msg_item_bg);
            } else {
                labelView.setBackgroundResource(R.drawable.center_msg_item_bg_none);
            }

            // The lambda captures this call's titles array, so a click indexes into it and not
            // into the titles field.
            labelView.setOnClickListener(v->onTabClick(titles,v));
            tabViews[i] = labelView;

            if (container != null) {
                container.addView(labelView);
                // Layout params exist only once the view has been added, which is why the 10dp
                // right margin is set after addView.
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) labelView.getLayoutParams();
                layoutParams.setMargins(0, 0,
                        DensityUtils.dp2px(context, 10.0F), 0);
            }
        }

        //选中某个
        updateSelection(currIndex);
    }
}
