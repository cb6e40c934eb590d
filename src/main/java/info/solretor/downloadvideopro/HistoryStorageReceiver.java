/*
 * Reloads the History video list when a broadcast arrives, with History as the loader callbacks.
 * Without the permission, the list is left as it was.
 */
package info.solretor.downloadvideopro;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

class HistoryStorageReceiver extends BroadcastReceiver {
    final History activity;
    final History owner;

    HistoryStorageReceiver(History parent, History history) {
        owner = parent;
        activity = history;
    }

    /**
     * The intent's content is never read, so every broadcast this receiver gets triggers the same
     * check.
     */
    public void onReceive(Context context, Intent intent) {
        // Loader 1 is reloaded only while the write-storage permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.getSupportLoaderManager().restartLoader(1, null, activity);
        }
    }
}
