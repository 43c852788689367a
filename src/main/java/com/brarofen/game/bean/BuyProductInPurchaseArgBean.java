/*
 * A mutable argument holder for an in-purchase buy: goods id, an int buy type and a list of
 * GoodsSuccessfulBean. All three are set by the constructor and each has a getter and a setter.
 */
package com.brarofen.game.bean;

import java.util.List;

public class BuyProductInPurchaseArgBean {
    private int goodsId;
    /**
     * Kept as a plain int; the class applies no range check, so any value is stored.
     */
    private int buyType;
    private List<GoodsSuccessfulBean> list;

    public BuyProductInPurchaseArgBean(int goodsId, int buyType, List<GoodsSuccessfulBean> list) {
        this.goodsId = goodsId;
        this.buyType = buyType;
        // The list reference is stored as given and is not copied.
        this.list = list;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public List<GoodsSuccessfulBean> getList() {
        return list;
    }

    public void setList(List<GoodsSuccessfulBean> list) {
        this.list = list;
    }
}
