/*
 * Walks the start-up chain from the splash screen through the intro screen to the main screen,
 * driving time with the main looper clock. The splash starts the intro after two seconds and
 * finishes. The intro shows a loading dialog and an ad, stores preferences and creates the storage
 * folder in the background, then hides the dialog. Its click handler opens the main screen.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensIntroWhichStoresPreferencesAndOpensMain() throws Exception {
        // The image loader is already set up before any activity is built, so application start-up
        // does it.
        assertTrue(ImageLoader.getInstance().isInited());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(((ViewGroup) intro.findViewById(R.id.layout_ads)).getChildAt(0) instanceof AdView);
        // Setup finishes asynchronously, so the test polls for the width preference and the
        // storage folder.
        LocalServer.await(() -> PreferenceManager.getDefaultSharedPreferences(intro).contains("width")
                && new File(AppConfig.getStoragePath(intro)).isDirectory());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(intro).getInt("bmp", 0));
        // Two more seconds on the clock let the loading dialog close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(loading.isShowing());

        // The click handler is called with null, and the main screen starts after one more second.
        intro.clickEventMy(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
