/*
 * Lazily created singleton around one MMKV instance opened in multi-process mode, so other
 * processes opening the same store ID read and write the same data. Callers obtain it through
 * getInstance and then use the typed write, read, remove and clear methods. Each write calls
 * commit right after the put. When a key is absent, reads fall back to an empty string, 0, 0L or
 * false, unless the overload takes an explicit default.
 */
package com.brarofen.group.mmkv;

import com.tencent.mmkv.MMKV;

/**
 * Single shared accessor for the MMKV store named brarofenGroup; every read and write goes to that
 * store.
 */
public class MmkvGroupUtils {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile MmkvGroupUtils mInstance;

    private MmkvGroupUtils() {
        // MMKV has to be initialized before mmkvWithID can open a store, so the first getInstance
        // call must come after that setup.
        configMmkv = MMKV.mmkvWithID("brarofenGroup", MMKV.MULTI_PROCESS_MODE);
    }


    private MMKV configMmkv;

    public static MmkvGroupUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvGroupUtils.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from building two instances.
                if (mInstance == null) {
                    mInstance = new MmkvGroupUtils();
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

    public void writeInt(String key, int number) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putInt(key, number).commit();

    }


    public void writeBoolean(String key, Boolean flag) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putBoolean(key, flag).commit();
    }

    public void writeLong(String key, long aLong) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.putLong(key, aLong).commit();

    }

    public String readString(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        // A missing key reads as an empty string rather than null.
        return configMmkv.getString(key, "");
    }


    public int readInt(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        // A missing key reads as 0, which cannot be told apart from a stored 0; the overload that
        // takes a default can separate the two cases.
        return configMmkv.getInt(key, 0);
    }

    public long readLong(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getLong(key, 0);

    }

    /**
     * Returns a boxed Boolean, and a missing key yields false.
     */
    public Boolean readBoolean(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, false);

    }

    public int readInt(String key, int defvalue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getInt(key, defvalue);

    }

    public Boolean readBoolean(String key, boolean defaultValue) {
        if (configMmkv == null) {
            getInstance();
        }
        return configMmkv.getBoolean(key, defaultValue);

    }

    public void removeValueForKey(String key) {
        if (configMmkv == null) {
            getInstance();
        }
        configMmkv.removeValueForKey(key);

    }

    public void clear() {
        if (configMmkv == null) {
            getInstance();
        }
        // Removes every key in the brarofenGroup store for all processes that share it.
        configMmkv.clear();
        configMmkv.commit();

    }


}
