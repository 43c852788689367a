/*
 * Holds a status code, a message and a flat list of DataBean entries; each entry can carry room
 * details, a RoomLevelInfo, a RoomLabel, a PlayLimitBean and lists of ShowHeadImgsBean and
 * RoomTagList. DataBean also has an itemType int that defaults to PLAY_ROOM_ITEM and comes with
 * six named constants, so one list can mix entries of different kinds and readers can branch on
 * getItemType. Besides its getter and setter pairs, DataBean has public fields used directly and a
 * few private fields with getters only. Accessors only store and return references, and every type
 * implements Serializable.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike WolfMyRoomTablesListBean, data here is the list itself rather than a wrapper object, so
 * no page number or flag sits beside the entries.
 */
public class WolfTablesListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called; setData keeps the caller's list, so adding to that list
     * afterwards changes what getData returns.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Referenced by DataBean.roomLabel, which has a getter but no setter. labelBgColor is kept as
     * a String with no parsing or format check.
     */
    public static class RoomLabel implements Serializable{

        private int id;
        private String labelName;
        private String labelBgColor;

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
    }

    /**
     * Has the same fields as WolfMyRoomTablesListBean.RoomLevelInfo but is a different type, so
     * converting between the two means copying each field.
     */
    public static class RoomLevelInfo implements Serializable{

        private int roomLevel;
        private String roomLevelName;
        private String roomScore;
        private int tempStarLevel;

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

    public static class DataBean implements Serializable{

        /**
         * Within this class these constants only set the itemType default, and setItemType accepts
         * any int, so nothing limits itemType to these six values. The values are all distinct
         * (-2, -1, 0, 1, 2, 5), so a switch on getItemType can tell them apart.
         */
        public static final int PLAY_ROOM_ITEM = 0;
        public static final int NO_OFFLINE_ROOM_ITEM = -2;
        public static final int ITEM_TITLE_ITEM = -1;
        public static final int CREATE_ROOM_ITEM = 1;
        public static final int NO_CREATE_ROOM_ITEM = 2;
        public static final int TOGETHER_PLAYED_OR_FRIEND_PLAYING_ITEM = 5;
        private int cid;
        private String chatName;
        private String roomNum;
        private String roomName;
        private int roomStatus;
        private int roomType;
        private String roomTypeDesc;
        private int matchCount;
        private int players;
        private int gameStartTime;
        private String naming;
        private String imgCover;
        private String preViewDesc;
        private String guideUrl;
        private String roomTypeIcon;
        private int roomRewardCosts;
        private int roomRewardCostType;
        private String roomListBgUrl;
        private int buildTypeId;
        private RoomLevelInfo roomLevelInfo;
        private List<Integer> playerList;
        private List<ShowHeadImgsBean> showHeadImgs;
        private List<RoomTagList> roomTagList;
        /**
         * A new DataBean starts as PLAY_ROOM_ITEM (0). For example, an entry meant as
         * ITEM_TITLE_ITEM (-1) must call setItemType(ITEM_TITLE_ITEM), or getItemType still
         * returns 0.
         */
        private int itemType = PLAY_ROOM_ITEM;
        private String roomTitle;//item title
        /**
         * type is separate from itemType and roomType; nothing links the three, so setting one
         * leaves the others unchanged.
         */
        private int type;
        private String bgUrl;
        /**
         * These five fields have getters but no setters and the class declares no constructor, so
         * on a new object they stay 0 or null unless written through field access such as
         * reflection.
         */
        private int roomTotalPlayer;
        private int roomOwner;
        private int createUserId;
        private int roomLabelId;
        private RoomLabel roomLabel;
        /**
         * The explicit 0 matches the int default.
         */
        private int is_u3d=0;
        private PlayLimitBean playLimit;

        /**
         * isSelfRoom and setSelfRoom use the selfRoom field declared further down, which starts
         * false.
         */
        public boolean isSelfRoom() {
            return selfRoom;
        }

        public void setSelfRoom(boolean selfRoom) {
            this.selfRoom = selfRoom;
        }

        public PlayLimitBean getPlayLimit() {
            return playLimit;
        }

        public void setPlayLimit(PlayLimitBean playLimit) {
            this.playLimit = playLimit;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }

        /**
         * needCoins and coinsRoom are independent ints; neither setter checks or updates the
         * other.
         */
        private int needCoins;
        private boolean selfRoom;

        public int getCoinsRoom() {
            return coinsRoom;
        }

        public void setCoinsRoom(int coinsRoom) {
            this.coinsRoom = coinsRoom;
        }

        private int coinsRoom;

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        /**
         * Only accessor for chatName; with no setter, the field stays null unless written through
         * reflection.
         */
        public String getChatName() {
            return chatName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public String getRoomTypeDesc() {
            return roomTypeDesc;
        }

        public void setRoomTypeDesc(String roomTypeDesc) {
            this.roomTypeDesc = roomTypeDesc;
        }

        public int getMatchCount() {
            return matchCount;
        }

        public void setMatchCount(int matchCount) {
            this.matchCount = matchCount;
        }

        public int getPlayers() {
            return players;
        }

        public void setPlayers(int players) {
            this.players = players;
        }

        public int getGameStartTime() {
            return gameStartTime;
        }

        public void setGameStartTime(int gameStartTime) {
            this.gameStartTime = gameStartTime;
        }

        public String getNaming() {
            return naming;
        }

        public void setNaming(String naming) {
            this.naming = naming;
        }

        public String getImgCover() {
            return imgCover;
        }

        public void setImgCover(String imgCover) {
            this.imgCover = imgCover;
        }

        public List<Integer> getPlayerList() {
            return playerList;
        }

        public void setPlayerList(List<Integer> playerList) {
            this.playerList = playerList;
        }

        public List<ShowHeadImgsBean> getShowHeadImgs() {
            return showHeadImgs;
        }

        public void setShowHeadImgs(List<ShowHeadImgsBean> showHeadImgs) {
            this.showHeadImgs = showHeadImgs;
        }

        public List<RoomTagList> getRoomTagList() {
            return roomTagList;
        }

        public void setRoomTagList(List<RoomTagList> roomTagList) {
            this.roomTagList = roomTagList;
        }

        public String getRoomTypeIcon() {
            return roomTypeIcon;
        }

        public void setRoomTypeIcon(String roomTypeIcon) {
            this.roomTypeIcon = roomTypeIcon;
        }

        public int getRoomRewardCosts() {
            return roomRewardCosts;
        }

        public void setRoomRewardCosts(int roomRewardCosts) {
            this.roomRewardCosts = roomRewardCosts;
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

        public int getBuildTypeId() {
            return buildTypeId;
        }

        public void setBuildTypeId(int buildTypeId) {
            this.buildTypeId = buildTypeId;
        }

        public RoomLevelInfo getRoomLevelInfo() {
            return roomLevelInfo;
        }

        public void setRoomLevelInfo(RoomLevelInfo roomLevelInfo) {
            this.roomLevelInfo = roomLevelInfo;
        }

        /**
         * Same fields as the same-named class in WolfMyRoomTablesListBean, but a separate type.
         */
        public static class PlayLimitBean implements Serializable{

            private int canPlay;
            private String lockToast;
            private int gameType;
            private int canToast;
            private String unLockToast;

            public int getCanPlay() {
                return canPlay;
            }

            public void setCanPlay(int canPlay) {
                this.canPlay = canPlay;
            }

            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public int getCanToast() {
                return canToast;
            }

            public void setCanToast(int canToast) {
                this.canToast = canToast;
            }

            public String getLockToast() {
                return lockToast;
            }

            public void setLockToast(String lockToast) {
                this.lockToast = lockToast;
            }

            public String getUnLockToast() {
                return unLockToast;
            }

            public void setUnLockToast(String unLockToast) {
                this.unLockToast = unLockToast;
            }
        }

        /**
         * Mixes public rating fields, read and written directly, with private userId, headImg and
         * score behind accessors; nothing keeps the two groups in step.
         */
        public static class ShowHeadImgsBean implements Serializable{
            public String ratingName;
            public int ratingLevel;
            public String ratingIcon;

            private int userId;
            private String headImg;
            private int score;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }
        }

        public static class RoomTagList implements Serializable{

            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        public int getRoomTotalPlayer() {
            return roomTotalPlayer;
        }

        public int getRoomOwner() {
            return roomOwner;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public int getRoomLabelId() {
            return roomLabelId;
        }

        public RoomLabel getRoomLabel() {
            return roomLabel;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getPreViewDesc() {
            return preViewDesc;
        }

        public void setPreViewDesc(String preViewDesc) {
            this.preViewDesc = preViewDesc;
        }

        public String getGuideUrl() {
            return guideUrl;
        }

        public void setGuideUrl(String guideUrl) {
            this.guideUrl = guideUrl;
        }

        /**
         * From here on the fields are public with no accessors, so code reads and writes them
         * directly. Tools that look only at getter and setter pairs won't see them, but Java
         * serialization still includes them because they are not transient.
         */
        public int roomId;
        public int userId;
        public int sex;
        public String headImg;
        public String nickName;
        public String ratingName;
        public int watchers;
        public boolean inGame;
        public int gameTime;
        public String gameTimeColor;
        public int gameDay;
        public String gameDayIcon;
        public String gameName;
        public int togetherCount;
        public boolean follow;
        /**
         * A public boolean whose field name starts with is and has no accessor, so it is reached
         * only as a field.
         */
        public boolean isHotPanelSelected;
        /**
         * Unlike the public fields above it, gameType is private with a getter and setter.
         * DataBean.PlayLimitBean has its own gameType, so the two values can differ within one
         * entry.
         */
        private int gameType;

        public int getGameType() {
            return gameType;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }
    }
}
