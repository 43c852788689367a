/*
 * Public-field data holder for one announcement plus its unread count.
 */
package com.brarofen.nim.bean;

public class AnnounceBean {
    public int  aid;

    public String  accid;

    public String  accname;

    public int  time;

    public String msg;

    public int unreadCount;
}
