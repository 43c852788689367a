/*
 * One-method contract a post-list fragment exposes so its host can ask it to refresh.
 */
package com.brarofen.commonservice.txcapp.group;

public interface ITxcPostFragment {
    void callRefresh();
}
