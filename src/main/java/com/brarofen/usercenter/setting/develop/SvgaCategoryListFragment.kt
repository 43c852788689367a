/*
 * Shows one category of SVGA items in a paged list and opens the memory-measuring screen for a
 * tapped item. factory puts the category number in the "tag" argument. setUpView reads that
 * argument, builds the adapter and loads page 1. setUpListener then wires up item taps and
 * refresh/load-more, and both gestures call obtainSvgaCategoryData with the shared curPage. Page 1
 * replaces the adapter's contents and later pages are appended. itemSvgaAdapter is lateinit, so
 * setUpView must run before setUpListener.
 */
package com.brarofen.usercenter.setting.develop

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentSvgaCategoryListBinding

class SvgaCategoryListFragment : BaseBindingFragment<UcFragmentSvgaCategoryListBinding>() {

    lateinit var itemSvgaAdapter: ItemSvgaAdapter

    /**
     * Category id sent to the server.
     */
    private var svgaId = 1;

    /**
     * One-based page counter shared by refresh and load-more.
     */
    private var curPage = 1;

    override fun setUpView() {
        // If arguments is null the id falls back to 1, but a bundle without "tag" makes getInt
        // return 0.
        svgaId = arguments?.getInt("tag") ?: 1
        itemSvgaAdapter = ItemSvgaAdapter(svgaId);
        binding.rvSvga.adapter = itemSvgaAdapter
        obtainSvgaCategoryData(svgaId, curPage)
    }

    /**
     * Requests one page of 30 items for the category; the adapter changes only when the response
     * has code 0 and a non-null data list.
     */
    private fun obtainSvgaCategoryData(tag: Int, page: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .obtainSvgaCategoryData(tag, page, 30)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TabLayoutItemData?>>() {
                override fun onNext(response: BaseResp<TabLayoutItemData?>) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null && response.data!!.list != null) {
                        // Page 1 replaces the whole list, so a refresh after loading pages 1 to 3
                        // leaves only the new 30 items; any other page is appended.
                        if (page == 1) {
                            itemSvgaAdapter.setNewInstance(response.data!!.list!!.toMutableList())
                        } else {
                            itemSvgaAdapter.addData(response.data!!.list!!.toMutableList())
                        }
                        // Both finish calls are made because one callback serves both gestures and
                        // only one of them is running.
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            })
    }

    override fun setUpListener() {

        // The played path is chosen in this order: a non-empty svga_app, then pic ending in
        // ".svga", then gifpic ending in ".svga", otherwise a toast. For example, svga_app null,
        // pic "a.png" and gifpic "b.svga" sends gifpic.
        itemSvgaAdapter.setOnItemClickListener { adapter, view, position ->
            val svgaItem = adapter.getItemOrNull(position)
            if (svgaItem is SvgaItem) {
                if (!svgaItem.svga_app.isNullOrEmpty()) {
                    // activity is null when the fragment is detached, and then the tap does
                    // nothing.
                    activity?.let {
                        val intent = Intent(it, ComputeSvgaMemerySizeActivity::class.java)
                        intent.putExtra(
                            "PLAY_TYPE", 1
                        )
                        intent.putExtra("PLAY_SVGA_PATH", svgaItem.svga_app)
                        // PLAY_TYPE 1 goes with a path from the item; the negative request code
                        // means no result comes back.
                        it.startActivityForResult(intent, -1, null)
                    }
                } else if (svgaItem.pic.endsWith(".svga")) {
                    activity?.let {
                        val intent = Intent(it, ComputeSvgaMemerySizeActivity::class.java)
                        intent.putExtra(
                            "PLAY_TYPE", 1
                        )
                        intent.putExtra("PLAY_SVGA_PATH", svgaItem.pic)
                        it.startActivityForResult(intent, -1, null)
                    }
                } else if (svgaItem.gifpic.endsWith(".svga")) {
                    activity?.let {
                        val intent = Intent(it, ComputeSvgaMemerySizeActivity::class.java)
                        intent.putExtra(
                            "PLAY_TYPE", 1
                        )
                        intent.putExtra("PLAY_SVGA_PATH", svgaItem.gifpic)
                        it.startActivityForResult(intent, -1, null)
                    }
                } else {
                    BaseToastUtils.getInstance().showLongToast("~不是Svga类型的礼物")
                }
            }
        }

        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                curPage = 1
                obtainSvgaCategoryData(svgaId, curPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request, e.g. 1 becomes 2, and that response
                // is appended.
                curPage++
                obtainSvgaCategoryData(svgaId, curPage)
            }
        })
    }

    override fun observeState() {

    }

    private fun obtainSvgaData() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .obtainSvgaData()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<List<SvgaItem>?>>() {
                override fun onNext(response: BaseResp<List<SvgaItem>?>) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null) {
                        itemSvgaAdapter.setNewInstance(response.data!!.toMutableList())
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun setNewData(list: List<SvgaItem>) {

    }

    companion object {
        /**
         * The category is stored in the fragment's arguments under "tag", which setUpView reads
         * back; arguments are kept when the fragment is recreated.
         */
        fun factory(tag: Int): Fragment {
            val fragment = SvgaCategoryListFragment()
            val bundle = Bundle()
            bundle.putInt("tag", tag)
            fragment.arguments = bundle
            return fragment
        }
    }
}
