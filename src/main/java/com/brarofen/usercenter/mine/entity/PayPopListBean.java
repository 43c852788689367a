package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The coin recharge list (getPayPopList / getRechargeList).
 */
public class PayPopListBean implements Serializable {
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
     * balance: the coin balance; list: the recharge tiers; actid: the running recharge activity (0 none);
     * desc: the hint on top; explain: the notes below.
     */
    public static class DataBean implements Serializable {
        private int actid;
        private String balance;
        private String desc;
        private String explain;
        private String title;
        private List<ListBean> list;
        /** Set by the view model: true when the list was asked for again (balance refresh). */
        private boolean isRefresh;

        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean refresh) {
            isRefresh = refresh;
        }

        public int getActid() {
            return actid;
        }

        public void setActid(int actid) {
            this.actid = actid;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExplain() {
            return explain;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One tier: price yuan (or diamonds) for money coins.
         */
        public static class ListBean implements Serializable {
            private String title;
            private String desc;
            private int price;
            private int money;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }
    }
}
