/*
 * Wraps the config MMKV store, opened by the ID in MmkvConfigKey in multi-process mode, behind a
 * lazily created single instance. It offers typed reads and writes that default to an empty
 * string, 0 or false. It also keeps a logging session id: createSessionId writes a new random UUID
 * under "sessionId" and getSessionId reads it back. LocationUtils keeps its saved location in this
 * store under "location".
 */
package com.brarofen.common.utils.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey;

import java.util.UUID;

/**
 * describe:config伪单例类
 */
public class MmkvConfigUtils {
    private MMKV configMmkv;
    //伪单例
    private static volatile MmkvConfigUtils mInstance;

    private MmkvConfigUtils() {
        configMmkv = MMKV.mmkvWithID(MmkvConfigKey.MMKV_MMAPID, MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvConfigUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvConfigUtils.class){
                if(mInstance == null){
                    mInstance = new MmkvConfigUtils();
                }
            }
        }
        return mInstance;
    }

    public void writeString(String key, String value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putString(key, value).commit();
    }

    public void writeInt(String key, int value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putInt(key, value).commit();
    }

    /**
     * The Boolean is unboxed when passed on, so a null value throws NullPointerException.
     */
    public void writeBoolean(String key, Boolean value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putBoolean(key, value).commit();
    }

    public void writeLong(String key, long value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putLong(key, value).commit();
    }

    public String readString(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getString(key, "");
    }

    public int readInt(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key, 0);
    }

    /**
     * Returns 0 for a missing key, so a stored 0 and no value look the same; there is no long
     * overload with a default.
     */
    public long readLong(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getLong(key, 0);
    }

    public Boolean readBoolean(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, false);
    }

    /**
     * Use this overload when a stored 0 must be told apart from a missing key.
     */
    public int readInt(String key,int defaultValue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key, defaultValue);
    }

    public Boolean readBoolean(String key,boolean defaultValue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, defaultValue);
    }

    /**
     * remove某个key
     *
     * @param key
     */
    public void removeValueForKey(String key) {
        // After removal, reads of this key return their defaults again.
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.removeValueForKey(key);
    }


    /**
     * 创建日志sessionId
     */
    public void createSessionId() {
        if (configMmkv == null) {
            getInstance();
        }
        // Each call replaces the previous id. Before the first call, getSessionId returns an empty
        // string.
        configMmkv.putString("sessionId", UUID.randomUUID().toString()).commit();
    }

    /**
     * 获取日志sessionId
     */
    public String getSessionId() {
        if (configMmkv == null) {
            getInstance();
        }
         return configMmkv.getString("sessionId", "");
    }
}
