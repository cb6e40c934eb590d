/*
 * Downloads a segmented stream: the manifest URL is parsed into a playlist, each segment URL is
 * resolved against the manifest's host, and the segment bytes are written in order into one file
 * in the output directory. Progress is reported by rewriting the shared notification with a part
 * counter under the caller's start id. The output file is chosen on the first segment and reused
 * for the rest, and the caller reads its path after download returns.
 */
package info.solretor.downloadvideopro.service;

import android.support.v4.app.NotificationCompat;

import info.solretor.downloadvideopro.model.DownloadStatus;
import info.solretor.downloadvideopro.playlist.Playlist;
import info.solretor.downloadvideopro.playlist.PlaylistSegment;
import info.solretor.downloadvideopro.utils.MediaFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

class FileDownloader {

    final VideoDownloadService owner;
    final VideoDownloadService service;
    private URL sourceUrl;
    private String manifestUrl;
    private String outputDir;
    private File outputFile;
    private int startId;
    private Playlist playlist;
    private NotificationCompat.Builder notification = null;

    public FileDownloader(VideoDownloadService owner, VideoDownloadService service, String sourceUrl, String outputDir, NotificationCompat.Builder notification, int startId) throws MalformedURLException {
        this.owner = owner;
        this.service = service;
        // A bad manifest URL throws here, so the task fails before anything is fetched.
        this.sourceUrl = new URL(sourceUrl);
        manifestUrl = sourceUrl;
        this.outputDir = outputDir;
        this.notification = notification;
        this.startId = startId;
    }

    // Appends each segment to the same output file once it has been created
    private void downloadUrl(final URL url) throws IOException {
        byte[] buf = new byte[512];
        InputStream in = url.openStream();

        FileOutputStream out;

        if (outputFile != null) {
            out = new FileOutputStream(outputFile, outputFile.exists());
        } else {
            String u = url.getPath();
            String fileName = u.substring(u.lastIndexOf('/') + 1);
            outputFile = new File(outputDir, fileName);
            out = new FileOutputStream(outputFile, false);
        }

        int n;
        try {
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private URL resolveUrl(String sourceUrl) throws MalformedURLException {
        // Relative segment URLs get the manifest's base prepended; anything starting with "http",
        // https included, is used as is.
        String u = sourceUrl.startsWith("http") ?
                sourceUrl : getBaseUrl() + sourceUrl;
        return new URL(u);

    }

    private String getBaseUrl() {
        return manifestUrl.substring(0, manifestUrl.indexOf(sourceUrl.getPath()));
    }

    private void parsePlaylist() {
        if (manifestUrl != null) {
            playlist = MediaFactory.loadPlaylist(manifestUrl);
        }
    }

    public String getOutputPath() {
        return outputFile != null ? outputFile.getAbsolutePath() : null;
    }

    public void download(String filename) throws IOException {
        parsePlaylist();
        // A missing or empty playlist only marks the notification failed; nothing is thrown and no
        // file is written.
        if (playlist == null || playlist.getSegments().size() <= 0) {
            notification.setContentText(DownloadStatus.STATUS_FAILED.getLabel());
            service.notificationManager.notify(startId, notification.build());

        } else {
            int totalParts = playlist.getSegments().size();
            int index = 1;
            for (PlaylistSegment segment : (List<PlaylistSegment>) playlist.getSegments()) {
                notification.setContentText(DownloadStatus.STATUS_RUNNING.getLabel() + "  " + index + " / " + totalParts + " parts");
                service.notificationManager.notify(startId, notification.build());
                // An IOException from any segment stops the loop and propagates, leaving earlier
                // segments already in the file.
                downloadUrl(resolveUrl(segment.getUrl().toString()));
                index++;
            }
            notification.setContentText(DownloadStatus.STATUS_SUCCESS.getLabel());
            service.notificationManager.notify(startId, notification.build());

        }

    }


    public File getOutputFile() {
        return outputFile;
    }
}
