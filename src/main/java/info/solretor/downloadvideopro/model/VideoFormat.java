/*
 * Lists the video file extensions the app recognises and answers whether a URL or an extension
 * string names one of them.
 */
package info.solretor.downloadvideopro.model;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import info.solretor.downloadvideopro.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum VideoFormat {
	Threegp("3gp"), avi("avi"), asf("asf"), divx("divx"), f4v("f4v"), flv("flv"), m2v("m2v"), m4v("m4v"), m3u8("m3u8"), mkv("mkv"), mp4("mp4"), mpeg("mpeg"), mpg("mpg"), mov("mov"), ogg("ogg"), rmvb("rmvb"), rm("rm"), vob(
			"vob"), webm("webm"), wmv("wmv"), wtv("wtv"), apt("apt");

	private static List extensionCache = null;
	private final String extension;

	private VideoFormat(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	public static boolean isVideoFile(String url) {
		initExtensionCache();
		if (url != null) {
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			if (!AppUtils.isEmpty(extension)) {
				extension = extension.toLowerCase(Locale.US);
				VideoFormat[] videoFormats = VideoFormat.values();
				for (VideoFormat format : videoFormats) {
					if (extension.equalsIgnoreCase(format.getExtension())) {
						return true;
					}
				}
				if (extensionCache.contains(extension)) {
					return true;
				}
				return false;
			}
			Uri uri = Uri.parse(url);
			if (uri == null || uri.getHost() == null)
				return false;
			String segment = uri.getLastPathSegment();
			if (segment != null) {
				VideoFormat[] videoFormats = VideoFormat.values();
				for (VideoFormat format : videoFormats) {
					if (segment.endsWith(format.getExtension())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns the first format, in declaration order, whose extension occurs anywhere in the
	 * string, so "rmvb" gives rmvb because it is declared before rm; empty input or no match gives
	 * null.
	 */
	public static VideoFormat fromString(String extension) {
		if (!AppUtils.isEmpty(extension)) {
			VideoFormat[] videoFormats = VideoFormat.values();
			for (VideoFormat format : videoFormats) {
				if (extension.contains(format.getExtension()))
					return format;
			}
		}
		return null;
	}

	private static void initExtensionCache() {
		if (extensionCache == null) {
			extensionCache = new ArrayList();
			for (VideoFormat entry : VideoFormat.values()) {
				extensionCache.add(entry.getExtension());
			}
		}
	}

}
