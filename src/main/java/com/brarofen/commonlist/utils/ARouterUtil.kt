/*
 * Looks up service implementations from other modules by ARouter route path and casts each one to
 * its interface type, so callers can reach another module without depending on it directly. Every
 * lookup runs a fresh `build(path).navigation()` call, and the result is cast with `as X?`: a null
 * result comes back as null, and an object of a different type throws ClassCastException.
 * `goChatRoom` is the only method that does more than a lookup. It fills a `JoinInRoomBean`,
 * serializes it to JSON and hands it to the resolved chat room service.
 */
package com.brarofen.commonlist.utils

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonlist.entity.JoinInRoomBean
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianapp.group.GroupService
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.group.MusicGroupService
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.overseas.group.OverSeasGroupService
import com.brarofen.commonservice.overseas.yuewan.OverSeasYuewanService
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService
import com.brarofen.commonservice.tuwanjun.yuewan.BraroFenJunYuewanService
import com.brarofen.commonservice.txcapp.group.TxcGroupService
import com.brarofen.commonservice.txcapp.yuewan.TxcYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.group.YJLDGroupService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService
import com.brarofen.commonservice.yjwolf.yuewan.YuewanYJWolfService

import kotlin.jvm.JvmStatic

object ARouterUtil {

    /**
     * 聊天室
     */
    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        // ARouter paths have at least two segments, and the first segment (here
        // "common_chat_room") is the route group, so it must match the group the implementation is
        // registered under.
        return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService?
    }

    @JvmStatic
    fun navigationImService(): IMService? {
        return ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService?
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        return ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService?
    }

    /**
     * 跳转带通用的一个跳转聊天室操作
     */
    @JvmStatic
    fun goChatRoom(
        context: Context,
        chatRoomType: Int,
        channelName: String?,
        live: Int,
        enterType: Int,
        typeId: Int = -1,
        typeName: String = "",
        subTypeId: Int = -1,
        subTypeName: String = ""
    ) {
        // A null channel name makes the whole call a no-op, with no navigation and no error.
        if (channelName != null) {
            // The 0 and true arguments are fixed for every call; only the fields set below vary
            // with the parameters.
            val joinBean = JoinInRoomBean(chatRoomType, channelName, 0, true)
            // `live` is copied only when chatRoomType is 5; for any other type the bean keeps the
            // value the constructor gave it, whatever the caller passes.
            if (chatRoomType == 5) {
                joinBean.live = live
            }
            // When the optional parameters are left out, the bean gets -1 for both ids and "" for
            // both titles, so the receiver sees those values rather than missing fields.
            joinBean.entrance_type = enterType
            joinBean.type_id = typeId
            joinBean.type_title = typeName
            joinBean.below_type_id = subTypeId
            joinBean.below_type_title = subTypeName
            val chatRoomService = navigationChatRoomService()
            // The bean travels as a JSON string, not as an object, and the second argument is
            // always null; if the service cannot be resolved, the safe call skips navigation
            // silently.
            chatRoomService?.jumpChatRoomActivity(context, null, GsonUtil.toJson(joinBean))
        }
    }


    /**
     * 群组
     */
    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        // Each group method below differs only in route path and cast type, so adding one means
        // pairing a registered path with the interface its implementation provides.
        return ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() as CommonGroupService?
    }

    @JvmStatic
    fun navigationDiandianGroupService(): GroupService? {
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as GroupService?
    }

    @JvmStatic
    fun navigationTxcGroupService(): TxcGroupService? {
        return ARouter.getInstance().build("/txc_grop/GroupServiceImpl").navigation() as TxcGroupService?
    }

    @JvmStatic
    fun navigationOverSeasGroupService(): OverSeasGroupService? {
        // Resolves the same route path as navigationDiandianGroupService, so the object registered
        // there must also implement OverSeasGroupService, or the cast throws.
        return ARouter.getInstance().build("/diandian_grop/GroupServiceImpl").navigation() as OverSeasGroupService?
    }

    @JvmStatic
    fun navigationMusicGroupService(): MusicGroupService? {
        return ARouter.getInstance().build("/music_group/GroupServiceImpl").navigation() as MusicGroupService?
    }

    @JvmStatic
    fun navigationBraroFenJunGroupService(): BraroFenJunGroupService? {
        return ARouter.getInstance().build("/tuwanjun_group/GroupServiceImpl").navigation() as BraroFenJunGroupService?
    }

    @JvmStatic
    fun navigationWolfGroupService(): WolfGroupService? {
        return ARouter.getInstance().build("/diandian_wolf_group/GroupServiceImpl").navigation() as WolfGroupService?
    }

    @JvmStatic
    fun navigationNewWolfGroupService(): NewWolfGroupService? {
        return ARouter.getInstance().build("/new_wolf_group/GroupServiceImpl").navigation() as NewWolfGroupService?
    }

    @JvmStatic
    fun navigationYJLDGroupService(): YJLDGroupService? {
        return ARouter.getInstance().build("/yjld_group/GroupServiceImpl").navigation() as YJLDGroupService?
    }

    @JvmStatic
    fun navigationYJWolfGroupService(): YJWolfGroupService? {
        return ARouter.getInstance().build("/yjwolf_group/GroupServiceImpl").navigation() as YJWolfGroupService?
    }

    @JvmStatic
    fun navigationLeYuanGroupService(): LeYuanGroupService? {
        return ARouter.getInstance().build("/leyuan_group/GroupServiceImpl").navigation() as LeYuanGroupService?
    }

    @JvmStatic
    fun navigationBraroFenGroupService(): BraroFenGroupService? {
        return ARouter.getInstance().build("/brarofen_group/GroupServiceImpl").navigation() as BraroFenGroupService?
    }

    /**
     * 约玩大厅
     */
    @JvmStatic
    fun navigationDianDianYueWanService(): YuewanService? {
        // The match-play hall lookups follow the same pattern as the group lookups, with paths
        // ending in YuewanServiceImpl.
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as YuewanService?
    }

    @JvmStatic
    fun navigationTxcYueWanService(): TxcYuewanService? {
        return ARouter.getInstance().build("/txc_yuewan/YuewanServiceImpl").navigation() as TxcYuewanService?
    }

    @JvmStatic
    fun navigationOverSeasYuewanService(): OverSeasYuewanService? {
        // Shares the "/diandian_yuewan/YuewanServiceImpl" path with
        // navigationDianDianYueWanService, so that implementation must also satisfy
        // OverSeasYuewanService for the cast to succeed.
        return ARouter.getInstance().build("/diandian_yuewan/YuewanServiceImpl").navigation() as OverSeasYuewanService?
    }

    @JvmStatic
    fun navigationBraroFenJunYuewanService(): BraroFenJunYuewanService? {
        return ARouter.getInstance().build("/tuwanjun_yuewan/YuewanServiceImpl").navigation() as BraroFenJunYuewanService?
    }

    @JvmStatic
    fun navigationYuewanWolfService(): YuewanWolfService? {
        return ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanWolfService?
    }

    @JvmStatic
    fun navigationYuewanNewWolfService(): YuewanNewWolfService? {
        return ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanNewWolfService?
    }

    @JvmStatic
    fun navigationYuewanYJLDService(): YuewanYJLDService? {
        return ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation() as YuewanYJLDService?
    }

    @JvmStatic
    fun navigationYuewanYJWolfService(): YuewanYJWolfService? {
        return ARouter.getInstance().build("/yjwolf_yuewan/YuewanServiceImpl").navigation() as YuewanYJWolfService?
    }

    @JvmStatic
    fun navigationYuewanLeYuanService(): YuewanLeYuanService? {
        return ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation() as YuewanLeYuanService?
    }

    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? {
        return ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation() as BraroFenYuewanService?
    }

    /**
     * 用户中心
     */
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        // The user-center service has one shared path and no per-app variants.
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService?
    }
}
