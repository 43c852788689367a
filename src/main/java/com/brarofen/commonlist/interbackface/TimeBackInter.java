/*
 * Callback contract through which a caller receives a clicked time, type and id.
 */
package com.brarofen.commonlist.interbackface;

public interface TimeBackInter {

    /**
     * 点击界面回调的方法
     */
    void clickTime(String time, String type, String id);
}
