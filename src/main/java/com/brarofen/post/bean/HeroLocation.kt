/*
 * Serializable record of a hero's lineup, carry and bench flags with hero and equipment ids.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class HeroLocation(
    val isChosenHero: Boolean,  //此英雄是否在阵容中
    val is_carry_hero:Boolean,   // 此英雄是否为C位
    val zkcatch:Boolean,     // 是否在备战席
    val hero_id:String,   // 英雄id
    val equipment_id:String,    //装备id
):Serializable
