/*
 * Shows a list of photo URIs for an evaluation being written, each with a close button. The
 * adapter owns a single ArrayList of URI strings. The add, set and remove methods change that list
 * and then redraw everything with notifyDataSetChanged. Taps on a photo and on its close button go
 * to the PhotoActionListener given at construction, and a close tap removes the photo before the
 * listener is told which URI went.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class PublicationEvaluationPhotoAdapter extends RecyclerView.Adapter<PublicationEvaluationPhotoAdapter.ViewHolder> {

    public interface PhotoActionListener {
        void onPhotoClick(ImageView imageView, int position);
        void onPhotoRemove(String uri);
    }

    private Context context;
    /**
     * Assigned here and again in the constructor, so it is never null; its order is the display
     * order.
     */
    private ArrayList<String> photoUris = new ArrayList<>();
    private PhotoActionListener callback;

    public PublicationEvaluationPhotoAdapter(Context context, PhotoActionListener callback) {
        this.context = context;
        this.photoUris = new ArrayList<>();
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.publication_evaluation_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideHelper.loadUrl(context, photoUris.get(position), holder.imageView);
        // Both handlers capture the bound position. Each list change calls notifyDataSetChanged,
        // which rebinds the rows and refreshes these captured positions.
        holder.itemView.setOnClickListener(v -> onItemClick(holder, position, v));
        holder.close.setOnClickListener(v -> onCloseClick(position, v));
    }

    private void onItemClick(final ViewHolder holder, final int position, View v) {
        callback.onPhotoClick(holder.imageView, position);
    }

    private void onCloseClick(final int position, View v) {
        // The listener receives the removed URI, or null when the position is past the end.
        callback.onPhotoRemove(removePhoto(position));
    }

    @Override
    public int getItemCount() {
        return photoUris.size();
    }

    public void addPhoto(String uri) {
        photoUris.add(uri);
        notifyDataSetChanged();
    }

    public void addPhotos(List<String> photos) {
        photoUris.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public ArrayList<String> getPhotos() {
        return photoUris;
    }

    /**
     * A position at or beyond the size removes nothing and returns null, yet the list is still
     * redrawn. A negative position makes ArrayList.remove throw.
     */
    public String removePhoto(int position) {
        String uri = null;
        if (position < photoUris.size()) {
            uri = photoUris.remove(position);
        }
        notifyDataSetChanged();
        return uri;
    }

    /**
     * Replaces the contents in place, so a list obtained earlier from getPhotos also sees the new
     * photos.
     */
    public void setPhotos(List<String> photos) {
        photoUris.clear();
        photoUris.addAll(photos);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.close)
        ImageView close;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
