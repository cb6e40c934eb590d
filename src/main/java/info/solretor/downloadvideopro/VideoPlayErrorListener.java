package info.solretor.downloadvideopro;

import android.media.MediaPlayer;

class VideoPlayErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlay activity;
    final VideoPlay owner;

    VideoPlayErrorListener(VideoPlay parent, VideoPlay videoPlay) {
        owner = parent;
        activity = videoPlay;
    }

    /**
     * Shows a non-cancellable alert whose OK button closes the player.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        android.support.v7.a.v builder = new android.support.v7.a.v(owner, R.style.MyAlertDialogStyle);
        builder.a(R.string.video_player_error_alert_title);
        builder.b(R.string.video_player_error_alert_message);
        builder.a(R.string.button_ok, new VideoPlayErrorDialogListener(this));
        builder.a(false);
        builder.c();
        // Returning true marks the error as handled. MediaPlayer therefore does not also call the
        // completion listener, which would finish the activity at once.
        return true;
    }
}
