/*
 * A bottom popup shows avatar image strings in a four-column grid, and tapping one passes that
 * string to ClickItemInter.onChoiceAvatar and closes the popup. The init block builds the grid
 * from the caller's mHeaderListData. Only when that list is empty does it fetch the list from
 * LoginApiService on an io thread, then append the returned data on the main thread and refresh
 * the adapter. An EmptyStatusView is hidden while loading and shown when the request fails,
 * returns a nonzero error_code, or brings back no items.
 */
package com.brarofen.login.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.login.bean.InfoDefaultAvatarBean
import com.brarofen.login.service.LoginApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BaseWolfDefaultAvatarListPop(private val mContext: Context, val mHeaderListData: List<String>, private val mClickItemInter: ClickItemInter) : BasePopupWindow(mContext),
        View.OnClickListener {
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    public override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.login.R.layout.pop_wolf_default_avatar_list)
    }

    private fun initView() {
        recyclerView = findViewById(com.brarofen.login.R.id.recyclerView) as RecyclerView?
        empty_status_view = findViewById(com.brarofen.login.R.id.empty_status_view) as EmptyStatusView?
        mListData.addAll(mHeaderListData)
        // Each square cell's side is the screen width minus 40dp and 33dp of spacing, split across
        // four columns; on a 1080px-wide screen at 3x density, that is (1080 - 120 - 99) / 4,
        // about 215px.
        val itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f) - DimensionUtil.dp2px(33f)) / 4
        mAdapter = object : CommonAdapter<String>(mContext, com.brarofen.login.R.layout.pop_item_wolf_default_avatar_list, mListData) {
            override fun convert(holder: ViewHolder?, item: String?, position: Int) {
                val imageView: ImageView? = holder?.getView(com.brarofen.login.R.id.ivImage) as ImageView?
                if (imageView != null) {
                    var params: RelativeLayout.LayoutParams
                    // This cast assumes ivImage sits in a RelativeLayout; any other parent makes
                    // it throw ClassCastException.
                    params = imageView.getLayoutParams() as RelativeLayout.LayoutParams
                    params.width = itemWidth
                    params.height = itemWidth
                    imageView.setLayoutParams(params)
                }
                // Every bind loads the item string into the cell with center cropping.
                GlideTools.loadImageCenterCrop(mContext, item, imageView, 0, 0)
            }
        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // position indexes mListData, the same list the adapter displays, so the string
                // matches the tapped cell.
                mClickItemInter.onChoiceAvatar(mListData[position])
                dismiss()
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        // The four spans match the divide-by-four used for itemWidth.
        recyclerView?.setLayoutManager(GridLayoutManager(mContext, 4))
        recyclerView?.setItemAnimator(DefaultItemAnimator())
        recyclerView?.setNestedScrollingEnabled(false)
        recyclerView?.setAdapter(mAdapter)
        // This call comes last so the adapter already exists when a response arrives and notifies
        // it.
        getDefaultAvatarInfo()
    }

    private fun getDefaultAvatarInfo() {
        // Caller-supplied entries skip the request, so the fetch only runs when mHeaderListData is
        // empty.
        if (mListData.size > 0) {
            return
        }
        if (empty_status_view != null) {
            empty_status_view!!.hideEmptyDataView()
        }
        // Subscribing on io and observing on the main thread means mListData and the adapter are
        // only changed on the UI thread.
        CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
                .headImgList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<InfoDefaultAvatarBean>() {
                    override fun onNext(basicInfoBeanBaseResp: InfoDefaultAvatarBean) {
                        super.onNext(basicInfoBeanBaseResp)
                        // Success needs error_code 0 and a non-empty data list; anything else
                        // falls through to the empty view.
                        if (basicInfoBeanBaseResp.error_code == 0 && basicInfoBeanBaseResp.data != null) {
                            if (basicInfoBeanBaseResp.data.size > 0) {
                                // The response is appended to the list the adapter holds, and
                                // notifyDataSetChanged then redraws the whole grid.
                                mListData.addAll(basicInfoBeanBaseResp.data)
                                if (mAdapter != null) {
                                    mAdapter!!.notifyDataSetChanged()
                                }
                                // Returning here keeps the empty view hidden after a successful
                                // load.
                                return
                            }
                        }
                        if (empty_status_view != null) {
                            empty_status_view!!.showEmptyDataView()
                        }
                    }

                    // A failed request leaves the grid empty and shows the empty view instead.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (empty_status_view != null) {
                            empty_status_view!!.showEmptyDataView()
                        }
                    }
                })
    }

    private fun initListener() {}
    override fun onClick(v: View) {}

    /**
     * These fields sit above init so their initializers run first; declared below it, initView
     * would find mListData still null and fail on addAll.
     */
    private var recyclerView: RecyclerView? = null
    private var empty_status_view: EmptyStatusView? = null
    private var mAdapter: CommonAdapter<String>? = null
    private var mListData: MutableList<String> = ArrayList()

    interface ClickItemInter {
        fun onChoiceAvatar(v: String?)
    }

    /**
     * initView builds the grid and may start the fetch, while initListener does nothing.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.base_50black)
        initView()
        initListener()
    }
}
