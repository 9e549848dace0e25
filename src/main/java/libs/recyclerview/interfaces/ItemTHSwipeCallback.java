/*
 * Configures ItemTouchHelper so drag is off and only view holders implementing
 * ItemTouchHelperHolder can be swiped, toward the end edge. A finished swipe hands the holder's
 * adapter position to the ItemTouchHelperAdapter given at construction. When the interaction on a
 * view ends, the holder's onItemClear is called so it can reset its view.
 */
package libs.recyclerview.interfaces;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTHSwipeCallback extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter adapterCallback;

    public ItemTHSwipeCallback(ItemTouchHelperAdapter adapterCallback) {
        this.adapterCallback = adapterCallback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions; holders that are not ItemTouchHelperHolder get no swipe direction
        // either, so they cannot be swiped.
        return makeMovementFlags(0,
                viewHolder instanceof ItemTouchHelperHolder ? ItemTouchHelper.END : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof ItemTouchHelperHolder){
            adapterCallback.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Selection state changes reach the default handling only for swipeable holders.
        if (viewHolder instanceof ItemTouchHelperHolder){
            super.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof ItemTouchHelperHolder){
            ItemTouchHelperHolder itemViewHolder = (ItemTouchHelperHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The item must be moved 80% of its width before the swipe counts as done.
        return 0.8f;
    }

}
