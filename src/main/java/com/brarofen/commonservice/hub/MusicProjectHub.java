/*
 * Builds the music app's service paths from BaseHub.BaseCommonMusicHub. Alongside the usual home,
 * login, user center and group paths is an Alivc path, "/music_alivc/AlivcServiceImpl", which sits
 * in its own ARouter group "music_alivc". Each string is a compile-time constant shared by the
 * provider and its callers.
 */
package com.brarofen.commonservice.hub;

public class MusicProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String MUSIC_HOME_SERVICE = BaseHub.BaseCommonMusicHub.BASE_MUSIC_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String MUSIC_LOGIN_SERVICE = BaseHub.BaseCommonMusicHub.BASE_MUSIC_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String MUSIC_USERCENTER_SERVICE = BaseHub.BaseCommonMusicHub.BASE_MUSIC_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String MUSIC_GROUP_SERVICE = BaseHub.BaseCommonMusicHub.BASE_MUSIC_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 阿里云模块
     **************************************************/
    public static final String MUSIC_ALIVC_SERVICE = BaseHub.BaseCommonMusicHub.BASE_MUSIC_ALIVC + "/AlivcServiceImpl";

}
