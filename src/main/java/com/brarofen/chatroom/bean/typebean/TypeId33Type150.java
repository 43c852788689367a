package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

/**
 * Room socket message typeid 33, type 150: the fields the room's handlers and message items read.
 */
public class TypeId33Type150 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int gameId;
        private String miniGameWinUrl;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getMiniGameWinUrl() {
            return miniGameWinUrl;
        }

        public void setMiniGameWinUrl(String miniGameWinUrl) {
            this.miniGameWinUrl = miniGameWinUrl;
        }
    }
}
