package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getUserDetailsTime (Activity/getUserCard): the extras of a user card - vip icon, which invite buttons show, and the CP/time line (data[0]: is_user "1" = CP avatars, else the time text).
 */
public class UserCardTimeBean implements Serializable {
    private int error;
    private String error_msg;
    private String vipicon;
    private boolean showGameInvite;
    private boolean showFleetInvite;
    private int is_wheatinvite;
    private int show_homepage;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getVipicon() {
        return vipicon;
    }

    public boolean isShowGameInvite() {
        return showGameInvite;
    }

    public boolean isShowFleetInvite() {
        return showFleetInvite;
    }

    public int getIs_wheatinvite() {
        return is_wheatinvite;
    }

    public int getShow_homepage() {
        return show_homepage;
    }

    /** show_homepage 1 = the card shows the button to the user's home page */
    public boolean showHomePage() {
        return show_homepage == 1;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String is_user;
        private String small_image;
        private String image;
        private String time;

        public String getIs_user() {
            return is_user;
        }

        public String getSmall_image() {
            return small_image;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }
    }
}
