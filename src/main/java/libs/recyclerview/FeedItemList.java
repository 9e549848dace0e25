package libs.recyclerview;

import java.util.ArrayList;

import libs.utils.Preconditions;

/**
 * The rows of a GenericListAdapter, in display order.
 */
public class FeedItemList extends ArrayList<FeedItem> {

    /**
     * Appends the item and returns its index. A null item is not added and gives -1.
     */
    public int addItem(FeedItem item) {
        if (Preconditions.checkNotNull(item) == null) {
            return -1;
        }
        add(item);
        return size() - 1;
    }
}
