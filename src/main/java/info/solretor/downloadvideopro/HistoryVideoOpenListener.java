/*
 * Opens a tapped History video in an external player, using an ACTION_VIEW intent built from the
 * row's path. If no app can handle it, a short toast is shown.
 */
package info.solretor.downloadvideopro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Toast;

class HistoryVideoOpenListener implements AdapterView.OnItemClickListener {
    final History activity;
    final History owner;

    HistoryVideoOpenListener(History parent, History history) {
        owner = parent;
        activity = history;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.adapter.getCursor().moveToPosition(position);

        Log.e("History", "adapter.getCursor().getString(3) = " + activity.adapter.getCursor().getString(3));
        Log.e("History", "adapter.getCursor().getString(2) = " + activity.adapter.getCursor().getString(2));
        // Column 3 of the adapter's cursor holds the path, which is parsed directly as the
        // intent's data URI.
        String path = activity.adapter.getCursor().getString(3);
        Uri file = Uri.parse(path);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension("mp4");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(file, type);
        if (path.contains(".3gp") || path.contains(".mpg") || path.contains(".mpeg") || path.contains(".mpe") || path.contains(".mp4") || path.contains(".avi")) {
            intent.setDataAndType(file, "video/*");
        } else {
            intent.setDataAndType(file, "video/mp4");
        }
        // NEW_TASK lets the player start in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            owner.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.getBaseContext(), "Failed to open file...", Toast.LENGTH_SHORT).show();
        }
    }
}
