package com.brarofen.usercenter.mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The user's dress-up items (getUserWearAttr).
 */
public class ZuoQiListBean implements Serializable {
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

    /**
     * nav: the dress-up tabs; list: the items of the asked tab.
     */
    public static class DataBean implements Serializable {
        private List<DataNavBean> nav;
        private List<DataListBean> list;

        public List<DataNavBean> getNav() {
            return nav;
        }

        public void setNav(List<DataNavBean> nav) {
            this.nav = nav;
        }

        public List<DataListBean> getList() {
            return list;
        }

        public void setList(List<DataListBean> list) {
            this.list = list;
        }
    }

    /**
     * One dress-up tab (mounts, frames, ...): type is asked for its items, pay_id names its renew payment.
     */
    public static class DataNavBean implements Serializable {
        private String name;
        private String type;
        private int pay_id;
        private int typeId;
        private boolean isRedDot;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPay_id() {
            return pay_id;
        }

        public void setPay_id(int pay_id) {
            this.pay_id = pay_id;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public boolean isRedDot() {
            return isRedDot;
        }

        public void setRedDot(boolean isRedDot) {
            this.isRedDot = isRedDot;
        }
    }

    /**
     * One owned item: pick 1 worn, renew 1 may be renewed (renewMoneys), permanent 1 never ends,
     * timeout 1 expired, etime its end (seconds); itemType picks the row layout of a multi-type list.
     */
    public static class DataListBean implements Serializable, MultiItemEntity {
        private int id;
        private String name;
        private String title;
        private String uname;
        private String icon;
        private String intro;
        private int pick;
        private int renew;
        private int permanent;
        private int timeout;
        private long etime;
        private boolean isRedDot;
        private int itemType;
        private List<RenewMoneysBean> renewMoneys;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getPick() {
            return pick;
        }

        public void setPick(int pick) {
            this.pick = pick;
        }

        public int getRenew() {
            return renew;
        }

        public void setRenew(int renew) {
            this.renew = renew;
        }

        public int getPermanent() {
            return permanent;
        }

        public void setPermanent(int permanent) {
            this.permanent = permanent;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public long getEtime() {
            return etime;
        }

        public void setEtime(long etime) {
            this.etime = etime;
        }

        public boolean isRedDot() {
            return isRedDot;
        }

        public void setRedDot(boolean isRedDot) {
            this.isRedDot = isRedDot;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public List<RenewMoneysBean> getRenewMoneys() {
            return renewMoneys;
        }

        public void setRenewMoneys(List<RenewMoneysBean> renewMoneys) {
            this.renewMoneys = renewMoneys;
        }

        /**
         * One renewal: diamond diamonds (unit) for name (e.g. 7 days).
         */
        public static class RenewMoneysBean implements Serializable {
            private int id;
            private int diamond;
            private String unit;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDiamond() {
                return diamond;
            }

            public void setDiamond(int diamond) {
                this.diamond = diamond;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
