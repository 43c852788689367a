/*
 * Shows a knighthood-upgrade system message as a middle item with no head image, filling a tip
 * text and a rounded cover from a KnighthoodUpgradeAttachment. A tap asks BrarofenImService
 * whether the upgrade tip may be shown for the attachment's playvip. On the main thread it then
 * either opens a BaseKnightUpgradePop or toasts the server's error_msg. bindContentView must run
 * before onItemClick, because the click reads the lateinit attachments field that only binding
 * sets.
 */
package com.brarofen.nim.custommsg.viewholder

import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.bean.IsKnighthoodShowBean
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment
import com.brarofen.nim.gift.pop.BaseKnightUpgradePop
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MsgKnighthoodUpgrade(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    /**
     * Found once in inflateContentView and reused across binds.
     */
    private lateinit var tvUpgradeTip: TextView
    private lateinit var ivCover: ImageView
    /**
     * Set by each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attachments: KnighthoodUpgradeAttachment
    /**
     * Kept per holder so that a second tap while the popup is still showing does not open another
     * one.
     */
    private var knightUpgradePop: BaseKnightUpgradePop? = null
    override fun getContentResId(): Int {
        return R.layout.nim_knighthood_upgrade_system_im
    }

    override fun inflateContentView() {
        tvUpgradeTip = findViewById(R.id.tv_upgrade_tip)
        ivCover = findViewById(R.id.iv_cover)
    }

    override fun bindContentView() {
        attachments = message.attachment as KnighthoodUpgradeAttachment
        // A null title or null images leaves the view as this recycled row last set it.
        attachments.title?.let { tvUpgradeTip.text = it }
        attachments.images?.let { ivCover.loadCropRoundImg(it, DimensionUtil.dp2px(6f)) }
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    /**
     * The request runs on the io scheduler and the result is handled on the main thread, where the
     * popup and toasts are created.
     */
    override fun onItemClick() {
        CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .checkKnighthoodTipShow(attachments.playvip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<IsKnighthoodShowBean>() {
                override fun onNext(response: IsKnighthoodShowBean) {
                    super.onNext(response)
                    // The popup opens only when error is 0, data is non-null and data.isShow is
                    // true; every other outcome toasts error_msg.
                    if (response.error == 0 && response.data != null) {
                        if (response.data.isShow) {
                            if ((knightUpgradePop != null && knightUpgradePop!!.isShowing)) return
                            knightUpgradePop = BaseKnightUpgradePop(
                                context,
                                attachments,
                                1
                            )

                            knightUpgradePop!!.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast(response.error_msg)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(response.error_msg)
                    }
                }
            })
    }
}
