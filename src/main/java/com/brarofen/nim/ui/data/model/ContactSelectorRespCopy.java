/*
 * Holds only the member list and invite count of a selector response, and both can only be read.
 */
package com.brarofen.nim.ui.data.model;

import java.util.List;

public class ContactSelectorRespCopy {
    //群员列表
    private List<ContactSelectorListResp> list;

    //群员邀请总数
    private int invite_num;

    public List<ContactSelectorListResp> getList() {
        return list;
    }

    public int getInvite_num() {
        return invite_num;
    }
}
