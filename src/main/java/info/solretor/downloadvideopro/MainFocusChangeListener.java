package info.solretor.downloadvideopro;

import android.view.View;

/**
 * Tracks whether the URL field counts as active. Gaining focus clears urlActive, and losing focus
 * sets it only while the clicked flag is false.
 */
class MainFocusChangeListener implements View.OnFocusChangeListener {
    final MainActivity activity;
    final MainActivity owner;

    MainFocusChangeListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.urlActive = false;
        } else if (!activity.clicked) {
            activity.urlActive = true;
        }
    }
}
