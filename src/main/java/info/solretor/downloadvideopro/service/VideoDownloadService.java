/*
 * Runs downloads as a started foreground service. Each start command registers its start id as
 * running on a background handler thread, posts a notification under that id and launches a
 * DownloadTask on the shared thread pool; the task later posts a finished message for the same id.
 * ServiceHandler keeps downloadStates ordered by id and stops ids once they and every lower id
 * have finished, dropping foreground mode when none remain.
 */
package info.solretor.downloadvideopro.service;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import info.solretor.downloadvideopro.MainActivity;
import info.solretor.downloadvideopro.R;
import info.solretor.downloadvideopro.model.DownloadStatus;

import java.util.Map;
import java.util.TreeMap;

public class VideoDownloadService extends Service {

    private ServiceHandler handler;
    private DownloadManager downloadManager;
    /**
     * Start id to finished flag; a TreeMap so ServiceHandler walks ids in ascending order. After
     * onCreate it is changed only by messages on the handler thread.
     */
    Map downloadStates;
    NotificationManager notificationManager;

    // Posts a state change for a start id: arg1 is 0 when started, 1 when finished
    final void sendStatusMessage(int id, boolean started) {
        // Needs the handler built in onCreate; the message is processed later, in posting order,
        // on the handler thread.
        Message msg = handler.obtainMessage();
        msg.arg1 = started ? 0 : 1;
        msg.arg2 = id;
        handler.sendMessage(msg);
    }


    public NotificationCompat.Builder createNotification(String url) {
        NotificationCompat.Builder currentNotification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(url)
                .setAutoCancel(true)
                .setContentText(DownloadStatus.STATUS_RUNNING.getLabel());
        // Indeterminate bar; the max and current values are ignored while indeterminate is true.
        currentNotification.setProgress(100, 0, true);
        Intent resultIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        currentNotification.setContentIntent(resultPendingIntent);
        return currentNotification;
    }

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        downloadStates = new TreeMap();

        final HandlerThread handlerThread = new HandlerThread("StartIdHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        handler = new ServiceHandler(this, this, handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Ends the handler thread; messages still queued are dropped.
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Log.d("Service Start Id", String.valueOf(startId));
            // Posted before the task starts, so the handler always sees this id as running before
            // its finish message arrives.
            sendStatusMessage(startId, true);

            if (intent != null && intent.getExtras() != null) {
                String url = intent.getExtras().getString("info.solretor.downloadvideopro.service.url");
                String localPath = intent.getExtras().getString("info.solretor.downloadvideopro.service.path");

                final NotificationCompat.Builder currentNotification = createNotification(url);
                // The start id doubles as the notification id, which ServiceHandler later cancels.
                startForeground(startId, currentNotification.build());
                final DownloadTask downloadTask = new DownloadTask(this, this, currentNotification, startId);
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, localPath);
            } else {
                // A restart with a null intent, possible under START_STICKY, or a start without
                // extras finishes its id at once.
                sendStatusMessage(startId, false);
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return START_STICKY;
    }
}
