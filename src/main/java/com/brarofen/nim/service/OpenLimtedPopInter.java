/*
 * Single-method callback that hands an ImAuthBean to the implementer.
 */
package com.brarofen.nim.service;

import com.brarofen.nim.bean.ImAuthBean;

public interface OpenLimtedPopInter {
    public void openPop(ImAuthBean imAuthBean);
}
