/*
 * Shows a list of photo URLs as image rows: each bound row loads its URL into the row's image
 * through GlideHelper, and a tap on a row passes that row's position to the OnImageClickListener
 * given at construction. The list is kept by reference, not copied, so the caller's later changes
 * show once the caller notifies the adapter.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

/**
 * Photos of the reported request; a tap asks the listener to preview the photo at that position.
 */
public class ReportRequestAdapter extends RecyclerView.Adapter<ReportRequestAdapter.ViewHolder> {
    private final Context context;
    private final OnImageClickListener listener;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder never indexes it.
     */
    private final List<String> photos;

    public ReportRequestAdapter(Context context, OnImageClickListener listener, List<String> photos) {
        this.context = context;
        this.listener = listener;
        this.photos = photos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.img_rec_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The same drawable is passed for both placeholder arguments of GlideHelper.
        GlideHelper.loadFitCenterUrl(context, photos.get(position), holder.image, R.drawable.ce_error_placeholder, R.drawable.ce_error_placeholder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound at, not the photo URL.
                listener.previewImage(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    public interface OnImageClickListener {
        void previewImage(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // R.id.iv in img_rec_item is the view the URL is loaded into.
            image = itemView.findViewById(R.id.iv);
        }
    }
}
