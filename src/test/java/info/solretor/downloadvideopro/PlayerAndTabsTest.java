/*
 * Covers the VideoPlay player and the bottom-bar navigation between the main, downloads and
 * history screens. play builds the player from an intent carrying the video URI and title under
 * the same extra keys the list screens fill in. The tab test reads intents as the activities start
 * them, checking their target classes and whether FLAG_ACTIVITY_CLEAR_TOP is set.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndTabsTest {

    private VideoPlay play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay.class)
                .putExtra("com.t.t.vu", "file:///sdcard/Download/a.mp4").putExtra("com.t.t.vt", "a.mp4");
        return Robolectric.buildActivity(VideoPlay.class, intent).setup().get();
    }

    @Test
    public void playerPlaysTheUriAndClosesAtTheEnd() {
        VideoPlay player = play();
        VideoView video = player.findViewById(R.id.fullscreen_videoview);
        // The player hands the URI extra to its VideoView unchanged, starts playback and uses the
        // title extra as the screen title.
        assertEquals("file:///sdcard/Download/a.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("a.mp4", player.getTitle().toString());
        // When playback completes, the player finishes.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerErrorDialogOkClosesAndHomeGoesUp() {
        VideoPlay player = play();
        VideoView video = player.findViewById(R.id.fullscreen_videoview);
        // onError returns true, so the error is marked handled and the player shows its own alert.
        assertTrue(shadowOf(video).getOnErrorListener().onError(null, 1, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(player.getString(R.string.video_player_error_alert_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's work is posted, so the looper runs before checking that the player
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());

        VideoPlay other = play();
        // The home item is handled and starts the main screen.
        assertTrue(other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarMovesBetweenTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever the main screen started during setup, so the next intent read is the
        // tab's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.downloadButton).performClick();
        Intent downloads = shadowOf(main).getNextStartedActivity();
        assertEquals(Download.class.getName(), downloads.getComponent().getClassName());
        // The downloads tab is opened without CLEAR_TOP, while the history tab below sets it.
        assertEquals(0, downloads.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.findViewById(R.id.browseButton).performClick();
        main.findViewById(R.id.settingsButtton).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The settings button opens the app's store page with ACTION_VIEW.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));

        // The downloads tab is built from the intent the main screen produced.
        Download tab = Robolectric.buildActivity(Download.class, downloads).setup().get();
        tab.findViewById(R.id.fileButton).performClick();
        Intent history = shadowOf(tab).getNextStartedActivity();
        assertEquals(History.class.getName(), history.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, history.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tab.findViewById(R.id.browseButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
