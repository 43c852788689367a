/*
 * Binds one followed game-table entry into a list row and turns a tap on it into a room-join
 * request. An adapter picks this delegate through isForViewType for entries whose itemType is 0,
 * inflates the returned layout, then calls convert for each bound position. On each call, convert
 * sets or hides the margin, star rating, cost badge, label and avatar strip, so a recycled row
 * keeps nothing from an earlier entry. A tap first reports itself, then either shows a lock toast
 * or serialises a JoinCocosRoomBean to JSON and hands it to the chat-room service.
 */
package com.brarofen.yuewan.multiitem.followroom

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean

class PlayRoomMultiItem(val context: Context, val desc: String, val itemType: Int) :
    ItemViewDelegate<WolfTablesListBean.DataBean> {
    override fun getItemViewLayoutId(): Int = R.layout.item_follow_play_room

    override fun convert(holder: ViewHolder?, t: WolfTablesListBean.DataBean?, position: Int) {
        // A null holder or entry returns at once and leaves the row exactly as it was last bound.
        if (holder == null || t == null) {
            return
        }
        val contentLayout = holder.getView<ConstraintLayout>(R.id.clContent)
        // The cast needs clContent to be the row's root, laid out directly by the RecyclerView;
        // under any other parent type it throws ClassCastException.
        val mContentParams = (contentLayout.layoutParams) as RecyclerView.LayoutParams
        // Only position 0 gets the 16dp gap and every other row gets 3dp; both branches assign the
        // margin, so a recycled view never carries the wrong one.
        if (position == 0) {
            //第一项
            mContentParams.topMargin = DimensionUtil.dp2px(16F)
        } else {
            mContentParams.topMargin = DimensionUtil.dp2px(3F)
        }
        //房间封面
        GlideTools.loadImageCenterCrop(
            context,
            t.imgCover,
            holder.getView(R.id.ivRoomIcon),
            1,
            R.color.tralation,
            R.drawable.ic_default_header,
            R.drawable.ic_default_header
        )
        // Leading and trailing whitespace is trimmed from the room name before display.
        holder.setText(R.id.tvRoomName, t.roomName.trim())
        val viewStar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        t.roomLevelInfo?.let {
            // The rating bar shows when either roomLevel or tempStarLevel is non-zero; otherwise,
            // as with a null roomLevelInfo, it is INVISIBLE and still takes its space.
            if (it.roomLevel != 0 || it.tempStarLevel != 0) {
                viewStar.setCountNum(it.tempStarLevel, it.roomLevel)
                viewStar.visibility = View.VISIBLE
            } else {
                viewStar.visibility = View.INVISIBLE
            }
        } ?: let {
            viewStar.visibility = View.INVISIBLE
        }
        //类型
        holder.setText(R.id.tvRoomType, t.roomTypeDesc)
        //状态
        holder.setVisible(R.id.tvRoomState, t.roomStatus == 1)
        //游玩人次
        holder.setText(R.id.tvPlayerNum, t.players.toString())
        // The badge has three cases in order: a coin room shows needCoins with the gold icon;
        // otherwise a non-zero reward type and amount shows "奖金" plus the amount, for example type
        // 2 with 50 gives "奖金50" and the gold icon, while any other type uses the diamond icon;
        // otherwise both badge views are hidden.
        if (t.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, (t.needCoins.toString()))
            holder.setImageResource(R.id.ivIcGold, R.drawable.icon_gold_home)
        } else if (t.roomRewardCostType != 0 && t.roomRewardCosts != 0) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "奖金"+(t.roomRewardCosts))
            holder.setImageResource(
                R.id.ivIcGold,
                if (t.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
            )
        } else {
            holder.setVisible(R.id.ivIcGold, false)
            holder.setVisible(R.id.tvGoldValue, false)
        }
        val roomLabelView = holder.getView<RoundTextView>(R.id.tvRoomLabel)
        // A present roomLabel shows its name on a background parsed from labelBgColor; with no
        // label the view is GONE and gives up its space.
        t.roomLabel?.let {
            //标签
            roomLabelView.visibility = View.VISIBLE
            roomLabelView.text = (t.roomLabel?.labelName)
            //标签背景颜色
            roomLabelView.delegate.setBackgroundColor(
                ColorUtils.parseColor(t.roomLabel?.labelBgColor)
            )
        } ?: let {
            roomLabelView.visibility = View.GONE
        }
        val llPlayUsers = holder.getView<LinearLayout>(R.id.llPlayUsers)
        // The avatar strip is rebuilt on every bind, so views added for an earlier entry are
        // removed first.
        llPlayUsers.removeAllViews()
        if (t.showHeadImgs != null && t.showHeadImgs.size > 0) {
            t.showHeadImgs.forEachIndexed { index, item ->
                if (index <= 5) {
                    val roundImageView = RoundImageView(context)
                    val mLp = LinearLayout.LayoutParams(
                        DimensionUtil.dp2px(20.5F),
                        DimensionUtil.dp2px(20.5F)
                    )
                    mLp.setMargins(0, 0, DimensionUtil.dp2px(3F), 0)
                    roundImageView.layoutParams = mLp
                    GlideTools.loadImageCenterCrop(
                        context,
                        item.headImg,
                        roundImageView,
                        0,
                        0
                    )
                    llPlayUsers.addView(roundImageView)
                }
            }
            llPlayUsers.visibility = View.VISIBLE
        } else {
            // A null or empty avatar list hides the strip but keeps its space.
            llPlayUsers.visibility = View.INVISIBLE
        }
        holder.setOnClickListener(R.id.clContent) {
            // Taps do nothing unless the context is a FragmentActivity.
            if (context !is FragmentActivity) {
                return@setOnClickListener
            }
            // The report goes out before the lock check, so taps on locked tables are reported
            // too.
            addReport(desc, t.roomType.toString())
            // canPlay of 0 blocks joining and shows lockToast, or "游戏桌已锁" when that is empty; a
            // null playLimit lets the join go ahead.
            if (t.playLimit != null && t.playLimit.canPlay == 0) {
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(t.playLimit.lockToast)) "游戏桌已锁" else t.playLimit.lockToast)
            } else {
                val joinCocosRoomBean = JoinCocosRoomBean(
                    t.roomNum.toInt(), t.cid, 1, t.roomType, ""
                )
                // entrance_type is itemType offset by 3200, so itemType 1 gives 3201.
                joinCocosRoomBean.entrance_type = itemType + 3200
                ARouterUtil.navigationChatRoomService()
                    ?.onGameInfoCheck(
                        context, GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                    )
            }
        }
    }

    /**
     * Puts action and nums into a map for the report utility; an Exception thrown while reporting
     * is printed and swallowed, so it does not stop the join that follows.
     */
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
     * Claims only non-null entries with itemType 0; in these delegates, -1 goes to titles and 3 to
     * recommendations.
     */
    override fun isForViewType(t: WolfTablesListBean.DataBean?, position: Int): Boolean {
        return t != null && t.itemType == 0
    }
}
