// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.nertc.sdk.stats;

public class NERtcStats {
    public long uid;
}
