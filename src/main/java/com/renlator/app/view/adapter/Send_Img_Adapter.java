/*
 * Shows a list of image paths as rounded 140dp thumbnails and reports row taps by position to an
 * ImageClickListener. Each bind puts a placeholder in the row and then loads the path. URLs
 * starting with http go through GlideHelper and are rounded when the bitmap arrives. Other paths
 * are decoded from disk at once and rotated by the angle readRotation returns. The path is saved
 * as the view's tag, so a late network result is shown only if the row still expects that path.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.widget.XCRoundRectImageView;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.network.utils.CallbackUtils;
import com.synofen.xlib.util.BitmapUtils;

import java.util.ArrayList;

/**
 * 照片列表
 */
public class Send_Img_Adapter extends RecyclerView.Adapter<Send_Img_Adapter.ViewHolder> {
    ArrayList<String> imagePaths;
    private Context context;
    RecyclerView recyclerView;
    private ImageClickListener clickListener;

    public interface ImageClickListener {
        void onImageClick(int position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        XCRoundRectImageView miv;
        @BindView(R.id.lly1)
        LinearLayout mlayout1;
        @BindView(R.id.lly2)
        LinearLayout mlayout2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public Send_Img_Adapter(Context context, ArrayList<String> ImgList, RecyclerView mImg_RecyclerView, ImageClickListener itemClick) {
        this.recyclerView = mImg_RecyclerView;
        this.imagePaths = ImgList;
        this.context = context;
        this.clickListener = itemClick;
    }

    /**
     * Decodes only the bounds first, then picks a sample size from the smaller of the two integer
     * ratios. For a 4000x3000 file and a 400x400 target the ratios are 10 and 7, so 7 is used,
     * which BitmapFactory rounds down to the power of two 4. extractThumbnail then crops the
     * center to exactly width by height and recycles the decoded input. A width or height of 0
     * throws ArithmeticException.
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        int ratioWidth = outWidth / width;
        int ratioHeight = outHeight / height;

        int sampleSize = Math.min(ratioWidth, ratioHeight);
        options.inSampleSize = sampleSize;

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        return bitmap;
    }

    @Override
    public int getItemCount() {
        return imagePaths == null ? 0 : imagePaths.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Both sizes are 140dp converted to pixels for the current display density.
        loadImage(context, imagePaths.get(position), holder.miv, DensityUtils.dp2px(context, 140), DensityUtils.dp2px(context, 140));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onImageClick(position);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sendimg_rec_item, parent, false));
    }


    private void loadImage(Context context, String imageUrl, ImageView target, int width, int height) {
        // The placeholder is set first, so a failed or still pending load leaves it showing, since
        // onLoadFailed changes nothing.
        target.setImageResource(R.drawable.emptyviewic);
        // The tag, keyed by R.id.iv, marks which path the view currently expects; the network
        // callback checks it before drawing.
        target.setTag(R.id.iv, imageUrl);
        // Any path starting with http, which includes https, is fetched over the network; every
        // other path is treated as a local file.
        if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
            GlideHelper.loadBitmapWithErrorCallback(context, imageUrl, new GlideHelper.BitmapCallback() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //回到UI
                    CallbackUtils.runOnUiThread(() -> {
                        // The bitmap is drawn on the UI thread only if it is still usable and the
                        // view's tag still equals this URL, so a recycled row does not show
                        // another row's image.
                        if (resource != null && !resource.isRecycled() && imageUrl.equals(target.getTag(R.id.iv))) {
                            Bitmap transformedBitmap = BitmapUtils.createRoundBitmap(resource, width, height, 5, 0);
                            target.setImageBitmap(transformedBitmap);

                        }
                    });
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // error callback
                }
            });
        } else {
            // Local files are decoded at full size on the calling thread; a null result, such as
            // for an unreadable file, leaves the placeholder in place.
            Bitmap origin = BitmapFactory.decodeFile(imageUrl);
            if (origin != null && !origin.isRecycled()) {
                // Only local files have the value read by readRotation passed in; remote
                // images pass 0 in that place.
                int degree = BitmapUtils.readRotation(imageUrl);
                Bitmap rotateBitmap = BitmapUtils.createRoundBitmap(origin, width, height, 5, degree);
                if (rotateBitmap != null && !rotateBitmap.isRecycled())
                    target.setImageBitmap(BitmapUtils.createRoundBitmap(rotateBitmap, width, height, 5, 0));
            }
        }
    }

}
