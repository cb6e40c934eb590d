/*
 * Runs on the worker thread that LaunchThread starts: takes the IntentReader singleton's data, and
 * when it is a Uri whose string is not in the DownloadRegistry and contains neither m3u8 nor _ld,
 * builds a DownloadInfo via MediaFactory and posts it with ResultPoster on the UI thread.
 */
package info.solretor.downloadvideopro.utils;

import android.app.Activity;
import android.net.Uri;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.DownloadRegistry;

class UrlResolver implements Runnable {

    final LaunchThread outerThread;
    final LaunchThread hostThread;

    UrlResolver(LaunchThread outerThread, LaunchThread hostThread) {
        super();
        this.outerThread = outerThread;
        this.hostThread = hostThread;
    }

    @Override
    public void run() {
        try {
            IntentReader ir = IntentReader.getInstance();
            Object objIntent = ir.getData();
            String srcUrl;
            DownloadInfo result;
            // instanceof already rejects null, so missing or non-Uri data leaves srcUrl null and
            // ends the run.
            if (objIntent != null && objIntent instanceof Uri) {
                srcUrl = ((Uri) objIntent).toString();
            } else {
                srcUrl = null;
            }
            // skip known URLs and streaming or low-definition sources
            if (srcUrl != null && !DownloadRegistry.getInstance().contains(srcUrl)
                    && !srcUrl.contains("m3u8") && !srcUrl.contains("_ld")) {
                result = MediaFactory.fromUrl(srcUrl);
                // A null DownloadInfo posts nothing.
                if (result != null)
                    ((Activity) hostThread.context).runOnUiThread(
                            new ResultPoster(this, this,
                                    result));
            }
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
