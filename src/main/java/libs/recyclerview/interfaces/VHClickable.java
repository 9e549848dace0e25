/*
 * Listener told when a view inside a given view holder is clicked.
 */
package libs.recyclerview.interfaces;

import android.view.View;

import libs.recyclerview.ItemVH;

public interface VHClickable {
	void onViewHolderClicked(ItemVH holder, View view);
}
