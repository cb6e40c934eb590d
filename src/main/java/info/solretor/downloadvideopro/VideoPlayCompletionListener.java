/*
 * Closes the VideoPlay screen as soon as playback reaches the end, which returns the user to the
 * screen that opened it.
 */
package info.solretor.downloadvideopro;

import android.media.MediaPlayer;

class VideoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlay activity;
    final VideoPlay owner;

    VideoPlayCompletionListener(VideoPlay parent, VideoPlay videoPlay) {
        owner = parent;
        activity = videoPlay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
