/*
 * Cancels the dialog it is attached to, which also fires any cancel listener set on that dialog,
 * and does nothing else.
 */
package info.solretor.downloadvideopro;

import android.content.DialogInterface;

class MainAlertCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MainActivity owner;

    MainAlertCancelListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
