/*
 * Groups public-field data holders for a room list. DataBean carries one room row, with many ints,
 * flags and strings plus nested limit, tag, head-image, label and level objects, while RoomLabel
 * and RoomLevelInfo are small standalone structs. No type here has methods, so code reads and
 * writes the fields directly.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class WolfRoomItemBean {

    /**
     * A public-field struct. Unlike the RoomLabel in WolfTableItemDataSource, it has no icon field
     * and is not Serializable.
     */
    public static class RoomLabel {
        public int id;
        public String labelName;
        public String labelBgColor;
    }

    public static class RoomLevelInfo {
        public int roomLevel;
        public int tempStarLevel;
        public String roomLevelName;
        public String roomScore;
    }

    public static class DataBean {

        /**
         * Values for itemType. They are not contiguous (-2, -1, 0, 1, 2, 5), so they cannot be
         * used directly as array indexes.
         */
        public static final int ITEM_TITLE_ITEM = -1;
        public static final int PLAY_ROOM_ITEM = 0;
        public static final int CREATE_ROOM_ITEM = 1;
        public static final int NO_CREATE_ROOM_ITEM = 2;
        public static final int TOGETHER_PLAYED_OR_FRIEND_PLAYING_ITEM = 5;
        public static final int NO_OFFLINE_ROOM_ITEM = -2;

        /**
         * Many ints declared in one statement. Each starts at 0 until assigned, and so do the
         * booleans below, which start false.
         */
        public int cid, gameDay, gameStartTime, gameType, gameTime, roomId, roomStatus, roomRewardCostType, roomRewardCosts,
                roomType, matchCount, roomOwner, roomLabelId, roomTotalPlayer, userId, sex, coinsRoom,
                type, buildTypeId, createUserId, togetherCount, watchers, players;
        public boolean selfRoom, isHotPanelSelected, follow, inGame;
        public String naming, bgUrl, roomTitle, preViewDesc, ratingName, roomNum, roomTypeDesc,
                roomTypeIcon, roomName, headImg, chatName, imgCover, roomListBgUrl,
                gameName, nickName, gameDayIcon, gameTimeColor, guideUrl;
        public List<RoomTagList> roomTagList;
        public List<Integer> playerList;
        public List<ShowHeadImgsBean> showHeadImgs;
        public int needCoins;
        /**
         * Each new DataBean starts as a play-room row. is_u3d is set to 0 explicitly, which
         * matches the int default.
         */
        public int itemType = PLAY_ROOM_ITEM;
        public int is_u3d = 0;
        public PlayLimitBean playLimit;
        public RoomLabel roomLabel;
        public RoomLevelInfo roomLevelInfo;

        public static class PlayLimitBean {
            public int canPlay;
            public String unLockToast;
            public String lockToast;
            public int canToast;
            public int gameType;
        }

        public static class RoomTagList {

            private String tagName;

        }

        public static class ShowHeadImgsBean {

            public String headImg;
            public String ratingIcon;
            public int score;
            public int userId;
            public int ratingLevel;
            public String ratingName;
        }

    }
}
