/*
 * Holds one member row of the contact selector list, with a local selection flag, user id,
 * nickname, avatar, helper id and integer flags; the pinyin index bar groups it by the nickname
 * returned from getTarget.
 */
package com.brarofen.nim.ui.data.model;

import com.brarofen.nim.view.indexbar.bean.IndexPinyinBean;

public class ContactSelectorListResp extends IndexPinyinBean {
    //是否已选中
    private boolean isSelected;

    //用户id
    public int uid;

    //昵称
    private String nickname;

    //头像
    private String avatar;

    //是否已邀请
    private int is_invite;
    //是群主
    private int is_owner;
    //是管理员
    private int is_manager;

    //被邀请人ID
    private String helperId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Concatenates the int uid with an empty string, so 42 becomes "42".
     */
    public String getUid() {
        return "" + uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Only the value 1 counts as invited; 0 or any other number reads as false.
     */
    public boolean isInvite() {
        return is_invite == 1;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_manager() {
        return is_manager;
    }

    @Override
    public String getTarget() {
        return nickname;
    }

    public String getHelperId() {
        return helperId;
    }
}
