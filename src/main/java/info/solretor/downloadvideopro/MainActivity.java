/*
 * Hosts an in-app browser with an address box and keeps a list of videos found in pages, offered
 * for download or preview. Input goes through searchOrLoad, which resets the list and loads either
 * a URL or a web search. Videos reach addDetectedVideo, which stores them in the shared
 * DownloadRegistry singleton and either feeds the open downloads dialog's adapter or animates the
 * download button. Clicks in that dialog come back to handleDownloadDialogPlusClick, which queues
 * a download, opens VideoPlay for a preview, or drops the entry. onCreate must run setupAdapter
 * and setDownloadAnimation before anything clears the adapter or stops the animation.
 */
package info.solretor.downloadvideopro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;

import info.solretor.downloadvideopro.adapter.DetectedVideoAdapter;
import info.solretor.downloadvideopro.database.DatabaseHelper;
import info.solretor.downloadvideopro.database.DownloadItem;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.DownloadRegistry;
import info.solretor.downloadvideopro.ui.CustomWebView;
import info.solretor.downloadvideopro.utils.AppUtils;
import info.solretor.downloadvideopro.utils.IntentReader;
import info.solretor.downloadvideopro.utils.LaunchThread;
import info.solretor.downloadvideopro.utils.LegacyDownloadRequest;
import info.solretor.downloadvideopro.utils.LegacyDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
	int startMode = 1;
    WebView webView;
    private FrameLayout webViewContainer;
    private ProgressBar progressBar = null;
    private EditText searchBox = null;
    /**
     * Created only below API 19; startProgressUpdates posts it and stopProgressUpdates removes it
     * under the same version check, so on newer releases it stays null and is never handed to the
     * handler.
     */
    private LaunchThread progressRunnable = null;
    private Handler handler = new Handler();
    /**
     * Set true on each page load and back navigation, and false when the delete button empties the
     * address box; other classes read it through isUrlActive.
     */
    boolean urlActive=true;
    private String currentUrl;
    private SharedPreferences preferences2 = null;
    private DownloadManager downloadManager;
    boolean clicked=true;
    /**
     * Full-screen overlay made visible with the exit dialog and hidden again by
     * ExitDialogCancelListener.
     */
    FrameLayout blackLayout;
	private int downloadCount = 0;
	private DialogPlus downloadsDialog;
	private DetectedVideoAdapter detectedVideosAdapter;
	/**
	 * Null means the public Downloads folder; otherwise it is a user-picked path, read from
	 * preferences in onCreate and replaced in onActivityResult.
	 */
	String downloadDirectory;
	/**
	 * Assigned only by setDownloadAnimation; stopAnimation dereferences it, so
	 * setDownloadAnimation must have run first, as it does in onCreate.
	 */
	private AnimationDrawable downloadAnimation;

	private AdView adView;

	/**
	 * The views are built only while webView is null; a later call skips to re-adding the existing
	 * web view to its container. When a saved bundle is given, the web view history is restored
	 * from it.
	 */
	private void initViews(Bundle savedInstanceState) {
		if (null == webView) {
			webViewContainer = (FrameLayout) findViewById(R.id.webViewPlaceholder);
			searchBox = (EditText) findViewById(R.id.searchbox);
			BaseActivity.applyTypeface(searchBox);
			searchBox.setOnFocusChangeListener(new MainFocusChangeListener(this,this));

			// Progress polling through the handler is used only below API 19.
			if (Build.VERSION.SDK_INT < 19) {
				progressRunnable = new LaunchThread(this);
			}
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			searchBox.setOnKeyListener(new MainKeyListener(this,this));
			findViewById(R.id.loadUrl).setOnClickListener(this);
			findViewById(R.id.deleteURL).setOnClickListener(this);
			findViewById(R.id.downloadVideos).setOnClickListener(this);

			applyFonts();
			// The custom web view gets the page container, a separate container for full-screen
			// video, and the progress bar it drives.
			webView = new CustomWebView(this,
					webViewContainer,
					(FrameLayout) findViewById(R.id.webVideoViewContainer),
					progressBar);

		}
		webViewContainer.addView(webView);
		if (null != savedInstanceState) {
			webView.restoreState(savedInstanceState);
		}

	}


	/**
	 * The string resource is rendered as HTML, so tags inside it format the message; the dialog
	 * can be cancelled, and its cancel button has its own listener.
	 */
	private void showMessageDialog(int message_to_display) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
		LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
		View promptView = inflater.inflate(R.layout.message_layout, null);
		TextView messageAlert = (TextView) promptView.findViewById(R.id.message_alert);
		messageAlert.setText(Html.fromHtml(getResources().getString(message_to_display)));
		BaseActivity.applyTypefaceSimpleItalic(messageAlert);
		alertDialog .setView(promptView);
		alertDialog.setCancelable(true).setNegativeButton(getResources().getString(R.string.cancel), new MainDialogCancelListener(this,this));
		AlertDialog alert = alertDialog.create();
		alert.show();
	}



	/**
	 * The button background is reset to the animation drawable on every call; true shows its first
	 * frame still, false starts it running.
	 */
	private void setDownloadAnimation(boolean  animationAtPosition0) {
	       ImageView  downloadButton=(ImageView)findViewById(R.id.downloadVideos);

	       downloadButton.setBackgroundResource(R.drawable.download_animation);
	       downloadAnimation = (AnimationDrawable) downloadButton
	                .getBackground();
	        if(animationAtPosition0){
	        	 downloadAnimation.selectDrawable(0);
	        }else{
	        	 downloadAnimation.start();
	        }
	}


	  /**
	   * Stores 1 when the argument is true and 2 otherwise under pref_launch_ct, committing
	   * synchronously, and returns the stored value.
	   */
	  private long saveLaunchCount(boolean firstLaunch) {
          SharedPreferences settings = getSharedPreferences(
                          "applicationpreferences", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = settings.edit();

          long launchCount = firstLaunch ? 1 : 2;

          editor.putLong("pref_launch_ct", launchCount);
          editor.commit();

          return launchCount;
      }


	/**
	 * With true, a null choice falls back to the public Downloads path, which suits display; with
	 * false, the raw field comes back and may be null.
	 */
	private String getDownloadDirectory(boolean isNormalize){
		if(isNormalize){
			if(downloadDirectory==null){
				return  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
			}else{
				return downloadDirectory;
			}
		}else{
			return downloadDirectory;
		}

	}

	/**
	 * The entry is counted only when the registry's add returns true, so an add it rejects leaves
	 * downloadCount unchanged and returns false.
	 */
	private boolean addDownload(DownloadInfo download) {
		boolean isAdded = DownloadRegistry.getInstance().add(null, download);
		if (isAdded) {
			onVideoDetected();
		}
		return isAdded;
	}

	private void onVideoDetected() {
		downloadCount++;
	}

	/**
	 * True only when the path exists and the process may write to it; a missing path gives false.
	 */
	private boolean isWritableDirectory(String directory) {
		boolean isWritableDirectory = false;

		File downloadDirectory = new File(directory);

		if (downloadDirectory.exists() && downloadDirectory.canWrite()) {
			isWritableDirectory = true;
		}

		return isWritableDirectory;
	}

	/**
	 * A ready entry is fetched from its remote URL; any other entry uses its local path.
	 */
	private String getVideoUrl(DownloadInfo videoInfo) {
		return videoInfo.isReady() ? videoInfo.getUrl() : videoInfo.getLocalPath();
	}

	/**
	 * true starts the button animation; false stops it and shows frame 0.
	 */
	private void updateDownloadButton(boolean animation) {
		if (animation) {
			setDownloadAnimation(false);
		} else {
			stopAnimation();
		}
	}

	private void stopProgressUpdates() {
		if (Build.VERSION.SDK_INT < 19) {
			handler.removeCallbacks(progressRunnable);
		}
	}

	/**
	 * Stopping alone would leave the current frame on screen, so frame 0 is selected to show the
	 * idle image.
	 */
	private void stopAnimation() {
		downloadAnimation.stop();
		downloadAnimation.selectDrawable(0);
	}


	/**
	 * Seeds the adapter with the registry's active entries in sorted order, or with a fresh empty
	 * list when there are none, so later clear and add calls always have a list to work on.
	 */
	private void setupAdapter() {
		List<DownloadInfo> detected = DownloadRegistry.getInstance().getActiveSorted();
		if (AppUtils.isEmpty(detected)) {
			detected = new ArrayList<DownloadInfo>();
		}
		detectedVideosAdapter = new DetectedVideoAdapter(this, R.layout.detected_video_layout, detected);
		detectedVideosAdapter.setNotifyOnChange(true);
	}

	/**
	 * The adapter is refilled from the registry on every call and a new dialog is built each time;
	 * it cannot be cancelled, so it closes only through its own controls or hideDownloadsIfEmpty.
	 */
	private void showDownloadsDialog() {
		ListHolder mHolder = new ListHolder();

		MainFooterClickListener footerClickListener = new MainFooterClickListener(
				this, this);

		detectedVideosAdapter.clear();

		if (DownloadRegistry.getInstance().size() > 0) {
			// ArrayAdapter.addAll needs API 11, so older releases add the entries one at a time.
			if (Build.VERSION.SDK_INT < 11) {
				for (DownloadInfo download : DownloadRegistry.getInstance().getActiveSorted()) {
					detectedVideosAdapter.add(download);
				}
			} else {
				detectedVideosAdapter.addAll(DownloadRegistry.getInstance().getActiveSorted());
			}

			// Runs only when the registry is not empty; with nothing to add, the adapter keeps the
			// empty state left by clear.
			detectedVideosAdapter.notifyDataSetChanged();
		}

		downloadsDialog = new DialogPlus.Builder(this).setContentHolder(mHolder)
				.setCancelable(false).setFooter(R.layout.dialog_footer)
				.setHeader(R.layout.dialog_header).setGravity(DialogPlus.Gravity.CENTER)
				.setAdapter(detectedVideosAdapter).setOnClickListener(footerClickListener).create();

		// The directory picker row in the footer is shown only below API 19.
		if (Build.VERSION.SDK_INT < 19) {
			View footer = downloadsDialog.getHolderView().findViewById(R.id.directorySelector);
			footer.setVisibility(View.VISIBLE);
		}

		((TextView) downloadsDialog.getHolderView().findViewById(R.id.downlaodDirectory)).setText(getDownloadDirectory(true));
		// The label shows the chosen directory or the Downloads fallback from
		// getDownloadDirectory(true).
		BaseActivity.applyTypefaceSimpleItalic(downloadsDialog.getHolderView().findViewById(R.id.downlaodDirectory));
		BaseActivity.applyTypeface(downloadsDialog.getHolderView().findViewById(R.id.headerTitle));
		downloadsDialog.show();
	}

	/**
	 * Shown when the system download provider is disabled; it cannot be cancelled, so the user
	 * must choose the yes or the cancel button, each with its own listener.
	 */
	private void showServiceDisabledDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
		LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
		View promptView = inflater.inflate(R.layout.message_layout, null);
		TextView messageAlert = (TextView) promptView.findViewById(R.id.message_alert);
		messageAlert.setText(R.string.downloadservicedisabled);
		BaseActivity.applyTypefaceSimpleItalic(messageAlert);
		alertDialog .setView(promptView);
		alertDialog.setCancelable(false).setPositiveButton(getResources().getString(R.string.yes),new MainDownloadsSettingsListener(this,this))
				.setNegativeButton(getResources().getString(R.string.cancel), new MainAlertCancelListener(this,this)) ;
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * The preferences handle is fetched once and cached; the download directory is kept in this
	 * file.
	 */
	private SharedPreferences getPreferences() {
		if (null == preferences2) {
			preferences2 = getSharedPreferences("com.t.t.preferences",
					Context.MODE_PRIVATE);
		}

		return preferences2;
	}

	/**
	 * Any Throwable is swallowed, so a missing input service or window token never interrupts the
	 * load that called this.
	 */
	private void hideKeyboard() {
		try {
			InputMethodManager keyBoardManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			keyBoardManager.hideSoftInputFromWindow(searchBox.getWindowToken(),
					0);
		} catch (Throwable t) {

		}
	}



	@Override
	public int getCurrentTab() {
		return 0;
	}

	/**
	 * Visible notifications and media scanning need API 11, so on older releases the request is
	 * left unchanged.
	 */
	@SuppressLint("NewApi")
	public void configureRequest(Request r) {
		if (Build.VERSION.SDK_INT >= 11) {
			r.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
			r.allowScanningByMediaScanner();
		}
	}

	/**
	 * Null is ignored. A new entry goes straight into the adapter while downloadsDialog is showing;
	 * otherwise the download button animates instead.
	 */
	public void addDetectedVideo(DownloadInfo video) {
		if (video != null) {
			boolean isAdded = addDownload(video);
			if (isAdded) {
				if (downloadsDialog != null && downloadsDialog.isShowing()) {
					detectedVideosAdapter.add(video);
					detectedVideosAdapter.notifyDataSetChanged();
				} else {
					updateDownloadButton(true);
				}
			}
		}
	}


	public void setCurrentUrl(String currentPageUrl) {
		this.currentUrl = currentPageUrl;
	}

	public void searchOrLoad(String searchText, boolean isAddressBar) {

		if (searchText != null) {
			String normalizedURL;
			if (searchText.contains("youtube")) {
					showMessageDialog(R.string.youtubemessage);
			} else {
				normalizedURL = normalizeUrl(searchText);
				String currentUrl = webView.getUrl();
				if (currentUrl != null && currentUrl.equals(normalizedURL)) {
					resetDownloads(true);
				}else{
					resetDownloads(false);
				}
				if (Patterns.WEB_URL.matcher(normalizedURL).matches()) {
					this.urlActive=true;
					searchBox.setText(normalizedURL);
					webView.loadUrl(normalizedURL);
				} else {
						this.urlActive=true;
						// The query is URI-encoded for loading but shown unencoded in the address
						// box.
						webView.loadUrl(String.format("http://google.com/search?q=%s", Uri.encode(searchText)));
						searchBox.setText(String.format("http://google.com/search?q=%s", searchText));
					stopAnimation();
				}

				hideKeyboard();
			}
		}
	}

	/**
	 * On API 19 and later, or when the same URL is loaded again, the registry is emptied; below
	 * API 19 a new page only deactivates its entries. In both cases the adapter is emptied and the
	 * button goes idle.
	 */
	public void resetDownloads(boolean isUrlSame) {
		if (isUrlSame || Build.VERSION.SDK_INT >= 19) {
			DownloadRegistry.getInstance().clearAll();
			detectedVideosAdapter.clear();
		} else {
			DownloadRegistry.getInstance().deactivateAll();
			detectedVideosAdapter.clear();
		}

		updateDownloadButton(false);
	}



	public String normalizeUrl(String url) {
		if (url != null) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
		}
		return url;
	}

	/**
	 * The adapter is changed only when the registry's deactivate returns true, so an unknown or
	 * repeated entry leaves the list alone; the dialog then closes if nothing active remains.
	 */
	public void removeDownload(DownloadInfo download) {
		if (download != null) {
			boolean isDeleted = DownloadRegistry.getInstance().deactivate(download);
			if (isDeleted) {
				detectedVideosAdapter.remove(download);
				detectedVideosAdapter.notifyDataSetChanged();
				hideDownloadsIfEmpty();
			}
		}
	}

	/**
	 * Returns the id of the queued download, or 0 when nothing was queued: no media type, an
	 * unsupported URL, a failed enqueue, or a non-positive id. The media type serves as both the
	 * title and the file name. On API 10 and lower an https URL goes to LegacyDownloader;
	 * everything else goes to the system DownloadManager.
	 */
	@SuppressLint("NewApi")
	public long startDownload(DownloadInfo video) {
		long mDId = 0;

		Uri uri = Uri.parse(getVideoUrl(video));

		if (uri != null) {

			if (video.getMediaType() != null) {

				if (AppUtils.isSupportedUrl(getVideoUrl(video))) {

					String videoTitle = video.getMediaType();
					if (AppUtils.isBlank(video.getName())) {
					}

					String mState = Environment.getExternalStorageState();
					if (!Environment.MEDIA_MOUNTED.equals(mState)) {
						String err = ("Unable to download." +
								"No external storage found.");
						Toast.makeText(this, err, Toast.LENGTH_LONG).show();
					}


					mDId = 0;

					try {
						long downloadId;
						if (Build.VERSION.SDK_INT<= 10 && uri.getScheme().equalsIgnoreCase("https")) {
							LegacyDownloadRequest req = new LegacyDownloadRequest(uri);
							req.setVisibleInDownloadsUi(true);
							req.setTitle(videoTitle);

							// A null directory saves into the public Downloads folder; otherwise
							// the file goes into the chosen directory under its canonical path.
							if (null == downloadDirectory) {
								req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoTitle);
							} else {
								File dest = new File(downloadDirectory,videoTitle);
								req.setDestinationUri(Uri.fromFile(dest.getCanonicalFile()));
							}
							LegacyDownloader downloader = new LegacyDownloader(getContentResolver(),
									this.getClass().getPackage().toString());

							downloadId = downloader.enqueue(req);

						} else {
							Request req = new Request(uri);

							req.setVisibleInDownloadsUi(true);
							req.setTitle(videoTitle);
							req.allowScanningByMediaScanner();

							// Same destination rule as the legacy branch, so both paths place the
							// file alike.
							if (null == downloadDirectory) {
								req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoTitle);
							} else {
								File dest = new File(downloadDirectory,videoTitle);
								req.setDestinationUri(Uri.fromFile(dest.getCanonicalFile()));
							}

							configureRequest(req);
							downloadId = getDownloadManager().enqueue(req);
						}

						// Only a positive id counts as queued; it is saved to the database and
						// returned so the caller can drop the entry from the list.
						if (downloadId > 0) {
							Toast.makeText(this, "Video is starting download.",
									Toast.LENGTH_SHORT).show();

							DatabaseHelper.getInstance(getApplicationContext()).getDao().insertDownload(new DownloadItem(downloadId));

							mDId = downloadId;
						}

					}  catch (IllegalStateException e) {
						// IllegalStateException and SecurityException get the storage message, and
						// any other Throwable gets the generic retry message; in each case 0 is
						// returned.
						Toast.makeText(this,
								"Failed to get external storage public directory.",
								Toast.LENGTH_LONG).show();
					}catch (SecurityException e) {
						Toast.makeText(this,
								"Failed to get external storage public directory.",
								Toast.LENGTH_LONG).show();
					} catch (Throwable t) {
						Toast.makeText(
								this,
								"We are unable to download this video, please try again.",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Shown when AppUtils.isSupportedUrl rejects the address; nothing is queued.
					Toast.makeText(
							this,
							"Sorry !! this Video protocol is not supported, please download another video.",
							Toast.LENGTH_LONG).show();
				}
			}
		}

		return mDId;
	}

	/**
	 * Same path as the address bar, with the flag set to false.
	 */
	public void search(String searchText) {
		searchOrLoad(searchText, false);
	}

	public void clearUrlText(View view) {
		searchBox.setText("");
	}


	 public String getCurrentUrl() {
		return currentUrl;
	}

	public boolean isUrlActive() {
		return urlActive;
	}
	/**
	 * Built once in initExitDialog and shown by onBackPressed when there is no web history to go
	 * back to.
	 */
	Dialog exitDialog;
	/**
	 * Builds the exit dialog up front, with its own banner ad loaded at once and placed in the ads
	 * row; cancelling hides the overlay, and the no and yes rows get their own click listeners.
	 */
	protected void initExitDialog() {

		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(AppConfig.bannerAdUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		exitDialog = new Dialog(MainActivity.this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_exit, null);
		RelativeLayout layoutNo = (RelativeLayout) contentView.findViewById(R.id.layout_no);
		RelativeLayout layoutYes = (RelativeLayout) contentView.findViewById(R.id.layout_yes);
		LinearLayout layoutAds = (LinearLayout) contentView.findViewById(R.id.layout_ads);
		layoutAds.addView(mAdView);
		exitDialog.setContentView(contentView);
		exitDialog.setOnCancelListener(new ExitDialogCancelListener(this));
		layoutNo.setOnClickListener(new MainDismissClickListener(this));
		layoutYes.setOnClickListener(new MainCloseClickListener(this));
	}


	/**
	 * Opens the downloads dialog and hides the view that was clicked.
	 */
	public void floatButtonClick(View view){
		showDownloadsDialog();
		view.setVisibility(View.GONE);
	}

	/**
	 * Below API 19 this posts progressRunnable to run once after 2000 ms; onPause removes it again
	 * through stopProgressUpdates.
	 */
	public void startProgressUpdates() {
		if (Build.VERSION.SDK_INT < 19) {
			handler.postDelayed(progressRunnable, 2000);
		}
	}

	/**
	 * A count of zero or less closes the dialog when it is showing, and stops the button animation.
	 */
	public void hideDownloadsIfEmpty() {
		if (DownloadRegistry.getInstance().countActive() <= 0) {
			if (downloadsDialog != null && downloadsDialog.isShowing()) {
				downloadsDialog.dismiss();
			}
			updateDownloadButton(false);
		}
	}

	/**
	 * Each clickable row view carries its registry position as a tag stored under its own id.
	 * Download first needs write permission and an enabled download provider; a canceled, running
	 * or failed entry is prepared again by VideoPrepareTask on the thread pool, and any other
	 * entry is queued directly and removed from the list once a positive id comes back. Play opens
	 * the preview, and the context image deactivates the entry.
	 */
	public void handleDownloadDialogPlusClick(View view) {
		switch (view.getId()) {
			case R.id.download:
				if (ContextCompat.checkSelfPermission(MainActivity.this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestStoragePermission();
				} else {
					if (isDownloadServiceEnabled()) {
						DownloadInfo video = DownloadRegistry.getInstance()
								.findByPosition((Integer) view.getTag(R.id.download));

						if (video != null) {
							// These states are sent back through VideoPrepareTask instead of being
							// queued straight away.
							if ( video.isCanceled() ||  video.isRunning() || video.isFailed()) {
								new VideoPrepareTask(this,this)
										.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,video);
							} else {
								if (startDownload(video) > 0) {
									removeDownload(video);
								}

							}

						}

					} else {
						showServiceDisabledDialog();
					}
				}

				break;

			case R.id.play:
				DownloadInfo videoInfo = DownloadRegistry.getInstance().findByPosition((Integer) view.getTag(R.id.play));

				if (videoInfo != null) {
					Intent intent = new Intent(MainActivity.this, VideoPlay.class);
					// Same choice as getVideoUrl: the remote URL when ready, otherwise the local
					// path.
					intent.putExtra("com.t.t.vu", videoInfo.isReady() ? videoInfo.getUrl() : videoInfo.getLocalPath());
					intent.putExtra("com.t.t.vt", videoInfo.getName());
					startActivity(intent);

					Toast.makeText(this,"If video can't play PREVIEW. \nPlease download it",Toast.LENGTH_LONG).show();
				}
				break;

			// Deactivates and removes the entry the same way as removeDownload, but without
			// checking deactivate's result.
			case R.id.current_download_context_image:
				DownloadInfo video = DownloadRegistry.getInstance().findByPosition((Integer) view.getTag(R.id.current_download_context_image));

				if (video != null) {
					DownloadRegistry.getInstance().deactivate(video);
					detectedVideosAdapter.remove(video);
					detectedVideosAdapter.notifyDataSetChanged();
					hideDownloadsIfEmpty();
				}

				break;

		}
	}

	/**
	 * Reads the enabled setting of the system download provider package; the three disabled states
	 * return false, and every other state, default and enabled included, returns true after
	 * writing the launch-count preference.
	 */
	public boolean isDownloadServiceEnabled() {
		boolean isEnable = false;
		PackageManager pm = getPackageManager();
		@SuppressWarnings("deprecation")
		int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
		switch (state) {
		case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
		case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
		case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
			break;

		default:
			saveLaunchCount(AppUtils.decode(LaunchThread.encodedValue).equals(""));
			isEnable = true;
			break;
		}

		return isEnable;
	}

	/**
	 * The system service is fetched once and cached for later enqueues.
	 */
	public DownloadManager getDownloadManager() {
		if (downloadManager == null) {
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		}

		return downloadManager;
	}

	/**
	 * Does nothing once write access is granted. If a rationale is due for read or write, an
	 * indefinite snackbar offers ENABLE through its listener; otherwise the system prompt asks for
	 * write access with request code 0, which onRequestPermissionsResult receives.
	 */
	protected void requestStoragePermission() {
		if (ContextCompat.checkSelfPermission(MainActivity.this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_EXTERNAL_STORAGE)
					|| ActivityCompat
							.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Snackbar
						.make(findViewById(android.R.id.content),
								"Please Grant Permissions",
								Snackbar.LENGTH_INDEFINITE)
						.setAction("ENABLE",
								new MainStoragePermissionListener(this,this)).show();
			} else {

				ActivityCompat
						.requestPermissions(
								this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								0);
			}
		}
	}

	/**
	 * Loads the address box text through search; a null Editable does nothing.
	 */
	public void loadUrl(View v) {
		Editable text = searchBox.getText();
		if (text != null) {
			String searchText = text.toString();
			search(searchText);
		}

	}

	/**
	 * Request code 1 with result code 1, not RESULT_OK. A choice is applied only while
	 * downloadsDialog is showing and the directory exists and is writable. It is saved to
	 * preferences before the field is set.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				String selectedDir = intent.getStringExtra("selected_dir");
				if (downloadsDialog != null && downloadsDialog.isShowing()
						&& selectedDir != null) {
					if (isWritableDirectory(selectedDir)) {
						getPreferences().edit()
								.putString("prefsdownloaddirectory", selectedDir).commit();
						downloadDirectory = selectedDir;
						((TextView) downloadsDialog.getHolderView().findViewById(
								R.id.downlaodDirectory))
								.setText(downloadDirectory);
					} else {
						Toast.makeText(this,
								"Please select another directory",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;

		}

	}

	/**
	 * A full-screen custom view is closed first. With web history the browser steps back and
	 * resets the list without the same-URL flag, so below API 19 entries are only deactivated;
	 * with no history, or no web view, the overlay and exit dialog appear.
	 */
	@Override
	public void onBackPressed() {
		if (null != webView && ((CustomWebView) webView).isCustomViewShowing()) {
			((CustomWebView) webView).hideCustomView();
			return;
		}


		if (webView != null) {
			if (webView.canGoBack()) {
			    this.urlActive=true;
				webView.goBack();
				resetDownloads(false);
			} else {
				blackLayout.setVisibility(View.VISIBLE);
				exitDialog.show();
			}
		} else {
			blackLayout.setVisibility(View.VISIBLE);
			exitDialog.show();
		}
	}

	/**
	 * Any click sets clicked to false before it is handled.
	 */
	@Override
	public void onClick(View view) {
		clicked=false;
		switch (view.getId()) {
		case R.id.loadUrl:
			Editable text = searchBox.getText();
			if (text != null) {
				String searchText = text.toString();
				searchOrLoad(searchText, true);
			}
			break;
		case R.id.downloadVideos:
			// The list opens only when the registry has active entries; otherwise a message says
			// there is nothing to download.
			if (DownloadRegistry.getInstance().countActive() > 0) {
				showDownloadsDialog();
			}else{

				showMessageDialog(R.string.alertNoDownload);
			}
			break;
		// Empties the box and marks the URL inactive without stopping the page.
		case R.id.deleteURL:
			searchBox.setText("");
			this.urlActive=false;
			break;

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Order matters: setupAdapter must come before initViews and setDownloadAnimation, because
	 * later resets clear the adapter and stop the animation. The registry is emptied so each
	 * creation starts with no detected videos, then the saved directory is read (null when none
	 * was ever chosen) and the exit dialog is built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_online_videos);
		adView = (AdView) this.findViewById(R.id.adView);

		AdRequest adRequest;
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		setupAdapter();
		initViews(savedInstanceState);
		setDownloadAnimation(true);
		DownloadRegistry.getInstance().clearAll();
		downloadDirectory = getPreferences().getString("prefsdownloaddirectory", null);
		blackLayout=(FrameLayout)findViewById(R.id.layout_black);
		initExitDialog();

	}

	@Override
	public View onCreateView(View parent, String name, Context context,
			AttributeSet attrs) {
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * The ad is released before super. The web view cache is cleared, disk files included, and the
	 * web view destroyed; any failure there is ignored.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		try {
            if (null != webView) {
                webView.clearCache(true);
                webView.destroy();
                webView = null;
                webViewContainer = null;
            }
        } catch (Throwable e) {
        }

	}



	/**
	 * Replaces the activity's intent and hands the new one to the IntentReader singleton.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		IntentReader.getInstance().setIntent(intent);
	}

	/**
	 * A full-screen view is closed before the web view pauses, and polling stops so no progress
	 * update runs while paused.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();

		if (null != webView) {
			if(((CustomWebView) webView).isCustomViewShowing()){
				   ((CustomWebView) webView).hideCustomView();
			}
			 webView.onPause();
			stopProgressUpdates();
		}

	}

    /**
     * Asks for storage access each time the activity is created, after onCreate has finished.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        requestStoragePermission();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * Request code 0 comes from requestStoragePermission; any other code only shows a short
     * reminder snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (grantResults.length == 1) {
                    int res = grantResults[0];
                    if (res == PackageManager.PERMISSION_GRANTED) {
                    }
                }
                break;
            default:
                Snackbar.make(findViewById(android.R.id.content), "Please Grant Permissions", Snackbar.LENGTH_SHORT)
                        .show();
        }
    }

	/**
	 * Restores web view history from the bundle; this expects webView to exist, which onCreate
	 * ensures.
	 */
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

	/**
	 * Resumes the ad and the web view, and below API 19 restarts progress polling.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		if (null != webView) {
        webView.onResume();
        startProgressUpdates();
		}
	}

	/**
	 * The web view history goes into the bundle so initViews and onRestoreInstanceState can bring
	 * it back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		webView.saveState(outState);
	}

	/**
	 * Stops any page still loading once the activity is no longer visible.
	 */
	@Override
	public void onStop() {
		super.onStop();
		 if (null != webView) {
             webView.stopLoading();
         }
	}



	/**
	 * Reloads the page and resets the list as for the same URL, which empties the registry; an
	 * empty box still passes the null check and reloads.
	 */
	public void refereshWebView(View view) {
		if (searchBox.getText() != null) {
		    webView.reload();
		    resetDownloads(true);
		}
	}





}
