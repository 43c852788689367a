package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * A topic label of a post.
 */
public class ItemLabelBean implements Serializable {
    private int labelId;
    private String labelName;
    private String labelPic;
    private String labelDesc;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelPic() {
        return labelPic;
    }

    public void setLabelPic(String labelPic) {
        this.labelPic = labelPic;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public void setLabelDesc(String labelDesc) {
        this.labelDesc = labelDesc;
    }

}
