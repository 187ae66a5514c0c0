/*
 * Holds one entry's values as a plain mutable bean: every field has a getter and a setter that
 * read or write it directly, with no checks. The class does not extend RealmObject, so instances
 * are ordinary Java objects. The only derived value is the suffix, which getSuffixName recomputes
 * from the file name and writes back into its own field. Because of that, the order of setFileName
 * and setSuffixName calls decides what the suffix reads back as.
 */
package com.telvadex.calligraphy.entity.realm;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;



public class UnloadRealm {
    private String path;
    private String creatTime;
    private String FileName;
    private String FileZise;
    /**
     * Starts true, so a new instance reports isUpload() as true until setUpload(false) is called;
     * the other booleans start false.
     */
    private boolean isUpload = true;
    private int status;
    private String number;
    private boolean isHistory;
    private String trainNumber;
    private int zipStatus;
    /**
     * Stored and returned by reference: setZipFileList keeps the caller's list and getZipFileList
     * hands back that same object, so a change made through either side is seen by both.
     */
    private ArrayList<File> zipFileList;
    private String suffixName;
    private boolean isFileInTrainNum;
    /**
     * Kept apart from FileZise: neither setter updates the other, so the two can disagree.
     */
    private long fileLeng;
    private String fileType;

    private long longTime;

    public long getLongTime() {

        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getFileLeng() {
        return fileLeng;
    }

    public void setFileLeng(long fileLeng) {
        this.fileLeng = fileLeng;
    }

    /**
     * Recomputes and overwrites suffixName on every call whenever the file name is non-empty, so a
     * value given to setSuffixName lasts only while the name is null or empty. It keeps the text
     * after the first dot, so "a.b.c" gives "b", and "a" or "a." gives "".
     */
    public String getSuffixName() {
        if (!TextUtils.isEmpty(getFileName())) {
            String[] names = getFileName().split("\\.");
            suffixName = names.length > 1 ? names[1] : "";
        }
        return suffixName;
    }

    public void setSuffixName(String suffixName) {
        this.suffixName = suffixName;
    }

    public int getZipStatus() {
        return zipStatus;
    }

    public void setZipStatus(int zipStatus) {
        this.zipStatus = zipStatus;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFileName() {
        return FileName;
    }

    /**
     * A new name changes the suffix that the next getSuffixName call reports. Setting the name to
     * null or empty leaves suffixName at whatever it last held, whether that came from the old
     * name or from setSuffixName.
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getFileZise() {
        return FileZise;
    }

    public void setFileZise(String fileZise) {
        FileZise = fileZise;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public ArrayList<File> getZipFileList() {
        return zipFileList;
    }

    public void setZipFileList(ArrayList<File> zipFileList) {
        this.zipFileList = zipFileList;
    }

    public boolean isFileInTrainNum() {
        return isFileInTrainNum;
    }

    public void setFileInTrainNum(boolean fileInTrainNum) {
        isFileInTrainNum = fileInTrainNum;
    }
}
