package com.brarofen.chatroom.bean;

import java.util.List;

/**
 * Answer of ChatRoomService.gameUserReturn: whether the user counts as returning, and the rewards
 * for coming back.
 */
public class GameUserReturnBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean userReturn;
        private List<GameRewardBean> returnRewards;

        public boolean isUserReturn() {
            return userReturn;
        }

        public List<GameRewardBean> getReturnRewards() {
            return returnRewards;
        }
    }

    /** One reward: what it is, its icon (picture or .svga), its text (intro) and number. */
    public static class GameRewardBean {
        private int id;
        private int type;
        private int propType;
        private String title;
        private String intro;
        private String icon;
        private String desc;
        private int num;

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPropType(int propType) {
            this.propType = propType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getNum() {
            return num;
        }
    }
}
