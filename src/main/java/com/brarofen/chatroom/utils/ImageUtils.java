/*
 * Caches remote icons as local files in Urls.pathFiles using OkDownload. Each method picks a local
 * name, which doubles as the download task tag. If the file is missing, it removes any task
 * registered under that tag and then starts a fresh download saved under the name. If the file
 * exists, it only removes a lingering task with that tag. Names are the URL's MD5, with a
 * "level"+level or "guard" prefix, except gift icons, whose name is chosen by the caller.
 */
package com.brarofen.chatroom.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import java.io.File;

public class ImageUtils {

    /**
     * Unlike the other three methods, this one has no try/catch, so exceptions from hashing or
     * OkDownload reach the caller.
     */
    public static void downMesalIcon(String url) {
        String fileName = MD5.getStringMD5(url);
        File file = new File(Urls.pathFiles, fileName);
        if (!file.exists()) {
            if (OkDownload.getInstance() != null) {
                // Removing the old task first lets request() register a new task under the same
                // tag.
                OkDownload.getInstance().removeTask(fileName);
            }
            OkDownload.request(fileName, OkGo.get(url)).fileName(fileName).save().start();
        } else {
            if (OkDownload.getInstance() != null) {
                OkDownload.getInstance().removeTask(fileName);
            }
        }
    }

    public static void downLevelcon(int level, String url) {
        try {
            // For example, level 3 gives "level3" followed by the hash, so the same URL used for
            // two levels is stored as two separate files.
            String fileName = "level" + level + MD5.getStringMD5(url);
            File file = new File(Urls.pathFiles, fileName);
            if (!file.exists()) {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
                OkDownload.request(fileName, OkGo.get(url)).fileName(fileName).save().start();
            } else {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void downGuardcon(String url) {
        try {
            String fileName = "guard" + MD5.getStringMD5(url);
            File file = new File(Urls.pathFiles, fileName);
            if (!file.exists()) {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
                OkDownload.request(fileName, OkGo.get(url)).fileName(fileName).save().start();
            } else {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * The caller picks the name. If two URLs share one name, the first file downloaded stays,
     * because later calls see that the file exists and skip downloading.
     */
    public static void downGiftIcon(String fileName, String url) {
        try {
            File file = new File(Urls.pathFiles, fileName);
            if (!file.exists()) {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
                OkDownload.request(fileName, OkGo.get(url)).fileName(fileName).save().start();
            } else {
                if (OkDownload.getInstance() != null) {
                    OkDownload.getInstance().removeTask(fileName);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
