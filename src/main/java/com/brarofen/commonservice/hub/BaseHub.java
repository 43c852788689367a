/*
 * Holds the first path segment of each module's ARouter routes, grouped by app into nested classes
 * of string constants. The project hub classes append a service name such as "/HomeServiceImpl" to
 * these prefixes. By default ARouter takes the segment between the first two slashes as a route's
 * group, so each prefix here decides which group a route is registered and loaded under. The
 * leading slash on each value is what lets ARouter extract that group. Every value is a
 * compile-time constant and is inlined into code that reads it, so code using a changed value must
 * be recompiled.
 */
package com.brarofen.commonservice.hub;

/**
 * Used only as a namespace; it declares nothing besides its nested classes.
 */
public class BaseHub {

    /**
     * Music app prefixes. It is the only set with an Alivc entry, which MusicProjectHub turns into
     * "/music_alivc/AlivcServiceImpl".
     */
    public static class BaseCommonMusicHub {
        //首页
        public final static String BASE_MUSIC_HOME = "/music_home";
        //个人中心
        public final static String BASE_MUSIC_USERCENTER = "/music_usercenter";
        //登陆
        public final static String BASE_MUSIC_LOGIN = "/music_login";
        //群组
        public final static String BASE_MUSIC_GROUP = "/music_group";
        //阿里云
        public final static String BASE_MUSIC_ALIVC = "/music_alivc";
    }
    /**
     * DianDian app prefixes. BaseCommonOverSeasHub repeats all five of these literals, so routes
     * built from either class are identical strings. A provider registered under one is therefore
     * found with the other's constant.
     */
    public static class BaseCommonDianDianHub {
        //首页
        public final static String BASE_DIANDIAN_HOME = "/diandian_home";
        //个人中心
        public final static String BASE_DIANDIAN_USERCENTER = "/diandian_usercenter";
        //登陆
        public final static String BASE_DIANDIAN_LOGIN = "/diandian_login";
        //群组
        public final static String BASE_DIANDIAN_GROUP = "/diandian_grop";
        //约玩
        public final static String BASE_DIANDIAN_YUEWAN = "/diandian_yuewan";

    }


    /**
     * DianDianWolf prefixes. DianDianWolfProjectHub builds paths from them, such as
     * "/diandian_wolf_home" + "/HomeServiceImpl".
     */
    public static class BaseCommonDianDianWolfHub {
        //首页
        public final static String BASE_DIANDIAN_WOLF_HOME = "/diandian_wolf_home";
        //个人中心
        public final static String BASE_DIANDIAN_WOLF_USERCENTER = "/diandian_wolf_usercenter";
        //登陆
        public final static String BASE_DIANDIAN_WOLF_LOGIN = "/diandian_wolf_login";
        //群组
        public final static String BASE_DIANDIAN_WOLF_GROUP = "/diandian_wolf_group";
        //约玩
        public final static String BASE_DIANDIAN_WOLF_YUEWAN = "/diandian_wolf_yuewan";
    }
    /**
     * Only three prefixes, with no login or group entry, so DianDianWolfVoiceProjectHub defines
     * just home, user center and yuewan paths.
     */
    public static class BaseCommonDianDianWolfVoiceHub {
        //首页
        public final static String BASE_DIANDIAN_WOLFVOICE_HOME = "/diandian_wolfvoice_home";
        //个人中心
        public final static String BASE_DIANDIAN_WOLFVOICE_USERCENTER = "/diandian_wolfvoice_usercenter";
        //约玩
        public final static String BASE_DIANDIAN_WOLFVOICE_YUEWAN = "/diandian_wolfvoice_yuewan";

    }
    /**
     * Leyuan prefixes in the usual five-entry set, each a single segment with a leading slash,
     * read by LeYuanProjectHub.
     */
    public static class BaseCommonLeyuanHub {
        //首页
        public final static String BASE_LEYUAN_HOME = "/leyuan_home";
        //个人中心
        public final static String BASE_LEYUAN_USERCENTER = "/leyuan_usercenter";
        //登陆
        public final static String BASE_LEYUAN_LOGIN = "/leyuan_login";
        //群组
        public final static String BASE_LEYUAN_GROUP = "/leyuan_group";
        //约玩
        public final static String BASE_LEYUAN_YUEWAN = "/leyuan_yuewan";
    }
    /**
     * New wolf prefixes read by NewWolfProjectHub; each becomes an ARouter group name, such as
     * "new_wolf_home".
     */
    public static class BaseCommonNewWolfHub {
        //首页
        public final static String BASE_NEW_WOLF_HOME = "/new_wolf_home";
        //个人中心
        public final static String BASE_NEW_WOLF_USERCENTER = "/new_wolf_usercenter";
        //登陆
        public final static String BASE_NEW_WOLF_LOGIN = "/new_wolf_login";
        //群组
        public final static String BASE_NEW_WOLF_GROUP = "/new_wolf_group";
        //约玩
        public final static String BASE_NEW_WOLF_YUEWAN = "/new_wolf_yuewan";
    }
    /**
     * Brarofen prefixes read by BraroFenProjectHub for its service paths and for one page path.
     */
    public static class BaseCommonBrarofenHub {
        //首页
        public final static String BASE_BRAROFEN_HOME = "/brarofen_home";
        //个人中心
        public final static String BASE_BRAROFEN_USERCENTER = "/brarofen_usercenter";
        //登陆
        public final static String BASE_BRAROFEN_LOGIN = "/brarofen_login";
        //群组
        public final static String BASE_BRAROFEN_GROUP = "/brarofen_group";
        //约玩
        public final static String BASE_BRAROFEN_YUEWAN = "/brarofen_yuewan";

    }
    /**
     * Tuwanjun prefixes read by BraroFenJunProjectHub for all five of its service paths.
     */
    public static class BaseCommonTuwanjunHub {
        //首页
        public final static String BASE_TUWANJUN_HOME = "/tuwanjun_home";
        //个人中心
        public final static String BASE_TUWANJUN_USERCENTER = "/tuwanjun_usercenter";
        //登陆
        public final static String BASE_TUWANJUN_LOGIN = "/tuwanjun_login";
        //群组
        public final static String BASE_TUWANJUN_GROUP = "/tuwanjun_group";
        //约玩
        public final static String BASE_TUWANJUN_YUEWAN = "/tuwanjun_yuewan";

    }
    /**
     * Txc prefixes. The group literal is "/txc_grop", and route lookup compares strings exactly.
     * Callers should therefore use TxcProjectHub.TXC_GROUP_SERVICE rather than retyping the path.
     */
    public static class BaseCommonTxcHub {
        //首页
        public final static String BASE_TXC_HOME = "/txc_home";
        //个人中心
        public final static String BASE_TXC_USERCENTER = "/txc_usercenter";
        //登陆
        public final static String BASE_TXC_LOGIN = "/txc_login";
        //群组
        public final static String BASE_TXC_GROUP = "/txc_grop";
        //约玩
        public final static String BASE_TXC_YUEWAN = "/txc_yuewan";
    }
    /**
     * These five values are separate literals equal to the DianDian ones, not references to them,
     * so editing either class leaves the other unchanged and the two route sets can drift apart.
     */
    public static class BaseCommonOverSeasHub {
        //海外APP个人中心
        public final static String BASE_OVERSEAS_USERCENTER = "/diandian_usercenter";
        //海外APP群组
        public final static String BASE_OVERSEAS_GROUP = "/diandian_grop";
        //海外APP首页
        public final static String BASE_OVERSEAS_HOME = "/diandian_home";
        //海外APP登陆
        public final static String BASE_OVERSEAS_LOGIN = "/diandian_login";
        //海外APP约玩
        public final static String BASE_OVERSEAS_YUEWAN = "/diandian_yuewan";
    }
    /**
     * YJWolf prefixes read by YJWolfProjectHub; the home route falls in ARouter group
     * "yjwolf_home".
     */
    public static class BaseCommonYJWolfHub {
        //首页
        public final static String BASE_YJWOLF_HOME = "/yjwolf_home";
        //个人中心
        public final static String BASE_YJWOLF_USERCENTER = "/yjwolf_usercenter";
        //登陆
        public final static String BASE_YJWOLF_LOGIN = "/yjwolf_login";
        //群组
        public final static String BASE_YJWOLF_GROUP = "/yjwolf_group";
        //约玩
        public final static String BASE_YJWOLF_YUEWAN = "/yjwolf_yuewan";
    }

    /**
     * YJLD prefixes read by YJLDProjectHub, one ARouter group per module.
     */
    public static class BaseCommonYJLDHub {
        //首页
        public final static String BASE_YJLD_HOME = "/yjld_home";
        //个人中心
        public final static String BASE_YJLD_USERCENTER = "/yjld_usercenter";
        //登陆
        public final static String BASE_YJLD_LOGIN = "/yjld_login";
        //群组
        public final static String BASE_YJLD_GROUP = "/yjld_group";
        //约玩
        public final static String BASE_YJLD_YUEWAN = "/yjld_yuewan";
    }

    /**
     * Four prefixes with no yuewan entry, so LolGameProjectHub defines no yuewan service path.
     */
    public static class BaseCommonLolGameHub {
        //首页
        public final static String BASE_LOLGAME_HOME = "/lolgame_home";
        //个人中心
        public final static String BASE_LOLGAME_USERCENTER = "/lolgame_usercenter";
        //登陆
        public final static String BASE_LOLGAME_LOGIN = "/lolgame_login";
        //群组
        public final static String BASE_LOLGAME_GROUP = "/lolgame_group";
    }

    /**
     * Shared prefix not tied to one app; UserCenterHub appends "/UserCenterServiceImpl".
     */
    public static class BaseUserCenterHub {
        public final static String BASE_USER_CENTER = "/user_center";
    }

    /**
     * Shared prefix for the common list service built in CommonListHub.
     */
    public static class BaseCommonListHub {
        public final static String BASE_COMMON_LIST = "/common_list";
    }

    /**
     * Read by CommonTechHub to build "/common_tech/TechServiceImpl".
     */
    public static class BaseCommonTeachHub {
        public final static String BASE_COMMON_TECH = "/common_tech";
    }
    /**
     * Read by CommonChatRoomHub for the shared chat room service path.
     */
    public static class BaseCommonChatRoomHub {
        public final static String BASE_COMMON_CHAT_ROOM = "/common_chat_room";
    }
    /**
     * Read by CommonGroupHub for the shared group service path.
     */
    public static class BaseCommonGroupHub {
        public final static String BASE_COMMON_GROUP = "/common_group";
    }
    /**
     * Read by CommonImHub for the shared IM service path.
     */
    public static class BaseCommonIMHub {
        public final static String BASE_COMMON_IM = "/common_im";
    }
}
