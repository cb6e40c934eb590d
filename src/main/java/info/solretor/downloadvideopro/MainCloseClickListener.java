/*
 * Closes the exit dialog, hides the black overlay layout and finishes MainActivity.
 */
package info.solretor.downloadvideopro;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCloseClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.blackLayout.setVisibility(View.GONE);
        // Clears the web view's history and cache and pauses its timers before dropping the
        // reference. The null check skips this when it is already gone.
        if (activity.webView != null) {
            activity.webView.clearHistory();
            activity.webView.clearCache(true);
            activity.webView.pauseTimers();
            activity.webView = null;
        }
        activity.finish();
    }
}
