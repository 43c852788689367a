package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The gang-up home's page (HomeRoomsGangUpFragment): the broadcast lines (confession), the quick-join fleets (nav),
 * the live hosts (live) and the recommended users in rooms (recommend).
 */
public class AppNewGangUpBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<String> confession;
        private List<NavBean> nav;
        private List<LiveBean> live;
        private List<RecommendBean> recommend;

        public List<String> getConfession() {
            return confession;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        /**
         * A recommended user and the room they are in. data_type 1 is a plain chat room (typeid, channel_name), 2 a
         * room that may carry a live fleet (fleet_typeid, fleet_channel_name, live).
         */
        public static class RecommendBean implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private int sex;
            private int age;
            private int is_attention;
            private String title;
            private List<TagsBeanX> tags;
            private int data_type;
            private int typeid;
            private String channel_name;
            private int fleet_typeid;
            private String fleet_channel_name;
            private int live;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public int getIs_attention() {
                return is_attention;
            }

            public void setIs_attention(int is_attention) {
                this.is_attention = is_attention;
            }

            public String getTitle() {
                return title;
            }

            public List<TagsBeanX> getTags() {
                return tags;
            }

            public int getData_type() {
                return data_type;
            }

            public int getTypeid() {
                return typeid;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public int getFleet_typeid() {
                return fleet_typeid;
            }

            public String getFleet_channel_name() {
                return fleet_channel_name;
            }

            public int getLive() {
                return live;
            }

            public static class TagsBeanX implements Serializable {
                private String name;
                private String color;

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }
        }

        /** A quick-join fleet tile: its kind id, title, icon, background and how many are in. */
        public static class NavBean implements Serializable {
            private int id;
            private String title;
            private String icon;
            private String background_pic;
            private int num;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getBackground_pic() {
                return background_pic;
            }

            public int getNum() {
                return num;
            }
        }

        /** A live host: the room as in RecommendBean, and the fleet (fid) whose stream shows when live_show is 1. */
        public static class LiveBean implements Serializable {
            private int uid;
            private String nickname;
            private String avatar;
            private int data_type;
            private int typeid;
            private String channel_name;
            private int fleet_typeid;
            private String fleet_channel_name;
            private int live;
            private int live_show;
            private int fid;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getData_type() {
                return data_type;
            }

            public int getTypeid() {
                return typeid;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public int getFleet_typeid() {
                return fleet_typeid;
            }

            public String getFleet_channel_name() {
                return fleet_channel_name;
            }

            public int getLive() {
                return live;
            }

            public int getLive_show() {
                return live_show;
            }

            public int getFid() {
                return fid;
            }
        }

        public static class HotUserBean implements Serializable {
        }
    }
}
