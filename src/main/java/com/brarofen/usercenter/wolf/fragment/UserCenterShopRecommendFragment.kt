/*
 * Shows a shop recommendation list in a pull-to-refresh RecyclerView, fed by a view model's
 * recommendation LiveData. setUpView registers with EventBus, builds the adapter and requests
 * data, or shows the network-error view when offline. The observer flattens each response into
 * typed rows, then either fills an empty list or diffs the new rows against the ones already
 * shown. Pull-to-refresh, the retry button and any "refreshShoppingPage" bus event all re-request
 * the data, and onDestroy undoes the bus registration.
 */
package com.brarofen.usercenter.wolf.fragment

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.usercenter.databinding.UcFragmentCommonRecommendShopBinding
import com.brarofen.usercenter.shop.adapter.AdapterRecDiffCallBack
import com.brarofen.usercenter.shop.adapter.ShopMultiItemTypeExtendAdapter
import com.brarofen.usercenter.shop.adapter.UcCommonShopPackItem
import com.brarofen.usercenter.shop.adapter.UcCommonShopRecommendNewItem
import com.brarofen.usercenter.shop.adapter.UcCommonShopTiltleItem
import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData
import com.brarofen.usercenter.wolf.viewmodel.UserCenterSubCommonShopViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商城推荐列表
 */
class UserCenterShopRecommendFragment : BaseBindingFragment<UcFragmentCommonRecommendShopBinding>() {
    companion object{
        fun instance(): UserCenterShopRecommendFragment{
            return UserCenterShopRecommendFragment()
        }
    }

    /**
     * Null until initRecyclerView runs in setUpView, and the observer skips notifying while it is
     * null.
     */
    private var mAdapter: ShopMultiItemTypeExtendAdapter<UserCenterShopRecShowData>? = null
    private val viewModel: UserCenterSubCommonShopViewModel by viewModels()
    /**
     * Holds the rows currently displayed; it is never reassigned, and its contents are replaced in
     * place after each load.
     */
    private val mListData = arrayListOf<UserCenterShopRecShowData>()

    override fun setUpView() {
        //注册event事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecyclerView()
        // When offline at start, no request is made, so data loads later only through retry,
        // refresh or a bus event.
        if(NetworkUtil.isAvailable(context)){
            viewModel.getRecommendListData_2()
        }else{
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    private fun initRecyclerView(){
        mAdapter = ShopMultiItemTypeExtendAdapter(context,mListData)
        mAdapter?.addItemViewDelegate(UcCommonShopRecommendNewItem(activity))
        mAdapter?.addItemViewDelegate(UcCommonShopPackItem(activity))
        mAdapter?.addItemViewDelegate(UcCommonShopTiltleItem(activity))
        // Turning off the item animator makes diff-dispatched changes draw without item
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getRecommendListData_2()
        }

        binding.srlList.setOnRefreshListener {
            //刷新其他Fragment界面
            EventBus.getDefault().post(BaseEvenTagBean("refreshShoppingPage"))
            viewModel.getRecommendListData_2()
        }

    }

    override fun observeState() {
        //猜你喜欢结果
        viewModel.recommendListData.observe(this) {
            binding.srlList.finishRefresh()
            // The empty view appears only when both parts are empty; for example, an empty
            // dataList with 3 pack items still yields 4 rows, a title plus 3 items.
            if (it.dataList.data.isEmpty() && it.pack.data.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
                return@observe
            }
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideEmptyDataView()
            binding.emptyStatusView.hideNetErrorView()

            // Type 0 carries the whole recommendation list as a single row, type 2 is a title row
            // holding pack.title, and each pack item follows that title as its own type 1 row.
            val mergeList = arrayListOf<UserCenterShopRecShowData>()
            if (it.dataList.data.isNotEmpty()) {
                mergeList.add(UserCenterShopRecShowData(0, null, it.dataList.data.toMutableList(), ""))
            }
            if (it.pack.data.isNotEmpty()) {
                mergeList.add(UserCenterShopRecShowData(2, null, null, it.pack.title))
                it.pack.data.forEach { item ->
                    mergeList.add(UserCenterShopRecShowData(1, item, null, ""))
                }
            }

            // On the first load the list is filled and fully redrawn; later loads diff the old
            // rows against mergeList through AdapterRecDiffCallBack.
            if (!mListData.isNullOrEmpty()) {
                // 刷新
                if (mAdapter != null) {
                    // The diff reads the current contents of mListData, so they are swapped for
                    // mergeList only after the diff is computed and dispatched.
                    val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                        AdapterRecDiffCallBack(mListData, mergeList)
                    )
                    diffResult.dispatchUpdatesTo(mAdapter!!)
                    mListData.clear()
                    mListData.addAll(mergeList.toList())
                }
            }else {
                mListData.addAll(mergeList.toList())
                mAdapter?.notifyDataSetChanged()
            }
        }

        //失败结果
        viewModel.failureLiveData.observe(this) {
            binding.srlList.finishRefresh()
            // A failure replaces the screen only when nothing is shown, so an existing list stays
            // visible after a failed refresh.
            if(mListData.isNullOrEmpty()){
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }

    }



    /**
     * 通过eventBus处理事件，刷新推荐数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(anyEventBean: BaseEvenTagBean?) {
        if (anyEventBean == null) return
        if (TextUtils.isEmpty(anyEventBean.messageStr)) return
        val anyTagString: String? = anyEventBean.messageStr
        //刷新数据
        if (anyTagString?.startsWith("refreshShoppingPage") == true) {
            viewModel.getRecommendListData_2()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in setUpView, so the bus no longer holds this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
