/*
 * A read-only paging result that holds a list of game records plus an optional summary of the
 * user's game profile. The constructor is private and there are no setters, so within this class
 * empty() is the only way to build an instance; other values must come from code that writes the
 * fields directly. WardRecord describes one game, UserGameInfo the profile summary, and GameRecord
 * the per-mode totals listed inside that summary.
 */
package com.brarofen.usercenter.mine.wolf.bean;

import java.util.ArrayList;
import java.util.List;

public class WardRecordEntity {
    /**
     * The cursor starts at -1 and hasMore at 0, an int flag rather than a boolean, so an empty()
     * instance reads as cursor -1 with hasMore 0.
     */
    private int pageCursor = -1;
    private int hasMore = 0;
    private List<WardRecord> outComeList;
    private UserGameInfo userGameInfo;

    private WardRecordEntity(List<WardRecord> outComeList, UserGameInfo userGameInfo) {
        this.outComeList = outComeList;
        this.userGameInfo = userGameInfo;
    }

    public int getPageCursor() {
        return pageCursor;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<WardRecord> getOutComeList() {
        return outComeList;
    }

    public UserGameInfo getUserGameInfo() {
        return userGameInfo;
    }

    /**
     * The list is a new mutable ArrayList, while userGameInfo is null, so callers of
     * getUserGameInfo must check for null.
     */
    public static WardRecordEntity empty() {
        return new WardRecordEntity(new ArrayList<WardRecord>(), null);
    }

    /**
     * WardRecord exposes only getters. unity is a public field with no getter, and getRoleIcon
     * returns the roleNewIcon field.
     */
    public static class WardRecord {

        private String gameId;//游戏id
        private int outcome;
        private int mvp;
        public int unity;
        private String roleNewIcon;
        private String roleName;
        private int wofVictory;
        /**
         * createTime is a boxed Long and may be null, so unboxing it to a long throws
         * NullPointerException when it is missing.
         */
        private Long createTime;
        private String roomId;
        private String gameTypeDesc;
        private int gameType;
        private String headImg;
        private String nickname;


        public String getGameId() {
            return gameId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getGameTypeDesc() {
            return gameTypeDesc;
        }

        public String getRoleName() {
            return roleName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGameType() {
            return gameType;
        }

        public int getMvp() {
            return mvp;
        }

        public String getRoleIcon() {
            return roleNewIcon;
        }

        public int getOutcome() {
            return outcome;
        }

        public int getWofVictory() {
            return wofVictory;
        }

        public String getHeadImg() {
            return headImg;
        }
    }

    public static class UserGameInfo {
        private int seasonRankLevel;
        private int seasonCurLevelScore;
        private String seasonRatingIcon;
        private int seasonRatingLevel;
        private String seasonRatingName;
        private int seasonsScore;
        private String headImg;
        private String userName;
        private String ratingName;
        public List<GameRecord> gameInfoSimpleList;

        /**
         * The constructor sets only these four fields, so every season value stays 0 or null
         * unless it is written directly.
         */
        public UserGameInfo(String headImg, String userName, String ratingName,List<GameRecord> gameInfoSimple) {
            this.headImg = headImg;
            this.userName = userName;
            this.ratingName = ratingName;
            this.gameInfoSimpleList = gameInfoSimple;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getSeasonsScore() {
            return seasonsScore;
        }

        public int getSeasonRankLevel() {
            return seasonRankLevel;
        }

        public int getSeasonCurLevelScore() {
            return seasonCurLevelScore;
        }

        public String getSeasonRatingIcon() {
            return seasonRatingIcon;
        }

        public int getSeasonRatingLevel() {
            return seasonRatingLevel;
        }

        public String getSeasonRatingName() {
            return seasonRatingName;
        }

        public String getUserName() {
            return userName;
        }

        public String getRatingName() {
            return ratingName;
        }
    }

    /**
     * GameRecord is a plain public-field holder. winning is a String that defaults to "0%" when it
     * is never overwritten, and the three ints default to 0.
     */
    public static class GameRecord {
        public int userTotalScore;
        public String winning = "0%";
        public int count;
        public int mvpCount;
    }
}
