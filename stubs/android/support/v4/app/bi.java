// Stand-in for the support library's NavUtils under its short name (not served here): the parent
// comes from the platform; going up starts it with CLEAR_TOP and finishes the activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class bi {
    public static Intent a(Activity activity) {
        return activity.getParentActivityIntent();
    }

    public static boolean a(Activity activity, Intent upIntent) {
        return activity.shouldUpRecreateTask(upIntent);
    }

    public static void b(Activity activity, Intent upIntent) {
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(upIntent);
        activity.finish();
    }
}
