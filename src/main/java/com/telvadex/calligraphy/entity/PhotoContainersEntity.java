/*
 * Serializable holder for a list of PhotoEntity items, a DistanceCoursewareEntity and an int type,
 * with plain accessors. The type starts at 0 and is not checked against the other fields.
 */
package com.telvadex.calligraphy.entity;

import java.io.Serializable;
import java.util.List;

public class PhotoContainersEntity implements Serializable {
    //图片数据集
    private List<PhotoEntity> photoEntities;
    private int type;

    //课程视频
    private DistanceCoursewareEntity distanceCoursewareEntity;

    public List<PhotoEntity> getPhotoEntities() {
        return photoEntities;
    }

    /**
     * Serializing this object also writes the list, so a non-null list and its elements must be
     * serializable or Java serialization throws NotSerializableException.
     */
    public void setPhotoEntities(List<PhotoEntity> photoEntities) {
        this.photoEntities = photoEntities;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DistanceCoursewareEntity getDistanceCoursewareEntity() {
        return distanceCoursewareEntity;
    }

    public void setDistanceCoursewareEntity(DistanceCoursewareEntity distanceCoursewareEntity) {
        this.distanceCoursewareEntity = distanceCoursewareEntity;
    }
}
