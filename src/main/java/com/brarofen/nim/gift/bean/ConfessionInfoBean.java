package com.brarofen.nim.gift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A confession gift's text and the ids it goes to.
 */
public class ConfessionInfoBean implements Serializable {

    private int error;
    private String error_msg;
    private DataBean dataBean;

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

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean implements Serializable {
        private String confession_desc;
        private String ids;
        /** the topics a confession can pick from; the first is the default */
        private List<String> topicData;

        public String getConfession_desc() {
            return confession_desc;
        }

        public void setConfession_desc(String confession_desc) {
            this.confession_desc = confession_desc;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public List<String> getTopicData() {
            return topicData;
        }
    }
}
