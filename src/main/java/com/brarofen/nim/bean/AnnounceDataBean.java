package com.brarofen.nim.bean;

/**
 * Fields that are never set stay 0 or null. pubdate is a raw int, not a date object.
 */
public class AnnounceDataBean {
    public int id;    //活动id
    public String body;    //公告内容body
    public String title;    //公告标题
    public int pubdate;    //公告时间
    public String url;    //公告连接
    public String litpic;    //活动banner图连接
}
