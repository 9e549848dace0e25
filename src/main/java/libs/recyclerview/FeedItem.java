package libs.recyclerview;

import java.io.Serializable;

/**
 * One row of a GenericListAdapter: the type name that picks its holder (see
 * RecyclerViewContract.getViewType) and the data bound to that holder.
 */
public class FeedItem<T> implements Serializable {

    public enum ExpandState {
        EXPANDED, COLLAPSED
    }

    private final String type;
    private final T bindingData;

    public FeedItem(String type, T bindingData) {
        this.type = type;
        this.bindingData = bindingData;
    }

    public String getType() {
        return type;
    }

    public T getBindingData() {
        return bindingData;
    }

    /**
     * OrderedItemList groups and orders rows by their type, so this is the row's type.
     */
    public String getPriorityType() {
        return type;
    }
}
