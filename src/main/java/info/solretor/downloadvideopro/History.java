/*
 * Shows a grid of video history from a HistoryCursorLoader, started only once write-storage
 * permission is held. onCreate loads an interstitial ad only on the second and sixth creation in
 * the process, wires selection and click listeners, then calls loadVideos. loadVideos either
 * starts loader 1 or asks for permission, and onRequestPermissionsResult starts the loader on
 * grant. A LocalBroadcastManager receiver for "downloadListener" is registered in onResume and
 * unregistered in onPause.
 */
package info.solretor.downloadvideopro;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import info.solretor.downloadvideopro.loader.HistoryCursorLoader;

public class History extends BaseActivity implements LoaderManager.LoaderCallbacks {

  InterstitialAd interstitialAd;
  GridView gridView;
  ProgressDialog progressDialog;
  info.solretor.downloadvideopro.adapter.VideoHistoryAdapter adapter;
  private IntentFilter intentFilter;
  private View emptyView = null;
  private Handler handler = new Handler();
  private BroadcastReceiver receiver = new HistoryStorageReceiver(this, History.this);
  /**
   * Static, so it counts onCreate calls across all History instances until the process ends.
   */
  public static int launchCount = 0;

  private void setEmptyState(boolean isEmpty) {
    if (emptyView != null && gridView != null) {
      if (isEmpty) {
        emptyView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
      }
    }
  }

  final void showInterstitial() {

    // Nothing is shown unless this instance's ad has finished loading, and loadAd is called only
    // on creations 2 and 6.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

  @Override
  public int getCurrentTab() {
    return 3;
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    return (new HistoryCursorLoader(History.this));
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // Only the adapter is cleared here; the empty view keeps whatever state it last had.
    adapter.swapCursor(null);

  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    onLoadFinished(loader, (Cursor) data);
  }

  public void onLoadFinished(Loader loader, android.database.Cursor c) {

    adapter.swapCursor(c);
    // moveToFirst is false for zero rows, so an empty history shows emptyView instead of the grid.
    setEmptyState(c == null || !c.moveToFirst());

  }

  protected void loadVideos() {
    // Only WRITE_EXTERNAL_STORAGE decides whether loading may start; READ_EXTERNAL_STORAGE is
    // consulted only for the rationale check.
    if (ContextCompat.checkSelfPermission(History.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

      if (ActivityCompat.shouldShowRequestPermissionRationale(History.this, Manifest.permission.READ_EXTERNAL_STORAGE)
          || ActivityCompat.shouldShowRequestPermissionRationale(History.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // The indefinite Snackbar stays until dismissed or until its ENABLE action, handled by
        // HistoryStoragePermissionListener, is tapped.
        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions", Snackbar.LENGTH_INDEFINITE)
            .setAction("ENABLE",
                new HistoryStoragePermissionListener(this, History.this)).show();
      } else {
        // Request code 0 is the one onRequestPermissionsResult treats as this storage request.
        ActivityCompat.requestPermissions(History.this,
            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
            0);
      }
    } else {
      getSupportLoaderManager().initLoader(1, null, this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video_history_gridview_layout);
    launchCount++;
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    AdRequest adRequest =
        new AdRequest.Builder().build();
    // Example: the first creation sets launchCount to 1 and loads nothing, the second sets 2 and
    // starts a load, the third to fifth skip it, and the sixth loads again.
    if (History.launchCount == 2 || History.launchCount == 6) {
      interstitialAd.loadAd(adRequest);
      interstitialAd.setAdListener(new HistoryAdListener(History.this));
    }


    applyFonts();
    gridView = (GridView) findViewById(R.id.gridview);

    emptyView = findViewById(R.id.no_selected_video);
    // API 11 and later use the flags constructor with 0; older releases pass autoRequery false;
    // both begin without a cursor.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
      adapter =
          new info.solretor.downloadvideopro.adapter.VideoHistoryAdapter(History.this, null, 0);
    } else {
      adapter =
          new info.solretor.downloadvideopro.adapter.VideoHistoryAdapter(History.this, null, false);
    }

    gridView.setAdapter(adapter);

    // Modal multiple choice sends checked-item changes and the action mode to
    // HistoryMultiChoiceListener.
    gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
    gridView.setMultiChoiceModeListener(new HistoryMultiChoiceListener(History.this, this));
    gridView.setOnItemClickListener(new HistoryVideoOpenListener(History.this, this));
    gridView.setOnItemLongClickListener(new HistoryItemLongClickListener(
        History.this, this));
    // Built before loadVideos and before onResume uses it to register the receiver.
    intentFilter = new IntentFilter("downloadListener");
    loadVideos();

  }

  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    return super.onCreateView(parent, name, context, attrs);
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    return super.onCreateView(name, context, attrs);
  }

  @Override
  protected void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 0:
        // A denial or an empty result array, which Android returns when the request is cancelled,
        // leaves the loader unstarted and shows nothing.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          getSupportLoaderManager().initLoader(1,
              null, History.this);
        }
        break;
      // Any request code other than 0 only shows a short reminder Snackbar.
      default:
        Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions",
            Snackbar.LENGTH_SHORT).show();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the unregister in onPause, so broadcasts are received only while the activity is
    // in the foreground.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
  }

}
