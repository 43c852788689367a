/*
 * Stand-in for the Aliyun player SDK's PlayerConfig (com.aliyun.player.nativeclass), used because
 * no reachable registry serves the Aliyun player: the network and buffering settings a player
 * view reads.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    /** Network timeout in milliseconds. */
    public int mNetworkTimeout = 15000;
    /** How often a failed network read is retried. */
    public int mNetworkRetryCount = 2;
    /** Whether the last frame is cleared when playback stops. */
    public boolean mClearFrameWhenStop = false;
    /** Longest buffer in milliseconds. */
    public int mMaxBufferDuration = 50000;
}
