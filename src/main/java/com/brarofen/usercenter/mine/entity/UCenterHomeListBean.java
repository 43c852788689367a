package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The buttons of the user-centre home (User/myUCenterHomeList).
 */
public class UCenterHomeListBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemListBean> myList;

        public List<ItemListBean> getMyList() {
            return myList;
        }

        public void setMyList(List<ItemListBean> myList) {
            this.myList = myList;
        }
    }

    /**
     * One button of the user-centre home. type picks the action (negative types are the
     * app's own entries); iconType 1 shows the bundled iconRes, otherwise the icon url.
     */
    public static class ItemListBean implements Serializable {
        private int type;
        private boolean isReddot;
        private String icon;
        private String title;
        private String url;
        private int iconType;
        private int iconRes;

        public ItemListBean() {
        }

        public ItemListBean(int type, boolean isReddot, String icon, String title, String url, int iconType, int iconRes) {
            this.type = type;
            this.isReddot = isReddot;
            this.icon = icon;
            this.title = title;
            this.url = url;
            this.iconType = iconType;
            this.iconRes = iconRes;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isReddot() {
            return isReddot;
        }

        public void setReddot(boolean isReddot) {
            this.isReddot = isReddot;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIconType() {
            return iconType;
        }

        public void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemListBean)) return false;
            ItemListBean that = (ItemListBean) o;
            return type == that.type && isReddot == that.isReddot && Objects.equals(icon, that.icon) && Objects.equals(title, that.title) && Objects.equals(url, that.url) && iconType == that.iconType && iconRes == that.iconRes;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, isReddot, icon, title, url, iconType, iconRes);
        }
    }
}
