/*
 * Checks the download table's data-access object under Robolectric: each test starts from a reset
 * database, then inserts, reads, updates, lists and deletes rows keyed by download id and asserts
 * each call's return value.
 */
package info.solretor.downloadvideopro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.solretor.downloadvideopro.LocalServer;
import info.solretor.downloadvideopro.model.DownloadStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadDaoTest {
    private VideoDownloadDao dao;

    @Before
    public void setUp() {
        // Runs before the DAO is taken so the test starts from the reset database; the list sizes
        // below assume only rows 7 and 8 exist.
        LocalServer.resetDatabase();
        dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDao();
    }

    @Test
    public void insertUpdateFindListAndDelete() {
        dao.insertDownload(new DownloadItem(7));
        dao.insertDownload(new DownloadItem(8));
        DownloadItem found = dao.findDownload(7);
        assertEquals(DownloadStatus.STATUS_PENDING, found.getStatus());
        assertNull(dao.findDownload(9));

        // updateDownload returns the number of rows changed: 1 for id 8, which exists, and 0 for
        // id 9, which was never inserted.
        assertEquals(1, dao.updateDownload(new DownloadItem(8, null, DownloadStatus.STATUS_SUCCESS, "file:///a.mp4"), true));
        assertEquals(0, dao.updateDownload(new DownloadItem(9, null, DownloadStatus.STATUS_SUCCESS), false));
        assertEquals("file:///a.mp4", dao.findDownload(8).getLocalUri());
        // The pending list must hold only id 7, and the other list must start with id 8, now
        // successful; once 7 is marked failed the pending list is empty.
        List pending = dao.listDownloads(true);
        List done = dao.listDownloads(false);
        assertEquals(1, pending.size());
        assertEquals(7, ((DownloadItem) pending.get(0)).getDownloadId());
        assertEquals(8, ((DownloadItem) done.get(0)).getDownloadId());

        dao.updateDownload(new DownloadItem(7, null, DownloadStatus.STATUS_FAILED), false);
        assertTrue(dao.listDownloads(true).isEmpty());
        // Delete reports true only while the row exists, so a second delete of id 7 gives false.
        assertTrue(dao.deleteDownload(7));
        assertFalse(dao.deleteDownload(7));
        assertNull(dao.findDownload(7));
    }
}
