/*
 * Follows the app from one activity to the next the way the system would, and reads a screen back
 * as its visible texts or as a drawn bitmap. launch builds each activity fully, lets its main
 * thread run, then takes the next intent the app started from the application shadow. texts and
 * screenshot each cover the activity's window plus a dialog when one is showing.
 */
package com.renlator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives screens as the system would: starts each activity the app asks for, and reads what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Starts the intent's activity and every activity it goes on to start, running 5 s of main-thread time each. */
    public static Activity launch(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(cls, intent).setup().get();
            // A new activity of the same class as the last one that finishes at once ends the
            // chain, and the earlier activity stays the top.
            if (next.isFinishing() && top != null && next.getClass() == top.getClass()) break;
            top = next;
            // Fifty steps of 100 ms give 5 s of looper time; the short real sleeps let background
            // threads deliver their results in between.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(5);
            }
            intent = shadowOf(app).getNextStartedActivity();
            // An implicit intent has no component to build, so the chain ends there.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        return top;
    }

    /** The texts a person sees: shown TextViews of the activity and of a showing dialog. */
    public static List<String> texts(Activity activity, Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view skips its whole subtree, since the children of a hidden parent are not
        // shown either.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The activity's window with a showing dialog's window drawn over it. */
    public static Bitmap screenshot(Activity activity, Dialog dialog) {
        View root = activity.getWindow().getDecorView();
        // Uses at least 480x800 when the window is not laid out or is smaller than that.
        int w = Math.max(root.getWidth(), 480), h = Math.max(root.getHeight(), 800);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: in a 480 px wide image, a 400 px wide dialog starts at x = 40.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
