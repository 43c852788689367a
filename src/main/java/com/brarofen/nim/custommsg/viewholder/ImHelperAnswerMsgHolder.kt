/*
 * Renders an IM helper answer message as a description, a list of suggested question titles and,
 * for answers of type 1, a divider and refresh row. inflateContentView reads the message's
 * ImHelperAnswerAttachment once into imHelperAnswerData, and bindContentView draws from that
 * field. Tapping a question sends its title as a text message through sendTextMsgImHelper, and
 * that call's callback then requests the answer from BrarofenImService. The refresh row fetches
 * the next page of questions and writes the response back onto the message as a new attachment. It
 * also replaces imHelperAnswerData, so the following refresh counts from the new page.
 */
package com.brarofen.nim.custommsg.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.bean.ImHelperQuestResp
import com.brarofen.nim.bean.ItemImHelperQuestAnswer
import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.recent.sendTextMsgImHelper
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.utils.ARouterUtil

import org.greenrobot.eventbus.EventBus

class ImHelperAnswerMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    private lateinit var tvAnswerDesc: TextView
    private lateinit var rvImHelperQuestions: RecyclerView
    private lateinit var tvCustomService: TextView
    private lateinit var llRefreshImQuest: LinearLayout
    /**
     * Current answer payload. While it is null, binding draws nothing, and both the refresh row
     * and the customer service link do nothing.
     */
    private var imHelperAnswerData: ImHelperQuestResp? = null
    private lateinit var lineBottom: View
    private lateinit var llRefresh: LinearLayout
    private lateinit var itemHelperQAdapter: ImHelperQAdapter
    override fun getContentResId(): Int {
        return R.layout.nim_message_im_helper_answer
    }

    /**
     * Runs before bindContentView, so the adapter is attached and imHelperAnswerData is filled by
     * the time binding reads them.
     */
    override fun inflateContentView() {
        tvAnswerDesc = findViewById(R.id.tvAnswerDesc)
        rvImHelperQuestions = findViewById(R.id.rvImHelperQuestions)
        tvCustomService = findViewById(R.id.tvCustomService)
        llRefreshImQuest = findViewById(R.id.llRefreshImQuest)
        lineBottom = findViewById(R.id.lineBottom)
        llRefresh = findViewById(R.id.llRefresh)
        itemHelperQAdapter = ImHelperQAdapter()
        rvImHelperQuestions.adapter = itemHelperQAdapter
        // A null attachment leaves imHelperAnswerData null. A non-null attachment of another type
        // makes this cast throw ClassCastException.
        val mAttachment = message.attachment as ImHelperAnswerAttachment?
        if (mAttachment != null) {
            imHelperAnswerData = mAttachment.imAnswerData
        }
        tvCustomService.setOnClickListener { jumpCustomServicePage() }
        llRefreshImQuest.setOnClickListener { refreshImHelperQuest() }
    }

    /**
     * All drawing depends on imHelperAnswerData, so a message without answer data keeps whatever
     * the views last showed.
     */
    override fun bindContentView() {
        imHelperAnswerData?.let { answerDada ->
            tvAnswerDesc.text = answerDada.desc
            // A null list becomes an empty one, which clears the questions left over from a
            // previous bind instead of keeping them.
            val list = answerDada.list ?: emptyList()
            itemHelperQAdapter.setNewInstance(list.toMutableList())
            // Only type 1 shows the divider and refresh row. Any other value, including 0, hides
            // both.
            if (answerDada.type == 1) {
                lineBottom.visibility = View.VISIBLE
                llRefresh.visibility = View.VISIBLE
            } else {
                lineBottom.visibility = View.GONE
                llRefresh.visibility = View.GONE
            }
            // The listener is set again on each bind. getItemOrNull gives null for an out-of-range
            // position, and the type check then drops the click.
            itemHelperQAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItemOrNull(position)
                if (item !is ItemImHelperQuestAnswer) return@setOnItemClickListener
                getImHelperQuestAnswer(
                    sessionId = message.sessionId,
                    SessionTypeEnum = message.sessionType,
                    itemAnswer = item
                );
            }
        }

    }

    /**
     * Sends the question title into the session first, and requests the answer only from inside
     * the send callback. The answer request therefore never runs if sendTextMsgImHelper does not
     * invoke its callback.
     */
    private fun getImHelperQuestAnswer(
        sessionId: String = "",
        SessionTypeEnum: SessionTypeEnum,
        itemAnswer: ItemImHelperQuestAnswer
    ) {
        // An item with a null title sends nothing and makes no request.
        itemAnswer.title?.let { title ->
            sendTextMsgImHelper(sessionId, title, SessionTypeEnum) {
                //请求接口获取问题答案
                CommonServiceFactory.getInstance()
                    .createCommonService(BrarofenImService::class.java)
                    .getImHelperQuestAnswer(itemAnswer.id, getTeamId())
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                        // The reply carries no data. Only a non-zero code is surfaced, as a toast
                        // of the server message, or an empty string when that message is absent.
                        override fun onNext(respBase: BaseResp<RespNoData>) {
                            super.onNext(respBase)
                            if (respBase.code != 0) {

                                BaseToastUtils.show(respBase.message ?: "")
                            }
                        }

                        // Errors are left to CommonObserver's handling, with no extra toast here.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    })
            }
        }
    }

    /**
     * 问题点击刷新
     */
    private fun refreshImHelperQuest() {
        // Asks for the page after the stored one. For example, stored page 2 requests page 3.
        imHelperAnswerData?.let { answerDada ->
            refreshImHelperQuestServer(
                page = answerDada.page + 1
            )
        }
    }

    /**
     * 跳转客服页面
     */
    private fun jumpCustomServicePage() {
        // The customer service page opens only when answer data is present. It also needs
        // ARouterUtil to return a provider.
        if (imHelperAnswerData != null) {
            val serviceProvider = ARouterUtil.navigationImService()
            serviceProvider?.launchQiYuKfPage(context, "我的客服")
        }
    }

    /**
     * 获取IM可能想问的问题
     */
    private fun refreshImHelperQuestServer(page: Int) {
        // A successful, non-null response updates the list, rewrites the message attachment with a
        // fresh timestamp and persists the change through MsgService. Any other outcome only shows
        // a toast.
        CommonServiceFactory.getInstance()
            .createCommonService(BrarofenImService::class.java)
            .refreshImHelperQuest(page, getTeamId())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<ImHelperQuestResp>>() {
                override fun onNext(respBase: BaseResp<ImHelperQuestResp>) {
                    super.onNext(respBase)
                    if (respBase.code == 0 && respBase.data != null) {
                        val resp = respBase.data
                        // An empty or null list keeps the questions already shown. The response is
                        // still stored and written to the message below.
                        if (resp.list?.isNotEmpty() == true) {
                            itemHelperQAdapter.setNewInstance(resp.list!!.toMutableList())
                        }
                        // Replacing the attachment and updating the message means a later rebind
                        // of this message reads the refreshed questions rather than the original
                        // ones.
                        if (message != null) {
                            val attachment = ImHelperAnswerAttachment()
                            attachment.time = System.currentTimeMillis()
                            attachment.imAnswerData = resp
                            message.attachment = attachment
                            NIMClient.getService(MsgService::class.java)
                                .updateIMMessageStatus(message)
                        }
                        // Stored so the next refresh uses this response's page plus one.
                        imHelperAnswerData = respBase.data

                    } else {

                        // A non-zero code or missing data shows the server message, or the
                        // fallback text when the message is null.
                        BaseToastUtils.show(respBase.message ?: "问题刷新失败~")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("问题刷新失败~")
                }
            })
    }

    /**
     * Only when MsgViewHolderFactory.mSource is positive does a tap post a P2PChatEvent, with
     * source 0 for P2P sessions and 1 for Team sessions. Other session types post nothing.
     */
    override fun onItemClick() {
        super.onItemClick()
        if (MsgViewHolderFactory.mSource > 0) {
            val source = when {
                message!!.sessionType == SessionTypeEnum.P2P -> 0
                message!!.sessionType == SessionTypeEnum.Team -> 1
                else -> -1
            }
            if (source != -1) {
                EventBus.getDefault().post(P2PChatEvent(message.fromNick, message.sessionId, source))
            }
        }
    }

    /**
     * Binds each question's title into tvContent of nim_item_im_helper_question.
     */
    class ImHelperQAdapter :
        BaseQuickAdapter<ItemImHelperQuestAnswer, BaseViewHolder>(R.layout.nim_item_im_helper_question) {
        override fun convert(helper: BaseViewHolder, item: ItemImHelperQuestAnswer) {
            helper.setText(
                R.id.tvContent,
                item.title
            )
        }
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun isNotShowBubbleAndMiddle(): Boolean {
        return false
    }

    /**
     * Team sessions pass their sessionId as the team id, and every other session type passes an
     * empty string. The !! throws if a team message has a null sessionId.
     */
    private fun getTeamId(): String {
        return if (message.sessionType == SessionTypeEnum.Team) message.sessionId!! else ""
    }
}
