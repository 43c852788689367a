package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the group types under a parent.
 */
public class GroupParentIdListBean implements Serializable {
    private int code;
    private String message;
    private GroupData data;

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

    public GroupData getData() {
        return data;
    }

    public void setData(GroupData data) {
        this.data = data;
    }

    public static class GroupData implements Serializable {
        private List<GroupItemData> list;
        /** parentId of the tab to open first. */
        private int defaultId;

        public int getDefaultId() {
            return defaultId;
        }

        public List<GroupItemData> getList() {
            return list;
        }

        public void setList(List<GroupItemData> list) {
            this.list = list;
        }

        public static class GroupItemData implements Serializable {
            private int parentId;
            private String title;

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }

}
