/*
 * Listener for selection changes in an AdapterView inside a view holder, with that holder passed
 * along.
 */
package libs.recyclerview.interfaces;

import android.view.View;
import android.widget.AdapterView;

import libs.recyclerview.ItemVH;

public interface VHAdapterViewSelectable {
	void onItemSelected(ItemVH holder, AdapterView<?> adapterView, View view, int pos, long id);
	void onNothingSelected(ItemVH holder, AdapterView<?> adapterView);
}
