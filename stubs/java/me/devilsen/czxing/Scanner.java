// Stand-in for czxing scanner (not served by any registry here): no camera scanner is offered here, so start() only says so and no result is delivered; the options
// are kept.
package me.devilsen.czxing;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {
    private final Context context;
    private String title;

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    /**
     * Unlike czxing, these setters ignore their arguments.
     */
    public Scanner setMaskColor(int color) { return this; }
    public Scanner setBorderColor(int color) { return this; }
    public Scanner setBorderSize(int size) { return this; }
    public Scanner setCornerColor(int color) { return this; }
    public Scanner setScanLineColors(List<Integer> colors) { return this; }
    public Scanner setScanMode(int mode) { return this; }
    public Scanner setTitle(String title) { this.title = title; return this; }
    public Scanner showAlbum(boolean show) { return this; }
    public Scanner setScanNoticeText(String text) { return this; }
    public Scanner setFlashLightOnText(String text) { return this; }
    public Scanner setFlashLightOffText(String text) { return this; }
    public Scanner setFlashLightInvisible() { return this; }
    public Scanner setFlashLightOnDrawable(int res) { return this; }
    public Scanner setFlashLightOffDrawable(int res) { return this; }
    public Scanner setOnClickAlbumDelegate(ScanActivityDelegate.OnClickAlbumDelegate d) { return this; }
    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate d) { return this; }

    /**
     * This stub only shows a toast where czxing opens its scanning screen, so no delegate is ever
     * called.
     */
    public void start() {
        Toast.makeText(context, "Scanner not available", Toast.LENGTH_SHORT).show();
    }
}
