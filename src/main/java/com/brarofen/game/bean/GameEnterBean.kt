package com.brarofen.game.bean

import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

/**
 * @param gameArea 游戏域名
 * @param fid 房间id
 * @param gameType 游戏类型
 * @param title 弹框标题
 * @param content 弹框内容
 * @param button 按钮显示及事件
 * @param type_icon 标签图片
 * @param game_position 标签位置
 * @param cid 房间id
 * @param typeid 房间类型
 * @param channel_name 房间名
 * @param gameVersion 游戏版本号
 * @param playersType 游戏玩家类型
 * @param h5_url h5的url
 * @param transPara 透传参数
 * @param pcid 租界id
 * @param is_u3d 是否是u3d
 * @param is_show_u3d 是否显示u3d游戏专用popup
 * @param loadThemeUrl 游戏自定义加载页主题地址
 * @param loadThemeId 游戏自定义加载页主题id
 * @param loadThemeMd5 游戏自定义加载页主题md5
 */
data class GameEnterBean(
    val canJoin: Int = 0,
    val title: String = "",
    val content: String = "",
    val button: List<GameRoomBean.Button>,
    val fid: Int = -1,
    val gameType: Int = -1,
    val type_icon: String,
    val game_position: Int = -1,
    val cid: Int = -1,
    val typeid: Int = -1,
    val channel_name: String = "",
    val gameArea: String,
    val playersType: Int = -1,
    val h5_url: String? = "",
    val gameVersion: String = "",
    val transPara: JoinGameBean.TransPara? = null,
    val pcid: Int = 0,
    val is_u3d: Int = 0,
    val is_show_u3d: Int = 0,
    val loadThemeId: Int = 0,
    val loadThemeUrl: String? = null,
    val loadThemeMd5: String? = null,
)
