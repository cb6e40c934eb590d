package info.solretor.downloadvideopro.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text, size, date and URL helpers shared by the screens and the download code.
 */
public class AppUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmpty(List list) {
        return isEmptyCollection(list);
    }

    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Base 1024 with one decimal above bytes, e.g. 1536 gives "1.5 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    /**
     * The title holds a byte length; it is shown as a size, or "" when it is no positive number.
     */
    public static String formatLength(String title) {
        try {
            long length = Long.parseLong(title);
            return length > 0 ? formatSize(length) : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /**
     * The last path segment, without the query; null when there is none.
     */
    public static String getFileNameFromUrl(String url) {
        return url == null ? null : Uri.parse(url).getLastPathSegment();
    }

    public static boolean isSupportedUrl(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A request for a JSON media feed.
     */
    public static boolean isMediaUrl(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        return path != null && path.toLowerCase(Locale.US).endsWith(".json");
    }

    public static Intent createPackageIntent(Context context, String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
    }

    /**
     * No decoder is written here: the value comes back unchanged.
     */
    public static String decode(String value) {
        return value;
    }
}
