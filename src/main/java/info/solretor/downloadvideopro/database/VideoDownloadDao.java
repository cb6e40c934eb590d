/*
 * Reads and writes rows of the videoDownloadInfo table for DownloadItem values. Rows are matched
 * by downloadId, and status is stored as the DownloadStatus code. Rows read back become items
 * through DownloadStatus.fromCode, which yields null for an unknown code.
 */
package info.solretor.downloadvideopro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import info.solretor.downloadvideopro.model.DownloadStatus;
import info.solretor.downloadvideopro.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoDownloadDao {
  private static String successQuery = "SELECT  * FROM videoDownloadInfo where status =" + "'"
      + info.solretor.downloadvideopro.model.DownloadStatus.STATUS_SUCCESS.getCode() + "'";
  private SQLiteDatabase database = null;

  public VideoDownloadDao(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Writes the item's status code, and its local URI only when asked, to every row with that
   * downloadId; returns how many rows changed, 0 when none match.
   */
  public int updateDownload(DownloadItem item, boolean includeLocaluri) {
    ContentValues values = new ContentValues();
    values.put("status", item.getStatus().getCode());
    if (includeLocaluri) {
      values.put("localdownloadUri", item.getLocalUri());
    }
    // updating row
    return database.update("videoDownloadInfo", values, "downloadId = ?", new String[] { String.valueOf(item.getDownloadId()) });
  }

  /**
   * Returns the first row with this id as an item, or null when there is none.
   */
  public DownloadItem findDownload(long downloadId) {
    DownloadItem downloadItem = null;
    String selectQuery = "SELECT  * FROM videoDownloadInfo where downloadId =" + "'" + downloadId + "'";
    Cursor cursor = database.rawQuery(selectQuery, null);
    if (cursor != null && cursor.moveToFirst()) {
      // downloadId is read as text and parsed back to a long.
      downloadItem = new DownloadItem(Long.parseLong((cursor.getString(cursor.getColumnIndex("downloadId")))), cursor.getString(cursor.getColumnIndex("timestamp")),
          info.solretor.downloadvideopro.model.DownloadStatus.fromCode(cursor.getInt(cursor.getColumnIndex("status"))),cursor.getString(cursor.getColumnIndex("localdownloadUri")));
    }
    cursor.close();
    return downloadItem;
  }

  /**
   * Returns pending rows when getpending is true, otherwise completed ones; rows in any other
   * status are never listed. An empty result gives an empty list, not null.
   */
  public List listDownloads(boolean getpending) {
    List items = new ArrayList();
    String selectQuery = "SELECT  * FROM videoDownloadInfo";
    if (getpending) {
      // The code is quoted, yet it still matches because SQLite gives the literal the status
      // column's integer affinity.
      selectQuery = selectQuery + " where status =" + "'" + DownloadStatus.STATUS_PENDING.getCode() + "'";
    } else {
      selectQuery = selectQuery + " where status =" + "'" + DownloadStatus.STATUS_SUCCESS.getCode() + "'";
    }

    Cursor cursor = database.rawQuery(selectQuery, null);

    // looping through all rows and adding to list
    if (cursor != null && cursor.moveToFirst()) {
      do {
        DownloadItem downloadItem = new DownloadItem(Long.parseLong((cursor.getString(cursor.getColumnIndex("downloadId")))),
            cursor.getString(cursor.getColumnIndex("timestamp")), DownloadStatus.fromCode(cursor.getInt(cursor.getColumnIndex("status"))), cursor.getString(cursor.getColumnIndex("localdownloadUri")));
        items.add(downloadItem);
      } while (cursor.moveToNext());

      cursor.close();
    } else {
      cursor.close();
    }
    return items;
  }

  /**
   * Stores only the id, the current time formatted by AppUtils and a pending status; the item's
   * own timestamp, status and local URI are ignored, and nothing stops a second row with the same
   * downloadId.
   */
  public void insertDownload(DownloadItem item) {
    ContentValues values = new ContentValues();
    values.put("downloadId", item.getDownloadId());
    values.put("timestamp", AppUtils.formatDate(new Date()));
    values.put("status", DownloadStatus.STATUS_PENDING.getCode());
    // Inserting Row
    database.insert("videoDownloadInfo", null, values);
  }

  /**
   * Deletes a single download; returns true if a row was removed
   */
  public boolean deleteDownload(long downloadId) {
    return database.delete("videoDownloadInfo", "downloadId = ?", new String[] { String.valueOf(downloadId) }) > 0;
  }
}
