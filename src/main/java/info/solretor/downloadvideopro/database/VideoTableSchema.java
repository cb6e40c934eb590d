/*
 * Holds the DDL that DatabaseHelper runs to create videoDownloadInfo; id is an INTEGER PRIMARY
 * KEY, so it aliases SQLite's rowid.
 */
package info.solretor.downloadvideopro.database;

public class VideoTableSchema {
	public static String createTableSql = "CREATE TABLE videoDownloadInfo(id INTEGER PRIMARY KEY,downloadId INTEGER,status INTEGER,timestamp TEXT, description TEXT, localfilename TEXT, localdownloadUri TEXT, localfinalUri TEXT, mediaproviderui TEXT, mediatype TEXT, reason TEXT, sizeInBytes TEXT, uri TEXT)";
}
