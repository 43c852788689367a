/*
 * Single-method listener interface that implementers use to react once the list's refresh is done.
 */
package com.brarofen.group.inter;

public interface HomeNewsListInter {
    /**
     * 刷新完成
     */
    void finishRefresh();

}
