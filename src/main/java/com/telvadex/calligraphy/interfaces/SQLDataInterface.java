/*
 * Callback that receives rows as a list of String-to-String maps, plus a String tag.
 */
package com.telvadex.calligraphy.interfaces;

import java.util.List;
import java.util.Map;

public interface SQLDataInterface {
    void getSQLData(List<Map<String, String>> list,String tag);
}
