package info.solretor.downloadvideopro.playlist;

import java.util.List;

/**
 * The segments of an M3U8 playlist in playing order.
 */
public class Playlist {
    private final List<PlaylistSegment> segments;

    public Playlist(List<PlaylistSegment> segments) {
        this.segments = segments;
    }

    public List<PlaylistSegment> getSegments() {
        return segments;
    }
}
