/*
 * Describes one download request: its URL, names, local path, media type, note, priority and state
 * flags. Equality and hashing use the URL alone, while ordering uses the id, so two objects with
 * one URL but ids 1 and 2 are equal yet compare as 1 before 2. getTitle and getArtist return an
 * empty string in place of a value AppUtils.isEmpty reports as empty; the other getters return
 * fields as stored.
 */
package info.solretor.downloadvideopro.model;

import info.solretor.downloadvideopro.utils.AppUtils;

/**
 * Ordered by id. DownloadRegistry.add sets the id to a rising sequence number, so sorting gives
 * add order.
 */
public class DownloadInfo implements Comparable {

	private String url;
	private String title;
	private String name;
	private String localPath;
	private String artist;
	private String mediaType;

	/**
	 * Starts at 0 until an id is set, so items never given one all sort together ahead of any
	 * positive id.
	 */
	private Integer id = 0;

	/**
	 * Every state flag starts false; nothing here keeps them consistent with each other, so
	 * callers decide which combinations they set.
	 */
	private boolean selected = false, ready = false, hidden = false, running = false, canceled = false, failed = false;

	private String note = "";

	private Integer priority = Integer.valueOf(0);

	public DownloadInfo() {

	}

	public DownloadInfo(String name, String localPath) {
		this.name = name;
		this.localPath = localPath;
	}

	/**
	 * setId takes an int, so the id is never null here.
	 */
	public int compareId(DownloadInfo downloadInfo) {
		return id.compareTo(downloadInfo.getId());
	}

	public Integer getId() {
		return id;
	}

	public void setId(int id) {
		this.id = Integer.valueOf(id);
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public boolean isFailed() {
		return failed;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isReady() {
		return ready;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		if (AppUtils.isEmpty(title))
			return "";
		return title;
	}

	public String getArtist() {
		if (AppUtils.isEmpty(artist))
			return "";
		return artist;
	}

	public String getName() {
		return name;
	}

	public String getLocalPath() {
		return localPath;
	}

	public Integer getPriority() {
		return priority;
	}

	/**
	 * Casts to DownloadInfo, so comparing with any other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		return this.compareId((DownloadInfo) obj);
	}

	@Override
	public boolean equals(Object o) {
		// Any other type falls back to Object identity, so the result is false, including for
		// null.
		if (!(o instanceof DownloadInfo)) {
			return super.equals(o);
		}
		// Needs a non-null URL on this object; the other object's URL may be null and then gives
		// false.
		return this.getUrl().equals(((DownloadInfo) o).getUrl());
	}

	@Override
	public int hashCode() {
		return this.getUrl().hashCode();
	}

	@Override
	public String toString() {
		// Gives the name and URL on two lines; a null field prints as "null".
		StringBuilder buff = new StringBuilder().append(name).append("\n");
		buff.append(url);
		return buff.toString();
	}

}
