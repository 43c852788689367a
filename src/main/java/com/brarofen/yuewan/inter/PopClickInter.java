/*
 * Abstract pop-up click callback with empty defaults, so subclasses override only confirm or
 * cancel.
 */
package com.brarofen.yuewan.inter;

public abstract class PopClickInter {
    public void clickSureByNewBaseSureTextPop(){}
    public void clickNoByNewBaseSureTextPop(){}
}
