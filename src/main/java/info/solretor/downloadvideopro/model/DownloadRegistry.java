package info.solretor.downloadvideopro.model;

import info.solretor.downloadvideopro.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Single registry keyed by URL. activeItems holds queued downloads and inactiveItems deactivated
 * ones. A URL in either cannot be added again.
 */
public class DownloadRegistry {

	private int sequence;
	private Map inactiveItems;
	private Map activeItems;

	private static DownloadRegistry instance = null;

	public static DownloadRegistry getInstance() {
		return instance;
	}

	static {
		instance = new DownloadRegistry();
	}

	private DownloadRegistry() {
		super();
		this.sequence = 0;
		this.activeItems = new HashMap();
		this.inactiveItems = new HashMap();
	}

	/**
	 * Active entries always count. With inclRunning true, a URL in inactiveItems counts as well.
	 */
	private boolean hasItem(String url, boolean inclRunning) {
		if (url != null) {
			if (this.activeItems.containsKey(url))
				return true;
			if (inclRunning && this.inactiveItems.containsKey(url))
				return true;
		}
		return false;
	}

	/**
	 * The id holds the unique add sequence number, so this finds the active item added at that
	 * position. Returns null when none.
	 */
	public synchronized DownloadInfo findByPosition(Integer position) {
		DownloadInfo downloadInfo = null;
		Collection list = activeItems.values();
		if (!AppUtils.isEmptyCollection(list)) {
			final Iterator iter = list.iterator();
			while (iter.hasNext()) {
				DownloadInfo candidate = (DownloadInfo) iter.next();
				if (candidate.getId().equals(position)) {
					downloadInfo = candidate;
					break;
				}
			}
		}
		return downloadInfo;
	}

	/**
	 * Moves the entry under this URL from active to inactive. Returns false when the argument is
	 * null or the URL is not active.
	 */
	public synchronized boolean deactivate(DownloadInfo downloadInfo) {
		if (downloadInfo != null && activeItems.containsKey(downloadInfo.getUrl())) {
			DownloadInfo di = (DownloadInfo) this.activeItems.remove(downloadInfo.getUrl());
			this.inactiveItems.put(di.getUrl(), di);
			return true;
		}
		return false;
	}

	public boolean contains(String url) {
		return hasItem(url, true);
	}

	/**
	 * Rejects null and any URL already known. Name falls back from the given name, to the file
	 * name from the URL, to the URL itself. Media type defaults to that name. The first item added
	 * gets id 1. A successful add empties inactiveItems, so deactivated URLs become addable
	 * again.
	 */
	public boolean add(String name, DownloadInfo downloadInfo) {
		synchronized (this) {
			if (downloadInfo == null || hasItem(downloadInfo.getUrl(), true)) {
				return false;
			}
			if (AppUtils.isEmpty(downloadInfo.getName())) {
				String n = name;
				if (n == null || n.length() <= 0) {
					n = AppUtils.getFileNameFromUrl(downloadInfo.getUrl());
					if (AppUtils.isEmpty(n))
						n = downloadInfo.getUrl();
				}
				downloadInfo.setName(n);
			}
			if (downloadInfo.getMediaType() == null)
				downloadInfo.setMediaType(downloadInfo.getName());
			downloadInfo.setId(++this.sequence);
			this.activeItems.put(downloadInfo.getUrl(), downloadInfo);
			this.clearInactive();
			return true;
		}
	}

	public synchronized void clearAll() {
		this.activeItems.clear();
		this.inactiveItems.clear();
	}

	/**
	 * Moves every active entry to inactive, keyed by the same URLs.
	 */
	public synchronized void deactivateAll() {
		if (!this.activeItems.isEmpty()) {
			this.inactiveItems.putAll(this.activeItems);
			this.activeItems.clear();
		}
	}

	public int countActive() {
		return this.activeItems.size();
	}

	public void clearInactive() {
		this.inactiveItems.clear();
	}

	public int size() {
		return this.activeItems.size();
	}

	/**
	 * Returns null, not an empty list, when nothing is active. Otherwise sorted by id, which
	 * is add order.
	 */
	public synchronized List<DownloadInfo> getActiveSorted() {
		List activeSorted = null;
		final Collection values = this.activeItems.values();
		if (values != null && !values.isEmpty()) {
			activeSorted = new ArrayList(values);
			Collections.sort(activeSorted);
		}
		return activeSorted;
	}

}
