/*
 * Removes downloads from the Android DownloadManager, fetching that service from the context on
 * first use and keeping it.
 */
package info.solretor.downloadvideopro.database;

import android.app.DownloadManager;
import android.content.Context;

public class SystemDownloader {

	private Context context = null;
	private DownloadManager downloadManager=null;

	private DownloadManager getDownloadManager(){
		if(downloadManager==null)
			downloadManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		return downloadManager;
			}

	public SystemDownloader(Context context) {
		this.context = context;
	}


	/**
	 * Returns the count DownloadManager reports as removed.
	 */
	public int removeDownloads(long... ids){
		return getDownloadManager().remove(ids);
	}
}
