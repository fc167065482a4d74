/*
 * Shows a list of image paths or URLs as center-cropped thumbnails, and reports any item click to
 * OnItemClickListener without a position. The list passed to the constructor is kept by reference,
 * so the caller's later edits appear after a notify. loadImage loads URLs through GlideHelper off
 * the bind, checking a view tag so late results skip reused rows. Local files are decoded
 * synchronously by decodeSampledThumbnail and cropped to the requested size. A lone image gets a
 * 300dp-wide, full-height view with a 400x158dp decode, while several images use a 230x158dp
 * decode.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.utils.CallbackUtils;

import java.util.ArrayList;

public class PostMail_Img_Adapter extends RecyclerView.Adapter<PostMail_Img_Adapter.ViewHolder> {
    ArrayList<String> imagePaths;
    private Context context;
    private OnItemClickListener itemClickListener;
    RecyclerView imageRecycler;

    public PostMail_Img_Adapter(Context context, ArrayList<String> ImgList,
                                RecyclerView mImg_RecyclerView, OnItemClickListener itemClick) {
        imageRecycler = mImg_RecyclerView;
        imagePaths = ImgList;
        this.context = context;
        itemClickListener = itemClick;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_rec_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Decodes only the bounds first, then subsamples by the smaller of the width and height ratios
     * so neither side drops below the request. Example: a 4000x3000 file requested at 800x400
     * gives ratios 5 and 7, so inSampleSize is 5. extractThumbnail then scales and crops the
     * result to exactly 800x400 and recycles the intermediate bitmap. A ratio of 0, from an image
     * smaller than requested, decodes at full size.
     */
    public static Bitmap decodeSampledThumbnail(String imagePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize;
        int inSampleSizeV = width / reqWidth;
        int inSampleSizeH = height / reqHeight;

        if (inSampleSizeV >= inSampleSizeH) {
            inSampleSize = inSampleSizeH;
        } else {
            inSampleSize = inSampleSizeV;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return thumbBitmap;
    }

    /**
     * ow and oh size the decode of local files, which runs on the calling thread.
     */
    private void loadImage(Context context, String path, ImageView imageView, int ow, int oh) {
        // Clears any image left on a reused view before the new load starts.
        imageView.setImageResource(R.drawable.ce_error_placeholder);
        // The tag records which path this view should show; the remote callback compares against
        // it.
        imageView.setTag(R.id.iv, path);

        if (path.startsWith("http") || path.startsWith("https")) {
            GlideHelper.loadRoundedUrlBitmap(context, path,10,(resource, transition) -> {
                CallbackUtils.runOnUiThread(() -> {
                    if (resource != null && !resource.isRecycled()
                            && path.equals(imageView.getTag(R.id.iv))) {
                        imageView.setImageBitmap(resource);
                    }
                });
            });
        } else {
            // This runs on the bind thread, so large local files slow down binding.
            Bitmap bitmap = decodeSampledThumbnail(path, ow, oh);
            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }


    @Override
    public int getItemCount() {

        // A null list shows no items.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A single image widens the view to 300dp and sets its height to -1, which is
        // MATCH_PARENT.
        if (imagePaths.size() == 1) {
            holder.miv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = holder.miv.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(context, 300f);
            layoutParams.height = -1;
            holder.miv.setLayoutParams(layoutParams);

            loadImage(context, imagePaths.get(position), holder.miv,
                    DensityUtils.dp2px(context, 400f), DensityUtils.dp2px(context, 158f));
        } else {
            loadImage(context, imagePaths.get(position), holder.miv,
                    DensityUtils.dp2px(context, 230f), DensityUtils.dp2px(context, 158f));
            holder.miv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets no position, so every item click triggers the same callback.
                itemClickListener.onItemClick();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick();
    }


    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView miv;

        @BindView(R.id.lly1)
        LinearLayout mlayout1;

        @BindView(R.id.lly2)
        LinearLayout mlayout2;

        public ViewHolder(View ItemView) {
            super(ItemView);

            ButterKnife.bind(this, ItemView);
        }
    }

}
