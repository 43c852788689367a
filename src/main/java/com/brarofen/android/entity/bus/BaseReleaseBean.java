/*
 * Carries an event code plus layout, file and attachment counters, all set through plain accessors
 * with no checks between them.
 */
package com.brarofen.android.entity.bus;

public class BaseReleaseBean {
    /**
     * Taken from the constructor argument; setEvenCode can replace it later.
     */
    private int EvenCode;

    private int layout_type;

    /**
     * Starts at 1 while every other counter starts at 0, so a bean never given a file type still
     * reports 1.
     */
    private int fileType = 1;

    private int annexType;

    private int totalAnnex = 0;

    /**
     * Nothing here keeps currentAnnex at or below totalAnnex or limits currentProgressValues, so
     * whoever sets them keeps them consistent.
     */
    private int currentAnnex = 0;

    private int currentProgressValues = 0;

    public BaseReleaseBean(int code) {
        this.EvenCode = code;
    }

    public int getEvenCode() {
        return EvenCode;
    }

    public void setEvenCode(int evenCode) {
        EvenCode = evenCode;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public int getAnnexType() {
        return annexType;
    }

    public void setAnnexType(int annexType) {
        this.annexType = annexType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getTotalAnnex() {
        return totalAnnex;
    }

    public void setTotalAnnex(int totalAnnex) {
        this.totalAnnex = totalAnnex;
    }

    public int getCurrentAnnex() {
        return currentAnnex;
    }

    public void setCurrentAnnex(int currentAnnex) {
        this.currentAnnex = currentAnnex;
    }

    public int getCurrentProgressValues() {
        return currentProgressValues;
    }

    public void setCurrentProgressValues(int currentProgressValues) {
        this.currentProgressValues = currentProgressValues;
    }
}
