/*
 * Gathers the options for an H5 popup so they travel as one object into
 * ChatRoomService.openCommonH5Pop: two display flags, an H5ParameterBean, two callbacks, two int
 * ids and a flag for showing the popup only after loading. There is no logic here; each field has
 * a plain getter and setter. The booleans start false, the ints start at 0, and the references
 * start null.
 */
package com.brarofen.commonservice.chartroom.bean;

import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;
import com.brarofen.commonservice.im.DissmissH5Inter;

import java.io.Serializable;

/*
 * 将一些由H5传递上来的操作放在这里统一使用
 * */
public class H5OtherOperateBean implements Serializable {
    private boolean showWebView = false;

    private boolean goneProgressIcon = false;
    private H5ParameterBean h5ParameterBean;
    /**
     * The callbacks are held by reference, so a getter returns the same object that was set.
     */
    private OtherInteractionInter otherInteractionInter;
    private DissmissH5Inter dissmissH5Inter;

    private int id;//业务特定id
    private int tipsLogId;//业务特定id
    private boolean showPopAfterLoad = false;//是否加载完成后再显示弹框

    public boolean isShowWebView() {
        return showWebView;
    }

    public void setShowWebView(boolean showWebView) {
        this.showWebView = showWebView;
    }

    public boolean isGoneProgressIcon() {
        return goneProgressIcon;
    }

    public void setGoneProgressIcon(boolean goneProgressIcon) {
        this.goneProgressIcon = goneProgressIcon;
    }

    public H5ParameterBean getH5ParameterBean() {
        return h5ParameterBean;
    }

    public void setH5ParameterBean(H5ParameterBean h5ParameterBean) {
        this.h5ParameterBean = h5ParameterBean;
    }


    public OtherInteractionInter getOtherInteractionInter() {
        return otherInteractionInter;
    }

    public void setOtherInteractionInter(OtherInteractionInter otherInteractionInter) {
        this.otherInteractionInter = otherInteractionInter;
    }

    public DissmissH5Inter getDissmissH5Inter() {
        return dissmissH5Inter;
    }

    public void setDissmissH5Inter(DissmissH5Inter dissmissH5Inter) {
        this.dissmissH5Inter = dissmissH5Inter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTipsLogId() {
        return tipsLogId;
    }

    public void setTipsLogId(int tipsLogId) {
        this.tipsLogId = tipsLogId;
    }

    public boolean isShowPopAfterLoad() {
        return showPopAfterLoad;
    }

    public void setShowPopAfterLoad(boolean showPopAfterLoad) {
        this.showPopAfterLoad = showPopAfterLoad;
    }
}
