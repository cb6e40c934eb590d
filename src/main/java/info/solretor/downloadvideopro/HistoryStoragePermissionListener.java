/*
 * On click, asks for the write-external-storage permission with request code 0, so the result
 * reaches History's permission callback under that code.
 */
package info.solretor.downloadvideopro;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class HistoryStoragePermissionListener implements View.OnClickListener {
    final History activity;
    final History owner;

    HistoryStoragePermissionListener(History parent, History history) {
        owner = parent;
        activity = history;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
