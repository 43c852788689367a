package com.brarofen.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the groups the user follows.
 */
public class GroupUserGroupBean implements Serializable {
    private int code;
    private String message;
    private List<GroupSubGroupBean.DataBean.GroupDTOListBean> data;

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

    public List<GroupSubGroupBean.DataBean.GroupDTOListBean> getData() {
        return data;
    }

    public void setData(List<GroupSubGroupBean.DataBean.GroupDTOListBean> data) {
        this.data = data;
    }

}
