/*
 * Listener told when a compound button's checked state changes.
 */
package libs.recyclerview.interfaces;

import android.widget.CompoundButton;

public interface VHCheckChangedListener {
	void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
}
