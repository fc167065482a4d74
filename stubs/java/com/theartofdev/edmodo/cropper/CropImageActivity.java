// Stand-in for Android-Image-Cropper (not served by any registry here): the crop screen; no cropping UI is offered here, so it saves the whole image as the
// cropped output (a file in the cache folder, as the library writes its output) and returns that file at once.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        Uri output = null;
        try (java.io.InputStream in = getContentResolver().openInputStream(source)) {
            java.io.File out = java.io.File.createTempFile("cropped", ".jpg", getCacheDir());
            java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            output = Uri.fromFile(out);
        } catch (Exception e) {
            // A failed read or copy ends with RESULT_CANCELED here, where the library reports a
            // crop error with its own error result code.
            output = null;
        }
        setResult(output == null ? RESULT_CANCELED : RESULT_OK,
                new Intent().putExtra(CropImage.EXTRA_SOURCE, source).putExtra(CropImage.EXTRA_RESULT, output));
        finish();
    }
}
