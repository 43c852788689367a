package com.brarofen.commonlist.fragment

import com.brarofen.commonlist.entity.WolfTableItemDataSource

// UI状态数据类
data class WolfTableItemUiState(
    // 房间图片封面
    val roomImCover: String,
    // 是否显示房间游戏类型封面
    val isShowRoomTableTypeCover: Boolean,
    // 房间游戏类型封面地址
    val roomTableTypeCover: String,
    // 房间游戏类型名称
    val tableTypeName: String,
    // 房间描述
    val tableDesc: String,
    // 游戏是否准备
    val isGamePrepare: Boolean,
    // 游戏一共多少人
    val gamePlayersCount: String,
    // 是否显示房间头像列表
    val isShowRoomHeads: Boolean,
    // 房间头像地址列表
    val showRoomHeads: List<String>,
    // 是否显示金币数
    val isShowGolden: Boolean,
    // 金币数
    val showGoldenCoinCount: String,
    // 是否显示密码条目
    val isShowLockRoom: Boolean,
    // 密码条目文案
    val lockToast: String,
    // 房间号
    val roomNum: Int,
    // u3d标识
    val is_u3d: Int,
    // 房间cid
    val roomCid: Int,
    // 是否是自己的房间
    val selfRoom: Boolean,
    // 房间玩法标识ID
    val buildTypeId: Int = 0, // 默认值为0
    // 房间奖励花费文案
    val roomRewardCostsStr: String = "", // 默认值为空字符串
    // 房间奖励花费类型
    val roomRewardCostType : Int = 0, // 默认值为0
    // 房间背景地址
    val roomListBgUrl : String? = null,
    // 背景图标与金币图标
    val bg_icon: String? = null,
    val coin_icon: String? = null,

    // 房间等级信息与房间标签
    val roomLevelInfo: WolfTableItemDataSource.RoomLevelInfo? = null,
    val roomLable: WolfTableItemDataSource.RoomLabel? = null,
)
