/*
 * Generic click callback passing the View, the whole list and the item position.
 */
package com.telvadex.calligraphy.interfaces;

import android.view.View;

import java.util.List;

public interface OnRecyclerItemClickListener <T>{
    void getItem(View view, List<T> list, int position);
}
