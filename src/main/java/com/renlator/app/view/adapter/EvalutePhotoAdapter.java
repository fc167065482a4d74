/*
 * Keeps an ordered list of image file paths and shows each one as a fixed-size tile with a
 * thumbnail and a close button. Taps are passed to a PhotoActionListener: a tile tap reports the
 * image view and position, and a close tap removes that path and hands it to onPhotoRemove. Every
 * change to the list calls notifyDataSetChanged, so all visible tiles are rebound and their click
 * handlers pick up current positions.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.synofen.xlib.util.BitmapUtils;
import com.renlator.app.presenter.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class EvalutePhotoAdapter extends RecyclerView.Adapter<EvalutePhotoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * These are static so the static ViewHolder can size its item view; each constructor call
     * overwrites the values for every instance.
     */
    private static int sItemWidth;
    private static int sItemHeight;
    private PhotoActionListener listener;
    /**
     * The thumbnail's target size, 75dp, is 5dp smaller than the 80dp tile.
     */
    private int imageWidth;
    private int imageHeight;

    public EvalutePhotoAdapter(Context context, PhotoActionListener listener) {
        sItemWidth = DensityUtils.dp2px(context, 80);
        sItemHeight = DensityUtils.dp2px(context, 80);
        imageWidth = DensityUtils.dp2px(context, 75);
        imageHeight = DensityUtils.dp2px(context, 75);
        this.context = context;
        photos = new ArrayList<>();
        this.listener = listener;
    }

    public void addPhoto(String bitmap) {
        photos.add(bitmap);
        notifyDataSetChanged();
    }

    public void addPhotos(List<String> bitmaps) {
        photos.addAll(bitmaps);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The placeholder is set first so that a recycled tile does not keep the previous photo
        // when this file can't be decoded.
        holder.imageView.setImageResource(R.drawable.ce_error_placeholder);

        holder.close.setVisibility(View.VISIBLE);

        // decodeFile returns null for a path it cannot read or decode, and in that case the
        // placeholder stays.
        Bitmap bitmap = BitmapFactory.decodeFile(photos.get(position));
        if (bitmap != null) {
            // The decoded image is rebuilt at imageWidth by imageHeight, with corner value 5 and
            // the rotation read from the same path. A null or recycled result also leaves the
            // placeholder.
            bitmap = BitmapUtils.createRoundBitmap(bitmap, imageWidth, imageHeight, 5, BitmapUtils.readRotation(photos.get(position)));
            if (bitmap != null && !bitmap.isRecycled())
                holder.imageView.setImageBitmap(bitmap);
        }
        // Both lambdas capture position at bind time. The value stays current because every list
        // change rebinds all rows.
        holder.itemView.setOnClickListener(view -> onImageClick(holder, position, view));
        holder.close.setOnClickListener(v -> onCloseClick(position, v));
    }

    private void onImageClick(final ViewHolder holder, final int position, View view) {
        listener.onImageClick(holder.imageView, position);
    }

    private void onCloseClick(final int position, View v) {
        listener.onPhotoRemove(removePhoto(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    /**
     * An index at or past the end returns null: with 3 photos, pos 3 removes nothing. A negative
     * index throws from ArrayList.remove. The notify call runs whether or not anything was
     * removed.
     */
    public String removePhoto(int pos) {

        String result = null;
        if (pos < photos.size()) {
            result = photos.remove(pos);
        }

        notifyDataSetChanged();
        return result;
    }

    /**
     * The given elements are copied into the adapter's own list rather than keeping the caller's
     * reference.
     */
    public void setPhotos(List<String> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.close)
        ImageView close;
        @BindView(R.id.image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(sItemWidth, sItemHeight));
        }
    }

    public interface PhotoActionListener {
        void onPhotoAdded();

        void onPhotoRemove(String photo);

        void onImageClick(ImageView imageView, int pos);
    }
}
