/*
 * Lists HuiLvData entries as rows with a name and an image, and reports a tapped entry to the
 * listener. Each bind sets the row's text from name and its picture from the imgid resource id. It
 * also sets a click handler that looks the entry up again in data when the row is tapped.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.HuiLvData;

import java.util.List;

public class SelectHuiLvAdapter extends RecyclerView.Adapter<SelectHuiLvAdapter.ViewHolder> {
    public interface OnCountrySelectedListener {
        void onHuiLvClick(HuiLvData huilv);
    }
    Context context;
    List<HuiLvData> data;
    OnCountrySelectedListener listener;

    /**
     * Only the list and the listener are kept. The list is stored as given, so the adapter reads
     * whatever it holds at bind and click time.
     */
    public SelectHuiLvAdapter(List<HuiLvData> data, RecyclerView recyclerView, OnCountrySelectedListener listener) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.mName.setText(data.get(position).name);
        holder.mImg.setImageResource(data.get(position).imgid);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the entry, so the click reports the
                // item that was at that index when the row was bound.
                listener.onHuiLvClick(data.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selecthuilu_item_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.name)
        TextView mName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
