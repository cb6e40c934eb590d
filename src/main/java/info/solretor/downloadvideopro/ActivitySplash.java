/*
 * Shows a title-less splash layout and, each time the activity resumes, posts a
 * SplashIntroRunnable to run 2000 ms later.
 */
package info.solretor.downloadvideopro;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivitySplash extends Activity {

  TextView messageView;
  LinearLayout progressLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after
    // content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_splash);
    messageView = (TextView) findViewById(R.id.tv_message);
    progressLayout = (LinearLayout) findViewById(R.id.lyt_progress);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    return true;
  }


  @Override
  protected void onResume() {
    super.onResume();

    // The no-argument Handler binds to the main thread's Looper here, and every resume posts one
    // more runnable.
    new Handler().postDelayed(new SplashIntroRunnable(this), 2000);
  }


}
