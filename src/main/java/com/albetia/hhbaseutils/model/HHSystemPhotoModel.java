/*
 * Mutable record of one photo on the device. All six fields can be set, but only the display name
 * and file path can be read back.
 */
package com.albetia.hhbaseutils.model;

/**
 * 功能:手机中的一张图片
 */
public class HHSystemPhotoModel {
    /**
     * Stored exactly as passed; no unit or range is checked here.
     */
    private long addDate;
    private String dirName;
    private String displayName;
    private String filePath;
    /**
     * Orientation and size are kept as given, with no range check.
     */
    private int orientation;
    private int size;

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFilePath() {
        return filePath;
    }
}
