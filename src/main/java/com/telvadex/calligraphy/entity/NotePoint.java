/*
 * A sampled pen point holding coordinates, page index, pressure, colour and timing. The
 * no-argument constructor leaves everything at defaults, and the second constructor sets only the
 * coordinates.
 */
package com.telvadex.calligraphy.entity;

public class NotePoint {
    private double pX;
    private double pY;
    private int pageIndex;
    /**
     * pageIndexY is a String, unlike the int pageIndex, and can be set but not read here.
     */
    private String pageIndexY;
    private float press;
    /**
     * firstPress is an int kept beside the float press; neither is derived from the other.
     */
    private int firstPress;
    /**
     * testTime has a setter only.
     */
    private int testTime;
    private int color;

    public NotePoint() {
    }

    /**
     * The remaining fields stay at 0, 0f or null after this constructor.
     */
    public NotePoint(double pX, double pY) {
        this.pX = pX;
        this.pY = pY;
    }

    public double getPX() {
        return pX;
    }

    public void setPX(double pX) {
        this.pX = pX;
    }

    public double getPY() {
        return pY;
    }

    public void setPY(double pY) {
        this.pY = pY;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageIndexY(String pageIndexY) {
        this.pageIndexY = pageIndexY;
    }

    public float getPress() {
        return press;
    }

    public void setPress(float press) {
        this.press = press;
    }

    public int getFirstPress() {
        return firstPress;
    }

    public void setFirstPress(int firstPress) {
        this.firstPress = firstPress;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
