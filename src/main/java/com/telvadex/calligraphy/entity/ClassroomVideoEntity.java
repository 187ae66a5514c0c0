/*
 * Typed reply whose resData is a list of VideoInfoEntity.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class ClassroomVideoEntity {
    private List<VideoInfoEntity> resData;

    public List<VideoInfoEntity> getResData() {
        return resData;
    }
}
