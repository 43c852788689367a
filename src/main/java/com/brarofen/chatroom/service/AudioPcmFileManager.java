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
import com.brarofen.chatroom.bean.OssTokenBean;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.group.bean.ErrorMsgBean;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Records what the user says on a room seat while the room asks for it (room details' record
 * config, the captain's glory broadcast, a recording push): the microphone PCM is written to a
 * file in sections of at most sectionMaxSec seconds; a section of at least openVoiceSec seconds
 * is uploaded to OSS and reported with the room, the seat and the extend data.
 */
public class AudioPcmFileManager {
    private static final String TAG = "AudioPcmFileManager";
    private static volatile AudioPcmFileManager mInstance;

    public static String recordFileDir = AppContext.mAppContext.getExternalCacheDir() + File.separator + "roompcm" + File.separator;

    private volatile boolean isAllowRecord;
    private volatile boolean hasInit;
    private volatile int cid;
    private volatile int pcid;
    private volatile int openVoiceSec;
    private volatile int sectionMaxSec = 20;
    private volatile int seatIndex = -1;
    private volatile int currUid;
    private volatile boolean isOpenMic;
    private volatile boolean isUploadFile;
    private volatile long lastStartTimer;
    /** Set by setExtendData: a report tied to one log (e.g. type 3 captain broadcast). */
    private volatile int extendLogId;
    private volatile int extendTypeId;
    private volatile int extendValue;
    private volatile int type, samplesPerChannel, bytesPerSample, channels, samplesPerSec;
    private String channelId;
    private String currRecordFile = "";
    private FileOutputStream fos;
    private volatile OSSClient oss;

    public static AudioPcmFileManager getInstance() {
        if (mInstance == null) {
            synchronized (AudioPcmFileManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioPcmFileManager();
                }
            }
        }
        return mInstance;
    }

    private AudioPcmFileManager() {
        checkFileDir();
    }

    private void checkFileDir() {
        File fileDir = new File(recordFileDir);
        if (!fileDir.isDirectory()) {
            fileDir.mkdirs();
        }
    }

    public void initData(boolean isAllowRecord, int cid, int pcid, int openVoiceSec, int sectionMaxSec) {
        this.isAllowRecord = isAllowRecord;
        this.cid = cid;
        this.pcid = pcid;
        this.openVoiceSec = Math.max(0, openVoiceSec);
        this.sectionMaxSec = sectionMaxSec;
        this.extendLogId = 0;
        this.extendTypeId = 0;
        this.extendValue = 0;
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        hasInit = true;
    }

    public void setExtendData(int logId, int typeId, int value) {
        this.extendLogId = logId;
        this.extendTypeId = typeId;
        this.extendValue = value;
    }

    public void updateSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    /**
     * Recording runs only while the mic is open; closing it ends (and uploads) the section.
     */
    public void openMicOrClose(boolean isOpen) {
        if (isOpen) {
            isOpenMic = isAllowRecord;
        } else {
            isOpenMic = false;
            if (lastStartTimer > 0) {
                stopWriteAndUpload();
            }
        }
    }

    /**
     * One recorded frame of the microphone.
     */
    public void writeBufferToFile(String channelId, int type, int samplesPerChannel, int bytesPerSample, int channels,
                                  int samplesPerSec, ByteBuffer byteBuffer) {
        if (!hasInit) {
            return;
        }
        if (!isAllowRecord || !isOpenMic || !AudioHelper.getInstance().hasOpenMic()) {
            stopWrite();
            return;
        }
        if (isUploadFile) {
            return;
        }
        if (!FileUtil.isAvailableInternalMemory(500)) {
            stopWrite();
            resetFileUploadStatus();
            return;
        }
        if (lastStartTimer > 0 && sectionMaxSec > 0
                && System.currentTimeMillis() - lastStartTimer >= sectionMaxSec * 1000L) {
            stopWriteAndUpload();
            return;
        }
        try {
            checkFileDir();
            if (fos == null) {
                currRecordFile = currUid + "_" + System.currentTimeMillis() + ".pcm";
                fos = new FileOutputStream(new File(recordFileDir + currRecordFile));
                lastStartTimer = System.currentTimeMillis();
            }
            this.channelId = channelId;
            this.type = type;
            this.samplesPerChannel = samplesPerChannel;
            this.bytesPerSample = bytesPerSample;
            this.channels = channels;
            this.samplesPerSec = samplesPerSec;
            fos.getChannel().write(byteBuffer);
        } catch (Exception e) {
            Log.d(TAG, "write failed: " + e.getMessage());
        }
    }

    private void stopWrite() {
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            fos = null;
        }
    }

    private void stopWriteAndUpload() {
        isUploadFile = true;
        long recordedMs = System.currentTimeMillis() - lastStartTimer;
        stopWrite();
        if (TextUtils.isEmpty(currRecordFile) || recordedMs < openVoiceSec * 1000L) {
            resetFileUploadStatus();
            return;
        }
        String keyName = TimeUtil.getTime2(Calendar.getInstance().getTime()) + "/android/" + currUid + "_" + System.currentTimeMillis();
        if (oss != null) {
            startUpLoad(currRecordFile, keyName);
        } else {
            initOssAndUpload(keyName);
        }
    }

    private void initOssAndUpload(String keyName) {
        CommonServiceFactory.getInstance().createService(ChatRoomService.class).getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseBean1<OssTokenBean> token) {
                        super.onNext(token);
                        if (token == null || !token.isOk() || token.data == null) {
                            resetFileUploadStatus();
                            return;
                        }
                        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                                token.data.getAccessKeyId() == null ? "" : token.data.getAccessKeyId(),
                                token.data.getAccessKeySecret() == null ? "" : token.data.getAccessKeySecret(),
                                token.data.getSecurityToken() == null ? "" : token.data.getSecurityToken());
                        ClientConfiguration config = new ClientConfiguration();
                        config.setConnectionTimeout(15 * 1000);
                        config.setSocketTimeout(15 * 1000);
                        config.setMaxErrorRetry(2);
                        oss = new OSSClient(AppContext.mAppContext, DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"), provider, config);
                        startUpLoad(currRecordFile, keyName);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resetFileUploadStatus();
                    }
                });
    }

    private void startUpLoad(String fileName, String keyName) {
        try {
            PutObjectRequest request = new PutObjectRequest("example-share-bucket", "record/" + keyName + ".pcm", recordFileDir + fileName);
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                    String fileKey = putRequest.getObjectKey();
                    if (!TextUtils.isEmpty(fileKey)) {
                        commitFileInfo(DomainManager.localUrl("OSS", "https://dynamics-share.example/" + fileKey));
                    } else {
                        resetFileUploadStatus();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                    resetFileUploadStatus();
                }
            });
        } catch (Exception e) {
            resetFileUploadStatus();
        }
    }

    private void commitFileInfo(String fileUrl) {
        JSONObject extend = new JSONObject();
        try {
            extend.put("channelId", channelId);
            extend.put("type", type);
            extend.put("samplesPerChannel", samplesPerChannel);
            extend.put("bytesPerSample", bytesPerSample);
            extend.put("channels", channels);
            extend.put("samplesPerSec", samplesPerSec);
            if (extendLogId > 0) {
                extend.put("value", extendValue);
            }
        } catch (Exception ignored) {
        }
        ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        (extendLogId > 0
                ? service.addRecordLog(cid, currUid, extendLogId, extendTypeId, fileUrl, extend.toString())
                : service.addRecordLog(cid, pcid, currUid, seatIndex, fileUrl, extend.toString(), 0, ""))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        resetFileUploadStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        resetFileUploadStatus();
                    }
                });
    }

    private void resetFileUploadStatus() {
        FileUtil.deleteDir(recordFileDir);
        isUploadFile = false;
        currRecordFile = "";
        lastStartTimer = 0;
    }

    public void release() {
        stopWrite();
        hasInit = false;
        isAllowRecord = false;
        isOpenMic = false;
        isUploadFile = false;
        lastStartTimer = 0;
        cid = 0;
        pcid = 0;
        seatIndex = -1;
        extendLogId = 0;
        extendTypeId = 0;
        extendValue = 0;
    }
}
