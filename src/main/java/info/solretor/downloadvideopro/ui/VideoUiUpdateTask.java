/*
 * Runs on the UI thread and adds one looked-up video to MainActivity, reached through the lookup
 * task's client and its CustomWebView context.
 */
package info.solretor.downloadvideopro.ui;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.model.DownloadInfo;

class VideoUiUpdateTask implements Runnable {
    final VideoLookupTask outer;
    final VideoLookupTask owner;
    private final DownloadInfo videoInfo;

    VideoUiUpdateTask(VideoLookupTask outer, VideoLookupTask owner, DownloadInfo videoInfo) {
        this.outer = outer;
        this.owner = owner;
        this.videoInfo = videoInfo;
    }

    public void run() {
        ((MainActivity) owner.owner.webView.context).addDetectedVideo(videoInfo);
    }
}
