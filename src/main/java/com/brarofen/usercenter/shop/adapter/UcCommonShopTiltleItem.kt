/*
 * Binds the section title row (type 2 of the recommendation data), choosing a separate title
 * layout for platforms 104, 144 and 154 and filling in only the subtitle text.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

class UcCommonShopTiltleItem(val mActivity: Activity?) : ItemViewDelegate<UserCenterShopRecShowData> {
    var mAdapter: CommonShopGoodsAdapter? = null
    override fun getItemViewLayoutId(): Int {
        // The platform is read each time the layout id is requested, so both layouts need a
        // tvSubtitle view for convert to work.
        return when (PlatformUtil.getPlatform()) {
            "104", "144", "154" -> {
                R.layout.uc_layout_wolf_shop_title_item
            }
            else -> {
                R.layout.uc_layout_common_shop_title_item
            }
        }
    }

    override fun isForViewType(item: UserCenterShopRecShowData?, position: Int): Boolean {
        return item?.type == 2
    }

    override fun convert(holder: ViewHolder, dataBean: UserCenterShopRecShowData?, position: Int) {
        if (dataBean == null) {
            return
        }
        // A null or empty title becomes an empty string, which clears any text a recycled holder
        // kept from an earlier row.
        holder.setText(R.id.tvSubtitle, if (TextUtils.isEmpty(dataBean.shopTitle)) "" else dataBean.shopTitle)
    }

}
