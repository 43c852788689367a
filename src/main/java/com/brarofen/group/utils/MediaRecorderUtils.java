/*
 * Records microphone audio to AAC files in an app-private folder and plays back the latest one,
 * all through a single lazily created shared instance. startRecorderVoice names a new file, stores
 * its path and starts a new MediaRecorder, which stopRecorderVoice or clearRecorderVoice later
 * releases. getRecodeFilePath, getVoiceFileSize and playVoice read the stored path and file, so
 * they report the most recent recording until the next start replaces it.
 */
package com.brarofen.group.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;

import java.io.File;
import java.security.MessageDigest;

public class MediaRecorderUtils {

    private String filePath = "";
    private File selectFile; //选择的文件
    private MediaRecorder mRecorder;
    private static File cropCacheFolder;
    private boolean isRecording = false;
    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile MediaRecorderUtils instance = null;

    private File fileDir;

    MediaRecorderUtils() {

        fileDir = getCropCacheFolder();

    }

    public String getRecodeFilePath() {
        return filePath;
    }


    public static MediaRecorderUtils getInstance() {
        if (instance == null) {
            synchronized (MediaRecorderUtils.class) {
                if (instance == null) {
                    instance = new MediaRecorderUtils();
                }
            }
        }
        return instance;
    }

    //开始录音
    public void startRecorderVoice() {
        isRecording = true;
        // The current time in milliseconds is hashed to make the file name: recode_, then 32 hex
        // digits, then .aac. Each start therefore normally gets a new file.
        selectFile = createFile(fileDir, "recode_", ".aac", "" + System.currentTimeMillis());
        filePath = selectFile.getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mRecorder.setOutputFile(filePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setAudioChannels(1);  //设置通道数
        mRecorder.setAudioSamplingRate(44100); //设置音频采样率
        mRecorder.setAudioEncodingBitRate(192000);  //设置编码比特率
        // A failure in prepare or start is caught with no action, and filePath still names the
        // planned file.
        try {
            if (null != mRecorder) {
                mRecorder.prepare();
                mRecorder.start();
            }
        } catch (Exception e) {

        }

    }


    public long getVoiceFileSize() {
        if (selectFile == null || TextUtils.isEmpty(filePath)) {
            return 0;
        }
        return selectFile.length();
    }

    public void clearRecorderVoice() {
        // Unlike stopRecorderVoice, this has no try/catch and leaves isRecording unchanged, so an
        // exception from stop reaches the caller.
        if (null != mRecorder) {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecorderVoice() {
        isRecording = false;
        try {
            if (null != mRecorder) {
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
                mRecorder.setOnErrorListener(null);
                mRecorder.setOnInfoListener(null);
                mRecorder.setPreviewDisplay(null);
                mRecorder = null;
            }
        } catch (Exception e) {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    public void playVoice() {
        // Works as a toggle on the shared player: a call while it is playing only stops it, and
        // otherwise the last recorded path is passed to resetMedia.
        if (MediaPlayerUtils.getMediaPlayer().isPlaying()) {
            MediaPlayerUtils.getMediaPlayer().stop();
            return;
        }
        MediaPlayerUtils.getInstance().resetMedia(filePath);

    }


    public static File getCropCacheFolder() {
        // The folder path is computed once and cached in a static field; only the existence check
        // and mkdirs repeat on every call.
        if (cropCacheFolder == null) {
            File cacheDir = AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            cropCacheFolder = new File(cacheDir, "tempRecordFile");
        }
        if (!cropCacheFolder.exists() || !cropCacheFolder.isDirectory()) {
            cropCacheFolder.mkdirs();
        }
        return cropCacheFolder;
    }


    private static File createFile(File folder, String prefix, String suffix, String fName) {
        String fileName = prefix + hashKeyForString(fName) + suffix;
        File objectFile = new File(folder, fileName);
        if (objectFile.exists()) {
            return objectFile;
        }
        objectFile = new File(folder, fileName);
        return objectFile;
    }

    public static String hashKeyForString(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (Exception e) {
            // If MD5 is unavailable, the key's String.hashCode in decimal is used instead, and
            // that value may be negative.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0–255, and the zero pad keeps two digits,
            // so -1 gives ff and 10 gives 0a.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
