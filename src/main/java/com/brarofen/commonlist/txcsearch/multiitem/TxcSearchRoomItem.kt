/*
 * Binds one voice-room search row (viewType 4): room name, cover, a sound gif, at most one
 * coloured tag, a person count and a tap that enters the room. A room with fid ≤ 0 opens directly
 * through the chat room service, and the page attribute and entrance type come from source. A
 * fleet room (fid > 0) first calls addTeamInPop on the network, then goes either to the room that
 * call returns or to the row's own room. source is read when the tap happens, so a setSource call
 * made after binding still affects later taps.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.parseColor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinInRoomBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pl.droidsonroids.gif.GifImageView

class TxcSearchRoomItem(private val mContext: Context) : ItemViewDelegate<TxcSearchTypeItem> {

    /**
     * Tag background palette, cycled by the row's adapter position.
     */
    private val txcColors = arrayOf("#FFC861", "#73DAEC", "#FF9EE0", "#77E29E")
    /**
     * Defaults to 0 until setSource is called. A value of 4 selects the "chat" page attribute, and
     * 0 selects entrance type 20.
     */
    private var source: Int = 0

    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_hall_list_new_txc
    }

    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.viewType == 4
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val info = dataBean.searchInfo ?: return

        // The sound gif is shown only when the room has a non-empty host.
        if (TextUtils.isEmpty(info.host)) {
            holder.setVisible(R.id.iv_gif_room, false)
        } else {
            holder.setVisible(R.id.iv_gif_room, true)
        }
        holder.setText(R.id.tv_room_name, info.title)
        GlideTools.loadImageCenterCrop(mContext, info.img, holder.getView<ImageView>(R.id.riv_item_header), 0, -1)
        val gifImageView = holder.getView<View>(R.id.iv_gif_room) as GifImageView
        gifImageView.setImageResource(R.drawable.cl_gif_sound1)
        val tagsLayout = holder.getView<LinearLayout>(R.id.ll_tags)
        // Previous tags are removed first; otherwise each rebinding of a recycled holder would add
        // another tag view.
        tagsLayout.removeAllViews()
        // The whole tags string goes into a single TextView.
        if (! info.tags.isNullOrEmpty()) {
            val tagView = TextView(mContext)
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tagView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tagView.setPadding(DimensionUtil.dp2px(8f), DimensionUtil.dp2px(2f), DimensionUtil.dp2px(8f), DimensionUtil.dp2px(2f))
            tagView.text = info.tags
            val drawable = GradientDrawable()
            // The colour index is adapterPosition mod 4, so position 5 gives index 1. When the
            // holder has no position (−1), Kotlin's remainder is −1, which fails the indices check
            // and falls back to white.
            val position = holder.adapterPosition % txcColors.size
            drawable.setColor(if (position in txcColors.indices) parseColor(txcColors[position]) else parseColor("#FFFFFF"))
            drawable.cornerRadius = DimensionUtil.dp2px(2f).toFloat()
            tagView.background = drawable
            tagView.setTextColor(Color.parseColor("#ffffff"))
            tagsLayout.addView(tagView)
        }
        // The person count is written only for non-fleet rows. For fid > 0 it is cleared here.
        if (info.fid <= 0) {
            holder.setText(R.id.tv_num_persons, info.num.toString())
        } else {
            holder.setText(R.id.tv_num_persons, "")
        }
        // Both branches need the chat room service to resolve; when it does not, the tap does
        // nothing, even for fleet rooms.
        holder.setOnClickListener(R.id.clRoot) {
            val service = ARouterUtil.navigationChatRoomService()
            if (null != service) {
                if (info.fid > 0) {
                    joinTeamFleet(info)
                } else {
                    ReportEvenUtils.setPageAttribute(if (source == 4) "chat" else "synthesize")
                    val bean = JoinInRoomBean(info.typeid, info.channel_name, 0, true)
                    // Entrance type 20 for source 0, and 16 for any other source.
                    bean.entrance_type = if (source == 0) 20 else 16
                    service.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(bean))
                }
            }
        }
    }

    /**
     * 车队进入房间
     */
    private fun joinTeamFleet(searchRoomEntity: TxcSearchInfo) {
        // The loading dialog opens before the request and closes in both onNext and onError.
        CommonDialog.show(mContext, "", false, null)

        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread.
        CommonServiceFactory.getInstance().createService(CommonListService::class.java)
            .addTeamInPop("json", searchRoomEntity.cid, searchRoomEntity.fid, searchRoomEntity.fleet_num, searchRoomEntity.token, "search", 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    CommonDialog.cancelDialog()
                    // An error value of 5 with data present goes to the room named in the
                    // response; any other result falls back to the row's own typeid and channel.
                    if (appNewGangUpQuickBean.error == 5
                        && appNewGangUpQuickBean.data != null) {

                        ARouterUtil.goChatRoom(mContext,
                            appNewGangUpQuickBean.data.typeid, appNewGangUpQuickBean.data.channel_name, 0,
                            20, 0, "", 0,"")

                    } else {
                        ARouterUtil.goChatRoom(mContext,
                            searchRoomEntity.typeid, searchRoomEntity.channel_name, 0,
                            20, 0, "", 0, "")
                    }
                }

                // On failure only the dialog closes, and no navigation happens.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * The value is stored and read on each later tap; it is not applied to rows that are already
     * bound.
     */
    fun setSource(source: Int) {
        this.source = source
    }
}
