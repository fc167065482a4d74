/*
 * Picking steps for tests. It makes a small JPEG file, drives the app's photo sheet, and returns a
 * gallery result to the activity as if the gallery had answered. It also fills the mail form
 * around that and finds an uploaded file in the store by its address. The album step expects the
 * sheet to be showing already, so fillMailForm taps tv_image and runs the looper before calling
 * pickFromAlbum.
 */
package com.renlator.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.presenter.manager.OSSManager;
import com.zhihu.matisse.Matisse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Picking a photo as a person does: the app's photo sheet, then the gallery's answer fed back as its result. */
public final class UploadSteps {
    private UploadSteps() {
    }

    /** A small JPEG in the gallery (the app's cache here). */
    public static File photo() throws Exception {
        // nanoTime in the name makes each photo a new file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps "album" on the showing photo sheet and answers the gallery the app opened with one photo. */
    public static void pickFromAlbum(Activity a) throws Exception {
        // The permissions are granted up front, so a permission check on the album path finds them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.album).performClick();
        // The started-for-result intent is taken so that the answer goes back with its request
        // code.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo()));
        // The result carries one file uri in the list extra that Matisse uses for its selection.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the mail form (3 kg, a note, a value of 100, a reward of 50) and picks a photo kept on the device's storage,
     * which is the only kind the form uploads; returns the app's photo folder, to be put back once the form is sent.
     */
    public static File fillMailForm(Activity form) throws Exception {
        ((TextView) form.findViewById(R.id.weightedt)).setText("3");
        ((TextView) form.findViewById(R.id.note)).setText("two books");
        ((TextView) form.findViewById(R.id.price)).setText("100");
        ((TextView) form.findViewById(R.id.reward)).setText("50");
        File device = new File(form.getCacheDir(), "storage/emulated/0");
        device.mkdirs();
        File photoDir = OSSManager.PHOTO_DIR;
        // PHOTO_DIR is static, so the swap stays in force for later tests until the caller
        // restores the returned folder.
        OSSManager.PHOTO_DIR = device;
        form.findViewById(R.id.tv_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickFromAlbum(form);
        return photoDir;
    }

    /** The uploaded file behind an image address the app sent (the object key ends the address), or null. */
    public static byte[] uploaded(String url) {
        // Drops any query string, then keeps the part after the last slash: /bucket/a1.jpg?sig=x
        // gives a1.jpg, the key looked up in the store's uploads.
        String key = url.replaceAll("\\?.*", "");
        return Backend.get().store().uploads.get(key.substring(key.lastIndexOf('/') + 1));
    }
}
