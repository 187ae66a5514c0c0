// Stands in for com.aspsine.swipetoloadlayout.OnRefreshListener (SwipeToLoadLayout library, not served).
package com.aspsine.swipetoloadlayout;

/**
 * Told when the user pulls the list down to refresh it.
 */
public interface OnRefreshListener {
    void onRefresh();
}
