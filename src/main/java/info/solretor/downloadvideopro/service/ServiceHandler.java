package info.solretor.downloadvideopro.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the service's handler thread and is the only code that changes downloadStates.
 */
final class ServiceHandler extends Handler {
    final VideoDownloadService owner;
    final VideoDownloadService service;

    public ServiceHandler(VideoDownloadService owner, VideoDownloadService service, Looper loop) {
        super(loop);
        this.owner = owner;
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1: 0 = download started, 1 = download finished; arg2: start id
        switch (msg.arg1) {
            case 0:
                service.downloadStates.put(msg.arg2, false);
                break;
            // A finish sweeps the ids in ascending order up to the first one still running. Each
            // swept id gets its notification cancelled, its entry removed and stopSelf called.
            case 1:
                service.downloadStates.put(msg.arg2, true);
                List<Integer> total = new ArrayList<>();
                // The keys are copied so entries can be removed from the map while iterating.
                total.addAll(service.downloadStates.keySet());
                for (Integer k : total) {
                    if (service.downloadStates.containsKey(k)) {
                        if (((Boolean) service.downloadStates.get(k)).equals(Boolean.FALSE)) {
                            break;
                        }
                        Log.d("Stopping", String.valueOf(k));
                        service.notificationManager.cancel(k.intValue());
                        service.downloadStates.remove(k);
                        // stopSelf(id) stops the service only when id is the latest start id, so
                        // finishing an older id leaves later starts running.
                        service.stopSelf(k);
                        // The foreground state and its notification are dropped only once no id is
                        // left.
                        if (service.downloadStates.isEmpty()) {
                            service.stopForeground(true);
                        }
                    }
                }
                total.clear();
                break;
            default:
                break;
        }

    }
}
