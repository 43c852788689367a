/*
 * Shows a centered list of reward records for the group given by tid; each row has an avatar, a
 * name and a line of gift icons with counts. The list is fetched once, right after the views are
 * built, through getTreasureGiftList on an IO thread and delivered on the main thread into
 * GiftAdapter. A nonzero error code, null or empty data, or a failed request all show the same
 * toast and close the popup. Each row's text carries numbered gift tags that are handed to
 * StringGiftUtils together with the gift picture URLs in the same order.
 */
package com.brarofen.nim.gift.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.gift.bean.BoxData
import com.brarofen.nim.gift.bean.NimGroupBoxListBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.utils.StringGiftUtils
import com.brarofen.chatroom.views.drawee.DraweeTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 获奖记录列表
 */
class BaseGroupSendBoxListPop(context: Context, private val tid: Long) :
    BaseLazyPopupWindow(context) {
    private lateinit var adapter: GiftAdapter
    private lateinit var recycleView: RecyclerView
    /**
     * One transparent drawable shared by every row and passed to StringGiftUtils for each row's
     * gift text.
     */
    private lateinit var placeHolder: ColorDrawable

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_group_send_box_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        initViews()
        initListener()
        // The fetch starts only after initViews, because its callback uses the lateinit adapter.
        getGift()
    }

    private fun initViews() {
        placeHolder = ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent));
        recycleView = findViewById(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(context)
        adapter = GiftAdapter(placeHolder)
        recycleView.adapter = adapter
    }

    private fun initListener() {
    }

    private fun getGift() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .getTreasureGiftList(tid)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NimGroupBoxListBean>() {
                override fun onNext(response: NimGroupBoxListBean) {
                    super.onNext(response)
                    val data = response.data
                    // Only error code 0 with a non-empty list is shown; a mutable copy replaces
                    // the adapter's whole list.
                    if (response.error == 0 && data != null && data.isNotEmpty()) {
                        adapter.setNewInstance(data.toMutableList())
                    } else {
                        BaseToastUtils.getInstance().showToast("礼物数据异常~")
                        dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The popup closes before the toast, just as in the bad-data branch.
                    dismiss()
                    BaseToastUtils.getInstance().showToast("礼物数据异常~")
                }
            })
    }

    /**
     * Binds one BoxData per row; placeHolder comes from the popup so rows do not create their own
     * drawables.
     */
    class GiftAdapter(val placeHolder: ColorDrawable) :
        BaseQuickAdapter<BoxData, BaseViewHolder>(R.layout.nim_group_team_box_gift_item) {
        override fun convert(holder: BaseViewHolder, reward: BoxData) {
            GlideTools.loadImageCenterFitCenter(
                context,
                reward.avatar,
                holder.getView(R.id.ivHeader),
                0,
                com.brarofen.android.R.color.base_transparent
            )
            holder.setText(R.id.tvUserName, reward.name)
            val textView = holder.getView<DraweeTextView>(R.id.tvGiftInfo)
            // For two gifts with counts 2 and 1, this builds "获得 [礼物0]x2 [礼物1]x1 ". Tag index i
            // matches list[i], so each tag and its picture must be appended in the same loop step.
            val buffer = StringBuffer("获得 ")
            val list = ArrayList<String>()
            // With no gifts, the text stays "获得 " and the picture list is empty.
            if (reward.gifts.isNotEmpty()) {
                var index = 0
                for (gift in reward.gifts) {
                    buffer.append("[礼物$index]").append("x").append(gift.gift_num).append(" ")
                    list.add(gift.gift_pic)
                    index++
                }
            }
            textView.text =
                StringGiftUtils.getSPGroupGiftPNG(buffer.toString(), placeHolder, list)
        }
    }
}
