package com.brarofen.usercenter.setting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The tips of the home screen (getHomeTips), here read for the youth mode: the tips are a list under data, the youth mode
 * state stands beside them (as com.brarofen.yuewan.entity.HomeTipsBean reads the same answer).
 */
public class HomeTipsBean implements Serializable {
    private int error;
    private String error_msg;
    private List<DataBean> data;
    private DataBean.YouthsBean youths;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** The youth-mode settings, or null when the answer has none. */
    public DataBean.YouthsBean getYouths() {
        return youths;
    }

    public static class DataBean implements Serializable {
        private YouthsBean youths;

        public YouthsBean getYouths() {
            return youths;
        }

        public void setYouths(YouthsBean youths) {
            this.youths = youths;
        }

        /**
         * Youth mode: open 1 when on, its password and the texts shown when on or off.
         */
        public static class YouthsBean implements Serializable {
            private int open;
            /** 1 when a youth-mode password is set. */
            private int pwd;
            /** The texts shown while youth mode is on / off, one per paragraph. */
            private List<String> desc_open;
            private List<String> desc_close;

            public int getOpen() {
                return open;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public int getPwd() {
                return pwd;
            }

            public void setPwd(int pwd) {
                this.pwd = pwd;
            }

            public List<String> getDesc_open() {
                return desc_open;
            }

            public void setDesc_open(List<String> desc_open) {
                this.desc_open = desc_open;
            }

            public List<String> getDesc_close() {
                return desc_close;
            }

            public void setDesc_close(List<String> desc_close) {
                this.desc_close = desc_close;
            }
        }
    }
}
