/*
 * Resolves a DownloadInfo into a local media path off the UI thread, then, on the UI thread,
 * either hands that path to VideoDownloadService or asks the owning activity to start the
 * download. doInBackground passes to resolveVideo and onPostExecute passes to onResultReady. The
 * progress dialog is shown in onPreExecute, and every branch of onResultReady dismisses it.
 * resolveVideo chooses its path from the item's state and ends with a feed lookup that takes the
 * first sorted item. A null result stands for "nothing found" and produces a network toast.
 */
package info.solretor.downloadvideopro;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.VideoFormat;
import info.solretor.downloadvideopro.model.feed.FeedItem;
import info.solretor.downloadvideopro.model.feed.FeedResponse;
import info.solretor.downloadvideopro.service.VideoDownloadService;
import info.solretor.downloadvideopro.utils.MediaFactory;
import info.solretor.downloadvideopro.utils.ResultParser;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

class VideoPrepareTask extends AsyncTask<DownloadInfo, Void, DownloadInfo>{
    /**
     * Created in onPreExecute. onResultReady dereferences it without a null check, so it must run
     * after onPreExecute, which AsyncTask's execute order ensures.
     */
    private ProgressDialog progressDialog = null;

    final MainActivity activity;

    /**
     * Used as the Context for the dialog, toast and service intent, and as the source of
     * downloadDirectory, startDownload and removeDownload.
     */
    final MainActivity owner;

    VideoPrepareTask(MainActivity activity, MainActivity owner)
    {
        this.activity = activity;
        this.owner = owner;
    }

    /**
     * Reads only the first argument. Canceled items skip straight to the feed lookup. A running
     * item is prepared and then still falls through to the feed lookup, which supplies its path. A
     * failed item first tries the parsed page content.
     */
    protected DownloadInfo resolveVideo(DownloadInfo... infos) {
        DownloadInfo info = infos[0];
        if (info == null || !info.isCanceled()) {
            if (info != null && info.isRunning()) {
                MediaFactory.prepareDownload(info);
            } else if(info.isFailed()) {
                try {
                    List downloads = ResultParser.parse(MediaFactory.fetchContent(info.getUrl()));
                    // If the parser returns an empty list, get(0) throws, and the catch below
                    // sends control on to the feed lookup.
                    DownloadInfo firstResult = (DownloadInfo) downloads.get(0);
                    info.setLocalPath(firstResult.getUrl());
                    // This appends the mp4 extension to the media type only when the path contains
                    // it and the type does not already end with it, so it is never doubled. For
                    // example, the type "Clip" becomes "Clip." plus that extension.
                    if(info.getLocalPath().contains(VideoFormat.mp4.getExtension()) && !info.getMediaType().endsWith(VideoFormat.mp4.getExtension())) {
                        info.setMediaType(info.getMediaType() + "." + VideoFormat.mp4.getExtension());
                    }
                    return info;
                } catch (Throwable e) {// fall back to the feed lookup below
                }
            }
        }
        FeedResponse feedResponse = MediaFactory.fetchFeed(info.getUrl());
        // Each level of the response may be null. The lookup continues only when every level is
        // present and the item list has at least one entry.
        if (feedResponse != null && feedResponse.getData() != null && feedResponse.getData().getMedia() != null && feedResponse.getData().getMedia().getItems() != null && !feedResponse.getData().getMedia().getItems().isEmpty()) {
            // This sorts the list in place, and the item the comparator places first becomes the
            // download source.
            Collections.sort(feedResponse.getData().getMedia().getItems(), new DownloadComparator(this, this));
            FeedItem feedItem = (FeedItem) feedResponse.getData().getMedia().getItems().get(0);
            if (feedItem != null) {
                info.setLocalPath(feedItem.getUrl());
                return info;
            }
        }
        return null;
    }

    /**
     * There are three outcomes. Null shows a toast. A running item starts VideoDownloadService
     * with the url and the target directory. Any other item goes to owner.startDownload.
     */
    protected void onResultReady(DownloadInfo info) {
        if (info == null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Toast.makeText(this.owner, "Network Issue.Please check your network and try again.", Toast.LENGTH_LONG).show();
        } else if(info.isRunning()){
            Intent download = new Intent(owner, VideoDownloadService.class);
            //URL of the video to download
            download.putExtra("info.solretor.downloadvideopro.service.url", info.getLocalPath());
            //Passing the directory where the download should be saved
            try {
                // When the owner has no directory set, this falls back to the public Downloads
                // directory. getCanonicalPath can throw IOException, and in that case the service
                // is not started, but the dialog is still dismissed and the item is still removed
                // below.
                download.putExtra("info.solretor.downloadvideopro.service.path",  this.owner.downloadDirectory == null ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath() : this.owner.downloadDirectory);
                //Starting the service
                owner.getApplicationContext().startService(download);
            } catch (IOException e) {
                e.printStackTrace();

            }
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.owner.removeDownload(info);
        } else {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // The entry is removed from the owner only when the returned id is positive. For any
            // id of zero or below, it stays.
            long downloadId = this.owner.startDownload(info);
            if (downloadId > 0L) {
                this.owner.removeDownload(info);
            }
        }
    }

    @Override
    protected DownloadInfo doInBackground(DownloadInfo[] objects) {
        return resolveVideo(objects);
    }

    @Override
    protected void onPostExecute(DownloadInfo downloadInfo) {
        onResultReady(downloadInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.owner);
        // Back can dismiss the dialog, but no cancel listener is set, so the task keeps running
        // and onResultReady still fires.
        this.progressDialog.setCancelable(true);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Preparing video for download.");
        this.progressDialog.show();
    }
}
