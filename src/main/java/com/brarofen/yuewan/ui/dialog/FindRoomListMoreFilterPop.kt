/*
 * Shows a popup that slides in from the top, with two wrapping tag grids: one for partner filters
 * and one for game-way filters, built from the Condition lists passed in. On open, each
 * Condition's isSelected is synced from the ids FollowRoomUtil stores for each FilterTagType.
 * Tapping a tag flips it and updates storage, and the clear row deselects everything. After every
 * change, reloadData writes the selected id sets back and calls onDismiss with isPlayersSelected
 * and the clear flag, so the caller can reload while the popup stays open.
 */
package com.brarofen.yuewan.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.Condition
import com.brarofen.yuewan.utils.FilterTagType
import com.brarofen.yuewan.utils.FollowRoomUtil

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 *Desc  筛选条件 浮层
 *
 */

class FindRoomListMoreFilterPop(
    context: Context,
    private val mateFilterList: List<Condition>,
    private val gameWayFilterList: List<Condition>,
    private val isPlayersSelected: Boolean,
    private val onDismiss: ((Boolean, Boolean) -> Unit)? = null
) : BasePopupWindow(context) {

    /** 一键清空标志 （标记是一键清空行为触发的数据刷新状态重置） */
    private var isActionAllClearOnDismiss = false

    private val rvFindMateList: RecyclerView = findViewById(R.id.rvFindMateList)
    private val rvFindGameWayList: RecyclerView = findViewById(R.id.rvFindGameWayList)
    private val llMoreFilter: LinearLayout = findViewById(R.id.llMoreFilter)
    private val llClearFilter: LinearLayout = findViewById(R.id.llClearFilter)

    /**
     * Partner tags get 16dp of left and right padding and game-way tags get 7dp; FilterTagAdapter
     * applies this on every full bind.
     */
    private val findMeatAdapter = FilterTagAdapter(DimensionUtil.dp2px(16f))
    private val findGameWayAdapter = FilterTagAdapter(DimensionUtil.dp2px(7f))

    /**
     * Runs after the property initializers above, so the views and adapters already exist when
     * initView and initListener use them.
     */
    init {
        setBackground(com.brarofen.android.R.color.base_transparent)
        initView()
        initListener()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_find_room_more_filter)

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    private fun initView() {
        rvFindMateList.layoutManager =
            FlexboxLayoutManager(context).apply { flexWrap = FlexWrap.WRAP }
        rvFindGameWayList.layoutManager =
            FlexboxLayoutManager(context).apply { flexWrap = FlexWrap.WRAP }

        rvFindMateList.adapter = findMeatAdapter
        rvFindGameWayList.adapter = findGameWayAdapter

        // 同步一次数据源状态
        val followRoomFilterPartnerIds = FollowRoomUtil.getFilterSelectedIds(FilterTagType.PARTNER)
        // The Condition objects are changed in place, so the caller's lists carry the synced
        // selection too. For example, stored partner ids {3} select only the Condition with id 3
        // and clear every other one.
        mateFilterList.onEach {
            it.isSelected = followRoomFilterPartnerIds.contains(it.id)
        }
        val followRoomFilterGameWayIds = FollowRoomUtil.getFilterSelectedIds(FilterTagType.GAME_WAY)
        gameWayFilterList.onEach {
            it.isSelected = followRoomFilterGameWayIds.contains(it.id)
        }

        findMeatAdapter.setList(mateFilterList)
        findGameWayAdapter.setList(gameWayFilterList)
    }

    private fun initListener() {
        // The toggle first adds or removes the single id in storage, then reloadData rewrites the
        // whole PARTNER and GAME_WAY sets from adapter state.
        findMeatAdapter.setOnItemClickListener { adapter, _, position ->
            val dataItem = findMeatAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (dataItem.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.PARTNER, dataItem.id)
                dataItem.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER, dataItem.id)
                dataItem.isSelected = true
            }

            // The "isSelected" payload routes to the payload overload of convert, which only
            // recolors the tag and does not rebind text or padding.
            adapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        findGameWayAdapter.setOnItemClickListener { _, _, position ->
            val dataItem = findGameWayAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (dataItem.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.GAME_WAY, dataItem.id)
                dataItem.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.GAME_WAY, dataItem.id)
                dataItem.isSelected = true
            }

            findGameWayAdapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        // Tapping the more-filter row closes the popup and leaves the selection untouched.
        llMoreFilter.setOnClickListener {
            dismiss()
        }

        // Deselects locally, redraws both grids, sets the clear flag and wipes the stored filters
        // before reloadData. Both sets are then empty, so the flag stays true for the callback.
        llClearFilter.setOnClickListener {
            mateFilterList.onEach {
                it.isSelected = false
            }
            gameWayFilterList.onEach {
                it.isSelected = false
            }

            findMeatAdapter.notifyDataSetChanged()
            findGameWayAdapter.notifyDataSetChanged()

            isActionAllClearOnDismiss = true
            FollowRoomUtil.cleaFilterAll()

            reloadData()
        }
    }

    /**
     * Selected ids come from the adapters' data, which holds the same Condition objects that were
     * passed in. Selecting any tag resets the clear flag: after a clear, picking one partner tag
     * gives selectedMateIds a size of 1, so the callback receives false.
     */
    private fun reloadData() {
        val selectedMateIds = findMeatAdapter.data.filter { it.isSelected }.map { it.id }.toSet()
        val selectedGameWayIds = findGameWayAdapter.data.filter { it.isSelected }.map { it.id }.toSet()
        FollowRoomUtil.writeFilterTagIds(FilterTagType.PARTNER, selectedMateIds)
        FollowRoomUtil.writeFilterTagIds(FilterTagType.GAME_WAY, selectedGameWayIds)

        if (selectedMateIds.isEmpty().not() || selectedGameWayIds.isEmpty().not()) {
            isActionAllClearOnDismiss = false
        }

        onDismiss?.invoke(isPlayersSelected, isActionAllClearOnDismiss)
    }


    /**
     * Binds Condition tags as rounded text views whose colors follow isSelected. The constructor
     * padding sets only the horizontal padding and keeps the layout's top and bottom padding.
     */
    class FilterTagAdapter(private val filterTagPadding: Int) :
        BaseQuickAdapter<Condition, BaseViewHolder>(R.layout.layout_room_filter_tag_item) {

        override fun convert(holder: BaseViewHolder, item: Condition) {
            val tagView = holder.getView<RoundTextView>(R.id.tvFilterTag)
            tagView.setPadding(
                filterTagPadding,
                tagView.paddingTop,
                filterTagPadding,
                tagView.paddingBottom
            )
            holder.setText(R.id.tvFilterTag, item.name)
            itemSelected(tagView, item.isSelected)
        }

        override fun convert(holder: BaseViewHolder, item: Condition, payloads: List<Any>) {
            super.convert(holder, item, payloads)
            // An empty payload list means a full bind, so this delegates to the plain convert; any
            // payload only refreshes the selection colors.
            if (payloads.isEmpty()) {
                convert(holder, item)
                return
            }

            val tagView = holder.getView<RoundTextView>(R.id.tvFilterTag)
            itemSelected(tagView, item.isSelected)
        }

        /**
         * Each state sets a fill and stroke on the RoundTextView's delegate and a text color on
         * the view. Nothing else changes here, so the payload path can call this on its own.
         */
        private fun itemSelected(tvFilterTag: RoundTextView, isSelected: Boolean) {
            val roundDelegate: RoundViewDelegate = tvFilterTag.delegate
            if (isSelected) {
                roundDelegate.backgroundColor = ResUtil.getColor(com.brarofen.common.R.color.color_57443e)
                roundDelegate.strokeColor = ResUtil.getColor(com.brarofen.common.R.color.color_3f312c)
                tvFilterTag.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            } else {
                roundDelegate.backgroundColor = ResUtil.getColor(com.brarofen.common.R.color.color_fffdf7)
                roundDelegate.strokeColor = ResUtil.getColor(com.brarofen.common.R.color.color_c1b5a1)
                tvFilterTag.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.color_867351))
            }
        }
    }
}
