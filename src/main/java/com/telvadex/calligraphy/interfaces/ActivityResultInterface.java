/*
 * Declares one callback taking a request code, a result code and an Intent.
 */
package com.telvadex.calligraphy.interfaces;

import android.content.Intent;

public interface ActivityResultInterface {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
