/*
 * Runs VideoDownloadService against a LocalServer serving HLS playlists and segments, and checks
 * what comes out: the notification text, the joined file, the media scan and the service stopping.
 * The service's private handler is read by reflection and its looper paused in setUp, so status
 * messages sent to it wait until a test unpauses or idles it. finalText starts one download per
 * start id and polls the notification with that id until it reads Completed or Failed.
 */
package info.solretor.downloadvideopro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import info.solretor.downloadvideopro.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadServiceTest {
    private LocalServer server;
    private VideoDownloadService service;
    private Looper handlerLooper;
    private File folder;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        service = Robolectric.buildService(VideoDownloadService.class).create().get();
        // The handler field is private, so ReflectionHelpers reads it by name; renaming that field
        // breaks every test here.
        handlerLooper = ((Handler) ReflectionHelpers.getField(service, "handler")).getLooper();
        // Holding back status messages lets the first test run two downloads before the service
        // may stop itself.
        shadowOf(handlerLooper).pause();
        // Downloads are written to the service's own files directory, passed as the path extra
        // below.
        folder = service.getFilesDir();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts a download of playlistUrl under startId and blocks until the notification posted
     * under that same id reads Completed or Failed, returning that text. A missing notification
     * counts as empty text, so polling just continues.
     */
    private String finalText(int startId, String playlistUrl) throws Exception {
        Intent start = new Intent(service, VideoDownloadService.class)
                .putExtra("info.solretor.downloadvideopro.service.url", playlistUrl)
                .putExtra("info.solretor.downloadvideopro.service.path", folder.getPath());
        service.onStartCommand(start, 0, startId);
        ShadowNotificationManager notifications = shadowOf(service.notificationManager);
        LocalServer.await(() -> {
            Notification shown = notifications.getNotification(startId);
            String text = shown == null ? "" : shown.extras.getString(Notification.EXTRA_TEXT);
            return text.equals("Completed") || text.equals("Failed");
        });
        return notifications.getNotification(startId).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void playlistSegmentsAreJoinedIntoOneScannedFileAndTheServiceStops() throws Exception {
        // Segment one is listed by absolute path and segment two by full URL, with a blank line
        // between entries; both must be fetched and written in playlist order into one file named
        // after the first segment, seg1.ts.
        server.add("/hls/seg1.ts", "video/mp2t", "first-");
        String second = server.add("/hls/seg2.ts", "video/mp2t", "second");
        String playlist = server.add("/hls/list.m3u8", "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXTINF:4,\n/hls/seg1.ts\n\n#EXTINF:4,\n" + second + "\n#EXT-X-ENDLIST\n");
        assertEquals("Completed", finalText(1, playlist));
        File joined = new File(folder, "seg1.ts");
        assertEquals("first-second", new String(Files.readAllBytes(joined.toPath()), "UTF-8"));
        // The scanner must receive the joined file's absolute path, and the scan may come after
        // the Completed text, hence the wait.
        LocalServer.await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(joined.getAbsolutePath()));

        server.add("/live/rel/chunk1.ts", "video/mp2t", "one-");
        server.add("/live/rel/chunk2.ts", "video/mp2t", "two");
        // Entries here are bare names, so they must resolve against the playlist's folder
        // /live/rel/; the list has no #EXT-X-ENDLIST yet still completes, giving one-two in
        // chunk1.ts.
        assertEquals("Completed", finalText(2, server.add("/live/rel/prog_index.m3u8",
                "application/vnd.apple.mpegurl", "#EXTM3U\n#EXTINF:4,\nchunk1.ts\n#EXTINF:4,\nchunk2.ts\n")));
        assertEquals("one-two", new String(Files.readAllBytes(new File(folder, "chunk1.ts").toPath()), "UTF-8"));

        // Only now are the held status messages handled, after which the service must stop itself
        // and leave the foreground.
        shadowOf(handlerLooper).unPause();
        LocalServer.await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void missingPlaylistOrBadUrlFails() throws Exception {
        // A playlist path the server does not serve and a string that is no URL both end in Failed
        // rather than an exception.
        assertEquals("Failed", finalText(1, server.url("/none.m3u8")));
        assertEquals("Failed", finalText(2, "not a url"));
    }

    @Test
    public void scanCompletionTellsHistoryToReload() throws Exception {
        final boolean[] received = {false};
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("downloadListener"));
        // Completing a scan, even with a null URI, must post a local broadcast with action
        // downloadListener; it is delivered on the main looper, hence the idle before the check.
        DownloadTask task = new DownloadTask(service, service, new NotificationCompat.Builder(service), 1);
        new ScanCompletedListener(task, task, 1).onScanCompleted("/x.ts", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received[0]);
    }

    @Test
    public void finishSweepStopsOnlyUpToTheFirstRunningDownload() throws Exception {
        shadowOf(handlerLooper).unPause();
        // A true flag registers a download as running, stored as FALSE, and a false flag marks it
        // finished, stored as TRUE. The sweep removes finished ids in order only until the first
        // running one: 1 goes, running 2 halts it, and finished 3 waits behind 2.
        service.sendStatusMessage(1, true);
        service.sendStatusMessage(2, true);
        service.sendStatusMessage(3, true);
        service.sendStatusMessage(1, false);
        service.sendStatusMessage(3, false);
        shadowOf(handlerLooper).idle();
        assertFalse(service.downloadStates.containsKey(1));
        assertEquals(Boolean.FALSE, service.downloadStates.get(2));
        assertEquals(Boolean.TRUE, service.downloadStates.get(3));

        // Once 2 finishes, the sweep clears 2 and 3, the map is empty and the service leaves the
        // foreground.
        service.sendStatusMessage(2, false);
        shadowOf(handlerLooper).idle();
        assertTrue(service.downloadStates.isEmpty());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
