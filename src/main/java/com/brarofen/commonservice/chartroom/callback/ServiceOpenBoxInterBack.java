/*
 * Box-opening results arrive as nested string lists, plus either a box id or a box name and View.
 */
package com.brarofen.commonservice.chartroom.callback;

import android.view.View;

import java.util.List;

public interface ServiceOpenBoxInterBack {
    /** 开宝箱返回 */
    void openBoxBack(List<List<String>> contentStr, String boxId);
    /** 开我的宝箱 */
    void openMyBoxBack(List<List<String>> contentStr, String boxName, View view);
}
