/*
 * Holds one chat user's profile as plain fields with getters and setters, plus three nested
 * Serializable types: ChatUserSerivce for entries of the services list, BubbleApp for the
 * bubble_app field, and ChatUserGuard, with its own TypeidsBean list, for entries of guard. Apart
 * from reading and writing fields, the only work done is getUidStr turning uid into text and the
 * toString methods building debug strings. List getters hand back the very list the setter stored,
 * so edits through a returned list change this object. The outer class itself does not implement
 * Serializable; only the nested types do.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 存储聊天用户的个人资料信息
 */
public class ChatUserInfo {

    /**
     * Builds a debug string from most fields but leaves out time, platforms, isupdate, viplevel
     * and vipuid; services, guard and bubble_app are printed through their own toString methods,
     * and unset object fields appear as null.
     */
    @Override
    public String toString() {
        return "ChatUserInfo{" + "uid=" + uid + ", nickname='" + nickname + '\'' + ", name='" + name + '\'' + ", age=" + age + ", sex=" + sex + ", vip=" + vip + ", vipicon='" + vipicon + '\'' + ", online=" + online + ", avatar='" + avatar + '\'' + ", city='" + city + '\'' + ", medal='" + medal + '\'' + ", teacher=" + teacher + ", ordernum=" + ordernum + ", color='" + color + '\'' + ", sid='" + sid + '\'' + ", dtid=" + dtid + ", services=" + services + ", pendant='" + pendant + '\'' + ", shenfen=" + shenfen + ", guard=" + guard + ", bubble_app=" + bubble_app + ", bubble=" + bubble + '}';
    }

    /**
     * Starts as the empty string, so getTime does not return null unless setTime(null) has been
     * called.
     */
    private String time = "";
    /**
     * 平台类型
     */
    private String platforms = "4";

    /**
     * Reads -1 on an instance whose setIsupdate was never called, because the field is initialized
     * to -1 rather than Java's default 0.
     */
    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    //    用户资料信息，是否已更新，
    private int isupdate = -1;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {

        this.time = time;
    }

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    /**
     * Returns "4" on a fresh instance, from the field initializer, until setPlatforms replaces it;
     * the value is a String, not a number.
     */
    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    /**
     * One entry of the services list. Unlike the outer class, where dtid is a List<String>, here
     * dtid and sid are single Strings, and price is a float kept apart from the unit text.
     */
    public static class ChatUserSerivce implements Serializable {
        private String dtid;// 服务类型Id
        private String title; //服务类型

        public String getDtid() {
            return dtid;
        }

        public void setDtid(String dtid) {
            this.dtid = dtid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGrading() {
            return grading;
        }

        public void setGrading(String grading) {
            this.grading = grading;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        private String grading; //段位，游戏段位等级
        private String sid;
        /**
         * Stored as float, so a decimal amount such as 0.1 is held only as the nearest binary
         * value.
         */
        private float price;
        private String unit;

        @Override
        public String toString() {
            return "ChatUserSerivce{" + "dtid='" + dtid + '\'' + ", title='" + title + '\'' + ", grading='" + grading + '\'' + ", sid='" + sid + '\'' + ", price=" + price + ", unit='" + unit + '\'' + '}';
        }
    }

    //    气泡实体类
    public static class BubbleApp implements Serializable {

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBg2x() {
            return bg2x;
        }

        public void setBg2x(String bg2x) {
            this.bg2x = bg2x;
        }

        public String getBgpc() {
            return bgpc;
        }

        public void setBgpc(String bgpc) {
            this.bgpc = bgpc;
        }

        public int getBgpc_width() {
            return bgpc_width;
        }

        public void setBgpc_width(int bgpc_width) {
            this.bgpc_width = bgpc_width;
        }

        public int getBgpc_height() {
            return bgpc_height;
        }

        public void setBgpc_height(int bgpc_height) {
            this.bgpc_height = bgpc_height;
        }

        public String getBgpc_color() {
            return bgpc_color;
        }

        public void setBgpc_color(String bgpc_color) {
            this.bgpc_color = bgpc_color;
        }

        public List<String> getIcon_pc() {
            return icon_pc;
        }

        public void setIcon_pc(List<String> icon_pc) {
            this.icon_pc = icon_pc;
        }

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public List<String> getIcon() {
            return icon;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        /**
         * Prints only bg and icon; id, bg2x and all PC fields (bgpc, bgpc_width, bgpc_height,
         * bgpc_color, icon_pc, text_color) are left out, so two bubbles that differ only there
         * print the same.
         */
        @Override
        public String toString() {
            return "BubbleApp{" + "bg='" + bg + '\'' + ", icon=" + icon + '}';
        }

        // 气泡背景
        private String bg;
        /**
         * App-side icon list, separate from icon_pc; getIcon returns this same list rather than a
         * copy.
         */
        private List<String> icon;
        private int id;
        private String bg2x;
        // PC 端气泡背景模块
        private String bgpc;
        // PC 端气泡尺寸
        private int bgpc_width;
        private int bgpc_height;
        private String bgpc_color;
        // PC 端气泡icon模块
        private List<String> icon_pc;
        // PC 端气泡字体颜色
        private String text_color;

    }

    private String pendant; //头像框
    /**
     * Explicitly starts at 0, the value Java would give anyway, so getShenfen reads 0 until
     * setShenfen is called.
     */
    private int shenfen = 0; // 身份

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    /**
     * One entry of the guard list, holding hostuid, cid and a typeids list of TypeidsBean; like
     * its nested type it implements Serializable.
     */
    public static class ChatUserGuard implements Serializable {
        public int getHostuid() {
            return hostuid;
        }

        public void setHostuid(int hostuid) {
            this.hostuid = hostuid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public List<TypeidsBean> getTypeids() {
            return typeids;
        }

        public void setTypeids(List<TypeidsBean> typeids) {
            this.typeids = typeids;
        }

        /**
         * Holds a typeid with pic and eday strings; having no toString of its own, it shows up in
         * ChatUserGuard.toString in Object's default class-name-and-hash form.
         */
        public static class TypeidsBean implements Serializable {
            private int typeid;

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getEday() {
                return eday;
            }

            public void setEday(String eday) {
                this.eday = eday;
            }

            private String pic;
            private String eday;

        }

        private int hostuid;
        private int cid;
        private List<TypeidsBean> typeids;

        @Override
        public String toString() {
            return "ChatUserGuard{" + "hostuid=" + hostuid + ", cid=" + cid + ", typeids=" + typeids + '}';
        }
    }

    public List<ChatUserGuard> getGuard() {
        return guard;
    }

    public void setGuard(List<ChatUserGuard> guard) {
        this.guard = guard;
    }

    /**
     * Null until setGuard is called, in which case toString prints guard=null.
     */
    private List<ChatUserGuard> guard;

    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    private String medal;

    public int getShenfen() {
        return shenfen;
    }

    public void setShenfen(int shenfen) {
        this.shenfen = shenfen;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * The outer dtid is a list of strings, stored independently of the single dtid string each
     * ChatUserSerivce holds; setting one does not touch the other.
     */
    public List<String> getDtid() {
        return dtid;
    }

    public void setDtid(List<String> dtid) {
        this.dtid = dtid;
    }

    private String sid;
    private List<String> dtid;

    private int uid;//用户ID
    private String nickname;//昵称
    private int age;//年龄
    private int sex;//性别
    private int vip;//vip等级
    private int viplevel;
    private int vipuid;
    private String vipicon;//vip图标

    private int online;//在线状态
    private String avatar; // 用户头像图片
    private String city;//城市
    private int teacher;
    private int ordernum;
    /**
     * Null until setServices is called; getServices returns this same list, so adding to the
     * returned list changes this profile.
     */
    private List<ChatUserSerivce> services;

    public int getUid() {
        return uid;
    }

    /**
     * Formats uid with String.valueOf: uid 10086 gives "10086", an instance never given a uid
     * gives "0", and a negative uid keeps its minus sign.
     */
    public String getUidStr() {

        return String.valueOf(uid);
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


    public String getVipicon() {
        return vipicon;
    }

    public void setVipicon(String vipicon) {
        this.vipicon = vipicon;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public List<ChatUserSerivce> getServices() {
        return services;
    }

    public void setServices(List<ChatUserSerivce> services) {
        this.services = services;
    }

    /**
     * Printed by toString through BubbleApp.toString, which shows only its bg and icon.
     */
    private BubbleApp bubble_app;
    private int bubble;
}
