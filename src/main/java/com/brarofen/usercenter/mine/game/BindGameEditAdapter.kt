/*
 * Draws the rows of the game binding form in one of two layouts, picked by the item's type. Type 1
 * is a text input: typed text is written back into the item through setParamsResult, and then
 * editTextAfterChangeListener is called. Type 2 shows the titles of the item's selected options,
 * joined by "、", or shows the hint in a grey color when no option is chosen. Views are reused, so
 * each input row tags its EditText with the item it is showing at the moment.
 */
package com.brarofen.usercenter.mine.game

import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.usercenter.R

/**
 * @description 绑定游戏输入界面的适配器
 */
class BindGameEditAdapter : BaseMultiItemQuickAdapter<GameEditEntity, BaseViewHolder>(null) {

    /**
     * convert checks these same two type numbers, so an item with any other type gets only its
     * title set.
     */
    init {
        addItemType(1, R.layout.uc_item_bind_game_input_type)
        addItemType(2, R.layout.uc_item_bind_game_select_type)
    }

    /**
     * Takes no arguments, so a listener that needs the new values must read them from the items.
     */
    var editTextAfterChangeListener: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GameEditEntity) {
        holder.setText(R.id.tvName, item.title)
        when (holder.itemViewType) {
            1 -> {
                val etContent = holder.getView<EditText>(R.id.etContent)
                // The watcher below compares this tag against its own item, so it can tell whether
                // the view has since been bound to a different item.
                etContent.setTag(R.id.etContent, item)
                // A saved name is shown as text. Otherwise the row shows what was typed for this
                // item, if anything, and the hint, so an empty row shows the prompt.
                if (item.gameName?.isNotEmpty() == true) {
                    etContent.setText(item.gameName)
                } else {
                    etContent.setText(item.paramsResult)
                    etContent.hint = item.hint
                }
                etContent.afterTextChanged {
                    // If the reused view now shows another item, the tag no longer matches and the
                    // change is dropped, so text from one row never lands in another row's item.
                    // The setText calls made during a later bind of this view are dropped in the
                    // same way.
                    if (etContent.getTag(R.id.etContent) !== item) return@afterTextChanged
                    // Clearing the field brings the hint back.
                    if (it.isEmpty()) {
                        etContent.hint = item.hint
                    }
                    item.setParamsResult(it)
                    editTextAfterChangeListener?.invoke()
                }
            }
            2 -> {
                val data = item.data
                val tvSelectContent = holder.getView<TextView>(R.id.tvSelectContent)
                // A selected option whose title is null or empty is skipped, so selected titles
                // "A", "" and "B" give "A、B".
                if (data != null && data.isNotEmpty()) {
                    val selectContent = data.asSequence()
                            .filter { it.title?.isNotEmpty() == true }
                            .filter { it.selected }
                            .map { it.title }
                            .joinToString("、")
                    // If no titled option is selected, the joined string is empty and the row
                    // shows the hint in grey.
                    if (selectContent.isEmpty()) {
                        tvSelectContent.text = item.hint
                        tvSelectContent.setTextColor(ResUtil.getColor(R.color.uc_color_b0b0b0))
                    } else {
                        tvSelectContent.text = selectContent
                        tvSelectContent.setTextColor(ResUtil.getColor(R.color.uc_color_1a1a1a))
                    }

                } else {
                    // 一定要清空
                    item.setParamsResult("")

                    tvSelectContent.text = item.hint
                    tvSelectContent.setTextColor(ResUtil.getColor(R.color.uc_color_b0b0b0))
                }
            }
            else -> Unit
        }
    }
}
