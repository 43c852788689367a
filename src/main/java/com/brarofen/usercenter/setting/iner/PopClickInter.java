/*
 * Confirm and cancel click hooks; both do nothing unless overridden.
 */
package com.brarofen.usercenter.setting.iner;

public abstract class PopClickInter {
    public void clickSureByNewBaseSureTextPop() {
    }
    public void clickNoByNewBaseSureTextPop() {
    }
}
