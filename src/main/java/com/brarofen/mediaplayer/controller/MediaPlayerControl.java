/*
 * Operations a player exposes to its controller UI: start, pause and seek, position, buffering and
 * speed queries, lock and full-screen state, retry, and picture, speed and mute options. Buffering
 * is returned as an int percentage, and times and speed are returned as longs.
 */
package com.brarofen.mediaplayer.controller;

/**
 * MediaPlayerControl: 播放控制器接口
 */
public interface MediaPlayerControl {

    /**
     * 开始播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 获取时长
     */
    long getDuration();

    /**
     * 获取当前播放的位置
     */
    long getCurrentPosition();


    /**
     * 获取缓冲百分比
     */
    int getBufferPercentage();

    /**
     *获取下载速度
     */
    long getTcpSpeed();

    /**
     * 播放器是否播放
     */
    boolean isPlaying();

    /**
     * 刷新
     */
    void refresh();

    /**
     * seek to 指定位置
     */
    void seekTo(long time);

    /**
     * 是否锁屏
     */
    void setLock(boolean isLocked);

    /**
     * 进入/退出全屏
     */
    void startFullScreen();
    /**
     * Paired with startFullScreen, while isFullScreen reports which of the two states is current.
     */
    void stopFullScreen();
    boolean isFullScreen();

    /**
     * 开始播放失败  重试
     */
    void retry();

    /**
     * 获取视频标题
     */
    String getTitle();

    /**
     * 镜像旋转
     */
    void setMirrorRotation(boolean enable);

    /**
     * 设置画面比例
     */
    void setScreenScale(int screenScaleType);

    /**
     * 设置倍速播放
     */
    void setSpeed(float speed);

    /**
     * Sets an explicit mute state, which isMute then reports.
     */
    void setMute(boolean mute);

    void setMute();

    boolean isMute();
}
