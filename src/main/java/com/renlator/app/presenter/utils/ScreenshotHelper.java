/*
 * Renders a view into a bitmap and writes it as a PNG file in the app's external pictures
 * directory. The constructor lays the given view out to the display width. saveScreenshot then
 * draws whichever view it is passed, at that view's current size.
 */
package com.renlator.app.presenter.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.renlator.app.RenlaTorApplication;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotHelper {
    private View view = null;
    /**
     * 初始化view
     */
    public ScreenshotHelper(Activity activity, View viewId)
    {
        view = viewId;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.layoutView(view, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 设置页面布局大小
     */
    private void layoutView(View v, int width, int height) {
        // Width is forced exactly while height may grow up to the display height, then the view is
        // laid out again at its measured size.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.layout(0, 0, width, height);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 获取视图位图对象
     */
    private Bitmap createBitmap(View v)
    {
        int width = v.getWidth();
        int height = v.getHeight();

        int mWidth = width;
        int mHeight = height;
        // RGB_565 has no alpha, so the white fill keeps transparent areas white. A view with zero
        // width or height makes createBitmap throw outside the try below.
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.layout(0, 0, mWidth, mHeight);
        v.draw(canvas);

        return bitmap;
    }

    /**
     * 将视图截图保存为图片文件
     */
    public void saveScreenshot(View v){
        Bitmap bitmap = createBitmap(v);
        try {
            // Unmounted storage throws into the catch, so nothing is written and no error reaches
            // the caller.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            File dir = new File(RenlaTorApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/renlator/boos");
            Log.e("ssh",dir.toString());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The fixed file name means each save overwrites the previous one.
            File file = new File(dir, "ic_splash_icon.png");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        v.destroyDrawingCache();
    }
}
