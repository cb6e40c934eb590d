/*
 * Dismisses the intro loading dialog, but leaves it alone when it is missing or already hidden.
 */
package info.solretor.downloadvideopro;

class IntroDismissDialogRunnable implements Runnable {
    final IntroActivity activity;

    IntroDismissDialogRunnable(IntroActivity parent) {
        activity = parent;
    }

    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
