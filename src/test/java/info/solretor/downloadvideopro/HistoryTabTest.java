/*
 * Tests the History activity's grid of device videos. The grid is backed by the Videos provider,
 * registered under the MediaStore authority so the app's video queries and deletes reach an
 * in-memory row list. setUp resets the static launch count, the LocalBroadcastManager singleton
 * and the rows, so each test starts with the same two videos. open grants storage permission and
 * waits until the grid holds one item per row. The tests cover opening a video, multi-select
 * deletion with progress, the permission request path, and the reload broadcast together with the
 * interstitial on a second launch.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    /** Stands for the device's MediaStore videos. */
    public static class Videos extends ContentProvider {
        /**
         * Each row is an id followed by three strings, and tests add and remove rows directly.
         */
        static final List<Object[]> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection and order and returns every row under the caller's projection. The
         * values in each row must therefore line up with the columns in the order the app requests
         * them.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        public int delete(Uri uri, String selection, String[] args) {
            // The id is the last segment of the URI, and the method returns 1 when a row with that
            // id was removed and 0 otherwise.
            long id = ContentUris.parseId(uri);
            return rows.removeIf(row -> (Long) row[0] == id) ? 1 : 0;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        History.launchCount = 0;
        // Clearing the cached instance gives this test a broadcast manager with no receivers left
        // over from earlier tests' activities.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "instance", null);
        Videos.rows.clear();
        Videos.rows.add(new Object[] {1L, "a", "a.mp4", "/sdcard/Movies/a.mp4"});
        Videos.rows.add(new Object[] {2L, "b", "b.mkv", "/sdcard/Movies/b.mkv"});
        // Registering under MediaStore.AUTHORITY makes this provider answer the activity's
        // MediaStore queries.
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
    }

    private History open() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        History history = Robolectric.buildActivity(History.class).setup().get();
        LocalServer.await(() -> history.gridView.getAdapter().getCount() == Videos.rows.size());
        return history;
    }

    @Test
    public void gridListsVideosAndOpensOneOutside() throws Exception {
        History history = open();
        assertEquals(2, history.gridView.getAdapter().getCount());
        history.gridView.performItemClick(null, 0, 1);
        Intent view = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("/sdcard/Movies/a.mp4", view.getDataString());
        assertEquals("video/*", view.getType());

        // With activity checking on, starting an intent that no activity resolves throws, and the
        // app reports it with a toast.
        shadowOf(history.getApplication()).checkActivities(true);
        history.gridView.performItemClick(null, 1, 2);
        assertEquals("Failed to open file...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedVideosAreDeletedWithProgress() throws Exception {
        History history = open();
        GridView grid = history.gridView;
        history.adapter.setItemSelected(0, true);
        // Selecting and then deselecting the same position leaves no selection.
        history.adapter.setItemSelected(0, false);
        assertTrue(history.adapter.getSelectedIds().isEmpty());
        // Two long clicks start the grid's multi-choice action mode with both items chosen.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 2);
        // The action mode and its callback are private ListView fields, so they are read by
        // reflection.
        ActionMode mode = ReflectionHelpers.getField(grid, "mChoiceActionMode");
        assertEquals("2 selected", mode.getTitle().toString());
        AbsListView.MultiChoiceModeListener callback = ReflectionHelpers.getField(grid, "mMultiChoiceModeCallback");
        // The menu item with id R.style.TextAppearance_AppCompat is the one whose click deletes
        // the selection here.
        callback.onActionItemClicked(mode, mode.getMenu().findItem(R.style.TextAppearance_AppCompat));
        LocalServer.await(() -> Videos.rows.isEmpty() && !history.progressDialog.isShowing());
        // After both deletes, the progress message reads Deleted 2/2 for two of two videos.
        assertEquals("Deleted 2/2", ((ShadowProgressDialog) shadowOf(history.progressDialog)).getMessage().toString());
        LocalServer.await(() -> grid.getAdapter().getCount() == 0);
    }

    @Test
    public void withoutPermissionItAsksAndLoadsOnGrant() throws Exception {
        History history = Robolectric.buildActivity(History.class).setup().get();
        // Without permission, the activity asks for it with request code 0 and loads nothing.
        assertEquals(0, shadowOf(history).getLastRequestedPermission().requestCode);
        // The pause and the looper idle give any load a chance to run, so the empty grid shows
        // nothing was loaded.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.gridView.getAdapter().getCount());
        // Passing a grant for the same request code triggers the load.
        history.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        LocalServer.await(() -> history.gridView.getAdapter().getCount() == 2);
    }

    @Test
    public void downloadBroadcastReloadsAndSecondOpeningShowsAnInterstitial() throws Exception {
        History first = open();
        // On the first launch, no ad listener is set.
        assertNull(ReflectionHelpers.getField(first.interstitialAd, "listener"));
        Videos.rows.add(new Object[] {3L, "c", "c.mp4", "/sdcard/Download/c.mp4"});
        // The downloadListener broadcast makes the open grid query again and pick up the new row.
        LocalBroadcastManager.getInstance(first).sendBroadcast(new Intent("downloadListener"));
        LocalServer.await(() -> first.gridView.getAdapter().getCount() == 3);

        History second = open();
        // The second launch sets a listener on the interstitial, which has not loaded in this
        // test, and the static count is 2.
        assertNotNull(ReflectionHelpers.getField(second.interstitialAd, "listener"));
        assertFalse(second.interstitialAd.isLoaded());
        assertEquals(2, History.launchCount);
    }
}
