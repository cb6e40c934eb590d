/*
 * Runs one download off the main thread: FileDownloader fetches every playlist segment into a
 * single file, then the file is handed to the media scanner and the service is told the start id
 * has finished. The task shares the service's notification builder and start id, and rewrites that
 * one notification on failure. Every exit path, success or any thrown error, posts a finished
 * message so the service handler can sweep the id.
 */
package info.solretor.downloadvideopro.service;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import info.solretor.downloadvideopro.model.DownloadStatus;

import java.io.IOException;
import java.net.MalformedURLException;

class DownloadTask extends AsyncTask<String, Integer, Boolean> {


    final VideoDownloadService owner;
    final VideoDownloadService service;
    private NotificationCompat.Builder notification = null;
    private int startId;

    public DownloadTask(VideoDownloadService owner, VideoDownloadService service, NotificationCompat.Builder notification, int startId) {
        this.owner = owner;
        this.service = service;
        this.notification = notification;
        this.startId = startId;
    }

    /**
     * Expects sUrl[0] as the manifest URL and sUrl[1] as the output directory; returns true only
     * when no exception escapes.
     */
    protected Boolean download(String... sUrl) {
        try {
            FileDownloader downloader = new FileDownloader(owner, service, sUrl[0], sUrl[1], notification, startId);
            downloader.download(null);
            // From API 12 up the scan goes through MediaScannerConnection with a completion
            // listener; older releases get the scan-file broadcast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                int sid = startId;
                service.sendStatusMessage(sid, false);
                MediaScannerConnection.scanFile(service.getApplicationContext(),
                        new String[]{downloader.getOutputPath()},
                        null, new ScanCompletedListener(this, this, sid));
            } else {
                service.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(downloader.getOutputFile())));
                service.sendStatusMessage(startId, false);
            }
            return true;
        } catch (MalformedURLException e) {
            notification.setContentText(DownloadStatus.STATUS_FAILED.getLabel());
            service.notificationManager.notify(startId, notification.build());
            service.sendStatusMessage(startId, false);
        } catch (IOException e) {
            notification.setContentText(DownloadStatus.STATUS_FAILED.getLabel());
            service.notificationManager.notify(startId, notification.build());
            service.sendStatusMessage(startId, false);
        } catch (Throwable t) {
            notification.setContentText(DownloadStatus.STATUS_FAILED.getLabel());
            service.notificationManager.notify(startId, notification.build());
            service.sendStatusMessage(startId, false);
        }
        return false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... sUrl) {
        return download(sUrl);
    }

}
