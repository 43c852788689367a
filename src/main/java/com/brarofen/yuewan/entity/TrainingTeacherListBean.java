/*
 * Serializable wrapper around one list of MapListBean.Data entries. data stays null until setData
 * is called, and toString prints the list's own string form.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class TrainingTeacherListBean implements Serializable {

   private List<MapListBean.Data> data;

    public List<MapListBean.Data> getData() {
        return data;
    }

    public void setData(List<MapListBean.Data> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TrainingTeacherListBean{" +
                "data=" + data +
                '}';
    }
}
