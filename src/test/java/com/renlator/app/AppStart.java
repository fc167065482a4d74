/*
 * Resolves the launcher activity and hands the intent to Screens.launch, which follows the chain
 * of started activities. It then prints the topmost screen, any showing dialog and their texts,
 * and saves Screens.screenshot as a PNG.
 */
package com.renlator.app;


import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the stand-in backend, launches the app from the manifest's launcher under
 * Robolectric, lets the splash run, then prints the screen that came up (activity and visible texts) and writes
 * a screenshot of it to target/screen.png. Not part of the test suite (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the stub server and resets the app's state; the returned server is not needed
        // here.
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher activity found for the package; get(0) throws when the manifest
        // declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity top = Screens.launch(launch);
        // The latest dialog may already be dismissed, so each use checks isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("screen: " + top.getClass().getName());
        if (dialog != null && dialog.isShowing()) System.out.println("dialog: " + dialog.getClass().getName());
        for (String text : Screens.texts(top, dialog)) System.out.println("  " + text);
        Bitmap shot = Screens.screenshot(top, dialog);
        // The path is relative to the working directory, so a target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }
}
