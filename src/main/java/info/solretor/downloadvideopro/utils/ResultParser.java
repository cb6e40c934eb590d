package info.solretor.downloadvideopro.utils;

import info.solretor.downloadvideopro.AppConfig;
import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.VideoFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds video file URLs in page text.
 */
public class ResultParser {
    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>\\\\]+");

    /**
     * The video info URL for a video id.
     */
    public static String parseResult(String id) {
        return String.format(AppConfig.videoInfoUrl, id);
    }

    /**
     * Every http(s) URL in the text that names a video file, in order; escaped slashes are read
     * as slashes.
     */
    public static List<DownloadInfo> parse(String text) {
        List<DownloadInfo> found = new ArrayList<DownloadInfo>();
        Matcher matcher = URL.matcher(text.replace("\\/", "/"));
        while (matcher.find()) {
            if (VideoFormat.isVideoFile(matcher.group())) {
                DownloadInfo info = new DownloadInfo();
                info.setUrl(matcher.group());
                found.add(info);
            }
        }
        return found;
    }
}
