/*
 * Carries a privilege message attachment, type code 17 by default, holding a list of title/image
 * entries plus the numbers uid, cid, time and report_id. parseData copies each number only when
 * its key is present and decodes the entry list with fastjson. packData writes everything back,
 * with the list embedded as a JSON string rather than a nested array. parseData takes the data
 * value as text before parsing it, so it accepts that string form as well as a plain array.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.io.Serializable;
import java.util.List;

//特权消息
//type 17
public class PrivilegeAttachment extends CustomAttachment {


    /**
     * data : [{"title":"标题","img":"http://www.baidu.com/img/a.png"},{}]
     * uid : 用户ID
     * cid : 会话目标用户ID
     * time : 发送时间
     * report_id : 举报内容ID
     */
    private List<DataBean> data;
    private int uid;
    private int cid;
    private long time;
    private int report_id;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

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


    public PrivilegeAttachment() {
        super(17);
    }

    /**
     * Each number is guarded by containsKey, so a partial payload updates only the keys it
     * carries. A present type replaces the 17 set by the constructor.
     */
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
        // If the data value is not valid JSON array text, parseArray throws; the exception is
        // swallowed and the previous list is kept.
        try {
            if (data.containsKey("data")) {
                this.data = JSON.parseArray(data.getString("data"), DataBean.class);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject member = new JSONObject();
        member.put("type", this.type);
        member.put("report_id", this.report_id);
        member.put("uid", this.uid);
        member.put("cid", this.cid);
        member.put("time", this.time);
        // The list is written as text, for example [{"img":"a.png","title":"t"}], which parseData
        // turns back into DataBean objects. A null list becomes the text null, which parses back
        // to a null list.
        member.put("data", JSON.toJSONString(getData()));
        return member;
    }


    /**
     * One privilege entry holding a title and an image link; fastjson reads and writes it through
     * the setters and getters below.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String img;

        public DataBean(String title, String img) {
            this.title = title;
            this.img = img;
        }

        /**
         * The no-argument constructor lets fastjson's parseArray create each entry before filling
         * title and img through the setters.
         */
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
