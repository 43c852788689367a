/*
 * Gets gift and room assets ready for playback. It checks whether a file is already in its
 * per-type cache folder, optionally verified by MD5, and otherwise downloads it through
 * RoomGiftDownUtils, reporting the result through a ReadyToPlay callback. readyToPlay handles a
 * single video with an MD5 check, fileReady handles a single file of any type with limited
 * restarts of broken resumes, and downLoadRes handles a batch, tracking a state per resource and
 * reporting once all have ended. getVideoNameByUrl maps a URL to the same name on every call,
 * which the existence checks depend on.
 */
package com.brarofen.android.uitl.giftutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.OkGoException;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.DownloadResBean;
import com.brarofen.android.entity.DownloadTaskBean;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.md5.MD5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;

public class RoomGiftUtils {
    /**
     * Asset type codes passed as assetsType; getFileFolder maps each code to its folder.
     */
    public static final int VIDEO_TYPE = 0;
    public static final int PAG_TYPE = 1;
    public static final int AUDIO_TYPE = 2;
    public static final int OTHER_TYPE = 3;

    /**
     * These are evaluated when the class loads, so AppContext.mAppContext must be set before
     * anything touches RoomGiftUtils. Each path ends in a slash, so file names append directly.
     */
    public static final String VIDEO_BASE_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenFiles/Video/";
    public static final String PAG_BASE_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenFiles/Pag/";
    public static final String AUDIO_BASE_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenFiles/Audio/";
    public static final String OTHER_BASE_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenFiles/Other/";

    /**
     * Restart count per URL for fileReady. It is read and written only inside UI-thread runnables
     * and never exceeds 3. An entry is cleared on finish, on removal, or once the limit is
     * reached.
     */
    private static HashMap<String, Integer> downRetryMaps = new HashMap<>();

    /**
     * Both overloads are no-op defaults, so an implementer overrides only the one its entry point
     * calls. readyToPlay and fileReady call the boolean-only form; downLoadRes and its completion
     * check call the form with the request tag.
     */
    public interface ReadyToPlay{
        default void readyToFinish(boolean result){};
        default void readyToFinish(String requestTag,boolean result){};
    }

    /**
     * Steps in order: an empty URL fails, low storage fails with a toast, and a cached video whose
     * MD5 matches (or any cached video when no MD5 is given) succeeds at once. Only when none of
     * these apply is a download started.
     */
    public static void readyToPlay(Context context, String requestTag, String videoAppUrl, int position, int assetsType, String md5, ReadyToPlay readyToPlay) {
        if(TextUtils.isEmpty(videoAppUrl)){
            if(readyToPlay!=null)
                readyToPlay.readyToFinish(false);
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            if (readyToPlay != null) readyToPlay.readyToFinish(false);
            return;
        }
        if(ifExistsByVideoUrl(videoAppUrl)){
            //检测MD5是否正确
            if (!TextUtils.isEmpty(md5)) {
                File file = new File(RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getVideoNameByUrl(videoAppUrl));
                String fileMd5 = RoomGiftUtils.calculateMD5(file);
                // calculateMD5 yields lowercase hex and equals is case-sensitive, so md5 must be
                // lowercase to match. A read failure yields "" and counts as a mismatch.
                if (fileMd5.equals(md5)) {
                    if (readyToPlay != null) readyToPlay.readyToFinish(true);
                    return;
                }
            } else {
                if (readyToPlay != null) readyToPlay.readyToFinish(true);
                return;
            }
        }
        // This is true only when a cached file failed the MD5 check. The task under the URL tag
        // and the file are both dropped, so the download below writes a fresh copy.
        if (ifExistsByVideoUrl(videoAppUrl) && !TextUtils.isEmpty(md5)) {
            OkDownload.getInstance().removeTask(videoAppUrl);
            File resAssetFile = new File(RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getVideoNameByUrl(videoAppUrl));
            FileUtil.deleteFile(resAssetFile);
        }

        RoomGiftDownUtils.downloadVideoFile(videoAppUrl, new DownloadListener(videoAppUrl) {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                if (readyToPlay != null) readyToPlay.readyToFinish(false);
            }

            @Override
            public void onFinish(File file, Progress progress) {
                if (readyToPlay != null) {
                    if (progress == null) {
                        readyToPlay.readyToFinish(false);
                        return;
                    } else {
                        if (progress.currentSize == progress.totalSize) {
                            readyToPlay.readyToFinish(true);
                        } else {
                            readyToPlay.readyToFinish(false);
                        }
                    }
                }
            }

            @Override
            public void onRemove(Progress progress) {

            }
        });
    }

    /***
     *  计算md5
     */
    public static String calculateMD5(File file) {
        // Reads the file into the digest in 8 KB chunks and formats each of the 16 digest bytes as
        // two lowercase hex digits, giving 32 characters. Any exception, such as a missing file,
        // returns "".
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            InputStream fis = new FileInputStream(file);
            byte data[] = new byte[8192];
            int len = 0;
            while ((len = fis.read(data)) != -1) {
                digest.update(data, 0, len);
            }
            byte[] md5Bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : md5Bytes) {
                // %02x formats a byte as unsigned, so 0x0F becomes "0f" and -1 becomes "ff".
                sb.append(String.format("%02x", b));
            }
            fis.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getVideoNameByUrl(String videoAppUrl){
        if(TextUtils.isEmpty(videoAppUrl)){
            return "";
        }
        String url = videoAppUrl.split("\\?")[0];
        String suffixName = url.substring(url.lastIndexOf(".") + 1).toLowerCase();
        return MD5Utils.getStringMD5(videoAppUrl)+"."+suffixName;
    }

    /**
     * Checks only the video folder, whatever the asset type; ifExistsByUrl checks the folder for a
     * given type.
     */
    public static boolean ifExistsByVideoUrl(String videoAppUrl){
        if(TextUtils.isEmpty(videoAppUrl)){
            return false;
        }
        File file = new File(VIDEO_BASE_PATH+getVideoNameByUrl(videoAppUrl));
        return file.exists();
    }

    //静态资源准备好后回调
    public static void fileReady(Context mContext, int assetsType, String videoAppUrl, ReadyToPlay readyToPlay) {
        // An empty URL or low storage returns without calling readyToPlay, so the caller gets no
        // callback in those cases. readyToPlay must be non-null, because the later branches call
        // it without a check.
        if (TextUtils.isEmpty(videoAppUrl)) return;
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            return;
        }
        //文件已存在，直接回调播放
        if (ifExistsByUrl(assetsType, videoAppUrl)) {
            readyToPlay.readyToFinish(true);
        } else {
            // Logs the OkDownload status code for the URL tag, or -1 when no task exists, before
            // the download is requested.
            Log.d("status", RoomGiftDownUtils.getTaskStatu(videoAppUrl) + "TASK:video_app_url");
            RoomGiftDownUtils.downloadFile(assetsType, videoAppUrl, new DownloadListener(videoAppUrl) {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {
                    // Runs on the UI thread, so downRetryMaps is only touched from that thread.
                    ThreadUtils.runOnUiThread(() -> {
                        if (progress != null) {
                            if ((progress.exception != null)) {
                                // Only resume-related failures are retried: an expired or missing
                                // breakpoint, or OkGo asking for restart(). Other errors go
                                // straight to the false callback.
                                if ((OkGoException.BREAKPOINT_EXPIRED().getMessage() != null
                                        && OkGoException.BREAKPOINT_EXPIRED().getMessage().equals(progress.exception.getMessage())) ||
                                        (OkGoException.BREAKPOINT_NOT_EXIST().getMessage() != null && OkGoException.BREAKPOINT_NOT_EXIST().getMessage().equals(progress.exception.getMessage()))
                                        || (progress.exception.getMessage() != null && progress.exception.getMessage().contains("please call the method restart()"))) {
                                    // Trace for one URL: the first such error stores 1 and
                                    // restarts, the second raises it to 2 and restarts, and the
                                    // third raises it to 3 and restarts. The fourth sees 3,
                                    // removes the entry and does not restart, so at most three
                                    // restarts happen before the count resets.
                                    if (null != downRetryMaps) {
                                        if (!downRetryMaps.containsKey(videoAppUrl)) {
                                            downRetryMaps.put(videoAppUrl, 1);
                                            OkDownload.request(videoAppUrl, OkGo.get(videoAppUrl))
                                                    .restart();
                                        } else {
                                            int count = downRetryMaps.get(videoAppUrl);
                                            if (count < 3) {
                                                downRetryMaps.put(videoAppUrl, count + 1);
                                                OkDownload.request(videoAppUrl, OkGo.get(videoAppUrl))
                                                        .restart();
                                            } else {
                                                downRetryMaps.remove(videoAppUrl);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Sent on every error, including one that has just issued a restart.
                        readyToPlay.readyToFinish(false);
                    });

                }

                @Override
                public void onFinish(File file, Progress progress) {
                    // Unlike readyToPlay, a finish counts as success without comparing byte
                    // counts. The retry count is cleared, so a later failure starts counting from
                    // zero.
                    ThreadUtils.runOnUiThread(() -> {
                        if (null != downRetryMaps) downRetryMaps.remove(videoAppUrl);
                        readyToPlay.readyToFinish(true);
                    });
                }

                @Override
                public void onRemove(Progress progress) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (null != downRetryMaps) downRetryMaps.remove(videoAppUrl);
                    });
                }
            });
        }
    }

    /**
     * 1 maps to PAG, 2 to audio, 3 to other, and anything else, including 0, to video.
     */
    public static String getFileFolder(int assetsType) {
        String folderPath = VIDEO_BASE_PATH;
        if (assetsType == PAG_TYPE) folderPath = PAG_BASE_PATH;
        else if (assetsType == AUDIO_TYPE) folderPath = AUDIO_BASE_PATH;
        else if (assetsType == OTHER_TYPE) folderPath = OTHER_BASE_PATH;
        return folderPath;
    }

    public static boolean ifExistsByUrl(int assetsType, String videoAppUrl) {
        if (TextUtils.isEmpty(videoAppUrl)) return false;
        File file = new File(getFileFolder(assetsType) + getVideoNameByUrl(videoAppUrl));
        return file.exists();
    }
    /**
     * With checking on, an empty expected MD5 fails before the file is touched. With checking off,
     * the file existing is enough. Otherwise the computed lowercase hex digest must equal the
     * stored value exactly.
     */
    public static boolean ifExistsByUrl(DownloadResBean downloadResBean) {
        if (TextUtils.isEmpty(downloadResBean.getUrl())) return false;
        if(downloadResBean.getCheckMds() && TextUtils.isEmpty(downloadResBean.getMd5())) return false;
        File file = new File(getFileFolder(downloadResBean.getResType()) + getVideoNameByUrl(downloadResBean.getUrl()));
        if(!file.exists())return false;
        if(!downloadResBean.getCheckMds())return true;
        String fileMd5 = RoomGiftUtils.calculateMD5(file);
        return downloadResBean.getMd5().equals(fileMd5);
    }

    public static void downLoadRes(DownloadTaskBean downloadTaskBean, ReadyToPlay readyToPlay){
        // getDownloadRes must not be null here, since isEmpty is called on it. An empty list fails
        // with the bean's request tag, a null bean with "".
        if(downloadTaskBean==null || downloadTaskBean.getDownloadRes().isEmpty()){
            if(readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean==null?"":downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(100)) {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
            if(readyToPlay!=null){
                readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),false);
            }
            return;
        }
        // Counts the downloads actually started: resources already present are marked 1 and
        // skipped. When the count stays zero the batch succeeds at once; otherwise
        // checkDownLoadComeplete reports after the callbacks.
        int hasReady = 0;
        for(DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            if(ifExistsByUrl(downloadResBean)){
                downloadResBean.setDownLoadState(1);
                continue;
            }
            hasReady++;
            // Each missing resource gets its own task, tagged with URL plus request tag, in its
            // type's folder. Its state is left as it was, so it must start at 0 for the completion
            // check to wait for it.
            RoomGiftDownUtils.downloadRes(downloadResBean.getUrl(), downloadTaskBean.getRequestTag(),getFileFolder(downloadResBean.getResType()), new DownloadListener(downloadResBean.getUrl()) {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {
                    // State changes and the completion check run on the UI thread, so callbacks
                    // from several downloads are applied one at a time.
                    ThreadUtils.runOnUiThread(() -> {
                        downloadResBean.setDownLoadState(-1);
                        checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                    });

                }

                @Override
                public void onFinish(File file, Progress progress) {
                    ThreadUtils.runOnUiThread(() -> {
                        // Byte counts must match: 500 of 500 sets 1, 300 of 500 sets -1.
                        if(progress != null &&  progress.currentSize == progress.totalSize){
                            downloadResBean.setDownLoadState(1);
                        }else{
                            downloadResBean.setDownLoadState(-1);
                        }
                        checkDownLoadComeplete(downloadTaskBean,readyToPlay);
                    });
                }

                @Override
                public void onRemove(Progress progress) {

                }
            });

        }
        if(hasReady == 0 && readyToPlay!=null){
            readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),true);
        }
    }

    // 0 = still downloading, 1 = success, -1 = failed
    private static void checkDownLoadComeplete(DownloadTaskBean downloadTaskBean,ReadyToPlay readyToPlay){
        // Returns early while any resource is still 0. Once none is, success means every resource
        // is 1: states 1, -1, 1 give 2 of 3 and report false. This runs after each callback, so
        // the report fires on the callback that clears the last 0.
        int downloadSuccessCount = 0;
        for(DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            if(downloadResBean.getDownLoadState()==0){
                return;
            }
            if(downloadResBean.getDownLoadState()==1){
                downloadSuccessCount++;
            }
        }
        if(readyToPlay!=null){
            readyToPlay.readyToFinish(downloadTaskBean.getRequestTag(),downloadSuccessCount==downloadTaskBean.getDownloadRes().size());
        }
    }

    /**
     * Finds tasks by URL plus request tag, the same tag downloadRes builds, so only this batch's
     * tasks are removed. In OkDownload, remove(true) also deletes the downloaded file.
     */
    public static void cancelDownLoadTask(DownloadTaskBean downloadTaskBean){
        if(downloadTaskBean==null){
            return;
        }
        if(downloadTaskBean.getDownloadRes()==null|| downloadTaskBean.getDownloadRes().isEmpty()){
            return;
        }
        for(DownloadResBean downloadResBean:downloadTaskBean.getDownloadRes()){
            DownloadTask downloadTask = OkDownload.getInstance().getTask(downloadResBean.getUrl()+downloadTaskBean.getRequestTag());
            if(downloadTask!=null){
                downloadTask.remove(true);
            }
        }
    }

    /**
     * True only when both write and read external storage permissions are granted.
     */
    public static boolean ifHasExternalPermiss(Context pContext) {
        int perm1 = ContextCompat.checkSelfPermission(pContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int perm2 = ContextCompat.checkSelfPermission(pContext,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return perm1 == PackageManager.PERMISSION_GRANTED && perm2 == PackageManager.PERMISSION_GRANTED;
    }
}
