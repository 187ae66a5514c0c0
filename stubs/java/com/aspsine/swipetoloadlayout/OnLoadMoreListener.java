// Stands in for com.aspsine.swipetoloadlayout.OnLoadMoreListener (SwipeToLoadLayout library, not served).
package com.aspsine.swipetoloadlayout;

/**
 * Told when the user pulls past the end of the list to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
