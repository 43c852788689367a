/*
 * Holds a status code, a message and one Data payload in plain mutable objects. Data holds a page
 * number, a flag and two lists of DataBean room entries, and each DataBean can point to a
 * RoomLevelInfo, a PlayLimitBean, and lists of ShowHeadImgsBean and RoomTagList. Data is reached
 * by going from the outer object into Data, then into each entry and its nested parts. Nothing is
 * computed: every getter returns its stored field and every setter overwrites it, so objects share
 * state only through the references callers pass in. Every type implements Serializable, so a
 * filled tree can be written with Java serialization if the List instances put into it are
 * serializable too.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every object reachable from a serialized instance to be Serializable,
 * so each nested class implements it too. No serialVersionUID is declared, so the runtime derives
 * one from the class shape, and adding or removing a field changes it.
 */
public class WolfMyRoomTablesListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null until setData is called, so a caller going on to getData().getCreateRoom() must check
     * for null first.
     */
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because it is a static nested class, a Data instance keeps no hidden reference to an outer
     * WolfMyRoomTablesListBean and can be created and serialized on its own.
     */
    public static class Data implements Serializable{

        private int currPage;
        /**
         * createRoom and manageRoom use the same DataBean type, so one entry layout serves both
         * lists. Both start null rather than empty. The setters keep the caller's own list object,
         * so later changes to that list show through the getter.
         */
        private List<DataBean> createRoom;
        private List<DataBean> manageRoom;
        /**
         * The accessor is named isHasOtherRoom, the JavaBean form for a boolean property named
         * hasOtherRoom; renaming the field or the accessor pair changes the property name that
         * bean-based tools derive.
         */
        private boolean hasOtherRoom;

        public boolean isHasOtherRoom() {
            return hasOtherRoom;
        }

        public void setHasOtherRoom(boolean hasOtherRoom) {
            this.hasOtherRoom = hasOtherRoom;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }


        public List<DataBean> getCreateRoom() {
            return createRoom;
        }

        public void setCreateRoom(List<DataBean> createRoom) {
            this.createRoom = createRoom;
        }

        public List<DataBean> getManageRoom() {
            return manageRoom;
        }

        public void setManageRoom(List<DataBean> manageRoom) {
            this.manageRoom = manageRoom;
        }


    }

    /**
     * Declared beside Data and used by DataBean.roomLevelInfo. It is a separate type from the
     * same-named class in WolfTablesListBean, so values can't be passed between the two without
     * copying fields.
     */
    public static class RoomLevelInfo implements Serializable{

        private int roomLevel;
        private String roomLevelName;
        /**
         * roomScore is a String while roomLevel and tempStarLevel are ints, so any numeric
         * comparison on the score needs an explicit parse, which can fail on a non-numeric value.
         */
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

    /**
     * One room entry made of scalar fields, three lists and two nested objects; each starts at
     * zero, false or null until its setter runs.
     */
    public static class DataBean implements Serializable{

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
        private String roomTypeIcon;
        private int roomRewardCosts;
        private int roomRewardCostType;
        private String roomListBgUrl;
        private int buildTypeId;
        private RoomLevelInfo roomLevelInfo;
        /**
         * These lists are stored by reference and start null; an entry with no players, head
         * images or tags has a null list unless something sets an empty one.
         */
        private List<Integer> playerList;
        private List<ShowHeadImgsBean> showHeadImgs;
        private List<RoomTagList> roomTagList;
        /**
         * The explicit 0 equals the int default, so this initializer changes nothing at
         * construction.
         */
        private int is_u3d=0;
        private int needCoins;
        private int coinsRoom;
        private PlayLimitBean playLimit;

        public int getIs_u3d() {
            return is_u3d;
        }

        public void setIs_u3d(int is_u3d) {
            this.is_u3d = is_u3d;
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

        public int getCoinsRoom() {
            return coinsRoom;
        }

        public void setCoinsRoom(int coinsRoom) {
            this.coinsRoom = coinsRoom;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        /**
         * getCid and setCid use the cid field declared just below; Java allows members in any
         * order within a class, so the field's position has no effect.
         */
        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        private int cid;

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
         * Nested inside DataBean, so its full name is
         * WolfMyRoomTablesListBean.DataBean.PlayLimitBean, and it is distinct from the
         * identical-looking class in WolfTablesListBean.
         */
        public static class PlayLimitBean implements Serializable{

            /**
             * canPlay and canToast are ints rather than booleans, so the class does not limit them
             * to two values.
             */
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
         * Pairs a user id with a head image string and an int score; the list that holds these
         * keeps whatever order the caller built it in.
         */
        public static class ShowHeadImgsBean implements Serializable{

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

        /**
         * Wraps a single tagName string, so a room's tags are a list of these objects rather than
         * a list of strings.
         */
        public static class RoomTagList implements Serializable{

            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }

}
