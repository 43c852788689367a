/*
 * Decides when the locally downloaded Cocos resource bundle under the app files directory is
 * wiped, and routes game-room joins to the chat room service. checkCocosRes gates the wipe on an
 * app version change stored in MMKV, unless the call is forced. delCocosRes then reads the head of
 * the bundle's project.manifest and, unless the manifest opts out, hands the directory to a
 * background thread for deletion. The two join methods pick between a newer joinGame call and a
 * legacy JSON game-info check, and act only when the chat room service can be resolved.
 */
package com.brarofen.yuewan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.common.bean.JoinCocosRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CocosResHelper {

    //检查是否需要清除本地cocos资源包
    public static void checkCocosRes(boolean isForced) {
        // Forced calls skip the version comparison and never update the stored version name.
        if (!isForced) {
            String versionName = MmkvConfigUtils.getInstance().readString("APP_VERSION_NAME");
            String newName = AppUtil.getVersionName();
            // An empty stored name, as on a first run, counts as a change. The new name is written
            // before deletion starts, so a later unforced call with the same version returns early
            // however the deletion went.
            if (TextUtils.isEmpty(versionName) || !newName.equals(versionName)) {
                //版本变化，允许下载最新包
                MmkvConfigUtils.getInstance().writeString("APP_VERSION_NAME", newName);
            } else {
                //版本没变化
                return;
            }
        }
        //当app强制升级或者版本发生变化的时候，默认清除cocos更新包
        delCocosRes();

    }
     /*
    manifest前7行中包含 "isNeedDelOldRes": "1" 时保留原有资源，否则删除本地已有的资源包。
     */

    private static void delCocosRes() {
        try {
            //只用来查看manifest文件前7行的内容
            String baseDir = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets1";
            String manifestFilePath = baseDir + "/project.manifest";
            File manifestFile = new File(manifestFilePath);
            // Deletion is the default: a missing, unreadable or non-file manifest, or one without
            // the flag in its first lines, leads to deletion.
            boolean delRes = true;
            if (manifestFile.exists() && manifestFile.isFile() && manifestFile.canRead()) {
                FileReader fileReader;
                try {
                    fileReader = new FileReader(manifestFile);
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    String readLineStr;
                    int num = 0;
                    readLineStr = bufferedReader.readLine();
                    while (readLineStr != null && num < 7) {
                        num++;
                        // The match is literal text, so the flag must appear with exactly one
                        // space after the colon and with the value quoted.
                        if (readLineStr.contains("\"isNeedDelOldRes\": \"1\"")) {
                            delRes = false;
                            break;
                        }
                        readLineStr = bufferedReader.readLine();
                    }
                    fileReader.close();
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //由manifest中的标识决定是否需要删除旧资源
            if (delRes) {
                // Deletion is asynchronous, so this method returns before the directory is gone.
                delCocosDirectory(baseDir);
            }
        } catch (Exception e) {

        }
    }

    private static void delCocosDirectory(String baseDirs) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Failures inside the deletion are swallowed, and nothing reports completion
                    // to the caller.
                    DeleteFileUtil.deleteDirectory(baseDirs);
                } catch (Exception de) {
                }
            }
        }.start();
    }

    /**
     * 狼人\游戏 节点
     */

    public static void joinWolfItemRoom(Activity mActivity, int gameType, int room_id, int game_type, int entrance_type) {
        // A non-positive gameType is forwarded as the game id to joinCocosAppRoom, which applies
        // the same two branches.
        if (gameType <= 0) {
            joinCocosAppRoom(mActivity, gameType, room_id, game_type, entrance_type);
            return;
        }
        // When the service cannot be resolved, the call does nothing.
        if (ARouterUtil.navigationChatRoomService() != null) {
            if (AppUtil.isNewJoinGame()) {
                // Under the newer join flow, the request goes straight to joinGame and the legacy
                // check below is skipped.
                ARouterUtil.navigationChatRoomService().joinGame(mActivity, JoinGameBean.configGameEntryParams(gameType, room_id, 1).entranceType(entrance_type));
                return;
            }

            JoinCocosRoomBean bean = new JoinCocosRoomBean(gameType, room_id, 1, -1, "");
            bean.setEntrance_type(entrance_type);
            // The legacy path serializes the bean to JSON with Gson and passes it to
            // onGameInfoCheck.
            ARouterUtil.navigationChatRoomService().onGameInfoCheck(mActivity, GsonUtil.toJson(bean), null, -1, true);
        }
    }

    /**
     * Same dispatch as joinWolfItemRoom without the gameType check; game_id is the game identifier
     * in both branches.
     */
    public static void joinCocosAppRoom(Activity mActivity, int game_id, int room_id, int game_type, int entrance_type) {
        if (ARouterUtil.navigationChatRoomService() != null) {
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService().joinGame(mActivity, JoinGameBean.configGameEntryParams(game_id, room_id, 1).entranceType(entrance_type));
                return;
            }

            JoinCocosRoomBean bean = new JoinCocosRoomBean(game_id, room_id, 1, -1, "");
            bean.setEntrance_type(entrance_type);
            ARouterUtil.navigationChatRoomService().onGameInfoCheck(mActivity, GsonUtil.toJson(bean), null, -1, true);
        }
    }

}
