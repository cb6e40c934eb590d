/*
 * Robolectric tests of MainActivity's browser screen: the address bar, the exit dialog, page and
 * full-screen callbacks, and request interception. Each test builds a fresh activity and reads the
 * WebView through its Robolectric shadow, which records loads and reloads instead of fetching
 * pages, so assertions check which URL was requested rather than any content.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;
    private EditText searchBox;
    private ShadowWebView web;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        searchBox = activity.findViewById(R.id.searchbox);
        web = shadowOf(activity.webView);
    }

    @Test
    public void addressBarLoadsUrlOrSearchAndClears() {
        searchBox.setText("example.com");
        // Only the key-down event is sent, so loading must already happen on ACTION_DOWN for this
        // to pass.
        searchBox.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("http://example.com", web.getLastLoadedUrl());

        searchBox.setText("funny cats");
        activity.findViewById(R.id.loadUrl).performClick();
        // Text not taken as an address becomes a search query: the space is encoded as %20 in the
        // loaded URL while the box keeps the plain form.
        assertEquals("http://google.com/search?q=funny%20cats", web.getLastLoadedUrl());
        assertEquals("http://google.com/search?q=funny cats", searchBox.getText().toString());

        activity.findViewById(R.id.deleteURL).performClick();
        assertEquals("", searchBox.getText().toString());
        // Called directly with a null argument; exactly one reload is expected to be recorded.
        activity.refereshWebView(null);
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void youtubeTextOnlyShowsTheMessage() {
        searchBox.setText("youtube.com/watch");
        activity.findViewById(R.id.loadUrl).performClick();
        // getLastLoadedUrl is still null, so nothing was loaded; only the message dialog appears.
        assertNull(web.getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.youtubemessage),
                ((TextView) dialog.findViewById(R.id.message_alert)).getText().toString());
    }

    @Test
    public void backAtHistoryStartShowsExitDialog() {
        View black = activity.findViewById(R.id.layout_black);
        // A new activity's web view has no page to go back to, so back opens the exit dialog and
        // makes layout_black visible.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        assertEquals(View.VISIBLE, black.getVisibility());
        activity.exitDialog.findViewById(R.id.layout_no).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertEquals(View.GONE, black.getVisibility());

        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.layout_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallbacksUpdateBarProgressAndFullScreenVideo() throws Exception {
        WebViewClient client = web.getWebViewClient();
        View progress = activity.findViewById(R.id.progressbar);
        activity.search("example.com/page");
        // search fills the box itself, so it is cleared here; the next assertion then shows that
        // onPageStarted wrote the URL.
        searchBox.setText("");
        client.onPageStarted(activity.webView, "http://example.com/page", null);
        assertEquals("http://example.com/page", searchBox.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(activity.webView, "http://example.com/page");
        assertEquals(View.GONE, progress.getVisibility());

        View video = new View(activity);
        final boolean[] hidden = {false};
        // The lambda is the custom-view callback; it records whether the activity asked for the
        // full-screen view to be hidden.
        web.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        View container = activity.findViewById(R.id.webVideoViewContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(container, video.getParent());
        // While a custom view is shown, back leaves full screen instead of opening the exit
        // dialog.
        activity.onBackPressed();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(hidden[0]);
        assertFalse(activity.exitDialog.isShowing());

        WebResourceResponse answer = client.shouldInterceptRequest(activity.webView, "https://m.youtube.com/watch?v=1");
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // transferTo needs Java 9 or later; it copies the whole replacement page so its text can
        // be checked.
        answer.getData().transferTo(page);
        assertTrue(page.toString("UTF-8").contains("not supported"));
    }
}
