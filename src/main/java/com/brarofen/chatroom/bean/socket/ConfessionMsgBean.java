/*
 * Mostly read-only view of one confession message: most fields have only getters, and setters
 * exist just for top, is_tag, tag and imageurl. The background resource and the text color are
 * looked up from ChatRoomUtils on first request and cached in the instance, so later calls skip
 * the lookup.
 */
package com.brarofen.chatroom.bean.socket;

import android.text.TextUtils;

import com.brarofen.chatroom.utils.ChatRoomUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfessionMsgBean implements Serializable {

    private int id;
    private String toUid;
    private String endTime;
    private String toAvatar;
    private String byName;
    private String toName;
    private int top;
    private String startTime;
    private String content;
    private String byAvatar;
    private String days;
    private int confession_global; //值为1,表示为表白官公告,值为0,表示为频道表白
    private String byUid;
    private String imageurl;
    private ArrayList<String> tag;
    private int is_tag;
    /**
     * Plain pair of two int resource ids with public fields; the outer class's own methods do not
     * use it.
     */
    public static class LyConfessionBgData{
        public int bgResId;
        public int bgTextResBg;

        public LyConfessionBgData(int bgResId, int bgTextResBg) {
            this.bgResId = bgResId;
            this.bgTextResBg = bgTextResBg;
        }
    }
    /**
     * Cache for getConfessionBgRes, where 0 means not resolved yet.
     */
    private int confessionBgRes;
    /**
     * Cache for getConfessionTextColor, where null or empty means not resolved yet.
     */
    private String confessionTextColor;

    public int getId() {
        return id;
    }

    public String getToUid() {
        return toUid;
    }

    public String getToName() {
        return toName;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getByName() {
        return byName;
    }

    public String getByAvatar() {
        return byAvatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public int getConfession_global() {
        return confession_global;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getByUid() {
        return byUid;
    }

    public String getDays() {
        return days;
    }

    public int getIs_tag() {
        return is_tag;
    }

    public void setIs_tag(int is_tag) {
        this.is_tag = is_tag;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /***
     * 获取表白背景图
     */
    public int getConfessionBgRes(int type) {
        // Only a call that finds 0 cached does the lookup, and later calls return the cached value
        // even when type differs. For example, a first call with type 1 caches that resource, and
        // a later call with type 2 still returns it. If the lookup itself returns 0, the next call
        // tries again.
        if (confessionBgRes == 0){
            confessionBgRes = ChatRoomUtils.getConfessionBgRes(type);
        }
        return confessionBgRes;
    }
    /***
     * 获取表白文字颜色
     */
    public String getConfessionTextColor(int type) {
        // Uses the same caching as the background: the first non-empty color is kept whatever type
        // later calls pass, and an empty lookup result is retried on the next call.
        if (TextUtils.isEmpty(confessionTextColor)){
            confessionTextColor = ChatRoomUtils.getConfessionTextColor(type);
        }
        return confessionTextColor;
    }

}
