/*
 * Two session directions: Out, coded 0, and In, coded 1.
 */
package com.qiyukf.videomodule.types;

/**
 * 建立会话方向
 */

public enum Direction {

    Out(0),
    In(1);

    private int code;

    private Direction(int code) {
        this.code = code;
    }

}
