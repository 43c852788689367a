/*
 * Binds a recommendation entry with itemType 3 into a banner row that shows a background image, a
 * new-room icon, an optional preview caption and a mask overlay. Each bind wires two tap targets:
 * the tip area opens guideUrl in a web page, and the row itself asks the chat-room service to join
 * by game area. Entries whose type is 3 show the mask, and tapping their row does nothing.
 */
package com.brarofen.yuewan.multiitem.followroom

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

class RecRoomMultiItem(val context: Context, val desc: String, val itemType: Int) : ItemViewDelegate<WolfTablesListBean.DataBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_follow_rec_room

    override fun convert(holder: ViewHolder?, t: WolfTablesListBean.DataBean?, position: Int) {
        if (holder == null || t == null) {
            return
        }
        val contentLayout = holder.getView<ConstraintLayout>(R.id.clContent)
        val mContentParams = (contentLayout.layoutParams) as RecyclerView.LayoutParams
        // Position 0 gets a 16dp top margin and every other row gets 2dp, assigned in both
        // branches so a recycled view stays correct.
        if (position == 0) {
            //第一项
            mContentParams.topMargin = DimensionUtil.dp2px(16F)
        } else {
            mContentParams.topMargin = DimensionUtil.dp2px(2F)
        }
        GlideTools.loadImageCenterCrop(context, t.bgUrl, holder.getView(R.id.ivRoomBg), 0, -1)

        // The new-room icon shows only for type 1 and the mask only for type 3; both are set on
        // every bind.
        holder.setVisible(R.id.ivRoomNewIcon, t.type == 1)
        // A null or empty preViewDesc hides the caption.
        if (!TextUtils.isEmpty(t.preViewDesc)) {
            holder.setText(R.id.tvPreHot, t.preViewDesc)
            holder.setVisible(R.id.tvPreHot, true)
        } else {
            holder.setVisible(R.id.tvPreHot, false)
        }
        holder.setVisible(R.id.ivRoomMaskBg, t.type == 3)
        holder.setOnClickListener(R.id.flRoomTip, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A null or empty guideUrl makes the tip tap do nothing; otherwise the URL goes to
                // the web activity with loadingModule set to "true".
                if (t.guideUrl.isNullOrEmpty()) {
                    return
                }
                ARouterUtil.navigationChatRoomService()
                        ?.startWebActivity(mapOf("url" to t.guideUrl, "loadingModule" to "true"))
            }
        })

        holder.setOnClickListener(R.id.clContent) {
            if (context !is FragmentActivity) {
                return@setOnClickListener
            }
            // The bean sets room number, cid and room type to -1, so no table is fixed and the
            // target goes only through gameArea, the roomType as text; entrance_type is itemType
            // plus 3200.
            if (t.type != 3) {
                val joinCocosRoomBean = JoinCocosRoomBean(
                        -1, -1, 1,
                        -1, ""
                )
                joinCocosRoomBean.gameArea = t.roomType.toString()
                joinCocosRoomBean.entrance_type = itemType + 3200
                ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(
                                context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                        )
            }
        }
    }

    private fun addReport(action: String, nums: String) {
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Claims only non-null entries whose itemType is 3.
     */
    override fun isForViewType(t: WolfTablesListBean.DataBean?, position: Int): Boolean {
        return t != null && t.itemType == 3
    }
}
