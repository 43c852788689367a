// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.nertc.sdk.stats;

public interface NERtcStatsObserver {
    void onRtcStats(NERtcStats stats);

    void onLocalAudioStats(NERtcAudioSendStats stats);

    void onRemoteAudioStats(NERtcAudioRecvStats[] stats);

    void onLocalVideoStats(NERtcVideoSendStats stats);

    void onRemoteVideoStats(NERtcVideoRecvStats[] stats);

    void onNetworkQuality(NERtcNetworkQualityInfo[] stats);
}
