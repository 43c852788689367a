/*
 * Shows a vertical list of entries from the youngArticle endpoint, drawing each entry as an image
 * and opening it in a full-screen viewer on tap. onViewCreated calls initDatas, which creates the
 * adapter over mListImg before starting the request. The response handler then refills that shared
 * list and notifies the adapter. rv_webs is looked up in initViews, and because it is only used
 * through ?., setup is skipped if the view is absent.
 */
package com.brarofen.usercenter.mine.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.YouthShowPicBean

import java.util.ArrayList

import net.lanrorel.mojito.Mojito

/**
 * 青少年模式网页
 */
class YouthWebsFragment : BaseAppFragment() {
    /**
     * Although named for images, this list holds the article entries returned by youngArticle. The
     * adapter shares it, and this class replaces its contents on each successful load.
     */
    var mListImg: MutableList<String> = ArrayList()
    private var mAdapter: CommonAdapter<String>? = null
    /**
     * Stays null until initViews looks it up in the root view.
     */
    private var rv_webs: RecyclerView? = null
    override fun getContentViewId(): Int {
        return R.layout.uc_fragment_youth_show_webs;
    }

    override fun initViews() {
        super.initViews()
        rv_webs = rootView.findViewById(R.id.rv_webs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
    }



    /**
     * The adapter is created before the request so the response handler has something to notify.
     */
    fun initDatas() {
        initRecyclerView()
        getData()
    }

    private fun initRecyclerView() {
        // The adapter is handed mListImg directly, so replacing the list's contents and notifying
        // is enough to refresh.
        mAdapter = object : CommonAdapter<String>(fragmentActivity, R.layout.uc_item_youth_show_web, mListImg) {
            override fun convert(holder: ViewHolder?, strImg: String, position: Int) {
                // Each entry is loaded as an image address into the row's image view, so an entry
                // shows only if it points to an image.
                GlideTools.loadImageCenterCrop(activity as Context, mListImg[position], holder?.getView(R.id.iv_item_youth_show_web) as ImageView?, 0, com.brarofen.android.R.color.base_transparent)
            }
        }
        rv_webs?.layoutManager = LinearLayoutManager(activity)
        rv_webs?.itemAnimator = DefaultItemAnimator()
        // Keeps the list from taking part in nested scrolling with a scrolling parent.
        rv_webs?.isNestedScrollingEnabled = false
        rv_webs?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // A tap opens the viewer with the tapped entry passed as both URLs.
                Mojito.start(activity as Context) {
                    urls(mListImg[position], mListImg[position])
                    autoLoadTarget(true)
                }
            }
            // Long presses return false, so they are not consumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    private fun getData() {
        // The response is parsed into the same YouthShowPicBean type that the image tab uses.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).youngArticle
            .compose(RxUtil.io_main())
            .subscribe(
                object : CommonObserver<YouthShowPicBean>() {
                    override fun onNext(youthShowPicBean: YouthShowPicBean) {
                        super.onNext(youthShowPicBean)
                        // A response is accepted only when error is 0 and data is a non-null,
                        // non-empty list. Otherwise the rows already shown stay.
                        if (youthShowPicBean.error == 0 && youthShowPicBean.data != null && youthShowPicBean.data.size > 0) {
                            // Entries are replaced. For example, 4 existing plus 1 received gives
                            // 1 row.
                            mListImg.clear()
                            mListImg.addAll(youthShowPicBean.data)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            )
    }
}
