package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getGiftTabs / KChatRoomCallApiService.getNewGiftListTabs
 * (Teacher/giftLists): the gift panel's tabs (nav) and the gifts of the asked tab (data).
 */
public class GiftTabsBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;
    private List<NavBean> nav;
    /** Gifts that came into the packet since the user last opened the packet tab (its red count). */
    private int packet_num;
    /** The newcomer gift pack on offer to this user, or null. */
    private NewcomerPackBean newcomer_pack;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    public int getPacket_num() {
        return packet_num;
    }

    public void setPacket_num(int packet_num) {
        this.packet_num = packet_num;
    }

    public NewcomerPackBean getNewcomer_pack() {
        return newcomer_pack;
    }

    public void setNewcomer_pack(NewcomerPackBean newcomer_pack) {
        this.newcomer_pack = newcomer_pack;
    }

    /** A pack the user may buy once (id and typeid as BaseBuyPayPop takes them, price in yuan). */
    public static class NewcomerPackBean implements Serializable {
        private int id;
        private int typeid;
        private float price;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** A tab of the gift panel; id is the navid its gifts are asked with, unread the red count on it. */
    public static class NavBean implements Serializable {
        private int id;
        private String name;
        private int unread;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }

    /** A gift of a tab. price is in tenths of a diamond (the list shows price / 10). */
    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String title;
        private String pic;
        private int price;
        private int worth;
        private String explain_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getWorth() {
            return worth;
        }

        public void setWorth(int worth) {
            this.worth = worth;
        }

        public String getExplain_url() {
            return explain_url;
        }

        public void setExplain_url(String explain_url) {
            this.explain_url = explain_url;
        }
    }
}
