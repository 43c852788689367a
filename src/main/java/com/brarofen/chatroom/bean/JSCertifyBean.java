/*
 * Holds the outcome of a certification step: a success code, an id and a type number set by the
 * constructor, plus a risk error number and message that stay null unless set afterwards.
 */
package com.brarofen.chatroom.bean;

public class JSCertifyBean {

    private int success;
    private String certifyid;
    private int typeid;
    private String riskErrorNo;
    private String riskErrorMsg;

    /**
     * As the only constructor, it makes every instance start with success, certifyid and typeid
     * chosen by the caller.
     */
    public JSCertifyBean(int success, String certifyid,int typeid) {
        this.success = success;
        this.certifyid = certifyid;
        this.typeid = typeid;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getCertifyid() {
        return certifyid;
    }

    public void setCertifyid(String certifyid) {
        this.certifyid = certifyid;
    }

    public String getRiskErrorNo() {
        return riskErrorNo;
    }

    public void setRiskErrorNo(String riskErrorNo) {
        this.riskErrorNo = riskErrorNo;
    }

    public String getRiskErrorMsg() {
        return riskErrorMsg;
    }

    public void setRiskErrorMsg(String riskErrorMsg) {
        this.riskErrorMsg = riskErrorMsg;
    }
}
