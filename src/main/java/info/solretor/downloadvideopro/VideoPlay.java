/*
 * Plays one video full screen. onCreate reads a URI string and a title from the intent extras that
 * MainActivity puts for a preview, attaches a media controller to the VideoView and starts
 * playback at once. Completion and error events go to separate listeners, and the home button
 * navigates up to the parent activity.
 */
package info.solretor.downloadvideopro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlay extends Activity {
	private VideoView videoView = null;
	private int savedPosition = 0;

	/**
	 * When the parent is not in this task, a new back stack is built for it; otherwise the parent
	 * is brought forward with CLEAR_TOP, which drops the activities above it.
	 */
	private void navigateUp() {
		Intent upIntent = NavUtils.getParentActivityIntent(this);
		if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			NavUtils.navigateUpTo(this, upIntent);
		}
	}

	/**
	 * Playback stops after super; only a video still playing is stopped and has its URI cleared.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (videoView != null) {
			if (videoView.isPlaying()) {
				videoView.stopPlayback();
				videoView.setVideoURI(null);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.play_downloded_video_view);
		videoView = (VideoView) findViewById(R.id.fullscreen_videoview);
		videoView.setOnCompletionListener(new VideoPlayCompletionListener(this,this));

		videoView.setOnErrorListener(new VideoPlayErrorListener(this,this));
		Intent intent = getIntent();

		// The intent must carry extras, or getExtras() is null and this throws; the title may be
		// absent and is then null.
		setTitle((String) intent.getExtras().get("com.t.t.vt"));
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		String extra = (String) intent.getExtras().get("com.t.t.vu");
		// Without a URI no source is set and nothing plays, though the view is still shown.
		if (extra != null) {
			videoView.setVideoURI(Uri.parse(extra));
			Log.e("VideoPlay",
					"extra = " + intent.getExtras().get("com.t.t.vu"));
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.start();
		}
	}

	/**
	 * Only the home id is handled here and returns true; every other item goes to the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			navigateUp();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}



	/**
	 * Pauses playback whenever the activity leaves the foreground; videoView is set in onCreate,
	 * so it is non-null here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
