package info.solretor.downloadvideopro;

import android.app.Application;
import android.util.Log;

import com.b.a.a.b.a.c;
import com.b.a.b.f_2;
import com.b.a.b.g_2;

public class AllVideoApp extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      // Loads AsyncTask early so its static setup happens on the main thread. A failure is only
      // logged.
      Class.forName("android.os.AsyncTask");
    } catch (Throwable ignore) {
      Log.d("Appplication error", "Unable to find Async class");
    }
    com.b.a.b.d_2 defaultOptions =
        new f_2().b(true).c(true).a();
    com.b.a.b.h config =
        new com.b.a.b.j(getBaseContext()).a(com.b.a.b.a.h.FIFO).a(new c()).a()
            .a(defaultOptions).b();
    // Sets up the global instance once, before any activity uses it.
    g_2.a().a(config);
  }

}
