/*
 * Serializable message for the Cocos bridge: an int action fixed by every constructor, with
 * optional argument text, a callbackId and a spare extend field.
 */
package com.brarofen.android.entity.bus.cocos;

import java.io.Serializable;

/**
 * Cocos 游戏 自定义 TagBean
 */

public class BaseCocosTagBean implements Serializable {

    /**
     * 调用Java 方法
     */
    protected int action;

    /**
     * 调用Java 后需要回传的数据
     */
    protected String argument;

    /**
     * 回调 callBackID
     */
    protected String callbackId;

    /**
     * 预留字段
     */
    protected String extend;

    /**
     * Only action is set; argument, callbackId and extend stay null until their setters run.
     */
    public BaseCocosTagBean(int action) {
        this.action = action;
    }

    /**
     * Leaves callbackId null, so a reader looking for a callback gets none.
     */
    public BaseCocosTagBean(int action, String argument) {
        this.action = action;
        this.argument = argument;
    }

    /**
     * Fullest constructor, yet extend is set by no constructor and needs setExtend.
     */
    public BaseCocosTagBean(int action, String argument, String callbackId) {
        this.action = action;
        this.argument = argument;
        this.callbackId = callbackId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
