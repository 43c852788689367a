/*
 * Holds the texts and agent details shown on the answer and wait screen. The getters for the two
 * hints and the staff name replace an empty value (null or "") with a default on first read and
 * keep it, so later reads return that default until a setter overwrites it. The hint defaults are
 * string resources loaded through VideoUIKit's context, which must be available by the first read.
 */
package com.qiyukf.videomodule.info;

import android.text.TextUtils;

import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.manage.VideoUIKit;

import java.io.Serializable;

/**
 * 接听页面参数对象
 */

public final class WaitHints implements Serializable {

    //视频邀请的等待文案
    private String remoteWaitHint;
    private String staffName;
    private String staffAvatar;
    private String userName;
    private String meetingWaitHint;

    public final String getRemoteWaitHint() {
        if (TextUtils.isEmpty(remoteWaitHint)) {
            remoteWaitHint = VideoUIKit.getInstance().getContext().getString(R.string.remote_meeting_wait_hint);
        }
        return remoteWaitHint;
    }

    public final void setRemoteWaitHint(String remoteWaitHint) {
        this.remoteWaitHint = remoteWaitHint;
    }

    public final String getStaffName() {
        if (TextUtils.isEmpty(staffName)) {
            staffName = "staffDefault";
        }
        return staffName;
    }

    public final void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public final String getMeetingWaitHint() {
        if (TextUtils.isEmpty(meetingWaitHint)) {
            meetingWaitHint = VideoUIKit.getInstance().getContext().getString(R.string.meeting_wait_hint);
        }
        return meetingWaitHint;
    }

    public final void setMeetingWaitHint(String meetingWaitHint) {
        this.meetingWaitHint = meetingWaitHint;
    }

    /**
     * Unlike the hints and staff name, the avatar has no default and can come back null.
     */
    public final String getStaffAvatar() {
        return staffAvatar;
    }

    public final void setStaffAvatar(String staffAvatar) {
        this.staffAvatar = staffAvatar;
    }

    /**
     * The user name is stored and serialized with the hints, but this class has no getter for it.
     */
    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
