/*
 * Holds one chat user's profile as mutable fields, each with a getter and setter. It also defines
 * three nested Serializable record types that the profile points to: a list of ChatUserSerivce
 * entries, a list of ChatUserGuard entries that each carry their own TypeidsBean list, and one
 * BubbleApp. Nothing is validated or derived except the uid text in getUidStr, so callers fill
 * values through setters and read them back through getters. Object and list fields start null
 * unless their declaration gives a default. The outer and BubbleApp toString methods leave some
 * fields out of their text.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

public class ChatUserInfo {

    /**
     * Starts as the string "4" rather than null, so getPlatforms returns it until setPlatforms
     * replaces it.
     */
    private String platforms = "4";
    /**
     * Starts at -1 rather than 0, so an object whose isupdate was never set reads -1, which
     * differs from any value of 0 or above set later.
     */
    private int isupdate = -1;
    /**
     * Kept as an int, so an unset value reads 0; getUidStr gives its text form.
     */
    private int uid;
    private String nickname;
    private String name;
    private int age;
    private int sex;
    private int vip;
    private int vipuid;
    private String vipicon;
    private int online;
    private String avatar;
    private String city;
    private String medal;
    private int teacher;
    private int ordernum;
    private String color;
    private String sid;
    private String pendant;
    private int viplevel;
    /**
     * bubble and bubble_app are separate fields, and setting one leaves the other unchanged.
     */
    private int bubble;
    /**
     * Stays null until setBubble_app runs, and toString then prints bubble_app=null.
     */
    private BubbleApp bubble_app;
    /**
     * Starts as an empty string, so getTime returns non-null text unless setTime is passed null.
     */
    private String time = "";
    /**
     * dtid, services and guard start null. Their getters return the stored list itself, not a
     * copy, so changes made to a returned list show up in this object and in its toString.
     */
    private List<String> dtid;
    private List<ChatUserSerivce> services;
    private List<ChatUserGuard> guard;
    /**
     * Explicitly 0, the same value an int field gets by default.
     */
    private int shenfen = 0;

    public String getTime() {
        return time;
    }

    /**
     * Accepts any string, including null, which replaces the empty default.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    public BubbleApp getBubble_app() {
        return bubble_app;
    }

    public void setBubble_app(BubbleApp bubble_app) {
        this.bubble_app = bubble_app;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public List<ChatUserGuard> getGuard() {
        return guard;
    }

    public void setGuard(List<ChatUserGuard> guard) {
        this.guard = guard;
    }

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

    public List<String> getDtid() {
        return dtid;
    }

    /**
     * Keeps the caller's list by reference; passing null is accepted, and toString then prints
     * dtid=null.
     */
    public void setDtid(List<String> dtid) {
        this.dtid = dtid;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Converts with String.valueOf, so the result is never null: uid 0 gives "0" and uid 1234
     * gives "1234".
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
     * One entry of the services list; its own dtid and sid strings are separate from the outer
     * user's dtid list and sid field.
     */
    public static class ChatUserSerivce implements Serializable {

        private String dtid;
        private String title;
        private String grading;
        private String sid;
        /**
         * Held as a float, so a value such as 0.1 is stored as the nearest float, not exactly.
         */
        private float price;
        private String unit;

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

        @Override
        public String toString() {
            // Quotes every string field but not price. A price set to 10 prints as price=10.0,
            // since float concatenation uses Float.toString.
            return "ChatUserSerivce{" +
                    "dtid='" + dtid + '\'' +
                    ", title='" + title + '\'' +
                    ", grading='" + grading + '\'' +
                    ", sid='" + sid + '\'' +
                    ", price=" + price +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the guard list, tying hostuid and cid to the TypeidsBean list nested in it.
     */
    public static class ChatUserGuard implements Serializable {

        private int hostuid;
        private int cid;
        private List<TypeidsBean> typeids;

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

        @Override
        public String toString() {
            // Prints typeids through the list's toString. TypeidsBean has no toString override, so
            // each element shows as a class name and hash code instead of its fields.
            return "ChatUserGuard{" +
                    "hostuid=" + hostuid +
                    ", cid=" + cid +
                    ", typeids=" + typeids +
                    '}';
        }

        /**
         * Plain holder of typeid, pic and eday; eday stays a string and is never parsed here.
         */
        public static class TypeidsBean implements Serializable {

            private int typeid;
            private String pic;
            private String eday;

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
        }
    }

    /**
     * Leaves out platforms, isupdate, vipuid, viplevel and time, so those never appear in this
     * text. Lists and nested objects print through their own toString, and null ones print as
     * null.
     */
    @Override
    public String toString() {
        return "ChatUserInfo{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", vip=" + vip +
                ", vipicon='" + vipicon + '\'' +
                ", online=" + online +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", medal='" + medal + '\'' +
                ", teacher=" + teacher +
                ", ordernum=" + ordernum +
                ", color='" + color + '\'' +
                ", sid='" + sid + '\'' +
                ", dtid=" + dtid +
                ", services=" + services +
                ", pendant='" + pendant + '\'' +
                ", shenfen=" + shenfen +
                ", guard=" + guard +
                ", bubble_app=" + bubble_app +
                ", bubble=" + bubble +
                '}';
    }

    /**
     * Holds the bubble_app record: an int id, the strings bg, bg2x and bgpc, the int pair
     * bgpc_width and bgpc_height, the strings bgpc_color and text_color, and two icon lists.
     */
    public static class BubbleApp  implements Serializable{

        private int id;
        private String bg;
        private String bg2x;
        private String bgpc;
        private int bgpc_width;
        private int bgpc_height;
        private String bgpc_color;
        private String text_color;
        /**
         * icon and icon_pc are independent lists; nothing here keeps them in step or checks their
         * lengths.
         */
        private List<String> icon;
        private List<String> icon_pc;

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
         * Prints only bg and icon; id, bg2x, the bgpc fields, text_color and icon_pc do not appear
         * in the text.
         */
        @Override
        public String toString() {
            return "BubbleApp{" +
                    "bg='" + bg + '\'' +
                    ", icon=" + icon +
                    '}';
        }
    }
}
