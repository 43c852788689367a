/*
 * Bundles a from-login flag, a new-user flag, an optional JoinInRoomBean and an is_u3d value.
 * Because JoinInRoomBean is also Serializable, the whole object can be serialized.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class QuitHomeBean implements Serializable {
    private boolean fromlogin = false;
    private boolean booIsNewUser = false;
    private JoinInRoomBean joinRoombean = null;
    private int is_u3d = 0;

    /**
     * Leaves every field at its initializer (false, false, null and 0), so getJoinRoombean needs a
     * null check.
     */
    public QuitHomeBean() {
    }

    /**
     * Stores the JoinInRoomBean reference as given, so later changes to that object show up here.
     */
    public QuitHomeBean(boolean fromlogin, boolean booIsNewUser, JoinInRoomBean joinRoombean,int is_u3d) {
        this.fromlogin = fromlogin;
        this.booIsNewUser = booIsNewUser;
        this.joinRoombean = joinRoombean;
        this.is_u3d = is_u3d;
    }

    public boolean isFromlogin() {
        return fromlogin;
    }

    public void setFromlogin(boolean fromlogin) {
        this.fromlogin = fromlogin;
    }

    public boolean isBooIsNewUser() {
        return booIsNewUser;
    }

    public void setBooIsNewUser(boolean booIsNewUser) {
        this.booIsNewUser = booIsNewUser;
    }

    public JoinInRoomBean getJoinRoombean() {
        return joinRoombean;
    }

    public void setJoinRoombean(JoinInRoomBean joinRoombean) {
        this.joinRoombean = joinRoombean;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }
}
