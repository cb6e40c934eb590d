/*
 * Runs once when the application process starts, before any activity is created, forcing
 * AsyncTask's class initialization and then configuring the Universal Image Loader singleton used
 * for image display.
 */
package info.solretor.downloadvideopro;

import android.app.Application;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class AllVideoApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      // Class.forName initializes AsyncTask on the main thread; if that throws, the error is only
      // logged and startup continues.
      Class.forName("android.os.AsyncTask");
    } catch (Throwable ignore) {
      Log.d("Appplication error", "Unable to find Async class");
    }
    DisplayImageOptions defaultOptions =
        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    // Loads run first-in first-out, disk cache files are named from the URI's hash code, and
    // memory holds only one decoded size per image.
    ImageLoaderConfiguration config =
        new ImageLoaderConfiguration.Builder(getBaseContext()).tasksProcessingOrder(QueueProcessingType.FIFO)
            .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).denyCacheImageMultipleSizesInMemory()
            .defaultDisplayImageOptions(defaultOptions).build();
    ImageLoader.getInstance().init(config);
  }

}
