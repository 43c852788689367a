/*
 * Receives TimeManager's once-per-second tick with milliseconds elapsed since start.
 */
package com.qiyukf.videomodule.timer;

/**
 * 时间轮询监听
 */
public interface OneSecondListener {

    void oneSecond(long time);
}
