package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a group's post list page.
 */
public class GroupPostListBean implements Serializable {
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
        private boolean more;
        private List<PostInfoBean> postInfoBeans;

        public String getPageCursor() {
            return pageCursor;
        }

        public void setPageCursor(String pageCursor) {
            this.pageCursor = pageCursor;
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
