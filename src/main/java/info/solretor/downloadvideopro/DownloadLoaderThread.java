/*
 * Restarts a loader of the Download activity from a separate thread, with the activity as its
 * callbacks: loader 2 in stored mode, loader 1 otherwise.
 */
package info.solretor.downloadvideopro;

import android.content.Context;

class DownloadLoaderThread extends Thread {
    final Download activity;
    final Download owner;

    public DownloadLoaderThread(Download parent, Download download, Context context) {
        super();
        owner = parent;
        activity = download;
    }

    public void run() {
        if (activity != null) {
            if (activity.isStoredMode) {
                activity.getSupportLoaderManager().restartLoader(2, null, activity);
            } else {
                activity.getSupportLoaderManager().restartLoader(1, null, activity);
            }
        }
    }
}
