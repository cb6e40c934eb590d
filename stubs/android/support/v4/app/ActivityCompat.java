// Stand-in for the support library's ActivityCompat (not served here): the same bodies as a.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return a.a(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        a.a(activity, permissions, requestCode);
    }
}
