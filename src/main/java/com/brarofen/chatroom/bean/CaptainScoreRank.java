package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getCaptainScoreRank: the captains' score ranking.
 */
public class CaptainScoreRank implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One captain's row: rank, name, score and the prizes the rank wins. */
    public static class ListBean implements Serializable {
        private int rank;
        private String nickname;
        private int score;
        private List<String> prize;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<String> getPrize() {
            return prize;
        }

        public void setPrize(List<String> prize) {
            this.prize = prize;
        }
    }
}
