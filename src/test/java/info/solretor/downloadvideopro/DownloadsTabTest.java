/*
 * Checks the Download activity's list against the shadow DownloadManager and the app database. The
 * enqueue helper puts a request in the manager and forces its status and byte counts on the
 * shadow. It then stores the returned id as a DownloadItem, so the tab sees a download with known
 * values. The list fills asynchronously, so each test polls with LocalServer.await before reading
 * rows, and advances the main looper clock when a refresh has to run.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import info.solretor.downloadvideopro.database.DatabaseHelper;
import info.solretor.downloadvideopro.database.DownloadItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

    @Before
    public void setUp() {
        // A fresh database helper keeps downloads stored by earlier tests out of the list.
        LocalServer.resetDatabase();
    }

    private void enqueue(String title, int status, long total, long done) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://example.com/" + title))
                .setTitle(title).setDestinationUri(Uri.fromFile(new File(context.getFilesDir(), title)));
        // The id the manager returns is the key saved in the database.
        long id = manager.enqueue(request);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        shadow.setStatus(status);
        shadow.setTotalSize(total);
        shadow.setBytesSoFar(done);
        DatabaseHelper.getInstance(context).getDao().insertDownload(new DownloadItem(id));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsDownloadsAndPlaysACompletedOne() throws Exception {
        enqueue("a.mp4", DownloadManager.STATUS_SUCCESSFUL, 2048, 2048);
        enqueue("b.mp4", DownloadManager.STATUS_RUNNING, 1024, 512);
        enqueue("c.mp4", DownloadManager.STATUS_FAILED, 1024, 0);
        Download activity = Robolectric.buildActivity(Download.class).setup().get();
        ListView list = activity.findViewById(R.id.listview1);
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.no_selected_video).getVisibility());

        View done = list.getAdapter().getView(0, null, list);
        assertEquals("a.mp4", text(done, R.id.download_name));
        // A completed row shows only the total size, 2048 bytes as 2.0 KB.
        assertEquals("2.0 KB", text(done, R.id.download_percentage));
        assertEquals("Completed", text(done, R.id.download_status_actual));
        View running = list.getAdapter().getView(1, null, list);
        // A running row shows done over total and the share: 512 of 1024 bytes is 50%.
        assertEquals("512 B/1.0 KB ( 50% )", text(running, R.id.download_percentage));
        assertEquals("In-Progress", text(running, R.id.download_status_actual));
        View failed = list.getAdapter().getView(2, null, list);
        // A failed row hides the size text.
        assertEquals(View.GONE, failed.findViewById(R.id.download_percentage).getVisibility());
        // Passing the failed row's view back in for a running entry checks that a reused view gets
        // its size text shown again.
        View recycled = list.getAdapter().getView(1, failed, list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.download_percentage).getVisibility());

        // Clicking a download that is not complete starts nothing.
        list.performItemClick(running, 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(done, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
        // A completed download plays from its destination file URI, with its title.
        assertEquals(Uri.fromFile(new File(context.getFilesDir(), "a.mp4")).toString(), play.getStringExtra("com.t.t.vu"));
        assertEquals("a.mp4", play.getStringExtra("com.t.t.vt"));
    }

    @Test
    public void deleteRemovesTheDownloadFromManagerAndDatabase() throws Exception {
        enqueue("a.mp4", DownloadManager.STATUS_SUCCESSFUL, 2048, 2048);
        Download activity = Robolectric.buildActivity(Download.class).setup().get();
        ListView list = activity.findViewById(R.id.listview1);
        LocalServer.await(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.current_download_context_image).performClick();
        // The delete button removes the download from the manager and its database row, then shows
        // remove_video.
        assertEquals(0, shadowOf(manager).getRequestCount());
        assertNull(DatabaseHelper.getInstance(context).getDao().findDownload(0));
        assertEquals(activity.getString(R.string.remove_video), ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock one second lets the tab reload, after which the list is
        // empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalServer.await(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void emptyListShowsTheEmptyViewUntilARefreshFindsDownloads() throws Exception {
        Download activity = Robolectric.buildActivity(Download.class).setup().get();
        ListView list = activity.findViewById(R.id.listview1);
        // With no downloads, the empty view is shown.
        LocalServer.await(() -> list.getAdapter().getCount() == 0
                && activity.findViewById(R.id.no_selected_video).getVisibility() == View.VISIBLE);
        enqueue("a.mp4", DownloadManager.STATUS_PENDING, 0, 0);
        // The tab reloads on its own, and moving the clock a second on lets that reload pick up
        // the new pending download.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LocalServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Pending status is shown as Waiting.
        assertEquals("Waiting", text(list.getAdapter().getView(0, null, list), R.id.download_status_actual));
    }
}
