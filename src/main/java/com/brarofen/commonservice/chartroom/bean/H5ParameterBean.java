package com.brarofen.commonservice.chartroom.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Parameters a native caller hands to an H5 pop: a type and a JSON object the page receives.
 */
public class H5ParameterBean implements Serializable {
    private int type;
    private transient JSONObject data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
