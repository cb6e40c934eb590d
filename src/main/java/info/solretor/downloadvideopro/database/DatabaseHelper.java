/*
 * Opens one shared SQLite database, "allvddb" at version 1, and hands out a single
 * VideoDownloadDao over it. getInstance must come first: it builds the helper and opens a writable
 * database at once, which runs onCreate on a fresh install. getDao reuses the DAO after its first
 * call.
 */
package info.solretor.downloadvideopro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private VideoDownloadDao dao = null;
    private SQLiteDatabase database = null;

    private static DatabaseHelper instance = null;

    public static DatabaseHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                // Checked again under the lock so two threads that both saw null build only one
                // helper.
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                    instance.database = instance.getWritableDatabase();
                }
            }
        }

        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, "allvddb", null, 1);
    }

    public VideoDownloadDao getDao() {
        // Built lazily from the shared instance, so getInstance must have run before this is
        // called.
        if (dao == null)
            dao = new VideoDownloadDao(instance.getWritableDatabase());
        return dao;
    }

    @Override
    protected void finalize() throws Throwable {
        if (database != null)
            database.close();
        if (instance != null)
            instance.close();
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(VideoTableSchema.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(VideoTableSchema.createTableSql);
    }
}
