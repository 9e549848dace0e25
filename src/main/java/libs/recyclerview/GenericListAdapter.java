package libs.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import libs.recyclerview.interfaces.RecyclerViewContract;
import libs.recyclerview.interfaces.VHClickable;

/**
 * Shows a FeedItemList, each row with the holder that the contract gives for the row's type.
 * The adapter keeps the list passed to its constructor, so callers may change that list and then
 * call notifyDataSetChanged().
 */
public class GenericListAdapter extends RecyclerView.Adapter<ItemVH> {

    private final FeedItemList items;
    private final RecyclerViewContract contract;

    /**
     * Read by the holders when a click happens; null drops clicks.
     */
    VHClickable vhClickCallback;

    public GenericListAdapter(FeedItemList items, RecyclerViewContract contract) {
        this.items = items;
        this.contract = contract;
    }

    public void setVHClickCallback(VHClickable vhClickCallback) {
        this.vhClickCallback = vhClickCallback;
    }

    /**
     * Shows the given rows instead of the current ones (none for null). The rows are copied into
     * the adapter's own list; passing that list itself just refreshes the view.
     */
    public void updateItems(FeedItemList newItems) {
        if (newItems != items) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return contract.getViewType(items.get(position).getType());
    }

    @Override
    public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVH holder = contract.createHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        holder.listAdapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemVH holder, int position) {
        holder.bindData(items.get(position).getBindingData());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
