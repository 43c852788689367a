/*
 * Shows one user's achievements for one type in a three-column grid, with lit items drawn at full
 * strength and unlit ones faded, and opens an item's url through the chat room service when it is
 * tapped. setUpView reads uid and typeId from the arguments, asks PageAchieveViewModel to load,
 * and builds the adapter over mListData. When achieveListData arrives, updateDataList splits the
 * entries into lit and unlit lists, and updateLightNum posts the lit and unlit counts on EventBus.
 * In this class mListData is filled only by updateLightData, which rebuilds it from those split
 * lists or from the view model's cached list in the order chosen by the caller.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallAllBinding
import com.brarofen.usercenter.userhome.entity.AchieveData
import com.brarofen.usercenter.userhome.entity.AchieveEntity
import com.brarofen.usercenter.widget.CustomGridLayoutManager

import org.greenrobot.eventbus.EventBus

class UserHomePageSubAchieveFragment : BaseBindingFragment<UcFragmentUserGiftWallAllBinding>() {

    /**
     * uid and typeId come from the arguments and are reused for every reload. chooseType holds the
     * last ordering given to updateLightData and becomes part of the event tag.
     */
    private var uid = 0
    private var typeId = 0
    private var chooseType = 0

    private val viewModel: PageAchieveViewModel by viewModels()

    private var mAdapter: CommonAdapter<AchieveEntity>? = null

    private val mListData = ArrayList<AchieveEntity>()

    /**
     * Both partitions are cleared and rebuilt on every non-empty load, each keeping the response
     * order.
     */
    private val mLightListData = ArrayList<AchieveEntity>()
    private val mNotLightListData = ArrayList<AchieveEntity>()

    companion object {
        // Keys written here must match the ones read back in setUpView.
        fun getInstance(uid: Int, typeId: Int): UserHomePageSubAchieveFragment {
            val fragment = UserHomePageSubAchieveFragment()
            val bundle = Bundle()
            bundle.putInt("uid", uid)
            bundle.putInt("typeId", typeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            uid = it.getInt("uid")
            typeId = it.getInt("typeId")
        }
        // The load is requested before the adapter exists, because its result is handled through
        // observeState rather than returned here.
        viewModel.getUserAchieveList(uid, typeId)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<AchieveEntity>(context, R.layout.uc_fragment_user_achieve_item, mListData) {
            override fun convert(holder: ViewHolder?, element: AchieveEntity?, position: Int) {
                if (element == null || holder == null) {
                    return
                }
                GlideTools.loadImageCenterCrop(
                        this@UserHomePageSubAchieveFragment.context,
                        element.icon,
                        holder.getView<ImageView>(R.id.ivAchieveItem),
                        0,
                        com.brarofen.android.R.color.base_transparent
                )
                holder.setText(R.id.tvAchieveItem, element.name)
                // An entry counts as lit only when is_light == 1; any other value gets the lighter
                // text color and an icon at half opacity.
                holder.setTextColor(R.id.tvAchieveItem, ResUtil.getColor(if (element.is_light == 1) com.brarofen.android.R.color.base_666666 else com.brarofen.android.R.color.base_999999))
                holder.getView<View>(R.id.ivAchieveItem).alpha = if (element.is_light == 1) 1f else 0.5f
            }
        }
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        val layoutManager = CustomGridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        // The cast requires smartRefresh's parent to be a LinearLayout, otherwise it throws here.
        val layoutParams = binding.smartRefresh.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = DimensionUtil.dp2px(3.5f)
        layoutParams.rightMargin = DimensionUtil.dp2px(3.5f)
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position is checked against mListData because the list can be cleared and
                // refilled by updateLightData between binding and the click.
                if (position < mListData.size && mListData[position] != null) {
                    ARouterUtil.navigationChatRoomService()?.also {
                    it.startWebActivity(mListData[position]?.url, false)
                }
                }
            }
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // On resume the counts are posted again from the cached data, so listeners get them even
        // if the load finished while paused; nothing is posted before the first load.
        viewModel.getAchieveLists()?.also {
            updateLightNum(it)
        }
    }

    override fun observeState() {
        viewModel.failureLiveData.observe(this) { e ->
            binding.smartRefresh.finishRefresh()
            // An error replaces the grid only when nothing is shown yet, so a failed refresh keeps
            // the list that is already on screen.
            if (mListData.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
        viewModel.achieveListData.observe(this) {
            binding.smartRefresh.finishRefresh()
            updateDataList(it.list)
            // Counts are posted only while the fragment is resumed; onResume posts them later
            // otherwise.
            if (isAdded && isResumed) {
                updateLightNum(it)
            }
        }
    }

    private fun updateDataList(list: List<AchieveEntity>?) {
        // A null or empty list shows the empty view and leaves both partitions as they were.
        list?.takeIf { it.isNotEmpty() }?.also {
            binding.emptyStatusView.visibility = View.GONE
            mLightListData.clear()
            mNotLightListData.clear()
            for (info in it) {
                if (info.is_light == 1) {
                    mLightListData.add(info)
                } else {
                    mNotLightListData.add(info)
                }
            }
        } ?: kotlin.run {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showEmptyDataView()
        }
    }

    private fun updateLightNum(achieveList: AchieveData) {
        val eventBusTag = BaseEvenTagBean()
        eventBusTag.messageStr = "achieveLightNum"
        // For example, with chooseType 2 the message is "achieveLightNum2", tag carries light_num
        // and value carries no_light_num.
        if (chooseType >= 0) {
            eventBusTag.messageStr = "achieveLightNum" + chooseType
        }
        eventBusTag.tag = achieveList.light_num
        eventBusTag.value = achieveList.no_light_num
        EventBus.getDefault().post(eventBusTag)
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            viewModel.getUserAchieveList(uid, typeId)
        }
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserAchieveList(uid, typeId)
        }
    }

    fun onRefresh() {
        viewModel.getUserAchieveList(uid, typeId)
    }

    /**
     * Type 1 puts lit items first, type 2 puts unlit items first, and any other value uses the
     * view model's list order. Nothing changes if no data has been loaded yet.
     */
    fun updateLightData(type: Int) {
        viewModel.getAchieveLists()?.also {
            mListData.clear()
            when(type) {
                1 -> {
                    mListData.addAll(mLightListData)
                    mListData.addAll(mNotLightListData)
                }
                2 -> {
                    mListData.addAll(mNotLightListData)
                    mListData.addAll(mLightListData)
                }
                else -> {
                    mListData.addAll(it.list)
                }
            }
            // The type is stored only after a successful reorder, so later count events carry the
            // ordering that is on screen.
            chooseType = type
            mAdapter?.notifyDataSetChanged()
        }
    }

}
