package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room's team (fleet) list as the room socket sends it: per team (DataBeanX) its seats (DataBean).
 */
public class TeamListBean implements Serializable {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /** One team: fid = its fleet id, self 1 = the current user's team, invite 1 = open for invites, mode > 0 = a welcome fleet. */
    public static class DataBeanX implements Serializable {
        private int fid;
        private String title;
        private int self;
        private int invite;
        private int mode;
        private List<DataBean> data;

        public int getFid() {
            return fid;
        }

        public String getTitle() {
            return title;
        }

        public int getSelf() {
            return self;
        }

        public int getInvite() {
            return invite;
        }

        public int getMode() {
            return mode;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** One seat of a team: the user on it and how the seat shows them. */
        public static class DataBean implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private String avatarSvga;
            private List<SvgaAttrBean> wheat_attr;
            private String vap_url;
            private String vap_md5;
            private int position;
            private String heads;
            private String voices = "";
            private String charm;
            private boolean newUser;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarSvga() {
                return avatarSvga;
            }

            public List<SvgaAttrBean> getWheat_attr() {
                return wheat_attr;
            }

            public String getVap_url() {
                return vap_url;
            }

            public String getVap_md5() {
                return vap_md5;
            }

            public int getPosition() {
                return position;
            }

            public String getHeads() {
                return heads;
            }

            public String getVoices() {
                return voices;
            }

            public String getCharm() {
                return charm;
            }

            public boolean isNewUser() {
                return newUser;
            }
        }
    }
}
