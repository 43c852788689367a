package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a news post list page.
 */
public class NewsInfoListBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String pageCursor;
        private int isMore;
        private int maxPostId;
        private List<NewsInfoBean> postInfoBeans;

        public String getPageCursor() {
            return pageCursor;
        }

        public void setPageCursor(String pageCursor) {
            this.pageCursor = pageCursor;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public int getMaxPostId() {
            return maxPostId;
        }

        public void setMaxPostId(int maxPostId) {
            this.maxPostId = maxPostId;
        }

        public List<NewsInfoBean> getPostInfoBeans() {
            return postInfoBeans;
        }

        public void setPostInfoBeans(List<NewsInfoBean> postInfoBeans) {
            this.postInfoBeans = postInfoBeans;
        }

    }

}
