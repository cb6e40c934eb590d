// Stand-in for the support library's TaskStackBuilder (not served here): the same class as dk.
package android.support.v4.app;

import android.content.Context;

public class TaskStackBuilder extends dk {
    TaskStackBuilder(Context context) {
        super(context);
    }
}
