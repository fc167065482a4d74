// Stand-in for RongCloud sight (short video) kit (not served by any registry here): the recorder screen; no
// recording is offered here, so it closes at once with RESULT_CANCELED.
package io.rong.sight.record;

import android.app.Activity;
import android.os.Bundle;

public class SightRecordActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records nothing, unlike the kit's recorder.
        setResult(RESULT_CANCELED);
        finish();
    }
}
