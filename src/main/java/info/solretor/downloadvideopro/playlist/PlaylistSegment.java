package info.solretor.downloadvideopro.playlist;

/**
 * One media segment of an M3U8 playlist; its URL is absolute.
 */
public class PlaylistSegment {
    private final String url;

    public PlaylistSegment(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
