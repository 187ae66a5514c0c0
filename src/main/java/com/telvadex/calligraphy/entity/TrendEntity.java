/*
 * Records an int trend value with the first and last x and y coordinates as floats, through plain
 * accessors and a toString.
 */
package com.telvadex.calligraphy.entity;

public class TrendEntity {
    /**
     * trend is a plain int with no range check; any value set is kept.
     */
    private int trend;
    private float firstX;
    private float lastX;
    private float firstY;
    private float lastY;

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    public float getFirstX() {
        return firstX;
    }

    public void setFirstX(float firstX) {
        this.firstX = firstX;
    }

    public float getLastX() {
        return lastX;
    }

    public void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public float getFirstY() {
        return firstY;
    }

    public void setFirstY(float firstY) {
        this.firstY = firstY;
    }

    public float getLastY() {
        return lastY;
    }

    public void setLastY(float lastY) {
        this.lastY = lastY;
    }

    /**
     * Prints fields in the order trend, firstX, lastX, firstY, lastY, for example
     * TrendEntity{trend=1, firstX=0.0, lastX=10.5, firstY=2.0, lastY=2.0}.
     */
    @Override
    public String toString() {
        return "TrendEntity{" +
                "trend=" + trend +
                ", firstX=" + firstX +
                ", lastX=" + lastX +
                ", firstY=" + firstY +
                ", lastY=" + lastY +
                '}';
    }
}
