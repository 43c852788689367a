/*
 * Shows achievement cards in a RecyclerView. setNewData replaces the list and setData appends to
 * it, and both redraw every row. Each filled row shows the card's cover, title and date, plus the
 * user at user_index in user_list. Tapping a filled row opens a BaseImageDetailsPop for that card
 * and sends a "view" report tagged as achievement.
 */
package com.brarofen.group.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.popup.BaseImageDetailsPop
import java.util.HashMap

class AchieveWallAdapter(private val context: Context) : RecyclerView.Adapter<AchieveWallAdapter.Holder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Null until setNewData runs, and getItemCount treats null as zero rows.
     */
    private var cardsItems: ArrayList<AchieveWall2Bean.AchieveGradeCardsInfo>? = null

    /**
     * Looks up each child view once per inflated row, so binding never searches the view tree
     * again.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvGradeName: TextView = itemView.findViewById(R.id.tv_grade_name)
        val ivUserVipGrade: ImageView = itemView.findViewById(R.id.iv_user_vip_grade)
        val ivUserTitle: ImageView = itemView.findViewById(R.id.iv_user_title)
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val itemRootView: View = itemView.findViewById(R.id.item_root_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = layoutInflater.inflate(R.layout.layout_group_item_achieve_wall, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Returns without binding anything when no list has been set.
        var item = cardsItems?.get(position) ?: return
        val layoutParams = holder.ivCover.layoutParams
        // The cover height is 68% of the screen width, so a 1080 px wide screen gives 734. A
        // non-positive result leaves the layout height unchanged.
        val i = (DimensionUtil.screenWidth() * (0.68)).toInt()
        if (i > 0) {
            layoutParams.height = i
            holder.ivCover.layoutParams = layoutParams
        }
        // A card is filled only when people_num equals the size of user_list; otherwise the row's
        // views are cleared.
        if (item.people_num == item.user_list.size) {
            GlideTools.loadImageCenterFitCenter(context, item.background_url, holder.ivCover, 0, -1)
            //头像
            GlideTools.loadImageCenterCrop(context, item.user_list[item.user_index].avatar, holder.ivAvatar, 1, -1)
            //等级
            GlideTools.loadImageCenterCrop(context, item.user_list[item.user_index].vip_icon, holder.ivUserVipGrade, 0, -1)
            //头像框
            if (TextUtils.isEmpty(item.user_list[item.user_index].pendant_icon)) {
                holder.ivUserTitle.visibility = View.GONE
            } else {
                holder.ivUserTitle.visibility = View.VISIBLE
                //头像框
                GlideTools.loadImageCenterCrop(context, item.user_list[item.user_index].pendant_icon, holder.ivUserTitle, 0, -1)
            }
            holder.tvUserName.text = item.user_list[item.user_index].name
            holder.tvTime.text = item.date
            holder.tvGradeName.text = item.title
            // The listener captures this row's item. The else branch removes it so a reused holder
            // does not open an earlier card.
            holder.itemRootView.setOnClickListener {
                BaseImageDetailsPop(context, item).showPopupWindow()
                addReport("view")
            }
        } else {
            // Every view is reset one by one because the holder may come from a filled card that
            // was recycled.
            holder.ivCover.setImageDrawable(null)
            holder.ivAvatar.setImageDrawable(null)
            holder.ivUserVipGrade.setImageDrawable(null)
            holder.ivUserTitle.setImageDrawable(null)
            holder.ivUserTitle.visibility = View.GONE
            holder.tvUserName.text = ""
            holder.tvTime.text = ""
            holder.tvGradeName.text = ""
            holder.itemRootView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return cardsItems?.size ?: 0
    }

    /***
     * 设置全部数据
     */
    fun setNewData(cards: ArrayList<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        // Keeps the caller's list object itself, so later setData calls append into that same
        // list.
        cardsItems = cards
        notifyDataSetChanged()
    }

    /**
     * 添加一些数据到现有数据中
     */
    fun setData(cards: ArrayList<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        // Does nothing to the data while setNewData has not yet been called, because the list is
        // still null.
        cardsItems?.addAll(cards)
        notifyDataSetChanged()
    }

    private fun addReport(action: String) {
        // Exceptions from reporting are caught and printed, so the popup opened just before still
        // shows.
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            map["type"] = "成就"
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
