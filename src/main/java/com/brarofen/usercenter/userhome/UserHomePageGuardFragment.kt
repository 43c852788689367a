/*
 * Shows the guard ranking of the user in the userUid argument as a paged list. initData seeds one
 * header row and requests page 1. Refreshes rebuild the list, placing the first ranked item in the
 * header row and adding the rest as type-1 rows, while load-more appends every item as a type-1
 * row. pager is advanced before each load-more request and stepped back when the request errors.
 * onLoadSuccess passes the host's nick name and photo to the adapter, and each response shows the
 * rule text.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentUserGuardBinding
import com.brarofen.usercenter.userhome.entity.GuardItemBean
import com.brarofen.usercenter.userhome.entity.GuardItemEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 守护-榜单
 */

class UserHomePageGuardFragment :
    BaseBindFragment<UcFragmentUserGuardBinding>(),
    OnRefreshLoadMoreListener,
    OnLoadDataSuccess {

    /**
     * Mode passed to flushPagerData: REFLUSH_LIST replaces the list, and LOADMORE_LIST appends to
     * it.
     */
    private val REFLUSH_LIST = 0//刷新榜单
    private val LOADMORE_LIST = 1//加载更多榜单
    private var uid = 0

    private var pager = 1//页码，默认1

    private var guardAdapter: GuardAdapter? = null

    /**
     * Backing list handed to the adapter in initViews, so a change here plus a notify call updates
     * the view; after initData, index 0 is the type-0 header row.
     */
    private val mListData = ArrayList<GuardItemEntity>()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): UcFragmentUserGuardBinding {
        return UcFragmentUserGuardBinding.inflate(inflater, container, false)
    }

    companion object {
        fun getInstance(userUid: Int): UserHomePageGuardFragment {
            val guardFragment = UserHomePageGuardFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userUid)
            guardFragment.arguments = bundle
            return guardFragment
        }
    }

    override fun initExtra() {
        super.initExtra()
        val args = arguments
        if (args != null) {
            uid = args.getInt("userUid", 0)
        }
    }

    override fun initViews() {
        super.initViews()
        guardAdapter = GuardAdapter()
        binding.rvGuard.adapter = guardAdapter
        guardAdapter?.setNewInstance(mListData)
    }

    override fun initData() {
        super.initData()
        mListData.clear()
        // Header row with no data yet, shown before the first response arrives.
        mListData.add(GuardItemEntity(0, null))
        guardAdapter?.notifyDataSetChanged()

        onRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh and the no-argument onRefresh both restart from page 1 in replace mode.
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // An empty list means nothing was loaded, so load-more starts from page 1; otherwise it
        // requests the next page.
        if (mListData.isEmpty()) {
            pager = 1
        } else {
            pager++
        }
        flushPagerData(LOADMORE_LIST)
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        if (null != userInf) {
            guardAdapter?.setTeacherData(userInf.nick_name, userInf.user_photo)
        }
    }


    override fun onRefresh() {
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    private fun flushPagerData(status: Int) {
        // The request uses the current pager value, so callers set pager before calling.
        val pdata = CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java).getUserEuDemon(uid, pager)

        pdata.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<GuardItemBean>() {
                override fun onNext(guardItemBean: GuardItemBean) {
                    super.onNext(guardItemBean)
                    // Drops responses that arrive after the host activity is gone or finishing,
                    // before the list or binding is touched.
                    if (attachActivity == null || attachActivity.isFinishing) {
                        return
                    }

                    if (status == REFLUSH_LIST) {
                        mListData.clear()
                        guardAdapter?.notifyDataSetChanged()
                        mListData.add(GuardItemEntity(0, null))
                        if (guardItemBean.error == 0 && guardItemBean.data != null) {
                            val datas = guardItemBean.data
                            val size = datas.size
                            for (i in 0 until size) {
                                // Example: data of 3 items gives 3 rows, with the header holding
                                // item 0 plus rows for items 1 and 2; an error code or null data
                                // leaves only the empty header.
                                if (i == 0) {
                                    mListData[0].data = datas[i]
                                } else {
                                    mListData.add(GuardItemEntity(1, datas[i]))
                                }
                            }
                        }

                        guardAdapter?.notifyDataSetChanged()
                    } else {
                        if (guardItemBean.error == 0 && null != guardItemBean.data) {
                            val oldSize = mListData.size
                            val items = guardItemBean.data
                            val itemCount = items.size
                            for (item in items) {
                                mListData.add(GuardItemEntity(1, item))
                            }
                            // Example: with 3 rows already present and 20 new items, positions 3
                            // to 22 are reported as inserted.
                            guardAdapter?.notifyItemRangeInserted(oldSize, itemCount)
                        }
                    }
                    // Shown on every response; the text is replaced only when rule_desc is
                    // non-empty, otherwise the previous text stays.
                    binding.tvRule.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(guardItemBean.rule_desc)) {
                        binding.tvRule.text = guardItemBean.rule_desc
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Rolls back the page counter: a failed refresh returns to 1, and a failed
                    // load-more undoes the increment from onLoadMore.
                    if (status == REFLUSH_LIST) {
                        pager = 1
                    } else {
                        pager--
                    }
                }
            })
    }
}
