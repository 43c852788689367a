package com.brarofen.common.bean;

/**
 * Reply of YueWanService.inviteShareInfo / getShareContent: error code (0 = success), message and
 * the share content (data: link, title, text, cover) that the room's and web pops' share opens with.
 */
public class SharedInfoBean extends BaseCommonBean {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    /** What a share shows: the link (qqurl), the picture, the title and the text. */
    public static class DataBean implements java.io.Serializable {
        private String qqurl;
        private String pic;
        private String title;
        private String content;

        public String getQqurl() {
            return qqurl;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
