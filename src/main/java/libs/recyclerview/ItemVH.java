package libs.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import libs.recyclerview.interfaces.VHClickable;

/**
 * Holder of one row type. Subclasses register the views they want clicks from with
 * setOnClickListener(this); each click goes to the click callback that the owning
 * GenericListAdapter has at the time of the click.
 */
public abstract class ItemVH<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by the GenericListAdapter that creates this holder.
     */
    GenericListAdapter listAdapter;

    public ItemVH(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);

    /**
     * The root view of the row.
     */
    public View getParent() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        VHClickable callback = listAdapter == null ? null : listAdapter.vhClickCallback;
        if (callback != null) {
            callback.onViewHolderClicked(this, view);
        }
    }
}
