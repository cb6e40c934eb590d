/*
 * Holds app-wide static settings (storage paths, ad unit ids, a video info URL template) and
 * resolves the download folder path.
 */
package info.solretor.downloadvideopro;

import android.content.Context;
import android.os.Environment;

public class AppConfig {
    public static String storagePath = "";
    public static String tempPath = "";
    public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static String interstitialAdUnitId =  "ca-app-pub-0000000000000000/0000000000";
    /** The video info URL for a video id (%s). */
    public static String videoInfoUrl = "https://www.dailymotion.com/embed/video/%s";

    /**
     * Builds the folder path under the external storage root, ending in a slash so file names can
     * be appended. If that lookup throws, the app's internal files directory is used instead.
     */
    public static String getStoragePath(Context context) {
        String result = "";

        try {
            result = Environment.getExternalStorageDirectory().getAbsolutePath()+"/My Download Video Pro/";
        } catch (Exception ignored) {
            result = context.getFilesDir().getPath()+"/My Download Video Pro/";
        }

        return result;
    }


}
