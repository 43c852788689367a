/*
 * Wraps a single MMKV store with ID "info", opened in multi-process mode, behind a lazily created
 * singleton, and offers typed reads and writes on it. Each write calls commit after the put. Reads
 * fall back to "" for strings, 0 for ints and false for booleans unless the caller passes a
 * default.
 */
package com.tencent.qgame.animplayer.util;

import com.tencent.mmkv.MMKV;

public class MmkvInfoUtils {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MmkvInfoUtils mInstance = null;
    private MMKV infoMmkv;

    private MmkvInfoUtils() {
        infoMmkv = MMKV.mmkvWithID("info", MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvInfoUtils getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (MmkvInfoUtils.class) {
                if (mInstance == null) {
                    mInstance = new MmkvInfoUtils();
                }
            }
        }
        return mInstance;
    }


    public void writeString(String key, String value) { // 写管理类
        if(infoMmkv == null){
            getInstance();
        }
        infoMmkv.putString(key,value).commit();
    }

    public void writeInt(String key, int value) {// 写管理类
        if(infoMmkv == null){
            getInstance();
        }
        infoMmkv.putInt(key,value).commit();
    }

    /**
     * A null value throws when it is unboxed for putBoolean.
     */
    public void writeBoolean(String key, Boolean value) {// 写管理类
        if(infoMmkv == null){
            getInstance();
        }
        infoMmkv.putBoolean(key,value).commit();
    }

    public String readString(String key) {// 读管理类
        if(infoMmkv == null){
            getInstance();
        }
        return infoMmkv.getString(key,"");
    }

    public int readInt(String key) {// 读管理类
        if(infoMmkv == null){
            getInstance();
        }
        return infoMmkv.getInt(key,0);
    }

    public Boolean readBoolean(String key) {// 读管理类
        if(infoMmkv == null){
            getInstance();
        }
        return infoMmkv.getBoolean(key,false);
    }

    public int readInt(String key,int defvalue) {// 读管理类
        if(infoMmkv == null){
            getInstance();
        }
        return infoMmkv.getInt(key,defvalue);
    }

    public Boolean readBoolean(String key,boolean defaultValue) {// 读管理类
        if(infoMmkv == null){
            getInstance();
        }
        return infoMmkv.getBoolean(key,defaultValue);
    }

    public void removeValueForKey(String key) { // 写管理类
        if(infoMmkv == null){
            getInstance();
        }
        infoMmkv.removeValueForKey(key);
    }

    public void clear() { // 写管理类
        if(infoMmkv == null){
            getInstance();
        }
        // clear removes every key in the "info" store, not only keys this class wrote.
        infoMmkv.clear();
        infoMmkv.commit();
    }
}
