/*
 * Turns WebView download requests with a recognised video content type into detected-video entries
 * in MainActivity; other types are ignored.
 */
package info.solretor.downloadvideopro.ui;

import android.webkit.DownloadListener;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.VideoFormat;

class WebDownloadListener implements DownloadListener {
    final CustomWebView parentView;
    final CustomWebView webView;

    WebDownloadListener(CustomWebView parentView, CustomWebView webView) {
        this.parentView = parentView;
        this.webView = webView;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String contentType, long contentLength) {
        if (contentType != null && VideoFormat.fromString(contentType) != null) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            // The remote URL serves as both URL and local path, and the title holds the content
            // length as text, e.g. 1048576 becomes "1048576".
            downloadInfo.setLocalPath(url);
            downloadInfo.setTitle(String.valueOf(contentLength));
            ((MainActivity) webView.context).addDetectedVideo(downloadInfo);
        }
    }
}
