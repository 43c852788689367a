/*
 * Writes timestamped game log lines to rolling files and uploads the whole log folder as a zip to
 * object storage. initRoomLog points the base-class folder at the game-log cache folder and keeps
 * at most two files, so it should run before writeLog for lines to land there. Writing goes
 * through a rotate-then-append path in writeLog, getNewLogFile and writeLogToFile. Uploading runs
 * zip, token fetch, client setup and put object in order across a worker thread, the RxJava io and
 * main threads and the OSS completion callback. The isUpLodad flag is shared across all of these
 * to keep a second upload from starting while one is pending.
 */
package com.brarofen.android.uitl.log;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.entity.OssTokenBean;
import com.brarofen.android.network.BaseCommonService;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.ZipUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommonGameLogUtils extends BaseAppLogUtils {

    private File mCurrentLogFile;

    private static CommonGameLogUtils mAgoraLogUtils = new CommonGameLogUtils();

    /**
     * Built during static initialization, so AppContext.mAppContext must be set before this class
     * is first touched; the zip lands in the parent BraroFenLogs folder, outside the
     * CommonGameLogs folder being zipped.
     */
    public static String ROOM_DIRECTORY_ZIP_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenLogs/";

    public static CommonGameLogUtils getInstance() {
        if (mAgoraLogUtils == null) {
            mAgoraLogUtils = new CommonGameLogUtils();
        }
        return mAgoraLogUtils;
    }

    /**
     * The folder path ends in '/', which createNewLogFile depends on because it appends the file
     * name with no separator.
     */
    public void initRoomLog(){
        LOG_FILES_MAX_NUM = 2;
        ROOM_DIRECTORY_PATH = AppContext.mAppContext.getCacheDir() + "/BraroFenLogs/CommonGameLogs/";
        logFileSwitch = true;
    }

    /**
     * 写入日志
     */
    public void writeLog(String tag,String content){
        // Empty content is dropped first, so not even logcat sees it; a non-empty tag mirrors the
        // line to logcat at debug level whether or not file writing is enabled.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!TextUtils.isEmpty(tag)){
            Log.d(tag,content);
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!ifEnableWriteLog()){
            return;
        }

        // A cached file is reused until it disappears or reaches 1,000,000 bytes, so the folder is
        // listed only on rotation and not on every write.
        if (mCurrentLogFile==null
                ||!mCurrentLogFile.exists()
                ||mCurrentLogFile.length()>=1000000L){
            mCurrentLogFile=getNewLogFile();
        }
        if (mCurrentLogFile!=null&&!TextUtils.isEmpty(mCurrentLogFile.getPath())) {
            writeLogToFile (content, mCurrentLogFile.getPath());
        }
    }

    private void writeLogToFile(String content, String fileName) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(fileName, true);
            // Each line starts with the wall-clock time to the millisecond and ':  ' and ends with
            // CRLF; a failure is only printed, so that line is lost silently.
            fw.write(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS").format(new Date()));
            fw.write(":  ");
            fw.write(content);
            fw.write("\r\n");
            fw.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 获取最新日志文件
     */
    private File getNewLogFile(){
        File file = null;
        File dir = new File(ROOM_DIRECTORY_PATH);
        File[] newFiles = dir.listFiles();
        if (newFiles==null||newFiles.length==0){
            file=createNewLogFile();
            return file;
        }
        List<File> files = sortFiles(newFiles);
        // 如果当前已经超过最大日志文件数，则将最前面的一个文件删除。
        if (newFiles.length > LOG_FILES_MAX_NUM) {
            File deleteFile = files.get(0);
            deleteFile(deleteFile);
        }
        // The last sorted entry is reused unless it already holds 1,000,000 bytes; it is never the
        // file deleted above, since deletion only happens when the list has more than one entry.
        file = files.get(files.size() - 1);
        if (file.length() >= 1000000L) {
            file = createNewLogFile();
        }

        return file;
    }

    /**
     * 创建新的日志文件
     */
    public File createNewLogFile(){
        File file;
        // The fixed-width yyyyMMdd_HHmmssSSS pattern makes the lexicographic order of names match
        // creation order.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());

        String fileStr = ROOM_DIRECTORY_PATH + date + ".txt";
        file = createFile(fileStr);
        return file;
    }

    /**
     *  上传日志
     */
    private volatile boolean isUpLodad=false;
    /**
     * Zips the whole game-log folder and hands the archive to initOss. The timestamp is taken on
     * the calling thread, so the zip name and the remote object name share the moment of the
     * request. isUpLodad stays true from here until a token failure, an upload result or an
     * exception clears it, and calls in between do nothing.
     */
    public void startUploadTodayLog(){
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        ThreadUtils.runOnSubThread(()->{
            try {
                if (!isUpLodad){
                    isUpLodad=true;
                    String path=ROOM_DIRECTORY_ZIP_PATH +timeStamp+".zip";
                    ZipUtils.zip(ROOM_DIRECTORY_PATH, path);
                    initOss(path,timeStamp,"");
                }
            } catch (Exception e) {
                // A zip or setup failure clears the flag so a later call can try again; failures
                // inside initOss are asynchronous and are handled in its own callbacks instead.
                isUpLodad=false;
                e.printStackTrace();
            }
        });
    }


    /**
     * Requests temporary credentials from the backend on an io thread and handles the reply on the
     * main thread, where the OSS client is built from them.
     */
    public void initOss(String zipFilePath,String timeStamp,String callback){
        BaseCommonService ossService = CommonServiceFactory.getInstance().createService(BaseCommonService.class);
        ossService.getOssToken().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonObserver<BaseResp<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseResp<OssTokenBean> baseResp) {
                        super.onNext(baseResp);
                        // Only code 0 with a data body counts as success; any other reply, like a
                        // network error below, deletes the zip and clears the upload flag so the
                        // next request can start.
                        if (baseResp.getCode() == 0&&baseResp.getData()!=null) {
                            OssTokenBean data =baseResp.getData();
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(8); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            OSSLog.enableLog();
                            OSSClient oss = new OSSClient(AppContext.mAppContext, DomainManager.localUrl("OSS", "http://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
                            startUpLoad(oss,zipFilePath,timeStamp,callback);
                        } else {
                            deleteFile(new File(zipFilePath));
                            isUpLodad=false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteFile(new File(zipFilePath));
                        isUpLodad=false;
                    }
                });
    }

    /**
     * Uploads to bucket user-update-log under Android/<yyyy/MM/dd>/<uid>_<timestamp>.zip, with uid
     * read from the currentUid MMKV entry; uid 123 gives a key ending 123_<timestamp>.zip. The
     * date folder uses upload time, while the timestamp is from the request.
     */
    private void startUpLoad(OSSClient oss,String filePath,String timestamp,String callBackUrl){
        int uid = MmkvDataUtils.getInstance().readInt("currentUid");
        String dateTime = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        PutObjectRequest put = new PutObjectRequest("user-update-log", "Android/" + dateTime + "/" + uid+"_" + timestamp+".zip", filePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success and failure both delete the local zip and clear the flag, so a failed
                // upload is not retried automatically and its archive is removed.
                deleteFile(new File(filePath));
                isUpLodad=false;
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                deleteFile(new File(filePath));
                isUpLodad=false;
            }
        });
    }

}
