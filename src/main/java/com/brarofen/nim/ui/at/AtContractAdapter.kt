/*
 * Binds selectable users into mention-picker rows, each with an optional check box, an avatar, and
 * a name whose first match of the search text is coloured. Both convert overloads end in the
 * payload version, which rereads the mode flags on every bind. substringOfKeyword splits the name
 * for the coloured span.
 */
package com.brarofen.nim.ui.at

import android.view.View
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

class AtContractAdapter : BaseQuickAdapter<SelectUser, BaseViewHolder>(R.layout.nim_at_item_contract_selector) {

    /**
     * 是否是多选模式
     */
    var isMultipleSelected = false
        set(value) {
            // A full rebind is needed because every row reads this flag to show or hide its check
            // box.
            field = value
            notifyDataSetChanged()
        }
    /**
     * This has no setter, so changing it alone redraws nothing; rows pick it up at their next
     * bind.
     */
    var isSearchState = false
    var isSearchStr: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: SelectUser) {
        convert(holder, item, emptyList())
    }

    override fun convert(holder: BaseViewHolder, item: SelectUser, payloads: List<Any>) {
        val checkBox: CheckBox = holder.getView(R.id.cbSelect)
        checkBox.visibility = if (isMultipleSelected) View.VISIBLE else View.GONE
        checkBox.isChecked = item.isSelected
        val avatar = holder.getView<ImageView>(R.id.ivAvatar)
        // These two helper ids use a bundled drawable instead of loading the avatar.
        if (item.helperId == "brarofen_broad" || item.helperId == "brarofen_helper") {
            avatar.setImageResource(R.drawable.nim_ic_im_helper)
        } else {
            avatar.loadCropCircleImg(item.avatar)
        }
        //是否是搜索
        if (isSearchState && isSearchStr.isNotEmpty()) {
            val keyword = isSearchStr
            val ss = substringOfKeyword(keyword, item.userName)
            // An empty result means the keyword is absent, so the name is shown plain.
            if(ss.isEmpty()){
                holder.getView<TextView>(R.id.tvFriendName).text = item.userName
            } else {
                SpanUtils.with(holder.getView<TextView>(R.id.tvFriendName))
                    .append(ss[0])
                    .append(ss[1])
                    .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_ff6691))
                    .append(ss[2])
                    .create()
            }

        } else {
            holder.setText(R.id.tvFriendName, item.userName)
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
        // Only the first, case-sensitive match is split; for example, "Alice" with "li" gives
        // ["A", "li", "ce"], and the span then colours the middle part.
        val index = content.indexOf(keyword)
        if (index < 0) return arrayOf()
        return arrayOf(
            content.substring(0, index),
            keyword,
            content.substring(index + keyword.length, content.length)
        )
    }
}
