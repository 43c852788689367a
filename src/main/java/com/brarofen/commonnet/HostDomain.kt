/*
 * Lists the production base URL for each domain key. DomainManager.installProductDomain reads this
 * object's declared fields by reflection and keeps those whose names contain BASE_URL, which drops
 * the object's INSTANCE field. It then registers each value with RetrofitUrlManager under the
 * field name, so callers look up a field's name, not its value. A new field here is registered
 * with no other change, but callers reach it through a Domain constant only if one has the same
 * name.
 */
package com.brarofen.commonnet

import com.brarofen.annotations.DomainApi

@DomainApi(comment = "Host Replace ..... ")
object HostDomain {

    const val BASE_URL_ACTIVITY = "https://activity.mainsite.example/"
    const val BASE_URL_ACTIVITY_API = "https://activity-api.mainsite.example/"
    const val BASE_URL_ADMIN = "https://admin.mainsite.example/"
    const val BASE_URL_API = "https://api.mainsite.example/"
    const val BASE_URL_APP_REPORT = "https://app-log-report.mainsite.example/"
    const val BASE_URL_CENTER_WEREWOLVES2 = "https://center-werewolves2.mainsite.example/"
    const val BASE_URL_DD_GROUP = "https://dd-group.mainsite.example/"
    const val BASE_URL_DD_REPORT = "https://app-dd-report.mainsite.example/"
    const val BASE_URL_GAME_API = "https://game-api.mainsite.example/"
    const val BASE_URL_GAME_INFO = "https://gameinfo.mainsite.example/"
    const val BASE_URL_GAME_INFO_LABEL = "https://gameinfo-label.mainsite.example/"
    const val BASE_URL_GAME_SERVER = "https://game-server.mainsite.example/"
    const val BASE_URL_GAME_U3D = "https://game-api-u3d.mainsite.example/"
    const val BASE_URL_GO_CENTER_SPACE_KILLER = "https://center-spacekiller.mainsite.example/"
    const val BASE_URL_GO_MATCH_SPACE_KILLER = "https://match-spacekiller.mainsite.example/"
    const val BASE_URL_GROUP = "https://group.mainsite.example/"
    /**
     * Same URL as BASE_URL_SDK_USER. The two keys are registered separately, so each can be
     * repointed on its own.
     */
    const val BASE_URL_HTTPS_SDK_USER = "https://sdk-user.mainsite.example/"
    const val BASE_URL_HTTPS_STATIC = "https://static.mainsite.example/"
    /**
     * Shares its host with BASE_URL_WX_LYRICS, which adds a path to it.
     */
    const val BASE_URL_HTTPS_WX = "https://wx.mainsite.example/"
    const val BASE_URL_IOS_ROOM_LIST = "https://papi.roomsite.example/"
    const val BASE_URL_JCC_TUXIAOCHAN = "https://jcc.storesite.example/"
    const val BASE_URL_MUSIC = "https://music.mainsite.example/"
    const val BASE_URL_OPEN = "https://open.mainsite.example/"
    const val BASE_URL_PACK = "https://pack.mainsite.example/"
    const val BASE_URL_PAPI = "https://papi.mainsite.example/"
    const val BASE_URL_PASSPORT = "https://passport.mainsite.example/"
    const val BASE_URL_PAY = "https://pay.mainsite.example/"
    const val BASE_URL_PAY_DDKH = "https://pay.paysite.example/"
    const val BASE_URL_POST = "https://post.mainsite.example/"
    const val BASE_URL_POST_WITH_GO = "https://post-client.mainsite.example/"
    const val BASE_URL_REPORT = "https://log-report.logsite.example/"
    const val BASE_URL_SAN_REN_HU_YU = "https://yapi.partnersite.example/"
    const val BASE_URL_SDK_USER = "https://sdk-user.mainsite.example/"
    const val BASE_URL_STS_SERVER = "https://sts-server.mainsite.example/"
    const val BASE_URL_TU_WAN_API = "https://mainapi.mainsite.example/"
    const val BASE_URL_U = "https://u.mainsite.example/"
    const val BASE_URL_USER = "https://user.mainsite.example/"
    const val BASE_URL_USER_CENTER = "https://usercenter.mainsite.example/"
    const val BASE_URL_VOL_REPORT = "https://vol-report.mainsite.example/"
    const val BASE_URL_WEB_TUXIAOCHAN = "https://www.storesite.example/"
    const val BASE_URL_WX_LYRICS = "https://wx.mainsite.example/events/lyrics"
    const val BASE_URL_Y = "https://y.mainsite.example/"
    /**
     * Has no trailing slash. With stub.server set, localUrl finds no path after the host because
     * substringAfter returns its empty default, so the result is the server root plus
     * "BASE_URL_YAPI_REPORT/".
     */
    const val BASE_URL_YAPI_REPORT = "https://yapi-report.mainsite.example"
    const val BASE_URL_YLOCAL = "https://ylocal.mainsite.example/"
    const val BASE_URL_Y_API = "https://yapi.mainsite.example/"

}
