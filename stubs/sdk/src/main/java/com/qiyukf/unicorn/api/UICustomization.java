/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf), used because its service cloud cannot be
 * reached here. Only the members the app calls; there is no agent behind it, so no session opens.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int titleBackBtnIconResId;
    public int msgBackgroundColor;
    public String leftAvatar;
    public String rightAvatar;
    public int textMsgColorLeft;
    public int hyperLinkColorLeft;
    public int textMsgColorRight;
    public int hyperLinkColorRight;
    public float textMsgSize;
    public int titleBackgroundColor;
    public int titleBarStyle;
    public boolean titleCenter;
    public int buttonBackgroundColorList;
    public int buttonTextColor;
    public int screenOrientation;
    public boolean hideKeyboardOnEnterConsult;
    public boolean hideAudio;
    public boolean hideAudioWithRobot;
    public boolean hideEmoji;
    public String editTextHint;
}
