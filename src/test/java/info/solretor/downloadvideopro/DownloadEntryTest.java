/*
 * Exercises what the download button of a detected-video row does for each kind of entry: a plain
 * file URL handed to the system DownloadManager, a video page resolved through an info page served
 * by LocalServer, a running entry whose JSON feed is passed to VideoDownloadService, and the
 * failure paths. Each test starts from a fresh database helper and its own local web server, which
 * tearDown stops. setUp grants storage permission, installs the downloads provider package and
 * enqueues one placeholder request. Because of that placeholder, the app's first request is read
 * back as getRequest(1), and a request count of 1 means the app enqueued nothing.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import info.solretor.downloadvideopro.database.DatabaseHelper;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.DownloadRegistry;
import info.solretor.downloadvideopro.service.VideoDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadEntryTest {
    private MainActivity activity;
    private ShadowDownloadManager downloads;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        LocalServer.resetDatabase();
        server = new LocalServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse("http://example.com/first")));
        downloads = shadowOf(manager);
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // The disabled-provider test below switches this installed package off.
        shadowOf(activity.getPackageManager()).installPackage(provider);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Adds the entry, opens the detected-videos dialog and clicks the row's view with this id. */
    private void click(DownloadInfo info, int id) {
        activity.addDetectedVideo(info);
        activity.findViewById(R.id.downloadVideos).performClick();
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.headerTitle).getParent();
        ListView list = (ListView) content.getChildAt(1);
        // The entry is found by its adapter position, so the right row is clicked even when
        // earlier entries are still listed.
        int position = ((ArrayAdapter<DownloadInfo>) list.getAdapter()).getPosition(info);
        list.getAdapter().getView(position, null, list).findViewById(id).performClick();
    }

    private static DownloadInfo entry(String url) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setLocalPath(url);
        return info;
    }

    @Test
    public void plainEntryGoesToDownloadManagerAndLeavesTheList() {
        // The query string is dropped when the file name is taken, so the title is clip.mp4 and
        // the default destination ends in Download/clip.mp4.
        click(entry("http://example.com/v/clip.mp4?x=1"), R.id.download);
        DownloadManager.Request request = downloads.getRequest(1);
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals("clip.mp4", shadow.getTitle().toString());
        assertTrue(shadow.getDestination().toString().endsWith("Download/clip.mp4"));
        // A started download is also recorded in the app database under the manager's id 1, and
        // the entry leaves the registry.
        assertNotNull(DatabaseHelper.getInstance(activity).getDao().findDownload(1));
        assertEquals(0, DownloadRegistry.getInstance().countActive());
        assertEquals("Video is starting download.", ShadowToast.getTextOfLatestToast());

        // Once downloadDirectory is set, the destination becomes that folder's file URI plus the
        // file name.
        activity.downloadDirectory = activity.getFilesDir().getAbsolutePath();
        click(entry("http://example.com/v/other.mp4"), R.id.download);
        assertEquals(Uri.fromFile(activity.getFilesDir()) + "/other.mp4",
                shadowOf(downloads.getRequest(2)).getDestination().toString());
    }

    @Test
    public void withoutPermissionOrServiceOrHttpNothingIsEnqueued() {
        // With storage permission denied, the app asks for it instead of enqueuing.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(entry("http://example.com/v/clip.mp4"), R.id.download);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An ftp URL is refused with a toast.
        click(entry("ftp://example.com/v/clip.mp4"), R.id.download);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("protocol is not supported"));

        // With the downloads provider disabled, the app shows an alert whose positive button opens
        // that package's app details settings.
        activity.getPackageManager().setApplicationEnabledSetting("com.android.providers.downloads",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        click(entry("http://example.com/v/clip.mp4"), R.id.download);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Earlier started activities are dropped, so the next one read is the one the button
        // starts. The button's work is posted, hence the looper idle.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.providers.downloads", settings.getDataString());
        // Only the placeholder is in the queue, so none of the three attempts enqueued anything.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void videoPageEntryIsResolvedFromItsInfoPage() throws Exception {
        String clip = server.url("/media/clip.mp4");
        // The page embeds the clip URL inside JSON with its slashes escaped as \/, and the request
        // URI is expected to be the unescaped URL.
        server.add("/embed/video/x1", "text/html",
                "<script>var v = {\"url\":\"" + clip.replace("/", "\\/") + "\"};</script>");
        String pattern = AppConfig.videoInfoUrl;
        // AppConfig.videoInfoUrl is a static format pattern with %s. It is pointed at the local
        // server for this test and restored in finally, so other tests see the original.
        AppConfig.videoInfoUrl = server.url("/embed/video/%s");
        try {
            // Starting a page load on a video page URL is what makes the app fetch the info page
            // and register the entry. The expected title videox1.mp4 shows the id taken as x1.
            shadowOf(activity.webView).getWebViewClient()
                    .onPageStarted(activity.webView, "http://www.dailymotion.com/video/x1_clip", null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppConfig.videoInfoUrl = pattern;
        }
        click(DownloadRegistry.getInstance().getActiveSorted().get(0), R.id.download);
        // Resolution is asynchronous, so the test polls until the manager holds two requests: the
        // placeholder and the resolved one.
        LocalServer.await(() -> downloads.getRequestCount() == 2);
        assertEquals(clip, shadowOf(downloads.getRequest(1)).getUri().toString());
        assertEquals("videox1.mp4", shadowOf(downloads.getRequest(1)).getTitle().toString());
    }

    @Test
    public void runningEntryStartsTheStreamServiceWithTheFirstFeedItem() throws Exception {
        // The feed lists the item with order 1 second in the array. The service is expected to
        // receive its URL, so items are picked by their order field rather than by array position.
        String feed = server.add("/meta/feed.json", "application/json", "{\"data\":{\"media\":{\"items\":["
                + "{\"order\":2,\"url\":\"http://example.com/b.m3u8\"},{\"order\":1,\"url\":\"http://example.com/a.m3u8\"}]}}}");
        DownloadInfo info = entry(feed);
        info.setRunning(true);
        click(info, R.id.download);
        // The feed is fetched asynchronously, so the test waits for a started service before
        // reading it.
        LocalServer.await(() -> shadowOf(activity.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://example.com/a.m3u8", service.getStringExtra("info.solretor.downloadvideopro.service.url"));
        assertNotNull(service.getStringExtra("info.solretor.downloadvideopro.service.path"));
        assertEquals(0, DownloadRegistry.getInstance().countActive());
    }

    @Test
    public void unresolvableEntryReportsANetworkIssue() throws Exception {
        // The server has no handler for /missing, so fetching this URL fails.
        DownloadInfo info = entry(server.url("/missing"));
        info.setFailed(true);
        click(info, R.id.download);
        // The latest dialog right after the click is the preparing dialog, which must be dismissed
        // once the error toast shows.
        Dialog preparing = ShadowDialog.getLatestDialog();
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Network Issue"));
        assertFalse(preparing.isShowing());
        assertEquals(1, downloads.getRequestCount());

        // Clearing toasts keeps the earlier Network Issue toast from satisfying the next wait.
        ShadowToast.reset();
        // A running entry whose feed has no items also ends in the Network Issue toast.
        DownloadInfo empty = entry(server.add("/meta/empty.json", "application/json", "{\"data\":{\"media\":{\"items\":[]}}}"));
        empty.setRunning(true);
        click(empty, R.id.download);
        LocalServer.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Network Issue"));
    }

    @Test
    public void playOpensThePlayerAndTheThumbnailRemovesTheEntry() {
        DownloadInfo info = entry("http://example.com/v/clip.mp4");
        click(info, R.id.play);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
        // The player receives the URL and the file name under these extra keys.
        assertEquals("http://example.com/v/clip.mp4", play.getStringExtra("com.t.t.vu"));
        assertEquals("clip.mp4", play.getStringExtra("com.t.t.vt"));

        // Clicking the row's thumbnail removes the entry from the registry.
        click(info, R.id.current_download_context_image);
        assertEquals(0, DownloadRegistry.getInstance().countActive());
    }
}
