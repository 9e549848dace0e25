/*
 * Listener told when a view inside a given view holder is long-clicked.
 */
package libs.recyclerview.interfaces;

import android.view.View;

import libs.recyclerview.ItemVH;

public interface VHLongClickable {
	void onViewHolderLongClicked(ItemVH holder, View view);
}
