// Stand-in for the support library's TaskStackBuilder under its short name (not served here):
// hands on to the platform TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class dk {
    private final android.app.TaskStackBuilder builder;

    dk(Context context) {
        builder = android.app.TaskStackBuilder.create(context);
    }

    public static dk a(Context context) {
        return new dk(context);
    }

    public dk b(Intent intent) {
        builder.addNextIntentWithParentStack(intent);
        return this;
    }

    public dk a(Intent intent) {
        builder.addNextIntent(intent);
        return this;
    }

    public void a() {
        builder.startActivities();
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
