package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a topic's tabs.
 */
public class LableTabsBean implements Serializable {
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
        private List<ItemTabBean> list;

        public List<ItemTabBean> getList() {
            return list;
        }

        public void setList(List<ItemTabBean> list) {
            this.list = list;
        }

        public static class ItemTabBean implements Serializable {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
