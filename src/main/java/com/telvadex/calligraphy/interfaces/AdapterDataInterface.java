/*
 * Generic callback that receives a List of D items and returns nothing.
 */
package com.telvadex.calligraphy.interfaces;

import java.util.List;

public interface AdapterDataInterface <D> {
    void getAdapterData(List<D> list);
}
