/*
 * Holds each domain key as a string constant equal to its own name. DomainManager registers every
 * BASE_URL field of HostDomain (or of the test or pre-release object it installs) with
 * RetrofitUrlManager under that field's name. These strings are therefore what fetchDomainUrl and
 * callers pass to pick a host. A key resolves only if the installed object declares a field with
 * exactly the same name.
 */
package com.brarofen.commonnet

object Domain {

    const val BASE_URL_ACTIVITY = "BASE_URL_ACTIVITY"
    const val BASE_URL_ACTIVITY_API = "BASE_URL_ACTIVITY_API"
    const val BASE_URL_ADMIN = "BASE_URL_ADMIN"
    const val BASE_URL_API = "BASE_URL_API"
    const val BASE_URL_APP_REPORT = "BASE_URL_APP_REPORT"
    const val BASE_URL_CENTER_WEREWOLVES2 = "BASE_URL_CENTER_WEREWOLVES2"
    const val BASE_URL_DD_GROUP = "BASE_URL_DD_GROUP"
    const val BASE_URL_DD_REPORT = "BASE_URL_DD_REPORT"
    const val BASE_URL_GAME_API = "BASE_URL_GAME_API"
    const val BASE_URL_GAME_INFO = "BASE_URL_GAME_INFO"
    const val BASE_URL_GAME_INFO_LABEL = "BASE_URL_GAME_INFO_LABEL"
    const val BASE_URL_GAME_SERVER = "BASE_URL_GAME_SERVER"
    const val BASE_URL_GAME_U3D = "BASE_URL_GAME_U3D"
    const val BASE_URL_GO_CENTER_SPACE_KILLER = "BASE_URL_GO_CENTER_SPACE_KILLER"
    const val BASE_URL_GO_MATCH_SPACE_KILLER = "BASE_URL_GO_MATCH_SPACE_KILLER"
    const val BASE_URL_GROUP = "BASE_URL_GROUP"
    /**
     * Has the same URL in HostDomain as BASE_URL_SDK_USER, yet is registered under its own key.
     */
    const val BASE_URL_HTTPS_SDK_USER = "BASE_URL_HTTPS_SDK_USER"
    const val BASE_URL_HTTPS_STATIC = "BASE_URL_HTTPS_STATIC"
    /**
     * Its HostDomain host is also used by BASE_URL_WX_LYRICS, which adds a path to it.
     */
    const val BASE_URL_HTTPS_WX = "BASE_URL_HTTPS_WX"
    const val BASE_URL_IOS_ROOM_LIST = "BASE_URL_IOS_ROOM_LIST"
    const val BASE_URL_JCC_TUXIAOCHAN = "BASE_URL_JCC_TUXIAOCHAN"
    const val BASE_URL_MUSIC = "BASE_URL_MUSIC"
    const val BASE_URL_OPEN = "BASE_URL_OPEN"
    const val BASE_URL_PACK = "BASE_URL_PACK"
    const val BASE_URL_PAPI = "BASE_URL_PAPI"
    const val BASE_URL_PASSPORT = "BASE_URL_PASSPORT"
    const val BASE_URL_PAY = "BASE_URL_PAY"
    const val BASE_URL_PAY_DDKH = "BASE_URL_PAY_DDKH"
    const val BASE_URL_POST = "BASE_URL_POST"
    const val BASE_URL_POST_WITH_GO = "BASE_URL_POST_WITH_GO"
    const val BASE_URL_REPORT = "BASE_URL_REPORT"
    const val BASE_URL_SAN_REN_HU_YU = "BASE_URL_SAN_REN_HU_YU"
    const val BASE_URL_SDK_USER = "BASE_URL_SDK_USER"
    const val BASE_URL_STS_SERVER = "BASE_URL_STS_SERVER"
    const val BASE_URL_TU_WAN_API = "BASE_URL_TU_WAN_API"
    const val BASE_URL_U = "BASE_URL_U"
    const val BASE_URL_USER = "BASE_URL_USER"
    const val BASE_URL_USER_CENTER = "BASE_URL_USER_CENTER"
    const val BASE_URL_VOL_REPORT = "BASE_URL_VOL_REPORT"
    const val BASE_URL_WEB_TUXIAOCHAN = "BASE_URL_WEB_TUXIAOCHAN"
    const val BASE_URL_WX_LYRICS = "BASE_URL_WX_LYRICS"
    const val BASE_URL_Y = "BASE_URL_Y"
    const val BASE_URL_YAPI_REPORT = "BASE_URL_YAPI_REPORT"
    const val BASE_URL_YLOCAL = "BASE_URL_YLOCAL"
    const val BASE_URL_Y_API = "BASE_URL_Y_API"

}
