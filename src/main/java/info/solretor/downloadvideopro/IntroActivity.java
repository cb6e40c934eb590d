/*
 * Shows the intro screen. onCreate starts IntroPreferencesRunnable on a new background thread,
 * adds a banner AdView into layout_ads, and shows a "Now Loading..." dialog while posting
 * IntroDismissDialogRunnable for 2000 ms later. clickEventMy posts IntroLaunchRunnable with a 1000
 * ms delay.
 */
package info.solretor.downloadvideopro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class IntroActivity extends Activity {
   Runnable loadRunnable = new IntroPreferencesRunnable(this);
   SharedPreferences prefs;
   SharedPreferences.Editor prefsEditor;
   ProgressBar progressBar;
   ProgressDialog loadingDialog;
   boolean adsLoaded = false;

   private void showLoadingDialog() {
      loadingDialog = new ProgressDialog(IntroActivity.this);
      loadingDialog.setMessage("Now Loading...");
      loadingDialog.show();

      // The no-argument Handler binds to the main thread's Looper because this runs from onCreate.
      new Handler().postDelayed(new IntroDismissDialogRunnable(this), 2000);

   }

   protected void loadAds() {
      // Create an ad.
      AdView adView = new AdView(this);
      adView.setAdSize(AdSize.BANNER);
      adView.setAdUnitId(AppConfig.interstitialAdUnitId);

      // Create an ad request.
      AdRequest adRequest = new AdRequest.Builder()
          .build();

      // Start loading the ad in the background.
      adView.loadAd(adRequest);

      // Add the AdView to the view hierarchy.
      LinearLayout layout = (LinearLayout) findViewById(R.id.layout_ads);
      // findViewById returns null before setContentView, so loadAds must run after it, as onCreate
      // does.
      layout.addView(adView);

      adView.setAdListener(new IntroAdListener(this));
   }

   /**
    * Public with a single View parameter, the signature a layout android:onClick attribute
    * requires; each tap posts one more delayed runnable.
    */
   public void clickEventMy(View view) {
      new Handler().postDelayed(new IntroLaunchRunnable(this), 1000);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_intro);
      progressBar = (ProgressBar) findViewById(R.id.prg);

      // This runnable runs off the main thread, at the same time as the ad and dialog setup that
      // follow it.
      new Thread(loadRunnable).start();
      loadAds();
      showLoadingDialog();
   }

}
