/*
 * Gathers static lookups that fetch service implementations from ARouter by route path, so callers
 * reach the user center, chat room, IM, list, group, login, home and yuewan services of each app
 * variant without depending on their modules. Each lookup builds a path with
 * ARouter.getInstance().build(path), calls navigation() and casts the result to a service
 * interface. Non-null casts throw when navigation() yields null, while nullable casts pass null on
 * to the caller. getHostAppBuildDebugType reads the platform code from PlatformUtil, picks that
 * platform's login service and returns its debug flag, or false.
 */
package com.brarofen.usercenter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianapp.group.GroupService
import com.brarofen.commonservice.diandianapp.home.DianDianHomeService
import com.brarofen.commonservice.diandianapp.login.DianDianLoginService
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService
import com.brarofen.commonservice.diandianwolfapp.login.DianDianWolfLoginService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService
import com.brarofen.commonservice.leyuan.home.LeYuanHomeService
import com.brarofen.commonservice.leyuan.login.LeYuanLoginService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.group.MusicGroupService
import com.brarofen.commonservice.musicapp.home.HomeService
import com.brarofen.commonservice.musicapp.login.MusicLoginService
import com.brarofen.commonservice.musicapp.ucenter.UserCenterService
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService
import com.brarofen.commonservice.newwolfapp.home.NewWolfHomeService
import com.brarofen.commonservice.newwolfapp.login.NewWolfLoginService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.overseas.group.OverSeasGroupService
import com.brarofen.commonservice.overseas.home.OverSeasHomeService
import com.brarofen.commonservice.overseas.login.OverSeasLoginService
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanapp.home.BraroFenHomeService
import com.brarofen.commonservice.tuwanapp.login.BraroFenLoginService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.tuwanjun.home.BraroFenJunHomeService
import com.brarofen.commonservice.tuwanjun.login.BraroFenJunLoginService
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.txcapp.home.TxcHomeService
import com.brarofen.commonservice.txcapp.login.TxcLoginService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.commonservice.yjld.home.YJLDHomeService
import com.brarofen.commonservice.yjld.login.YJLDLoginService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService
import com.brarofen.commonservice.yjwolf.home.YJWolfHomeService
import com.brarofen.commonservice.yjwolf.login.YJWolfLoginService
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService

import kotlin.jvm.JvmStatic

object ARouterUtil {
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService {
        // The cast is to a non-null type, so if navigation() returns null the cast throws instead
        // of returning; callers get either a CommonUserCenterService or an exception. An object of
        // another type at this path throws ClassCastException.
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService
    }

    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        // Casting to ChatRoomService? lets a null from navigation() through unchanged, so callers
        // must check for null; a non-null object of another type at this path still throws
        // ClassCastException.
        return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService?
    }

    @JvmStatic
    fun goChatRoom(context: Context, chatRoomType: Int, channelName: String?, live: Int, enterType: Int) {
    }

    /**
     * IM相关功能
     */
    @JvmStatic
    fun navigationImService(): IMService? {
        // Uses the same nullable pattern as navigationChatRoomService; the path string has to
        // match the path under which the IM implementation is registered, or the result is
        // whatever navigation() gives for an unknown path.
        return ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService?
    }

    /**
     * 音乐应用的个人中心功能
     */
    @JvmStatic
    fun navigationMusicUserCenterService(): UserCenterService? {
        // This path is under music_usercenter, not the /user_center path used by
        // navigationCommonUserCenterService, so the two lookups are resolved independently even
        // though both paths end in UserCenterServiceImpl.
        return ARouter.getInstance().build("/music_usercenter/UserCenterServiceImpl")
            .navigation() as UserCenterService?
    }

    /**
     * Resolves the same path as navigationBraroFenJunYuewanService below. This variant throws when
     * the route is missing, while that one returns null.
     */
    @JvmStatic
    fun navigationTuwanjunYueWanService(): BraroFenJunYuewanService {
        return ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl")
            .navigation() as BraroFenJunYuewanService
    }

    @JvmStatic
    fun navigationYueWanWolfService(): YuewanWolfService {
        // The yuewan lookups from here through navigationLeYuanService, like
        // navigationTuwanjunYueWanService, cast to non-null types, so each throws rather than
        // returning null when its path yields nothing; the yuewan lookups after them use nullable
        // casts.
        return ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanWolfService
    }

    @JvmStatic
    fun navigationYueWanNewWolfService(): YuewanNewWolfService {
        // Each variant has its own path group, here new_wolf_yuewan; only the group part differs
        // between these lookups, because every yuewan path ends in YuewanServiceImpl.
        return ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanNewWolfService
    }

    @JvmStatic
    fun navigationYueWanYJLDService(): YuewanYJLDService {
        return ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl")
            .navigation() as YuewanYJLDService
    }

    @JvmStatic
    fun navigationYueWanYJWolfService(): YuewanYJWolfService {
        return ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl")
            .navigation() as YuewanYJWolfService
    }

    @JvmStatic
    fun navigationLeYuanService(): YuewanLeYuanService {
        // The function name drops the YueWan part, but the path and the return type are the LeYuan
        // yuewan ones.
        return ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl")
            .navigation() as YuewanLeYuanService
    }

    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService? {
        // navigationOverSeasYueWanService builds this same path, so a change to this string should
        // be made in both places to keep them pointing at one registration.
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as YuewanService?
    }

    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? {
        return ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl").navigation() as TxcYuewanService?
    }

    @JvmStatic
    fun navigationBraroFenJunYuewanService(): BraroFenJunYuewanService? {
        return ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl")
            .navigation() as BraroFenJunYuewanService?
    }

    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? {
        // Nullable cast, so a missing BraroFen yuewan route reaches the caller as null rather than
        // as an exception.
        return ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation() as BraroFenYuewanService?
    }

    @JvmStatic
    fun navigationOverSeasYueWanService(): OverSeasYuewanService? {
        // Builds the diandian_yuewan path, the same as navigationDianDianYueWanService, so the
        // object registered there is cast to OverSeasYuewanService; a non-null result that does
        // not implement that interface makes the cast throw ClassCastException.
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl")
            .navigation() as OverSeasYuewanService?
    }

    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        return ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() as CommonGroupService?
    }

    @JvmStatic
    fun navigationDiandianGroupService(): GroupService? {
        // navigationOverSeasGroupService builds this same path, so both resolve to one
        // registration, and the object there must implement whichever interface the caller asked
        // for or the cast throws.
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as GroupService?
    }

    @JvmStatic
    fun navigationTxcGroupService(): TxcGroupService? {
        return ARouter.getInstance().build("/txc_grop/GroupServiceImpl").navigation() as TxcGroupService?
    }

    @JvmStatic
    fun navigationOverSeasGroupService(): OverSeasGroupService? {
        // Shares its path with navigationDiandianGroupService; only the cast target differs.
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as OverSeasGroupService?
    }

    @JvmStatic
    fun navigationMusicGroupService(): MusicGroupService? {
        return ARouter.getInstance().build("/music_group/GroupServiceImpl").navigation() as MusicGroupService?
    }

    @JvmStatic
    fun navigationBraroFenJunGroupService(): BraroFenJunGroupService? {
        return ARouter.getInstance().build("/tuwanjun_group/GroupServiceImpl")
            .navigation() as BraroFenJunGroupService?
    }

    @JvmStatic
    fun navigationWolfGroupService(): WolfGroupService? {
        // The chained calls are only split across lines; the lookup is the same build, navigation
        // and nullable cast as the single-line group lookups.
        return ARouter.getInstance()
            .build("/diandian_wolf_group/GroupServiceImpl")
            .navigation() as WolfGroupService?
    }

    @JvmStatic
    fun navigationNewWolfGroupService(): NewWolfGroupService? {
        return ARouter.getInstance()
            .build("/new_wolf_group/GroupServiceImpl")
            .navigation() as NewWolfGroupService?
    }

    @JvmStatic
    fun navigationYJLDGroupService(): YJLDGroupService? {
        return ARouter.getInstance()
            .build("/yjld_group/GroupServiceImpl")
            .navigation() as YJLDGroupService?
    }

    @JvmStatic
    fun navigationYJWolfGroupService(): YJWolfGroupService? {
        return ARouter.getInstance()
            .build("/yjwolf_group/GroupServiceImpl")
            .navigation() as YJWolfGroupService?
    }

    @JvmStatic
    fun navigationLeYuanGroupService(): LeYuanGroupService? {
        return ARouter.getInstance().build("/leyuan_group/GroupServiceImpl").navigation() as LeYuanGroupService?
    }

    @JvmStatic
    fun navigationBraroFenGroupService(): BraroFenGroupService? {
        return ARouter.getInstance().build("/brarofen_group/GroupServiceImpl").navigation() as BraroFenGroupService?
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        // Like the other common lookups, this path is not tied to one app variant, and a null
        // result is returned to the caller as is.
        return ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService?
    }

    @JvmStatic
    fun navigationDianDianLoginService(): DianDianLoginService? {
        // The login lookups below back getHostAppBuildDebugType, which calls exactly one of them
        // per platform code and turns a null result into false.
        return ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as DianDianLoginService?
    }

    @JvmStatic
    fun navigationTxcLoginService(): TxcLoginService? {
        return ARouter.getInstance().build("/txc_login/LoginServiceImpl").navigation() as TxcLoginService?
    }

    @JvmStatic
    fun navigationOverSeasLoginService(): OverSeasLoginService? {
        // Builds the diandian_login path, the same as navigationDianDianLoginService, so in
        // getHostAppBuildDebugType the codes "4" and "114" both read the flag from that one
        // registration.
        return ARouter.getInstance().build("/diandian_login/LoginServiceImpl").navigation() as OverSeasLoginService?
    }

    @JvmStatic
    fun navigationDianDianWolfLoginService(): DianDianWolfLoginService? {
        return ARouter.getInstance().build("/diandian_wolf_login/LoginServiceImpl")
            .navigation() as DianDianWolfLoginService?
    }

    @JvmStatic
    fun navigationNewWolfLoginService(): NewWolfLoginService? {
        // Used for platform code "144" in getHostAppBuildDebugType.
        return ARouter.getInstance().build("/new_wolf_login/LoginServiceImpl").navigation() as NewWolfLoginService?
    }

    @JvmStatic
    fun navigationYJLDLoginService(): YJLDLoginService? {
        return ARouter.getInstance().build("/yjld_login/LoginServiceImpl").navigation() as YJLDLoginService?
    }

    @JvmStatic
    fun navigationYJWolfLoginService(): YJWolfLoginService? {
        return ARouter.getInstance().build("/yjwolf_login/LoginServiceImpl").navigation() as YJWolfLoginService?
    }

    @JvmStatic
    fun navigationLeYuanLoginService(): LeYuanLoginService? {
        return ARouter.getInstance().build("/leyuan_login/LoginServiceImpl").navigation() as LeYuanLoginService?
    }

    @JvmStatic
    fun navigationMusicLoginService(): MusicLoginService? {
        return ARouter.getInstance().build("/music_login/LoginServiceImpl").navigation() as MusicLoginService?
    }

    @JvmStatic
    fun navigationBraroFenJunLoginService(): BraroFenJunLoginService? {
        return ARouter.getInstance().build("/tuwanjun_login/LoginServiceImpl").navigation() as BraroFenJunLoginService?
    }

    @JvmStatic
    fun navigationBraroFenLoginService(): BraroFenLoginService? {
        return ARouter.getInstance().build("/brarofen_login/LoginServiceImpl").navigation() as BraroFenLoginService?
    }

    @JvmStatic
    fun navigationDianDianHomeService(): DianDianHomeService? {
        // The home lookups are not called elsewhere in this object; each returns its service or
        // null for the caller to handle.
        return ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation() as DianDianHomeService?
    }

    @JvmStatic
    fun navigationTxcHomeService(): TxcHomeService? {
        return ARouter.getInstance().build("/txc_home/HomeServiceImpl").navigation() as TxcHomeService?
    }

    @JvmStatic
    fun navigationOverSeaHomeService(): OverSeasHomeService? {
        // Shares the diandian_home path with navigationDianDianHomeService, so the object
        // registered there is cast to OverSeasHomeService.
        return ARouter.getInstance().build("/diandian_home/HomeServiceImpl").navigation() as OverSeasHomeService?
    }

    @JvmStatic
    fun navigationDianDianWolfHomeService(): DianDianWolfHomeService? {
        return ARouter.getInstance()
            .build("/diandian_wolf_home/HomeServiceImpl")
            .navigation() as DianDianWolfHomeService?
    }

    @JvmStatic
    fun navigationNewWolfHomeService(): NewWolfHomeService? {
        return ARouter.getInstance()
            .build("/new_wolf_home/HomeServiceImpl")
            .navigation() as NewWolfHomeService?
    }

    @JvmStatic
    fun navigationYJLDHomeService(): YJLDHomeService? {
        return ARouter.getInstance()
            .build("/yjld_home/HomeServiceImpl")
            .navigation() as YJLDHomeService?
    }

    @JvmStatic
    fun navigationYJWolfHomeService(): YJWolfHomeService? {
        return ARouter.getInstance()
            .build("/yjwolf_home/HomeServiceImpl")
            .navigation() as YJWolfHomeService?
    }

    @JvmStatic
    fun navigationLeYuanHomeService(): LeYuanHomeService? {
        return ARouter.getInstance().build("/leyuan_home/HomeServiceImpl").navigation() as LeYuanHomeService?
    }

    @JvmStatic
    fun navigationMusicHomeService(): HomeService? {
        // The music home lookup returns the plain HomeService type, unlike the other variants'
        // prefixed home interfaces.
        return ARouter.getInstance().build("/music_home/HomeServiceImpl").navigation() as HomeService?
    }

    @JvmStatic
    fun navigationBraroFenJunHomeService(): BraroFenJunHomeService? {
        return ARouter.getInstance().build("/tuwanjun_home/HomeServiceImpl").navigation() as BraroFenJunHomeService?
    }

    @JvmStatic
    fun navigationBraroFenHomeService(): BraroFenHomeService? {
        // Nullable cast, as with the other home lookups, so a missing route yields null.
        return ARouter.getInstance().build("/brarofen_home/HomeServiceImpl").navigation() as BraroFenHomeService?
    }

    @JvmStatic
    fun getHostAppBuildDebugType() : Boolean {
        // Each branch calls PlatformUtil.getPlatform() again and puts the literal on the left of
        // ==, so a null platform matches no branch and falls through to false. Example: for
        // platform "24", the "4" check fails, the "24" check matches, and the BraroFen login
        // service's flag is returned; if that lookup or its flag is null, the Elvis operator
        // yields false.
        if ("4" == PlatformUtil.getPlatform()) {
            return navigationDianDianLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("24" == PlatformUtil.getPlatform()) {
            return navigationBraroFenLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("114" == PlatformUtil.getPlatform()) {
            // Code "114" goes through the OverSeas login lookup, which builds the same path as the
            // DianDian one used for code "4".
            return navigationOverSeasLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("64" == PlatformUtil.getPlatform()) {
            return navigationMusicLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("14" == PlatformUtil.getPlatform()) {
            // Code "14" goes to the BraroFenJun login lookup, whose path group is tuwanjun_login.
            return navigationBraroFenJunLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("104" == PlatformUtil.getPlatform()) {
            return navigationDianDianWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("124" == PlatformUtil.getPlatform()) {
            return navigationLeYuanLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("144" == PlatformUtil.getPlatform()) {
            return navigationNewWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("154" == PlatformUtil.getPlatform()) {
            return navigationYJLDLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("174" == PlatformUtil.getPlatform()) {
            return navigationYJWolfLoginService()?.getCurrentBuildLogDebugType() ?: false
        } else if ("164" == PlatformUtil.getPlatform()) {
            // The "164" check comes after "174", but codes are matched by exact string equality,
            // so the order of these checks does not change which branch is taken.
            return navigationTxcLoginService()?.getCurrentBuildLogDebugType() ?: false
        }

        // Reached for any platform code not listed above, or null, so an unrecognised host app
        // reports false.
        return false
    }
}
