/*
 * Static Java front for a native scoring and song-data library that is loaded when the class
 * initializes. Each public method forwards to a private native method and converts enums to their
 * int codes. Setup, audio parameters, scoring controls, audio feeding, song and lyric requests,
 * token renewal and teardown all go through this class. setCallback hands an MccExService to the
 * native side as its callback object, and onHttpsResponse passes a response string for a request
 * id back into native code.
 */
package io.agora.mccex.internal.vendor.ysd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.mccex.MccExService;
import io.agora.mccex.SongType;
import io.agora.mccex.constants.ChargeMode;
import io.agora.mccex.constants.ScoreHardLevel;
import io.agora.mccex.internal.model.PitchData;
import io.agora.mccex.internal.model.ScoreInfo;

import java.util.List;

public abstract class YsdSdkNative {
    static {
        // Runs once when the class initializes. If the library cannot be loaded, the first use
        // throws UnsatisfiedLinkError and later uses fail with NoClassDefFoundError.
        System.loadLibrary("agora-mccex-service-sdk");
    }

    public static void init(@NonNull String appId, @NonNull String token, @NonNull String userId, @NonNull String appSignature, @NonNull ChargeMode chargeMode) {
        // The fifth native argument, vodStaging, is always true, and chargeMode is sent as its int
        // code.
        nativeInit(appId, token, userId, appSignature, true, chargeMode.getChargeMode());
    }


    public static int setAudioParams(int sampleRate, int channels) {
        return nativeSetAudioParams(sampleRate, channels);
    }

    public static void enableScore(boolean enable) {
        nativeEnableScore(enable);
    }

    public static void setScoreHardLevel(@NonNull ScoreHardLevel hardLevel) {
        nativeSetScoreHardLevel(hardLevel.getLevel());
    }

    /**
     * offset and length are passed through unchanged; the native side decides how they index into
     * data.
     */
    public static void processAudioData(byte[] data, int offset, int length) {
        nativeProcessAudioData(data, offset, length);
    }

    public static ScoreInfo getPreLineScoreInfo(int index) {
        return nativeGetPreLineScoreInfo(index);
    }

    public static void setCallback(MccExService service) {
        nativeSetCallback(service);
    }

    public static void onHttpsResponse(String requestId, String response) {
        nativeOnHttpsResponse(requestId, response);
    }

    public static int getSongInfo(@NonNull String songCode, @NonNull SongType songType, @Nullable String token, long mccUid, int requestId) {
        // The native HTTPS request callback is registered again before every request, here and in
        // initSongData.
        nativeSetHttpsRequestCallBack();
        // songType is sent as its int code, and the native result code is returned unchanged.
        return nativeGetSongInfo(songCode, songType.getType(), token, mccUid, requestId);
    }

    public static int initSongData(@NonNull String songCode, String songType, int remaining, @NonNull String config, String token, long mccUid,int requestId) {
        nativeSetHttpsRequestCallBack();
        // Unlike getSongInfo, this method takes songType as a String and passes it through as is.
        return nativeInitSongData(songCode, songType, remaining, config, token, mccUid, requestId);
    }

    public static String getLyricInfo() {
        return nativeGetLyricInfo();
    }

    public static List<PitchData> getPitchInfo() {
        return nativeGetPitchInfo();
    }

    public static int getImmediatePitchDisplay() {
        return nativeGetImmediatelyPitchDisplay();
    }

    public static void renewToken(@NonNull String token) {
        nativeRenewToken(token);
    }

    /**
     * Only forwards to native code; the Java side holds no state to clear, and the library stays
     * loaded.
     */
    public static void reset() {
        nativeReset();
    }

    public static void destroy() {
        nativeDestroy();
    }

    private static native void nativeSetHttpsRequestCallBack();

    private static native void nativeOnHttpsResponse(String requestId, String response);

    private static native void nativeInit(String appId, String token, String userId, String appSignature, boolean vodStaging, int isCharge);

    private static native int nativeSetAudioParams(int sampleRate, int channels);

    private static native void nativeEnableScore(boolean enable);

    private static native void nativeSetScoreHardLevel(int level);

    private static native void nativeProcessAudioData(byte[] buffer, int length, int length2);

    private static native ScoreInfo nativeGetPreLineScoreInfo(int index);

    /**
     * The parameter type is YsdNativeCallback, so the MccExService passed to setCallback must
     * implement it.
     */
    private static native void nativeSetCallback(YsdNativeCallback callback);

    private static native int nativeGetSongInfo(String songCode, int SongType, String token, long mccUid, int requestId);

    private static native int nativeInitSongData(String songCode, String songType, int remaining, String config, String token, long mccUid,int requestId);

    private static native String nativeGetLyricInfo();

    private static native List<PitchData> nativeGetPitchInfo();

    private static native int nativeGetImmediatelyPitchDisplay();

    private static native void nativeRenewToken(String token);

    private static native void nativeReset();

    private static native void nativeDestroy();
}
