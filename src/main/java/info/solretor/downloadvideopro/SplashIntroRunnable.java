/*
 * Runs the hand-off from the splash screen: hides its progress layout, opens IntroActivity with a
 * fade transition and finishes the splash so back does not return to it.
 */
package info.solretor.downloadvideopro;

import android.content.Intent;
import android.view.View;

class SplashIntroRunnable implements Runnable {
    final ActivitySplash splash;

    SplashIntroRunnable(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.progressLayout.setVisibility(View.GONE);
        Intent intent = new Intent(splash.getApplicationContext(), IntroActivity.class);
        splash.startActivity(intent);
        // The transition applies to the activity switch just started, so it must follow
        // startActivity.
        splash.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        splash.finish();
    }
}
