/*
 * Interface with two no-argument callbacks that return nothing.
 */
package com.yhao.floatwindow.test;

public interface ChangeScreenInter {
    void changeHengPing();

    void changeShuPing();
}
