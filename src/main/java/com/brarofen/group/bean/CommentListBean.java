package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a post's comment list page.
 */
public class CommentListBean implements Serializable {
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
        private List<NewsInfoBean> list;
        private NewsInfoBean remindComment;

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

        public List<NewsInfoBean> getList() {
            return list;
        }

        public void setList(List<NewsInfoBean> list) {
            this.list = list;
        }

        public NewsInfoBean getRemindComment() {
            return remindComment;
        }

        public void setRemindComment(NewsInfoBean remindComment) {
            this.remindComment = remindComment;
        }

    }

}
