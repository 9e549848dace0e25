/*
 * Creates the view holder for a view type and maps an item's type string to its integer view type.
 */
package libs.recyclerview.interfaces;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import libs.recyclerview.ItemVH;

public interface RecyclerViewContract {
    ItemVH createHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);
    int getViewType(String type);
}
