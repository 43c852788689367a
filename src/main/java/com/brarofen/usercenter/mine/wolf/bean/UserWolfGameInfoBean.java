/*
 * A Serializable data holder for one user's game profile, split into four nested objects: coins,
 * rating, game record and credit. The outer bean holds only references to them, and any of the
 * four may be null when its part was never set. Every nested class is static and Serializable too,
 * so the whole tree can be passed whole wherever Java serialization is used. Most fields have a
 * getter and setter pair. The season fields of the rating object and the game record's seasonId
 * have no setter and can only be filled by writing the fields directly.
 */
package com.brarofen.usercenter.mine.wolf.bean;

import java.io.Serializable;

public class UserWolfGameInfoBean implements Serializable {

    // {"ratingInfo":{"ratingId":0,"ratingName":"","ratingScore":0},"gameRecordInfo":{"seasonId":0,"likedCount":0,"mvpCount":0,"count":0,"winCount":0,"winRate":""},"coinsInfo":{"coins":0,"lendCoins":0}}
    private CoinsInfoBean coinsInfo;
    private RatingInfoBean ratingInfo;
    private GameRecordInfoBean gameRecordInfo;
    private CreditInfoBean creditInfo;

    public CoinsInfoBean getCoinsInfo() {
        return coinsInfo;
    }

    public void setCoinsInfo(CoinsInfoBean coinsInfo) {
        this.coinsInfo = coinsInfo;
    }

    public RatingInfoBean getRatingInfo() {
        return ratingInfo;
    }

    public void setRatingInfo(RatingInfoBean ratingInfo) {
        this.ratingInfo = ratingInfo;
    }

    public GameRecordInfoBean getGameRecordInfo() {
        return gameRecordInfo;
    }

    public void setGameRecordInfo(GameRecordInfoBean gameRecordInfo) {
        this.gameRecordInfo = gameRecordInfo;
    }

    public UserWolfGameInfoBean.CreditInfoBean getCreditInfo() {
        return creditInfo;
    }

    public void setCreditInfo(UserWolfGameInfoBean.CreditInfoBean creditInfo) {
        this.creditInfo = creditInfo;
    }

    /**
     * The counts and the win rate are held as Strings, even though the sample JSON above shows
     * numbers, so callers get text back and must parse it before doing any arithmetic.
     */
    public static class GameRecordInfoBean implements Serializable {

        // {"seasonId":0,"likedCount":0,"mvpCount":0,"count":0,"winCount":0,"winRate":""}
        public int seasonId;
        /**
         * seasonId, the line above, is a public field with no accessor, while these five fields
         * are private behind getters and setters.
         */
        private String likedCount;
        private String mvpCount;
        private String count;
        private String winCount;
        private String winRate;

        public String getLikedCount() {
            return likedCount;
        }

        public void setLikedCount(String likedCount) {
            this.likedCount = likedCount;
        }

        public String getMvpCount() {
            return mvpCount;
        }

        public void setMvpCount(String mvpCount) {
            this.mvpCount = mvpCount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getWinCount() {
            return winCount;
        }

        public void setWinCount(String winCount) {
            this.winCount = winCount;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

    }

    /**
     * Both amounts are plain ints, so they read as 0 when they were never set rather than as null.
     */
    public static class CoinsInfoBean implements Serializable {

        private int coins;
        private int lendCoins;

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getLendCoins() {
            return lendCoins;
        }

        public void setLendCoins(int lendCoins) {
            this.lendCoins = lendCoins;
        }
    }

    /**
     * score and ratingScore are two separate fields with their own accessors, and setting one
     * leaves the other unchanged.
     */
    public static class RatingInfoBean implements Serializable {

        // {"ratingId":0,"ratingName":"","ratingScore":0}
        private int score;
        private int ratingId;
        private String ratingName;
        private int ratingScore;
        private int seasonsScore;
        private int seasonRankLevel;
        private int seasonCurLevelScore;
        private String seasonRatingIcon;
        private int seasonRatingLevel;
        private String seasonRatingName;


        /**
         * The six season fields have getters but no setters, so they stay 0 or null unless
         * something writes the fields directly, for example a reflective deserializer.
         */
        public int getSeasonCurLevelScore() {
            return seasonCurLevelScore;
        }

        public int getSeasonRankLevel() {
            return seasonRankLevel;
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

        public int getSeasonsScore() {
            return seasonsScore;
        }

        public int getRatingId() {
            return ratingId;
        }

        public void setRatingId(int ratingId) {
            this.ratingId = ratingId;
        }

        public String getRatingName() {
            return ratingName;
        }

        public void setRatingName(String ratingName) {
            this.ratingName = ratingName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRatingScore() {
            return ratingScore;
        }

        public void setRatingScore(int ratingScore) {
            this.ratingScore = ratingScore;
        }
    }

    /**
     * The credit score is an int that defaults to 0, and creditUrl stays null until it is set.
     */
    public static class CreditInfoBean implements Serializable {
        private int score;
        private String creditUrl;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getCreditUrl() {
            return creditUrl;
        }

        public void setCreditUrl(String creditUrl) {
            this.creditUrl = creditUrl;
        }
    }
}
