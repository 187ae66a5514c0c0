/*
 * Page state made of a write flag and three page numbers. No range is enforced: currentPage is not
 * checked to lie between firstPage and lastPage.
 */
package com.telvadex.calligraphy.entity;

public class NewPageEntity {
    private boolean write;
    /**
     * All three page numbers start at 0 and write starts at false until set.
     */
    private int currentPage;
    private int firstPage;
    private int lastPage;

    public boolean isWrite() {
        return write;
    }

    public void setWrite(boolean write) {
        this.write = write;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }
}
