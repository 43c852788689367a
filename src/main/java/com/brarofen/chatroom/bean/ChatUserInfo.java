/*
 * Holds one user record keyed by an int uid: identity and display fields, VIP, skin and bubble
 * settings, and lists of service offers and guard entries. It has only getters, setters, getUidStr
 * and toString methods. Its nested types ChatUserSerivce, ChatUserGuard (holding TypeidsBean
 * entries) and BubbleApp are Serializable. Several fields start with non-default values, some have
 * a getter but no setter, and no method checks or relates any values.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException, even though the nested types it holds are Serializable.
 */
public class ChatUserInfo {
    /**
     * One service entry. dtid and sid are single strings, while ChatUserInfo keeps dtid as a list.
     * price is a float, so decimal amounts are held only approximately and sums of several prices
     * can pick up rounding error.
     */
    public static class ChatUserSerivce implements Serializable {
        private String dtid;
        private String title;
        private String grading;
        private String sid;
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

        /**
         * Wraps every String field in single quotes, so a null field prints as 'null' and looks
         * the same as the literal text null.
         */
        @Override
        public String toString() {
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
     * cid and hostuid are plain ints that start at 0, and typeids may be null; nothing here checks
     * that a guard's values match the enclosing user.
     */
    public static class ChatUserGuard implements Serializable{
        private int cid;
        private int hostuid;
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

        /**
         * Prints hostuid before cid, the reverse of their declaration order. typeids prints via
         * List.toString, and since TypeidsBean declares no toString, each entry shows as its class
         * name and a hash code.
         */
        @Override
        public String toString() {
            return "ChatUserGuard{" +
                    "hostuid=" + hostuid +
                    ", cid=" + cid +
                    ", typeids=" + typeids +
                    '}';
        }

        /**
         * typeid, pic and eday are stored as given; eday is a raw string that nothing here parses
         * or checks.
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
     * Keeps two image sets: bg, bg2x and icon, and a second set of bgpc with its int width and
     * height, color and icon_pc. The width and height default to 0 and are stored unchecked.
     */
    public static class BubbleApp implements Serializable {
        private String bg;
        private List<String> icon;
        private int id;
        private String bg2x;
        private String bgpc;
        private int bgpc_width;
        private int bgpc_height;
        private String bgpc_color;
        private List<String> icon_pc;
        private String text_color;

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
         * Prints only bg and icon, so two bubbles that differ only in id, bg2x, text_color or any
         * pc field print the same.
         */
        @Override
        public String toString() {
            return "BubbleApp{" +
                    "bg='" + bg + '\'' +
                    ", icon=" + icon +
                    '}';
        }
    }

    /**
     * uid is the numeric key of the record; getUidStr derives its text form on demand instead of
     * storing one.
     */
    private int uid;
    private String nickname;
    private String name;
    private int age;
    private int sex;
    private int vip;
    private String vipicon;
    private int online;
    private String avatar;
    private String city;
    private String medal;
    private int teacher;
    private int ordernum;
    private String color;
    private String sid;
    /**
     * A list of strings here, whereas ChatUserSerivce.dtid is a single string; the two are filled
     * separately.
     */
    private List<String> dtid;
    private List<ChatUserSerivce> services;
    private String pendant;
    /**
     * Defaults to the string "4" rather than null, so an instance whose platforms was never set
     * still returns that value.
     */
    private String platforms = "4";
    private String match_user_icon;
    private String vap_md5;

    public String getMatch_user_icon() {
        return match_user_icon;
    }

    public void setMatch_user_icon(String match_user_icon) {
        this.match_user_icon = match_user_icon;
    }

    /**
     * role has only this getter, so it stays null unless reflection or deserialization fills it.
     */
    public String getRole() {
        return role;
    }

    private String role;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Starts as an empty string rather than null and is kept as raw text that nothing here parses.
     */
    private String time = "";

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    private int vipuid;

    /**
     * vip_pic, like role and vap_md5, has a getter but no setter.
     */
    public String getVip_pic() {
        return vip_pic;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    private String vip_pic;

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * Starts at -1, not 0, so an unset value differs from an explicit 0.
     */
    private int isupdate = -1;
    private int viplevel;

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    /**
     * bubble is a plain int, and bubble_app is a separate object that may be null; nothing here
     * ties one to the other.
     */
    private int bubble;
    private BubbleApp bubble_app;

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

    /**
     * Declared after its accessors, which Java allows; it starts null, and setGuard stores the
     * caller's list reference as passed.
     */
    private List<ChatUserGuard> guard;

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

    /**
     * An explicit 0, the same as the int default.
     */
    private int shenfen = 0;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<String> getDtid() {
        return dtid;
    }

    public void setDtid(List<String> dtid) {
        this.dtid = dtid;
    }

    public int getUid() {
        return uid;
    }


    /**
     * Built from uid on every call, so it is never null: an unset uid gives "0" and uid 1024 gives
     * "1024".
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

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    private int face;

    public String getSkin_bg_app() {
        return skin_bg_app;
    }

    public void setSkin_bg_app(String skin_bg_app) {
        this.skin_bg_app = skin_bg_app;
    }

    private String skin_bg_app;

    /**
     * The width and height are floats that start at 0.0 and are stored without checks, independent
     * of skin_bg_app.
     */
    public float getSkin_bg_app_width() {
        return skin_bg_app_width;
    }

    public void setSkin_bg_app_width(float skin_bg_app_width) {
        this.skin_bg_app_width = skin_bg_app_width;
    }

    private float skin_bg_app_width;

    public float getSkin_bg_app_height() {
        return skin_bg_app_height;
    }

    public void setSkin_bg_app_height(float skin_bg_app_height) {
        this.skin_bg_app_height = skin_bg_app_height;
    }

    private float skin_bg_app_height;

    public String getSkin_bg_app_new() {
        return skin_bg_app_new;
    }

    /**
     * Getter only: vap_md5 is filled only by reflection or deserialization and stays null
     * otherwise.
     */
    public String getVap_md5() {
        return vap_md5;
    }

    public String getSkin_frame_app() {
        return skin_frame_app;
    }

    public String getSkin_avatar_frame_app() {
        return skin_avatar_frame_app;
    }

    public void setSkin_bg_app_new(String skin_bg_app_new) {
        this.skin_bg_app_new = skin_bg_app_new;
    }

    public void setSkin_frame_app(String skin_frame_app) {
        this.skin_frame_app = skin_frame_app;
    }

    public void setSkin_avatar_frame_app(String skin_avatar_frame_app) {
        this.skin_avatar_frame_app = skin_avatar_frame_app;
    }

    private String skin_bg_app_new;
    private String skin_frame_app;
    private String skin_avatar_frame_app;


    /**
     * Writes userWheatPosition, the field that getUserWheatPositon reads; it starts at 0.
     */
    public void setUserWheatPosition(int userWheatPosition) {
        this.userWheatPosition = userWheatPosition;
    }

    public int getUserWheatPositon() {
        return userWheatPosition;
    }

    private int userWheatPosition;

    /**
     * Covers uid through bubble but leaves out platforms, time, role, vipuid, vip_pic, isupdate,
     * viplevel, face, the skin fields, match_user_icon, vap_md5 and userWheatPosition, so
     * instances that differ only there print the same. guard and bubble_app print through the
     * nested toString methods above.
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
}
