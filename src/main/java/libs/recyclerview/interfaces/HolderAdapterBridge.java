/*
 * Callbacks a view holder uses to pass AdapterView selection events to its adapter and to ask for
 * one position to be refreshed.
 */
package libs.recyclerview.interfaces;

import android.view.View;
import android.widget.AdapterView;

import libs.recyclerview.ItemVH;

public interface HolderAdapterBridge {
	void onItemSelected(ItemVH holder, AdapterView<?> adapterView, View view, int pos, long id);
	void onNothingSelected(ItemVH holder, AdapterView<?> adapterView);
	public void notifyVHChanged(int position);
}
