package info.solretor.downloadvideopro.model.feed;

/**
 * One media file of a feed; a lower order is preferred.
 */
public class FeedItem {
    private final int order;
    private final String url;

    public FeedItem(int order, String url) {
        this.order = order;
        this.url = url;
    }

    public int getOrder() {
        return order;
    }

    public String getUrl() {
        return url;
    }
}
