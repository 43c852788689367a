/*
 * Parcelable holder for one room listing: ids, title, channel name, host name, avatar and uid,
 * images, type id and head count. writeToParcel, readFromParcel and the Parcel constructor all
 * handle the ten fields in the same fixed order. CREATOR lets Android rebuild instances from a
 * Parcel. Getters and setters expose each field without checks.
 */
package com.brarofen.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotParty implements Parcelable {
    private int cid; //房间id
    private String title; //房间标题
    private  String channel_name; // 声网房间号
    private String host;
    private String host_avatar;
    private int host_uid;
    private String img; // 房间图
    private int typeId;
    private String group_img;   // 公会图
    private int num; //房间人数

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost_avatar() {
        return host_avatar;
    }

    public void setHost_avatar(String host_avatar) {
        this.host_avatar = host_avatar;
    }

    public int getHost_uid() {
        return host_uid;
    }

    public void setHost_uid(int host_uid) {
        this.host_uid = host_uid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGroup_img() {
        return group_img;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: int cid, then title, channel_name, host, host_avatar,
     * int host_uid, img, int typeId, group_img, int num. Readers must follow this exact order.
     * Swapping or adding a field in only one of the three places shifts every later read, so a
     * String may then be read as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeString(this.title);
        dest.writeString(this.channel_name);
        dest.writeString(this.host);
        dest.writeString(this.host_avatar);
        dest.writeInt(this.host_uid);
        dest.writeString(this.img);
        dest.writeInt(this.typeId);
        dest.writeString(this.group_img);
        dest.writeInt(this.num);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as writeToParcel, so an object
     * can be reused instead of creating a new one.
     */
    public void readFromParcel(Parcel source){
        this.cid = source.readInt();
        this.title = source.readString();
        this.channel_name = source.readString();
        this.host = source.readString();
        this.host_avatar = source.readString();
        this.host_uid = source.readInt();
        this.img = source.readString();
        this.typeId = source.readInt();
        this.group_img = source.readString();
        this.num = source.readInt();
    }

    public HotParty() {
    }

    /**
     * Called by CREATOR; protected, so outside code goes through CREATOR or the public
     * constructor.
     */
    protected HotParty(Parcel in) {
        this.cid = in.readInt();
        this.title = in.readString();
        this.channel_name = in.readString();
        this.host = in.readString();
        this.host_avatar = in.readString();
        this.host_uid = in.readInt();
        this.img = in.readString();
        this.typeId = in.readInt();
        this.group_img = in.readString();
        this.num = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unmarshalling, so it must keep the
     * name CREATOR.
     */
    public static final Parcelable.Creator<HotParty> CREATOR = new Parcelable.Creator<HotParty>() {
        @Override
        public HotParty createFromParcel(Parcel source) {
            return new HotParty(source);
        }

        // Returns an array of the given size with every element null.
        @Override
        public HotParty[] newArray(int size) {
            return new HotParty[size];
        }
    };
}
