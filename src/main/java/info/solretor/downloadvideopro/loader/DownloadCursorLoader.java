/*
 * Runs one DownloadManager query on the loader's background thread, copies the six columns of each
 * returned row into an in-memory MatrixCursor, and closes the provider cursor, so the caller
 * receives a self-contained cursor.
 */
package info.solretor.downloadvideopro.loader;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.content.CursorLoader;
import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * Loads this app's DownloadManager downloads in the background; stored mode lists only the
 * successful ones. The cursor holds _id, title, total_size, bytes_so_far, status and local_uri.
 */
public class DownloadCursorLoader extends CursorLoader {
    /**
     * Order matters: this array is both the MatrixCursor's schema and the order of values in each
     * added row, so a column added here needs a matching value in the row built below.
     */
    private static final String[] COLUMNS = {DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
            DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI};
    private final boolean storedMode;

    public DownloadCursorLoader(Context context, boolean storedMode) {
        super(context);
        this.storedMode = storedMode;
    }

    @Override
    public Cursor loadInBackground() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Without the filter the query covers every status, including pending, running and failed
        // downloads.
        if (storedMode) {
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        Cursor downloads = ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).query(query);
        MatrixCursor rows = new MatrixCursor(COLUMNS);
        // moveToNext starts before the first row, so an empty result leaves an empty but valid
        // cursor.
        while (downloads.moveToNext()) {
            rows.addRow(new Object[] {downloads.getLong(downloads.getColumnIndex(COLUMNS[0])),
                    downloads.getString(downloads.getColumnIndex(COLUMNS[1])),
                    downloads.getLong(downloads.getColumnIndex(COLUMNS[2])),
                    downloads.getLong(downloads.getColumnIndex(COLUMNS[3])),
                    downloads.getInt(downloads.getColumnIndex(COLUMNS[4])),
                    downloads.getString(downloads.getColumnIndex(COLUMNS[5]))});
        }
        downloads.close();
        return rows;
    }
}
