/*
 * Binds list rows of type 1 to a buyable pack card. The card shows an icon, an optional corner
 * badge, a grid of rewards, the first price entry with a today/allowed purchase count, and a red
 * dot. Three platform codes switch the layouts, reward text, padding, grid width, popup style and
 * reporting. Tapping the card clears the red dot once, posts a UcShopEventBean, and then runs
 * buyCoinPack, which reports, checks the daily limit and opens CommonGoodsBuyConfirmPop. Tapping a
 * reward opens a detail popup, placed above the reward on those platforms and shown plainly
 * elsewhere.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop
import com.brarofen.usercenter.shop.commonshop.pop.ShopPacketDetailPop
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData
import com.brarofen.usercenter.shop.wolfshop.pop.WolfShopPacketDetailPop
import org.greenrobot.eventbus.EventBus

class UcCommonShopPackItem(val mActivity: Activity?) :
    ItemViewDelegate<UserCenterShopRecShowData> {

    override fun getItemViewLayoutId(): Int {
        // The same three-code platform check recurs throughout; here it picks the card layout, and
        // convert looks up the same view ids in either layout, with gifIv handled null-safe.
        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            return R.layout.uc_layout_wolf_shop_pack_item
        }
        return R.layout.uc_layout_common_shop_pack_item
    }

    override fun isForViewType(item: UserCenterShopRecShowData?, position: Int): Boolean {
        return item?.type == 1
    }


    override fun convert(
        holder: ViewHolder,
        dataBean: UserCenterShopRecShowData?,
        position: Int
    ) {
        if (dataBean == null) return
        // Rows without packData are left unbound, so a recycled view keeps whatever it last
        // showed.
        val packData = dataBean.packData ?: return

        //礼包图标
        val ivPckBg = holder.getView<ImageView>(R.id.ivPckBg)
        loadImage(ivPckBg, packData.icon)
        //礼包角标
        if (!TextUtils.isEmpty(packData.levelIcon)) {
            holder.setVisible(R.id.ivGoodsItemAtt, true)
            val ivGoodsItemAtt = holder.getView<ImageView>(R.id.ivGoodsItemAtt)
            loadImage(ivGoodsItemAtt, packData.levelIcon)
        } else {
            holder.setVisible(R.id.ivGoodsItemAtt, false)
        }
        //礼包具体信息
        val packRecyclerView: RecyclerView = holder.getView(R.id.packRecyclerView)
        // A null or empty reward list hides the grid; otherwise a new adapter and layout manager
        // are set on every bind.
        if (packData.rewardList.isNullOrEmpty()) {
            packRecyclerView.visibility = View.GONE
        } else {
            initRecycleView(packRecyclerView, packData.rewardList)
            packRecyclerView.visibility = View.VISIBLE
        }
        //金币信息
        if (packData.moneyList.isNullOrEmpty()) {
            holder.setVisible(R.id.tvOrigPrice, false)
            holder.setVisible(R.id.tvPrice, false)
            holder.setVisible(R.id.tvBuyCount, false)
            holder.getView<View>(R.id.gifIv)?.visibility = View.GONE
        } else {
            holder.setVisible(R.id.tvOrigPrice, true)
            holder.setVisible(R.id.tvPrice, true)
            holder.setVisible(R.id.tvBuyCount, true)
            val money = packData.moneyList!![0]
            holder.setText(R.id.tvOrigPrice, "原价¥${money.original_money}")
            holder.setText(R.id.tvPrice, "¥${money.money}")
            //购买次数
            val tvTimes = " ${packData.todayBuyNum}/${packData.allowBuyNum} "
            if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                holder.setText(R.id.tvBuyCount, "每日限购${tvTimes}")
            } else {
                holder.setText(R.id.tvBuyCount, "限购${tvTimes}次")
            }
            // gifIv is looked up null-safe here and in the click handler, so a layout without it
            // still binds.
            val reddotView = holder.getView<View>(R.id.gifIv)
            if (reddotView != null) {
                reddotView.visibility = if (packData.reddot) View.VISIBLE else View.GONE
            }
        }

        holder.setOnClickListener(R.id.clContent, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Clearing reddot on the data object keeps the dot hidden when the row is bound
                // again. The event is posted only on the first tap while the dot is set, but the
                // purchase flow runs on every tap.
                if (packData.reddot) {
                    packData.reddot = false
                    val reddotView = holder.getView<View>(R.id.gifIv)
                    if (reddotView != null) {
                        reddotView.visibility = View.GONE
                    }
                    EventBus.getDefault().post(UcShopEventBean("rec", "1", position))
                }
                buyCoinPack(packData)
            }
        })
    }

    /**
     * Builds the reward grid for one pack: each cell shows an icon, a quantity text and a rounded
     * background tinted from bg_color, and a tap opens a detail popup for that reward.
     */
    private fun initRecycleView(packRecyclerView: RecyclerView, rewardList: List<PackRewardData>) {
        val res = if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            R.layout.uc_layout_wolf_shop_reward_item
        } else {
            R.layout.uc_layout_common_shop_reward_item
        }
        val commAdapter =
            object : CommonAdapter<PackRewardData>(
                mActivity,
                res,
                rewardList
            ) {
                override fun convert(holder1: ViewHolder?, reward: PackRewardData?, position: Int) {
                    if (holder1 != null) {

                        val ivGiftBox = holder1.getView<ImageView>(R.id.ivGiftBoxItem)
                        if (ivGiftBox != null) {
                            loadImage(ivGiftBox, reward?.icon)
                        }

                        // A missing num or unit becomes an empty string; for example, num 10 and
                        // unit "x" give "10x", and both null give "".
                        var text = "${reward?.num ?: ""}${reward?.unit ?: ""}"
                        //104、144、154平台只显示数量，内边距加大
                        var dpValue = DimensionUtil.dp2px(1f)
                        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                            text = "${reward?.num ?: ""}"
                            dpValue = DimensionUtil.dp2px(4f)
                        }

                        holder1.setText(R.id.tvGiftNum, text)

                        val flGiftBox = holder1.getView<RoundFrameLayout>(R.id.flGiftBoxItem)
                        // "#00000000", fully transparent, is passed as the fallback colour for
                        // bg_color.
                        flGiftBox.delegate.setBackgroundColor(
                            ColorUtils.parseColor(
                                reward?.bg_color,
                                "#00000000"
                            )
                        )

                        //特殊处理卡片类
                        if ((reward?.type ?: "") == "card") {
                            dpValue = DimensionUtil.dp2px(4.5f)
                        }

                        flGiftBox.setPadding(dpValue, dpValue, dpValue, dpValue)
                    }
                }
            }

        commAdapter.setOnItemClickListener(
            object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    // getOrNull ignores taps at positions outside the list, and no popup opens
                    // without an activity.
                    val item = rewardList.getOrNull(position)
                    if (item != null && mActivity != null) {
                        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                            if (view != null) {
                                // This local array shadows the click position and receives the
                                // cell's window coordinates.
                                val position = IntArray(2)
                                val offY = DimensionUtil.dp2px(89f)
                                view.getLocationInWindow(position)
                                // Places the popup half a cell width left of the cell's left edge
                                // and 89dp above its top; for example, a 100px-wide cell at x 200
                                // gives x 150.
                                val x = position[0] - view.width / 2
                                val y = position[1] - offY
                                WolfShopPacketDetailPop(
                                    mActivity,
                                    item
                                ).showPopupWindow(x, y)
                            }
                        } else {
                            ShopPacketDetailPop(mActivity, item).showPopupWindow()
                        }
                    }
                }

                override fun onItemLongClick(
                    view: View?,
                    holder: RecyclerView.ViewHolder?,
                    position: Int
                ): Boolean {
                    // Returning false leaves long presses unconsumed.
                    return false
                }
            })
        // Four columns on the three platforms, three elsewhere.
        packRecyclerView.layoutManager = GridLayoutManager(
            mActivity,
            if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                4
            } else {
                3
            }
        )
        packRecyclerView.adapter = commAdapter
    }

    /**
     * 购买金币礼包·
     */
    private fun buyCoinPack(item: SubShoppingServiceData) {
        // The report is sent before any check, so blocked or invalid attempts are reported too.
        addReport("recommend", "gift", item.id.toString())
        // For example, 3 of 3 bought today stops here with a toast; with allowBuyNum 0 and
        // todayBuyNum 0 the pack is always blocked.
        if (item.todayBuyNum >= item.allowBuyNum) {
            BaseToastUtils.getInstance().showToast("今日该礼包已达限购数")
            return
        }
        // money stays null only when moneyList is empty, which leads to the second toast.
        var money: Money? = null
        if (item.moneyList.isNotEmpty()) {
            money = item.moneyList[0]
        }
        if (money == null) {
            BaseToastUtils.getInstance().showToast("金币兑换信息有误")
            return
        }
        // The pack name uses num and unit, while the confirmation message uses real_pay_money and
        // real_pay_title.
        val moneyStr = "${money.num}${money.unit}"
        val okStr = "${item.payTypeTitle}${item.title}"
        val message = "确认花费${money.real_pay_money}${money.real_pay_title}，${okStr}吗？"
        val packName = "${item.title}($moneyStr)"
        val goodsType = "${item.payTypeTitle}${item.typeTitle}"
        // mActivity must be non-null here, since the !! throws otherwise.
        val buyGoodsPop = CommonGoodsBuyConfirmPop(
            mActivity!!,
            item.id,
            item.payType,
            item.type,
            "",
            money,
            message,
            packName,
            "",
            null,
            goodsType
        )
        buyGoodsPop.showPopupWindow()
    }

    /**
     * Sends a tracking event only on the three platforms and only when ReportUtils allows
     * reporting. action is left out of the map when empty. Any exception is printed and swallowed,
     * so reporting does not stop the purchase flow.
     */
    fun addReport(action: String, goods_type: String, goods_id: String) {
        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            try {
                //狼人杀商城埋点
                if (ReportUtils.isAppCanReport()) {
                    val map = HashMap<String, String?>()
                    if (!TextUtils.isEmpty(action)) {
                        map["action"] = action
                    }
                    map["goods_type"] = goods_type
                    map["goods_id"] = goods_id
                    ReportEvenUtils.reportEven(map)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
