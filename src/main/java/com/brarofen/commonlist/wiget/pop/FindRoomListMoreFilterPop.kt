/*
 * Shows a popup with two wrapping tag lists, partner conditions and game-way conditions, that the
 * user toggles to choose filter tags. The selection lives on each Condition's isSelected flag and
 * is mirrored into FollowRoomUtil storage for each FilterTagType. initView restores the flags from
 * storage, and every toggle or clear writes storage back through reloadData. reloadData then calls
 * onDismiss with the unchanged isPlayersSelected and whether the last action cleared everything,
 * so the caller hears of each change while the popup is still open.
 */
package com.brarofen.commonlist.wiget.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.Condition
import com.brarofen.commonlist.utils.FilterTagType
import com.brarofen.commonlist.utils.FollowRoomUtil
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class FindRoomListMoreFilterPop(
    context: Context,
    private val mateFilterList: List<Condition>,
    private val gameWayFilterList: List<Condition>,
    private val isPlayersSelected: Boolean,
    private val onDismiss: ((Boolean, Boolean) -> Unit)? = null,
) : BasePopupWindow(context) {
    /**
     * Tag chips whose left and right padding is set per adapter instance. The vertical padding
     * keeps whatever the item layout defines.
     */
    class FilterTagAdapter(
        private val filterTagPadding: Int
    ) : BaseQuickAdapter<Condition, BaseViewHolder>(R.layout.cl_layout_room_filter_tag_item) {

        override fun convert(holder: BaseViewHolder, item: Condition) {
            val tvFilterTag = holder.getView<TextView>(R.id.tvFilterTag)
            tvFilterTag.setPadding(
                filterTagPadding,
                tvFilterTag.paddingTop,
                filterTagPadding,
                tvFilterTag.paddingBottom
            )
            holder.setText(R.id.tvFilterTag, item.name)
            itemSelected(tvFilterTag, item.isSelected)
        }

        private fun itemSelected(tvFilterTag: TextView, selected: Boolean) {
            if (selected) {
                tvFilterTag.setBackgroundResource(R.drawable.cl_dd_bg_tab_wolf_room_selected)
                tvFilterTag.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            } else {
                tvFilterTag.setBackgroundResource(R.drawable.cl_dd_bg_tab_wolf_room_unselected)
                tvFilterTag.setTextColor(ResUtil.getColor(R.color.cl_color_3b3b3b))
            }
        }

        /**
         * A partial rebind, such as the "isSelected" payload sent by the click listeners, only
         * restyles the selected state. A full bind with no payload also resets padding and text.
         */
        override fun convert(
            holder: BaseViewHolder,
            item: Condition,
            payloads: List<Any>,
        ) {
            super.convert(holder, item, payloads)
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                val view = holder.getView<TextView>(R.id.tvFilterTag)
                itemSelected(view, item.isSelected)
            }
        }

    }


    /*
     * 发现房间列表界面更多筛选弹窗
     */

    // 选择角色筛选的列表
    private val rvFindMateList: RecyclerView = findViewById(R.id.rvFindMateList)

    // 选择游戏玩法筛选的列表
    private val rvFindGameWayList: RecyclerView = findViewById(R.id.rvFindGameWayList)

    // 取消按钮
    private val llMoreFilter: LinearLayout = findViewById(R.id.llMoreFilter)


    // 清空按钮
    private val llClearFilter: LinearLayout = findViewById(R.id.llClearFilter)
    private val root: RelativeLayout = findViewById(R.id.root)


    /**
     * Partner tags get 16dp side padding and game-way tags 7dp. Both values are converted to
     * pixels once, when the popup is built.
     */
    private val findMeatAdapter: FilterTagAdapter = FilterTagAdapter(
        DimensionUtil.dp2px(16F)
    )

    private val findGameWayAdapter: FilterTagAdapter = FilterTagAdapter(
        DimensionUtil.dp2px(7F)
    )

    /**
     * Set to true by the clear button. reloadData sets it back to false as soon as either list has
     * a selection, and it is passed as the second argument to onDismiss.
     */
    private var isActionAllClearOnDismiss = false

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the views and
     * adapters above already exist when initView and initListener use them. The new-UI check wins
     * over platform "124", and every other case gets white.
     */
    init {
        setBackground(com.brarofen.android.R.color.base_transparent)
        initView()
        initListener()
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            root.setBackgroundColor(ResUtil.getColor(R.color.cl_color_fffdf7))
        }else if("124" == PlatformUtil.getPlatform()){
            root.setBackgroundColor(ResUtil.getColor(R.color.cl_color_f4f5ef))
        }else{
            root.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.cl_pop_find_room_more_filter)
    }

    private fun initView() {
        val flexboxLayoutManager1 = FlexboxLayoutManager(context)
        flexboxLayoutManager1.flexWrap = FlexWrap.WRAP
        rvFindMateList.layoutManager = flexboxLayoutManager1

        val flexboxLayoutManager2 = FlexboxLayoutManager(context)
        flexboxLayoutManager2.flexWrap = FlexWrap.WRAP
        rvFindGameWayList.layoutManager = flexboxLayoutManager2

        rvFindMateList.adapter = findMeatAdapter
        rvFindGameWayList.adapter = findGameWayAdapter

        // Restores the selection from storage. With stored PARTNER ids {2, 5}, only the conditions
        // with id 2 and 5 are marked selected. Every other condition is set to false, even if it
        // arrived selected.
        val filterSelectedIdsMate: Set<Int> =
            FollowRoomUtil.getFilterSelectedIds(FilterTagType.PARTNER)
        mateFilterList.forEach {
            it.isSelected = filterSelectedIdsMate.contains(it.id)
        }

        val filterSelectedIdsGameWay: Set<Int> =
            FollowRoomUtil.getFilterSelectedIds(FilterTagType.GAME_WAY)
        gameWayFilterList.forEach {
            it.isSelected = filterSelectedIdsGameWay.contains(it.id)
        }

        findMeatAdapter.setList(mateFilterList)
        findGameWayAdapter.setList(gameWayFilterList)
    }

    /**
     * Rebuilds both id sets from the adapters' current data and overwrites both stored types. This
     * write replaces whatever the single add or remove call just before it stored. After a clear
     * both sets are empty, so the flag stays true. Once one tag is toggled on, it turns false.
     */
    private fun reloadData() {
        val filterSelectedIdsMate: Set<Int> = findMeatAdapter.data.filter { it.isSelected }
            .map { it.id }.toSet()
        val filterSelectedIdsGameWay: Set<Int> = findGameWayAdapter.data.filter { it.isSelected }
            .map { it.id }.toSet()
        FollowRoomUtil.writeFilterTagIds(FilterTagType.PARTNER, filterSelectedIdsMate)
        FollowRoomUtil.writeFilterTagIds(FilterTagType.GAME_WAY, filterSelectedIdsGameWay)
        if (filterSelectedIdsMate.isNotEmpty() || filterSelectedIdsGameWay.isNotEmpty()) {
            isActionAllClearOnDismiss = false
        }
        onDismiss?.invoke(isPlayersSelected, isActionAllClearOnDismiss)
    }



    private fun initListener() {
        // getItemOrNull drops clicks on positions that no longer exist. The "isSelected" payload
        // sends the rebind down the partial restyle path.
        findMeatAdapter.setOnItemClickListener { adapter, _, position ->
            val item = findMeatAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.PARTNER,item.id)
                item.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.PARTNER,item.id)
                item.isSelected = true
            }
            adapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        findGameWayAdapter.setOnItemClickListener { adapter, _, position ->
            val item = findGameWayAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item.isSelected) {
                FollowRoomUtil.removeFilterTagIds(FilterTagType.GAME_WAY,item.id)
                item.isSelected = false
            } else {
                FollowRoomUtil.addFilterTagIds(FilterTagType.GAME_WAY,item.id)
                item.isSelected = true
            }
            adapter.notifyItemChanged(position, "isSelected")
            reloadData()
        }

        llMoreFilter.setOnClickListener {
            dismiss()
        }

        // Unselects every condition in both given lists, fully refreshes both adapters, sets the
        // clear flag, wipes all stored filters, and then lets reloadData write both types again
        // from the adapter data and report the change.
        llClearFilter.setOnClickListener {
            mateFilterList.forEach { it.isSelected = false }
            gameWayFilterList.forEach { it.isSelected = false }
            findMeatAdapter.notifyDataSetChanged()
            findGameWayAdapter.notifyDataSetChanged()
            isActionAllClearOnDismiss = true
            FollowRoomUtil.cleaFilterAll()
            reloadData()
        }
    }

    /**
     * The popup slides in from the top when it is shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }


}
