package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getCreatTeamInfo: per team kind (tab) its title, typeid and the options (areas, levels, tags, backgrounds, welcome-fleet prices) the create-team pop offers.
 */
public class CreatTeamInfoBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBeanX data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }
        public static class DataBean implements Serializable {
            private String title;
            private int typeid;
            private InfosBean infos;

            public String getTitle() {
                return title;
            }

            public int getTypeid() {
                return typeid;
            }

            public InfosBean getInfos() {
                return infos;
            }

            /** The options of one team kind; *id = the preset option's id (0 or less: the first). live 1 = play video, 2 = game video. */
            public static class InfosBean implements Serializable {
                private int areaid;
                private List<ItemTypeBean> areas;
                private int levelid;
                private List<ItemTypeBean> levels;
                private int tagid;
                private List<ItemTypeBean> tags;
                private int bgid;
                private List<ItemTypeBean> bgs;
                private String desc;
                private int gameType;
                private String create_title;
                private String area_title;
                private int live;
                private WelcomeFleetBean welcome_fleet;

                public int getAreaid() {
                    return areaid;
                }

                public List<ItemTypeBean> getAreas() {
                    return areas;
                }

                public int getLevelid() {
                    return levelid;
                }

                public List<ItemTypeBean> getLevels() {
                    return levels;
                }

                public int getTagid() {
                    return tagid;
                }

                public List<ItemTypeBean> getTags() {
                    return tags;
                }

                public int getBgid() {
                    return bgid;
                }

                public List<ItemTypeBean> getBgs() {
                    return bgs;
                }

                public String getDesc() {
                    return desc;
                }

                public int getGameType() {
                    return gameType;
                }

                public String getCreate_title() {
                    return create_title;
                }

                public String getArea_title() {
                    return area_title;
                }

                public int getLive() {
                    return live;
                }

                public WelcomeFleetBean getWelcome_fleet() {
                    return welcome_fleet;
                }

                /** One option: id sent on create, value shown, img for a background. */
                public static class ItemTypeBean implements Serializable {
                    private int id;
                    private String value;
                    private String img;
                    /** the background's picture (the background picker shows it) */
                    private String icon;

                    public int getId() {
                        return id;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public String getValue() {
                        return value;
                    }

                    public String getImg() {
                        return img;
                    }
                }

                /** The welcome fleet: whether it can be created, its help text and its price modes. */
                public static class WelcomeFleetBean implements Serializable {
                    private boolean can_create;
                    private String desc;
                    private List<PriceBean> price;

                    public boolean getCan_create() {
                        return can_create;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public List<PriceBean> getPrice() {
                        return price;
                    }

                    /** A price mode: value shown, mode and fleetnum sent on create. */
                    public static class PriceBean implements Serializable {
                        private String name;
                        private String value;
                        private int mode;
                        private int fleetnum;

                        public String getName() {
                            return name;
                        }

                        public String getValue() {
                            return value;
                        }

                        public int getMode() {
                            return mode;
                        }

                        public int getFleetnum() {
                            return fleetnum;
                        }
                    }
                }
            }
        }
    }
}
