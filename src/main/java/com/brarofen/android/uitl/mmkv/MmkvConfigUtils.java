/*
 * Wraps one MMKV store, opened in multi-process mode under the id from MmkvConfigKey, behind a
 * lazily built singleton with typed read and write helpers. The scalar writers put the value and
 * then commit. The readers fall back to an empty string, 0, 0L, false or a new empty HashSet when
 * the key is absent, unless an overload takes its own default. The string-set helpers read the
 * current set, change it and put it back under the same key. A session id lives under the literal
 * key "sessionId".
 */
package com.brarofen.android.uitl.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 设备配置信息
 */
public class MmkvConfigUtils {

    /**
     * volatile makes the double-checked lock in getInstance hand other threads a fully built
     * instance, not a half-initialised one.
     */
    private static volatile MmkvConfigUtils mInstance;

    private MMKV configMmkv;

    private MmkvConfigUtils() {
        this.configMmkv = MMKV.mmkvWithID(MmkvConfigKey.MMKV_MMAPID,MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from building two wrappers.
     */
    public static MmkvConfigUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvConfigUtils.class) {
                if (mInstance == null) {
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
        // MMKV's putString returns the store as a SharedPreferences.Editor, so commit can be
        // chained on the same call.
        configMmkv.putString(key, value).commit();
    }

    public void writeInt(String key, int value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putInt(key, value).commit();
    }

    public void writeBoolean(String key, Boolean value) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putBoolean(key, value).commit();
    }

    /**
     *long型
     */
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
        // A missing key yields "", so a stored empty string and an absent key read the same.
        return configMmkv.getString(key,"");
    }

    public int readInt(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        // Use the overload that takes a default when 0 is itself a meaningful stored value.
        return configMmkv.getInt(key,0);
    }

    /**
     *long型
     */
    public long readLong(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getLong(key,0L);
    }

    public Boolean readBoolean(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key,false);
    }

    public int readInt(String key, int defaultValue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key,defaultValue);
    }

    public Boolean readBoolean(String key, boolean defaultValue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key,defaultValue);
    }

    public Set<String> readStringSet(String key){
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getStringSet(key,new HashSet<>());
    }

    public void addStringSet(String key,String value){
        // Read-modify-write: stored {"a"} plus "b" writes {"a","b"}, and adding a value already
        // present writes the set back unchanged.
        Set<String> set = readStringSet(key);
        set.add(value);
        configMmkv.putStringSet(key,set);
    }

    public void removeStringSet(String key,String value){
       // Removing a value that is not in the set leaves it as it was, and that set is still
       // written back under key.
       Set<String> set = readStringSet(key);
       set.remove(value);
       configMmkv.putStringSet(key,set);
    }

    /**
     * 删除
     *
     * @param key
     */
    public void removeValueForKey(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.removeValueForKey(key);
    }

    /**
     * 建设SessionId
     */
    public void createSessionId(){
        if (configMmkv == null) {
            getInstance();
        }
        // Each call replaces any previous id with a fresh random UUID in its 36-character text
        // form, so later readers see a new session.
        configMmkv.putString("sessionId", UUID.randomUUID().toString()).commit();
    }

    /**
     * 获取SessionId
     */
    public String getSessionId(){
        if (configMmkv == null) {
            getInstance();
        }
        // Returns "" until createSessionId has run once for this store.
        return configMmkv.getString("sessionId", "");
    }

}
