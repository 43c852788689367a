/*
 * Describes a request to enter a room or channel: the target channel id and name, a room tag,
 * display flags, an optional table, H5 urls, category and drill-down ids with titles, the channel
 * and id it came from, and an optional web room details object. Two constructors set the core
 * values and setters fill everything else. Unset ints default to 0, except table_id, type_id and
 * below_type_id, which default to -1.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {

    private int typeid;//进入的频道id
    private String channel_name;//进入的频道名称
    private int roomtag;//房间标签
    private boolean ifShowAnimation;//播放动画
    private boolean ifShowFloatingWindow = false;
    /**
     * Starts at -1, not 0, so code testing whether a table was given should compare against -1.
     * The four-argument constructor keeps this default.
     */
    private int table_id = -1;
    private int live;//房间类型，1表示语音房间，2表示游戏房间
    private boolean ifNeesFinishAcctivity = false;//进入房间后时候需要销毁Activity
    private String cpH5url;
    private String directH5Url;
    private int entrance_type;

    /**
     * Accessed through isFromCocos and setFromCocos, so JavaBeans introspection reports the
     * property as fromCocos, not isFromCocos.
     */
    private boolean isFromCocos;

    /**
     * A separate field from typeid above, so getTypeid and getType_id read different values, and
     * only type_id starts at -1.
     */
    private int type_id = -1;//进入分类用的
    private String type_title;//进入分类用的

    private int below_type_id = -1;//下钻id
    private String below_type_title;//下钻标题


    /**
     * beforeChannel and beforeTypeid start as null and 0 and change only through their setters.
     */
    private String beforeChannel;
    private int beforeTypeid;

    /**
     * Java serialization writes this field as well, so a non-null value must be of a serializable
     * class or writing fails.
     */
    private WebRoomDetailsBean webRoomDetailsBean;




    /**
     * Leaves ifShowFloatingWindow false, table_id at -1 and isFromCocos false; the seven-argument
     * form sets them in the same call.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    /**
     * Takes the arguments of the four-argument form in the same order, then adds
     * ifShowFloatingWindow, table_id and isFromCocos.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation,boolean ifShowFloatingWindow,int table_id,boolean isFromCocos) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
        this.isFromCocos = isFromCocos;
    }

    public String getCpH5url() {
        return cpH5url;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    public boolean isIfNeesFinishAcctivity() {
        return ifNeesFinishAcctivity;
    }

    public void setIfNeesFinishAcctivity(boolean ifNeesFinishAcctivity) {
        this.ifNeesFinishAcctivity = ifNeesFinishAcctivity;
    }

    public String getDirectH5Url() {
        return directH5Url;
    }

    public void setDirectH5Url(String directH5Url) {
        this.directH5Url = directH5Url;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getRoomtag() {
        return roomtag;
    }

    public void setRoomtag(int roomtag) {
        this.roomtag = roomtag;
    }

    public boolean isIfShowAnimation() {
        return ifShowAnimation;
    }

    public void setIfShowAnimation(boolean ifShowAnimation) {
        this.ifShowAnimation = ifShowAnimation;
    }


    public boolean isIfShowFloatingWindow() {
        return ifShowFloatingWindow;
    }

    public void setIfShowFloatingWindow(boolean ifShowFloatingWindow) {
        this.ifShowFloatingWindow = ifShowFloatingWindow;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }


    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public int getBelow_type_id() {
        return below_type_id;
    }

    public void setBelow_type_id(int below_type_id) {
        this.below_type_id = below_type_id;
    }

    public String getBelow_type_title() {
        return below_type_title;
    }

    public void setBelow_type_title(String below_type_title) {
        this.below_type_title = below_type_title;
    }

    public boolean isFromCocos() {
        return isFromCocos;
    }

    public void setFromCocos(boolean fromCocos) {
        isFromCocos = fromCocos;
    }

    public String getBeforeChannel() {
        return beforeChannel;
    }

    public void setBeforeChannel(String beforeChannel) {
        this.beforeChannel = beforeChannel;
    }

    public int getBeforeTypeid() {
        return beforeTypeid;
    }

    public void setBeforeTypeid(int beforeTypeid) {
        this.beforeTypeid = beforeTypeid;
    }

    public WebRoomDetailsBean getWebRoomDetailsBean() {
        return webRoomDetailsBean;
    }

    /**
     * Stores the reference as given; null is allowed and is the default.
     */
    public void setWebRoomDetailsBean(WebRoomDetailsBean webRoomDetailsBean) {
        this.webRoomDetailsBean = webRoomDetailsBean;
    }
}
