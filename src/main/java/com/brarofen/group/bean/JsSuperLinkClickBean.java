package com.brarofen.group.bean;

public class JsSuperLinkClickBean {
    /**
     * type is a String, so compare it with "1" or "2", not with ints.
     */
    public String type;//1-网页跳转 2-游戏跳转

    public String value;//内容

    public String channel;//游戏跳转的可选参数
}
