package com.brarofen.commonservice.hub;

/**
 * BRAROFEN_YUEWAN_WOLF_FOLLOW_ROOM_PAGE is a page route, not a service. It is built on the group
 * prefix, not the yuewan prefix, so its full path is "/brarofen_group/wolfFollowRoomPage" and ARouter
 * puts it in group brarofen_group, alongside BRAROFEN_GROUP_SERVICE.
 */
public class BraroFenProjectHub {

    /*************************************************
     * 首页模块
     **************************************************/
    public static final String BRAROFEN_HOME_SERVICE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_HOME + "/HomeServiceImpl";

    /*************************************************
     * 登陆模块
     **************************************************/
    public static final String BRAROFEN_LOGIN_SERVICE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_LOGIN + "/LoginServiceImpl";


    /*************************************************
     * 个人中心模块
     **************************************************/
    public static final String BRAROFEN_USERCENTER_SERVICE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_USERCENTER + "/UserCenterServiceImpl";


    /*************************************************
     * 群组模块
     **************************************************/
    public static final String BRAROFEN_GROUP_SERVICE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_GROUP + "/GroupServiceImpl";

    /*************************************************
     * 狼人关注房间页面
     **************************************************/
    public static final String BRAROFEN_YUEWAN_WOLF_FOLLOW_ROOM_PAGE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_GROUP + "/wolfFollowRoomPage";

    /*************************************************
     * 约玩模块
     **************************************************/
    public static final String BRAROFEN_YUEWAN_SERVICE = BaseHub.BaseCommonBrarofenHub.BASE_BRAROFEN_YUEWAN + "/YuewanServiceImpl";

}
