/*
 * Holds a response code, a message and a list of top-level labels, each of which may hold a list
 * of sub-labels. DataBean and SubLabelsBean are both non-static inner classes, so each instance
 * keeps a hidden reference to its enclosing object. A DataBean refers to its HomeTabBean, and a
 * SubLabelsBean refers to its DataBean. All fields are private with plain setters and getters.
 */
package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

public class HomeTabBean implements Serializable {

    private int          code;
    private String       message;
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Non-static, so code outside the class must create it as outer.new DataBean(). Java
     * serialization of a DataBean also writes the enclosing HomeTabBean, which is Serializable.
     */
    public class DataBean implements Serializable {

        private String                 labelDesc;
        private String                 labelName;
        private int                    visible;
        private int                    parentId;
        private int                    id;
        /**
         * select and visible are ints with no range check in their setters, so any int the data
         * carries is stored as is.
         */
        private int                    select;
        /**
         * Only one level of nesting is held as a list; sub-labels carry their own subLabels as a
         * String.
         */
        private List<SubLabelsBean> subLabels;

        public void setLabelDesc(String labelDesc) {
            this.labelDesc = labelDesc;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public void setSubLabels(List<SubLabelsBean> subLabels) {
            this.subLabels = subLabels;
        }

        public String getLabelDesc() {
            return labelDesc;
        }

        public String getLabelName() {
            return labelName;
        }

        public int getVisible() {
            return visible;
        }

        public int getParentId() {
            return parentId;
        }

        public int getId() {
            return id;
        }

        public int getSelect() {
            return select;
        }

        public List<SubLabelsBean> getSubLabels() {
            return subLabels;
        }

        /**
         * Inner class of DataBean, so creating one needs a DataBean instance, as in dataBean.new
         * SubLabelsBean(). Serializing it also writes that DataBean and, through it, the
         * HomeTabBean.
         */
        public class SubLabelsBean implements Serializable {

            private String labelDesc;
            private String labelName;
            private int    visible;
            /**
             * Declared as a String here while DataBean.subLabels is a list, so the same name holds
             * different types at the two levels.
             */
            private String subLabels;
            private int    parentId;
            private int    id;

            public void setLabelDesc(String labelDesc) {
                this.labelDesc = labelDesc;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public void setVisible(int visible) {
                this.visible = visible;
            }

            public void setSubLabels(String subLabels) {
                this.subLabels = subLabels;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLabelDesc() {
                return labelDesc;
            }

            public String getLabelName() {
                return labelName;
            }

            public int getVisible() {
                return visible;
            }

            public String getSubLabels() {
                return subLabels;
            }

            public int getParentId() {
                return parentId;
            }

            public int getId() {
                return id;
            }
        }
    }
}
