/*
 * Looks up service implementations registered with ARouter under fixed route paths and casts each
 * one to a shared service interface, so modules can call each other without direct dependencies.
 * Every getter can return null, and callers use safe calls. Two lookup styles are used. The home,
 * chat room and user center getters navigate once and apply a nullable cast. The other getters
 * navigate once to test for null and then build and navigate the same route again for the cast.
 */
package com.brarofen.common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService
import com.brarofen.commonservice.diandianwolfapp.home.DianDianWolfHomeService
import com.brarofen.commonservice.diandianwolfapp.login.DianDianWolfLoginService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.usercenter.CommonUserCenterService

/**
 * 通过ARouter 获取添加了注解类(实现Service接口） 对象
 */
object ARouterUtil {


    @JvmStatic
    fun navigationHomeService():DianDianWolfHomeService?{
        // `as X?` lets a null lookup through as null, but a non-null object of another type throws
        // `ClassCastException`.
        return ARouter.getInstance().build("/diandian_wolf_home/HomeServiceImpl").navigation() as DianDianWolfHomeService?
    }

    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService?
    }

    @JvmStatic
    fun navigationImService(): IMService? {
        // The first navigation only decides between null and the cast, so the returned instance
        // comes from the second navigation.
        return if (ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() != null) {
            ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService
        } else null
    }

    @JvmStatic
    fun navigationLoginService(): DianDianWolfLoginService? {
        return if (ARouter.getInstance()
                .build("/diandian_wolf_login/LoginServiceImpl").navigation() != null
        ) {
            ARouter.getInstance()
                .build("/diandian_wolf_login/LoginServiceImpl").navigation() as DianDianWolfLoginService
        } else null
    }

    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        return if (ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() != null) {
            ARouter.getInstance()
                .build("/common_list/CommonListServiceImpl").navigation() as CommonListService
        } else null
    }

    @JvmStatic
    fun navigationGroupService(): WolfGroupService? {
        // This route and the one in `navigationCommonGroupService` both end in `GroupServiceImpl`
        // but differ in their group prefix, so they resolve to different implementations.
        return if (ARouter.getInstance().build("/diandian_wolf_group/GroupServiceImpl").navigation() != null) {
            ARouter.getInstance()
                .build("/diandian_wolf_group/GroupServiceImpl").navigation() as WolfGroupService
        } else null
    }

    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        // This uses the same single nullable cast as the home and chat room getters, with no
        // separate null test.
        return ARouter.getInstance()
            .build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService?
    }

    @JvmStatic
    fun navigationCommonGroupService(): CommonGroupService? {
        return if (ARouter.getInstance().build("/common_group/GroupServiceImpl").navigation() != null) {
            ARouter.getInstance().build("/common_group/GroupServiceImpl")
                .navigation() as CommonGroupService
        } else null
    }


}
