package com.brarofen.common.bean;

/**
 * Reply of the channel-cookie call (YueWanService.getUmengQuCookie): error code (0 = success)
 * and the tgid that NetUtils stores.
 */
public class GetTGIDBean extends BaseCommonBean {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseCommonBean {
        private String tgid;

        public String getTgid() {
            return tgid;
        }
    }
}
