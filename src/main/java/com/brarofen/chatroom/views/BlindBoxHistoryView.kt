/*
 * Shows a paged list of blind box opening history and lets the user close it again. show() stores
 * the gift id and row text colour, loads the background from a locally cached file when one exists
 * and otherwise from its URL, then fetches page 1. getHistory() requests 20 rows on the IO
 * scheduler and handles the result on the main thread, but only if no newer request has started
 * since. Page 1 replaces mDataList and later pages append to it, and the adapter binds each row
 * from that list. Pull-to-refresh and load-more only set the page and call the same fetch, and
 * hide() reports closing through the registered callback.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.MagicHistoryBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class BlindBoxHistoryView : RelativeLayout {

    private var srl_refresh: SmartRefreshLayout? = null
    private var rv_list: RecyclerView? = null
    private var tvHideHistory: TextView? = null
    private var ivHideHistory: ImageView? = null
    private var ivBgOpenHistory: ImageView? = null

    private var mAdapter: CommonAdapter<MagicHistoryBean.HistoryData>? = null
    /**
     * Handed to the adapter when it is built; getHistory() changes this list in place and then
     * calls notifyDataSetChanged, so the list must not be replaced with a new instance.
     */
    private val mDataList = ArrayList<MagicHistoryBean.HistoryData>()

    private var giftId = 0
    /**
     * Read each time a row is bound, so a colour passed to show() applies to rows bound from then
     * on.
     */
    var strColor: String? = "#ffffff"
    /**
     * Current page of the history list. Refresh resets it to 1, load-more increments it, and a
     * failed request above page 1 decrements it so the next attempt asks for the same page again.
     */
    private var page = 1

    /** Incremented on every request so only the newest response is applied. */
    private var requestSeq = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val view = inflate(context, R.layout.room_layout_blind_box_history, this)
        srl_refresh = view.findViewById<SmartRefreshLayout>(R.id.srlHistoryList)
        rv_list = view.findViewById<RecyclerView>(R.id.rvHistoryList)
        tvHideHistory = view.findViewById<TextView>(R.id.tvHideHistory)
        ivHideHistory = view.findViewById<ImageView>(R.id.ivHideHistory)
        ivBgOpenHistory = view.findViewById<ImageView>(R.id.ivBgOpenHistory)
        (srl_refresh?.refreshHeader as NewClassicsHeader).setTextWhiteColor()
        tvHideHistory?.setOnClickListener { hide() }

        initRecyclerView()

        srl_refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always starts again from the first page, which also makes onNext
                // clear the old rows.
                page = 1
                getHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; if the request fails, onNext or onError
                // moves it back.
                page++
                getHistory()
            }
        })
    }

    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<MagicHistoryBean.HistoryData>(context, R.layout.item_magic_history, mDataList) {
            override fun convert(holder: ViewHolder, history: MagicHistoryBean.HistoryData, position: Int) {
                // Each row reads as date, opened-item icon and count, then received gift icon and
                // count, with all three text parts in strColor.
                holder.setText(R.id.tv_item_tital1, history.dates + "开启")
                holder.setTextColor(
                    R.id.tv_item_tital1,
                    ColorUtils.parseColor(strColor)
                )
                GlideTools.loadImageCenterCrop(
                    mContext,
                    history.icon,
                    holder.getView<View>(R.id.ivIcon1) as ImageView,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
                holder.setText(R.id.tv_item_tital2, "×" + history.icon_num + "，获得")
                holder.setTextColor(
                    R.id.tv_item_tital2,
                    ColorUtils.parseColor(strColor)
                )
                GlideTools.loadImageCenterCrop(
                    mContext,
                    history.gift,
                    holder.getView<View>(R.id.ivIcon2) as ImageView,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
                holder.setText(R.id.tv_item_tital3, "×" + history.gift_num)
                holder.setTextColor(
                    R.id.tv_item_tital3,
                    ColorUtils.parseColor(strColor)
                )
            }
        }
        rv_list?.layoutManager = LinearLayoutManager(context)
        rv_list?.itemAnimator = DefaultItemAnimator()
        rv_list?.adapter = mAdapter
    }

    fun show(giftId: Int, bgRes: String, btnRes: String?, strColor: String?, btnColor: String?) {
        visibility = VISIBLE
        this.giftId = giftId
        this.strColor = strColor
        // Built only so the cache helpers can look up the background URL; the cached file path is
        // the folder for its resType followed by a name derived from the URL.
        val downloadResBean = DownloadResBean(bgRes, "", false, 3, 0)
        if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
            val file =
                File(RoomGiftUtils.getFileFolder(downloadResBean.resType) + RoomGiftUtils.getVideoNameByUrl(downloadResBean.url))
            ivBgOpenHistory?.let { GlideApp.with(context).load(file).centerCrop().into(it) }
        } else {
            ivBgOpenHistory?.loadCropRectImg(bgRes, R.color.room_transparent)
        }
        // A null button image becomes an empty string, so loadRectImg always gets a non-null
        // value.
        ivHideHistory?.loadRectImg(btnRes ?: "", R.color.room_transparent)
        tvHideHistory?.setTextColor(
            ColorUtils.parseColor(
                btnColor,
                "#ffffff"
            )
        )

        // Opening the panel always reloads from page 1, even if it was already showing.
        page = 1
        getHistory()
    }

    fun hide() {
        visibility = GONE
        giftHistoryByCallBack?.onHide()
    }

    fun getHistory() {
        // Each response compares this captured value with the newest one. Example: a refresh takes
        // seq 1 and a load-more then takes seq 2, so a late reply for seq 1 is dropped.
        val seq = ++requestSeq
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getMagicHistory(giftId, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CommonObserver<MagicHistoryBean>() {
                override fun onNext(result: MagicHistoryBean) {
                    // A dropped stale reply does not finish the refresh or load-more indicators;
                    // the newer request's reply or error does that.
                    if (seq != requestSeq) return
                    try {
                        if (result.error == 0) {
                            // The first page replaces the current rows; any other page is appended
                            // after them.
                            if (page == 1) {
                                mDataList.clear()
                            }
                            mDataList.addAll(result.data)
                            mAdapter?.notifyDataSetChanged()
                            // Both indicators are finished because either a refresh or a load-more
                            // may have started this request.
                            srl_refresh?.finishRefresh()
                            srl_refresh?.finishLoadMore()
                        } else {
                            // This undoes the increment from onLoadMore, so a load-more that fails
                            // on page 3 leaves page at 2 and the next load-more asks for 3 again.
                            if (page > 1) page--
                            srl_refresh?.finishRefresh()
                            srl_refresh?.finishLoadMore()
                            if (!TextUtils.isEmpty(result.errorMsg)) {
                                BaseToastUtils.getInstance().showToast(result.errorMsg)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer handles the error first, even for a stale request; the
                    // stale check only skips this view's own updates.
                    super.onError(e)
                    if (seq != requestSeq) return
                    if (page > 1) page--
                    srl_refresh?.finishRefresh()
                    srl_refresh?.finishLoadMore()
                    BaseToastUtils.getInstance().showToast("历史数据加载失败")
                }
            })
    }

    interface GiftHistoryByCallBack {
        fun onHide()
    }

    /**
     * Set through setOnCallBackLisentener; if it was never set, hide() only changes visibility.
     */
    private var giftHistoryByCallBack: GiftHistoryByCallBack? = null

    fun setOnCallBackLisentener(giftHistoryByCallBack: GiftHistoryByCallBack) {
        this.giftHistoryByCallBack = giftHistoryByCallBack
    }
}
