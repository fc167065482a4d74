// Stand-in for Zendesk Support SDK (not served by any registry here): the help center is not reachable here, so show() only tells so.
package zendesk.support.guide;

import android.content.Context;
import android.widget.Toast;

public class HelpCenterActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Only a toast is shown here, while Zendesk's builder opens the help center screen.
         */
        public void show(Context context) {
            Toast.makeText(context, "Help center is not available", Toast.LENGTH_SHORT).show();
        }
    }
}
