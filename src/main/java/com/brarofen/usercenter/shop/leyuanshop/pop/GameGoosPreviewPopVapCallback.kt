/*
 * Implements VapInter with no behaviour of its own: start defers to the interface default, and
 * success and failure do nothing.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import com.brarofen.android.inter.VapInter

/**
 * Description:商品的预览（座驾和头像相框）的VapCallBack
 *
 */
class GameGoosPreviewPopVapCallback : VapInter {

    override fun vapStart() {
        super.vapStart()
    }

    override fun vapSuccess() {

    }

    override fun vapFail() {
    }

}
