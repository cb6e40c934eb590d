/*
 * Records first-run values in the default preferences, then starts a background thread that
 * creates the download folder.
 */
package info.solretor.downloadvideopro;

import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

class IntroPreferencesRunnable implements Runnable {
    final IntroActivity activity;

    IntroPreferencesRunnable(IntroActivity parent) {
        activity = parent;
    }

    public void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 2 below API level 11, and 1 from API level 11 on.
        int bmp = Build.VERSION.SDK_INT < 11 ? 2 : 1;
        activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putBoolean("first", true);
        activity.prefsEditor.putInt("bmp", bmp);
        activity.prefsEditor.putInt("width", metrics.widthPixels);
        // commit writes synchronously, so the values are stored before the folder thread starts.
        activity.prefsEditor.commit();
        new Thread(new StorageDirectoryRunnable(this)).start();
    }
}
