/*
 * Orders feed items by ascending getOrder value, so a list sorted with this comparator runs from
 * the lowest order number to the highest.
 */
package info.solretor.downloadvideopro;

import info.solretor.downloadvideopro.model.feed.FeedItem;

import java.util.Comparator;

class DownloadComparator implements Comparator {
    final VideoPrepareTask owner;
    final VideoPrepareTask other;

    DownloadComparator(VideoPrepareTask videoPrepareTask, VideoPrepareTask videoPrepareTask1) {
        owner = videoPrepareTask;
        other = videoPrepareTask1;
    }

    public int compareOrder(FeedItem feeditem, FeedItem feeditem1) {
        Integer integer = Integer.valueOf(feeditem.getOrder());
        Integer integer1 = Integer.valueOf(feeditem1.getOrder());
        // Integer.compareTo gives -1, 0 or 1; for example orders 3 and 7 give -1, so the item with
        // order 3 sorts first, and equal orders give 0.
        return integer.compareTo(integer1);
    }

    /**
     * The raw Comparator passes Objects, so both arguments are cast to FeedItem and any other type
     * throws ClassCastException.
     */
    @Override
    public int compare(Object obj, Object obj1) {
        FeedItem feeditem = (FeedItem)obj;
        FeedItem feeditem1 = (FeedItem)obj1;
        return compareOrder(feeditem, feeditem1);
    }
}
