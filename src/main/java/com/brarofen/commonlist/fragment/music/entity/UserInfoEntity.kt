package com.brarofen.commonlist.fragment.music.entity

/**
 * Every field has a default, so missing values read as empty or zero.
 */
data class UserInfoEntity (val birthday :String = "",//生日
                      val height :Int = 0,      //身高
                      val weight :Int = 0,      //体重 单位 kg 公斤
                      val profession :String = "",  //职业
                      val constellation :String = "",   //星座
                      val interest :String = ""     //兴趣
)
