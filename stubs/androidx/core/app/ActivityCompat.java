// Stand-in for androidx.core.app.ActivityCompat, which no registry reached here serves: hands the
// request on to the Activity's own requestPermissions.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
