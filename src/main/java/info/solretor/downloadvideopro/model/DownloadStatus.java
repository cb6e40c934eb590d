/*
 * Maps the Android DownloadManager status codes to named statuses with display labels, plus a
 * removed status outside that set. VideoDownloadDao stores getCode values and rebuilds statuses
 * with fromCode.
 */
package info.solretor.downloadvideopro.model;

import android.app.DownloadManager;

public enum DownloadStatus {

	/**
	 * STATUS_REMOVED uses 1<<5, which is 32, a bit above the DownloadManager status flags so it
	 * cannot clash with them.
	 */
	STATUS_PAUSED(DownloadManager.STATUS_PAUSED, "Paused"), STATUS_FAILED(DownloadManager.STATUS_FAILED, "Failed"), STATUS_PENDING(DownloadManager.STATUS_PENDING, "Waiting"), STATUS_RUNNING(
			DownloadManager.STATUS_RUNNING, "In-Progress"), STATUS_SUCCESS(DownloadManager.STATUS_SUCCESSFUL, "Completed"),STATUS_REMOVED(1<<5, "Removed");

	private final int code;
	private final String label;

 private DownloadStatus(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public static DownloadStatus fromCode(int code) {
		switch (code) {
		case DownloadManager.STATUS_PAUSED:
			return STATUS_PAUSED;
		case DownloadManager.STATUS_FAILED:
			return STATUS_FAILED;
		case DownloadManager.STATUS_PENDING:
			return STATUS_PENDING;
		case DownloadManager.STATUS_RUNNING:
			return STATUS_RUNNING;
		case DownloadManager.STATUS_SUCCESSFUL:
			return STATUS_SUCCESS;
		case 1<<5:
			return STATUS_REMOVED;
		}

		// Any unmatched code, such as 0, returns null rather than throwing.
		return null;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
}
