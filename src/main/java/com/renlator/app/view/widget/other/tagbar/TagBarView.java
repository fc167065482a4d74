/*
 * Builds a row of selectable text tags inside a supplied LinearLayout and tracks which one is
 * highlighted; it is a helper, not a View itself. setTitles creates one TextView per title, stores
 * its index as the view tag and routes clicks to onTagClick. onTagClick reports the index and
 * title to the listener and then calls updateSelection. updateSelection keeps at most one label
 * styled as selected by first resetting every label in tagViews, then restyling the chosen one.
 */
package com.renlator.app.view.widget.other.tagbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;

public class TagBarView {
    public interface OnTagSelectListener {
        void onTagSelected(int index, String title);
    }

    private OnTagSelectListener listener;

    private LinearLayout container;

    private String[] titles;

    /**
     * Labels in title order, replaced on every non-empty setTitles call and read by
     * updateSelection.
     */
    private TextView[] tagViews;

    private Context context;

    /**
     * Builds the tags at once and selects index 0, so the first tag starts highlighted.
     */
    public TagBarView(LinearLayout linearLayoutGroup, String[] titles, Context context, OnTagSelectListener mCenterBaseMsgTopItemUtilListener) {
        this.container = linearLayoutGroup;
        this.titles = titles;
        this.context = context;
        this.listener = mCenterBaseMsgTopItemUtilListener;
        setTitles(titles, 0);
    }

    private void onTagClick(final String[] titles, View v) {
        try {
            // The tag holds the Integer index set in setTitles; a missing or non-integer tag
            // throws and is caught by the outer catch.
            int tag = (int) v.getTag();
            if (tag >= 0) {
                if (listener != null) {
                    // A listener failure is caught separately so the highlight still moves to the
                    // clicked tag.
                    try {
                        listener.onTagSelected(tag, titles[tag]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                updateSelection(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSelection(int position) {
        if (tagViews == null || tagViews.length <= 0) {
            return;
        }

        for (int i = 0; i < tagViews.length; i++) {
            TextView label = tagViews[i];
            label.setBackgroundResource(R.drawable.publication_commodity_tag_none_bg);
            label.setTextColor(context.getResources().getColor(R.color.chuxing_label_color));
        }
        // A negative position leaves every tag unselected; an index past the end throws inside the
        // try, leaving them all reset.
        if (position >= 0) {
            try {
                TextView label = tagViews[position];
                label.setBackgroundResource(R.drawable.publication_evaluation_tag_select_bg);
                label.setTextColor(context.getResources().getColor(R.color.white_ffffff));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setTitles(final String[] titles, int currentPosition) {
        // Null or empty input returns early, leaving the previous tags and selection in place.
        if (titles == null || titles.length == 0) {
            return;
        }
        this.tagViews = new TextView[titles.length];
        if (container != null){
            container.removeAllViews();
        }
        for (int i = 0; i < titles.length; i++) {
            final TextView label = new TextView(context);

            label.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 5));
            label.setTextSize(14);
            label.setTextColor(context.getResources().getColor(R.color.colorHintText));
            label.setText(titles[i]);
            label.setTag(i);
            // The lambda captures this call's titles array, so a click reports the title from the
            // list the label was built from.
            label.setOnClickListener((v) -> {
                onTagClick(titles, v);
            });
            tagViews[i] = label;
            if (container != null){
                container.addView(label);

                // The LinearLayout attaches its own layout params during addView, so the 12dp
                // right margin that spaces the tags is set afterwards.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) label.getLayoutParams();
                layoutParams.setMargins(0,0,DensityUtils.dp2px(context, 12),0);
            }
        }

        // Runs after all labels exist so the initial colorHintText color is replaced by the
        // unselected or selected style.
        updateSelection(currentPosition);
    }

    public void setListener(OnTagSelectListener mCenterBaseMsgTopItemUtilListener) {
        this.listener = mCenterBaseMsgTopItemUtilListener;
    }

}
