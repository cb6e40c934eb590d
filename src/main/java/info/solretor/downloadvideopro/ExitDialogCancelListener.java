/*
 * Hides the activity's dimming overlay when the exit dialog is cancelled, for example with the
 * back key, undoing the VISIBLE set just before the dialog is shown.
 */
package info.solretor.downloadvideopro;

import android.content.DialogInterface;
import android.view.View;

class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    ExitDialogCancelListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.blackLayout.setVisibility(View.GONE);
    }
}
