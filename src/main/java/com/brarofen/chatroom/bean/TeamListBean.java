package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room's team (fleet) list as the room socket sends it: per team (DataBeanX) its seats (DataBean).
 */
public class TeamListBean implements Serializable {
    private List<DataBeanX> data;
    private int cid;

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /** One team: fid = its fleet id, self 1 = the current user's team, invite 1 = open for invites, mode > 0 = a welcome fleet. */
    public int getCid() {
        return cid;
    }

    public static class DataBeanX implements Serializable {
        private int fid;
        private String title;
        private int self;
        private int invite;
        private int mode;
        /** the team's number of seats (Type27/Type30 seat views lay the team out by it) */
        private int fleetnum;
        /** ranked teams (Type1016SeatView): ready (1) or not, the team's name and star level */
        private int is_pre;
        private String team_name;
        private int star_level;
        private int max_star_level;
        /** the team's room kind; 1 = a live team (BaseSeatView.ifIsLiveTeam) */
        private int live;
        private List<DataBean> data;

        public int getFid() {
            return fid;
        }

        public int getLive() {
            return live;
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

        public int getFleetnum() {
            return fleetnum;
        }

        public int getIs_pre() {
            return is_pre;
        }

        public String getTeam_name() {
            return team_name;
        }

        public int getStar_level() {
            return star_level;
        }

        public int getMax_star_level() {
            return max_star_level;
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
            /** the member's team (Type25SeatView keeps it on the seat for the click) */
            private int fid;
            /** the member's role in a ranked team (Type1016SeatView) */
            private int role;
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

            public int getFid() {
                return fid;
            }

            public int getRole() {
                return role;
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
