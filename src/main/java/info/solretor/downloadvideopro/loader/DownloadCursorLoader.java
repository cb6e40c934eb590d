package info.solretor.downloadvideopro.loader;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/**
 * Loads this app's DownloadManager downloads in the background; stored mode lists only the
 * successful ones. The cursor holds _id, title, total_size, bytes_so_far, status and local_uri.
 */
public class DownloadCursorLoader extends android.support.v4.b.t {
    private final boolean storedMode;

    public DownloadCursorLoader(Context context, boolean storedMode) {
        super(context);
        this.storedMode = storedMode;
    }

    @Override
    public Cursor loadInBackground() {
        DownloadManager.Query query = new DownloadManager.Query();
        if (storedMode) {
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        Cursor cursor = ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        if (cursor != null) {
            cursor.getCount();
        }
        return cursor;
    }
}
