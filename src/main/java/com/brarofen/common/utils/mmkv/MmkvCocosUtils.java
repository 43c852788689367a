/*
 * Wraps one MMKV store, opened by the ID in MmkvCocosKey in multi-process mode so that several
 * processes of the app can use the same data. getInstance creates the single wrapper lazily, and
 * every read and write goes through its cocosMmkv field. Reads without a default return an empty
 * string, 0 or false for a missing key.
 */
package com.brarofen.common.utils.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey;

/**
 * describe:cocos伪单例类
 */
public class MmkvCocosUtils {
    private MMKV cocosMmkv;
    //伪单例
    private static volatile MmkvCocosUtils mInstance;

    private MmkvCocosUtils() {
        cocosMmkv = MMKV.mmkvWithID(MmkvCocosKey.MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvCocosUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvCocosUtils.class){
                if(mInstance == null){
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

    /**
     * The Boolean is unboxed when passed on, so a null value throws NullPointerException.
     */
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
     * Use this overload when a stored 0 must be told apart from a missing key.
     */
    public int readInt(String key,int defaultValue) {
        if (cocosMmkv == null) {
            getInstance();
        }
        return cocosMmkv.getInt(key, defaultValue);
    }

    public Boolean readBoolean(String key,boolean defaultValue) {
        if (cocosMmkv == null) {
            getInstance();
        }
        return cocosMmkv.getBoolean(key, defaultValue);
    }


    /**
     * Removes every key from this store.
     */
    public void clear() {
        if (cocosMmkv == null) {
            getInstance();
        }
        cocosMmkv.clear();
        cocosMmkv.commit();
    }
}
