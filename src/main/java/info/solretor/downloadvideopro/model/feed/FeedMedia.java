/*
 * Holds a parsed feed's items in parsed order; the given list is kept as is.
 */
package info.solretor.downloadvideopro.model.feed;

import java.util.List;

public class FeedMedia {
    private final List<FeedItem> items;

    public FeedMedia(List<FeedItem> items) {
        this.items = items;
    }

    public List<FeedItem> getItems() {
        return items;
    }
}
