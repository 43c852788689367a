/*
 * Carries the details of one completed gift send as a plain serializable object: gift id and
 * quantity, animation and image paths, the target id list, guard values, a GankGiftBean.DataBean
 * and hostUid. It is either built at once through the sixteen-argument constructor or created
 * empty and filled through setters. No method derives, copies or validates any value.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.GankGiftBean;

import java.io.Serializable;
import java.util.List;

/**
 * description : 礼物赠送成功反馈
 */
public class RadioGiftSuccesBean implements Serializable {
    private int giftId;
    private int num;
    private String pathSvga;
    private int svgaShowType;
    private String picCurrentGift;
    private String gifPic;
    private String picCurrentTital;
    /**
     * Stored by reference, not copied, so later changes the caller makes to the passed list are
     * seen through getUids.
     */
    private List<Integer> uids;//本次送礼对象id
    private int gifttype;
    private int lovetypeid;
    private String guardtital;
    private String guardpic;
    private int guardtype;
    private boolean ifshowguardnum;
    /**
     * Since this class is Serializable, Java serialization of it also needs GankGiftBean.DataBean
     * to be serializable, or it throws NotSerializableException.
     */
    private GankGiftBean.DataBean dataBean;

   /**
    * hostUid is the last constructor argument and stays 0 after the no-argument constructor.
    */
   private int hostUid;

    /**
     * Parameter order differs from field order: picCurrentTital comes before gifPic here, though
     * gifPic is declared first, and both are Strings, so swapped arguments compile silently. Other
     * runs of int and String parameters share types too, so check each position against this
     * signature.
     */
    public RadioGiftSuccesBean(int giftId, int num, String pathSvga, int svgaShowType, String picCurrentGift, String picCurrentTital, String gifPic, List<Integer> uids, int gifttype, int lovetypeid, String guardtital, String guardpic, int guardtype, boolean ifshowguardnum, GankGiftBean.DataBean dataBean, int hostUid) {
        this.giftId = giftId;
        this.num = num;
        this.pathSvga = pathSvga;
        this.svgaShowType = svgaShowType;
        this.picCurrentGift = picCurrentGift;
        this.picCurrentTital = picCurrentTital;
        this.gifPic = gifPic;
        this.uids = uids;
        this.gifttype = gifttype;
        this.lovetypeid = lovetypeid;
        this.guardtital = guardtital;
        this.guardpic = guardpic;
        this.guardtype = guardtype;
        this.ifshowguardnum = ifshowguardnum;
        this.dataBean = dataBean;
        this.hostUid = hostUid;
    }

    /**
     * Leaves the ints at 0, ifshowguardnum false and every reference null, including uids and
     * dataBean, so that setters can fill them one by one.
     */
    public RadioGiftSuccesBean() {
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPathSvga() {
        return pathSvga;
    }

    public void setPathSvga(String pathSvga) {
        this.pathSvga = pathSvga;
    }

    public int getSvgaShowType() {
        return svgaShowType;
    }

    public void setSvgaShowType(int svgaShowType) {
        this.svgaShowType = svgaShowType;
    }

    public String getPicCurrentGift() {
        return picCurrentGift;
    }

    public void setPicCurrentGift(String picCurrentGift) {
        this.picCurrentGift = picCurrentGift;
    }

    public String getPicCurrentTital() {
        return picCurrentTital;
    }

    public void setPicCurrentTital(String picCurrentTital) {
        this.picCurrentTital = picCurrentTital;
    }

    public String getGifPic() {
        return gifPic;
    }

    public void setGifPic(String gifPic) {
        this.gifPic = gifPic;
    }

    public List<Integer> getUids() {
        return uids;
    }

    public void setUids(List<Integer> uids) {
        this.uids = uids;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getLovetypeid() {
        return lovetypeid;
    }

    public void setLovetypeid(int lovetypeid) {
        this.lovetypeid = lovetypeid;
    }

    public String getGuardtital() {
        return guardtital;
    }

    public void setGuardtital(String guardtital) {
        this.guardtital = guardtital;
    }

    public String getGuardpic() {
        return guardpic;
    }

    public void setGuardpic(String guardpic) {
        this.guardpic = guardpic;
    }

    public int getGuardtype() {
        return guardtype;
    }

    public void setGuardtype(int guardtype) {
        this.guardtype = guardtype;
    }

    public boolean isIfshowguardnum() {
        return ifshowguardnum;
    }

    public void setIfshowguardnum(boolean ifshowguardnum) {
        this.ifshowguardnum = ifshowguardnum;
    }

    public GankGiftBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GankGiftBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public int getHostUid() {
        return hostUid;
    }

    public void setHostUid(int hostUid) {
        this.hostUid = hostUid;
    }
}
