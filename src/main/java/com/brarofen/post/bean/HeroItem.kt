package com.brarofen.post.bean

import java.io.Serializable

// 阵容英雄bean
data class HeroItem(
    val id: String,
    val season: Int,
    val name: String,
    val picture: String,
    val skillIcon: String,
    val skillName: String,
    val skillDesc: String,
    val setId: Int,
    val attackRange: Int,
    val buyPrice: Float,   //  购买价格
    val sellPrice: Int, //  出售价格
    val species: String,
    var isChosenHero: Boolean, // 是否是被选中的英雄
    var is_carry_hero: Boolean,  //此英雄是否为C位
    var zkcatch: Boolean,   //此英雄是否为备战席/当前位置
    var level_3_heros: Boolean,
    var starLevel: Int = 0, // 0代表没星，1代表一星，2代表2星，3代表3星
    var equips: List<EquipmentItem>? = null, // 手动装备
    var coreEquipmentList: List<EquipmentItem>? = null, // 核心装备
    var backupEquipmentList: List<EquipmentItem>? = null, //备用装备
    /**
     * 0 为手动，1 为自动
     */
    var heroType: Int = 0,
    var initData: Boolean
): Serializable
