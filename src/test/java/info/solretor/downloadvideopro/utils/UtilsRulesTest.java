/*
 * Pins the formatting, URL and parsing rules of AppUtils, MediaFactory and ResultParser by exact
 * expected values. The last test serves a playlist and JSON feeds from a LocalServer and checks
 * that MediaFactory turns them into objects, and that a missing resource, malformed data or an
 * unreachable host gives null instead of throwing.
 */
package info.solretor.downloadvideopro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.solretor.downloadvideopro.AppConfig;
import info.solretor.downloadvideopro.LocalServer;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.playlist.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void textAndSizeFormatting() {
        // Sizes step by 1024 with one decimal above bytes: 1536 / 1024 = 1.5 KB and 2 * 1024 *
        // 1024 = 2.0 MB, while plain bytes get no decimal.
        assertEquals("512 B", AppUtils.formatSize(512));
        assertEquals("1.5 KB", AppUtils.formatSize(1536));
        assertEquals("2.0 MB", AppUtils.formatSize(2 * 1024 * 1024));
        assertEquals("1.0 GB", AppUtils.formatSize(1024L * 1024 * 1024));
        // formatLength parses a byte count from text; a negative count, text that is no number, or
        // null all give an empty string.
        assertEquals("1.0 MB", AppUtils.formatLength("1048576"));
        assertEquals("", AppUtils.formatLength("-1"));
        assertEquals("", AppUtils.formatLength("clip"));
        assertEquals("", AppUtils.formatLength(null));
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, since the time zone decides the digits
        // shown for the epoch.
        assertTrue(AppUtils.formatDate(new Date(0)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // isBlank treats whitespace as empty but isEmpty does not; the null-accepting checks all
        // report true.
        assertTrue(AppUtils.isBlank(" \t"));
        assertFalse(AppUtils.isEmpty(" "));
        assertTrue(AppUtils.isNullOrEmpty(null));
        assertTrue(AppUtils.isEmpty((List) null));
        assertTrue(AppUtils.isEmptyCollection(Collections.emptySet()));
        assertEquals("abc", AppUtils.decode("abc"));
    }

    @Test
    public void urlRules() {
        // The file name is the last path segment with the query cut off; a URL ending in a slash
        // has none and gives null.
        assertEquals("clip.mp4", AppUtils.getFileNameFromUrl("http://example.com/v/clip.mp4?a=b"));
        assertNull(AppUtils.getFileNameFromUrl("http://example.com/"));
        // Only http and https count, in any letter case; other schemes and bare paths are refused.
        assertTrue(AppUtils.isSupportedUrl("HTTPS://example.com/a.mp4"));
        assertFalse(AppUtils.isSupportedUrl("ftp://example.com/a.mp4"));
        assertFalse(AppUtils.isSupportedUrl("/sdcard/a.mp4"));
        // json as the file's extension counts even with a query after it, while a json folder in
        // the path does not.
        assertTrue(AppUtils.isMediaUrl("http://example.com/meta/video.json?x=1"));
        assertFalse(AppUtils.isMediaUrl("http://example.com/json/page"));
        // The video id is the path part after /video/, cut at the first underscore or at the
        // query; an empty id gives null, and a /videos path is not a video URL.
        assertEquals("x7ab", MediaFactory.extractVideoId("http://www.dailymotion.com/video/x7ab_funny-cats"));
        assertEquals("x7ab", MediaFactory.extractVideoId("http://www.dailymotion.com/video/x7ab?start=1"));
        assertNull(MediaFactory.extractVideoId("http://www.dailymotion.com/video/"));
        assertFalse(MediaFactory.isVideoUrl("http://www.dailymotion.com/videos"));
        // parseResult fills the given id into AppConfig.videoInfoUrl.
        assertEquals(String.format(AppConfig.videoInfoUrl, "x7ab"), ResultParser.parseResult("x7ab"));
    }

    @Test
    public void pageTextYieldsVideoUrlsInOrder() {
        // The text mixes a JSON value with escaped slashes and an HTML source tag; both video
        // links must come back unescaped and in text order, while the page link without a video
        // extension is skipped.
        List<DownloadInfo> found = ResultParser.parse("{\"hd\":\"https:\\/\\/cdn.example.com\\/v\\/hd.mp4\","
                + "\"page\":\"http://example.com/watch\", <source src='http://cdn.example.com/sd.webm'>}");
        assertEquals(2, found.size());
        assertEquals("https://cdn.example.com/v/hd.mp4", found.get(0).getUrl());
        assertEquals("http://cdn.example.com/sd.webm", found.get(1).getUrl());
        assertTrue(ResultParser.parse("no links here").isEmpty());
    }

    @Test
    public void playlistsAndFeedsAreParsedOrRefused() throws Exception {
        LocalServer server = new LocalServer();
        try {
            // Lines end in CRLF and one holds only spaces; segments must skip blank and tag lines,
            // and a path starting with / resolves against the server while a full URL is kept as
            // is.
            Playlist playlist = MediaFactory.loadPlaylist(server.add("/p.m3u8", "application/vnd.apple.mpegurl",
                    "#EXTM3U\r\n#EXTINF:2,\r\n/a/1.ts\r\n  \r\n#EXTINF:2,\r\nhttp://cdn.example.com/2.ts\r\n"));
            assertEquals(Arrays.asList(server.url("/a/1.ts"), "http://cdn.example.com/2.ts"),
                    Arrays.asList(playlist.getSegments().get(0).getUrl(), playlist.getSegments().get(1).getUrl()));
            assertNull(MediaFactory.loadPlaylist(server.url("/missing.m3u8")));
            // The feed nests data.media.items and the item's order must read as 3; without media
            // under data the feed gives null.
            assertEquals(3, MediaFactory.fetchFeed(server.add("/f.json", "application/json",
                    "{\"data\":{\"media\":{\"items\":[{\"order\":3,\"url\":\"http://x/a\"}]}}}"))
                    .getData().getMedia().getItems().get(0).getOrder());
            assertNull(MediaFactory.fetchFeed(server.add("/bad.json", "application/json", "{\"data\":{}}")));
            // fetchVideoInfo gives null for an HTML page, for a path the server does not serve and
            // for port 1 on the local host, which the test expects to refuse the connection.
            assertNull(MediaFactory.fetchVideoInfo(server.add("/page", "text/html", "<html>")));
            assertNull(MediaFactory.fetchVideoInfo(server.url("/gone.mp4")));
            assertNull(MediaFactory.fetchVideoInfo("http://127.0.0.1:1/clip.mp4"));
        } finally {
            // Runs even when an assertion fails, so the server does not keep running into later
            // tests.
            server.stop();
        }
    }
}
