/*
 * Listener told when editable text inside a given view holder changes.
 */
package libs.recyclerview.interfaces;

import android.text.Editable;

import libs.recyclerview.ItemVH;

public interface VHTextWatcher {
	void onTextChanged(ItemVH holder, Editable editable);
}
