/*
 * Holds one base URL per backend service as compile-time constants that callers choose from when
 * addressing that service. Every value equals the same-named constant in TestHostDomain except
 * BASE_URL_GAME_API, BASE_URL_GAME_SERVER and BASE_URL_GAME_U3D, which point at -preview hosts
 * here. Because const vals are inlined where they are read, changing a value takes effect only
 * after the modules that use it are recompiled. Most entries end in a slash, so a relative path
 * such as v1/list is appended after the host rather than replacing part of it.
 */
package com.brarofen.commonnet

/**
 * @description: 接口域名地址
 */

object PreReleaseHostDomain {
    // 玩派对
    const val BASE_URL_PAPI = "https://papi-test.apphost.example/"

    // IOS ROOM LIST
    const val BASE_URL_IOS_ROOM_LIST = "https://papi-test.roomhost.example/"

    // 玩派对本地服
    const val BASE_URL_YLOCAL = "https://ylocal-test.apphost.example/"

    // 域名地址
    const val BASE_URL_API = "https://api-test.apphost.example/"

    // 域名地址
    const val BASE_URL_Y_API = "https://yapi-test.apphost.example/"

    // 账号域名
    const val BASE_URL_USER = "https://user-test.apphost.example/"

    // 新支付中心
    const val BASE_URL_PAY = "https://pay-test.apphost.example/"

    // 上报域名 -  关于本地数据、评论玩派对上报
    const val BASE_URL_REPORT = "https://log-report.loghost.example/"

    // 上报域名 -  关于Y数据上报
    const val BASE_URL_APP_REPORT = "https://app-log-report.apphost.example/"

    /**
     * Like the two report hosts above, this host carries no -test suffix.
     */
    const val BASE_URL_DD_REPORT = "https://app-dd-report.apphost.example/"

    // 圈子域名
    const val BASE_URL_POST = "https://post-test.apphost.example/"

    // 游玩圈子域名
    const val BASE_URL_POST_WITH_GO = "https://post-client-test.apphost.example/"

    // socket 域名
    const val BASE_URL_Y = "https://y-test.apphost.example/"

    // 音乐域名
    const val BASE_URL_MUSIC = "https://music-test.apphost.example/"

    // 活动中心域名
    const val BASE_URL_ACTIVITY = "https://activity-test.apphost.example/"

    // 玩派对活动域名
    const val BASE_URL_ACTIVITY_API = "https://activity-api-test.apphost.example/"

    // 游戏接口-gameInfo
    const val BASE_URL_GAME_INFO = "https://gameinfo-test.apphost.example/"

    // 游戏接口-tag
    const val BASE_URL_GAME_INFO_LABEL = "https://gameinfo-label.apphost.example/"

    /**
     * Points at a path under the host of BASE_URL_HTTPS_WX and has no trailing slash. A relative
     * path such as a/b resolved against it therefore replaces the lyrics segment instead of
     * extending it.
     */
    const val BASE_URL_WX_LYRICS = "https://wx.apphost.example/events/lyrics"

    const val BASE_URL_HTTPS_WX = "https://wx.apphost.example/"

    const val BASE_URL_HTTPS_STATIC = "https://static.apphost.example/"

    // 游戏后台API数据
    const val BASE_URL_GAME_API = "https://wk-api-preview.apphost.example/"

    // 游戏中心live服域名
    const val BASE_URL_GAME_SERVER = "https://game-server-preview.apphost.example/"

    // 游戏域名
    const val BASE_URL_GAME_U3D = "https://game-api-preview.apphost.example/"

    // 游戏域名
    const val BASE_URL_SAN_REN_HU_YU = "https://yapi.partnerhost.example/"

    const val BASE_URL_STS_SERVER = "https://sts-server-test.apphost.example/"

    /**
     * This entry and the next sit on a separate web domain from the apphost entries, differing
     * only in the jcc-test and www-test prefixes.
     */
    const val BASE_URL_JCC_TUXIAOCHAN = "https://jcc-test.webhost.example/"

    const val BASE_URL_WEB_TUXIAOCHAN = "https://www-test.webhost.example/"

    /**
     * Unlike most apphost entries, this host has no -test suffix.
     */
    const val BASE_URL_OPEN = "https://open.apphost.example/"

    // 头盔域名
    const val BASE_URL_DD_GROUP = "https://dd-group-test.apphost.example/"

    // 组队等级域名
    const val BASE_URL_GROUP = "https://group-test.apphost.example/"

    // user-center 用户中心
    const val BASE_URL_USER_CENTER = "https://usercenter-test.apphost.example/"

    // 用户数据收集服务域名
    const val BASE_URL_VOL_REPORT = "https://vol-report-test.apphost.example/"

    /**
     * No -test suffix here either, so this name reaches the same host as the identically valued
     * constant in TestHostDomain.
     */
    const val BASE_URL_TU_WAN_API = "https://legacy-api.apphost.example/"

    // 游玩互动模式鬼队长-中心服
    const val BASE_URL_CENTER_WEREWOLVES2 = "https://center-werewolves2-test.apphost.example/"

    // 游玩互动模式鬼队长-匹配服
    const val BASE_URL_GO_CENTER_SPACE_KILLER = "https://center-spacekiller-test.apphost.example/"

    // 游玩互动模式鬼队长-分组服
    const val BASE_URL_GO_MATCH_SPACE_KILLER = "https://match-spacekiller-test.apphost.example/"

    // 通行证
    const val BASE_URL_PASSPORT = "https://passport-test.apphost.example/"

    // 礼包
    const val BASE_URL_PACK = "https://pack-test.apphost.example/"

    // 支付-sdk sdk-user
    const val BASE_URL_HTTPS_SDK_USER = "https://sdk-user.apphost.example/"

    // 支付域名
    const val BASE_URL_PAY_DDKH = "https://pay.payhost.example/"

    // 开黑管理端地址域名
    const val BASE_URL_ADMIN = "https://admin.apphost.example/"

    // yapi 接口上报
    const val BASE_URL_YAPI_REPORT = "https://yapi-report-test.apphost.example"
    /**
     * Holds exactly the same address as BASE_URL_HTTPS_SDK_USER, so either name reaches the same
     * host.
     */
    const val BASE_URL_SDK_USER = "https://sdk-user.apphost.example/"
}
