/*
 * Wipes the local Cocos bundle in the "remote-asset" directory on every call, unless its
 * project.manifest opts out. checkCocosRes goes straight to delCocosRes with no version gate.
 * delCocosRes reads up to seven manifest lines looking for the literal keep flag, and otherwise
 * hands the directory to a background deletion thread.
 */
package com.brarofen.yuewan.utils;

import com.brarofen.android.core.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CocosTestResHelper {

    //检查是否需要清除本地cocos资源包
    public static void checkCocosRes() {
        // No stored version is consulted, so each call repeats the manifest check and, unless the
        // flag is found, a deletion.
        delCocosRes();
    }
     /*
    manifest前7行中包含 "isNeedDelOldRes": "1" 时保留原有资源，否则删除本地已有的资源包。
     */

    private static void delCocosRes() {
        try {
            //只用来查看manifest文件前7行的内容
            String baseDir = AppContext.mAppContext.getFilesDir().getAbsolutePath() + "/remote-asset";
            String manifestFilePath = baseDir + "/project.manifest";
            File manifestFile = new File(manifestFilePath);
            // Deletion is the default, also when the manifest is missing or unreadable.
            boolean delRes = true;
            if (manifestFile.exists() && manifestFile.isFile() && manifestFile.canRead()) {
                FileReader fileReader;
                try {
                    fileReader = new FileReader(manifestFile);
                    BufferedReader bufferedReader = new BufferedReader(fileReader);
                    String readLineStr;
                    int num = 0;
                    readLineStr = bufferedReader.readLine();
                    // At most seven lines are read, and the flag must match the literal text
                    // exactly.
                    while (readLineStr != null && num < 7) {
                        num++;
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
                // Runs asynchronously, and the caller is not told when or whether the directory is
                // removed.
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
                    DeleteFileUtil.deleteDirectory(baseDirs);
                } catch (Exception de) {
                }
            }
        }.start();
    }

}
