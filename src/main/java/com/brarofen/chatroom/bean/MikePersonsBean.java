/*
 * Describes the seats of one room or game panel, with header values such as stage, type, channel
 * id, countdown and readiness, plus a list of DataBean entries for the people on it. The outer
 * fields are plain getters and setters, and source is a marker that defaults to 0. Each DataBean
 * holds one person's profile, display assets and game state. Several DataBean methods turn 0/1
 * integer flags into booleans by comparing with 1, so any other value, including 2 or -1, reads as
 * false.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MikePersonsBean implements Serializable {

    private String desc;
    private int invite;
    private int stage;

    private int typeid;
    private int cid;

    private int cd;
    private int currSignal;

    private int isAllPrepared;

    private int is_pre; //-1未准备, 0未准备跟娱乐大厅在线, 1已准备

    private String title;
    private String team_name;
    private int star_level;
    private int max_star_level;
    /**
     * Null until set; getData returns this same list object, so changes made through it show up in
     * this bean.
     */
    private List<DataBean> data;

    /**
     * There is no constructor, so this stays 0 until setSource is called.
     */
    private int source = 0; //自定义, 女团榜还是排位游戏的麦位数据, 0 女团榜 1 排位游戏列表

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInvite() {
        return invite;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getIsAllPrepared() {
        return isAllPrepared;
    }

    public void setIsAllPrepared(int isAllPrepared) {
        this.isAllPrepared = isAllPrepared;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public int getCurrSignal() {
        return currSignal;
    }

    public void setCurrSignal(int currSignal) {
        this.currSignal = currSignal;
    }

    public int getIs_pre() {
        return is_pre;
    }

    public void setIs_pre(int is_pre) {
        this.is_pre = is_pre;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getStar_level() {
        return star_level;
    }

    public void setStar_level(int star_level) {
        this.star_level = star_level;
    }

    public int getMax_star_level() {
        return max_star_level;
    }

    public void setMax_star_level(int max_star_level) {
        this.max_star_level = max_star_level;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * One person's entry. Some fields start at non-zero defaults: online and head_play start at 1
     * and voices starts as the empty string. A freshly built entry therefore counts as online with
     * the head frame set to play, unlike an int left at 0.
     */
    public static class DataBean implements Serializable {

        private int uid;
        private String nickname;
        private String avatar;
        private String heads;
        private int sex;
        private String charm;
        private int light;

        private int face;
        private int position;
        private int role;

        private int owner;
        private int online =1;

        private int live;   //1 --- 正在直播
        private int live_rec; //1 --- 直播回放
        //头像框是否播放
        private int head_play = 1;

        /**
         * Returned as the same list object by getWheat_attr, so edits through the getter change
         * this entry.
         */
        private List<SvgaAttrBean> wheat_attr;
        /**
         * vap_url and vap_md5 have getters only, so this class never changes them from null.
         */
        private String vap_url;
        private String vap_md5;

        public List<SvgaAttrBean> getWheat_attr() {
            return wheat_attr;
        }

        public void setWheat_attr(List<SvgaAttrBean> wheat_attr) {
            this.wheat_attr = wheat_attr;
        }

        public String getVap_url() {
            return vap_url;
        }

        public String getVap_md5() {
            return vap_md5;
        }

        public String getVoices() {
            return voices;
        }

        public void setVoices(String voices) {
            this.voices = voices;
        }

        /**
         * Although declared after its accessors, this initializer still runs when an entry is
         * created. A new entry therefore returns an empty string from getVoices, not null, unless
         * setVoices is given null.
         */
        private String voices = ""; //不为空, 播放此声音信息

        private int ktvSeatRole;
        private int is_prepare; //1 准备, 0 未准备
        private int sound; //1 静音

        private int score; //分数
        private int totalScore; //总分数

        private int roleId; //1 普通用户, 2 名人mvp, 3 自己mvp
        private int guessed; //猜中数量 普通数字
        private int setout;//1: 钱正在募捐   2：已完成募捐，但是没开始游戏
        private int isnew;

        private int fail_num;
        private String remain_ticket;

        private int wheat_switch;//1心动麦位

        /**
         * No setter exists here; the getter is the method is_lead_singer(), and the flag is false
         * by default.
         */
        private boolean is_lead_singer;
        private int position_order; // 麦位序号

        /**
         * head_play has no setter in this class, so this returns 1 unless the field is filled by
         * other means.
         */
        public int getHeadPlay() {
            return head_play;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getSound() {
            return sound;
        }

        public void setSound(int sound) {
            this.sound = sound;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public int getLight() {
            return light;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public int getLive() {
            return live;
        }

        public int getLive_rec() {
            return live_rec;
        }

        public String getHeads() {
            return heads;
        }

        public void setHeads(String heads) {
            this.heads = heads;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCharm() {
            return charm;
        }

        public void setCharm(String charm) {
            this.charm = charm;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Returns the same heads string as getHeads; both read one field, so setHeads changes this
         * result too.
         */
        public String getAvatarSvga() {
            return heads;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * True only when live is exactly 1; a value of 0, 2 or anything else gives false.
         */
        public boolean isLiving() {
            return live == 1;
        }

        public void setLive(int live) {
            this.live = live;
        }

        /**
         * Same rule as isLiving, applied to live_rec.
         */
        public boolean isLiveRec() {
            return live_rec == 1 ;
        }

        /**
         * owner has no setter in this class; at its default of 0 this returns false.
         */
        public boolean isRoomOwner() {
            return owner == 1;
        }

        public void setLive_rec(int live_rec) {
            this.live_rec = live_rec;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getGuessed() {
            return guessed;
        }

        public void setGuessed(int guessed) {
            this.guessed = guessed;
        }

        public int getSetout() {
            return setout;
        }

        public void setSetout(int setout) {
            this.setout = setout;
        }

        /**
         * Reads isnew, which has neither a setter nor a raw getter; only the value 1 counts as
         * new.
         */
        public boolean isNewUser() {
            return isnew == 1;
        }


        public int getIs_prepare() {
            return is_prepare;
        }

        public void setIs_prepare(int is_prepare) {
            this.is_prepare = is_prepare;
        }

        public int getFail_num() {
            return fail_num;
        }

        public void setFail_num(int fail_num) {
            this.fail_num = fail_num;
        }

        public String getRemain_ticket() {
            return remain_ticket;
        }

        public void setRemain_ticket(String remain_ticket) {
            this.remain_ticket = remain_ticket;
        }

        public int getKtvSeatRole() {
            return ktvSeatRole;
        }

        public void setKtvSeatRole(int ktvSeatRole) {
            this.ktvSeatRole = ktvSeatRole;
        }

        /**
         * Compares wheat_switch with 1, the value its field comment marks; with no setter, it is
         * false at the default 0.
         */
        public boolean isOpenMic() {
            return wheat_switch == 1;
        }

        public boolean is_lead_singer() {
            return is_lead_singer;
        }

        public int getPosition_order() {
            return position_order;
        }

        public void setPosition_order(int position_order) {
            this.position_order = position_order;
        }
    }
}
