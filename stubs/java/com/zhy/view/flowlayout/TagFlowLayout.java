// Stand-in for hongyangAndroid FlowLayout (com.zhy.view.flowlayout) (not served by any registry here): a FlowLayout of tags from a TagAdapter; a click selects or unselects a tag (up to the max count, -1
// for no limit) and reports the click and the selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new TreeSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelect = count;
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::onChanged);
        selected.clear();
        onChanged();
    }

    /** Rebuilds the tag views from the adapter. */
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        selected.addAll(a.getPreCheckedList());
        selected.removeIf(p -> p >= a.getCount());
        for (int i = 0; i < a.getCount(); i++) {
            final int position = i;
            final View tag = a.getView(this, i, a.getItem(i));
            addView(tag);
            boolean on = selected.contains(i) || a.setSelected(i, a.getItem(i));
            if (on) {
                selected.add(i);
            }
            tag.setSelected(on);
            if (on) {
                a.onSelected(i, tag);
            }
            tag.setClickable(true);
            tag.setOnClickListener(v -> click(tag, position));
        }
    }

    @SuppressWarnings("unchecked")
    private void click(View tag, int position) {
        TagAdapter<Object> a = (TagAdapter<Object>) adapter;
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
            a.unSelected(position, tag);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            selected.clear();
            getChildAt(old).setSelected(false);
            a.unSelected(old, getChildAt(old));
            selected.add(position);
            tag.setSelected(true);
            a.onSelected(position, tag);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            selected.add(position);
            tag.setSelected(true);
            a.onSelected(position, tag);
        }
        // The select listener is called after every click, even when the maximum blocked the
        // selection, unlike the library, which then returns without calling it.
        if (onSelectListener != null) {
            onSelectListener.onSelected(new TreeSet<>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }
}
