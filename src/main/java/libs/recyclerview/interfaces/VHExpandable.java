/*
 * Implemented by something that binds itself to an item's expand state.
 */
package libs.recyclerview.interfaces;

import libs.recyclerview.FeedItem;

public interface VHExpandable {
	void bind(FeedItem.ExpandState expandState);
}
