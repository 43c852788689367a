package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Publish info of a PC-game team (create-team dialog): the preset and offered areas, ranks, tags, the ride gifts and the "more areas" menu.
 */
public class PCPublishInfoBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String area_name;
        private int areaid;
        private List<ItemBean> areas;
        private int levelid;
        private List<ItemBean> levels;
        private int tagid;
        private List<ItemBean> tags;
        private String desc;
        private int fleetnum;
        private int game_live;
        private int newrec;
        private int giftid;
        private int giftnum;
        private List<GiftListsBean> giftLists;
        private MoreAreasBean moreAreas;

        public String getArea_name() {
            return area_name;
        }

        public int getAreaid() {
            return areaid;
        }

        public List<ItemBean> getAreas() {
            return areas;
        }

        public int getLevelid() {
            return levelid;
        }

        public List<ItemBean> getLevels() {
            return levels;
        }

        public int getTagid() {
            return tagid;
        }

        public List<ItemBean> getTags() {
            return tags;
        }

        public String getDesc() {
            return desc;
        }

        public int getFleetnum() {
            return fleetnum;
        }

        public int getGame_live() {
            return game_live;
        }

        public int getNewrec() {
            return newrec;
        }

        public int getGiftid() {
            return giftid;
        }

        public int getGiftnum() {
            return giftnum;
        }

        public List<GiftListsBean> getGiftLists() {
            return giftLists;
        }

        public MoreAreasBean getMoreAreas() {
            return moreAreas;
        }

        public static class ItemBean implements Serializable {
            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }

        public static class GiftListsBean implements Serializable {
            private int id;
            private String icon;
            private String unit;
            private int diamond;
            private List<Integer> nums;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getUnit() {
                return unit;
            }

            public int getDiamond() {
                return diamond;
            }

            public List<Integer> getNums() {
                return nums;
            }
        }

        public static class MoreAreasBean implements Serializable {
            private List<MenuBean> menu;
            private List<ListBean> list;

            public List<MenuBean> getMenu() {
                return menu;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class MenuBean implements Serializable {
                private int typeid;
                private String value;

                public int getTypeid() {
                    return typeid;
                }

                public String getValue() {
                    return value;
                }
            }

            public static class ListBean implements Serializable {
                /** the area's id, which the team's publish request sends */
                private int id;
                private int typeid;
                private String value;

                public int getId() {
                    return id;
                }

                public int getTypeid() {
                    return typeid;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
