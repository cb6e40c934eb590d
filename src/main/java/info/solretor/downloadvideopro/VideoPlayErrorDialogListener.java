/*
 * When the error dialog's button is pressed, finishes the VideoPlay activity held by the error
 * listener.
 */
package info.solretor.downloadvideopro;

import android.content.DialogInterface;

class VideoPlayErrorDialogListener implements DialogInterface.OnClickListener {
    final VideoPlayErrorListener errorListener;

    VideoPlayErrorDialogListener(VideoPlayErrorListener listener) {
        errorListener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        errorListener.owner.finish();
    }
}
