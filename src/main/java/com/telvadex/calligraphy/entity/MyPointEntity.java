/*
 * Holds one merged point. The class computes nothing itself: keeping the sums, count, bounding box
 * and pressure consistent is up to the code that merges samples. For example, after samples at x
 * 10, 14 and 12, the box is minX 10 and maxX 14, with sumX 36 and count 3.
 */
package com.telvadex.calligraphy.entity;

/**
 * A drawn point merged from samples: running sums, count and bounding box.
 */
public class MyPointEntity {
    /**
     * x and y are stored separately from the sums and are not recomputed when sumX, sumY or count
     * change.
     */
    private double x;
    private double y;
    private double sumX;
    private double sumY;
    /**
     * The min and max fields start at 0, not at an extreme value, so a box built only by
     * comparison keeps 0 unless the first sample's coordinates are written in.
     */
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    /**
     * count starts at 0, so dividing a sum by it before any sample is added gives NaN or infinity
     * in double arithmetic.
     */
    private int count;
    /**
     * press and countPress are floats while coordinates are doubles; countPress is a separate
     * field that is not tied to count.
     */
    private float press;
    private float countPress;
    /**
     * width is stored as given and is not derived from the bounding box.
     */
    private double width;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getSumX() {
        return sumX;
    }

    public void setSumX(double sumX) {
        this.sumX = sumX;
    }

    public double getSumY() {
        return sumY;
    }

    public void setSumY(double sumY) {
        this.sumY = sumY;
    }

    public double getMinX() {
        return minX;
    }

    public void setMinX(double minX) {
        this.minX = minX;
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public double getMaxX() {
        return maxX;
    }

    public void setMaxX(double maxX) {
        this.maxX = maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public float getPress() {
        return press;
    }

    public void setPress(float press) {
        this.press = press;
    }

    public float getCountPress() {
        return countPress;
    }

    public void setCountPress(float countPress) {
        this.countPress = countPress;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }
}
