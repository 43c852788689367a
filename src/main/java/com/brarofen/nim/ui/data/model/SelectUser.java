/*
 * Represents a user on the selection screen, with a fixed id, name and avatar plus mutable
 * selected and pre-selected flags; the name is its pinyin index target. The two constructors fill
 * different fields: one sets the invited state and helperId, the other sets the owner and manager
 * flags, and each leaves the other fields at their defaults.
 */
package com.brarofen.nim.ui.data.model;

import com.brarofen.nim.view.indexbar.bean.IndexPinyinBean;

public class SelectUser extends IndexPinyinBean {
    private final String uid;

    private final String userName;

    private final String avatar;

    /**
     * Only the first constructor sets this, and no setter exists.
     */
    private boolean isInvited;

    private boolean isSelected;

    private boolean isPreSelected;

    //是群主、管理员
    private int is_owner;
    private int is_manager;

    //被邀请人id
    private String helperId;

    /**
     * is_owner and is_manager stay 0 with this constructor.
     */
    public SelectUser(String uid, String userName, String avatar, boolean isInvited,String helperId) {
        this.uid = uid;
        this.userName = userName;
        this.avatar = avatar;
        this.isInvited = isInvited;
        this.helperId = helperId;
    }

    /**
     * isInvited stays false and helperId stays null with this constructor.
     */
    public SelectUser(String id, String userName, String avatar, int is_owner, int is_manager) {
        this.uid = id;
        this.userName = userName;
        this.avatar = avatar;
        this.is_owner = is_owner;
        this.is_manager = is_manager;
    }

    public int getIs_owner() {
        return is_owner;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getTarget() {
        return userName;
    }

    /**
     * Pre-selection is tracked apart from isSelected and changes only through setPreSelected.
     */
    public boolean isPreSelected() {
        return isPreSelected;
    }

    public void setPreSelected(boolean preSelected) {
        isPreSelected = preSelected;
    }

    public String getHelperId() {
        return helperId;
    }
}
