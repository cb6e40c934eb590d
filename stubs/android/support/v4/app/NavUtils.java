// Stand-in for the support library's NavUtils (not served here as a jar): the parent comes from the
// platform; going up starts it with CLEAR_TOP and finishes the activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    public static boolean shouldUpRecreateTask(Activity activity, Intent upIntent) {
        return activity.shouldUpRecreateTask(upIntent);
    }

    public static void navigateUpTo(Activity activity, Intent upIntent) {
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
