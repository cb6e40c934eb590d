/*
 * Tracks page navigation for CustomWebView and inspects its traffic for videos. Page start and
 * finish drive the progress bar, the search box and MainActivity's current title and download
 * list, while pageLoading and redirecting tell a real finish from one cut short by a redirect.
 * Requests are checked on the WebView's background thread: URLs containing "youtube" are served
 * the bundled yt.html, and new media URLs start a VideoLookupTask on a fresh thread.
 */
package info.solretor.downloadvideopro.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.R;
import info.solretor.downloadvideopro.model.DownloadRegistry;
import info.solretor.downloadvideopro.model.VideoFormat;
import info.solretor.downloadvideopro.utils.AppUtils;
import info.solretor.downloadvideopro.utils.MediaFactory;

import java.io.IOException;

class VideoWebViewClient extends WebViewClient {
    final CustomWebView parentView;
    final CustomWebView webView;
    /**
     * pageLoading is false from onPageStarted until a finish not caused by a redirect; redirecting
     * is set when a URL is overridden while a page is still loading.
     */
    boolean pageLoading;
    boolean redirecting;

    VideoWebViewClient(CustomWebView parentView, CustomWebView webView) {
        this.parentView = parentView;
        this.webView = webView;
        pageLoading = true;
        redirecting = false;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!redirecting) {
            pageLoading = true;
        }

        // Example: page A starts, pageLoading false; A redirects, so shouldOverrideUrlLoading sets
        // redirecting; A's finish keeps the bar and clears redirecting; B's finish then hides the
        // bar.
        if (pageLoading && !redirecting) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            redirecting = false;
        }
        // The title is shown only when getCurrentUrl returns null or empty.
        if (AppUtils.isNullOrEmpty(((MainActivity) webView.context).getCurrentUrl())) {
            ((MainActivity) webView.context).setCurrentUrl(view.getTitle());
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Marks a load in progress and, below, clears the detected downloads and the shown title
        // for the new page.
        pageLoading = false;
        ((MainActivity) webView.context).resetDownloads(false);
        ((MainActivity) webView.context).setCurrentUrl("");
        // Local pages and the yt.html asset blank the search box. Other URLs are shown there only
        // when isUrlActive is true.
        if (url.startsWith("file://") || url.endsWith("yt.html")) {
            ((EditText) ((Activity) webView.context).findViewById(R.id.searchbox)).setText("");
        } else if (url != null) {
            if (((MainActivity) webView.context).isUrlActive()) {
                ((EditText) ((Activity) webView.context).findViewById(R.id.searchbox)).setText(url);
            }
        }
        // The bar is shown again here since onPageFinished hides it.
        final int visibility = webView.progressBar.getVisibility();
        if (visibility != View.VISIBLE) {
            webView.progressBar.setVisibility(View.VISIBLE);
        }
        // runOnUiThread runs the task at once here, since this callback is already on the UI
        // thread.
        if (url != null && url.contains("dailymotion") && !url.contains("google") && url.contains("video/")) {
            if (MediaFactory.isVideoUrl(url)) {
                ((Activity) webView.context).runOnUiThread(new VideoInfoTask(this, this, url));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Passes the request URL to the string overload so both API levels share one path.
        return this.shouldInterceptRequest(webView, request.getUrl().toString());
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // YouTube pages are answered with the bundled yt.html asset
        if (url.contains("youtube")) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    String host = uri.getHost();
                    // Hosts containing "google" pass through untouched; an asset read error falls
                    // through to the checks below.
                    if (host != null && !host.contains("google")) {
                        Context context = this.webView.context;
                        WebResourceResponse wrr = new WebResourceResponse("text/html", "UTF-8", context.getAssets().open("yt.html"));
                        return wrr;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if ((VideoFormat.isVideoFile(url) || AppUtils.isMediaUrl(url))
                && !DownloadRegistry.getInstance().contains(url)) {
            Runnable r = new VideoLookupTask(this, this, url);
            Thread t = new Thread(r);
            t.start();
        }
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * Returning false lets the WebView load the URL itself; a host containing "youtube" also
     * starts loading the yt.html asset.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!pageLoading) {
            redirecting = true;
        }
        pageLoading = false;
        if (!url.equalsIgnoreCase("about:blank") && url != null) {
            if (url.contains("youtube")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    if (!AppUtils.isNullOrEmpty(uri.getHost())) {
                        String host = uri.getHost();
                        if (host.contains("youtube")) {
                            webView.loadUrl("file:///android_asset/yt.html");
                        }
                    }
                }
            }
        }
        return false;
    }

}
