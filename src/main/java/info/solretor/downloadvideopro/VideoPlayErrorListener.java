/*
 * Replaces the player's default error handling with an alert whose OK button finishes VideoPlay.
 */
package info.solretor.downloadvideopro;

import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;

class VideoPlayErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlay activity;
    final VideoPlay owner;

    VideoPlayErrorListener(VideoPlay parent, VideoPlay videoPlay) {
        owner = parent;
        activity = videoPlay;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner, R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.video_player_error_alert_title);
        builder.setMessage(R.string.video_player_error_alert_message);
        builder.setPositiveButton(R.string.button_ok, new VideoPlayErrorDialogListener(this));
        // With the dialog not cancelable, OK is the only way out, and it closes the player.
        builder.setCancelable(false);
        builder.show();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
