/*
 * Wraps one process-shared MMKV store in a lazily created singleton and offers typed read and
 * write helpers on it. Reads fall back to an empty string, zero or false for an absent key unless
 * a default is passed. The store also holds a random session id that createSessionId replaces and
 * getSessionId returns.
 */
package com.brarofen.nim.mmkv;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class MmkvImUtils {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed instance.
     */
    private static volatile MmkvImUtils mInstance;
    private MMKV configMmkv;


    private MmkvImUtils() {
        // Multi-process mode lets every process of the app read and write the same "brarofenIm"
        // store.
        configMmkv = MMKV.mmkvWithID("brarofenIm", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from building two instances.
     */
    public static MmkvImUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvImUtils.class) {
                if (mInstance == null) {
                    mInstance = new MmkvImUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * 写入字符串
     */
    public void writeString(String key, String values) {
        if (configMmkv == null) {
            getInstance();
        }
        // Each write method calls commit right after its put.
        configMmkv.putString(key, values).commit();
    }

    /**
     * 写入整数
     */
    public void writeInt(String key, int values) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putInt(key, values).commit();
    }

    /**
     * 写入bool
     */
    public void writeBoolean(String key, Boolean values) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putBoolean(key, values).commit();
    }

    /**
     * 写入长整数
     */
    public void writeLong(String key, long values) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putLong(key, values).commit();
    }


    /**
     * 读取字符串
     */
    public String readString(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        // An absent key reads as an empty string here, while readInt and readLong give 0 and
        // readBoolean gives false.
        return configMmkv.getString(key, "");
    }

    /**
     * 读取整数
     */
    public int readInt(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key, 0);
    }

    /**
     * 读取长整数
     */
    public long readLong(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getLong(key, 0);
    }


    /**
     * 读取bool
     */
    public Boolean readBoolean(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, false);
    }

    /**
     * 读取int
     */
    public int readInt(String key, int bool) {
        // Unlike readInt(key), the caller chooses the value returned for an absent key.
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key, bool);
    }

    /**
     * 读取bool2
     */
    public Boolean readBoolean(String key, boolean bool) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, bool);
    }

    /**
     * 清除单个字段数据
     */
    public void removeValueForKey(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.removeValueForKey(key);
    }

    /**
     * 生成sessionId
     */
    public void createSessionId() {
        if (configMmkv == null) {
            getInstance();
        }
        // Each call stores a fresh random UUID under sessionId, replacing any earlier one;
        // getSessionId returns an empty string until this has run.
        configMmkv.putString("sessionId", UUID.randomUUID().toString()).commit();
    }

    /**
     * 获取sessionId
     */
    public String getSessionId() {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getString("sessionId", "");
    }


    public void clear() {
        if (configMmkv == null) {
            getInstance();
        }
        // Removes every key in the store, including the session id and all values written by the
        // other methods, then commits.
        configMmkv.clear();
        configMmkv.commit();
    }
}
