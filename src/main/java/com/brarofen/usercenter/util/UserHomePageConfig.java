/*
 * Shares constants among the user home page screens: bundle keys for passing a user id, source
 * type and follow state, request and event codes, tab selection ids, and names of profile update
 * events.
 */
package com.brarofen.usercenter.util;

public class UserHomePageConfig {

    public static final String BUNDLE_KEY_UID = "BUNDLE_KEY_UID";
    public static final String BUNDLE_KEY_FROM_TYPE = "BUNDLE_KEY_FROM_TYPE";
    public static final String BUNDLE_KEY_FOLLOW = "BUNDLE_KEY_FOLLOW";

    public static final int REFRESH_EVENT_TAG = 0x64;
    /**
     * 0x385 and 0x3E8 are 901 and 1000 in decimal, which matches the names.
     */
    public static final int REQUEST_CODE_901 = 0x385;
    public static final int REQUEST_CODE_1000 = 0x3E8;
    /**
     * This has the same value, 100, as REFRESH_EVENT_TAG, so the two cannot be told apart by value
     * alone.
     */
    public static final int REQUEST_CODE_CHANGE_FOLLOW_STATUS = 0x64;

    public static final int SELECTED_GIFT_WALL = 1;
    public static final int SELECTED_GUARD = 2;
    public static final int SELECTED_TEACHER_DYNAMIC = 3;

    public static final String PROFILE_UPDATE_EVENT = "PROFILE_UPDATE_EVENT";
    public static final String AVATAR_UPDATE_EVENT = "AVATAR_UPDATE_EVENT";
    public static final String GENDER_EVENT = "GENDER_EVENT";
    public static final String NICK_NAME_EVENT = "NICK_NAME_EVENT";
    public static final String BIRTHDAY_UPDATE_EVENT = "BIRTHDAY_UPDATE_EVENT";
    /**
     * This and PROFESSION_UPDATE_EVENT share the string "SUB_FRAGMENT_UPDATE", so a listener for
     * either one also receives the other.
     */
    public static final String INTERESTING_UPDATE_EVENT = "SUB_FRAGMENT_UPDATE";
    public static final String PROFESSION_UPDATE_EVENT = "SUB_FRAGMENT_UPDATE";

}
