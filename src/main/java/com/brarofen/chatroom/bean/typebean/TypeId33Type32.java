package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 32: the fields the room's handlers read.
 */
public class TypeId33Type32 implements Serializable {
    private com.brarofen.chatroom.bean.NewcomerRecommendationBean.DataBean data;

    public com.brarofen.chatroom.bean.NewcomerRecommendationBean.DataBean getData() {
        return data;
    }

    public void setData(com.brarofen.chatroom.bean.NewcomerRecommendationBean.DataBean data) {
        this.data = data;
    }
}
