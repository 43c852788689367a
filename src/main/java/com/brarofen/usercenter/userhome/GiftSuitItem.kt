/*
 * List delegate for suit rows, for beans whose type is 1. Each bind empties llContent and then,
 * for every suit in suitList, adds a header view followed by a details view. The header shows name
 * and progress, plus a red dot and a reward button on one's own page; the details view holds a
 * 4-column gift grid that starts expanded. A header's tag gives its index into mGiftViewList, so a
 * click on it toggles the matching details view. The reward popup's success path marks the suit
 * claimed and posts a page-refresh event. A tap on a gift passes the gift id to callback.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import com.brarofen.usercenter.util.Dian9LoadUtils
import com.brarofen.usercenter.widget.CustomGridLayoutManager

import net.cachapa.expandablelayout.ExpandableLayout

import org.greenrobot.eventbus.EventBus

/**
 * 套装礼物item
 * */
class GiftSuitItem(
    val fragment: Fragment,
    private val mActivity: Activity?,
    val isMySelf: Boolean,
    val callback: Callback
) : ItemViewDelegate<GiftWallAllAndSuitBean> {

    /**
     * Gets the gift id, cast to Int, when a gift in a suit grid is tapped.
     */
    interface Callback {
        fun onClick(position: Int)
    }

    /**
     * Holds the suits of the most recent bind; it is shared by every row this delegate binds.
     */
    private val mListData: ArrayList<GiftWallSuitData> = ArrayList()
    /**
     * Details views in the order they were added; header tags index into this list.
     */
    val mGiftViewList: ArrayList<View> = ArrayList()

    /**
     * Replaced for each suit in convert, so after a bind it refers only to the last suit's grid
     * adapter.
     */
    private var adapter: GiftWallDetailsAdapter? = null


    override fun getItemViewLayoutId(): Int {
        return R.layout.uc_gift_suit_item
    }

    override fun isForViewType(item: GiftWallAllAndSuitBean?, position: Int): Boolean {
        return item?.type == 1
    }

    override fun convert(holder: ViewHolder, dataBean: GiftWallAllAndSuitBean?, position: Int) {
        // An empty or missing suit list returns early, which leaves the row's earlier views in
        // place.
        if (dataBean == null || dataBean.suitList.isNullOrEmpty()) {
            return
        }

        // 集齐礼物
        val llContent = holder.getView<View>(R.id.llContent) as LinearLayout

        mListData.clear()
        adapter?.notifyDataSetChanged()

        // Cleared together with llContent so that the indexes in the new header tags line up with
        // the list. This holds only while each details inflation returns a view.
        mGiftViewList.clear()
        llContent.removeAllViews()

        mListData.addAll(dataBean.suitList)
        for (i in mListData.indices) {
            val item = mListData[i]
            // 每个套装模块
            val groupView =
                LayoutInflater.from(mActivity)?.inflate(
                    R.layout.uc_item_user_gift_wall_group,
                    llContent,
                    false
                )

            // 设置tag，用于确定点击那个模块
            val itemGroupView = groupView?.findViewById<View>(R.id.itemView)
            // Index i is read back in the header click to find this suit's details view.
            itemGroupView?.tag = i

            // 箭头
            val ivGroup = groupView?.findViewById<ImageView>(R.id.ivGroup)
            // 套装名字
            val tvGroup = groupView?.findViewById<TextView>(R.id.tvGroup)
            // 红点
            val ivRedDot = groupView?.findViewById<SVGAImageView>(R.id.ivRedDot)
            // 查看奖励
            val tvSuitAwad = groupView?.findViewById<View>(R.id.tvSuitAwad)

            // For example, name "A" with now_num 3 and num 5 shows "A 3/5".
            tvGroup?.text = item.name + " " + item.now_num + "/" + item.num

            // Status 2 is the claimable state, and the red dot appears only for it on one's own
            // page.
            ivRedDot?.visibility = if (item.status == 2 && isMySelf) View.VISIBLE else View.GONE
            tvSuitAwad?.visibility = if (isMySelf) View.VISIBLE else View.GONE

            // 可领取是满显示，领取是半透明显示
            tvSuitAwad?.alpha = if (item.status == 2) 1f else 0.5f

            // NoDoubleClickListener filters repeated taps so the rewards popup is not opened
            // twice.
            tvSuitAwad?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    val tittle = item.name + "集齐奖励"
                    // Statuses 2 and 3 get the congratulation text; every other status gets the
                    // hint to light up all gifts.
                    val des =
                        if (item.status != 2 && item.status != 3) "点亮本套装全部礼物即可获得以下奖励" else "恭喜您点亮${item.name}集齐奖励"

                    UserGiftWallAwardsPop(
                        fragment, item.id,
                        tittle,
                        des,
                        item.award_list,
                        item.status,
                        object : UserGiftWallAwardsPop.Callback {
                            // Updates the row on the spot by hiding the dot, setting status 3 and
                            // dimming the button, then posts an event so the page reloads its
                            // data.
                            override fun onSuccess() {
                                ivRedDot?.visibility = View.GONE
                                item.status = 3
                                tvSuitAwad?.alpha = 0.5f
                                EventBus.getDefault()
                                    .post(BaseEvenTagBean("refreshGiftWallPage"))
                            }

                        }
                    )
                        .showPopupWindow()
                }
            })

            itemGroupView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // An untagged view falls back to −1 and is ignored; the cast assumes the tag
                    // is the Int set above.
                    val pos = itemGroupView?.tag ?: -1
                    pos as Int
                    if (pos > -1) {
                        val detailsGroup = mGiftViewList[pos]
                        val expandableLayout =
                            detailsGroup.findViewById<ExpandableLayout>(R.id.expandableLayout)

                        // A missing expandable layout falls to the else branch, where expand is
                        // skipped but the arrow and alpha still switch to the expanded look.
                        if (expandableLayout != null && expandableLayout.isExpanded) {
                            expandableLayout.collapse()
                            ivGroup?.alpha = 0.5f
                            tvGroup?.alpha = 0.5f
                            ivGroup?.setImageResource(R.drawable.uc_gift_wall_right_arrow)
                        } else {
                            expandableLayout?.expand()
                            ivGroup?.alpha = 1f
                            tvGroup?.alpha = 1f
                            ivGroup?.setImageResource(R.drawable.uc_gift_wall_down_arrow)
                        }
                    }
                }
            })

            llContent.addView(groupView)

            // 套装模块的礼物层
            val detailsGroup =
                LayoutInflater.from(mActivity)?.inflate(
                    R.layout.uc_item_user_gift_wall_details,
                    llContent,
                    false
                )
            // A null inflation is not added, which would shift every later index in mGiftViewList.
            if (detailsGroup != null) {
                mGiftViewList.add(detailsGroup)
            }

            val recyclerView = detailsGroup?.findViewById<RecyclerView>(R.id.recyclerView)
            val expandableLayout = detailsGroup?.findViewById<ExpandableLayout>(R.id.expandableLayout)
            val ivGiftBg = detailsGroup?.findViewById<View>(R.id.ivGiftBg)
            Dian9LoadUtils.loadDian9Tu(mActivity, ivGiftBg, item.bg_app)

            adapter = GiftWallDetailsAdapter()
            recyclerView?.adapter = adapter
            // Four columns, with scrolling turned off through setScrollEnabled(false).
            val gridLayoutManager = CustomGridLayoutManager(mActivity, 4)
            gridLayoutManager.setScrollEnabled(false)
            recyclerView?.layoutManager = gridLayoutManager
            adapter?.addData(item.gift_list)
            recyclerView?.addItemDecoration(GiftWallItemDecoration())

            // Each suit starts expanded, with the same alpha and arrow the header click sets in
            // its expand branch.
            expandableLayout?.expand()
            ivGroup?.alpha = 1f
            tvGroup?.alpha = 1f
            ivGroup?.setImageResource(R.drawable.uc_gift_wall_down_arrow)
            llContent.addView(detailsGroup)

            // position indexes this suit's gift_list, whose id is converted to Int before it is
            // passed on.
            adapter?.setOnItemClickListener { adapter, view, position ->

                callback.onClick(item.gift_list[position].id.toInt())
            }
        }
    }
}
