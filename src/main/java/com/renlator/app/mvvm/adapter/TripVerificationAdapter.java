/*
 * Shows trip photo paths as fixed-size rounded tiles, with an extra add tile at the end while
 * fewer than three paths are held. Every mutator changes the path list and calls
 * notifyDataSetChanged, so all rows are rebound. onBindViewHolder chooses between photo tile and
 * add tile from the list size and the position. Taps go to the PhotoActionListener given at
 * construction. The close button removes the path from the list before the listener receives it.
 */
package com.renlator.app.mvvm.adapter;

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
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class TripVerificationAdapter extends RecyclerView.Adapter<TripVerificationAdapter.ViewHolder> {

    /**
     * Static because the static ViewHolder class reads them; each new adapter overwrites the 80dp
     * sizes for every instance, using its own context's density.
     */
    private static int itemWidth, itemHeight;
    List<String> extraImages = new ArrayList<>();
    private ArrayList<String> imagePaths;
    private PhotoActionListener actionListener;
    private Context context;
    private int spacingWidth, spacingHeight;
    String currentImage;
    boolean loaded = false;

    public TripVerificationAdapter(Context context, PhotoActionListener listener) {
        itemWidth = DensityUtils.dp2px(context, 80);
        itemHeight = DensityUtils.dp2px(context, 80);
        spacingWidth = DensityUtils.dp2px(context, 75);
        spacingHeight = DensityUtils.dp2px(context, 70);
        this.context = context;
        imagePaths = new ArrayList<>();
        this.actionListener = listener;
    }

    public void setImages(List<String> list) {
        imagePaths.clear();
        imagePaths.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Example: two paths give three items, the last being the add tile; at three paths the count
     * equals the size, so no add tile is offered.
     */
    @Override
    public int getItemCount() {
        if (imagePaths.size() < 3) {
            return imagePaths.size() + 1;
        }
        return imagePaths.size();
    }

    public void addImage(String temp) {
        imagePaths.add(temp);
        notifyDataSetChanged();
    }

    public void addImages(List<String> list) {
        imagePaths.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so edits made by the caller change the adapter without any
     * notify call.
     */
    public ArrayList<String> getImages() {
        return imagePaths;
    }

    public interface PhotoActionListener {
        void onImageClicked(ImageView imageView, int position);

        void onAddClicked();

        void onImageRemoved(String imagePath);
    }

    /* This method will bind specific data to its corresponding view holder which is present at any
     * position in recycler view.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Reset to the placeholder first because holders are recycled; otherwise a previous row's
        // photo stays visible until Glide finishes loading.
        holder.imageView.setImageResource(R.drawable.ce_error_placeholder);
        if (this.imagePaths.size() >= 3) {
            holder.close.setVisibility(View.VISIBLE);
            if (imagePaths != null && imagePaths.size() != 0 && imagePaths.get(position) != null) {
                GlideHelper.loadRoundedUrl(
                        context, imagePaths.get(position), holder.imageView, 5);
            }
            holder.imageView.setOnClickListener(view -> onFullPhotoClick(holder, position, view));
        } else {
            // With fewer than three paths, the last position equals the list size, has no path,
            // and becomes the add tile.
            if (position == getItemCount() - 1) {
                holder.close.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.add_xingcheng_icon);
                holder.imageView.setOnClickListener(view -> onAddClick(view));
            } else {
                holder.close.setVisibility(View.VISIBLE);
                if (imagePaths != null && imagePaths.size() != 0 && imagePaths.get(position) != null) {
                    String url = imagePaths.get(position);
                    GlideHelper.loadRoundedUrl(context, url, holder.imageView, 5);
                }
                holder.imageView.setOnClickListener(view -> onPhotoClick(holder, position, view));
            }
        }
        // The position is captured at bind time; it stays correct because every change to the list
        // rebinds all rows. On the add tile the close button is hidden, and removeImage would
        // return null there since that position is past the list end.
        holder.close.setOnClickListener(view -> onRemoveClick(position, view));
    }

    private void onFullPhotoClick(ViewHolder holder, int position, View view) {
        actionListener.onImageClicked(holder.imageView, position);
    }

    private void onAddClick(View view) {
        actionListener.onAddClicked();
    }

    private void onPhotoClick(ViewHolder holder, int position, View view) {
        actionListener.onImageClicked(holder.imageView, position);
    }

    private void onRemoveClick(int position, View view) {
        actionListener.onImageRemoved(removeImage(position));
    }

    /* This method inflate the layout of the view holder when the number of view holders created is
     * less than the number required to display few items */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Out-of-range positions remove nothing and yield null, but still trigger a full rebind.
     */
    public String removeImage(int pos) {
        String path = null;
        if (pos < imagePaths.size()) {
            path = imagePaths.remove(pos);
        }
        notifyDataSetChanged();
        return path;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.close)
        ImageView close;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Replaces the inflated layout params so every tile is a fixed 80dp square, using the
            // static size from the most recently built adapter.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
            itemView.setLayoutParams(layoutParams);
        }
    }
}
