/*
 * Constant integer ids for data-binding variables, including the viewModel that each adapter sets.
 */
package com.telvadex.calligraphy;

public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
