package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33 type 52: a user was promoted to a knighthood title (chat line and the promotion SVGA).
 */
public class TypeId33Type52 implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        /** The sender; read directly by the room (its own messages are not shown again). */
        public int uid;
        private String nickname;
        private String avatar;
        private String title;
        private String vip_tilte;
        private String color;
        private String user_color;
        private String svga_app;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public String getVip_tilte() {
            return vip_tilte;
        }

        public String getColor() {
            return color;
        }

        public String getUser_color() {
            return user_color;
        }

        public String getSvga_app() {
            return svga_app;
        }
    }
}
