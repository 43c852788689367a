/*
 * Carries a selector response made up of the member list, the invite count and owner and manager
 * flags; the two flags are the only fields with setters.
 */
package com.brarofen.nim.ui.data.model;

import java.util.List;

public class ContactSelectorResp {
    //群员列表
    private List<ContactSelectorListResp> list;

    //群员邀请总数
    private int invite_num;

    //是群主
    private int is_owner;
    private int is_manager;

    /**
     * Returns the stored list itself, which is null if it was never assigned.
     */
    public List<ContactSelectorListResp> getList() {
        return list;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(int is_owner) {
        this.is_owner = is_owner;
    }


    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

}
