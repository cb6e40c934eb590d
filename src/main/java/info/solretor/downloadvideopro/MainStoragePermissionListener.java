/*
 * On click, requests the write-external-storage permission from MainActivity with request code 0,
 * so the result reaches MainActivity's permission callback under that code.
 */
package info.solretor.downloadvideopro;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class MainStoragePermissionListener implements View.OnClickListener {
    final MainActivity activity;
    final MainActivity owner;

    MainStoragePermissionListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    public void onClick(View v) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }
}
