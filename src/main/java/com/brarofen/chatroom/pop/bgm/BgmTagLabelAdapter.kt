/*
 * Renders the popup's rows in two view types: type 1 shows a category title, and type 2 shows that
 * category's tags in a TagFlowLayout. Every tag-list row shares one selection set, so the maximum
 * applies across all categories together. Each pick or unpick updates the set, the bean's selected
 * flag, the chip colors and the onClickSelectedLabel callback. On rebind, the selected flags are
 * turned back into flow-layout indices.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagBean
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagTypeBean
import com.brarofen.chatroom.views.flowlayout.RoomFlowLayout
import com.brarofen.chatroom.views.flowlayout.TagAdapter
import com.brarofen.chatroom.views.flowlayout.TagFlowLayout

class BgmTagLabelAdapter(context: Context) :
    BaseMultiItemQuickAdapter<BgmNetTagTypeBean, BaseViewHolder>() {

    private var maxSelectedLabelCount = 0

    init {
        // The view-type keys 1 and 2 here are the same values that convert switches on to choose
        // between binding a title and binding a tag list.
        addItemType(1, R.layout.item_pop_bgm_title_tag)
        addItemType(2, R.layout.item_pop_bgm_tag_list)
    }

    /**
     * The LinkedHashSet keeps picks in the order they were made and ignores a repeat add, so
     * getSelectedUserLabels returns the tags in selection order.
     */
    private val selectedLabelSet = LinkedHashSet<BgmNetTagBean>()
    private val inflater = LayoutInflater.from(context)
    /**
     * Called with the selection count after every accepted pick or unpick, not after a refused
     * one.
     */
    var onClickSelectedLabel: ((count: Int) -> Unit)? = null
    fun getSelectedUserLabels(): List<BgmNetTagBean> {
        return selectedLabelSet.toList()
    }

    fun setMaxSelectedLabelCount(maxCount: Int) {
        maxSelectedLabelCount = maxCount
    }

    override fun convert(holder: BaseViewHolder, item: BgmNetTagTypeBean) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvTitle, item.tagCategoryName)
            }

            2 -> {
                val view = holder.getView<TagFlowLayout>(R.id.flowLayout)

                // A new TagAdapter over this category's list is built on every bind; its callbacks
                // close over item, so positions index into that category's list.
                val adapter = object : TagAdapter<BgmNetTagBean>(item.list) {
                    override fun getView(
                        parent: RoomFlowLayout,
                        position: Int,
                        addUserLabel: BgmNetTagBean
                    ): View {
                        val view =
                            inflater.inflate(R.layout.item_add_bgm_tag, parent, false) as RoundTextView
                        view.text = addUserLabel.tagName
                        return view
                    }

                    override fun onSelected(position: Int, view: View?) {
                        super.onSelected(position, view)
                        if (view is RoundTextView) {
                            // Same as size >= max. With max 3, a fourth pick is refused with a
                            // toast and no state change. With the default max 0, every pick is
                            // refused. A tag already selected, re-marked on a rebind, passes.
                            if (selectedLabelSet.size > maxSelectedLabelCount - 1 &&
                                item.list?.getOrNull(position)?.let { it in selectedLabelSet } != true
                            ) {
                                BaseToastUtils.getInstance()
                                    .showToast("最多添加" + maxSelectedLabelCount + "个标签")
                                return
                            }
                            val choose = item.list?.getOrNull(position)
                            // Setting the flag on the bean itself lets a later rebind of this row
                            // restore the highlight through setSelectedList.
                            choose?.selected = true
                            choose?.let { selectedLabelSet.add(it) }
                            view.delegate.backgroundColor = ResUtil.getColor(R.color.room_ff6691)
                            view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }

                    override fun unSelected(position: Int, view: View?) {
                        if (view is RoundTextView) {
                            val choose = item.list?.getOrNull(position)
                            // Removing before clearing the flag keeps the set and the bean flags
                            // matching; the count passed to the callback already reflects the
                            // removal.
                            choose?.let { selectedLabelSet.remove(it) }
                            choose?.selected = false
                            view.delegate.backgroundColor = ResUtil.getColor(R.color.room_f5f7f8)
                            view.setTextColor(ResUtil.getColor(R.color.room_333333))
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }

                }
                view.adapter = adapter

                // Collects indices of beans flagged selected. For example, a list of a, b
                // (selected) and c (selected) gives {1, 2}, which setSelectedList then marks in
                // the flow layout.
                val chooseIndex = mutableSetOf<Int>()
                //设置选中
                item.list?.forEachIndexed { index, user->
                    if (user.selected){
                        chooseIndex.add(index)
                    }
                }
                adapter.setSelectedList(chooseIndex)
            }
        }
    }

}
