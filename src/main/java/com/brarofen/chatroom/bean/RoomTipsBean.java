package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getRoomTips: the tips to show on entering a room; tips_type 3 is a newcomer gift pack, else a page (url).
 */
public class RoomTipsBean implements Serializable {
    private int error;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int tips_type;
        private int is_h5;
        private String url;
        private PackBean pack;

        public int getTips_type() {
            return tips_type;
        }

        public void setTips_type(int tips_type) {
            this.tips_type = tips_type;
        }

        public int getIs_h5() {
            return is_h5;
        }

        public void setIs_h5(int is_h5) {
            this.is_h5 = is_h5;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public PackBean getPack() {
            return pack;
        }

        public void setPack(PackBean pack) {
            this.pack = pack;
        }

        public static class PackBean implements Serializable {
            private int id;
            private String pic;
            private int width;
            private int height;
            private int money;
            private int buy_type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(int buy_type) {
                this.buy_type = buy_type;
            }
        }
    }
}
