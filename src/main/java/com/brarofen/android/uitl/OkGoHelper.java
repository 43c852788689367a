/*
 * Sets up the shared OkGo client and the OkDownload manager; call this once with the Application
 * before any OkGo request. Requests return the cached copy first and then fetch from the network.
 * Downloads go to a BraroFenFiles folder in app-specific external storage.
 */
package com.brarofen.android.uitl;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.brarofen.commonnet.OkHttpClientSingleton;

public class OkGoHelper {

    public static void initOkGo(Application application) {
        // 必须调用初始化
        OkGo.getInstance(OkHttpClientSingleton.getInstance())
                .init(application)
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        OkDownload.getInstance()
                .setFolder(application.getExternalFilesDir(null) + "/BraroFenFiles/");

        //增加下载线程里
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Runs after the folder and thread pool are set, so restored tasks pick up those settings;
        // it reloads saved download records from the download database.
        OkDownload.restore(DownloadManager.getInstance().getAll());
    }
}
