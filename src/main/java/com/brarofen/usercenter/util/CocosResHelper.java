/*
 * Decides whether to delete two downloaded asset folders, remote-assets1 and remote-assets2, under
 * the app's files directory. Called with false, checkCocosRes only saves the current version name
 * in MMKV when it differs from the stored one, and deletes nothing. Called with true, it checks
 * each folder's project.manifest for a keep marker near the top and deletes the folder on a
 * background thread when the marker is absent. Exceptions in the delete paths are caught and
 * dropped.
 */
package com.brarofen.usercenter.util;

import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;

import java.io.BufferedReader;
import com.brarofen.yuewan.utils.DeleteFileUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CocosResHelper {


    public static void checkCocosRes(boolean isNeedDelOldRes) {
        if (!isNeedDelOldRes) {
            // On the false path the method either returns early (the stored version equals the
            // current one) or saves the current version. Either way the delete step below is
            // skipped, because it needs the flag to be true.
            String appVserison = MmkvConfigUtils.getInstance().readString("APP_VERSION_NAME");
            String currentversion = AppUtil.getVersionName();
            if (!TextUtils.isEmpty(appVserison) && currentversion.equals(appVserison)) {
                return;
            } else {
                MmkvConfigUtils.getInstance().writeString("APP_VERSION_NAME", currentversion);

            }

        }

        //检测是否需要强制删除
        if (isNeedDelOldRes) {
            // The two folders are checked and deleted independently of each other.
            delCocosRes1();
            delCocosRes2();
        }

    }


    private static void delCocosRes1() {
        try {
            String manifestPath1 = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets1/project.manifest";
            File file = new File(manifestPath1);
            // Deleting is the default, so a folder with a missing or unreadable manifest is
            // removed.
            boolean isNeedDel = true;
            if (file.exists() && file.isFile() && file.canRead()) {
                FileReader inputReader = null;
                try {
                    inputReader = new FileReader(file);
                    BufferedReader bufReader = new BufferedReader(inputReader);
                    String line = null;
                    int lineNum = 0;
                    line = bufReader.readLine();
                    // Lines are checked while lineNum is 0 to 6, so only the first seven lines are
                    // searched. The marker must match exactly, including the space after the
                    // colon.
                    while (line != null && lineNum < 7) {
                        if (line.contains("\"isNeedDelOldRes\": \"1\"")) {
                            isNeedDel = false;
                            break;
                        }
                        line = bufReader.readLine();
                        lineNum++;
                    }
                    inputReader.close();
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Deletion runs asynchronously, so the folder may still exist when checkCocosRes
            // returns.
            if (isNeedDel) {
                String remoteAssetsPath = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets1";
                delCocosDirectory(remoteAssetsPath);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Same steps as delCocosRes1, applied to remote-assets2. A change to the marker or the line
     * limit has to be made in both methods.
     */
    private static void delCocosRes2() {
        try {
            String manifestPath1 = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets2/project.manifest";
            File file = new File(manifestPath1);
            boolean isNeedDel = true;
            if (file.exists() && file.isFile() && file.canRead()) {
                FileReader inputReader = null;
                try {
                    inputReader = new FileReader(file);
                    BufferedReader bufReader = new BufferedReader(inputReader);
                    String line = null;
                    int lineNum = 0;
                    line = bufReader.readLine();
                    while (line != null && lineNum < 7) {
                        if (line.contains("\"isNeedDelOldRes\": \"1\"")) {
                            isNeedDel = false;
                            break;
                        }
                        line = bufReader.readLine();
                        lineNum++;
                    }
                    inputReader.close();
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isNeedDel) {
                String remoteAssetsPath = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-assets2";
                delCocosDirectory(remoteAssetsPath);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Each call starts its own thread, and any exception from deleteDirectory is discarded.
     */
    private static void delCocosDirectory(String cocosDir) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    DeleteFileUtil.deleteDirectory(cocosDir);
                } catch (Exception e) {
                }
            }
        }.start();
    }


}
