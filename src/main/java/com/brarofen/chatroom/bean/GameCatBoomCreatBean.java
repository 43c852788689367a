package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.getCatBoomGameCreatInfo: the modes and gold stakes a bomb-cat game room can be created with.
 */
public class GameCatBoomCreatBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<GameModeBean> gameMode;
        private List<GoldBean> gold;

        public List<GameModeBean> getGameMode() {
            return gameMode;
        }

        public List<GoldBean> getGold() {
            return gold;
        }

        /** A game mode: id sent on create, value shown. */
        public static class GameModeBean implements Serializable {
            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }

        /** A gold stake: id sent on create, value shown. */
        public static class GoldBean implements Serializable {
            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
