/*
 * Binds each Money option in a list, highlighting the row whose position equals
 * pop.moneyChooseIndex and labelling every row with a quantity or a permanent tag. The selection
 * is read from the given GameGoosPreviewPop on each bind, so the highlight only moves when the
 * list is rebound.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.Money

import android.view.View

/**
 * Description:商品的预览（座驾和头像相框）的Adappter
 *
 */
class GameGoosPreviewPopMoneyAdapter(layoutId: Int, data: List<Money>, private val pop : GameGoosPreviewPop, context: Context) :
    CommonAdapter<Money>(context, layoutId, data) {

    override fun convert(holder: ViewHolder?, t: Money?, position: Int) {
        holder?.apply {
            // Both branches set the selected state explicitly, because a recycled holder keeps the
            // state of the row it showed before. ivChoose is toggled only when the platform is
            // neither "104" nor "144".
            if (pop.moneyChooseIndex == position) {
                getView<View>(R.id.tvMoneyItem).isSelected = true
                getView<View>(R.id.flMoneyItem).isSelected = true
                if ("104" != PlatformUtil.getPlatform()&&
                    "144" != PlatformUtil.getPlatform()) {
                    setVisible(R.id.ivChoose, true)
                }
            } else {
                getView<View>(R.id.tvMoneyItem).isSelected = false
                getView<View>(R.id.flMoneyItem).isSelected = false
                if ("104" != PlatformUtil.getPlatform()&&
                    "144" != PlatformUtil.getPlatform()) {
                    setVisible(R.id.ivChoose, false)
                }
            }
            // isPermanent 1 shows 永久; otherwise num and unit are joined, so num 7 with unit "d"
            // gives "7d", and a null item gives "nullnull".
            if(t != null && 1 == t.isPermanent){
                holder.setText(R.id.tvMoneyItem, "永久")
            }else{
                holder.setText(R.id.tvMoneyItem, t?.num.toString() + "${t?.unit}")
            }
        }
    }
}
