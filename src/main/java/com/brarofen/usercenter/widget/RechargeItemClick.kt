/*
 * Callback a RechargeItemView fires when its price is tapped.
 */
package com.brarofen.usercenter.widget

import com.brarofen.usercenter.mine.entity.DiamondRechargeItem

interface RechargeItemClick {
	fun onRechargeItemClick(mRechargeItem: DiamondRechargeItem?)
}
