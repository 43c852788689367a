// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.nertc.sdk;

/** Channel callbacks. All default to doing nothing. */
public interface NERtcCallback {
    default void onJoinChannel(int result, long channelId, long elapsed, long uid) {
    }

    default void onLeaveChannel(int result) {
    }

    default void onUserJoined(long uid) {
    }

    default void onUserJoined(long uid, NERtcUserJoinExtraInfo joinExtraInfo) {
    }

    default void onUserLeave(long uid, int reason) {
    }

    default void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo leaveExtraInfo) {
    }

    default void onUserAudioStart(long uid) {
    }

    default void onUserAudioStop(long uid) {
    }

    default void onUserVideoStart(long uid, int maxProfile) {
    }

    default void onUserVideoStop(long uid) {
    }

    default void onDisconnect(int reason) {
    }

    default void onClientRoleChange(int oldRole, int newRole) {
    }
}
