/*
 * Image helpers built on Android graphics. createRoundBitmap turns, scales and crops a bitmap into
 * a new rounded-corner bitmap. readRotation reads the turn an image file's EXIF tag records, and
 * decodeResource picks a power-of-two subsample before it decodes. The methods share no state, and
 * readRotation's result fits createRoundBitmap's degree argument.
 */
package com.synofen.xlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public class BitmapUtils {

    /**
     * Rotates the source by degree, scales it to cover width x height (centre crop) and returns it
     * with corners rounded by radius px.
     */
    public static Bitmap createRoundBitmap(Bitmap source, int width, int height, int radius, int degree) {
        // A null source or a non-positive size returns the input as it is, so the caller may get
        // back the very object it passed.
        if (source == null || width <= 0 || height <= 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        float w = source.getWidth(), h = source.getHeight();
        // At 90 or 270 degrees the turned image lies on its side, so its width and height swap
        // before the scale is chosen.
        if (degree % 180 != 0) {
            w = source.getHeight();
            h = source.getWidth();
        }
        // The larger ratio makes the image cover both sides. For example, 400x300 turned 90 is
        // 300x400, and for 200x200 the scale is max(0.67, 0.5), giving about 200x267.
        float scale = Math.max(width / w, height / h);
        matrix.postScale(scale, scale);
        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        // Centring shifts the shader by half the overflow: (200 - 267) / 2 moves the image up
        // about 33 px, so equal strips are cut from top and bottom.
        shift.setTranslate((width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }

    /** Rotation in degrees recorded in the image file's EXIF data; 0 when none or unreadable. */
    public static int readRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Decodes a drawable resource subsampled to about width x height px. */
    public static Bitmap decodeResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // The sample doubles while the next halving still meets both sizes. A 1000x800 resource
        // asked for 200x200 gets sample 4 (250x200), because sample 8 would give only 125 px of
        // width.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        // Fresh options drop inJustDecodeBounds, so this second pass decodes the pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
