/*
 * Handles the buttons of the download footer dialog: choosing a download folder, closing the
 * dialog, or clearing all downloads.
 */
package info.solretor.downloadvideopro;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;
import net.rdrei.android.dirchooser.DirectoryChooserConfig;

class MainFooterClickListener implements OnClickListener {
    final MainActivity activity;
    final MainActivity owner;

    MainFooterClickListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    public void onClick(DialogPlus dialog, View which) {
        Intent chooserIntent=null;
        switch (which.getId()) {
            case R.id.directorySelector:
                // NEW_TASK is set on this intent, and the chosen folder comes back to MainActivity
                // under request code 1.
                chooserIntent = new Intent(activity, DirectoryChooserActivity.class);
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser starts in the public Downloads folder. It proposes a new folder with
                // the app's folder name, which the user may rename, and it rejects read-only
                // folders.
                chooserIntent.putExtra("config", DirectoryChooserConfig.builder().newDirectoryName("My Download Video Pro").initialDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()).allowNewDirectoryNameModification(true).allowReadOnlyDirectory(false).build());
                activity.startActivityForResult(chooserIntent, 1);
                return;
            case R.id.footer_close_button:
                dialog.dismiss();
                return;
            case R.id.footer_clearall_button:
                // Downloads are reset, with false as the argument, before the dialog closes.
                activity.resetDownloads(false);
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
