/*
 * Carries an order notification attachment, type code 1, as six public string fields mapped
 * one-to-one to JSON keys of the same names.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 订单通知:type 1
 */
public class OrderAttachment extends CustomAttachment {


    public String avatar;
    public String name;
    public String otime;
    public String orderid;
    public String service;
    public String title;

    public OrderAttachment() {
        super(1);
    }

    /**
     * getString gives null for an absent key, so a missing key clears its field rather than
     * keeping the earlier value.
     */
    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        name = data.getString("name");
        service = data.getString("service");
        otime = data.getString("otime");
        orderid = data.getString("orderid");
        avatar = data.getString("avatar");
    }

    /**
     * Writes exactly the six keys parseData reads, so packing and then parsing returns the same
     * values; no type key is written here.
     */
    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("title", title);
        member.put("name", name);
        member.put("service", service);
        member.put("otime", otime);
        member.put("orderid", orderid);
        member.put("avatar", avatar);
        return member;
    }
}
