package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the match post list.
 */
public class PostInfoMatchListBean implements Serializable {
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
        private int maxPostId;
        private int topPostSize;
        private int pageNo;
        private boolean more;
        private List<PostInfoBean> postInfoBeans;

        public int getMaxPostId() {
            return maxPostId;
        }

        public void setMaxPostId(int maxPostId) {
            this.maxPostId = maxPostId;
        }

        public int getTopPostSize() {
            return topPostSize;
        }

        public void setTopPostSize(int topPostSize) {
            this.topPostSize = topPostSize;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public boolean isMore() {
            return more;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public List<PostInfoBean> getPostInfoBeans() {
            return postInfoBeans;
        }

        public void setPostInfoBeans(List<PostInfoBean> postInfoBeans) {
            this.postInfoBeans = postInfoBeans;
        }

    }

}
