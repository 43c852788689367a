/*
 * Callback returning a picked day, hour and minutes, each as a string.
 */
package com.brarofen.yuewan.inter;

public interface TimeBackInter {

    void clickTime(String day,String hour,String minutes);
}
