/*
 * Single-method callback taken by IMService.showBaseChatContactListPop alongside the Activity and
 * list type.
 */
package com.brarofen.commonservice.im.callback;

public interface BaseChatContactListPopDissInter {
    public void dissBack();
}
