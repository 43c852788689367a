/*
 * Wraps the info MMKV store, opened by the ID in MmkvInfoKey in multi-process mode, behind a
 * lazily created single instance. Every method works on the infoMmkv field. Reads without a
 * default return an empty string, 0 or false for a missing key. removeValueForKey deletes one key
 * and clear empties the store.
 */
package com.brarofen.common.utils.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;

/**
 * describe:info伪单例类
 */
public class MmkvInfoUtils {
    private MMKV infoMmkv;
    //伪单例
    private static volatile MmkvInfoUtils mInstance;

    private MmkvInfoUtils() {
        infoMmkv = MMKV.mmkvWithID(MmkvInfoKey.MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvInfoUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvInfoUtils.class){
                if(mInstance == null){
                    mInstance = new MmkvInfoUtils();
                }
            }
        }
        return mInstance;
    }

    public void writeString(String key, String value) {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.putString(key, value).commit();
    }

    public void writeInt(String key, int value) {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.putInt(key, value).commit();
    }

    /**
     * The Boolean is unboxed when passed on, so a null value throws NullPointerException.
     */
    public void writeBoolean(String key, Boolean value) {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.putBoolean(key, value).commit();
    }

    public String readString(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getString(key, "");
    }

    public int readInt(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getInt(key, 0);
    }

    public Boolean readBoolean(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getBoolean(key, false);
    }


    /**
     * Use this overload when a stored 0 must be told apart from a missing key.
     */
    public int readInt(String key,int defaultValue) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getInt(key, defaultValue);
    }

    public Boolean readBoolean(String key,boolean defaultValue) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getBoolean(key, defaultValue);
    }

    /**
     * remove某个key
     *
     * @param key
     */
    public void removeValueForKey(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.removeValueForKey(key);
    }

    /**
     * Removes every key from this store.
     */
    public void clear() {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.clear();
        infoMmkv.commit();
    }
}
