/*
 * Binds the recommendation row (type 0) as a horizontal list of goods, reusing one
 * CommonShopGoodsAdapter per holder and passing it the row's recData on every bind. Rows with no
 * data, or a delegate built without an activity, are skipped and keep whatever the list last
 * showed.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

class UcCommonShopRecommendNewItem(val mActivity: Activity?) : ItemViewDelegate<UserCenterShopRecShowData> {
    /**
     * Holds the adapter of the most recently bound holder; it is reread from each list on every
     * bind, so it is not tied to any one row.
     */
    var mAdapter: CommonShopGoodsAdapter? = null
    override fun getItemViewLayoutId() = R.layout.uc_layout_common_shop_recommend_item

    override fun isForViewType(item: UserCenterShopRecShowData?, position: Int): Boolean {
        return item?.type == 0
    }

    override fun convert(holder: ViewHolder, dataBean: UserCenterShopRecShowData?, position: Int) {
        dataBean?.let { mData ->
            val recData = mData.recData
            if (recData.isNullOrEmpty() || mActivity == null) {
                return
            }
            // Each holder's list gets its adapter created and attached on its first bind. Later
            // binds replace the data through the adapter already attached to that holder's list.
            val recyclerView = holder.getView<RecyclerView>(R.id.recRecyclerView)
            mAdapter = recyclerView.adapter as? CommonShopGoodsAdapter
            if (mAdapter == null) {
                mAdapter = CommonShopGoodsAdapter(mActivity, "rec", "0", true)
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                    adapter = mAdapter
                    // On platforms 104, 144 and 154 the list is shifted up by a negative 2dp top
                    // padding; this is set only once, when the adapter is first attached.
                    if ("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) {
                        setPadding(0, DimensionUtil.dp2px(-2f), 0, 0)
                    }
                }
            }
            mAdapter?.setNewData(recData)
        }
    }

}
