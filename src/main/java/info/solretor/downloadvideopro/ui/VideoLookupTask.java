/*
 * Looks up video details for an intercepted request URL on a worker thread, then posts the result
 * to the UI thread for MainActivity; a null lookup posts nothing.
 */
package info.solretor.downloadvideopro.ui;

import android.app.Activity;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.utils.MediaFactory;

class VideoLookupTask implements Runnable {
    final VideoWebViewClient outer;
    final VideoWebViewClient owner;
    private final String url;

    VideoLookupTask(VideoWebViewClient outer, VideoWebViewClient owner, String url) {
        this.outer = outer;
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        // Runs on its own Thread, off the UI thread.
        DownloadInfo videoInfo = MediaFactory.fetchVideoInfo(url);
        if (videoInfo != null) {
            ((Activity) owner.webView.context).runOnUiThread(new VideoUiUpdateTask(this, this, videoInfo));
        }
    }
}
