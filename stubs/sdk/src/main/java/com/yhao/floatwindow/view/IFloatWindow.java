/*
 * Stand-in for the FloatWindow library's float-window handle (com.yhao.floatwindow), used because no reachable registry serves it.
 */
package com.yhao.floatwindow.view;

public interface IFloatWindow {
    void showByUser();

    void hideByUser();

    boolean isShowing();

    void updateX(int x);

    /** type 1: y is that share (0..1) of the screen height. */
    void updateY(int type, float ratio);
}
