/*
 * Renders a sectioned list of user labels: title rows alternate with rows whose labels sit in a
 * tag flow layout, and the user can pick labels up to a cap. Each tag row gets its own TagAdapter.
 * Its select and unselect callbacks write is_true on the label, update one selected set shared by
 * all rows, recolor the tag and report the new count. Call setMaxSelectedLabelCount before the
 * user selects anything, then read the result from selectedUserLabels.
 */
package com.brarofen.usercenter.mine.label

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.chatroom.views.flowlayout.TagAdapter
import com.brarofen.chatroom.views.flowlayout.TagFlowLayout
import com.brarofen.chatroom.views.flowlayout.RoomFlowLayout

class AddUserLabelAdapter(context: Context, viewModel: AddUserLabelViewModel) :
    BaseMultiItemQuickAdapter<UserLabelSection, BaseViewHolder>(null) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every tag row shares this set, so the cap counts selections across all sections;
     * mutableSetOf keeps insertion order, which selectedUserLabels follows.
     */
    private val selectedLabelSet = mutableSetOf<AddUserLabel>()

    /**
     * While this is 0, onSelected rejects every label not already in the set, so nothing can be
     * picked until the cap is set.
     */
    private var maxSelectedLabelCount: Int = 0

    /**
     * Receives the selected count after each accepted select and each unselect.
     */
    var onClickSelectedLabel: ((Int) -> Unit)? = null

    /**
     * Returns a new list in selection order, so callers cannot change the set through it.
     */
    val selectedUserLabels: List<AddUserLabel>
        get() = selectedLabelSet.toList()

    /**
     * Type 1 is a title row and type 2 a tag row; UserLabelSection.itemType supplies the value,
     * and convert binds nothing for any other value.
     */
    init {
        addItemType(1, R.layout.uc_item_add_user_lable_title)
        addItemType(2, R.layout.uc_item_add_user_lable_tag)
    }

    fun setMaxSelectedLabelCount(maxCount: Int) {
        maxSelectedLabelCount = maxCount
    }

    override fun convert(holder: BaseViewHolder, item: UserLabelSection) {
        when (holder.itemViewType) {
            1 -> {
                holder.getView<ImageView>(R.id.ivLabel).loadCropRectImg(item.labelTitleIcon)
                holder.setText(R.id.tvLabelTitle, item.labelTitleName)
            }
            2 -> {
                val flowLayout = holder.getView<TagFlowLayout>(R.id.flowLayout)
                // A new TagAdapter is built on every bind, so is_true on the labels carries the
                // selection across rebinds.
                val adapter = object : TagAdapter<AddUserLabel>(item.labels) {
                    override fun getView(
                        parent: RoomFlowLayout,
                        position: Int,
                        addUserLabel: AddUserLabel
                    ): View {
                        val tvLabel =
                            inflater.inflate(
                                R.layout.uc_item_add_user_label,
                                parent as ViewGroup,
                                false
                            ) as RoundTextView

                        tvLabel.text = addUserLabel.label_name

                        return tvLabel
                    }

                    override fun onSelected(position: Int, view: View?) {
                        super.onSelected(position, view)
                        // The label counts as new only if it is not in the set; with a cap of 3
                        // and 3 stored, tapping a fourth shows the toast and leaves its color and
                        // is_true unchanged, while one already stored passes.
                        if (view is RoundTextView) {
                            // 已达最大可选标签数时提示并返回
                            if (selectedLabelSet.size > maxSelectedLabelCount - 1 &&
                                item.labels?.getOrNull(position)?.let { it in selectedLabelSet } != true
                            ) {
                                BaseToastUtils.getInstance()
                                    .showToast("最多添加${maxSelectedLabelCount}个标签")
                                return
                            }
                            val userEditUserLabel: com.brarofen.usercenter.mine.label.AddUserLabel? =
                                item.labels?.getOrNull(position)
                            userEditUserLabel?.is_true = 1
                            userEditUserLabel?.let { selectedLabelSet.add(it) }
                            view.delegate.backgroundColor =
                                ResUtil.getColor(R.color.uc_color_ff6691)
                            view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }

                    override fun unSelected(position: Int, view: View?) {
                        if (view is RoundTextView) {
                            val userEditUserLabel: com.brarofen.usercenter.mine.label.AddUserLabel? =
                                item.labels?.getOrNull(position)
                            // Clearing is_true here makes the next bind show the tag unselected.
                            userEditUserLabel?.let { selectedLabelSet.remove(it) }
                            userEditUserLabel?.is_true = 0

                            view.delegate.backgroundColor =
                                ResUtil.getColor(R.color.uc_color_f5f7f8)
                            view.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
                            onClickSelectedLabel?.invoke(selectedLabelSet.size)
                        }
                    }
                }
                flowLayout.adapter = adapter

                // Indices whose is_true is 1 are preselected, so labels with is_true 0, 1, 1 give
                // {1, 2}.
                val selectedSet = mutableSetOf<Int>()
                item.labels?.forEachIndexed { index, userEditUserLabel ->
                    if (userEditUserLabel.is_true == 1) selectedSet.add(index)
                }
                adapter.setSelectedList(selectedSet)
            }
        }
    }
}
