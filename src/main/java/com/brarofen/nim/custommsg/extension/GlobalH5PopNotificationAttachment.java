/*
 * Represents a global pop-up notification pushed as type 26. parseData reads uid, time, is_socket
 * and a nested data object, packData writes them back, and isInOneMinute lets callers check
 * whether the message is recent. Data has no setters; its values come from GsonUtil.fromJson in
 * parseData.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

public class GlobalH5PopNotificationAttachment extends CustomAttachment {

    private  int is_socket;

    public int getIs_socket() {
        return is_socket;
    }

    public void setIs_socket(int is_socket) {
        this.is_socket = is_socket;
    }

    public static class Data{
        private int id;
        private int typeid;
        private String url;
        private float rate;
        private int tipsLogId;

        public int getId() {
            return id;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getUrl() {
            return url;
        }

        public float getRate() {
            return rate;
        }

        public int getTipsLogId() {
            return tipsLogId;
        }
    }

    private int uid;
    /**
     * A boxed Long that stays null until a time key is parsed.
     */
    private Long time;
    private Data mData;


    public int getUid() {
        return uid;
    }

    public Data getData() {
        return mData;
    }

    public GlobalH5PopNotificationAttachment() {
        super(BaseCustomAttachmentType.GLOBAL_H5_NOTIFICATION);
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        if (jsonObject.containsKey("type")) {
            this.type = jsonObject.getInteger("type");
        }
        if (jsonObject.containsKey("uid")) {
            this.uid = jsonObject.getInteger("uid");
        }
        if (jsonObject.containsKey("time")) {
            this.time = jsonObject.getLong("time");
        }
        if (jsonObject.containsKey("is_socket")) {
            this.is_socket = jsonObject.getInteger("is_socket");
        }
        // The nested object is turned back into text and passed to GsonUtil.fromJson with
        // Data.class. A data key holding JSON null makes getJSONObject return null, and the
        // toString call then throws NullPointerException.
        if (jsonObject.containsKey("data")) {
            this.mData = GsonUtil.fromJson(jsonObject.getJSONObject("data").toString(),Data.class);
        }
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("type", this.type);
        data.put("uid", this.uid);
        data.put("time", this.time);
        data.put("is_socket", this.is_socket);
        // data is written as a JSON string of the Data object, not as a nested object.
        data.put("data", JSON.toJSONString(getData()));
        return data;
    }

    /**
     * Subtracts time from getNowMills() divided by 1000 and accepts a difference of up to 60. With
     * a quotient of 1000, time 950 gives 50 and true, while time 930 gives 70 and false. A time
     * after now gives a negative difference and true. Unboxing a null time throws
     * NullPointerException, so call this only after a time was parsed.
     */
    public boolean isInOneMinute() {
        return TimeUtils.getNowMills() / 1000 - time <= 60;
    }
}
