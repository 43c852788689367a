/*
 * Fills one list row per rank entry: the rank number, coloured by its place, then the nickname and
 * score. When the entry has no user, dashes are shown instead.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.widget.TextView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.TypeId33Type90

import java.util.ArrayList

/**
 * 排行榜适配器
 */
class Type42RankAdapter(
    context: Context,
    layoutId: Int,
    popupList: ArrayList<TypeId33Type90.DataBeanXRank>?
) : CommonAdapter<TypeId33Type90.DataBeanXRank>(context, layoutId, popupList as List<TypeId33Type90.DataBeanXRank?>) {

    override fun convert(holder: ViewHolder?, popupListBean: TypeId33Type90.DataBeanXRank?, position: Int) {

        // Order 1 and order 2 each get their own colour. Any other order, including a missing
        // entry, gets the third colour.
        holder?.getView<TextView>(R.id.tv_rank_num)
            ?.setTextColor(
                when (popupListBean?.order) {
                    1 -> ResUtil.getColor(R.color.room_FFDB00)
                    2 -> ResUtil.getColor(R.color.room_C1CBDD)
                    else -> ResUtil.getColor(R.color.room_CB7990)
                }
            )
        // If the entry is null, the row shows the text "null", because toString on a null Int
        // returns that word.
        holder?.setText(R.id.tv_rank_num, popupListBean?.order.toString())
        // Without user info, both name and score show dashes, so an empty rank place still fills
        // its row.
        if (popupListBean?.user_info == null) {
            holder?.setText(R.id.tv_rank_name, "- -")
            holder?.setText(R.id.tv_rank_score, "- -")
        } else {
            holder?.setText(R.id.tv_rank_name, popupListBean.user_info?.nickname)
            holder?.setText(R.id.tv_rank_score, popupListBean.score.toString())

        }
    }
}
