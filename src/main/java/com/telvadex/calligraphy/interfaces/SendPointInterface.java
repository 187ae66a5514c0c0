/*
 * Callback that receives a NotePoint together with a String tag.
 */
package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.NotePoint;

public interface SendPointInterface {
    void senPoint(NotePoint notePoint, String tag);
}
