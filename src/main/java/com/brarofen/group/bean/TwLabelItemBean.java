/*
 * Holds one label entry, which can carry child labels and a list of HotParty rooms, and moves it
 * between Android components as a Parcel. writeToParcel writes eighteen values in a fixed
 * sequence. Both the Parcel constructor, used by CREATOR, and readFromParcel read them back in
 * exactly that sequence, so all three must be edited together. Only bgImg and isActive have
 * setters, so within this class the other fields are filled only from a Parcel.
 */
package com.brarofen.group.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TwLabelItemBean implements Parcelable {
    private int id;
    private String labelName;
    private String labelDesc;
    private int isShowReleasePost;
    private int visible;
    private int parentId;
    private String select;
    private String bgImg;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getIs_fleet() {
        return is_fleet;
    }

    private int is_fleet;

    /**
     * Child labels of this same type, written with writeList and read back with this class's class
     * loader, so a label tree is parcelled recursively to any depth.
     */
    private ArrayList<TwLabelItemBean> subLabels;
    private int tagType;
    private int postCount;
    private int navid;
    private String url;
    private String color;
    private int urlType;
    private int isActive;
    private int labelOperType;

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsActive() {
        return isActive;
    }

    public ArrayList<HotParty> getRoomlist() {
        return roomlist;
    }

    /**
     * Each element goes through Parcel.writeValue on the way out and is rebuilt with HotParty's
     * class loader on the way in, so every entry stored here must be a type Parcel can write.
     */
    private ArrayList<HotParty> roomlist;

    public int getUrlType() {
        return urlType;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }


    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public int getIsShowReleasePost() {
        return isShowReleasePost;
    }

    public int getVisible() {
        return visible;
    }

    public int getParentId() {
        return parentId;
    }

    public String getSelect() {
        return select;
    }

    public ArrayList<TwLabelItemBean> getSubLabels() {
        return subLabels;
    }

    public int getTagType() {
        return tagType;
    }

    public int getPostCount() {
        return postCount;
    }


    /**
     * Returns 0 because no parcelled value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: values are read back by position with no tags. Inserting,
     * removing or reordering a write without the same change in both readers shifts every later
     * read; for example, swapping tagType and postCount here alone would silently exchange their
     * values on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.labelName);
        dest.writeString(this.labelDesc);
        dest.writeInt(this.isShowReleasePost);
        dest.writeInt(this.visible);
        dest.writeInt(this.parentId);
        dest.writeString(this.select);
        dest.writeList(this.subLabels);
        dest.writeInt(this.tagType);
        dest.writeInt(this.postCount);
        dest.writeString(this.url);
        dest.writeString(this.color);
        dest.writeInt(this.urlType);
        dest.writeInt(this.isActive);
        dest.writeList(this.roomlist);
        dest.writeInt(this.navid);
        dest.writeInt(this.is_fleet);
        dest.writeInt(this.labelOperType);
    }

    public int getNavid() {
        return navid;
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor; the
     * Parcel must be positioned at the start of a record written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.labelName = source.readString();
        this.labelDesc = source.readString();
        this.isShowReleasePost = source.readInt();
        this.visible = source.readInt();
        this.parentId = source.readInt();
        this.select = source.readString();
        // readList appends into the list it is given, so a fresh list is created first; if a null
        // list was written, nothing is appended and the field ends up empty rather than null.
        this.subLabels = new ArrayList<>();
        source.readList(this.subLabels, TwLabelItemBean.class.getClassLoader());
        this.tagType = source.readInt();
        this.postCount = source.readInt();
        this.url = source.readString();
        this.color = source.readString();
        this.urlType = source.readInt();
        this.isActive = source.readInt();
        this.roomlist = new ArrayList<>();
        source.readList(this.roomlist, HotParty.class.getClassLoader());
        this.navid = source.readInt();
        this.is_fleet = source.readInt();
        this.labelOperType = source.readInt();
    }

    public TwLabelItemBean() {
    }

    /**
     * Used by CREATOR; reads each value in writeToParcel's order.
     */
    protected TwLabelItemBean(Parcel in) {
        this.id = in.readInt();
        this.labelName = in.readString();
        this.labelDesc = in.readString();
        this.isShowReleasePost = in.readInt();
        this.visible = in.readInt();
        this.parentId = in.readInt();
        this.select = in.readString();
        this.subLabels = new ArrayList<>();
        in.readList(this.subLabels, TwLabelItemBean.class.getClassLoader());
        this.tagType = in.readInt();
        this.postCount = in.readInt();
        this.url = in.readString();
        this.color = in.readString();
        this.urlType = in.readInt();
        this.isActive = in.readInt();
        this.roomlist = new ArrayList<>();
        in.readList(this.roomlist, HotParty.class.getClassLoader());
        this.navid = in.readInt();
        this.is_fleet = in.readInt();
        this.labelOperType = in.readInt();
    }

    /**
     * Required by Parcelable to rebuild instances; newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<TwLabelItemBean> CREATOR = new Parcelable.Creator<TwLabelItemBean>() {
        @Override
        public TwLabelItemBean createFromParcel(Parcel source) {
            return new TwLabelItemBean(source);
        }

        @Override
        public TwLabelItemBean[] newArray(int size) {
            return new TwLabelItemBean[size];
        }
    };

    public int getLabelOperType() {
        return labelOperType;
    }
}
