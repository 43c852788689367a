/*
 * Wraps one MMKV store, opened by the ID in MmkvCocosKey.MMKV_MMAPID in multi-process mode so
 * other processes of the app can share it, behind a double-checked singleton. Callers reach it
 * through getInstance and then read or write typed values by key. Each write calls commit right
 * after its put. Reads fall back to an empty string, zero or false unless the caller passes a
 * default. clear removes every key in that one store and then commits.
 */
package com.brarofen.chatroom.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;

//room 房间内 cocos需要存储的变量
public class MmkvCocosUtils {

    /**
     * Opened once in the private constructor; every read, write and clear below goes through this
     * store.
     */
    private MMKV cocosMmkv;

    private MmkvCocosUtils() {

        cocosMmkv = MMKV.mmkvWithID(MmkvCocosKey.MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);

    }

    /**
     * volatile so that a thread passing the first null check in getInstance sees a fully built
     * instance rather than a partly constructed one.
     */
    private static volatile MmkvCocosUtils mInstance;

    public static MmkvCocosUtils getInstance() {

        if (mInstance == null) {

            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (MmkvCocosUtils.class) {

                if (mInstance == null) {
                    mInstance = new MmkvCocosUtils();
                }

            }

        }

        return mInstance;

    }

    public void writeString(String key, String value) {
        if (cocosMmkv == null) {
            getInstance();
        }
        cocosMmkv.putString(key, value).commit();
    }

    public void writeInt(String key, int value) {
        if (cocosMmkv == null) {
            getInstance();
        }
        cocosMmkv.putInt(key, value).commit();
    }

    public void writeBoolean(String key, Boolean value) {
        if (cocosMmkv == null) {
            getInstance();
        }
        cocosMmkv.putBoolean(key, value).commit();
    }

    public String readString(String key) {
        if (cocosMmkv == null) {
            getInstance();
        }
        return cocosMmkv.getString(key, "");
    }

    public int readInt(String key) {
        if (cocosMmkv == null) {
            getInstance();
        }
        return cocosMmkv.getInt(key, 0);
    }

    public Boolean readBoolean(String key) {
        if (cocosMmkv == null) {
            getInstance();
        }

        return cocosMmkv.getBoolean(key, false);
    }



    /**
     * Same lookup as readInt(String), but the caller picks the value returned when the key is
     * absent.
     */
    public int readInt(String key, int defvalue) {
        if (cocosMmkv == null) {
            getInstance();
        }

        return cocosMmkv.getInt(key, defvalue);

    }

    public Boolean readBoolean(String key, boolean defaultValue) {

        if (cocosMmkv == null) {
            getInstance();
        }

        return cocosMmkv.getBoolean(key, defaultValue);

    }

    public void clear() {
        if (cocosMmkv == null) {
            getInstance();
        }
        cocosMmkv.clear();
        cocosMmkv.commit();
    }

}
