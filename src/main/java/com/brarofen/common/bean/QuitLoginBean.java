/*
 * Serializable carrier of four values: two boolean flags, an optional JoinInRoomBean and the int
 * is_u3d, each with a getter and setter. The no-argument constructor keeps the defaults false,
 * false, null and 0, while the four-argument one sets all of them at once, in declaration order.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class QuitLoginBean implements Serializable {
    private boolean booIsNewUser = false;
    private boolean needJumpInfoPage = false;
    /**
     * Stays null unless passed to the constructor or set later, so getJoinInRoomBean can return
     * null.
     */
    private JoinInRoomBean joinInRoomBean = null;
    private int is_u3d = 0;

    public QuitLoginBean() {
    }

    public QuitLoginBean(boolean booIsNewUser, boolean needJumpInfoPage, JoinInRoomBean joinInRoomBean, int is_u3d) {
        this.booIsNewUser = booIsNewUser;
        this.needJumpInfoPage = needJumpInfoPage;
        this.joinInRoomBean = joinInRoomBean;
        this.is_u3d = is_u3d;
    }

    public boolean isBooIsNewUser() {
        return booIsNewUser;
    }

    public void setBooIsNewUser(boolean booIsNewUser) {
        this.booIsNewUser = booIsNewUser;
    }

    public boolean isNeedJumpInfoPage() {
        return needJumpInfoPage;
    }

    public void setNeedJumpInfoPage(boolean needJumpInfoPage) {
        this.needJumpInfoPage = needJumpInfoPage;
    }

    public JoinInRoomBean getJoinInRoomBean() {
        return joinInRoomBean;
    }

    public void setJoinInRoomBean(JoinInRoomBean joinInRoomBean) {
        this.joinInRoomBean = joinInRoomBean;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }
}
