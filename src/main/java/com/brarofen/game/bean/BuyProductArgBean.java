/*
 * A mutable argument holder for a purchase: goods id, float price, a description string and a list
 * of GoodsSuccessfulBean, all set at once by the constructor. Each field has a getter and a
 * setter.
 */
package com.brarofen.game.bean;

import java.util.List;

public class BuyProductArgBean {
    private int goodsId;
    /**
     * Stored as a float, so fractional prices survive, unlike the int prices taken by the order
     * popups.
     */
    private float goodsPrice;
    private String goodsDec;
    private List<GoodsSuccessfulBean> list;

    public BuyProductArgBean(int goodsId, float goodsPrice, String goodsDec, List<GoodsSuccessfulBean> list) {
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
        this.goodsDec = goodsDec;
        // Only the reference is kept, so later changes to the caller's list show through getList.
        this.list = list;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsDec() {
        return goodsDec;
    }

    public void setGoodsDec(String goodsDec) {
        this.goodsDec = goodsDec;
    }

    public List<GoodsSuccessfulBean> getList() {
        return list;
    }

    /**
     * Replaces the reference as given; null is accepted and will be returned by getList.
     */
    public void setList(List<GoodsSuccessfulBean> list) {
        this.list = list;
    }
}
