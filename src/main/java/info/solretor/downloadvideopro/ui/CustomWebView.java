/*
 * Sets up a WebView for browsing and spotting videos: it enables JavaScript, DOM storage and
 * overview zoom, then attaches a chrome client for fullscreen video and progress, a page client
 * for navigation and request inspection, and a listener for downloads. Those helpers reach back
 * into this view's package-visible fields, so customView, customViewContainer, customViewCallback,
 * progressBar and context are state shared between them.
 */
package info.solretor.downloadvideopro.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class CustomWebView extends WebView {

    /**
     * Updated by VideoChromeClient with page progress and shown or hidden by VideoWebViewClient.
     */
    ProgressBar progressBar = null;
    Context context;
    private FrameLayout fullscreenContainer;
    FrameLayout customViewContainer;
    private VideoChromeClient chromeClient;
    /**
     * Non-null exactly while a fullscreen video view sits in customViewContainer; set and cleared
     * by VideoChromeClient.
     */
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;

    public CustomWebView(Context context, FrameLayout fullscreenContainer, FrameLayout customViewContainer, ProgressBar progressBar) {
        super(context);
        this.context = context;
        this.fullscreenContainer = fullscreenContainer;
        this.customViewContainer = customViewContainer;
        this.progressBar = progressBar;
        configureSettings();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void applyZoomControls(WebSettings settings, boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(flag);
        }
    }

    private void configureSettings() {
        WebSettings ws = getSettings();
        ws.setBuiltInZoomControls(true);
        // The built-in zoom gestures stay on while the on-screen zoom buttons are hidden.
        applyZoomControls(ws, false);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);

        // Only on API 19 is a fixed user agent string sent in place of the default one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            String ua = "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36";
            ws.setUserAgentString(ua);
        }

        // 0 lets the WebView pick its default scale.
        setInitialScale(0);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        setScrollbarFadingEnabled(false);
        chromeClient = new VideoChromeClient(this, this);
        setWebChromeClient(chromeClient);
        setWebViewClient(new VideoWebViewClient(this, this));
        ws.setDomStorageEnabled(true);
        setDownloadListener(new WebDownloadListener(this, this));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setMediaGestureRequired(WebSettings ws) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ws.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    public boolean isCustomViewShowing() {
        if (customView == null) {
            return false;
        }
        return true;
    }

    public void hideCustomView() {
        // Runs the same teardown the WebView triggers when leaving fullscreen.
        chromeClient.onHideCustomView();
    }

    @Override
    public void loadUrl(final String s) {
        if (s != null && !"about:".contains(s)) {
            if (!s.startsWith("market://")) {
                super.loadUrl(s);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keycode, KeyEvent event) {
        return super.onKeyUp(keycode, event);
    }


}
