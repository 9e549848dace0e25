/*
 * Keeps feed items grouped by priority type, with the groups laid out in the order of a given type
 * list. Beside the inherited item list it keeps typeItemList, one record per group holding the
 * group's type and item count, in the order the groups appear. Adding sums the counts of groups
 * ordered before the new type to find where to insert, grows or creates that group's record, then
 * inserts the items there. remove and clear adjust the records so the counts keep matching the
 * items.
 */
package libs.recyclerview;

import android.text.TextUtils;

import java.util.ArrayList;

import libs.utils.ListUtils;
import libs.utils.Preconditions;

public class OrderedItemList extends FeedItemList {
    /**
     * Priority order of types; a type's position here decides where its group goes, and a type
     * missing from it gets position -1, which places it ahead of every listed type.
     */
    final ArrayList<String> tileOrdering;

    /**
     * Group records in display order, so the sum of the counts before a record is the list
     * position where its group starts; addItems also locks on this list.
     */
    final ArrayList<Internal> typeItemList = new ArrayList<Internal>();

    public OrderedItemList(ArrayList<String> tileOrdering) {
        this.tileOrdering = tileOrdering;
    }

    //Works for single item
    @Override
    public int addItem(FeedItem item) {
        // When checkNotNull gives back null, -1 is returned and nothing is added.
        if (Preconditions.checkNotNull(item) == null) {
            return -1;
        }

        ArrayList<FeedItem> list = new ArrayList<FeedItem>();
        list.add(item);
        return addItems(list);
    }

    //Only works for items of one type
    private int addItems(ArrayList<FeedItem> pList) {
        synchronized (typeItemList) {
            // Empty input, or no ordering to place against, adds nothing and returns -1.
            if (ListUtils.isEmpty(pList)) {
                return -1;
            }
            if (ListUtils.isEmpty(tileOrdering)) {
                return -1;
            }

            // The whole batch is filed under the first item's type.
            String type = pList.get(0).getPriorityType();
            if (TextUtils.isEmpty(type)) {
                return -1;
            }

            int toBeAddedIndex = tileOrdering.indexOf(type);

            int start = 0;

            // For the first group ever, both its record and its items go at the front.
            if (typeItemList.isEmpty()) {
                handleTypeItemList(type, typeItemList.size(), start, pList.size());
                addAll(start, pList);

            } else if (typeItemList.size() == 1) {
                String firstItemTypeInTypeItemList = typeItemList.get(0).getType();
                int indexOfFirstItem = tileOrdering.indexOf(firstItemTypeInTypeItemList);

                // With one group present, a type ordered after it is appended at the end; any
                // other type, including that same type, goes to position 0.
                if (toBeAddedIndex > indexOfFirstItem) {
                    start = size();
  			        handleTypeItemList(type, typeItemList.size(), start, pList.size());
                    addAll(start, pList);
                } else if (toBeAddedIndex <= indexOfFirstItem) {
                    start = 0;
                    handleTypeItemList(type, 0, start, pList.size());
                    addAll(start, pList);
                }

            } else {
                // Example: with ordering [A, B, C] and groups [A:2, C:3], adding one B item passes
                // A so start becomes 2 and index 1, then C stops the loop; record B:1 goes at
                // index 1 and the item at position 2.
                int index = 0;
                for (Internal item : typeItemList) {
                    int itemCount = item.getSize();
                    String itemType = item.getType();
                    int currItemOrderIndex = tileOrdering.indexOf(itemType);

                    // Skip past every group that is ordered before the new type
                    if (toBeAddedIndex > currItemOrderIndex) {
                        start += itemCount;
                        index++;
                        continue;
                    } else if (toBeAddedIndex <= currItemOrderIndex) {
                        break;
                    }

                }

                // Keeps the insertion position within the list when the recorded counts add up to
                // more than its actual size.
                if (start > size()) {
                    start = size();
                }

                handleTypeItemList(type, index, start, pList.size());
                addAll(start, pList);
            }

            return start;
        }
    }

    /**
     * A record whose type matches, ignoring case, just grows by count and index goes unused;
     * otherwise a new record is inserted at index.
     */
    private void handleTypeItemList(String type, int index, int start, int count){
        Internal item = getMetaItem(type);
        if (null != item) {
            item.setSize(item.getSize()+count);
        } else {
            Internal metaItem = new Internal();
            metaItem.setType(type);
            metaItem.setSize(count);
            typeItemList.add(index, metaItem);
        }
    }


    @Override
    public void clear() {
        super.clear();
        typeItemList.clear();
    }

    /**
     * Matches type ignoring case, skips records with an empty type, and stores in the match the
     * sum of the earlier counts, the list position where its group starts.
     */
    private Internal getMetaItem(String type) {
        if(TextUtils.isEmpty(type)) return null;

        int start = 0;
        for(Internal item : typeItemList) {
            String mType = item.getType();
            if (TextUtils.isEmpty(mType)) {
                continue;
            }
            if (type.equalsIgnoreCase(mType)) {
                item.setStartIndex(start);
                return item;
            }
            start+=item.getSize();
        }

        return null;
    }

    @Override
    public boolean remove(Object pObject){
        // Anything that is not a FeedItem is never removed. Removing an item shrinks its group,
        // whose record is dropped only when the group becomes empty.
        if(pObject==null || !(pObject instanceof FeedItem)) return false;

        String type = ((FeedItem)pObject).getPriorityType();
        if(!TextUtils.isEmpty(type)){
            Internal internal = null;
            for (Internal item : typeItemList) {
                if (type.equalsIgnoreCase(item.getType())) {
                    internal = item;
                    break;
                }
            }
            // The count drops only if the item is really in the list, so removing an absent item
            // leaves the records untouched.
            if(null!= internal && contains(pObject)) {
                internal.setSize(internal.getSize()-1);
                if (internal.getSize() <= 0) typeItemList.remove(internal);
            }
        }

        return super.remove(pObject);
    }

    private class Internal{
        int size;
        String type;
        String priorityType;
        int startIndex;

        public Internal() {
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPriorityType() {
            return priorityType;
        }

        public void setPriorityType(String priorityType) {
            this.priorityType = priorityType;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }
    }
}
