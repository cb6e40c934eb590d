/*
 * Row-level view of one tracked download: its id, timestamp, status and local URI, as read from or
 * written to videoDownloadInfo by VideoDownloadDao. Two items are equal when their download ids
 * match, whatever their other fields hold.
 */
package info.solretor.downloadvideopro.database;

import info.solretor.downloadvideopro.model.DownloadStatus;

public class DownloadItem {

	private long downloadId;
	private String timestamp;
	private DownloadStatus status;
	private String localUri;

	public DownloadItem(long downloadId, String timestamp, DownloadStatus status) {
		super();
		this.downloadId = downloadId;
		this.timestamp = timestamp;
		this.status = status;
	}
	public DownloadItem(long downloadId, String timestamp, DownloadStatus status,String localUri) {
		this(downloadId,timestamp,status);
		this.localUri=localUri;
	}
	/**
	 * Leaves status null, and updateDownload reads getStatus().getCode(), so set a status before
	 * updating with this item.
	 */
	public DownloadItem(long downloadId) {
		super();
		this.downloadId = downloadId;
	}

	/**
	 * @return the downloadId
	 */
	public long getDownloadId() {
		return downloadId;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(DownloadStatus status) {
		this.status = status;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public String getLocalUri() {
		return localUri;
	}
	@Override
	public boolean equals(Object o) {
		return( o instanceof DownloadItem ) && (this.downloadId == ((DownloadItem) o).getDownloadId());
	}

	@Override
	public int hashCode() {
		return Long.valueOf(downloadId).hashCode();
	}
}
