// Stand-in for the support library's NotificationCompat.Builder (not served here): hands on to the
// platform Notification.Builder on a channel of its own.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

public class bv {
    private static final String CHANNEL = "downloads";
    private final Notification.Builder builder;

    public bv(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        builder = new Notification.Builder(context, CHANNEL);
    }

    public bv a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bv a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bv a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public bv b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bv a(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
        return this;
    }

    public bv a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
