package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

/**
 * Room socket message (TeamTypeid19): the fields the room's handlers read.
 */
public class AppTeamTypeid19Bean implements Serializable {
    private String anchor_ids;
    private String asmr;
    private int at;
    private int cid;
    private int code;
    private int complete_state;
    private String creatTeamLolMsgBean;
    private DataBean data;
    private int entrance_type;
    private int error;
    private String error_msg;
    private int fid;
    private int gameid;
    private boolean isOk;
    private int is_h5;
    private int is_u3d;
    private int live;
    private int needShowPreGameFid;
    private PackBean pack;
    private int pcid;
    private String pet;
    private int pgameid;
    private int ptype;
    private RecordBeanBean recordBean;
    private int subType;
    private int tips_type;
    private String title;
    private String trumpet;
    private int typeid;
    private int uid;
    private String url;
    private String waiter_ids;

    public String getAnchor_ids() {
        return anchor_ids;
    }

    public void setAnchor_ids(String anchor_ids) {
        this.anchor_ids = anchor_ids;
    }

    public String getAsmr() {
        return asmr;
    }

    public void setAsmr(String asmr) {
        this.asmr = asmr;
    }

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getComplete_state() {
        return complete_state;
    }

    public void setComplete_state(int complete_state) {
        this.complete_state = complete_state;
    }

    public String getCreatTeamLolMsgBean() {
        return creatTeamLolMsgBean;
    }

    public void setCreatTeamLolMsgBean(String creatTeamLolMsgBean) {
        this.creatTeamLolMsgBean = creatTeamLolMsgBean;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    public int getIs_h5() {
        return is_h5;
    }

    public void setIs_h5(int is_h5) {
        this.is_h5 = is_h5;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getNeedShowPreGameFid() {
        return needShowPreGameFid;
    }

    public void setNeedShowPreGameFid(int needShowPreGameFid) {
        this.needShowPreGameFid = needShowPreGameFid;
    }

    public PackBean getPack() {
        return pack;
    }

    public void setPack(PackBean pack) {
        this.pack = pack;
    }

    public int getPcid() {
        return pcid;
    }

    public void setPcid(int pcid) {
        this.pcid = pcid;
    }

    public String getPet() {
        return pet;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public int getPgameid() {
        return pgameid;
    }

    public void setPgameid(int pgameid) {
        this.pgameid = pgameid;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public RecordBeanBean getRecordBean() {
        return recordBean;
    }

    public void setRecordBean(RecordBeanBean recordBean) {
        this.recordBean = recordBean;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getTips_type() {
        return tips_type;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrumpet() {
        return trumpet;
    }

    public void setTrumpet(String trumpet) {
        this.trumpet = trumpet;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWaiter_ids() {
        return waiter_ids;
    }

    public void setWaiter_ids(String waiter_ids) {
        this.waiter_ids = waiter_ids;
    }

    public static class DataBean implements Serializable {
        private String channel;
        private int cid;
        private String h5Url;
        private int is_show;
        private String msg;
        private int time;
        private int type;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class PackBean implements Serializable {
        private int buy_type;
        private int height;
        private int id;
        private int money;
        private String pic;
        private int width;

        public int getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class RecordBeanBean implements Serializable {
        private Record_configBean record_config;

        public Record_configBean getRecord_config() {
            return record_config;
        }

        public void setRecord_config(Record_configBean record_config) {
            this.record_config = record_config;
        }

        public static class Record_configBean implements Serializable {
            private String open_voice_sec;
            private String section_max_sec;

            public String getOpen_voice_sec() {
                return open_voice_sec;
            }

            public void setOpen_voice_sec(String open_voice_sec) {
                this.open_voice_sec = open_voice_sec;
            }

            public String getSection_max_sec() {
                return section_max_sec;
            }

            public void setSection_max_sec(String section_max_sec) {
                this.section_max_sec = section_max_sec;
            }
        }
    }
}
