/*
 * Starts the intent AppUtils builds for the system downloads provider package. The dialog is
 * cancelled only after that activity has been launched.
 */
package info.solretor.downloadvideopro;

import android.content.DialogInterface;

import info.solretor.downloadvideopro.utils.AppUtils;

class MainDownloadsSettingsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MainActivity owner;

    MainDownloadsSettingsListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        activity.startActivity(AppUtils.createPackageIntent(activity, "com.android.providers.downloads"));
        dialog.cancel();
    }
}
