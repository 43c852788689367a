/*
 * Decides whether the heap has enough headroom, in megabytes, to play an SVGA animation. It
 * compares the memory the JVM can still use against a threshold and logs each figure.
 */
package com.brarofen.android.uitl;

import android.util.Log;

public class AppMemoryUtils {

    /**
     * 检测是否可以初始化播控
     * @return true 可以播放 false 不可播放
     */
    public static boolean allowPlaySvga(){
        // Uses a default threshold of 70 MB.
        return allowPlaySvga(70);
    }

    /**
     * 检测是否可以初始化播控
     * @return true 可以播放 false 不可播放
     */
    public static boolean allowPlaySvga(int allowMemory){
        // maxMemory and totalMemory are divided as longs, so their fractions are dropped.
        // freeMemory is divided as a double and keeps its fraction.
        float maxMemory = Runtime.getRuntime().maxMemory() / 1024 /1024; //最大的内存值
        float nowAllMemory = Runtime.getRuntime().totalMemory() / 1024 / 1024; //当前分配的内存值
        float nowFreeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024)); //当前分配的内存值的剩余内存值
        // Example: max 256, total 100 and free 20.5 give 256 - (100 - 20.5) = 176.5 MB.
        float allowMemorySp = maxMemory - (nowAllMemory - nowFreeMemory); //剩余的可用内存
        Log.d("test_memory_log","最大的内存值:"+ maxMemory);
        Log.d("test_memory_log","当前分配的内存值:"+ nowAllMemory);
        Log.d("test_memory_log","当前分配的内存值的剩余内存值:"+ nowFreeMemory);
        Log.d("test_memory_log","剩余的可用内存:"+ allowMemorySp);

        // The comparison is strict, so headroom exactly equal to the threshold returns false. In
        // the example, 176.5 exceeds 70 and playback is allowed.
        if(allowMemorySp > allowMemory){
            Log.d("test_memory_log","可以播放");
            Log.d("test_memory_log","                                     ");
            return true;
        }else {
            Log.d("test_memory_log","不可以播放");
            Log.d("test_memory_log","                                     ");
            return false;
        }
    }
}
