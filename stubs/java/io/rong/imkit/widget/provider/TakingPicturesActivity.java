// Stand-in for RongCloud IM kit (not served by any registry here): the camera screen of the input bar; no camera capture is offered here, so it closes at once with
// RESULT_CANCELED.
package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.os.Bundle;

public class TakingPicturesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
