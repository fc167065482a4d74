/*
 * Lists address search results as plain text rows built in code. setData replaces the whole
 * content, and binding picks the English or Chinese name according to the application's current
 * language. A tap on a row is passed to the listener, if one is set.
 */
package com.renlator.app.view.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.address.AddressData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of address search results; a tapped row is handed to the listener.
 */
public class QueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setData copies the given results into this list, so later changes to the caller's list do
     * not show here.
     */
    private final List<AddressData> items = new ArrayList<>();
    private OnQueryAddressSelectedListener listener;

    public interface OnQueryAddressSelectedListener {
        void onQueryAddressSelected(AddressData bean);
    }

    public void setListener(OnQueryAddressSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the given results; null shows none. */
    public void setData(List<AddressData> list) {
        // The old rows are cleared first, so null leaves the list empty; the whole list is then
        // redrawn.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The row height is 44dp converted to pixels, for example 88 px at density 2.0. The side
        // padding is a third of that with integer division, so 88/3 gives 29 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, parent.getResources().getDisplayMetrics());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(height / 3, 0, height / 3, 0);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used to wrap the
        // row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressData bean = items.get(position);
        ((TextView) holder.itemView).setText(RenlaTorApplication.getInstance().isEnglish ? bean.en : bean.cn);
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // later still receives taps. With no listener, a tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQueryAddressSelected(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
