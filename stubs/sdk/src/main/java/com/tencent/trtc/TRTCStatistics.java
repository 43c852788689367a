// Stand-in for the Tencent TRTC / LiteAV SDK (com.tencent.liteav:LiteAVSDK_TRTC), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.tencent.trtc;

import java.util.ArrayList;

/** Call statistics: one entry per local and per remote stream. */
public class TRTCStatistics {
    public static class TRTCLocalStatistics {
        public int streamType;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioBitrate;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int streamType;
        public int width;
        public int height;
        public int frameRate;
        public int videoBitrate;
        public int audioBitrate;
    }

    public int appCpu;
    public int rtt;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();
}
