/*
 * Click callbacks for a confirm popup's buttons, empty by default.
 */
package com.brarofen.chatroom.abs;

public abstract class PopClickInter {
    public void clickSureByNewBaseSureTextPop() {

    }
    public void clickNoByNewBaseSureTextPop() {

    }

}
