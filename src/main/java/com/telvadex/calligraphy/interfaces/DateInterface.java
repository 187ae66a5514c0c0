/*
 * Callback that receives a date String and an int position.
 */
package com.telvadex.calligraphy.interfaces;

public interface DateInterface {
    void getDate(String date,int position);
}
