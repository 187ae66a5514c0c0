/*
 * Generic long-click callback passing the View, the whole list and the item position.
 */
package com.telvadex.calligraphy.interfaces;

import android.view.View;

import java.util.List;

public interface OnRecyclerItemLongClickListener<T> {
    void getLongItem(View view, List<T> list, int position);
}
