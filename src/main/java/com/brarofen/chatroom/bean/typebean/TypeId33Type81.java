package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33 type 81: a wedding finished - bride and groom, their awards, and the couple room they are taken to (typeid, channel, live) after countdown ms.
 */
public class TypeId33Type81 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private UserBean bride_info;
        private UserBean groom_info;
        private List<AwardBean> bride_award;
        private List<AwardBean> groom_award;
        private String svga_app;
        private long countdown;
        private int typeid;
        private String channel;
        private int live;

        public UserBean getBride_info() {
            return bride_info;
        }

        public UserBean getGroom_info() {
            return groom_info;
        }

        public List<AwardBean> getBride_award() {
            return bride_award;
        }

        public List<AwardBean> getGroom_award() {
            return groom_award;
        }

        public String getSvga_app() {
            return svga_app;
        }

        public long getCountdown() {
            return countdown;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getChannel() {
            return channel;
        }

        public int getLive() {
            return live;
        }

        public static class UserBean implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private String avatar_frame;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_frame() {
                return avatar_frame;
            }
        }

        public static class AwardBean implements Serializable {
            private String title;
            private String pic;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
