/*
 * Downloads game assets with the FileDownloader library, either one file with optional unzipping
 * or a batch of files in parallel, and turns the library callbacks into OnFileReadyListener status
 * codes. Each public fileDownload checks its input and free storage and builds the remote URL from
 * base, folder and file name. It then hands a listener to a private helper that creates and starts
 * the tasks. Zip files are saved into the game's main asset folder and other files into its
 * temporary folder, both resolved through BaseGameAsset. A static map counts per-URL restarts
 * after temp-rename failures in the batch path.
 */
package com.brarofen.android.uitl.game;

import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileLoadGameAssetUtils {

    public static final String TAG = "FileLoadGameAssetUtils";

    /**
     * Counts restarts per task URL after a temp-file rename error in a batch download. It is
     * shared by all calls, and a URL's entry is cleared once that file completes or gives up.
     */
    private static HashMap<String, Integer> downRetryMaps = new HashMap<>();


    /**
     * Progress callbacks reach the listener only when needUnZip is true, because that flag is
     * passed on as callbackProgress.
     */
    public static void fileDownload(int gameType, String remotePackageUrl, String remoteFolder, String fileName, final boolean needUnZip, final BaseGameAsset.OnFileReadyListener readyListener) {
        // Rejected requests report status 0 and never reach the downloader.
        if (TextUtils.isEmpty(remotePackageUrl) || TextUtils.isEmpty(fileName)) {
            readyListener.readyToFinish(0, 0, 100, 0, "remotePackageUrl or fileName is null");
            return;
        }
        // The internal storage check with 200 must pass; otherwise a toast is shown and status 0
        // is reported.
        if (!FileUtil.isAvailableInternalMemory(200)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            readyListener.readyToFinish(0, 0, 100L, 0, "存储空间不足");
            return;
        }

        StringBuilder urlBuilder = new StringBuilder(remotePackageUrl);
        // Separators are added only where missing. "base", "wolf", "a.zip" and "base/", "wolf/",
        // "a.zip" both give "base/wolf/a.zip", and an empty folder gives "base/a.zip".
        if (!TextUtils.isEmpty(remotePackageUrl) && !remotePackageUrl.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        urlBuilder.append(remoteFolder);
        if (!TextUtils.isEmpty(remoteFolder) && !remoteFolder.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        urlBuilder.append(fileName);
        downloadSingleFile(gameType, urlBuilder.toString(), remoteFolder, fileName, needUnZip, new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask task) {
                readyListener.readyToFinish(0, 0, 100, 1, "onStart");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d(TAG, "progress:" + (task == null ? 0 : task.getSpeed()));
                // Percent is soFar divided by total times 100, truncated: 512 of 2048 bytes gives
                // 25. A total of 0 or less reports 0. The task speed is multiplied by 1000 before
                // it is passed on.
                readyListener.readyToFinish(totalBytes > 0 ? (int) ((float) soFarBytes / (float) totalBytes * 100f) : 0, task == null ? 0L : (task.getSpeed() * 1000L), totalBytes, 2, "onProgress");
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                // Retries come from the task's auto-retry count and are only logged, not
                // forwarded.
                Log.d(TAG, "retry:" + ex.getMessage() + "————retryingTimes:" + retryingTimes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.d(TAG, "error:" + (e == null ? "unkonwn error" : e.getMessage()));
                // Status 3 is reported once the library's own retries are used up.
                readyListener.readyToFinish(0, task == null ? 0L : (task.getSpeed() * 1000L), 100, 3, "error");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Status 4 is always sent first, followed by either the unzip path or a direct
                // status 7.
                readyListener.readyToFinish(100, task == null ? 0L : (task.getSpeed() * 1000L), 100, 4, "onFinish");
                // Unzips only when the saved file name ends in zip and the caller asked for it.
                if (task != null && BaseGameAsset.isZip(task.getFilename()) && needUnZip) {
                    readyListener.readyToFinish(100, task.getSpeed() * 1000L, 100, 5, "start unzip");
                    // Extraction runs off the UI thread into the game's main folder with an empty
                    // webType, whatever remoteFolder was. The result, 7 on success or 6 on
                    // exception, is posted back to the UI thread.
                    ThreadUtils.runOnSubThread(() -> {
                        try {
                            ZipUtils.unZipFromFile(task.getTargetFilePath(),
                                    BaseGameAsset.getGameAssetsFolder(gameType, ""), fileName);
                            ThreadUtils.runOnUiThread(() -> {
                                readyListener.readyToFinish(100, task.getSpeed() * 1000L, 100, 7, "unzip success");
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            ThreadUtils.runOnUiThread(() -> {
                                readyListener.readyToFinish(100, task.getSpeed() * 1000L, 100, 6, "unzip exception");
                            });
                        }
                    });
                } else {
                    // Non-zip files, and zips the caller does not want unpacked, finish here with
                    // status 7.
                    readyListener.readyToFinish(100, task != null ? task.getSpeed() * 1000L : 0L, 100, 7, "onFinish2");
                }
            }
        });
    }

    /**
     * @param callbackProgress 是否回调下载进度
     */
    private static void downloadSingleFile(int gameType, String fileUrl, String remoteFolder, String fileName, boolean callbackProgress, FileDownloadSampleListener listener) {

        String gameFolder;
        // Zips go into the main folder so they can be unpacked beside the game; every other file
        // goes into the temporary folder.
        if (BaseGameAsset.isZip(fileName)) {
            gameFolder = BaseGameAsset.getGameAssetsFolder(gameType, remoteFolder);
        } else {
            gameFolder = BaseGameAsset.getGameAssetsFolderTmp(gameType, remoteFolder);
        }
        String targetPath = gameFolder + File.separator + fileName;
        // If the library already has a task for this URL and path, it is paused and its .temp
        // partial file deleted, so the new task starts from zero.
        if (FileDownloader.getImpl().getStatus(fileUrl, targetPath) > 0) {
            FileDownloader.getImpl().pause(FileDownloadUtils.generateId(fileUrl, targetPath));
            FileUtil.deleteFile(new File(targetPath + ".temp"));
        }
        // Forced re-download ignores any complete file already present. Progress is reported at
        // most 1000 times, speed is refreshed at most every 400 ms, three automatic retries apply,
        // the connection is not kept alive, and the URL serves as the tag.
        BaseDownloadTask task = FileDownloader.getImpl().create(fileUrl)
                .setPath(targetPath)
                .setCallbackProgressTimes(1000)
                .setMinIntervalUpdateSpeed(400)
                .setForceReDownload(true)
                .setAutoRetryTimes(3)
                .addHeader("Connection", "close")
                .setTag(fileUrl)
                .setListener(listener);
        if (!callbackProgress) {
            // With progress ignored, the listener still receives started, error and completed.
            task.setCallbackProgressIgnored();
        }
        task.start();
    }

    /**
     * Unlike the single-file variant, the URL stops at the folder; downloadMultFile appends each
     * file name per task.
     */
    public static void fileDownload(int gameType, String remotePackageUrl, String remoteFolder, ArrayList<String> fileNames, final BaseGameAsset.OnFileReadyListener readyListener) {
        if (TextUtils.isEmpty(remotePackageUrl) || fileNames == null || fileNames.isEmpty()) {
            readyListener.readyToFinish(0, 0, 100, 0, "remotePackageUrl or fileName is null");
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(200)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            readyListener.readyToFinish(0, 0, 100L, 0, "存储空间不足");
            return;
        }

        StringBuilder urlBuilder = new StringBuilder(remotePackageUrl);
        if (!TextUtils.isEmpty(remotePackageUrl) && !remotePackageUrl.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        urlBuilder.append(remoteFolder);
        if (!TextUtils.isEmpty(remoteFolder) && !remoteFolder.endsWith(File.separator)) {
            urlBuilder.append(File.separator);
        }
        String fileUrl = urlBuilder.toString();
        downloadMultFile(gameType, fileUrl, remoteFolder, fileNames, new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask task) {
                readyListener.readyToFinish(0, 0, 100, 1, "onStart");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.d(TAG, "progress:" + (task == null ? 0 : task.getSpeed()));
                // Every task in the batch reports through this one listener, so the percent
                // belongs to whichever file last reported, not to the whole batch.
                readyListener.readyToFinish((int) ((float) soFarBytes / (float) totalBytes * 100f), task == null ? 0L : (task.getSpeed() * 1000L), totalBytes, 2, "progress");
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                Log.d(TAG, "retry:" + ex.getMessage() + "————retryingTimes:" + retryingTimes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.d(TAG, "error:" + (e == null ? "unkonwn error" : e.getMessage()));
                // A temp-rename failure restarts the same task after deleting its .temp file. The
                // first failure stores 1 and later ones count up while below 3, so a URL gets at
                // most three restarts before the fourth failure is reported.
                if (e != null && task != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("Can't rename the temp")) {
                    if (!downRetryMaps.containsKey(task.getUrl())) {
                        FileUtil.deleteFile(new File(task.getTargetFilePath() + ".temp"));
                        task.reuse();
                        task.start();
                        downRetryMaps.put(task.getUrl(), 1);
                        return;
                    } else {
                        int count = downRetryMaps.get(task.getUrl());
                        if (count < 3) {
                            FileUtil.deleteFile(new File(task.getTargetFilePath() + ".temp"));
                            task.reuse();
                            task.start();
                            downRetryMaps.put(task.getUrl(), (count + 1));
                            return;
                        }
                    }
                }
                // Any other error, or a URL with no restarts left, drops the counter and reports
                // status 3 for that file. Errors are not counted as completions, so the final
                // status 7 is never sent for a batch in which a file fails.
                if (task != null) {
                    downRetryMaps.remove(task.getUrl());
                }
                readyListener.readyToFinish(0, task == null ? 0L : (task.getSpeed() * 1000L), 100, 3, "error");
            }

            // Held by this listener instance, so each batch call counts only its own completions.
            private int completedCount = 0;

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task != null) {
                    downRetryMaps.remove(task.getUrl());
                }
                // Only the completion that brings the count to fileNames.size() reports status 7.
                // With 3 files, the first two completions return here.
                if (++completedCount < fileNames.size()) {
                    return;
                }
                readyListener.readyToFinish(100, task == null ? 0L : (task.getSpeed() * 1000L), 100, 7, "unzip success");
            }
        });


    }


    /**
     * 多文件下载
     */
    private static void downloadMultFile(int gameType, String fileUrl, String remoteFolder, ArrayList<String> fileNames, FileDownloadSampleListener listener) {

        // One listener serves every task in the queue, which is why completion counting happens
        // inside it.
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (String fileName : fileNames) {
            String targetPath;
            String gameFolder;
            if (BaseGameAsset.isZip(fileName)) {
                gameFolder = BaseGameAsset.getGameAssetsFolder(gameType, remoteFolder);
            } else {
                gameFolder = BaseGameAsset.getGameAssetsFolderTmp(gameType, remoteFolder);
            }
            targetPath = gameFolder + File.separator + fileName;
            String fileFullPath = fileUrl + fileName;
            // Any task the library already has for this URL and path is paused before its
            // replacement is created.
            if (FileDownloader.getImpl().getStatus(fileFullPath, targetPath) > 0) {
                FileDownloader.getImpl().pause(FileDownloadUtils.generateId(fileFullPath, targetPath));
            }
            BaseDownloadTask task = FileDownloader.getImpl().create(fileFullPath)
                    .setPath(targetPath)
                    .setForceReDownload(true)
                    .addHeader("Connection", "close")
                    .setTag(fileFullPath);
            tasks.add(task);
        }
        // Progress throttling is disabled, three automatic retries apply to each task, and
        // downloadTogether runs the tasks in parallel rather than one after another.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(3);
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }
}
