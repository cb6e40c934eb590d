/*
 * Holds a resolver and this app's package name and inserts each request's values as one new
 * provider row.
 */
package info.solretor.downloadvideopro.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;

/**
 * Enqueues a LegacyDownloadRequest straight into the platform downloads provider.
 */
public class LegacyDownloader {
    private final ContentResolver resolver;
    private final String packageName;

    public LegacyDownloader(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /**
     * Returns the new row id.
     */
    public long enqueue(LegacyDownloadRequest request) {
        // Writes the package into the request's own values, so the request keeps this entry after
        // enqueue returns.
        request.values.put("notificationpackage", packageName);
        Uri row = resolver.insert(Uri.parse("content://downloads/my_downloads"), request.values);
        // parseId reads the number at the end of the inserted row's URI.
        return ContentUris.parseId(row);
    }
}
