/*
 * Resolves where downloaded game web assets are stored on disk and keeps a static registry of
 * per-game folder names that overrides the built-in defaults. registerGameFolders fills the map by
 * game type. getGameAssetsFolder and getGameAssetsFolderTmp check that map first and otherwise
 * fall back to the wolf or space paths. The download helpers use these paths as save and unzip
 * targets. Every path hangs off BASE_GAME_ASSETS_PATH, a subdirectory of the app files directory
 * chosen by network environment.
 */
package com.brarofen.android.uitl.game;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.GameFoldersBean;
import com.brarofen.android.network.SwitchNetEnvUtil;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.PlatformUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BaseGameAsset {
    public static final String TAG = "BaseGameAsset";
    /**
     * Computed once when the class loads: environment 0 gives "/Game", 2 gives "/GamePre" and any
     * other value "/GameTest". Switching environment afterwards does not change this root unless
     * the field is reassigned.
     */
    public static String BASE_GAME_ASSETS_PATH = AppContext.mAppContext.getFilesDir().getAbsolutePath() + (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0 ? "/Game" : SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2 ? "/GamePre" : "/GameTest");
    public static final int GAME_WOLF_TYPE = 1;
    public static final int GAME_SPACE_TYPE = 2;


    //wolf
    public final static String GAME_WOLF = "/wolf/web-mobile/";
    /**
     * Temporary counterparts of the main folders; non-zip downloads are saved under these when no
     * registered temporary folder exists.
     */
    public final static String GAME_WOLF_TMP = "/wolf_tmp/web-mobile/";

    //space
    public final static String GAME_SPACE = "/space/web/";
    public final static String GAME_SPACE_TMP = "/space_tmp/web/";
    public final static String MINIFEST_FILENAME_SPACE = "project.manifest";

    /**
     * Keyed by game type and filled only through registerGameFolders. Nothing in this class
     * removes entries, so a registered folder name replaces the built-in default for as long as it
     * stays in the map.
     */
    private static HashMap<Integer, GameFoldersBean.GameFolder> gameInfosMaps = new HashMap<>();


    /**
     * 注册游戏文件信息
     */
    public static void registerGameFolders(List<GameFoldersBean.GameFolder> gameInfos){
        // A later entry with the same game type overwrites an earlier one, including entries from
        // previous calls.
        for (GameFoldersBean.GameFolder gameinfo:gameInfos){
            gameInfosMaps.put(gameinfo.getGameType(),gameinfo);
        }
    }

    public static GameFoldersBean.GameFolder getGameFolder(int gameType){
        // Returns null both when nothing is registered and when this particular type is missing.
        if (gameInfosMaps ==null||gameInfosMaps.size()==0){
            return null;
        }
        return gameInfosMaps.get(gameType);
    }
    public static HashMap<Integer, GameFoldersBean.GameFolder> getGameInfos(){
        // Hands out the live map, so any change the caller makes affects every later path lookup.
        return gameInfosMaps;
    }
    /**
     * 删除所有游戏资源
     */
    public static void clearAllGameWebSource() {
        // Only registered types are visited, so an empty registry deletes nothing. Temporary
        // folders are left alone because only getGameAssetsFolder is used.
        Set<Integer> types = gameInfosMaps.keySet();
        if (types ==null || types.size()==0){
            return;
        }
        for (Integer type:types){
            // When the platform is "124", type 103 is skipped and its folder is kept.
            if ("124".equals(PlatformUtil.getPlatform())){
                if (103 == type){
                    continue;
                }
            }
            FileUtil.deleteDir(getGameAssetsFolder(type,""));
        }
    }

    /**
     * 判断下载文件是不是zip文件
     */
    public static boolean isZip(String zipName) {
        if (TextUtils.isEmpty(zipName)) {
            return false;
        }
        // A plain suffix check with no dot and only two casings: "a.zip" and "a.ZIP" pass, but
        // "a.Zip" does not.
        return zipName.endsWith("zip") || zipName.endsWith("ZIP");
    }
    public static boolean ifExistsByFileName(int gameType,String webType, String fileName){
        if (TextUtils.isEmpty(fileName))
            return false;
        // webType is joined to the file name with no separator, so it must end with one for the
        // file to land inside that folder.
        return new File(getGameAssetsFolder(gameType,webType) + fileName).exists();
    }

    public static String getGameAssetsFolder(int gameType, String webType) {
        GameFoldersBean.GameFolder gameFolder = gameInfosMaps.get(gameType);
        String gameFolderNmae = gameFolder == null ? "" : gameFolder.getGameFolder();
        if(!TextUtils.isEmpty(gameFolderNmae)){
            // A registered folder name wins. For example, the name "/wolf2/" with webType "x/"
            // gives BASE_GAME_ASSETS_PATH + "/wolf2/x/".
            return BASE_GAME_ASSETS_PATH + gameFolderNmae + webType;
        }
        // Unregistered types default to the wolf path and only GAME_SPACE_TYPE is redirected. Type
        // 2 with webType "" gives BASE_GAME_ASSETS_PATH + "/space/web/".
        String gameFolderTmp = BASE_GAME_ASSETS_PATH + GAME_WOLF + webType;
        switch (gameType) {
            case GAME_SPACE_TYPE:
                gameFolderTmp = BASE_GAME_ASSETS_PATH + GAME_SPACE + webType;
                break;
        }
        return gameFolderTmp;
    }

    public static String getGameAssetsFolderTmp(int gameType, String webType) {
        GameFoldersBean.GameFolder gameFolder = gameInfosMaps.get(gameType);
        // Same lookup as getGameAssetsFolder, but it reads the registered temporary folder and
        // falls back to the _TMP defaults.
        String gameFolderNmae = gameFolder == null ? "" : gameFolder.getGameTmpFolder();
        if(!TextUtils.isEmpty(gameFolderNmae)){
            return BASE_GAME_ASSETS_PATH + gameFolderNmae + webType;
        }
        String gameFolderTmp = BASE_GAME_ASSETS_PATH + GAME_WOLF_TMP+webType;
        switch (gameType) {
            case GAME_SPACE_TYPE:
                gameFolderTmp = BASE_GAME_ASSETS_PATH + GAME_SPACE_TMP + webType;
                break;
        }
        return gameFolderTmp;
    }

    /**
     * One callback carries both download and unzip progress. Besides the documented states,
     * callers also send 0 when a request is rejected before starting, and 8 while unzip progress
     * is reported.
     */
    public interface OnFileReadyListener {
        /**
         * @param status 状态 1准备就绪，2下载中，3下载错误，4下载完成准备解压，5正在解压，6错误，7结束
         */
        void readyToFinish(int percent,long speed,long total,int status,String msg);
    }
}
