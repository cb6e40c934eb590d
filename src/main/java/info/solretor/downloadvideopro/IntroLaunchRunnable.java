/*
 * Leaves the intro screen for MainActivity with a fade transition, and finishes the intro so Back
 * does not return to it.
 */
package info.solretor.downloadvideopro;

import android.content.Intent;

class IntroLaunchRunnable implements Runnable {
    final IntroActivity activity;

    IntroLaunchRunnable(IntroActivity parent) {
        activity = parent;
    }

    public void run() {
        activity.startActivity(new Intent(activity.getBaseContext(), MainActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
