/*
 * Fetches cross-module service implementations from ARouter by fixed route paths and returns each
 * as its interface type, or null when nothing is registered under that path. Most lookups build
 * and navigate the same path twice: the first result is only tested for null and the second is the
 * one that is cast and returned. The user-center lookup navigates once and uses a nullable cast
 * instead. goChatRoom is the one caller here: it packs the room parameters into a JoinInRoomBean,
 * serializes it to JSON with GsonUtil and passes that string to whatever chat-room service the
 * lookup returns.
 */
package com.brarofen.group.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.commonservice.diandianwolfapp.yuewan.YuewanWolfService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.leyuan.yuewan.YuewanLeYuanService
import com.brarofen.commonservice.musicapp.alivc.AlivcService
import com.brarofen.commonservice.newwolfapp.yuewan.YuewanNewWolfService
import com.brarofen.commonservice.tuwanapp.yuewan.BraroFenYuewanService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonservice.yjld.yuewan.YuewanYJLDService
import com.brarofen.group.bean.JoinInRoomBean

object ARouterUtil {
    //获取im服务
    @JvmStatic
    fun navigationImService(): IMService? {
        // The first navigation() result is discarded after the null test. The non-null cast on the
        // second call throws ClassCastException if the route resolves to an object that is not an
        // IMService. The other two-step lookups below follow the same rule for their own types.
        if (ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/common_im/ImServiceImpl").navigation() as IMService
        }
    }

    //获取通用列表服务
    @JvmStatic
    fun navigationCommonListService(): CommonListService? {
        if (ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/common_list/CommonListServiceImpl").navigation() as CommonListService
        }
    }

    //获取用户中心服务
    @JvmStatic
    fun navigationCommonUserCenterService(): CommonUserCenterService? {
        // A single navigation() call with a nullable cast returns null when no provider is found.
        // A non-null object of any other type still throws ClassCastException.
        return ARouter.getInstance().build("/user_center/UserCenterServiceImpl").navigation() as CommonUserCenterService?
    }

    //点点狼约玩服务
    @JvmStatic
    fun navigationYuewanWolfService(): YuewanWolfService? {
        if (ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/diandian_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanWolfService
        }
    }

    //新狼约玩服务
    @JvmStatic
    fun navigationYuewanNewWolfService(): YuewanNewWolfService? {
        if (ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/new_wolf_yuewan/YuewanServiceImpl").navigation() as YuewanNewWolfService
        }
    }

    //YJLD约玩服务
    @JvmStatic
    fun navigationYuewanYJLDService(): YuewanYJLDService? {
        if (ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/yjld_yuewan/YuewanServiceImpl").navigation() as YuewanYJLDService
        }
    }

    //乐园约玩服务
    @JvmStatic
    fun navigationYuewanLeYuanService(): YuewanLeYuanService? {
        if (ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/leyuan_yuewan/YuewanServiceImpl").navigation() as YuewanLeYuanService
        }
    }

    //兔玩约玩服务
    @JvmStatic
    fun navigationBraroFenYuewanService(): BraroFenYuewanService? {
        if (ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/brarofen_yuewan/YuewanServiceImpl").navigation() as BraroFenYuewanService
        }
    }
    //阿里云播放服务
    @JvmStatic
    fun navigationAlivcService(): AlivcService? {
        if (ARouter.getInstance().build("/music_alivc/AlivcServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/music_alivc/AlivcServiceImpl").navigation() as AlivcService
        }
    }

    //聊天室服务
    @JvmStatic
    fun navigationChatRoomService(): ChatRoomService? {
        if (ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() == null) {
            return null
        } else {
            return ARouter.getInstance().build("/common_chat_room/ChatRoomServiceImpl").navigation() as ChatRoomService
        }
    }

    /**
     * Nothing happens when channelName is null. When the chat-room service is not registered, the
     * ?. call skips the jump with no error. Optional type and sub-type arguments default to -1 and
     * empty strings, and those defaults are copied into the bean unchanged.
     */
    @JvmStatic
    fun goChatRoom(context: Context,chatRoomType: Int, channelName: String?,live:Int,enterType:Int,typeId:Int=-1,typeName:String="",subTypeId:Int=-1,subTypeName:String=""){
        if (channelName != null) {
            val bean = JoinInRoomBean(chatRoomType, channelName, 0, true)
            // live is copied into the bean only for chatRoomType 5. For every other type the bean
            // keeps the live value it was constructed with.
            if (chatRoomType == 5) {
                bean.live = live
            }
            bean.entrance_type = enterType
            bean.type_id = typeId
            bean.type_title = typeName
            bean.below_type_id = subTypeId
            bean.below_type_title = subTypeName
            // The context argument is null here, so every room parameter reaches the chat-room
            // service only through the JSON string.
            ARouterUtil.navigationChatRoomService()
                ?.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
        }
    }
}
