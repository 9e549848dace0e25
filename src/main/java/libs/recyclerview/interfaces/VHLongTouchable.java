/*
 * Listener for a long press on a holder's view, flagging whether it came from touch.
 */
package libs.recyclerview.interfaces;

import android.view.View;

import libs.recyclerview.ItemVH;

public interface VHLongTouchable {
	void onLongPress(ItemVH holder, View view, boolean fromTouch);
}
