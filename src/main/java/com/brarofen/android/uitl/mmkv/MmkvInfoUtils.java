/*
 * Keeps a third multi-process MMKV store, the one named by MmkvInfoKey, behind a lazily built
 * singleton with the same null-guarded typed helpers as its siblings. The scalar writers commit
 * after each put, and the readers fall back to "", 0, false or a new empty HashSet. writeStringSet
 * is the one writer that hands the commit result back, and clear empties this store alone.
 */
package com.brarofen.android.uitl.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户信息
 */
public class MmkvInfoUtils {

    private static volatile MmkvInfoUtils mInstance;

    private MMKV infoMmkv;

    private MmkvInfoUtils() {
        // Opening the store by this id with MULTI_PROCESS_MODE lets every process of the app read
        // and write the same info entries.
        this.infoMmkv = MMKV.mmkvWithID(MmkvInfoKey.MMKV_MMAPID,MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvInfoUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvInfoUtils.class) {
                if (mInstance == null) {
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
        return infoMmkv.getString(key,"");
    }

    public int readInt(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getInt(key,0);
    }

    public Boolean readBoolean(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getBoolean(key,false);
    }

    public int readInt(String key, int defaultValue) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getInt(key, defaultValue);
    }

    public boolean writeStringSet(String key, Set<String> value) {
        if (infoMmkv == null) {
            getInstance();
        }
        // Replaces any stored set under key with value as a whole and returns the boolean that
        // commit reports.
        return infoMmkv.putStringSet(key,value).commit();
    }

    public Set<String> readStringSet(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        // A fresh empty HashSet is the fallback, so a missing key never gives null.
        return infoMmkv.getStringSet(key,new HashSet<>());
    }

    public Boolean readBoolean(String key, boolean defaultValue) {
        if (infoMmkv == null) {
            getInstance();
        }
        return infoMmkv.getBoolean(key,defaultValue);
    }

    public void removeValueForKey(String key) {
        if (infoMmkv == null) {
            getInstance();
        }
        infoMmkv.removeValueForKey(key);
    }

    public void clear(){
        if (infoMmkv == null) {
            getInstance();
        }
        // Removes every entry in the info store, such as the token and Cookie keyed by
        // MmkvInfoKey, then commits.
        infoMmkv.clear();
        infoMmkv.commit();
    }
}
