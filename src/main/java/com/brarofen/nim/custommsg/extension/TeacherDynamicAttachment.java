/*
 * Carries a teacher activity attachment, type code 19, holding text, image, audio and video links,
 * an address, a duration, sex, age and a time. parseData reads each key inside its own try block,
 * so one bad value cannot stop the keys after it from being read. packData writes the same nine
 * keys back under identical names. sex and age are public fields and also have getters and
 * setters, so they can be set either way.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 陪玩老师动态消息:type = 19
 */
public class TeacherDynamicAttachment extends CustomAttachment {


    /**
     * 表头文字
     */
    private String content;
    /**
     * 图片
     */
    private String pic;
    /**
     * 音频
     */
    private String voice;
    /**
     * 视频
     */
    private String video;
    /**
     * 地址
     */
    private String address;

    /**
     * The field, its getter and the JSON key all use the name durtion; changing the key on one
     * side only breaks the round trip.
     */
    private long durtion;
    /**
     * 性别
     */
    public int sex;
    /**
     * 年龄
     */
    public int age;
    /**
     * 发送时间
     */
    private long time;

    public TeacherDynamicAttachment() {
        super(19);
    }

    /**
     * For example, {"sex":null,"age":"x","time":5} sets sex to 0, because getIntValue maps null to
     * 0. age is left unchanged, because its conversion throws inside its own try block, and time
     * is still set to 5.
     */
    @Override
    protected void parseData(JSONObject data) {
        try {
            if (data.containsKey("content"))
                content = data.getString("content");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("pic"))
                pic = data.getString("pic");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("voice"))
                voice = data.getString("voice");
        } catch (Exception e) {
        }
        // getLong returns a boxed Long, so a null value fails when it is unboxed here and the
        // catch keeps the old duration. sex and age below use getIntValue, which gives 0 for null
        // instead.
        try {
            if (data.containsKey("durtion"))
                durtion = data.getLong("durtion");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("sex"))
                sex = data.getIntValue("sex");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("age"))
                age = data.getIntValue("age");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("address"))
                address = data.getString("address");
        } catch (Exception e) {
        }
        // time is read the same way as durtion, so a null or non-numeric value leaves the earlier
        // time in place.
        try {
            if (data.containsKey("time"))
                time = data.getLong("time");
        } catch (Exception e) {
        }
        try {
            if (data.containsKey("video"))
                video = data.getString("video");
        } catch (Exception e) {
        }
    }

    /**
     * Writes the nine keys parseData reads and no type key, so packing and then parsing restores
     * each value.
     */
    @Override
    protected JSONObject packData() {

        JSONObject addres = new JSONObject();
        addres.put("content", content);
        addres.put("pic", pic);
        addres.put("voice", voice);
        addres.put("durtion", durtion);
        addres.put("sex", sex);
        addres.put("age", age);
        addres.put("address", address);
        addres.put("time", time);
        addres.put("video", video);
        return addres;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public long getDurtion() {
        return durtion;
    }

    public void setDurtion(long durtion) {
        this.durtion = durtion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
