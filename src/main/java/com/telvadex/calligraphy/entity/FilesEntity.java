/*
 * Typed reply whose resData is the list of DistanceCoursewareEntity courseware files.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class FilesEntity {
    private List<DistanceCoursewareEntity> resData;

    public List<DistanceCoursewareEntity> getResData() {
        return resData;
    }
}
