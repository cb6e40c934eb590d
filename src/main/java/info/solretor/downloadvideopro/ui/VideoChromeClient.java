/*
 * Handles WebView chrome events for CustomWebView: it swaps the page for a fullscreen video view
 * and back, feeds load progress into the progress bar, and passes page titles to MainActivity.
 * State lives in the CustomWebView fields, and webView.context must be a MainActivity for the
 * casts to hold.
 */
package info.solretor.downloadvideopro.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.R;

class VideoChromeClient extends WebChromeClient {
    final CustomWebView parentView;
    final CustomWebView webView;
    private View loadingView;

    VideoChromeClient(CustomWebView parentView, CustomWebView webView) {
        this.parentView = parentView;
        this.webView = webView;
    }

    public View getVideoLoadingProgressView() {
        // Inflated on first request and then reused for every later video.
        if (loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(webView.context);
            loadingView = inflater.inflate(R.layout.play_video_buffer, null);
        }
        return loadingView;
    }

    public void onHideCustomView() {
        super.onHideCustomView();
        // Nothing to undo when no custom view is showing.
        if (webView.customView == null)
            return;

        try {
            webView.customView.setVisibility(View.GONE);
            webView.customViewContainer.removeView(webView.customView);
            webView.customView = null;
            webView.customViewContainer.setVisibility(View.GONE);
            // The callback is told only after the view is detached and the reference cleared.
            webView.customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            // Do nothing
        }

    }

    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webView.progressBar.setProgress(newProgress);

    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);

    }

    public void onReceivedTitle(WebView view, final String title) {
        ((MainActivity) webView.context).setCurrentUrl(title);
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {

        super.onShowCustomView(view, callback);
        webView.setVisibility(View.GONE);
        // A second view while one is already showing is refused by reporting it hidden right away.
        if (webView.customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        webView.customViewContainer.addView(view);
        webView.customView = view;
        // Kept so onHideCustomView can notify the WebView on exit.
        webView.customViewCallback = callback;
        webView.customViewContainer.setVisibility(View.VISIBLE);
    }

}
