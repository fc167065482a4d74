/*
 * Opens the czxing scanner screen with fixed colors, border size, texts and flash icons, and
 * passes each non-empty decoded result to one registered callback. A single lazily created
 * instance holds that callback. The callback is read only when a result arrives, so it must be set
 * by then, and a later setCallback replaces the earlier one. Results reach the callback on the
 * scanning activity's UI thread. An exception while building or starting the scanner is printed
 * and swallowed, so the caller sees neither a result nor an error.
 */
package com.torlefen.sanshi.qrlibrary.scan;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torlefen.sanshi.qrlibrary.R;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class QrManager {

    /**
     * volatile lets threads doing the unlocked first check see the instance written inside the
     * lock.
     */
    private volatile static QrManager instance;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two racing
     * threads from both constructing one.
     */
    public static QrManager getInstance() {
        if (instance == null) {
            synchronized (QrManager.class) {
                if (instance == null) {
                    instance = new QrManager();
                }
            }
        }
        return instance;
    }


    private QrManager() {
    }

    /* *
     * 回调
     * */
    private ScanCallback callback;


    /**
     * Receives only non-empty scan text, on the UI thread of the scanner's activity.
     */
    public interface ScanCallback{
         void onResult(String scanResult);
    }

    /**
     * Replaces any earlier callback. Passing null stops delivery without error.
     */
    public void setCallback(ScanCallback qrManagerCallback){
        callback = qrManagerCallback;
    }


    public void startScan(Activity activity){

        try {
            Resources res =  activity.getResources();
            // The three scan-line colors, handed to setScanLineColors in this order.
            List<Integer> colors = Arrays.asList(
                    res.getColor(R.color.scan_side),
                    res.getColor(R.color.scan_partial),
                    res.getColor(R.color.scan_middle)
            );
            // showAlbum(false) hides the album, so both album delegate methods stay empty. The 240
            // dp border is converted to pixels for the device density.
            Scanner.with(activity)
                    .setMaskColor(res.getColor(R.color.mask_color))
                    .setBorderColor(res.getColor(R.color.box_line))
                    .setBorderSize(BarCodeUtil.dp2px(activity,240f))
                    .setCornerColor(res.getColor(R.color.corner))
                    .setScanLineColors(colors)
                    .setScanMode(2)
                    .setTitle("扫一扫")
                    .showAlbum(false)
                    .setScanNoticeText("将二维码/条形码放入框内,自动扫描")
                    .setFlashLightOnText("打开闪光灯")
                    .setFlashLightOffText("关闭闪光灯")
                    .setFlashLightInvisible()
                    .setFlashLightOnDrawable(R.drawable.ic_highlight_blue_open_24dp)
                    .setFlashLightOffDrawable(R.drawable.ic_highlight_white_close_24dp)
                    .setOnClickAlbumDelegate(new ScanActivityDelegate.OnClickAlbumDelegate() {
                        /* *
                         *  如果 showAlbum(true) 则需要设置了该监听
                         * */
                        @Override
                        public void onClickAlbum(Activity activity) {
                        }

                        /* *
                         *  如果 showAlbum(true) 则需要设置了该监听
                         *  当相册选择完成后会回调该方法
                         * */
                        @Override
                        public void onSelectData(int requestCode, Intent data) {
                        }
                    })
                    .setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
                        @Override
                        public void onScanResult(Activity activity, final String result, BarcodeFormat format) {
                            // The null and empty checks run here on the UI thread, at delivery
                            // time, not when the scanner starts.
                            activity.runOnUiThread(() -> {

                                // Null or empty results are dropped without notice.
                                if (!TextUtils.isEmpty(result)) {
                                    if (callback!=null){
                                        callback.onResult(result);
                                    }

                                }
                            });
                        }
                    })
                    .start();
        }catch (Exception e){

            // Failures, such as a missing color resource, are only logged, and startScan returns
            // normally.
            e.printStackTrace();

        }

    }
}
