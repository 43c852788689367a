/*
 * Binds list rows of type 3 to an auto-looping image banner of meeting gifts. Each convert builds
 * a fresh MeetingBannerAdapter and sets up the row's Banner. Only after that does it fill the
 * adapter with recMeetingGiftData. Tapping a page opens that entry's url in an H5 popup through
 * the chat room service, and each banner is tied to the lifecycle owner once per owner.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SubShoppingMeetingGiftData
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import java.util.WeakHashMap

class UcCommonShopMeetingGiftItem(
    val mActivity: Activity?,
    var owner: LifecycleOwner
) :
    ItemViewDelegate<UserCenterShopRecShowData> {
    /**
     * Remembers which owner each banner was registered with, so rebinding a recycled row does not
     * add the same lifecycle observer again; weak keys let dropped banners be released.
     */
    private val observedBanners = WeakHashMap<Banner<*, *>, LifecycleOwner>()

    override fun getItemViewLayoutId(): Int {
        return R.layout.uc_layout_common_shop_meeting_gift_item
    }

    override fun isForViewType(item: UserCenterShopRecShowData?, position: Int): Boolean {
        return item?.type == 3
    }

    override fun convert(
        holder: ViewHolder,
        dataBean: UserCenterShopRecShowData?,
        position: Int
    ) {
        if (dataBean == null) return
        val recMeetingGiftData = dataBean.recMeetingGiftData ?: return
        // Skips binding when there is no activity or it is finishing, leaving the row as it last
        // was.
        if (mActivity == null || mActivity.isFinishing) return
        val mAdapter = MeetingBannerAdapter(null, mActivity)
        val banner = holder.getView<Banner<SubShoppingMeetingGiftData, MeetingBannerAdapter>>(R.id.banner)
        if (observedBanners[banner] !== owner) {
            banner.addBannerLifecycleObserver(owner)//添加生命周期观察者
            observedBanners[banner] = owner
        }
        banner
            .setBannerRound(DimensionUtil.dp2px(8f).toFloat())//设置圆角
            .isAutoLoop(true)//是否循环
            .setLoopTime(3500)
            .setAdapter(mAdapter, true)
            .setIntercept(false)
            .setIndicator(CircleIndicator(mActivity))
            .setOnBannerListener(object : OnBannerListener<SubShoppingMeetingGiftData> {
                override fun OnBannerClick(
                    data: SubShoppingMeetingGiftData?,
                    position: Int
                ) {
                    // When the service lookup returns null, the tap does nothing.
                    ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(mActivity, data?.url, null)
                }
            })
        mAdapter.updateData(recMeetingGiftData)
    }
}
