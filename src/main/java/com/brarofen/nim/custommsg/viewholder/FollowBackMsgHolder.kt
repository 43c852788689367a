/*
 * Renders a follow-back prompt in the chat list and lets the user follow from it. bindContentView
 * builds grey text followed by a clickable link from the FollowBackAttachment. Tapping the link
 * calls actionFollow, which sends a follow request for the message's session id. On success it
 * notifies the hosting context through MessageFragment.OnFollowBackMessage so the host can update
 * its follow state. The item is drawn as a middle item without a head image.
 */
package com.brarofen.nim.custommsg.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.yuewan.entity.ErrorMsgBean
import com.brarofen.nim.custommsg.extension.FollowBackAttachment
import com.brarofen.nim.fragment.MessageFragment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.view.followbtn.FollowStatus
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.utils.ModelImUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 回关消息
 */
class FollowBackMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {


    /**
     * Assigned once in inflateContentView and reused on every bind.
     */
    private lateinit var tvMsgContent: TextView

    override fun getContentResId(): Int {
        return R.layout.nim_follow_back_msg
    }

    override fun inflateContentView() {
        tvMsgContent = view.findViewById(R.id.tvMsgContent)
        // Clears the highlight Android draws behind a pressed clickable span, so tapping the link
        // does not flash a coloured background.
        tvMsgContent.highlightColor = Color.TRANSPARENT
    }

    override fun bindContentView() {
        val followBackAttachment = message.attachment as FollowBackAttachment
        val content = followBackAttachment.content
        // The text is only set when both content and linkmsg are non-empty; otherwise the view
        // is left empty.
        tvMsgContent.text = ""
        if (!content.isNullOrEmpty()) {
            val linkmsg = followBackAttachment.linkmsg
            if (!linkmsg.isNullOrEmpty()) {
                // The click lambda on the link span is the only path into actionFollow.
                SpanUtils.with(tvMsgContent)
                        .append(content)
                        .setForegroundColor(ResUtil.getColor(R.color.nim_bg_999999))
                        .append(linkmsg)
                        .setClickSpan(ResUtil.getColor(R.color.nim_bg_27b5fe), false) {
                            actionFollow()
                        }
                        .create()
            }
        }
    }


    /**
     * 点击IM 关注用户
     */
    private fun actionFollow() {
        // Subscribes on the IO scheduler and delivers results on the main thread, because the
        // callbacks update the host and show toasts.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).add_Attention(message.sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(errorBean: ErrorMsgBean) {
                        super.onNext(errorBean)
                        // Zero is treated as success. The host is told only if the context
                        // implements OnFollowBackMessage, and isLeYuan chooses between a full
                        // refresh and directly setting FOLLOWED.
                        if (errorBean.error == 0) {
                            if (context is MessageFragment.OnFollowBackMessage) {
                                val listener = context as MessageFragment.OnFollowBackMessage
                                if (ModelImUtils.isLeYuan()) {
                                    listener.refreshFollowStatus()
                                } else {
                                    listener.onFollowStatusChange(FollowStatus.FOLLOWED)
                                }
                            }
                            BaseToastUtils.getInstance().showToast("关注成功")
                        } else {
                            // Shows the server's error_msg, or a default failure text when it is
                            // empty.
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("关注失败")
                    }
                })
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
