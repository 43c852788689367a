/*
 * Binds selectable contacts into rows with a check box, an avatar, and a name highlighted at the
 * first match of the search keyword. A "checkBox" payload takes a short path that only syncs the
 * tick. Full binds also grey out and lock invited contacts. setSearchKeyWorld stores the keyword
 * without redrawing, so rows show it only at their next bind.
 */
package com.brarofen.nim.ui.contactselector

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.SelectUser

class ContractAdapter : BaseQuickAdapter<SelectUser, BaseViewHolder>(R.layout.nim_item_contract_selector) {

    private var searchKeyWord: String = ""

    override fun convert(holder: BaseViewHolder, item: SelectUser) {
        convert(holder, item, emptyList())
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SelectUser,
        payloads: List<Any>
    ) {
        val payloadTag = payloads.getOrNull(0)
        val checkBox = holder.getView<CheckBox>(R.id.cbSelect)
        // 条目局部刷新
        if ("checkBox" == payloadTag) {
            checkBox.isChecked = item.isSelected
            return
        }

        val tvFriendName = holder.getView<TextView>(R.id.tvFriendName)
        val res = substringOfKeyword(searchKeyWord, item.userName)
        if (res.isEmpty()) {
            tvFriendName.text = item.userName
        } else {
            SpanUtils.with(tvFriendName)
                .append(res[0])
                .append(res[1])
                .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_ff6691))
                .append(res[2])
                .create()
        }
        holder.getView<ImageView>(R.id.ivAvatar).loadCropCircleImg(item.avatar)
        // Invited contacts are disabled, drawn at half opacity and shown ticked whatever
        // isSelected holds.
        if (item.isInvited) {
            holder.itemView.isEnabled = false
            holder.itemView.alpha = 0.5f
            checkBox.isChecked = true
        } else {
            holder.itemView.isEnabled = true
            holder.itemView.alpha = 1f
            checkBox.isChecked = item.isSelected
        }

        // This runs after the branch above, so a preselected item shows isSelected even when it is
        // invited, overriding the forced tick.
        if (item.isPreSelected) {
            checkBox.isChecked = item.isSelected
        }

    }

    /***
     * 是否包含该字段
     * return 截取后的数组
     */
    private fun substringOfKeyword(
        keyword: String,
        content: String
    ): Array<String> {
        // An empty keyword yields an empty array, so the name is shown unhighlighted.
        if (keyword.isNotEmpty()) {
            val index = content.indexOf(keyword)
            if (index < 0) return Array<String>(0) {""}
            return arrayOf(content.substring(0, index), keyword, content.substring(index + keyword.length, content.length))
        }

        return Array<String>(0) {""}
    }

    public fun setSearchKeyWorld(searchWord: String){
        this.searchKeyWord = searchWord
    }
}
