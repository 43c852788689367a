package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

/**
 * Room message typeid 53: the draw-and-guess (white board) game's state push, as CommonChatPresenter
 * parses it and the draw seat views and the result / game-complete pops read it: the phase (type), its
 * countdown (cd), the drawer, the words offered to the drawer (word) and their price, the answer
 * (drawWord) with the drawing (userDrawResult), likes, and the final ranking (users).
 */
public class AppTypeid53Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int type;
        private int cd;
        private int cid;
        private int userId;
        private String userName;
        private String userHeadImg;
        private int drawerUserId;
        private String msg;
        private int price;
        private List<WordBean> word;
        private String drawWord;
        private String content;
        private String userDrawResult;
        private int likeCount;
        private int likeStatus;
        private int likeUserId;
        private List<UsersRankingBean> users;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCd() {
            return cd;
        }

        public void setCd(int cd) {
            this.cd = cd;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public int getDrawerUserId() {
            return drawerUserId;
        }

        public void setDrawerUserId(int drawerUserId) {
            this.drawerUserId = drawerUserId;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public List<WordBean> getWord() {
            return word;
        }

        public void setWord(List<WordBean> word) {
            this.word = word;
        }

        public String getDrawWord() {
            return drawWord;
        }

        public void setDrawWord(String drawWord) {
            this.drawWord = drawWord;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserDrawResult() {
            return userDrawResult;
        }

        public void setUserDrawResult(String userDrawResult) {
            this.userDrawResult = userDrawResult;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getLikeUserId() {
            return likeUserId;
        }

        public void setLikeUserId(int likeUserId) {
            this.likeUserId = likeUserId;
        }

        public List<UsersRankingBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersRankingBean> users) {
            this.users = users;
        }

        public static class WordBean implements Serializable {
            /**
             * The word's place in the offer, sent back when the drawer picks it.
             */
            private int index;
            private String word;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

        }

        public static class UsersRankingBean implements Serializable {
            private int userId;
            private String userName;
            private int totalScore;
            private String userHeadImg;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public void setUserHeadImg(String userHeadImg) {
                this.userHeadImg = userHeadImg;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

        }

    }

}
