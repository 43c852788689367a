package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The diamond recharge page (getDiamondInfo): balance, tiers and packs.
 */
public class DemonInfoBean implements Serializable {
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
     * diamond/number: the balance (diamonds, or purple diamonds); list: the recharge tiers; packageList: the
     * diamond packs; explain: the HTML notes under the tiers.
     */
    public static class DataBean implements Serializable {
        private String diamond;
        private String number;
        /** The user's coin (点点币) balance, shown beside the diamond balance. */
        private String money;
        private String explain;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
        private List<ListBean> list;
        private List<DiamondPackBean> packageList;

        public String getDiamond() {
            return diamond;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getExplain() {
            return explain;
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

        public List<DiamondPackBean> getPackageList() {
            return packageList;
        }

        public void setPackageList(List<DiamondPackBean> packageList) {
            this.packageList = packageList;
        }

        /**
         * One recharge tier: diamond diamonds for money yuan.
         */
        public static class ListBean implements Serializable {
            private String diamond;
            private int money;
            private List<ExtraDataBean> extraData;

            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public List<ExtraDataBean> getExtraData() {
                return extraData;
            }

            public void setExtraData(List<ExtraDataBean> extraData) {
                this.extraData = extraData;
            }

            /**
             * A tag on a tier; type "up" shows title above it.
             */
            public static class ExtraDataBean implements Serializable {
                private String type;
                private String title;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }

        public static class DiamondPackBean implements Serializable {
            private String icon;
            private List<ContentBean> content;
            /** The package's price in yuan (WolfDiamondsActivity shows it and pays it). */
            private int price;

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public static class ContentBean implements Serializable {
                private String desc;
                private String icon;
                private String svga;
                private List<com.brarofen.usercenter.shop.entity.SvgaAttr> attr;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getSvga() {
                    return svga;
                }

                public void setSvga(String svga) {
                    this.svga = svga;
                }

                public List<com.brarofen.usercenter.shop.entity.SvgaAttr> getAttr() {
                    return attr;
                }

                public void setAttr(List<com.brarofen.usercenter.shop.entity.SvgaAttr> attr) {
                    this.attr = attr;
                }
            }
        }
    }
}
