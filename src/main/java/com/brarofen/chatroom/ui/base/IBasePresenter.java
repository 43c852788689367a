/*
 * Contract for presenters whose subscription a view starts and later stops.
 */
package com.brarofen.chatroom.ui.base;

public interface IBasePresenter {
    /**
     * 订阅
     */
    void subscribe();

    /**
     * 取消订阅
     */
    void unsubscribe();
}
