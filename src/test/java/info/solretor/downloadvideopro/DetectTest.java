/*
 * Robolectric tests of video detection in MainActivity: intercepted requests, download-listener
 * calls, page starts and intents handed to the browser may each add an entry to the shared
 * DownloadRegistry. A local HTTP server serves the responses; tests wait with LocalServer.await or
 * a sleep, then idle the main looper before checking the registry and the download list's first
 * row.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.DownloadRegistry;
import info.solretor.downloadvideopro.utils.LaunchThread;
import info.solretor.downloadvideopro.utils.ResultParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetectTest {
    private final DownloadRegistry registry = DownloadRegistry.getInstance();
    private MainActivity activity;
    private WebViewClient client;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        client = shadowOf(activity.webView).getWebViewClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TextView sizeLineOfFirstRow() {
        activity.findViewById(R.id.downloadVideos).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Relies on the dialog layout: the list must be the second child of the header's parent,
        // or the cast fails.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.headerTitle).getParent()).getChildAt(1);
        return (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.download_info);
    }

    @Test
    public void videoRequestIsLookedUpAndAddedOnce() throws Exception {
        String clip = server.add("/media/clip.mp4", "video/mp4", "0123456789");
        client.shouldInterceptRequest(activity.webView, clip);
        LocalServer.await(() -> registry.countActive() == 1);
        DownloadInfo info = registry.getActiveSorted().get(0);
        assertEquals(clip, info.getLocalPath());
        // The body 0123456789 is ten bytes, so the content length read as the title is 10.
        assertEquals("10", info.getTitle());
        assertFalse(info.isRunning());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.downloadVideos).getBackground()).isRunning());

        client.shouldInterceptRequest(activity.webView, clip);
        // The same request intercepted again and the same entry added directly must still leave
        // one active entry.
        activity.addDetectedVideo(info);
        // The sleep gives any lookup the second request started time to finish, and idle runs what
        // it posted to the main thread.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, registry.countActive());
        // formatLength("10") goes to formatSize(10), which is under 1024 and so prints 10 B.
        assertEquals("10 B", sizeLineOfFirstRow().getText().toString());
    }

    @Test
    public void feedRequestIsAddedAsRunningAndPagesAreNot() throws Exception {
        String page = server.add("/page.html", "text/html", "<html></html>");
        String feed = server.add("/meta/feed.json", "application/json",
                "{\"data\":{\"media\":{\"items\":[{\"order\":1,\"url\":\"" + page + "\"}]}}}");
        String empty = server.add("/meta/empty.json", "application/json", "{\"data\":{\"media\":{\"items\":[]}}}");
        client.shouldInterceptRequest(activity.webView, page);
        // The page is HTML and empty.json has no items, so neither lookup adds an entry; only
        // feed.json should.
        client.shouldInterceptRequest(activity.webView, empty);
        client.shouldInterceptRequest(activity.webView, feed);
        LocalServer.await(() -> registry.countActive() == 1);
        assertTrue(registry.getActiveSorted().get(0).isRunning());
        assertEquals(feed, registry.getActiveSorted().get(0).getUrl());
        // A feed entry has no title, so formatLength gives an empty string, and the test expects
        // the size line hidden.
        assertEquals(View.GONE, sizeLineOfFirstRow().getVisibility());
    }

    @Test
    public void downloadWithVideoTypeAndVideoPageAreAdded() {
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("http://example.com/get?id=3", "ua", "", "text/html", 100);
        assertEquals(0, registry.countActive());
        // With video/mp4 the same URL is added, titled by the content length; 1048576 / 1024 is
        // 1024, divided again gives 1.0 MB when formatted.
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart("http://example.com/get?id=3", "ua", "", "video/mp4", 1048576);
        assertEquals("1048576", registry.getActiveSorted().get(0).getTitle());

        // extractVideoId takes the text after video/, x7ab_cats, and cuts it at the first
        // underscore, giving x7ab; the test expects this entry to sort ahead of the earlier
        // download.
        client.onPageStarted(activity.webView, "http://www.dailymotion.com/video/x7ab_cats", null);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadInfo video = registry.getActiveSorted().get(0);
        assertEquals("x7ab", video.getName());
        assertEquals(ResultParser.parseResult("x7ab"), video.getUrl());
        assertEquals("videox7ab.mp4", video.getMediaType());
        assertTrue(video.isFailed());
    }

    @Test
    public void pollerResolvesTheIntentHandedToTheBrowser() throws Exception {
        String clip = server.add("/clip.webm", "video/webm", "abc");
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(clip)));
        // run() is called directly, so one pass runs on the test thread instead of a new thread;
        // the await then covers any work it hands off.
        new LaunchThread(activity).run();
        LocalServer.await(() -> registry.countActive() == 1);
        assertEquals(clip, registry.getActiveSorted().get(0).getUrl());
    }
}
