/*
 * Holds a user's game profile as a plain tree: an outer result with a code, a message and a
 * DataBean, which groups four sub-records for coins, rating, game record and credit. Every class
 * only stores values through getters and setters, with no checks or derived fields, so unset ints
 * read 0 and unset references read null. Callers must null-check data and each sub-record before
 * reading into them.
 */
package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * Every nested class also implements Serializable, because serializing the outer object would fail
 * with NotSerializableException once a non-serializable member is non-null.
 */
public class UserGameInfoBean   implements Serializable {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four sub-records; each setter accepts null on its own, so one missing section
     * does not stop the others from being read.
     */
    public static class DataBean  implements Serializable {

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

        public CreditInfoBean getCreditInfo() {
            return creditInfo;
        }

        public void setCreditInfo(CreditInfoBean creditInfo) {
            this.creditInfo = creditInfo;
        }

        /**
         * Both coin fields are plain ints with no range check, so negative values pass through
         * unchanged.
         */
        public static class CoinsInfoBean  implements Serializable{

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
         * score and ratingScore are two separate ints with no link kept between them here; when
         * unset, ratingName is null and ratingId is 0.
         */
        public static class RatingInfoBean  implements Serializable{

            private int ratingId;
            private String ratingName;
            private int score;
            private int ratingScore;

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
         * All five game statistics are Strings rather than numbers, so a caller doing arithmetic,
         * such as comparing winCount with count, has to parse them first and handle null or
         * non-numeric text.
         */
        public static class GameRecordInfoBean  implements Serializable{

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
         * The credit score is kept alongside a URL string; both are stored as given and nothing
         * here checks the URL's form.
         */
        public static class CreditInfoBean  implements Serializable{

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
}
