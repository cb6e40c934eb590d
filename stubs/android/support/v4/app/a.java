// Stand-in for the support library's ActivityCompat under its short name (not served here): hands
// on to the platform's runtime permissions.
package android.support.v4.app;

import android.app.Activity;

public class a {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
