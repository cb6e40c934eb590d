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

        Log.e("History", "this.f27a.f33f.getCursor().getString(3) = " + activity.adapter.getCursor().getString(3));
        Log.e("History", "this.f27a.f33f.getCursor().getString(2) = " + activity.adapter.getCursor().getString(2));
        // Column 3 holds the file's URI string.
        String strVlc = activity.adapter.getCursor().getString(3);
        Uri file = Uri.parse(strVlc);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // This mp4 type is always replaced by one of the two setDataAndType calls below.
        String type = mime.getMimeTypeFromExtension("mp4");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(file, type);
        // contains() matches anywhere in the string, not only at the end. ".mpe" also matches
        // ".mpeg".
        if (strVlc.toString().contains(".3gp") || strVlc.toString().contains(".mpg") || strVlc.toString().contains(".mpeg") || strVlc.toString().contains(".mpe") || strVlc.toString().contains(".mp4") || strVlc.toString().contains(".avi")) {
            intent.setDataAndType(file, "video/*");
        } else {
            intent.setDataAndType(file, "video/mp4");
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        try {
            owner.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(owner.getBaseContext(), "Failed to open file...", Toast.LENGTH_SHORT).show();
        }
    }
}
