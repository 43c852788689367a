/*
 * Models one user's profile as data: identity, age and sex codes, VIP and online status, anchor
 * services, guard badges and chat bubble styling. Each value is a private field behind a getter
 * and setter. The nested Serializable classes hold the structured parts: ChatUserSerivce entries
 * in services, ChatUserGuard entries with their TypeidsBean items in guard, and one BubbleApp in
 * bubble_app. No method validates or converts a value, since the setters store exactly what they
 * receive. A new instance starts from the field initializers, such as uid 0, shenfen 0, platforms
 * "4", isupdate -1 and time "".
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

public class ChatUserInfo {
    //用户ID
    private int uid=0;
    //用户昵称
    private String nickname;
    //用户真实名称
    private String name;
    //用户年龄
    private int age;
    //用户性别，1为男，2为女，0为未知
    private int sex;
    //Vip 1-3
    private int vip;
    //VIP图标
    private String vipicon;
    //在线状态 0-离线 1-在线
    private int online;
    //用户头像
    private String avatar;
    //用户城市
    private String city;
    //用户勋章
    private String medal;
    //是否为主播
    private int teacher;
    //被下单次数
    private int ordernum;
    //主播代付的颜色  例如：#939ca0
    private String color;
    //主播签约商务ID
    private String sid;
    //主播开通的服务类型ID集合
    private List<String> dtid;
    //主播的服务
    private List<ChatUserSerivce> services;
    //主播佩戴的头像框
    private String pendant;
    //判断用户身份
    private int shenfen=0;
    //守护者类。一般没有，有的话拿大类型
    private List<ChatUserGuard> guard;
    /**
     * Kept as a String rather than an int, and preset to "4" so every new instance carries it
     * before any setter runs.
     */
    private String platforms="4";//安卓平台
    //更新弹窗  有更新才存在
    private int isupdate=-1;
    /**
     * viplevel and vipuid are plain ints with no link to vip or uid in this class; nothing here
     * derives one from the other.
     */
    private int viplevel;
    private int vipuid;
   /**
    * Starts as an empty string, not null, so getTime returns "" until setTime runs.
    */
   private String time="";


    /**
     * bubble_app holds the styling object and bubble is a separate int; they are set
     * independently, so a caller can see a bubble number with a null bubble_app.
     */
    private BubbleApp bubble_app; //聊天用气泡
    private int bubble;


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

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    /**
     * Returns -1 on a new instance because of the field initializer, which keeps an unset value
     * apart from 0.
     */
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

    /**
     * Returns 0 on a new instance, from the field's initializer.
     */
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
     * Stores the caller's list itself, not a copy, so later edits to that list show through
     * getDtid; setServices and setGuard work the same way.
     */
    public void setDtid(List<String> dtid) {
        this.dtid = dtid;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Builds the text form on each call with String.valueOf, so the default uid 0 gives "0" and
     * the result is never null.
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
     * Prints services, guard and bubble_app through their own toString. It leaves out platforms,
     * isupdate, viplevel, vipuid and time, so log lines never show those fields.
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
     * One entry of the services list, Serializable like the other nested types, with private
     * fields reached only through the accessors below.
     */
    public static class ChatUserSerivce implements Serializable {
        //服务项目ID
        private String dtid;
        //服务名称
        private String title;
        //语音级别 等级a-e5 等级
        private String grading;
        //服务人ID
        private String sid;
        //服务价格
        private float price;
        //服务单位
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

        /**
         * The price is a float, so decimal amounts such as 0.1 are stored approximately, and any
         * sum or equality check on it carries that rounding.
         */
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
         * Covers all six fields, so the outer toString shows complete data for each service entry.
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
     * Ties a guard record to hostuid and cid and carries a list of TypeidsBean items, one per
     * badge slot.
     */
    public static class ChatUserGuard implements Serializable {

        public int getHostuid() {
            return hostuid;
        }

        public void setHostuid(int hostuid) {
            this.hostuid = hostuid;
        }

        private int hostuid;//主播ID
        private int cid;
        /**
         * Null until setTypeids assigns it; getTypeids hands back that same list reference.
         */
        private List<TypeidsBean> typeids;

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
         * TypeidsBean defines no toString, so each typeids entry prints in Object's default form
         * of class name and hash code.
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
         * Holds one badge slot with accessors only, so typeid counting from 1 is a convention
         * callers follow, not something this class checks.
         */
        public static class TypeidsBean implements Serializable {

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

            //1开始 从左到右的第一个位置
            private int typeid;
            //守护类型ICON 透明底 实际：20px;
            private String pic;
            //守护类型ICON 天数 白色底 实际：20px;
            private String eday;
        }
    }

    /**
     * Groups two sets of bubble assets: bg, bg2x and icon, and a bgpc set with its own width,
     * height, color, icon_pc list and text_color.
     */
    public static class BubbleApp implements Serializable {

        private String bg;//气泡背景iCON
        /**
         * Positions follow the order in its comment, so in a list of four, index 0 is top, 1
         * right, 2 bottom and 3 left.
         */
        private List<String> icon;//角标，上右下左的顺序

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * An unset id reads as 0.
         */
        private int id;//气泡ID[10,16,11]


        public String getBg2x() {
            return bg2x;
        }

        public void setBg2x(String bg2x) {
            this.bg2x = bg2x;
        }

        private String bg2x;//气泡背景iCON  带@2x

        /**
         * Sizes are ints and colors are Strings; nothing in this class parses a color string or
         * checks that width and height are positive.
         */
        private String bgpc;
        private int bgpc_width;
        private int bgpc_height;
        private String bgpc_color;
        private List<String> icon_pc;
        private String text_color;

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
         * Prints only bg and icon, so id, bg2x and every bgpc-related field are missing from this
         * output and from the bubble_app part of the outer toString.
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
