/*
 * Runs a pick-an-image round trip. On first creation it launches the system content picker for
 * images. When the pick returns, it copies the chosen URI to the path given in the launching
 * intent and reports success or cancellation. Any failure along the way ends in RESULT_CANCELED,
 * and the activity finishes after the first result.
 */
package com.renlator.app.view.costom.IdCardView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlator.app.presenter.utils.files.StreamUtils;

/**
 * Takes the picture of an ID card or passport for the real-name form. The camera cannot be had
 * here, so the picture is chosen from the device's images. It is written to the extra
 * "outputFilePath" and the result carries back the extra "contentType" (IDCardFront, IDCardBack
 * or passport).
 */
public class CameraActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after a recreation the picker launched earlier still delivers its
        // result, so a second one is not started.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        // The copy runs only when the pick succeeded with a URI; a false return from copyUriToFile
        // cancels, just as a backed-out picker does.
        if (resultCode == RESULT_OK && data != null && data.getData() != null
                && StreamUtils.copyUriToFile(data.getData(), outputFilePath)) {
            Intent result = new Intent();
            // Echoes the caller's contentType back unchanged so the caller knows which picture
            // slot was filled.
            result.putExtra("contentType", getIntent().getStringExtra("contentType"));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
