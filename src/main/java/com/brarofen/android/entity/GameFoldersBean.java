/*
 * Holds a list of game folder descriptors, each a plain GameFolder record with getters and setters
 * and no logic of its own. Each GameFolder pairs an int game type with folder paths, plus a
 * manifest URL, an assets name and a zip folder that are repeated in three parallel sets:
 * unsuffixed, Test-suffixed and Pre-suffixed. Nothing here chooses between the sets or checks any
 * value, so unset strings stay null and an unset type stays 0.
 */
package com.brarofen.android.entity;

import java.util.List;

/**
 * The type Game folders bean.
 */
public class GameFoldersBean {
    /**
     * The Game infos.
     */
    public List<GameFolder> gameInfos;

    /**
     * The type Game folder.
     */
    public static class GameFolder {
        /**
         * Left at 0 when never set, so a stored 0 cannot be told apart from a missing type.
         */
        private int gameType;
        /**
         * Folder paths are stored exactly as given, with no separator or existence check.
         */
        private String gameFolder;
        private String gameTmpFolder;
        private String gameZipFolder;
        /**
         * First of the unsuffixed trio of URL, assetsName and gameZipFolder; a reader using this
         * set should take all three from it rather than mix them with Test or Pre fields.
         */
        private String remoteMinifestUrl;
        private String assetsName;

        /**
         * Test-suffixed counterparts of remoteMinifestUrl, assetsName and gameZipFolder; gameType,
         * gameFolder and gameTmpFolder have no suffixed copies and are shared by all three sets.
         */
        private String remoteMinifestUrlTest;
        private String assetsNameTest;
        private String gameZipFolderTest;

        /**
         * Pre-suffixed counterparts of the same three fields, reachable only through their own
         * getters and setters.
         */
        private String remoteMinifestUrlPre;
        private String assetsNamePre;
        private String gameZipFolderPre;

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

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }


        public void setGameFolder(String gameFolder) {
            this.gameFolder = gameFolder;
        }

        public void setGameTmpFolder(String gameTmpFolder) {
            this.gameTmpFolder = gameTmpFolder;
        }

        public void setRemoteMinifestUrl(String remoteMinifestUrl) {
            this.remoteMinifestUrl = remoteMinifestUrl;
        }

        public void setAssetsName(String assetsName) {
            this.assetsName = assetsName;
        }

        public void setGameZipFolder(String gameZipFolder) {
            this.gameZipFolder = gameZipFolder;
        }

        public String getRemoteMinifestUrlTest() {
            return remoteMinifestUrlTest;
        }

        public void setRemoteMinifestUrlTest(String remoteMinifestUrlTest) {
            this.remoteMinifestUrlTest = remoteMinifestUrlTest;
        }

        public String getAssetsNameTest() {
            return assetsNameTest;
        }

        public void setAssetsNameTest(String assetsNameTest) {
            this.assetsNameTest = assetsNameTest;
        }

        public String getGameZipFolderTest() {
            return gameZipFolderTest;
        }

        public void setGameZipFolderTest(String gameZipFolderTest) {
            this.gameZipFolderTest = gameZipFolderTest;
        }

        public String getRemoteMinifestUrlPre() {
            return remoteMinifestUrlPre;
        }

        public void setRemoteMinifestUrlPre(String remoteMinifestUrlPre) {
            this.remoteMinifestUrlPre = remoteMinifestUrlPre;
        }

        public String getAssetsNamePre() {
            return assetsNamePre;
        }

        public void setAssetsNamePre(String assetsNamePre) {
            this.assetsNamePre = assetsNamePre;
        }

        public String getGameZipFolderPre() {
            return gameZipFolderPre;
        }

        public void setGameZipFolderPre(String gameZipFolderPre) {
            this.gameZipFolderPre = gameZipFolderPre;
        }
    }
}
