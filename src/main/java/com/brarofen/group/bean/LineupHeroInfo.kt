package com.brarofen.group.bean

/**
 * 阵容模型类
 */
data class LineupHeroInfo(
    /**
     * 副件列表
     */
    val backupEquipmentList: List<Equipment>,

    /**
     * 核心装备列表
     */
    val coreEquipmentList: List<Equipment>,

    /**
     * 价格
     */
    val fee: Int,

    /**
     * 英雄标签图标
     */
    val heroTagIcon: String?,
    /**
     * heroId
     */
    val id: Int,
    /**
     * 英雄名称
     */
    val name: String,
    /**
     * 头像
     */
    val picture: String,

    /**
     * 赛季
     */
    val season: Int,

    /**
     * 卖价
     */
    val sellPrice: Int,

    /**
     * 星级
     */
    val starLevel: Int,

    /**
     * 英雄名称
     */
    val title: String,

    /**
     * uuid
     */
    val uuid: Int,

    /**
     * 版本
     */
    val version: String,

    val heroTitle: String?
)
