/*
 * Wraps the data MMKV store, opened by the ID in MmkvDataKey in multi-process mode, behind a
 * lazily created single instance. Every method works on the dataMmkv field. Reads without a
 * default return an empty string, 0, 0L or false for a missing key. removeValueForKey deletes one
 * key and clear empties the store.
 */
package com.brarofen.common.utils.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;

/**
 * describe:data伪单例类
 */
public class MmkvDataUtils {
    private MMKV dataMmkv;
    //伪单例
    private static volatile MmkvDataUtils mInstance;

    private MmkvDataUtils() {
        dataMmkv = MMKV.mmkvWithID(MmkvDataKey.MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvDataUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvDataUtils.class){
                if(mInstance == null){
                    mInstance = new MmkvDataUtils();
                }
            }
        }
        return mInstance;
    }

    public void writeString(String key, String value) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.putString(key, value).commit();
    }

    public void writeInt(String key, int value) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.putInt(key, value).commit();
    }

    public void writeLong(String key, long value) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.putLong(key, value).commit();
    }

    /**
     * A missing key reads as 0L, the same as a stored zero.
     */
    public long readLong(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getLong(key, 0L);
    }

    /**
     * The Boolean is unboxed when passed on, so a null value throws NullPointerException.
     */
    public void writeBoolean(String key, Boolean value) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.putBoolean(key, value).commit();
    }

    public String readString(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getString(key, "");
    }

    public int readInt(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getInt(key, 0);
    }

    public Boolean readBoolean(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getBoolean(key, false);
    }

    /**
     * Use this overload when a stored 0 must be told apart from a missing key.
     */
    public int readInt(String key,int defaultValue) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getInt(key, defaultValue);
    }

    public Boolean readBoolean(String key,boolean defaultValue) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getBoolean(key, defaultValue);
    }

    /**
     * remove某个key
     *
     * @param key
     */
    public void removeValueForKey(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.removeValueForKey(key);
    }

    /**
     * Removes every key from this store.
     */
    public void clear() {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.clear();
        dataMmkv.commit();
    }
}
