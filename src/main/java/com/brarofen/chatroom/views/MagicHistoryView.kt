/*
 * A RelativeLayout overlay that lists history rows, each showing a date, an icon with its count
 * and a gift with its count, fetched 20 per page. show() sets the background, title and which
 * close button appears for the chosen HISTORY type, resets to page 1 and calls getHistory().
 * getHistory() maps the type to a numeric room code and requests the current page on the IO
 * scheduler, handling the result on the main thread. Page 1 replaces mDataList and later pages
 * append to it before the adapter is notified. Pull-to-refresh resets the page and load-more
 * advances it, while requestSeq drops responses that a newer request has superseded.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.MagicHistoryBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MagicHistoryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * View references looked up once in initView, which runs from init, so they are set before any
     * public method can be called.
     */
    private var ivHistoryTital: ImageView? = null
    private var rv_list: RecyclerView? = null
    private var srl_refresh: SmartRefreshLayout? = null
    private var tvHideHistory: TextView? = null
    private var tvHideMagicHistory: TextView? = null
    private var iv_history_bg: ImageView? = null
    /**
     * 0 until show() or a pull-to-refresh sets it to 1; each load-more adds one, and a failed
     * request above page 1 takes one back off.
     */
    private var page = 0

    /** Incremented on every request so only the newest response is applied. */
    private var requestSeq = 0
    /**
     * Passed to the adapter at construction; getHistory clears or appends to this same list in
     * place and then calls notifyDataSetChanged, so it should not be reassigned.
     */
    private var mDataList = ArrayList<MagicHistoryBean.HistoryData>()

    /**
     * Set by show() before it fetches; getHistory reads it to choose the room code.
     */
    private var magicType = HISTORY.ZI_JING

    init {
        initView(context)
    }

    /**
     * Inflates the layout into this view, so calling it again after init would add a second copy
     * of the layout.
     */
    fun initView(context: Context) {

        val rootView = inflate(context, R.layout.magic_history_layout, this)
        ivHistoryTital = rootView.findViewById(R.id.ivHistoryTital)
        srl_refresh = rootView.findViewById(R.id.srlHistoryList)
        rv_list = rootView.findViewById(R.id.rvHistoryList)
        tvHideHistory = rootView.findViewById(R.id.tvHideHistory)
        tvHideMagicHistory = rootView.findViewById(R.id.tvHideMagicHistory)
        iv_history_bg = rootView.findViewById(R.id.iv_history_bg)

        // Deferred with post because getTextShader uses measuredHeight, which is still 0 before
        // layout and would give a gradient of zero height.
        tvHideHistory?.post {
            val paint = tvHideHistory!!.getPaint()
            paint.setShader(getTextShader(tvHideHistory!!))
            tvHideHistory!!.postInvalidate()
        }

        // The layout must supply a NewClassicsHeader as the refresh header, otherwise this cast
        // throws during construction.
        val newClassicsHeader = srl_refresh?.getRefreshHeader() as NewClassicsHeader
        newClassicsHeader.setTextWhiteColor()

        // Both close buttons only hide the view; show() makes just one of them visible, depending
        // on the type.
        tvHideHistory?.setOnClickListener {
            hide()
        }
        tvHideMagicHistory?.setOnClickListener {
            hide()
        }

        initRecyclerView()

        // Refresh sets page 1 so the response replaces the list; load-more advances page before
        // requesting, and getHistory rolls it back if the request fails.
        srl_refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                getHistory()
            }
        })

    }

    private var mAdapter: CommonAdapter<MagicHistoryBean.HistoryData>? = null

    private fun initRecyclerView() {

        mAdapter = object : CommonAdapter<MagicHistoryBean.HistoryData>(context, R.layout.item_magic_history, mDataList) {
            // Binds one row: the date plus fixed text, the icon image, the icon count after "×"
            // (icon_num 3 shows "×3"), then the gift image and its count.
            override fun convert(holder: ViewHolder, history: MagicHistoryBean.HistoryData, position: Int) {
                holder.setText(R.id.tv_item_tital1, history.dates + "开启")
                GlideTools.loadImageCenterCrop(mContext, history.icon, holder.getView(R.id.ivIcon1), 0, com.brarofen.android.R.color.base_transparent)
                holder.setText(R.id.tv_item_tital2, "×" + history.icon_num + "，获得")
                GlideTools.loadImageCenterCrop(mContext, history.gift, holder.getView(R.id.ivIcon2), 0, com.brarofen.android.R.color.base_transparent)
                holder.setText(R.id.tv_item_tital3, "×" + history.gift_num)
            }

        }
        rv_list?.setLayoutManager(LinearLayoutManager(context))
        rv_list?.setItemAnimator(DefaultItemAnimator())
        rv_list?.setAdapter(mAdapter)
    }

    fun show(magicType: HISTORY) {
        this.magicType = magicType
        visibility = View.VISIBLE

        // HUANG_JIN and ZI_JING share the title and the gradient close button and differ only in
        // background; LUCKY_MAGIC and LOVE_MAGIC use the other button with their own text colour
        // and background.
        if (magicType == HISTORY.HUANG_JIN) {
            iv_history_bg?.setImageResource(R.drawable.bg_room_magic_box1)
            ivHistoryTital?.setImageResource(R.drawable.icon_magic_history_tital)
            tvHideHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.visibility = View.GONE
        } else if (magicType == HISTORY.ZI_JING) {
            iv_history_bg?.setImageResource(R.drawable.bg_amethys_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_magic_history_tital)
            tvHideHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.visibility = View.GONE
        } else if (magicType == HISTORY.LUCKY_MAGIC) {
            iv_history_bg?.setImageResource(R.drawable.bg_lucky_magic_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_lucky_magic_history_title)
            tvHideHistory?.visibility = View.GONE
            tvHideMagicHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.setTextColor(ColorUtils.parseColor("#302A87"))
            tvHideMagicHistory?.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)
        } else if (magicType == HISTORY.LOVE_MAGIC) {
            iv_history_bg?.setImageResource(R.drawable.bg_love_magic_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_love_magic_history_title)
            tvHideHistory?.visibility = View.GONE
            tvHideMagicHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.setTextColor(ColorUtils.parseColor("#CD205A"))
            tvHideMagicHistory?.setBackgroundResource(R.drawable.bg_love_magic_open_btn)
        }

        // Always restarts at page 1, so rows left from a previously shown type are cleared once
        // the response arrives.
        page = 1
        getHistory()
    }

    /**
     * Vertical gradient from the top of the view down to its measured height; CLAMP repeats the
     * end colour below that, for example past y=120 on a view 120 px tall.
     */
    private fun getTextShader(view: View): LinearGradient {

        val startColor = ColorUtils.parseColor("#943800")
        val endColor = ColorUtils.parseColor("#A95001")

        return LinearGradient(0F, 0F, 0F, view.measuredHeight.toFloat(),
                startColor, endColor, Shader.TileMode.CLAMP)
    }

    /**
     * Only changes visibility; rows and page stay as they are until the next show() reloads from
     * page 1.
     */
    fun hide() {
        visibility = View.GONE
    }

    fun getHistory() {
        // Room code sent for each type; 866 is both the default and the ZI_JING value.
        var roomType = 866
        if (this.magicType == HISTORY.ZI_JING) {
            roomType = 866
        } else if (this.magicType == HISTORY.HUANG_JIN) {
            roomType = 873
        } else if (this.magicType == HISTORY.LUCKY_MAGIC) {
            roomType = 155
        } else if (this.magicType == HISTORY.LOVE_MAGIC) {
            roomType = 156
        }

        // Each call takes a new sequence number; if refresh fires twice, the first response sees
        // seq 1 against requestSeq 2 and is ignored, leaving the refresh indicators for the newer
        // response to finish.
        val seq = ++requestSeq
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .getMagicHistory(roomType, page, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<MagicHistoryBean>() {
                    override fun onNext(result: MagicHistoryBean) {
                        if (seq != requestSeq) return
                        try {
                            // A non-zero error code rolls the page back, stops both indicators and
                            // shows a toast only when the server sent a message.
                            if (result.error != 0) {
                                if (page > 1) page--
                                srl_refresh?.finishRefresh()
                                srl_refresh?.finishLoadMore()
                                if (result.errorMsg.isNullOrEmpty()) {
                                    return
                                }
                                BaseToastUtils.getInstance().showToast(result.errorMsg)
                                return
                            }

                            // Page 1 replaces the rows; a later page appends, so page 3 adds its
                            // 20 rows after the existing 40.
                            if (page == 1) {
                                mDataList.clear()
                            }
                            // An empty page adds nothing, but both indicators are still finished
                            // below.
                            mDataList.addAll(result.data)
                            mAdapter?.notifyDataSetChanged()
                            srl_refresh?.finishRefresh()
                            srl_refresh?.finishLoadMore()

                        } catch (e: Exception) {
                        }
                    }

                    // Transport or parsing failures run the base handler first, then apply the
                    // same staleness check and page rollback, and show a fixed failure toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (seq != requestSeq) return
                        if (page > 1) page--
                        srl_refresh?.finishRefresh()
                        srl_refresh?.finishLoadMore()
                        BaseToastUtils.getInstance().showToast("历史数据加载失败")
                    }
                })
    }


    /**
     * The four box types that show() and getHistory branch on; no code here depends on their
     * order.
     */
    enum class HISTORY {
        ZI_JING,  //紫晶
        HUANG_JIN,  //黄金
        LUCKY_MAGIC, //幸运魔盒
        LOVE_MAGIC

    }
}
