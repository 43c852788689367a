/*
 * Two-choice callback: the implementer reacts to a confirm or a decline.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface ExportBaseSureBack {

    public void clickSure();

    public void clickNo();
}
