/*
 * Carries a VIP upgrade animation message as a custom attachment, constructed by passing 16 to
 * CustomAttachment. parseData copies scalar keys into fields and turns the "data" entry into a
 * list of DataBean title/image pairs. packData writes the scalars back and serializes that list to
 * a JSON string under "data". parseData reads that string with getString and then JSON.parseArray,
 * so it can read back packData's own output.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.io.Serializable;
import java.util.List;

/**
 * VIP升级动画
 */

public class VipUpgradeAttachment extends CustomAttachment {

    /**
     * 报告id
     */
    private int report_id;
    /**
     * uid
     */
    private int uid;
    private int cid;
    private long time;

    /**
     * The list is null until it is set or parsed. packData passes it through getData to
     * JSON.toJSONString.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * getType and setType read and write the type field inherited from CustomAttachment.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getReport_id() {
        return report_id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public VipUpgradeAttachment() {
        super(16);
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data.containsKey("type")) {
            this.type = data.getInteger("type");
        }
        if (data.containsKey("report_id")) {
            this.report_id = data.getInteger("report_id");
        }
        if (data.containsKey("uid")) {
            this.uid = data.getInteger("uid");
        }
        if (data.containsKey("cid")) {
            this.cid = data.getInteger("cid");
        }
        if (data.containsKey("time")) {
            this.time = data.getLong("time");
        }
        // Any exception from parsing the list is caught and ignored. A malformed "data" value then
        // leaves the list as it was (null on a new object), while the scalar fields above are
        // already set.
        try {
            if (data.containsKey("data")) {
                this.data = JSON.parseArray(data.getString("data"), DataBean.class);
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        jsonObject.put("report_id", report_id);
        jsonObject.put("uid", uid);
        jsonObject.put("cid", cid);
        jsonObject.put("time", time);
        // The list is nested as a string holding an array of title/img objects, not as a JSON
        // array.
        jsonObject.put("data", JSON.toJSONString(getData()));
        return jsonObject;
    }

    /**
     * A serializable title/image pair. The no-argument constructor and setters let JSON.parseArray
     * fill one instance from each array element.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String img;

        public DataBean(String title, String img) {
            this.title = title;
            this.img = img;
        }

        public DataBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }
}
