package info.solretor.downloadvideopro.utils;

import info.solretor.downloadvideopro.model.DownloadInfo;
import info.solretor.downloadvideopro.model.VideoFormat;
import info.solretor.downloadvideopro.model.feed.FeedData;
import info.solretor.downloadvideopro.model.feed.FeedItem;
import info.solretor.downloadvideopro.model.feed.FeedMedia;
import info.solretor.downloadvideopro.model.feed.FeedResponse;
import info.solretor.downloadvideopro.playlist.Playlist;
import info.solretor.downloadvideopro.playlist.PlaylistSegment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches pages, media feeds and playlists over HTTP and turns them into download entries.
 */
public class MediaFactory {

    /**
     * The path segment after "video/", cut at the first '_'; null when there is none.
     */
    public static String extractVideoId(String url) {
        int start = url == null ? -1 : url.indexOf("video/");
        if (start < 0) {
            return null;
        }
        String id = url.substring(start + "video/".length()).split("[/?#_]", 2)[0];
        return id.length() == 0 ? null : id;
    }

    public static boolean isVideoUrl(String url) {
        return extractVideoId(url) != null;
    }

    public static String fetchContent(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Null on any failure.
     */
    public static FeedResponse fetchFeed(String url) {
        try {
            return parseFeed(fetchContent(url));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each non-blank line that is not a tag is a segment, resolved against the playlist's URL.
     * Null on any failure.
     */
    public static Playlist loadPlaylist(String url) {
        try {
            URL playlistUrl = new URL(url);
            List<PlaylistSegment> segments = new ArrayList<PlaylistSegment>();
            for (String line : fetchContent(url).split("\r?\n")) {
                if (!AppUtils.isBlank(line) && !line.trim().startsWith("#")) {
                    segments.add(new PlaylistSegment(new URL(playlistUrl, line.trim()).toString()));
                }
            }
            return new Playlist(segments);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One request. A video answer, or a JSON feed with items, gives an entry whose local path is
     * the URL; a video entry's title is the content length, a feed entry has no title and is
     * marked running. Null on failure or for any other answer.
     */
    public static DownloadInfo fetchVideoInfo(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() >= 400) {
                    return null;
                }
                String contentType = connection.getContentType();
                boolean feed = AppUtils.isMediaUrl(url) || (contentType != null && contentType.contains("json"));
                if (feed) {
                    FeedMedia media = parseFeed(read(connection.getInputStream())).getData().getMedia();
                    if (media.getItems().isEmpty()) {
                        return null;
                    }
                } else if (VideoFormat.fromString(contentType) == null && !VideoFormat.isVideoFile(url)) {
                    return null;
                }
                DownloadInfo info = new DownloadInfo();
                info.setUrl(url);
                info.setLocalPath(url);
                if (!feed) {
                    info.setTitle(String.valueOf(connection.getContentLength()));
                }
                info.setRunning(feed);
                return info;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static DownloadInfo fromUrl(String url) {
        return fetchVideoInfo(url);
    }

    /**
     * A running entry is resolved again through its feed, so earlier failures are cleared.
     */
    public static void prepareDownload(DownloadInfo info) {
        info.setFailed(false);
        info.setCanceled(false);
    }

    private static FeedResponse parseFeed(String text) throws Exception {
        JSONArray array = new JSONObject(text).getJSONObject("data").getJSONObject("media").getJSONArray("items");
        List<FeedItem> items = new ArrayList<FeedItem>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add(new FeedItem(item.optInt("order"), item.getString("url")));
        }
        return new FeedResponse(new FeedData(new FeedMedia(items)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) >= 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
