package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one category's group list, a page at a time.
 */
public class GroupSubGroupBean implements Serializable {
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
        private List<GroupDTOListBean> groupDTOList;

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

        public List<GroupDTOListBean> getGroupDTOList() {
            return groupDTOList;
        }

        public void setGroupDTOList(List<GroupDTOListBean> groupDTOList) {
            this.groupDTOList = groupDTOList;
        }

        public static class GroupDTOListBean implements Serializable {
            private int id;
            private String groupName;
            private String groupCover;
            private String fansName;
            private int members;
            private int groupStatus;
            private int isFollow;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupCover() {
                return groupCover;
            }

            public void setGroupCover(String groupCover) {
                this.groupCover = groupCover;
            }

            public String getFansName() {
                return fansName;
            }

            public void setFansName(String fansName) {
                this.fansName = fansName;
            }

            public int getMembers() {
                return members;
            }

            public void setMembers(int members) {
                this.members = members;
            }

            public int getGroupStatus() {
                return groupStatus;
            }

            public void setGroupStatus(int groupStatus) {
                this.groupStatus = groupStatus;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

        }

    }

}
