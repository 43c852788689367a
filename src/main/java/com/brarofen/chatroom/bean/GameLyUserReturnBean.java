package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.gameLyUserReturn: the paradise (leyuan) rewards for a returning user.
 */
public class GameLyUserReturnBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private int propId;
        private int goodsType;
        private int dDPropType;
        private String name;
        private String amount;
        private String icon;
        private String desc;

        public int getPropId() {
            return propId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getdDPropType() {
            return dDPropType;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getIcon() {
            return icon;
        }

        public String getDesc() {
            return desc;
        }
    }
}
