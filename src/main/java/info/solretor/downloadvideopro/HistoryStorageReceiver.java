package info.solretor.downloadvideopro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

class HistoryStorageReceiver extends BroadcastReceiver {
    final History activity;
    final History owner;

    HistoryStorageReceiver(History parent, History history) {
        owner = parent;
        activity = history;
    }

    public void onReceive(Context context, Intent intent) {
        // Loader 1 is reloaded only when the call with the write-storage permission returns 0.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            activity.getSupportLoaderManager().restartLoader(1, null, activity);
        }
    }
}
