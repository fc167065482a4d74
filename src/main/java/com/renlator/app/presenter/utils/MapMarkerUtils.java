/*
 * Centres an AMap view on a coordinate at zoom level 12, hides the location button and zoom
 * controls, and adds a marker drawn from an inflated layout. The user's head image is loaded
 * asynchronously through GlideHelper and scaled to 80 by 80. The marker's round background is
 * tinted with a palette colour taken from that image. The layout is then rendered to a bitmap and
 * used as the marker icon. The map reference lives in a static field that each call overwrites and
 * the callbacks read later.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.synofen.xlib.image.GlideHelper;

public class MapMarkerUtils {
    /**
     * The callbacks read this field when they run, not when showMarker was called, so they use
     * whichever map the latest call stored.
     */
    static AMap aMap;

    public static void showMarker(MapView mapView, Context context, String userHeadImageUrl, double latitude, double longitude
     ) {
        aMap=null;
        aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        MapsInitializer.loadWorldGridMap(true);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.visible(true);
        View view = LayoutInflater.from(context).inflate(R.layout.mapmark, null);
        final ImageView headImage = view.findViewById(R.id.header_image);
        final FrameLayout iconF = view.findViewById(R.id.fl_icon);
        // The marker is added only inside these callbacks, after the image load finishes or fails,
        // never directly by showMarker.
        GlideHelper.loadDrawableCallback(context, userHeadImageUrl, new GlideHelper.DrawableResultCallback() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {

                    // The cast expects a BitmapDrawable; any other drawable type throws, the catch
                    // below logs the error, and no marker is added.
                    Bitmap drawBmp = scaleBitmap(((BitmapDrawable) resource).getBitmap(), 80, 80);

                    if (drawBmp != null && !drawBmp.isRecycled()) {
                        headImage.setImageBitmap(drawBmp);
                        // The light muted swatch is picked from the scaled avatar, falling back to
                        // gray when the palette has no such swatch.
                        int headColor = Palette.from(drawBmp).generate().getLightMutedColor(Color.GRAY);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(headColor);
                        gradientDrawable.setCornerRadius(100);
                       gradientDrawable.setStroke(2, headColor);
                        iconF.setBackground(gradientDrawable);
                        // The view is rendered only now, after the image and background are set,
                        // so the icon shows the loaded avatar.
                        BitmapDescriptor markerBitmapDes = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));
                        markerOptions.icon(markerBitmapDes);
                        aMap.addMarker(markerOptions);

                    } else {
                        // This branch sets only the placeholder image; addMarker is not called
                        // here.
                        headImage.setImageResource(R.drawable.empty_pic_head);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the placeholder head is drawn into the view, and the marker is still
                // added with that icon.
                headImage.setImageResource(R.drawable.empty_pic_head);
                BitmapDescriptor markerBitmapDes = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));
                markerOptions.icon(markerBitmapDes);
                aMap.addMarker(markerOptions);
            }
        });

    }

    /**
     * The view never joins a window, so it is measured with UNSPECIFIED specs to take its content
     * size. It is then laid out at the origin, and its drawing cache is returned as the bitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    /**
     * Width and height scale on their own, so aspect ratio is not kept: 160 by 120 gives factors
     * 0.5 and about 0.667, and both end at 80 by 80. The final true argument asks for filtered
     * scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
