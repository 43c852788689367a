/*
 * Stand-in for the Aliyun player SDK's CacheConfig (com.aliyun.player.nativeclass), used because
 * no reachable registry serves the Aliyun player: the disk cache settings a player is given.
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {
    /** Whether played media is cached on disk. */
    public boolean mEnable;
    /** Largest size of the cache directory, in MB. */
    public int mMaxSizeMB;
    /** The cache directory. */
    public String mDir;
}
