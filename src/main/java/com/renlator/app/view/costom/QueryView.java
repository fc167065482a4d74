/*
 * A RecyclerView that carries its own adapter over a private copy of DataJsonBean suggestions,
 * showing each bean's cn field as a 44dp text row. setData replaces the whole copy and redraws. A
 * row tap and the start of a user drag are reported to listeners that may be set, replaced or left
 * null at any time. Only the two-argument constructor exists, so the view can be inflated from a
 * layout but not built from code with a context alone.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.model.bean.DataJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List of place suggestions under a location field. A tapped row is handed to the item listener;
 * a drag of the list tells the scroll listener (callers hide the keyboard then).
 */
public class QueryView extends RecyclerView {
    /**
     * The list actually shown. setData copies into it, so later changes to the caller's own list
     * do not reach the view until setData is called again.
     */
    private final List<DataJsonBean> data = new ArrayList<>();
    private OnItemClick onItemClick;
    private OnScrollListener onScrollListener;

    public QueryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 44dp in pixels, with a third of that as side padding; at density 3.0 rows are
                // 132px tall with 44px padding on each side.
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                row.setGravity(android.view.Gravity.CENTER_VERTICAL);
                row.setPadding(height / 3, 0, height / 3, 0);
                // Anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                DataJsonBean bean = data.get(position);
                ((TextView) holder.itemView).setText(bean.cn);
                // The listener is read at tap time, so one set after binding still gets the tap;
                // with none set, the tap is ignored.
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClick != null) {
                        onItemClick.onItemClick(bean);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the move into dragging counts, so one drag fires once, and a programmatic
                // scroll or a fling settling fires nothing.
                if (newState == SCROLL_STATE_DRAGGING && onScrollListener != null) {
                    onScrollListener.onScroll();
                }
            }
        });
    }

    /** Shows the given suggestions; null shows none. */
    public void setData(List<DataJsonBean> list) {
        // Clears first, so null or an empty list leaves no rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // A full refresh, since the new list shares no item identity with the old one.
        getAdapter().notifyDataSetChanged();
    }

    public void clear() {
        setData(null);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnItemClick {
        void onItemClick(DataJsonBean bean);
    }

    public interface OnScrollListener {
        void onScroll();
    }
}
