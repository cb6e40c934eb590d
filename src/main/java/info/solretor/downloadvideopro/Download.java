/*
 * Lists download records from a DownloadCursorLoader and keeps re-posting refreshTask on a
 * main-thread Handler. Loader 1 feeds onLoadFinished, which swaps the cursor into the adapter and
 * toggles between the list and an empty view. A non-empty result posts refreshTask again after
 * 1000 ms; onResume also posts it and onPause cancels it. showPopup deletes the row whose position
 * is stored in the tapped view's tag, then posts the refresh again.
 */
package info.solretor.downloadvideopro;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import info.solretor.downloadvideopro.adapter.DownloadRecordsAdapter;
import info.solretor.downloadvideopro.database.DatabaseHelper;
import info.solretor.downloadvideopro.database.SystemDownloader;
import info.solretor.downloadvideopro.loader.DownloadCursorLoader;

public class Download extends BaseActivity implements LoaderManager.LoaderCallbacks {

  private CursorAdapter adapter = null;
  private Handler handler = new Handler();
  private DownloadLoaderThread refreshTask = null;
  /**
   * Same cursor the adapter displays; showPopup repositions it, so it has to be non-null when a
   * row is tapped.
   */
  Cursor cursor = null;
  private SystemDownloader database = null;
  boolean isStoredMode = false;

  private View emptyView = null;
  private boolean autoRefresh = true;
  private ListView listView = null;

  private void scheduleRefresh(long delay) {
    this.handler.postDelayed(this.refreshTask, delay);
  }

  /**
   * Does nothing until both views have been found in onCreate.
   */
  private void setEmptyState(boolean isEmpty) {
    if (emptyView != null && listView != null) {
      if (isEmpty) {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Posting continues only while loads return rows; an empty result shows emptyView and
        // posts nothing.
        scheduleAutoRefresh();
      }
    }
  }



  final void stopRefresh() {
    if (!isStoredMode) {
      // removeCallbacks drops every pending post of refreshTask, so copies queued by both onResume
      // and setEmptyState are all cleared.
      handler.removeCallbacks(refreshTask);
    }
  }

  private void scheduleAutoRefresh() {
    if (!isStoredMode) {
      if (true == autoRefresh) {
        handler.postDelayed(refreshTask, 1000);
      }
    }
  }

  @Override
  public int getCurrentTab() {
    return 1;
  }

  @Override
  public Loader onCreateLoader(int id, Bundle args) {
    // The id is ignored; onCreate requests only loader 1.
    return (new DownloadCursorLoader(Download.this, isStoredMode));
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // Detaching the cursor first keeps the adapter from reading one the loader is about to
    // release; with cursor now null the empty view is shown.
    adapter.swapCursor(null);
    cursor = null;
    setEmptyState(cursor == null);
  }

  @Override
  public void onLoadFinished(Loader loader, Object data) {
    // The raw LoaderCallbacks interface delivers Object, so this bridge casts it to Cursor and
    // forwards it.
    onLoadFinished(loader, (Cursor) data);
  }

  public void onLoadFinished(Loader loader, Cursor c) {
    adapter.swapCursor(c);
    cursor = c;
    // moveToFirst returns false for a cursor with zero rows, so an empty result shows emptyView; a
    // non-empty one is also left positioned at row 0.
    setEmptyState(cursor == null || !cursor.moveToFirst());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.downloads_view);
    isStoredMode = false;
    applyFonts();

    database = new SystemDownloader(getApplicationContext());
    listView = (ListView) findViewById(R.id.listview1);
    // Created before the loader starts, because the first non-empty load posts refreshTask.
    refreshTask = new DownloadLoaderThread(Download.this, this, Download.this);
    emptyView = findViewById(R.id.no_selected_video);
    View noVideoText = findViewById(R.id.no_selected_video_text);
    applyTypefaceSimpleItalic(noVideoText);

    // API 11 and later use the int-flags constructor with 0 for no flags; older releases pass
    // autoRequery false. Both start without a cursor.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
      adapter =
          new DownloadRecordsAdapter(Download.this, null, 0);
    } else {
      adapter = new DownloadRecordsAdapter(Download.this, null, false);
    }
    listView.setAdapter(adapter);

    getSupportLoaderManager().initLoader(1, null, this);

    listView
        .setOnItemClickListener(new DownloadItemClickListener(Download.this, this));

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
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public void onPause() {
    super.onPause();
    stopRefresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    scheduleRefresh(1000);
  }

  public void showPopup(View v) {
    stopRefresh();
    // The tag under key R.style.Base_Widget_AppCompat_RatingBar_Small must be an Integer row
    // position; a missing tag fails when it is unboxed.
    cursor.moveToPosition((Integer) v.getTag(R.style.Base_Widget_AppCompat_RatingBar_Small));

    boolean isSuccess;

    // Both branches delete by the row's _ID from SystemDownloader and from the DatabaseHelper DAO;
    // isSuccess is true when removeDownloads reports more than 0 removed rows.
    if (isStoredMode) {

      isSuccess =
          database.removeDownloads(cursor.getInt(cursor
              .getColumnIndex(android.provider.BaseColumns._ID))) > 0;
      DatabaseHelper
          .getInstance(getApplicationContext())
          .getDao()
          .deleteDownload(
              cursor.getInt(cursor.getColumnIndex(android.provider.BaseColumns._ID)));

    } else {
      isSuccess =
          database.removeDownloads(cursor.getInt(cursor
              .getColumnIndex(android.provider.BaseColumns._ID))) > 0;
      DatabaseHelper
          .getInstance(getApplicationContext())
          .getDao()
          .deleteDownload(
              cursor.getInt(cursor.getColumnIndex(android.provider.BaseColumns._ID)));
    }

    if (isSuccess) {
      Toast.makeText(Download.this, getString(R.string.remove_video),
          Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(Download.this, getString(R.string.remove_video),
          Toast.LENGTH_SHORT).show();
    }
    // Restarts polling after 1000 ms, since stopRefresh cancelled it.
    scheduleRefresh(1000);
  }

}
