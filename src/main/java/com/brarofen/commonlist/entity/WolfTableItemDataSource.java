/*
 * Holds one room table row for display: many room strings and ints, plus a nested PlayLimitInfo,
 * RoomLabel and RoomLevelInfo and a list of RoomHeadInfo entries. Only a few fields have setters;
 * the rest, and every field of PlayLimitInfo and RoomHeadInfo, can only be read through these
 * methods. Its nested RoomLabel and RoomLevelInfo are separate types from the same-named classes
 * in WolfRoomItemBean, and they differ in shape: labelBgIcon exists only here.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class WolfTableItemDataSource {

    private String naming;
    private String roomName; //房间名字
    private String imgCover;
    private String roomTypeDesc;
    private String roomTypeIcon;
    /**
     * Costs are held as display strings (roomRewardCostsStr and needCoinsStr), while
     * roomRewardCostType and coinsRoom stay ints. Nothing here parses or formats them.
     */
    private String roomRewardCostsStr;
    private String needCoinsStr;
    private String roomListBgUrl;//房间列表背景图
    private String bg_icon;
    private String coin_icon;
    private String roomTag;
    /**
     * roomNum is public, unlike the other fields, so it can be written directly even though it has
     * no setter. getRoomNum returns whatever was last assigned, or null.
     */
    public String roomNum;
    /**
     * players is a String here, while WolfRoomItemBean.DataBean keeps players as an int.
     */
    private String players;

    private int matchCount;
    private int roomStatus;
    private int gameStartTime;
    private int buildTypeId;
    private int cid;
    private int roomOwner;
    private int roomType;
    private int coinsRoom;
    private int roomRewardCostType;
    private int is_u3d;
    /**
     * A boolean read through isSelfRoom, which follows the bean naming convention for boolean
     * getters.
     */
    private boolean selfRoom;

    public String getRoomName() {
        return roomName;
    }


    /**
     * Declared as ArrayList rather than List. It has no setter, and the getter returns the list
     * held by reference, so callers can add or remove entries in this row's list. It is null until
     * assigned.
     */
    private ArrayList<RoomHeadInfo> showHeadImgs;

    private RoomLevelInfo roomLevelInfo;

    private RoomLabel roomLabel;

    /**
     * No setter exists, so getPlayLimit returns null unless something other than this class's
     * methods assigns the field.
     */
    private PlayLimitInfo playLimit;

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public boolean isSelfRoom() {
        return selfRoom;
    }

    public void setSelfRoom(boolean selfRoom) {
        this.selfRoom = selfRoom;
    }

    public String getBg_icon() {
        return bg_icon;
    }

    public void setBg_icon(String bg_icon) {
        this.bg_icon = bg_icon;
    }

    public String getCoin_icon() {
        return coin_icon;
    }

    public void setCoin_icon(String coin_icon) {
        this.coin_icon = coin_icon;
    }

    public int getBuildTypeId() {
        return buildTypeId;
    }


    public void setBuildTypeId(int buildTypeId) {
        this.buildTypeId = buildTypeId;
    }

    public String getRoomRewardCostsStr() {
        return roomRewardCostsStr;
    }

    public int getRoomRewardCostType() {
        return roomRewardCostType;
    }

    public void setRoomRewardCostType(int roomRewardCostType) {
        this.roomRewardCostType = roomRewardCostType;
    }

    public String getRoomListBgUrl() {
        return roomListBgUrl;
    }

    public void setRoomListBgUrl(String roomListBgUrl) {
        this.roomListBgUrl = roomListBgUrl;
    }

    /**
     * The getter and setter pass the object by reference, so a caller who changes the returned
     * RoomLevelInfo changes this row.
     */
    public RoomLevelInfo getRoomLevelInfo() {
        return roomLevelInfo;
    }

    public void setRoomLevelInfo(RoomLevelInfo roomLevelInfo) {
        this.roomLevelInfo = roomLevelInfo;
    }

    public RoomLabel getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(RoomLabel roomLabel) {
        this.roomLabel = roomLabel;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getCid() {
        return cid;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomTypeIcon() {
        return roomTypeIcon;
    }

    public String getRoomTypeDesc() {
        return roomTypeDesc;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public int getRoomOwner() {
        return roomOwner;
    }

    public String getPlayers() {
        return players;
    }

    public int getGameStartTime() {
        return gameStartTime;
    }

    public ArrayList<RoomHeadInfo> getShowHeadImgs() {
        return showHeadImgs;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public String getNaming() {
        return naming;
    }

    public String getImgCover() {
        return imgCover;
    }

    public int getCoinsRoom() {
        return coinsRoom;
    }

    public String getNeedCoinsStr() {
        return needCoinsStr;
    }

    public PlayLimitInfo getPlayLimit() {
        return playLimit;
    }


    /**
     * All five fields are read-only here. canPlay and canToast are stored as ints, not booleans,
     * so their meaning depends on the numbers written into them.
     */
    public static class PlayLimitInfo {
        private int canPlay;
        private int gameType;

        private String unLockToast;
        private String lockToast;
        private int canToast;

        public int getCanPlay() {
            return canPlay;
        }

        public int getGameType() {
            return gameType;
        }

        public int getCanToast() {
            return canToast;
        }

        public String getLockToast() {
            return lockToast;
        }

        public String getUnLockToast() {
            return unLockToast;
        }
    }

    /**
     * Serializable, unlike the enclosing class, so a label can be serialized on its own. It
     * carries labelBgIcon alongside labelBgColor, so one label can hold both.
     */
    public static class RoomLabel implements Serializable {
        private String labelName;
        private int id;
        private String labelBgColor;
        private String labelBgIcon;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabelBgColor() {
            return labelBgColor;
        }

        public void setLabelBgColor(String labelBgColor) {
            this.labelBgColor = labelBgColor;
        }

        public String getLabelBgIcon() {
            return labelBgIcon;
        }

        public void setLabelBgIcon(String labelBgIcon) {
            this.labelBgIcon = labelBgIcon;
        }
    }

    /**
     * Two ints and two Strings declared in pairs. roomScore is a String, while RoomHeadInfo.score
     * is an int.
     */
    public static class RoomLevelInfo implements Serializable {
        private int roomLevel, tempStarLevel;
        private String roomLevelName, roomScore;


        public String getRoomLevelName() {
            return roomLevelName;
        }

        public void setRoomLevelName(String roomLevelName) {
            this.roomLevelName = roomLevelName;
        }

        public int getRoomLevel() {
            return roomLevel;
        }

        public void setRoomLevel(int roomLevel) {
            this.roomLevel = roomLevel;
        }

        public String getRoomScore() {
            return roomScore;
        }

        public void setRoomScore(String roomScore) {
            this.roomScore = roomScore;
        }

        public int getTempStarLevel() {
            return tempStarLevel;
        }

        public void setTempStarLevel(int tempStarLevel) {
            this.tempStarLevel = tempStarLevel;
        }
    }

    /**
     * A read-only entry with no setters. Here userId is a String and score is an int, while
     * WolfRoomItemBean's ShowHeadImgsBean holds userId as an int. Unlike RoomLabel and
     * RoomLevelInfo, this class is not Serializable.
     */
    public static class RoomHeadInfo {
        private String userId;
        private int score;
        private String headImg;

        public String getUserId() {
            return userId;
        }

        public int getScore() {
            return score;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
