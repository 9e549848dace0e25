/*
 * Lets a view holder reset its view once a swipe interaction on it ends.
 */
package libs.recyclerview.interfaces;

public interface ItemTouchHelperHolder {
    void onItemClear();
}
