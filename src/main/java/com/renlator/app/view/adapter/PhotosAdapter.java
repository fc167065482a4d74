/*
 * Shows a list of photo paths or URLs as 80dp thumbnails, followed by an "add" entry while one to
 * five photos are held. URLs are downloaded through GlideHelper. Outside order-edit mode, each
 * downloaded bitmap is written as a JPEG into AppNavigator.PHOTO_DIR. That file's path then
 * replaces the URL in photoPaths and is recorded in savedPaths, which deleteSavedPhotos later
 * walks. Clicks on thumbnails, the add entry and close buttons go to the OnPhotoActionListener,
 * and a close click first removes the entry. saveBitmapToFile reports its outcome through the
 * shared lastSavedPath field, which its callers read right after the call on the UI thread.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.AppNavigator;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.utils.CallbackUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> photoPaths;
    private OnPhotoActionListener listener;
    /**
     * These are static so the static ViewHolder can size its item view from them. Every adapter
     * construction overwrites them with 80dp converted to pixels.
     */
    private static int thumbWidth;
    private static int thumbHeight;

    /**
     * Holds paths of JPEGs written from downloaded bitmaps. The code here only ever adds to it,
     * never removes or clears entries.
     */
    List<String> savedPaths = new ArrayList();

    private int placeholderWidth, placeholderHeight;

    public PhotosAdapter(Context context, OnPhotoActionListener listener) {
        thumbWidth = DensityUtils.dp2px(context, 80);
        thumbHeight = DensityUtils.dp2px(context, 80);
        placeholderWidth = DensityUtils.dp2px(context, 75);
        placeholderHeight = DensityUtils.dp2px(context, 70);
        this.context = context;
        // Starts empty; entries arrive through setPhotos, addPhoto or addPhotos.
        photoPaths = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
       // Resets a reused holder to the placeholder, so the previous entry's image is not shown
       // while the new one loads.
       holder.imageView.setImageResource( R.drawable.ce_error_placeholder);
        // The entry this bind shows; a download that ends after a rebind leaves the image alone.
        holder.imageView.setTag(R.id.image, position < photoPaths.size() ? photoPaths.get(position) : null);
        // with six or more photos there is no trailing "add" entry
        if (photoPaths.size() >= 6) {
            holder.close.setVisibility(View.VISIBLE);
            // In this branch getItemCount equals the list size, so position always indexes a real
            // entry.
            if (photoPaths != null && photoPaths.size() != 0 && photoPaths.get(position) != null) {
                // Any entry starting with "http", including "https", is treated as remote; every
                // other string is loaded as a local path.
                if (photoPaths.get(position).startsWith("http") || photoPaths.get(position).startsWith("https")) {
                    final String url = photoPaths.get(position);
                    // The download result is posted to the UI thread before photoPaths, savedPaths
                    // and lastSavedPath are touched.
                    GlideHelper.loadBitmapWithErrorCallback(context, url, new GlideHelper.BitmapCallback() {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {                        CallbackUtils.runOnUiThread(() -> {
                            if (resource != null && !resource.isRecycled()) {
                                // In order-edit mode the bitmap is only displayed, and the URL
                                // stays in the list.
                                if (!orderEditMode) {
                                    saveBitmapToFile(resource);
                                    if (lastSavedPath != null) {
                                        savedPaths.add(lastSavedPath);
                                        // The entry is looked up again, since the list may have
                                        // changed before the download finished.
                                        int index = photoPaths.indexOf(url);
                                        if (index >= 0) {
                                            photoPaths.set(index, lastSavedPath);
                                        }
                                    }
                                }
                                if (url.equals(holder.imageView.getTag(R.id.image))) {
                                    holder.imageView.setImageBitmap(resource);
                                }
                            }
                        });
                        }

                        // On failure the placeholder set at the start of the bind stays visible.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }
                    });
                } else {
                    GlideHelper.loadRoundedUrl(context,photoPaths.get(position),holder.imageView,5);
                }
            }

            holder.imageView.setOnClickListener(view -> onPhotoImageClicked(holder, position, view));
        } else if (position == getItemCount() - 1) {
            // The add entry has no close button, so its close listener set below can never be
            // clicked.
            holder.close.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.add_img);
            holder.imageView.setOnClickListener(this::onAddClicked);
        } else {
            holder.close.setVisibility(View.VISIBLE);

            if (photoPaths != null && photoPaths.size() != 0 && photoPaths.get(position) != null) {
                if (photoPaths.get(position).startsWith("http") || photoPaths.get(position).startsWith("https")) {

                    final String remoteUrl = photoPaths.get(position);
                    GlideHelper.loadRoundedUrlBitmap(context, remoteUrl, 10, (resource, transition) -> {
                                // indexOf runs when the download completes, not at bind time. It
                                // yields -1 when the URL has been removed or already replaced by a
                                // saved path.
                                applyDownloadedBitmap(photoPaths.indexOf(remoteUrl), remoteUrl, holder, resource, transition);
                            }
                    );

                } else {
                    String path = photoPaths.get(position);
                    // Local paths use a corner radius of 5, while remote bitmaps here are
                    // requested with 10.
                    GlideHelper.loadRoundedUrl(context, path, holder.imageView, 5);
                }
            }
            holder.imageView.setOnClickListener(v -> {
                onLocalImageClicked(holder, position, v);
            });
        }

        // The captured bind-time position stays valid because every removal calls
        // notifyDataSetChanged, which rebinds all rows with their new positions.
        holder.close.setOnClickListener(view -> onRemoveClicked(position, view));
    }

    /**
     * position is the URL's index when the download finished, or -1. The work is posted to the UI
     * thread, so list updates and the view change happen there.
     */
    private void applyDownloadedBitmap(final int position, final String url, final ViewHolder holder, Bitmap resource, Transition<? super Bitmap> transition) {
        CallbackUtils.runOnUiThread(() -> {
            if (resource != null && !resource.isRecycled()) {
                if (!orderEditMode) {
                    saveBitmapToFile(resource);

                    // Skips the replacement when the file could not be written, or when the entry
                    // left the list while the download was running.
                    if (lastSavedPath != null) {
                        savedPaths.add(lastSavedPath);
                        if (position >= 0 && position < photoPaths.size()) {
                            photoPaths.set(position, lastSavedPath);
                        }
                    }
                }
                // The tag still holds the URL even after the list entry was swapped for the file
                // path, so the same holder still displays the bitmap.
                if (url.equals(holder.imageView.getTag(R.id.image))) {
                    holder.imageView.setImageBitmap(resource);
                }
            }
        });
    }

    private void onLocalImageClicked(final ViewHolder holder, final int position, View v) {
        listener.onImageClicked(holder.imageView, position);
    }

    private void onAddClicked(View view) {
        listener.onAddRequested();
    }

    private void onPhotoImageClicked(final ViewHolder holder, final int position, View view) {
        listener.onImageClicked(holder.imageView, position);
    }

    /**
     * listener.onRemoved receives the removed string, or null when the position was past the end
     * of the list.
     */
    private void onRemoveClicked(final int position, View view) {
        String removed = removePhotoAt(position);
        listener.onRemoved(removed);
    }

    /**
     * When pos is at or past the end, nothing is removed but the adapter is still notified. A
     * negative pos throws from ArrayList.remove.
     */
    public String removePhotoAt(int pos) {
        String removed = null;
        if (pos < photoPaths.size()) {
            removed = photoPaths.remove(pos);
        }
        notifyDataSetChanged();
        return removed;
    }

    /**
     * Copies the given items into the adapter's own list and replaces any earlier ones. savedPaths
     * is left as it was.
     */
    public void setPhotos(List<String> photos) {
        photoPaths.clear();
        photoPaths.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * When true, downloads that finish are shown but never saved or substituted into photoPaths.
     */
    boolean orderEditMode = false;

    public void setOrderEditMode(boolean orderEdit) {
        this.orderEditMode = orderEdit;
    }

    @Override
    public int getItemCount() {
        int count;
        if (photoPaths.size() > 0 && photoPaths.size() < 6) {
            count = photoPaths.size() + 1;
        } else {
            count = photoPaths.size();
        }
        return count;
    }

    /**
     * Set by saveBitmapToFile and read right after it by the callers; null when the write fails.
     */
    String lastSavedPath;

    // Writes the bitmap as a JPEG into the photo directory and remembers its path
    public void saveBitmapToFile(Bitmap photo) {
        // The file is named after the current time in milliseconds.
        String fileName = System.currentTimeMillis() + ".jpg";
        File dir = new File(AppNavigator.PHOTO_DIR, fileName);
        // Creates PHOTO_DIR, including missing parents, when it does not exist yet.
        if (!dir.getParentFile().exists()) {
            dir.getParentFile().mkdirs();
        }
        // The path is set before writing so that each failure below can reset it to null. After a
        // failed write, callers see null and skip the substitution.
        lastSavedPath = dir.getAbsolutePath();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(dir);
            // Writes at quality 100. A false return marks the save as failed, but the stream is
            // still flushed and closed.
            if (!photo.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                lastSavedPath = null;
            }
            fOut.flush();
        } catch (FileNotFoundException e) {
            lastSavedPath = null;
            e.printStackTrace();
        } catch (IOException e) {
            lastSavedPath = null;
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    // A failed close also counts as a failed save, even if compress succeeded.
                    lastSavedPath = null;
                    e.printStackTrace();
                }
            }
        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.close)
        ImageView close;

        @BindView(R.id.image)
        ImageView imageView;

        /**
         * Gives every item a fixed 80x80dp size, read from the statics set by the adapter
         * constructor.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = new RecyclerView.LayoutParams(thumbWidth, thumbHeight);
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * On API 19 and above, scans the single file and, once the scan completes, broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE for the URI it returned. On older versions, broadcasts
     * ACTION_MEDIA_MOUNTED for the file's parent directory instead.
     */
    public void notifyMediaScanner(Context context, String path) {
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 19) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relPath = new File(path).getParent();

            File dir = new File(relPath);
            File file = dir.getAbsoluteFile();
            Uri contentUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, contentUri);
            context.sendBroadcast(intent);
        }
    }

    /**
     * For each saved path whose file still exists, deletes the MediaStore image rows whose DATA
     * column equals that path, then rescans it. Any exception ends the loop, and later paths are
     * skipped. savedPaths is not cleared afterward.
     */
    public void deleteSavedPhotos() {
        try {
            for (int i = 0; i < savedPaths.size(); i++) {
                File file = new File(savedPaths.get(i));

                if (file.exists()) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    String selection = MediaStore.Images.Media.DATA + "=?";

                    context.getContentResolver().delete(uri, selection, new String[]{savedPaths.get(i)});
                    notifyMediaScanner(context, savedPaths.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding the sixth photo removes the trailing add entry, because the count then equals the
     * list size.
     */
    public void addPhoto(String image) {
        photoPaths.add(image);
        notifyDataSetChanged();
    }

    public void addPhotos(List<String> images) {
        photoPaths.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. It may hold saved file paths in place of URLs
     * that were downloaded, and edits made through it bypass notifyDataSetChanged.
     */
    public ArrayList<String> getPhotos() {
        return photoPaths;
    }

    public interface OnPhotoActionListener {
        void onAddRequested();

        void onImageClicked(ImageView imageView, int pos);

        /**
         * url is the removed entry, or null when nothing was removed.
         */
        void onRemoved(String url);
    }

}
