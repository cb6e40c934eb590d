/*
 * Runnable that UrlResolver posts to the UI thread with runOnUiThread, handing one resolved
 * DownloadInfo to the MainActivity held by the resolver's LaunchThread.
 */
package info.solretor.downloadvideopro.utils;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.model.DownloadInfo;

class ResultPoster implements Runnable {

    final UrlResolver outerResolver;
    final UrlResolver resolver;
    private final DownloadInfo mediaInfo;

    ResultPoster(UrlResolver outerResolver, UrlResolver resolver, DownloadInfo mediaInfo) {
        super();
        this.outerResolver = outerResolver;
        this.resolver = resolver;
        this.mediaInfo = mediaInfo;
    }

    /**
     * Reaches the activity through resolver.hostThread, the LaunchThread that created the
     * resolver.
     */
    @Override
    public void run() {
        ((MainActivity)resolver.hostThread.context).addDetectedVideo(mediaInfo);
    }
}
