package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a post list page.
 */
public class PostInfoListBean implements Serializable {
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
        private List<PostInfoBean> postInfoBeans;
        private List<ItemLabelBean> labelDetail;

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

        public List<PostInfoBean> getPostInfoBeans() {
            return postInfoBeans;
        }

        public void setPostInfoBeans(List<PostInfoBean> postInfoBeans) {
            this.postInfoBeans = postInfoBeans;
        }

        public List<ItemLabelBean> getLabelDetail() {
            return labelDetail;
        }

        public void setLabelDetail(List<ItemLabelBean> labelDetail) {
            this.labelDetail = labelDetail;
        }

    }

}
