/*
 * Abstract callback whose one method does nothing unless a subclass overrides it.
 */
package com.brarofen.group.inter;

public abstract class CallBackMatchRelease {
    public void callCanShowRelease(boolean isCanRelease, int funcType) {

    }
}
