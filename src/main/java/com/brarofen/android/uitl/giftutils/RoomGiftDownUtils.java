/*
 * Starts OkDownload downloads for gift assets into the RoomGiftUtils cache folders and provides
 * helpers that read task status and delete stored task records. Each file is named with
 * RoomGiftUtils.getVideoNameByUrl, so the existence checks in RoomGiftUtils find it later.
 * downloadFile and downloadVideoFile tag their tasks with the URL alone. downloadRes tags with the
 * URL plus a caller string, so one URL can have a separate task per request, and
 * RoomGiftUtils.cancelDownLoadTask builds the same concatenation to find them.
 */
package com.brarofen.android.uitl.giftutils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ThreadUtils;

public class RoomGiftDownUtils {
    /**
     * Folder choice: 1 goes to the PAG folder, 3 to the other folder, and any other value to the
     * video folder.
     */
    public static void downloadFile(int assetsType, String video_app_url,DownloadListener downloadListener){//资源类型 1pag 0video 2音乐
        try {
            String foldPath = RoomGiftUtils.VIDEO_BASE_PATH;
            if (assetsType == 1) {
                foldPath = RoomGiftUtils.PAG_BASE_PATH;
            } else if(assetsType == 3){
                foldPath = RoomGiftUtils.OTHER_BASE_PATH;
            }
            // The URL is also the task tag, so every call for the same URL uses one tag in
            // OkDownload.
            DownloadTask downloadRequest = OkDownload.request(video_app_url, OkGo.get(video_app_url))
                    .save().folder(foldPath).fileName(RoomGiftUtils.getVideoNameByUrl(video_app_url));
            if(downloadListener == null){
                downloadRequest.start();
            }else{
                downloadRequest.register(downloadListener).start();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(downloadListener!=null){
                downloadListener.onError(new Progress());
            }
            if(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("SQLiteFullException")){
                ThreadUtils.runOnUiThread(() -> {
                    BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
                });
            }
        }
    }
    /**
     * Works like downloadFile with the folder fixed to the video folder, which is the folder
     * ifExistsByVideoUrl checks.
     */
    public static void downloadVideoFile(String video_app_url,DownloadListener downloadListener){
        try {
            DownloadTask downloadRequest = OkDownload.request(video_app_url, OkGo.get(video_app_url))
                    .save().folder(RoomGiftUtils.VIDEO_BASE_PATH).fileName(RoomGiftUtils.getVideoNameByUrl(video_app_url));
            if(downloadListener == null){
                downloadRequest.start();
            }else{
                downloadRequest.register(downloadListener).start();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(downloadListener!=null){
                downloadListener.onError(new Progress());
            }
            if(!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("SQLiteFullException")){
                ThreadUtils.runOnUiThread(() -> {
                    BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full));
                });
            }
        }
    }

    /**
     * Any task already held under this tag is removed first, so the new request is built with this
     * call's folder and listener. There is no try/catch here, so exceptions reach the caller, and
     * a listener must accept a null Progress in onError.
     */
    public static void downloadRes(String videoAppUrl,String type,String folderPath,DownloadListener downloadListener){
        if(OkDownload.getInstance().getTask(videoAppUrl+type)!=null){
            OkDownload.getInstance().getTask(videoAppUrl+type).remove();
        }
        DownloadTask downloadRequest =  OkDownload.request(videoAppUrl+type, OkGo.get(videoAppUrl))
                .save().folder(folderPath).fileName(RoomGiftUtils.getVideoNameByUrl(videoAppUrl));
        if(downloadRequest!=null){
            if(downloadListener == null){
                downloadRequest.start();
            }else{
                downloadRequest.register(downloadListener).start();
            }
        }else{
            if(downloadListener != null){
                downloadListener.onError(null);
            }
        }
    }

    /**
     * Deletes only the stored record for this tag from OkGo's download database.
     */
    public static void removeOkGoTask(String tag){
        DownloadManager.getInstance().delete(tag);
    }
    /**
     * Returns the OkGo Progress status code of the in-memory task with this tag, or -1 when no
     * task has that tag.
     */
    public static int getTaskStatu(String tag){
        if(OkDownload.getInstance().getTaskMap().containsKey(tag)){
            return OkDownload.getInstance().getTaskMap().get(tag).progress.status;
        }else
            return -1;
    }
    /**
     * Deletes every stored task record from OkGo's download database.
     */
    public static void removeOkGoAllTasks(){
        DownloadManager.getInstance().deleteAll();
    }
}
