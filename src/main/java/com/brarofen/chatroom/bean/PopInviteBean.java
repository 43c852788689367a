/*
 * Holds one person shown in an invite popup, with profile fields readable only through getters.
 * Two fields can change: is_invite through setIsInvite, and the client-side isCanClickInviteBtn
 * flag, which starts true.
 */
package com.brarofen.chatroom.bean;

public class PopInviteBean {
    private int uid;
    private String nickname;
    private int sex;
    private int age;
    private String avatar;
    private String vipicon;
    private int is_invite;//服务器字段，用于是否显示邀请按钮

    /**
     * Starts true, so every row is clickable until setCanClickInviteBtn(false) is called.
     */
    private boolean isCanClickInviteBtn = true; // 客户端控制弹窗列表邀请按钮是否可点击

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVipicon() {
        return vipicon;
    }

    public boolean isCanClickInviteBtn() {
        return isCanClickInviteBtn;
    }

    public void setCanClickInviteBtn(boolean canClickInviteBtn) {
        isCanClickInviteBtn = canClickInviteBtn;
    }

    public int getIsInvite() {
        return this.is_invite;
    }

    public void setIsInvite(int is_invite) {
        this.is_invite = is_invite;
    }
}
