/*
 * Collects what is needed to play one gift animation: resource paths and URLs for SVGA, PAG, VAP
 * and video files with their md5 strings, sound and type codes, and the gift's price and id. It
 * also records the sender and either a single recipient or a list of recipients, plus the
 * attribute list. Two constructors fill the core playback values for the single-recipient or
 * multi-recipient case, and every other value is filled in afterwards through setters. copy
 * rebuilds a bean through the single-recipient constructor only. Flags such as full-screen,
 * half-screen, large and fly-wheat, load sizes and rebroadcast data are held alongside but are not
 * set by either constructor.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.util.List;

public class FullScreenBean {
    /**
     * Public fields can be changed directly as well as through their matching accessors, and both
     * routes change the same storage.
     */
    public String pag_app_url;
    public String vap_app_url;
    public String vap_app_md5;
    public String video_app_md5;
    /**
     * Both sizes are plain ints set independently, and nothing here keeps currLoadFileSize at or
     * below needLoadFileSize.
     */
    private int needLoadFileSize;
    private int currLoadFileSize;
    public String pathSvga;
    public String video_app_url;
    public int video_sound;
    public int video_type;
    public int giftPrice;
    public int giftId;
    public int toUid;
    public int sendUid;
    /**
     * Filled by the multi-recipient constructor, which leaves toUid at 0. The single-recipient
     * constructor does the reverse and leaves toUids null.
     */
    public List<Integer> toUids;
    public List<TypeId33Type5.DataBeanX.AttrBean> list;
    /**
     * The only long in the class; it is set only through setGiftDuration.
     */
    private long giftDuration; //魔法礼物的时长
    private boolean isLargeGift; //是否是大/超大礼物
    private boolean isHalfScreenAni; //是否是半屏禮物
    /**
     * Stored as an int. getIsFullScreenGift returns the raw value, while isFullScreenGift() turns
     * it into a boolean.
     */
    private int isFullScreenGift;
    private boolean type43GameState;
    /**
     * The getter carries 43 in its name but the setter is setTypeGameState, so searching for the
     * field name finds only one of them.
     */
    public boolean isType43GameState() {
        return type43GameState;
    }

    public void setTypeGameState(boolean typeGameState) {
        type43GameState = typeGameState;
    }

    /**
     * Declared above its field, which is legal in Java because the field has no initializer. As
     * with the flag above, the setter is named setTypeGameNeedHeight.
     */
    public int getType43NeedHeight() {
        return type43NeedHeight;
    }

    public void setTypeGameNeedHeight(int typeGameNeedHeight) {
        type43NeedHeight = typeGameNeedHeight;
    }

    private int type43NeedHeight;
    private boolean isGift;

    /**
     * The setter is setIsGift and the getter is isGift.
     */
    public void setIsGift(boolean gift) {
        isGift = gift;
    }

    public boolean isGift() {
        return isGift;
    }

    public String getWheat_gif() {
        return wheat_gif;
    }

    public void setWheat_gif(String wheat_gif) {
        this.wheat_gif = wheat_gif;
    }

    public int getWheat_frames() {
        return wheat_frames;
    }

    public void setWheat_frames(int wheat_frames) {
        this.wheat_frames = wheat_frames;
    }

    /**
     * The GIF and frame count are independent values, and neither constructor sets them.
     */
    private String wheat_gif;
    private int wheat_frames;
    private boolean addMicWheat;

    public boolean isAddMicWheat() {
        return addMicWheat;
    }

    public void setAddMicWheat(boolean addMicWheat) {
        this.addMicWheat = addMicWheat;
    }

    public boolean isFlyWheatGift() {
        return isFlyWheatGift;
    }

    public void setFlyWheatGift(boolean flyWheatGift) {
        isFlyWheatGift = flyWheatGift;
    }

    /**
     * All four fly-wheat values are set only through their setters and default to false or 0.
     */
    private boolean isFlyWheatGift;
    private int fly_wheat_length;

    public int getFly_wheat_flying_duration() {
        return fly_wheat_flying_duration;
    }

    public void setFly_wheat_flying_duration(int fly_wheat_flying_duration) {
        this.fly_wheat_flying_duration = fly_wheat_flying_duration;
    }

    private int fly_wheat_flying_duration;

    public int getFly_wheat_length() {
        return fly_wheat_length;
    }

    public void setFly_wheat_length(int fly_wheat_length) {
        this.fly_wheat_length = fly_wheat_length;
    }

    /**
     * Returns the stored int unchanged. For example, a stored 2 is returned here as 2, while
     * isFullScreenGift() reports it as false.
     */
    public int getIsFullScreenGift() {
        return isFullScreenGift;
    }
    /**
     * These five values are set only through their setters.
     */
    private String token;
    private int timestamp;
    private int giftUserId;
    private int rebroadcastId;
    private int type;

    /**
     * Leaves every field at the Java defaults: null references, 0 numbers and false flags.
     */
    public FullScreenBean() {
    }

    /**
     * Sets eight values. sendUid, toUids, the md5 strings, the PAG and VAP URLs and all flags keep
     * their defaults.
     */
    public FullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type, int giftPrice, int giftId, int toUid, List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUid = toUid;
        this.list = list;
    }

    /**
     * Differs from the constructor above only in taking List<Integer> toUids instead of int toUid.
     * The parameter types differ, so the compiler picks one constructor by argument type at each
     * call.
     */
    public FullScreenBean(String pathSvga, String video_app_url, int video_sound, int video_type
            , int giftPrice, int giftId, List<Integer> toUids, List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.pathSvga = pathSvga;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
        this.giftPrice = giftPrice;
        this.giftId = giftId;
        this.toUids = toUids;
        this.list = list;
    }

    public int getSendUid() {
        return sendUid;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    public String getVap_app_url() {
        return vap_app_url;
    }

    public void setVap_app_url(String vap_app_url) {
        this.vap_app_url = vap_app_url;
    }

    public String getVap_app_md5() {
        return vap_app_md5;
    }

    public void setVap_app_md5(String vap_app_md5) {
        this.vap_app_md5 = vap_app_md5;
    }


    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }


    public List<Integer> getToUids() {
        return toUids;
    }

    public void setToUids(List<Integer> toUids) {
        this.toUids = toUids;
    }

    public List<TypeId33Type5.DataBeanX.AttrBean> getList() {
        return list;
    }

    public void setList(List<TypeId33Type5.DataBeanX.AttrBean> list) {
        this.list = list;
    }

    public boolean isLargeGift() {
        return isLargeGift;
    }

    public void setLargeGift(boolean largeGift) {
        isLargeGift = largeGift;
    }

    public long getGiftDuration() {
        return giftDuration;
    }

    public void setGiftDuration(long giftDuration) {
        this.giftDuration = giftDuration;
    }

    /**
     * Builds a new bean through the single-recipient constructor, so only those eight values carry
     * over. toUids, sendUid, the md5 strings, the PAG and VAP URLs and every flag start at their
     * defaults in the copy. The list reference is shared, so both beans point to the same
     * attribute list.
     */
    public FullScreenBean copy() {
        return new FullScreenBean(pathSvga, video_app_url, video_sound, video_type, giftPrice, giftId, toUid, list);
    }

    public boolean isHalfScreenAni() {
        return isHalfScreenAni;
    }

    public void setHalfScreenAni(boolean halfScreenAni) {
        isHalfScreenAni = halfScreenAni;
    }

    /**
     * The ternary gives true only for a stored value of exactly 1; 0, 2 or any other value give
     * false.
     */
    public boolean isFullScreenGift() {
        return isFullScreenGift == 1 ? true : false;
    }

    /**
     * Takes an int even though isFullScreenGift() returns a boolean; passing 1 makes it report
     * true.
     */
    public void setFullScreenGift(int fullScreenGift) {
        isFullScreenGift = fullScreenGift;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    public void setPag_app_url(String pag_app_url) {
        this.pag_app_url = pag_app_url;
    }


    public int getNeedLoadFileSize() {
        return needLoadFileSize;
    }

    public void setNeedLoadFileSize(int needLoadFileSize) {
        this.needLoadFileSize = needLoadFileSize;
    }

    public int getCurrLoadFileSize() {
        return currLoadFileSize;
    }

    public void setCurrLoadFileSize(int currLoadFileSize) {
        this.currLoadFileSize = currLoadFileSize;
    }

    public String getToken() {
        return token;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getGiftUserId() {
        return giftUserId;
    }

    public int getRebroadcastId() {
        return rebroadcastId;
    }

    public int getType() {
        return type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setGiftUserId(int giftUserId) {
        this.giftUserId = giftUserId;
    }

    public void setRebroadcastId(int rebroadcastId) {
        this.rebroadcastId = rebroadcastId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }
}
