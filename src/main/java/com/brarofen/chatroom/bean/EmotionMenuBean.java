package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.getCollectEmotionMenu.
 */
public class EmotionMenuBean {
    private int error;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One emoji group of the menu: its id, icons (plain and selected) and price (charge 0 = free). */
    public static class DataBean {
        private int type_id;
        private String img;
        private String select_img;
        private int charge;

        public int getType_id() {
            return type_id;
        }

        public String getImg() {
            return img;
        }

        public String getSelect_img() {
            return select_img;
        }

        public int getCharge() {
            return charge;
        }
    }
}
