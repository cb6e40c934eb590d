/*
 * Closes the exit dialog and hides the black overlay shown with it, while MainActivity keeps
 * running.
 */
package info.solretor.downloadvideopro;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.blackLayout.setVisibility(View.GONE);
    }
}
