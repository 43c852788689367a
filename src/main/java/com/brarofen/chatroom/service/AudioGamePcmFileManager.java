/*
 * Records PCM audio frames into a local file under a "gamepcm" cache folder, closes it when the
 * mic closes or when the length cap is reached, then uploads it to OSS storage and reports its URL
 * and audio format to the game record service. A single shared instance keeps all state in fields
 * that the writing, upload and network callbacks all read and change. The expected order is
 * initData, then openMicOrClose(true), then repeated writeBufferToFile calls, then
 * stopRecordUpload, which closes the mic and starts the upload. Upload, report and every failure
 * path end in resetFileUploadStatus, which deletes the whole folder.
 */
package com.brarofen.chatroom.service;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.FileUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.OssTokenBean;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;

import org.json.JSONObject;

public class AudioGamePcmFileManager {
    private final String TAG = "AudioGamePcmFileManager";
    private static AudioGamePcmFileManager mInstance;
    private volatile int cid;
    private volatile String channelId;
    /**
     * Format of the most recently written frame; commitFileInfo reports these values, so the
     * report describes the last frame rather than the first.
     */
    private volatile int type, samplesPerChannel, bytesPerSample, channels, samplesPerSec;
    private volatile int pcid;
    /**
     * File name relative to recordFileDir; an empty string means no file is waiting to be
     * uploaded.
     */
    private String currRecordFile = "";
    public static String recordFileDir = AppContext.mAppContext.getExternalCacheDir() + File.separator + "gamepcm" + File.separator;
    /**
     * Maximum length in seconds of one recording; 0 turns the length cap off.
     */
    private volatile int voiceDuration = 20;
    private volatile int seatIndex = -1;
    private volatile boolean isAllowRecord = false;
    public volatile boolean hasInit = false;
    private volatile int currUid = 0;
    /**
     * True from the moment a file is handed to the upload until resetFileUploadStatus runs; while
     * it is true, incoming frames are dropped.
     */
    private volatile boolean isUploadFile = false;
    private volatile boolean isOpenMic = false;//当前是否开麦
    private volatile OSSClient oss;
    /**
     * Time in milliseconds when the current file was opened; 0 means no recording is in progress.
     */
    private volatile long lastStartTimer = 0;
    private FileOutputStream fos;
    private String matchId;
    private boolean needUpload; //本次录音上传
    private int reportType = 1;//战报类型
    private String deskId;
    private String actionType;
    /**
     * Times in milliseconds since the epoch, sent as strings in the game record report.
     */
    private long startTime, endTime;//本次录音开始、结束时间

    /**
     * Values callers pass as reportType to initData; this class only forwards reportType to the
     * report call.
     */
    public static final int WOLF_GAME_REPORT_TYPE = 1;
    public static final int LY_GAME_REPORT_TYPE = 2;

    public static AudioGamePcmFileManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioGamePcmFileManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioGamePcmFileManager();
                }
            }
        }
        return mInstance;
    }

    private AudioGamePcmFileManager() {
        checkFileDir();
    }

    private void checkFileDir() {
        File fileDir = new File(recordFileDir);
        if (fileDir.exists() && fileDir.isDirectory()) {
            return;
        }
        fileDir.mkdirs();
    }

    /**
     * @param isAllowRecord 是否允许录音
     * @param voiceDuration 录音时长，由外面传入
     */
    public void initData(boolean isAllowRecord, int reportType, int voiceDuration) {
        Log.d(TAG, "initData");
        this.isAllowRecord = isAllowRecord;
        this.voiceDuration = voiceDuration;
        this.reportType = reportType;
        hasInit = true;
        // The user id is used both in file and object names and in the report.
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        // Fetches a token and builds the OSS client ahead of time, so that the first upload does
        // not have to wait for a token request.
        initOss("", false);

    }

    /**
     * Stores the report fields and stamps endTime before the mic closes, because closing the mic
     * starts the upload that reads them. needUpload is true only when isUpload is exactly 1.
     */
    public void stopRecordUpload(int cid, int seatIndex, String matchId, int isUpload, int deskId, String actionType) {
        this.cid = cid;
        this.seatIndex = seatIndex;
        this.matchId = matchId;
        this.needUpload = isUpload == 1;
        this.deskId = deskId + "";
        this.actionType = actionType;
        endTime = System.currentTimeMillis();
        openMicOrClose(false);
    }

    /**
     * @param isOpen 是否打开mic
     */
    public void openMicOrClose(boolean isOpen) {
        if (isOpen) {
            // Opening has an effect only when recording is allowed; otherwise isOpenMic stays
            // false and writeBufferToFile keeps dropping frames.
            if (!isOpenMic) {
                isOpenMic = false;
                if (isAllowRecord) {
                    isOpenMic = true;
                }

            }
        } else {
            isOpenMic = false;
            if (lastStartTimer > 0) {//lastStartTimer不为0则证明当前是录音状态，直接终止录音
                stopWriteAndUpload();
            }

        }
    }

    public void writeBufferToFile(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels, int samplesPerSec, ByteBuffer byteBuffer) {
        if (!hasInit) return;
        // If any gate is off, the open file is closed without uploading. lastStartTimer stays set,
        // so a later openMicOrClose(false) still uploads the file named in currRecordFile.
        if (!isAllowRecord || !AudioHelper.getInstance().hasOpenMic() || !isOpenMic) {
            stopWrite();
            return;
        }
        if (isUploadFile) {
            Log.d(TAG, "is fileUploading");
            return;
        }
        // On low storage the file is closed and the whole folder is deleted, so the partial
        // recording is lost.
        if (!FileUtil.isAvailableInternalMemory(500)) {//存储空间不足时停止录音
            Log.d(TAG, "memory is not enough");
            stopWrite();
            resetFileUploadStatus();
            return;
        }
        // Example: with voiceDuration 20, the first frame arriving 20000 ms or more after the file
        // opened is not written; instead the file is closed and uploaded.
        if (lastStartTimer > 0 && voiceDuration > 0) { // 录音时长大于0
            if ((System.currentTimeMillis() - lastStartTimer) >= voiceDuration * 1000L) {//录音时长达到voiceDuration
                stopWriteAndUpload();
                return;
            }
        }

        try {
            checkFileDir();
            // A null stream means no file is open, so a new one named uid_millis.pcm is started
            // and the recording clock restarts.
            if (fos == null) {//录音文件初始化
                currRecordFile = currUid + "_" + System.currentTimeMillis() + ".pcm";//拼接文件名
                File outPcmFile = new File(recordFileDir + currRecordFile);
                if (!outPcmFile.exists()) {
                    outPcmFile.createNewFile();
                }
                // If the file could not be created, this frame is dropped and the next frame tries
                // again.
                if (!outPcmFile.exists()) {
                    return;
                }
                fos = new FileOutputStream(outPcmFile);
                lastStartTimer = System.currentTimeMillis();
                startTime = lastStartTimer;
            }

            this.channelId = channelId;
            this.type = type;
            this.samplesPerChannel = samplesPerChannel;
            this.bytesPerSample = bytesPerSample;
            this.channels = channels;
            this.samplesPerSec = samplesPerSec;

            // Raw samples are appended with no header. FileChannel.write copies from the buffer's
            // position to its limit and moves the position forward.
            fos.getChannel().write(byteBuffer);

        } catch (Exception e) {
            // Any write error only loses this frame; the stream stays open.
            e.printStackTrace();
        }
    }

    public void stopWrite() {
        if (fos != null) {
            Log.d(TAG, "stopWrite");
            try {
                // Setting the stream to null makes the next writeBufferToFile call open a new
                // file. If close fails, the state is reset (deleting the folder) and the error is
                // rethrown unchecked.
                fos.close();
                fos = null;
            } catch (IOException e) {
                resetFileUploadStatus();
                throw new RuntimeException(e);
            }
        }
    }

    public void stopWriteAndUpload() {
        Log.d(TAG, "stopWriteAndUpload");
        // The flag is set before the file is closed, so frames that arrive during the upload are
        // dropped instead of starting a new file.
        isUploadFile = true;
        stopWrite();
        uploadFile();
    }

    private void uploadFile() {
        // When needUpload is false (its state after reset, after release, or after
        // stopRecordUpload with isUpload other than 1), the file is discarded by
        // resetFileUploadStatus.
        if (needUpload && !TextUtils.isEmpty(currRecordFile)) {
            // The object key becomes "record/" + date + "/android/" + uid_millis + ".pcm" once
            // startUpLoad adds the prefix and suffix.
            String keyName = TimeUtil.getTime2(Calendar.getInstance().getTime()) + "/android/" + currUid + "_" + System.currentTimeMillis();
            if (oss != null) {
                startUpLoad(currRecordFile, keyName);
            } else {
                Log.d(TAG, "getOssToken");
                // With no client yet, a token is fetched and the upload runs from inside that
                // callback.
                initOss(keyName, true);

            }
        } else {
            Log.d(TAG, "currRecordFile is null");
            resetFileUploadStatus();
        }
    }

    /**
     * Each successful call replaces the client with one built from fresh temporary credentials.
     * Null credential fields become empty strings. A failed token response resets only when an
     * upload is waiting, but a request error resets even when isUpload is false.
     */
    private void initOss(String keyName, boolean isUpload) {
        CommonServiceFactory.getInstance().createService(ChatRoomService.class).getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseBean1<OssTokenBean> ossTokenBean) {
                        super.onNext(ossTokenBean);
                        try {
                            if (ossTokenBean.isOk() && ossTokenBean.data != null) {
                                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.data.getAccessKeyId() == null ? "" : ossTokenBean.data.getAccessKeyId(), ossTokenBean.data.getAccessKeySecret() == null ? "" : ossTokenBean.data.getAccessKeySecret(), ossTokenBean.data.getSecurityToken() == null ? "" : ossTokenBean.data.getSecurityToken());
                                ClientConfiguration config = new ClientConfiguration();
                                config.setConnectionTimeout(15 * 1000); // 连接超时15秒
                                config.setSocketTimeout(15 * 1000); // socket超时15秒
                                config.setMaxConcurrentRequest(8); // 最大并发请求数
                                config.setMaxErrorRetry(2); // 失败后最大重试次数
                                oss = new OSSClient(AppContext.mAppContext, DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"), credentialProvider, config);
                                if (isUpload) {
                                    startUpLoad(currRecordFile, keyName);
                                }
                            } else if (isUpload) {
                                resetFileUploadStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resetFileUploadStatus();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resetFileUploadStatus();
                    }
                });
    }

    /**
     * Uploads asynchronously. On success the uploaded object key is turned into a URL and
     * reported; any failure, thrown or through the callback, resets the state.
     */
    private void startUpLoad(String fileName, String keyName) {
        try {
            Log.d(TAG, "startUpLoad:");
            PutObjectRequest putObjectRequest = new PutObjectRequest("example-share-bucket", "record/" + keyName + ".pcm", recordFileDir + fileName);
            oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.d(TAG, "startUpLoad--onSuccess");

                    String fileKey = request.getObjectKey();
                    if (!TextUtils.isEmpty(fileKey)) {
                        commitFileInfo(DomainManager.localUrl("OSS", "https://dynamics-share.example/" + fileKey));
                    } else {
                        resetFileUploadStatus();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Log.d(TAG, "startUpLoad--onFailure:");
                    resetFileUploadStatus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "startUpLoad--Exception:");
            resetFileUploadStatus();
        }
    }

    /**
     * Sends the file URL with its cid, seat, match, desk, action, times and a JSON of the audio
     * format. Whether the call succeeds or fails, the state is then reset, which removes the local
     * file.
     */
    private void commitFileInfo(String fileKey) {
        Log.d(TAG, "commitFileInfo");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("channelId", channelId);
            jsonObj.put("type", type);
            jsonObj.put("samplesPerChannel", samplesPerChannel);
            jsonObj.put("bytesPerSample", bytesPerSample);
            jsonObj.put("channels", channels);
            jsonObj.put("samplesPerSec", samplesPerSec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .addGameRecordLog(cid, pcid, currUid, seatIndex, fileKey, jsonObj.toString(), reportType, matchId, deskId, startTime + "", endTime + "", actionType)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<ErrorMsgBean>() {
            @Override
            public void onNext(ErrorMsgBean errorMsgBean) {
                super.onNext(errorMsgBean);
                resetFileUploadStatus();
                Log.d(TAG, "commitFileInfo success:" + "------" + fileKey);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                resetFileUploadStatus();
                Log.d(TAG, "commitFileInfo onError");
            }
        });
    }

    /**
     * Deleting the whole folder also removes any other leftover recordings. Clearing
     * lastStartTimer stops a later openMicOrClose(false) from uploading again. The stream itself
     * is not touched here.
     */
    private void resetFileUploadStatus() {
        FileUtil.deleteDir(recordFileDir);
        isUploadFile = false;
        currRecordFile = "";
        lastStartTimer = 0;
        needUpload = false;
    }


    /**
     * Closes any open file and clears the session. hasInit false makes writeBufferToFile do
     * nothing until initData runs again. The OSS client is kept and reused.
     */
    public void release() {
        Log.d(TAG, "release");
        stopWrite();
        hasInit = false;
        cid = 0;
        pcid = 0;
        seatIndex = -1;
        voiceDuration = 0;
        isAllowRecord = false;
        isUploadFile = false;
        isOpenMic = false;
        lastStartTimer = 0;
        needUpload = false;
        matchId = "";
    }
}
