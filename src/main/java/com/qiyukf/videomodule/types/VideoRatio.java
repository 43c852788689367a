/*
 * Three resolution choices for MeetingInfo, which defaults to RATIO_720.
 */
package com.qiyukf.videomodule.types;

/**
 * 视频分辨率
 */

public enum VideoRatio {
    RATIO_480,
    RATIO_720,
    RATIO_1080
}
