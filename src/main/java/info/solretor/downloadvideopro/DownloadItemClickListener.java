/*
 * Handles taps on the download list: every tap is counted, and a finished download opens in
 * VideoPlay.
 */
package info.solretor.downloadvideopro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import info.solretor.downloadvideopro.model.DownloadStatus;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final Download activity;
    final Download owner;

    DownloadItemClickListener(Download parent, Download download) {
        owner = parent;
        activity = download;
    }

    /**
     * The shared cursor is moved to the tapped row before its columns are read. If the status code
     * maps to nothing, or to any state other than success, the tap is only counted.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.onDownloadItemClicked();
        activity.cursor.moveToPosition(position);
        DownloadStatus status = DownloadStatus.fromCode(activity.cursor.getInt(activity.cursor.getColumnIndex("status")));
        if (status != null && status.equals(DownloadStatus.STATUS_SUCCESS)) {
            Intent intent = new Intent(activity, VideoPlay.class);
            // VideoPlay reads the local file URI and the title from these two extra keys.
            intent.putExtra("com.t.t.vu", activity.cursor.getString(activity.cursor.getColumnIndex("local_uri")));
            intent.putExtra("com.t.t.vt", activity.cursor.getString(activity.cursor.getColumnIndex("title")));
            activity.startActivity(intent);
        }
    }
}
