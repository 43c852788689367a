package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pops waiting for the user on the home screen (api/getTips): the list of tips, the youth mode
 * state, an H5 pop and the werewolf guide.
 */
public class HomeTipsBean implements Serializable {
    private DataBean.YouthsBean youths;
    private List<DataBean> data;
    private DataH5Bean dataH5;
    private int error;
    /** The werewolf guide pages shown once per popId; read directly by HomePopUtils. */
    public DataGuide dataGuide;

    public DataBean.YouthsBean getYouths() {
        return youths;
    }

    public void setYouths(DataBean.YouthsBean youths) {
        this.youths = youths;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public DataH5Bean getDataH5() {
        return dataH5;
    }

    public void setDataH5(DataH5Bean dataH5) {
        this.dataH5 = dataH5;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public static class DataBean implements Serializable {
        private Data data;
        private int tips_type;
        private int operate;
        private YouthsBean youths;
        private List<FleetsBean> fleets;
        private NewregBean newreg;
        private TeacherBean teacher;
        private ChatsBean chats;
        private String strCode;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public int getOperate() {
            return operate;
        }

        public void setOperate(int operate) {
            this.operate = operate;
        }

        public YouthsBean getYouths() {
            return youths;
        }

        public void setYouths(YouthsBean youths) {
            this.youths = youths;
        }

        public List<FleetsBean> getFleets() {
            return fleets;
        }

        public void setFleets(List<FleetsBean> fleets) {
            this.fleets = fleets;
        }

        public NewregBean getNewreg() {
            return newreg;
        }

        public void setNewreg(NewregBean newreg) {
            this.newreg = newreg;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public ChatsBean getChats() {
            return chats;
        }

        public void setChats(ChatsBean chats) {
            this.chats = chats;
        }

        public String getStrCode() {
            return strCode;
        }

        public void setStrCode(String strCode) {
            this.strCode = strCode;
        }

        public static class YouthsBean implements Serializable {
            private int force_tips;
            private int card_auth;
            private int open;

            public int getForce_tips() {
                return force_tips;
            }

            public void setForce_tips(int force_tips) {
                this.force_tips = force_tips;
            }

            public int getCard_auth() {
                return card_auth;
            }

            public void setCard_auth(int card_auth) {
                this.card_auth = card_auth;
            }

            public int getOpen() {
                return open;
            }

            public void setOpen(int open) {
                this.open = open;
            }
        }

        public static class ChatsBean implements Serializable {
            private int height;
            private int width;
            private String icon;
            private int typeid;
            private String channel_name;
            private int is_new;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public int getIs_new() {
                return is_new;
            }

            public void setIs_new(int is_new) {
                this.is_new = is_new;
            }
        }

        public static class NewregBean implements Serializable {
            private List<HomeTipsBean.DataBean.NewregBean.ListsBean> lists;
            private String moneyImg;

            public List<HomeTipsBean.DataBean.NewregBean.ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<HomeTipsBean.DataBean.NewregBean.ListsBean> lists) {
                this.lists = lists;
            }

            public String getMoneyImg() {
                return moneyImg;
            }

            public void setMoneyImg(String moneyImg) {
                this.moneyImg = moneyImg;
            }

            public static class ListsBean implements Serializable {
                private String icon;
                private String title;
                private String desc;
                private int typeid;
                private int value;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public int getTypeid() {
                    return typeid;
                }

                public void setTypeid(int typeid) {
                    this.typeid = typeid;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }

        public static class FleetsBean implements Serializable {
            private String title;
            private List<ListsBean> lists;
            private String slogan;
            private String icon;
            private int gameid;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ListsBean> getLists() {
                return lists;
            }

            public void setLists(List<ListsBean> lists) {
                this.lists = lists;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getGameid() {
                return gameid;
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
            }

            public static class ListsBean implements Serializable {
                private RewardBean reward;
                private String avatar;
                private String desc;
                private String areas;
                private TagsBean tags;
                private String vipicon;
                private String nickname;
                private String have_num;
                private int fleet_num;
                private int typeid;
                private String channel_name;
                private int cid;
                private int fid;
                private String token;

                public RewardBean getReward() {
                    return reward;
                }

                public void setReward(RewardBean reward) {
                    this.reward = reward;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getAreas() {
                    return areas;
                }

                public void setAreas(String areas) {
                    this.areas = areas;
                }

                public TagsBean getTags() {
                    return tags;
                }

                public void setTags(TagsBean tags) {
                    this.tags = tags;
                }

                public String getVipicon() {
                    return vipicon;
                }

                public void setVipicon(String vipicon) {
                    this.vipicon = vipicon;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHave_num() {
                    return have_num;
                }

                public void setHave_num(String have_num) {
                    this.have_num = have_num;
                }

                public int getFleet_num() {
                    return fleet_num;
                }

                public void setFleet_num(int fleet_num) {
                    this.fleet_num = fleet_num;
                }

                public int getTypeid() {
                    return typeid;
                }

                public void setTypeid(int typeid) {
                    this.typeid = typeid;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                public void setChannel_name(String channel_name) {
                    this.channel_name = channel_name;
                }

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public static class RewardBean implements Serializable {
                    private int num;
                    private String icon;

                    public int getNum() {
                        return num;
                    }

                    public void setNum(int num) {
                        this.num = num;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }
                }

                public static class TagsBean implements Serializable {
                    private String title;
                    private String color;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }
                }
            }
        }

        public static class Data implements Serializable {
            private String tital;
            private String content;
            private String button;
            private int height;
            private int width;
            private String pic;
            private HomeTipsBean.DataBean.Data.OperateInfo operate_info;

            public String getTital() {
                return tital;
            }

            public void setTital(String tital) {
                this.tital = tital;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public HomeTipsBean.DataBean.Data.OperateInfo getOperate_info() {
                return operate_info;
            }

            public void setOperate_info(HomeTipsBean.DataBean.Data.OperateInfo operate_info) {
                this.operate_info = operate_info;
            }

            public static class OperateInfo implements Serializable {
                private int typeid;
                private String channel_name;
                private int room_id;
                private int fid;
                private int cid;
                private int game_type;
                private int game_id;
                private int is_u3d;
                private String game_icon;
                private String msg;
                private int live;
                private String obj;
                private String id;
                private String price;

                public int getTypeid() {
                    return typeid;
                }

                public void setTypeid(int typeid) {
                    this.typeid = typeid;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                public void setChannel_name(String channel_name) {
                    this.channel_name = channel_name;
                }

                public int getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(int room_id) {
                    this.room_id = room_id;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public int getGame_type() {
                    return game_type;
                }

                public void setGame_type(int game_type) {
                    this.game_type = game_type;
                }

                public int getGame_id() {
                    return game_id;
                }

                public void setGame_id(int game_id) {
                    this.game_id = game_id;
                }

                public int getIs_u3d() {
                    return is_u3d;
                }

                public void setIs_u3d(int is_u3d) {
                    this.is_u3d = is_u3d;
                }

                public String getGame_icon() {
                    return game_icon;
                }

                public void setGame_icon(String game_icon) {
                    this.game_icon = game_icon;
                }

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public int getLive() {
                    return live;
                }

                public void setLive(int live) {
                    this.live = live;
                }

                public String getObj() {
                    return obj;
                }

                public void setObj(String obj) {
                    this.obj = obj;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        public static class TeacherBean implements Serializable {
            private String msg;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

    public static class DataGuide implements Serializable {
        public int popId;
        public String buttonText;
        public List<DataGuideContent> content;

        public int getPopId() {
            return popId;
        }

        public String getButtonText() {
            return buttonText;
        }

        public List<DataGuideContent> getContent() {
            return content;
        }
    }

    public static class DataGuideContent implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }


    public static class DataH5Bean implements Serializable {
        private String url;
        private int id;
        private int tipsLogId;
        private int tips_type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTipsLogId() {
            return tipsLogId;
        }

        public void setTipsLogId(int tipsLogId) {
            this.tipsLogId = tipsLogId;
        }

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }
    }
}
