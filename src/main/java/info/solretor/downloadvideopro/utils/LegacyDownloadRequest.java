package info.solretor.downloadvideopro.utils;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * A download request for the platform downloads provider, for API 10 and below where
 * DownloadManager refuses https.
 */
public class LegacyDownloadRequest {
    final ContentValues values = new ContentValues();

    public LegacyDownloadRequest(Uri uri) {
        values.put("uri", uri.toString());
    }

    public void setVisibleInDownloadsUi(boolean visible) {
        values.put("is_visible_in_downloads_ui", visible);
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public void setDestinationInExternalPublicDir(String dir, String name) {
        File folder = Environment.getExternalStoragePublicDirectory(dir);
        setDestinationUri(Uri.fromFile(new File(folder, name)));
    }

    public void setDestinationUri(Uri uri) {
        // 4 is the provider's "file URI" destination.
        values.put("destination", 4);
        values.put("hint", uri.toString());
    }
}
