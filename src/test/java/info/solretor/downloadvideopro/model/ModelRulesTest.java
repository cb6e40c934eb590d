/*
 * Pins the rules of the shared DownloadRegistry singleton, of VideoFormat detection and of
 * DownloadStatus code mapping. The registry is one instance reused across tests, so setUp clears
 * it first. The registry tests add DownloadInfo objects built from a URL alone and check the
 * derived names, id order, duplicate rejection and what deactivation keeps.
 */
package info.solretor.downloadvideopro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private final DownloadRegistry registry = DownloadRegistry.getInstance();

    @Before
    public void setUp() {
        registry.clearAll();
    }

    /**
     * Sets only the URL, leaving name, id and media type for registry.add to fill in.
     */
    private static DownloadInfo info(String url) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        return info;
    }

    @Test
    public void registryNamesOrdersAndRejectsKnownUrls() {
        DownloadInfo first = info("http://example.com/v/first.mp4?x=1");
        DownloadInfo second = info("http://example.com/");
        // A null or empty name makes add derive one from the URL: the last path segment without
        // its query (first.mp4), or the whole URL when the path has no file name. Ids follow add
        // order, so second gets first's id plus one.
        assertTrue(registry.add(null, first));
        assertTrue(registry.add("", second));
        // A second entry for a URL already known is refused, and so is a null entry.
        assertFalse(registry.add(null, info("http://example.com/v/first.mp4?x=1")));
        assertFalse(registry.add(null, null));
        assertEquals("first.mp4", first.getName());
        // The media type is expected to equal the derived file name, first.mp4, not a MIME type.
        assertEquals("first.mp4", first.getMediaType());
        assertEquals("http://example.com/", second.getName());
        assertEquals(first.getId() + 1, (int) second.getId());
        List<DownloadInfo> sorted = registry.getActiveSorted();
        // Sorting puts first ahead of second, and findByPosition looks entries up by the id add
        // gave them.
        assertSame(first, sorted.get(0));
        assertSame(second, registry.findByPosition(second.getId()));
    }

    @Test
    public void deactivatedUrlsStayKnownUntilTheNextAdd() {
        DownloadInfo clip = info("http://example.com/clip.mp4");
        registry.add(null, clip);
        // Deactivation succeeds once per entry and removes it from every active view: count 0, no
        // sorted list, no lookup by id. Its URL stays known, so re-adding it is refused.
        assertTrue(registry.deactivate(clip));
        assertFalse(registry.deactivate(clip));
        assertEquals(0, registry.countActive());
        // An empty active set gives null here, not an empty list.
        assertNull(registry.getActiveSorted());
        assertNull(registry.findByPosition(clip.getId()));
        assertTrue(registry.contains(clip.getUrl()));
        assertFalse(registry.add(null, info(clip.getUrl())));

        registry.add(null, info("http://example.com/other.mp4"));
        // Adding a different URL ends the block on the deactivated one, which is then accepted
        // again; after deactivateAll, size is 0 but contains still reports the URL.
        assertTrue(registry.add(null, info(clip.getUrl())));
        registry.deactivateAll();
        assertEquals(0, registry.size());
        assertTrue(registry.contains(clip.getUrl()));
    }

    @Test
    public void videoFormatsAreFoundByExtensionSegmentOrText() {
        // Detection ignores letter case (.MP4) and also accepts stream_m3u8, where the format
        // follows an underscore rather than a dot; .html, no extension and null are rejected.
        assertTrue(VideoFormat.isVideoFile("http://example.com/a/clip.MP4"));
        assertTrue(VideoFormat.isVideoFile("http://example.com/a/stream_m3u8"));
        assertFalse(VideoFormat.isVideoFile("http://example.com/a/page.html"));
        assertFalse(VideoFormat.isVideoFile("http://example.com/a/page"));
        assertFalse(VideoFormat.isVideoFile(null));
        // fromString finds a format named in the text, such as the trailing rmvb, and gives null
        // for text naming none or for null.
        assertSame(VideoFormat.mp4, VideoFormat.fromString("video/mp4"));
        assertSame(VideoFormat.rmvb, VideoFormat.fromString("application/vnd.rn-realmedia-vbr rmvb"));
        assertNull(VideoFormat.fromString("text/html"));
        assertNull(VideoFormat.fromString(null));
    }

    @Test
    public void statusCodesMapBothWays() {
        // Each status must round-trip through its code; STATUS_SUCCESS shares
        // DownloadManager.STATUS_SUCCESSFUL's code, STATUS_REMOVED uses 32, and code 0 maps to no
        // status.
        for (DownloadStatus status : DownloadStatus.values()) {
            assertSame(status, DownloadStatus.fromCode(status.getCode()));
        }
        assertSame(DownloadStatus.STATUS_SUCCESS, DownloadStatus.fromCode(DownloadManager.STATUS_SUCCESSFUL));
        assertEquals(32, DownloadStatus.STATUS_REMOVED.getCode());
        assertNull(DownloadStatus.fromCode(0));
    }
}
