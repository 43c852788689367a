/*
 * One photo banner item: id and pic default to null, state to 0.
 */
package com.brarofen.usercenter.mine.leyuan.bean

data class LyPhotoBannerBean(
    var id: String? = null,
    var pic: String? = null,
    var state: Int = 0,//状态
) {
}
