// Stand-in for the support library's NavUtils (not served here): the same bodies as bi.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static Intent getParentActivityIntent(Activity activity) {
        return bi.a(activity);
    }

    public static boolean shouldUpRecreateTask(Activity activity, Intent upIntent) {
        return bi.a(activity, upIntent);
    }

    public static void navigateUpTo(Activity activity, Intent upIntent) {
        bi.b(activity, upIntent);
    }
}
