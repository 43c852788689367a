/*
 * Keeps a second multi-process MMKV store, the one named by MmkvDataKey, behind the same lazily
 * built singleton and typed helpers. Its writers commit, and its readers fall back to "", 0, 0L or
 * false. Integer sets are kept as sets of decimal strings: writeIntSet turns each Integer into
 * text and readIntSet parses it back. append2IntSet and removeIntSet chain the two into a
 * read-modify-write. clear wipes only this store's entries.
 */
package com.brarofen.android.uitl.mmkv;

import com.tencent.mmkv.MMKV;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;

import java.util.HashSet;
import java.util.Set;

/**
 * 账户信息
 */
public class MmkvDataUtils {

    private static volatile MmkvDataUtils mInstance;

    private MMKV dataMmkv;

    private MmkvDataUtils() {
        // The id "data" gives this store its own files, apart from the config and info stores.
        this.dataMmkv = MMKV.mmkvWithID(MmkvDataKey.MMKV_MMAPID,MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvDataUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvDataUtils.class) {
                if (mInstance == null) {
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

    /**
     * long型
     */
    public void writeLong(String key, long value) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.putLong(key, value).commit();
    }

    /**
     * long型
     */
    public long readLong(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getLong(key, 0L);
    }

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


    public int readInt(String key, int defaultValue) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getInt(key, defaultValue);
    }

    public Boolean readBoolean(String key, boolean defaultValue) {
        if (dataMmkv == null) {
            getInstance();
        }
        return dataMmkv.getBoolean(key, defaultValue);
    }

    public Set<Integer> readIntSet(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        // Integer sets live in MMKV as string sets, and a missing key starts from an empty set.
        Set<String> set = dataMmkv.getStringSet(key, new HashSet<>());
        Set<Integer> set2 = new HashSet<>();
        // The try encloses the whole loop, so the first string Integer.valueOf rejects ends
        // parsing. Values parsed before it are kept and the rest are lost, which ones depending on
        // HashSet iteration order. The exception is printed, not thrown.
        try {
            for (String str : set) {
                set2.add(Integer.valueOf(str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set2;
    }

    public void writeIntSet(String key, Set<Integer> value) {
        if (dataMmkv == null) {
            getInstance();
        }
        Set<String> set = new HashSet<>();
        // Each element becomes its decimal text, 42 becoming "42". Neither value nor any element
        // may be null, since both are dereferenced here.
        for (Integer integer : value) {
            set.add(integer.toString());
        }
        // Replaces the whole stored set under key rather than merging into it.
        dataMmkv.putStringSet(key, set);
    }

    public void append2IntSet(String key, int value) {
        Set<Integer> set = readIntSet(key);
        // For example, stored {"1","2"} with value 3 writes {"1","2","3"}; a value already present
        // leaves the set as it was.
        set.add(value);
        writeIntSet(key, set);
    }

    public void removeIntSet(String key, int value) {
        Set<Integer> set = readIntSet(key);
        // The int is boxed and removed as an element equal to it, since Set has no
        // remove-by-index, so 3 removes the number 3.
        set.remove(value);
        writeIntSet(key, set);
    }

    public void removeValueForKey(String key) {
        if (dataMmkv == null) {
            getInstance();
        }
        dataMmkv.removeValueForKey(key);
    }

    public void clear(){
        if (dataMmkv == null) {
            getInstance();
        }
        // Drops every key in this store, then commits; the config and info stores are separate
        // MMKV instances and keep their entries.
        dataMmkv.clear();
        dataMmkv.commit();
    }


}
