/*
 * Mutable holder carrying a diamond amount, a recharge type and an optional report type to
 * startDiamondActivity in CommonUserCenterService. Nothing checks the values, so zero, negative or
 * null are stored as given.
 */
package com.brarofen.commonservice.usercenter.bean;

public class DiamondRechargeParams {

    private int diamond;
    private int rechargeType;
    /**
     * Null unless set, because only the three-argument constructor and setReportType assign it.
     */
    private String reportType;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Leaves both ints at zero and reportType null until the setters run.
     */
    public DiamondRechargeParams() {
    }

    /**
     * Leaves reportType null.
     */
    public DiamondRechargeParams(int diamond, int rechargeType) {
        this.diamond = diamond;
        this.rechargeType = rechargeType;
    }

    public DiamondRechargeParams(int diamond, int rechargeType, String reportType) {
        this.diamond = diamond;
        this.rechargeType = rechargeType;
        this.reportType = reportType;
    }
}
