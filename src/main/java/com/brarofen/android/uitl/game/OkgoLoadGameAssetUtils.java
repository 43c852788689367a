/*
 * Downloads a single game asset through OkGo's OkDownload and reports progress, errors and
 * optional unzipping as OnFileReadyListener status codes. fileDownload checks its input and
 * storage, builds the URL and passes a listener to downloadFile. downloadFile reuses or recreates
 * the OkDownload task stored under the key fileUrl + checkKey. When a download ends, that same key
 * is used to remove the task, and getTaskStatu and downLoadPause look tasks up by it. Zip files
 * are saved to the game's main asset folder and other files to its temporary folder.
 */
package com.brarofen.android.uitl.game;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.UnZipProgress;
import com.brarofen.android.uitl.ZipUtils;

import java.io.File;
import java.util.HashMap;

public class OkgoLoadGameAssetUtils {

    public static final String TAG = "OkgoLoadGameAssetUtils";
    /**
     * Keyed by URL; this class only ever removes entries, from the remove and finish callbacks.
     */
    private static HashMap<String, Integer> downRetryMaps = new HashMap<>();

    public static void fileDownload(int gameType, String remotePackageUrl, String remoteFolder, String fileName, final boolean needUnZip, final BaseGameAsset.OnFileReadyListener readyListener) {
        // Always re-downloads, and uses an empty checkKey so the task key is the URL itself.
        fileDownload(gameType, remotePackageUrl, remoteFolder, fileName, needUnZip, false, "", readyListener);
    }

    public static void fileDownload(int gameType, String remotePackageUrl, String remoteFolder, String fileName, final boolean needUnZip, boolean needLoadIfLocalNotExist, String checkKey, final BaseGameAsset.OnFileReadyListener readyListener) {
        if (TextUtils.isEmpty(remotePackageUrl) || TextUtils.isEmpty(fileName)) {
            readyListener.readyToFinish(0, 0, 100, 0, "remotePackageUrl or fileName is null");
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(200)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            readyListener.readyToFinish(0, 0, 100L, 0, "存储空间不足");
            return;
        }
        // Same joining as the FileDownloader path: "base", "wolf", "a.zip" gives
        // "base/wolf/a.zip".
        StringBuilder urlBuilder = new StringBuilder(remotePackageUrl);
        if (!TextUtils.isEmpty(remotePackageUrl) && !remotePackageUrl.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        urlBuilder.append(remoteFolder);
        if (!TextUtils.isEmpty(remoteFolder) && !remoteFolder.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        urlBuilder.append(fileName);
        String fileUrl = urlBuilder.toString();
        downloadFile(gameType, fileUrl, remoteFolder, fileName, needLoadIfLocalNotExist, checkKey, new DownloadListener(fileUrl) {
            @Override
            public void onStart(Progress progress) {
                readyListener.readyToFinish(0, 0, 100, 1, "onStart");
            }

            @Override
            public void onProgress(Progress progress) {
                if (progress == null) {
                    return;
                }
                // fraction runs from 0 to 1, so 0.42 reports 42 percent; speed and total size come
                // straight from the Progress.
                readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 2, "onProgress");
            }

            @Override
            public void onRemove(Progress progress) {
                if (downRetryMaps != null) {
                    downRetryMaps.remove(fileUrl);
                }
            }

            @Override
            public void onError(Progress progress) {
                // Removing the task under fileUrl + checkKey means the next call creates a fresh
                // task instead of resuming this failed one.
                OkDownload.request(fileUrl + checkKey, OkGo.get(fileUrl)).remove();

                if (progress != null) {
                    // The message carries the exception text, or a fallback, followed by the URL.
                    readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 3, (progress.exception != null ? progress.exception.getMessage() : "下载失败:") + "__:" + fileUrl);
                } else {
                    // A null Progress comes from downloadFile when it has no task to start.
                    readyListener.readyToFinish(0, 0, 100, 3, "onError__:" + fileUrl);
                }
            }

            @Override
            public void onFinish(File file, Progress progress) {
                readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 4, "onFinish");
                if (downRetryMaps != null) {
                    downRetryMaps.remove(fileUrl);
                }
                // Unzips only zip file names, and only when the caller asked for it; otherwise
                // status 7 is sent directly.
                if (BaseGameAsset.isZip(file.getName()) && needUnZip) {
                    readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 5, "start unzip");
                    ThreadUtils.runOnSubThread(() -> {
                        try {
                            ZipUtils.unZipFromFile(file.getAbsolutePath(),
                                    BaseGameAsset.getGameAssetsFolder(gameType, ""), fileName, new UnZipProgress() {
                                        @Override
                                        public void onProgress(int percent) {
                                            ThreadUtils.runOnUiThread(() -> {
                                                readyListener.readyToFinish(percent, 0, 100, 8, "unzip running");
                                            });
                                        }

                                        @Override
                                        public void onError(String error) {
                                            ThreadUtils.runOnUiThread(() -> {
                                                readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 6, "unzip exception");
                                            });
                                        }

                                        @Override
                                        public void onDone() {

                                        }
                                    });
                            // Sent once unZipFromFile returns without throwing.
                            ThreadUtils.runOnUiThread(() -> {
                                readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 7, "unzip success");
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(() -> {
                                readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 6, "unzip exception");
                            });
                        }
                    });

                } else {
                    readyListener.readyToFinish((int) (progress.fraction * 100), progress.speed, progress.totalSize, 7, "onFinish2");
                }
                // Runs after the finish status is sent or the unzip thread is started. It drops
                // the finished task from OkDownload, so the next request with this key builds a
                // new one.
                OkDownload.request(fileUrl + checkKey, OkGo.get(fileUrl)).remove();
            }
        });
    }

    /**
     * 资源下载
     */
    private static void downloadFile(int gameType, String fileUrl, String remoteFolder, String fileName, boolean needLoadIfLocalNotExist, String checkKey, DownloadListener downloadListener) {
        // Tasks are keyed by URL plus checkKey, so one URL with two different keys gives two
        // separate tasks.
        DownloadTask task = OkDownload.getInstance().getTask(fileUrl + checkKey);

        String gameFolder;
        if (BaseGameAsset.isZip(fileName)) {
            gameFolder = BaseGameAsset.getGameAssetsFolder(gameType, remoteFolder);
        } else {
            gameFolder = BaseGameAsset.getGameAssetsFolderTmp(gameType, remoteFolder);
        }
        if (needLoadIfLocalNotExist) {//本地没有则需要加载
            // A separator is added only when gameFolder does not already end with one.
            String saveTargetPath = gameFolder.endsWith(File.separator) ? gameFolder + fileName : gameFolder + File.separator + fileName;
            // An existing task is kept only if its file is already on disk. Otherwise any old task
            // is removed and a new one is saved with the target folder and file name.
            if (task == null || !FileUtil.isExists(saveTargetPath)){
                if (task!=null){
                    task.remove();
                }
                task = OkDownload.request(fileUrl + checkKey, OkGo.get(fileUrl)).save().folder(gameFolder).fileName(fileName);
            }
        } else {
            // Without that flag, any existing task is discarded, so every call downloads anew.
            if (task != null) {
                task.remove();
            }
            task = OkDownload.request(fileUrl + checkKey, OkGo.get(fileUrl)).save().folder(gameFolder).fileName(fileName);
        }

        // A kept task is started as well. Without a listener the task runs with no callbacks.
        if (task != null) {
            if (downloadListener == null) {
                task.start();
            } else {
                task.register(downloadListener).start();
            }
        } else {
            if (downloadListener != null) {
                // onError(null) makes the listener report status 3 with the URL in the message.
                downloadListener.onError(null);
            }
        }
    }

    /**
     * 查询任务状态
     */
    public static int getTaskStatu(String key) {
        // Returns the Progress status of the task under key, or -1 if there is none. key must have
        // the fileUrl + checkKey form used when the task was created.
        if (OkDownload.getInstance().getTaskMap().containsKey(key)) {
            return OkDownload.getInstance().getTask(key).progress.status;
        }
        return -1;
    }

    /**
     * 任务暂停
     */
    public static void downLoadPause(String key) {
        // Does nothing when no task is registered under the key.
        if (OkDownload.getInstance().getTask(key) != null) {
            OkDownload.getInstance().getTask(key).pause();
        }
    }
}
