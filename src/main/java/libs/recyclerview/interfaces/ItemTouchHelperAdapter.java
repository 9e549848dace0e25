/*
 * Receives the adapter position of an item the user swiped away.
 */
package libs.recyclerview.interfaces;

public interface ItemTouchHelperAdapter {
    void onItemDismiss(int position);
}
