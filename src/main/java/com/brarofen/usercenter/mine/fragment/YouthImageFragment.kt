/*
 * Shows a vertical list of images fetched from the youthPic endpoint and opens a full-screen
 * viewer when one is tapped. onViewCreated calls initDatas, which builds the adapter over mListImg
 * and then requests data. The response handler refills that same list and notifies the adapter.
 * rv_image is looked up in initViews; every use goes through ?., so a missing view skips the list
 * setup instead of throwing.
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
 * 青少年模式图片
 */
class YouthImageFragment : BaseAppFragment() {
    /**
     * The adapter holds this same list, so changing it here and notifying is enough to refresh. This
     * class replaces its contents with each accepted response.
     */
    var mListImg: MutableList<String> = ArrayList()
    private var mAdapter: CommonAdapter<String>? = null
    /**
     * Null until initViews finds it.
     */
    private var rv_image: RecyclerView? = null
    override fun getContentViewId(): Int {
        return R.layout.uc_fragment_youth_show_image;
    }

    override fun initViews() {
        super.initViews()
        rv_image = rootView.findViewById(R.id.rv_image)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
    }



    /**
     * Builds the adapter first, so that when the response arrives there is an adapter to notify.
     */
    fun initDatas() {
        initRecyclerView()
        getData()
    }

    private fun initRecyclerView() {
        // The adapter receives mListImg itself, so in-place changes to the list reach it after
        // notifyDataSetChanged.
        mAdapter = object : CommonAdapter<String>(fragmentActivity, R.layout.uc_item_youth_show_pic, mListImg) {
            override fun convert(holder: ViewHolder?, strImg: String, position: Int) {
                // The URL is read from the shared list by position rather than from strImg, and is
                // loaded center-cropped into the row's image view.
                GlideTools.loadImageCenterCrop(activity as Context, mListImg[position], holder?.getView(R.id.iv_item_youth_show_pic) as ImageView?, 0, com.brarofen.android.R.color.base_transparent)
            }
        }
        rv_image?.layoutManager = LinearLayoutManager(activity)
        rv_image?.itemAnimator = DefaultItemAnimator()
        // Turns off nested scrolling so the list does not take part in nested scroll events with a
        // scrolling parent.
        rv_image?.isNestedScrollingEnabled = false
        rv_image?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Opens the viewer on the tapped item, passing the same URL as both arguments to
                // urls.
                Mojito.start(activity as Context) {
                    urls(mListImg[position], mListImg[position])
                    autoLoadTarget(true)
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                // Returning false leaves long presses unhandled.
                return false
            }
        })
    }

    private fun getData() {
        // The request is composed with RxUtil.io_main() before subscribing, and onNext then
        // updates the list the adapter reads.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).youthPic
            .compose(RxUtil.io_main())
            .subscribe(
                object : CommonObserver<YouthShowPicBean>() {
                    override fun onNext(youthShowPicBean: YouthShowPicBean) {
                        super.onNext(youthShowPicBean)
                        // Only error 0 with a non-empty data list is accepted. A null or empty
                        // list, or a nonzero error, leaves the current images on screen.
                        if (youthShowPicBean.error == 0 && youthShowPicBean.data != null && youthShowPicBean.data.size > 0) {
                            // Replaces rather than appends. For example, 3 shown items and 2
                            // received leaves 2.
                            mListImg.clear()
                            mListImg.addAll(youthShowPicBean.data)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            )
    }
}
