/*
 * Receives the media scanner's completion callback for a downloaded file, marks the download's
 * start id finished on the service handler, then tells local listeners the download list changed.
 */
package info.solretor.downloadvideopro.service;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final DownloadTask owner;
    final DownloadTask task;
    private final int startId;

    ScanCompletedListener(DownloadTask owner, DownloadTask task, int startId) {
        this.owner = owner;
        this.task = task;
        this.startId = startId;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Uses the start id captured when the scan was requested.
        task.service.sendStatusMessage(startId, false);
        // The file is now in the media store, so History reloads its list.
        LocalBroadcastManager.getInstance(task.service).sendBroadcast(new Intent("downloadListener"));
    }
}
