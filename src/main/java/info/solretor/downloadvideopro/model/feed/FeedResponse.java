/*
 * Root of a parsed feed; getData().getMedia().getItems() reaches the items MediaFactory built.
 */
package info.solretor.downloadvideopro.model.feed;

/**
 * A JSON media feed: {"data":{"media":{"items":[{"order":1,"url":"..."}]}}}.
 */
public class FeedResponse {
    private final FeedData data;

    public FeedResponse(FeedData data) {
        this.data = data;
    }

    public FeedData getData() {
        return data;
    }
}
