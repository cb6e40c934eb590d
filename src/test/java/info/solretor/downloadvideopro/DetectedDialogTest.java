/*
 * Drives the main screen's detected-videos dialog through the activity's public entry points and
 * checks what each button does to the shared DownloadRegistry. The open helper adds one entry with
 * addDetectedVideo and clicks the downloadVideos button, so the dialog under test is the latest
 * dialog shown. The first test covers the empty alert, the row text, closing, reopening from the
 * float button and clearing all entries. The second covers picking a download folder through
 * DirectoryChooserActivity and what happens with the result it returns.
 */
package info.solretor.downloadvideopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.DownloadRegistry;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetectedDialogTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog open() {
        DownloadInfo info = new DownloadInfo();
        info.setUrl("http://example.com/v/clip.mp4");
        // The title 2048 is what the row's info text later shows as 2.0 KB, that is 2048 / 1024
        // with one decimal.
        info.setTitle("2048");
        activity.addDetectedVideo(info);
        activity.findViewById(R.id.downloadVideos).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsEntriesAndClosesOrClearsThem() {
        // With nothing added yet, the same button shows an alert whose message view holds
        // alertNoDownload instead of the list.
        activity.findViewById(R.id.downloadVideos).performClick();
        assertEquals(activity.getString(R.string.alertNoDownload), ((TextView) ShadowAlertDialog
                .getLatestAlertDialog().findViewById(R.id.message_alert)).getText().toString());

        Dialog dialog = open();
        assertTrue(dialog.isShowing());
        // The list has no id of its own, so it is reached as the second child of the container
        // that holds the header title.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(R.id.headerTitle).getParent()).getChildAt(1);
        View row = list.getAdapter().getView(0, null, list);
        // The name shown is the last path segment of the URL.
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.download_name)).getText().toString());
        assertEquals("2.0 KB", ((TextView) row.findViewById(R.id.download_info)).getText().toString());
        dialog.findViewById(R.id.footer_close_button).performClick();
        assertFalse(dialog.isShowing());
        // Closing only dismisses the dialog, and the entry stays in the registry.
        assertEquals(1, DownloadRegistry.getInstance().countActive());

        View floatButton = new View(activity);
        // The float button hides the view it is given and reopens the dialog, which is why the
        // latest dialog is read again.
        activity.floatButtonClick(floatButton);
        assertEquals(View.GONE, floatButton.getVisibility());
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.footer_clearall_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, DownloadRegistry.getInstance().countActive());
    }

    @Test
    public void chosenFolderIsStoredOnlyWhenWritable() {
        Dialog dialog = open();
        dialog.findViewById(R.id.directorySelector).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(DirectoryChooserActivity.class.getName(), chooser.getComponent().getClassName());

        // Request code 1 is the one the app answers, and a folder that does not exist is refused
        // with a toast, so nothing is stored.
        shadowOf(activity).receiveResult(chooser, 1, new Intent().putExtra("selected_dir", "/no/such/folder"));
        assertEquals("Please select another directory", ShadowToast.getTextOfLatestToast());

        String folder = activity.getFilesDir().getAbsolutePath();
        // The app's files folder is writable, so it is kept in three places: the field, the
        // dialog's folder label and the preferences file under prefsdownloaddirectory.
        shadowOf(activity).receiveResult(chooser, 1, new Intent().putExtra("selected_dir", folder));
        assertEquals(folder, activity.downloadDirectory);
        assertEquals(folder, ((TextView) dialog.findViewById(R.id.downlaodDirectory)).getText().toString());
        assertEquals(folder, activity.getSharedPreferences("com.t.t.preferences", 0)
                .getString("prefsdownloaddirectory", null));
    }
}
