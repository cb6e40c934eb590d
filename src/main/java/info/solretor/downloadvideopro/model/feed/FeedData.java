/*
 * Middle layer of a parsed feed; holds the media object, set once.
 */
package info.solretor.downloadvideopro.model.feed;

public class FeedData {
    private final FeedMedia media;

    public FeedData(FeedMedia media) {
        this.media = media;
    }

    public FeedMedia getMedia() {
        return media;
    }
}
