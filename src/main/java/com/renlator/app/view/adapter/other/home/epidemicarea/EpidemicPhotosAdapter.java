/*
 * Drives a photo strip whose items are path strings, either http(s) URLs or local file paths, kept
 * in one list that the adapter owns. Binding shows local paths directly with rounded corners.
 * Remote images are decoded to a bitmap, written as a JPEG into PHOTO_DIR, and the URL entry in
 * the list is replaced by the saved file path, unless order editing is on. Callers change the list
 * through addPhoto, addPhotos, replacePhotos and removePhoto, and each of these calls
 * notifyDataSetChanged. The listener receives photo clicks and removals, and getPhotoPaths hands
 * out the live list with any local paths that have replaced URLs.
 */
package com.renlator.app.view.adapter.other.home.epidemicarea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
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
import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.utils.CallbackUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EpidemicPhotosAdapter extends RecyclerView.Adapter<EpidemicPhotosAdapter.ViewHolder> {

    /**
     * These are static so that the static ViewHolder can read them. Each new adapter overwrites
     * them, so the most recently built adapter sets the cell size for all adapters.
     */
    private static int itemWidth;
    private static int itemHeight;
    /**
     * Collects every JPEG path written by saveBitmap. Entries are only appended in the shown code.
     */
    List<String> savedPaths = new ArrayList<>();
    /**
     * This is the result channel of saveBitmap: it holds the written file's path, or null when the
     * write failed. Callers read it right after the call on the same thread.
     */
    String lastSavedPath;
    private Context context;
    private ArrayList<String> photoPaths;
    private EpidemicPhotosAdapter.OnPhotoActionListener listener;
    /**
     * Computed from 75dp and 70dp in the constructor but not read anywhere in the shown code.
     */
    private int thumbWidth;
    private int thumbHeight;

    /**
     * While true, finished remote loads only display the bitmap, so positions stay URLs and no
     * file is written during reordering.
     */
    boolean orderEditing = false;

    /**
     * Cells are 80dp square. The list starts empty and is filled through the add and replace
     * methods.
     */
    public EpidemicPhotosAdapter(Context context, OnPhotoActionListener listener) {
        itemWidth = DensityUtils.dp2px(context, 80);
        itemHeight = DensityUtils.dp2px(context, 80);
        thumbWidth = DensityUtils.dp2px(context, 75);
        thumbHeight = DensityUtils.dp2px(context, 70);
        this.context = context;
        this.photoPaths = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    @NonNull
    public EpidemicPhotosAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return new EpidemicPhotosAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EpidemicPhotosAdapter.ViewHolder holder, final int position) {
        // The placeholder is set first so that a recycled holder does not show the previous photo
        // while the new one loads.
        holder.imageView.setImageResource(R.drawable.ce_error_placeholder);
        // Close is hidden on every bind, and the shown code never makes it visible again.
        holder.close.setVisibility(View.GONE);
        // Captured so that the async callback can find the same entry by value after the list may
        // have shifted.
        final String boundPath = photoPaths.get(position);
        // The branch depends on the total count. With 6 or more paths, remote images are decoded
        // without rounding; with 5 or fewer they come back rounded with radius 10. Local paths use
        // radius 5 in both cases.
        if (photoPaths.size() >= 6) {
            if (photoPaths != null && photoPaths.size() != 0 && photoPaths.get(position) != null) {
                // The "http" test already matches "https" URLs, so anything else is treated as a
                // local path.
                if (photoPaths.get(position).startsWith("http") || photoPaths.get(position).startsWith("https")) {
                    GlideHelper.loadBitmapWithErrorCallback(context, photoPaths.get(position),
                            new GlideHelper.BitmapCallback() {
                                @Override
                                public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    CallbackUtils.runOnUiThread(() -> {
                                        // The callback runs later on the UI thread, so the bitmap
                                        // is checked before it is used.
                                        if (bitmap == null || bitmap.isRecycled()) {
                                            return;
                                        }

                                        if (!orderEditing) {
                                            // The bitmap is written to disk first; lastSavedPath
                                            // tells whether the write worked.
                                            saveBitmap(bitmap);
                                            if (lastSavedPath != null) {
                                                savedPaths.add(lastSavedPath);
                                                // The entry is looked up by its URL, since the
                                                // list may have changed before the load finished.
                                                int current = photoPaths.indexOf(boundPath);
                                                if (current >= 0) {
                                                    photoPaths.set(current, lastSavedPath);
                                                }
                                            }
                                        }

                                        // The bitmap is shown whether or not it was saved. The
                                        // holder may have been rebound to another position by now.
                                        holder.imageView.setImageBitmap(bitmap);
                                    });
                                }

                                // On failure the placeholder set at the start of the bind stays in
                                // place.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                }
                            });
                } else {
                    // Local paths are loaded straight into the view with corner radius 5, and
                    // nothing is saved.
                    GlideHelper.loadRoundedUrl(context, photoPaths.get(position), holder.imageView, 5);
                }

            }

            // The listener gets the position captured at bind time, not the holder's current
            // adapter position.
            holder.imageView.setOnClickListener(view -> {
                listener.onPhotoClick(holder.imageView, position);
            });
        } else {
            if (photoPaths != null && photoPaths.size() != 0 && photoPaths.get(position) != null) {
                if (photoPaths.get(position).startsWith("http") || photoPaths.get(position).startsWith("https")) {
                    // Same save-and-replace flow as the branch above, but the bitmap comes back
                    // already rounded with radius 10.
                    GlideHelper.loadRoundedUrlBitmap(context, photoPaths.get(position), 10, (bitmap, transition) -> {
                        CallbackUtils.runOnUiThread(() -> {
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }
                            if (!orderEditing) {
                                saveBitmap(bitmap);
                                if (lastSavedPath != null) {
                                    savedPaths.add(lastSavedPath);
                                    // The entry is looked up by its URL, since the list may have
                                    // changed before the load finished.
                                    int current = photoPaths.indexOf(boundPath);
                                    if (current >= 0) {
                                        photoPaths.set(current, lastSavedPath);
                                    }
                                }
                            }

                            holder.imageView.setImageBitmap(bitmap);
                        });
                    });
                } else {
                    String file_path = photoPaths.get(position);
                    GlideHelper.loadRoundedUrl(context, file_path, holder.imageView, 5);
                }

            }

            holder.imageView.setOnClickListener(view -> {
                listener.onPhotoClick(holder.imageView, position);
            });
        }

        // The position captured at bind time is removed, and the removed path (or null) goes to
        // onPhotoRemoved.
        holder.close.setOnClickListener(view -> {
            EpidemicPhotosAdapter.this.listener.onPhotoRemoved(removePhoto(position));

        });
    }

    /**
     * Only indexes at or past the end are skipped. For example, with 3 paths, removePhoto(1)
     * returns the second path and removePhoto(3) returns null; both refresh the whole list.
     */
    public String removePhoto(int pos) {
        String removed = null;
        if (pos < photoPaths.size()) {
            removed = photoPaths.remove(pos);
        }

        notifyDataSetChanged();
        return removed;
    }

    /**
     * The contents are copied into the adapter's own list, so later changes to the argument do not
     * affect the adapter.
     */
    public void replacePhotos(List<String> paths) {
        photoPaths.clear();
        photoPaths.addAll(paths);
        notifyDataSetChanged();
    }

    public void setOrderEditing(boolean isorderedit) {
        orderEditing = isorderedit;
    }

    /**
     * From KitKat on, the single file is scanned and the content Uri from the scan is broadcast.
     * Older versions broadcast MEDIA_MOUNTED for the file's parent folder instead.
     */
    public void notifyMediaScanner(final Context context, final String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
            });
        } else {
            String relationDir = new File(filePath).getParent();
            File file = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * Writes a full-quality JPEG named by the current millis into PHOTO_DIR and records the path
     * in lastSavedPath, or null when the write fails.
     */
    public void saveBitmap(final Bitmap bitmap) {

        // The name is the current time in millis plus ".jpg", inside PHOTO_DIR. Missing parent
        // folders are created first.
        File file = new File(AppNavigator.PHOTO_DIR, System.currentTimeMillis() + ".jpg");
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // This is set before the write and cleared again if the file could not be written.
        lastSavedPath = file.getAbsolutePath();

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Quality 100 means the JPEG is written at full quality. If compress returns false,
            // the path is cleared, but the stream is still flushed and closed.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                lastSavedPath = null;
            }
            os.flush();
        } catch (FileNotFoundException e) {
            lastSavedPath = null;
            e.printStackTrace();
        } catch (IOException e) {
            lastSavedPath = null;
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // A failed close also counts as a failed save, so the caller does not record a
                    // file that may be incomplete.
                    lastSavedPath = null;
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends one path and refreshes the whole list; duplicate paths are not checked.
     */
    public void addPhoto(String filePath) {
        photoPaths.add(filePath);
        notifyDataSetChanged();
    }

    public void addPhotos(List<String> paths) {
        photoPaths.addAll(paths);
        notifyDataSetChanged();
    }

    /**
     * This is the adapter's own list, so changes made by the caller are seen by the adapter
     * without a notify call.
     */
    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    public interface OnPhotoActionListener {
        void onPhotoClick(ImageView view, int position);

        void onAddPhotoClick();

        void onPhotoRemoved(String path);
    }

    /**
     * The views are bound by ButterKnife, and the cell size comes from the static width and height
     * set by the latest constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView imageView;
        @BindView(R.id.close)
        ImageView close;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        }
    }
}
