package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The answer of an Alipay recharge order (aliapppay): data is the signed order string for PayTask;
 * on a refused order (error 8) it holds JSON with the amount (money).
 */
public class AlipayBean implements Serializable {
    private int error;
    private String error_msg;
    private String data;
    /** Shown with a refused order (recharge limit), beside error_msg. */
    private String tips;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
