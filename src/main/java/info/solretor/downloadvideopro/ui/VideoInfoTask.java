/*
 * Builds a detected-video entry for a page URL from the id MediaFactory extracts and hands it to
 * MainActivity; URLs with no id produce nothing.
 */
package info.solretor.downloadvideopro.ui;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.utils.MediaFactory;
import info.solretor.downloadvideopro.utils.ResultParser;

class VideoInfoTask implements Runnable {
    final VideoWebViewClient outer;
    final VideoWebViewClient owner;
    private final String url;

    VideoInfoTask(VideoWebViewClient outer, VideoWebViewClient owner, String url) {
        this.outer = outer;
        this.owner = owner;
        this.url = url;
    }

    public void run() {
        DownloadInfo videoInfo = new DownloadInfo(null, url);
        String id = MediaFactory.extractVideoId(url);
        if (id != null) {
            // The parsed result becomes both local path and URL, and the media type is video plus
            // the id plus .mp4, e.g. id x1 gives videox1.mp4.
            videoInfo.setLocalPath(ResultParser.parseResult(id));
            videoInfo.setUrl(videoInfo.getLocalPath());
            videoInfo.setFailed(true);
            videoInfo.setName(id);
            videoInfo.setMediaType(String.format("video%s.mp4", id));
            ((MainActivity) owner.webView.context).addDetectedVideo(videoInfo);
        }
    }
}
