/*
 * Holds a pair of ints set at construction, a drawable resource id and a stroke position, which
 * the setters can change afterwards.
 */
package com.telvadex.calligraphy.entity;

/**
 * 笔顺实体，用来记录笔顺图片的Id和在单个汉字中的序号
 */

public class WordHeadEntity {
    /**
     * The only constructor needs both values, so new WordHeadEntity() with no arguments does not
     * compile.
     */
    public WordHeadEntity(int drawImageId, int drawImagePosition) {
        this.drawImageId = drawImageId;
        this.drawImagePosition = drawImagePosition;

    }



    //笔顺图片的Id，资源图片Id
    private int drawImageId;
    //笔顺编号，当前汉字的第几个笔顺
    private int drawImagePosition;

    public int getDrawImageId() {
        return drawImageId;
    }

    public void setDrawImageId(int drawImageId) {
        this.drawImageId = drawImageId;
    }


    public int getDrawImagePosition() {
        return drawImagePosition;
    }

    public void setDrawImagePosition(int drawImagePosition) {
        this.drawImagePosition = drawImagePosition;
    }

}
