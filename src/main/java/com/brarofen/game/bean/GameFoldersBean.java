/*
 * Holds a list of per-game folder descriptions. Each entry maps a game type to its install folder,
 * temporary folder, zip folder, remote manifest URL and assets name. The nested fields have only
 * getters and no constructor that takes values, so outside code can fill them only through
 * reflection, for example a JSON parser.
 */
package com.brarofen.game.bean;

import java.util.List;

/**
 * 游戏的文件对象
 */
public class GameFoldersBean {

    /**
     * Has no initializer, so it stays null until it is assigned.
     */
    public List<GameFolder> gameInfos;

    /**
     * A static nested class, so entries can be created without an enclosing GameFoldersBean.
     */
    public static class GameFolder {

        /**
         * 游戏类型--》游戏ID
         */
        private int gameType;
        /**
         * 游戏对应的文件夹
         */
        private String gameFolder;

        /**
         * 游戏对应的临时文件夹
         */
        private String gameTmpFolder;
        /**
         * 游戏对应的远程manifest地址
         */
        private String remoteMinifestUrl;

        /**
         * 游戏对应的本地文件夹名字
         */
        private String assetsName;

        /**
         * 存放zip文件的文件夹
         */
        private String gameZipFolder;


        public int getGameType() {
            return gameType;
        }

        public String getGameFolder() {
            return gameFolder;
        }

        public String getGameTmpFolder() {
            return gameTmpFolder;
        }

        public String getRemoteMinifestUrl() {
            return remoteMinifestUrl;
        }

        public String getAssetsName() {
            return assetsName;
        }

        public String getGameZipFolder() {
            return gameZipFolder;
        }
    }
}
