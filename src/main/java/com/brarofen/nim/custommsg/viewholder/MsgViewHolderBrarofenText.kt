/*
 * Renders a text chat message in one of two forms. When the content contains a fixed marker text,
 * it shows a card on the second text view. The card shows the first comma-separated field as a
 * highlighted name beside an animated wave image, and a click on it splits the content into fields
 * and asks the chat-room service to join a room or game. Otherwise it shows the content with emoji
 * parsing, swaps link spans for InterceptUrlSpan, and in team sessions colors and links @-mentions
 * by pairing them with uids taken from the message. MsgViewHolderFactory.mSource chooses the
 * layout, bubble background and margins, and decides whether mentions are handled.
 */
package com.brarofen.nim.custommsg.viewholder

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.bean.JoinInRoomBean
import com.brarofen.nim.uikit.NimUIKit
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.uikit.recent.TeamMemberAitHelper
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText
import com.brarofen.nim.uikit.utils.MoonUtil
import com.brarofen.nim.uikit.utils.NoUnderlineSpan
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils
import com.brarofen.nim.view.InterceptUrlSpan
import com.brarofen.chatroom.views.drawee.DraweeSpan
import com.brarofen.chatroom.views.drawee.DraweeTextView
import com.brarofen.nim.view.drawee.NimRadiusBackgroundSpan
import java.util.regex.Pattern

/**
 * Builds on MsgViewHolderText and reuses its bodyTextView, longClickListener and onItemClick for
 * the plain-text path.
 */
class MsgViewHolderBrarofenText(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderText(adapter) {

    /**
     * Matches an "@" preceded by U+200E, then a run of characters that are neither U+2004 nor
     * U+200E, then a closing U+2004. The whole match, markers included, is used as the key when
     * mapping mention text to uids.
     */
    val aitUserRegex = "(@\u200E)([^\u2004\u200E]+)(\u2004)".toRegex()
    /**
     * Second text view, shown only for the card form; bindContentView always hides one of the two
     * views and shows the other.
     */
    private lateinit var bodyTextView1: DraweeTextView
    /**
     * Image source for the DraweeSpan in getSPBuilder. It is assigned only in inflateContentView,
     * so that method must run before a card is bound.
     */
    private lateinit var gifWavePath: String
    /**
     * Used by getSPBuilder to color the nickname in the card text.
     */
    private var gifColor: Int = 0
    /**
     * Transparent drawable shown in place of the wave image until it loads.
     */
    private lateinit var placeHolder: ColorDrawable

    /**
     * A positive mSource picks the simplified layout; otherwise ModelImUtils supplies the layout
     * id.
     */
    override fun getContentResId(): Int {
        return if (MsgViewHolderFactory.mSource > 0) {
            R.layout.nim_message_item_brarofen_text_simply
        } else {
            ModelImUtils.getMessageItemBraroFenText()
        }
    }

    /**
     * The color and image source depend on ModelImUtils.isLeYuan() and are fixed once the views
     * are found here.
     */
    override fun inflateContentView() {
        if (ModelImUtils.isLeYuan()) {
            gifColor = ColorUtils.parseColor("#E49C39")
            gifWavePath = "https://asset.cdn.example/images/wave.gif"
        } else {
            gifColor = ColorUtils.parseColor("#27B5FE")
            gifWavePath = "https://res.cdn.example/v.gif"
        }
        placeHolder = ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
        bodyTextView = findViewById(R.id.nim_message_item_text_body)
        bodyTextView1 = findViewById(R.id.nim_message_item_text_body1)
    }

    /**
     * The marker is matched anywhere in the text, so any message containing it becomes a card
     * rather than plain text.
     */
    override fun bindContentView() {
        val displayText = getDisplayText()
        val contentText = "\u8fd9\u662f\u4e00\u6761\u804a\u5929\u5ba4\u7684\u6d88\u606f\u7c7b\u578b"
        if (displayText.contains(contentText)) {
            try {
                // The card only needs the bubble background; the margin and padding changes in
                // layoutDirection apply to the plain-text view, which is hidden here.
                layoutDirection1()
                bodyTextView.visibility = View.GONE
                bodyTextView1.visibility = View.VISIBLE

                val displayText = getDisplayText()
                // The regex split keeps trailing empty fields, and dropLastWhile removes them, so
                // "Ann,x,," gives ["Ann","x"]. The first field becomes the nickname; with no
                // fields it stays empty.
                val messString = displayText.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                var nickName = ""
                if (messString.isNotEmpty()) nickName = messString[0]
                var contentStr = "我正在玩$nickName [gif] ，"
                // The ending sentence depends on PlatformUtil.getPlatform() returning exactly
                // "124".
                contentStr += if ("124".equals(PlatformUtil.getPlatform())) {
                    "快来与我一起乐园大作战吧！"
                } else {
                    "快来与我一起开黑吧！"
                }
                // getSPBuilder colors the nickname at offset 4, which relies on the four-character
                // prefix written before nickName above.
                bodyTextView1.text = getSPBuilder(contentStr, nickName)
                bodyTextView1.movementMethod = LinkMovementMethod.getInstance()
                bodyTextView1.setOnLongClickListener(longClickListener)
                // The content is split again at click time, so the click always uses the current
                // message even though the view may be reused.
                bodyTextView1.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        try {
                            val sb = message.content
                            if (!TextUtils.isEmpty(sb)) {
                                val result = sb.split(",".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                when {
                                    // At least five fields are required, though only indices 1 to
                                    // 3 are read below. A shorter message makes the click do
                                    // nothing.
                                    result.count() < 5 -> {
                                        return
                                    }
                                    // This check covers the room branch, which calls the service
                                    // without a null-safe call.
                                    ARouterUtil.navigationChatRoomService() == null -> {
                                        return
                                    }
                                    "这是一条聊天室的消息类型-厅" in sb -> {
                                        ReportEvenUtils.setPageAttribute("chat")
                                        // The room id is field 2 parsed as an Int and field 1 is
                                        // passed as a string. A non-numeric field throws, the
                                        // catch below absorbs it, and nothing opens.
                                        val bean = JoinInRoomBean(result[2].toInt(), result[1])
                                        bean.entrance_type = 4
                                        ARouterUtil.navigationChatRoomService()
                                            .jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
                                    }
                                    "这是一条聊天室的消息类型-游戏" in sb -> {
                                        // AppUtil.isNewJoinGame() chooses between passing a
                                        // JoinGameBean and passing a JSON-serialised CocosRoomBean
                                        // to onGameInfoCheck. Both are built from fields 2, 1 and
                                        // 3 in that order.
                                        if (AppUtil.isNewJoinGame()) {
                                            ARouterUtil.navigationChatRoomService()?.joinGame(
                                                context as Activity,
                                                JoinGameBean.configGameEntryParams(
                                                    result[2].toInt(),
                                                    result[1].toInt(),
                                                    result[3].toInt()
                                                ).entranceType(4)
                                            )
                                        } else {
                                            val bean = CocosRoomBean(
                                                result[2].toInt(),
                                                result[1].toInt(),
                                                result[3].toInt(),
                                                ""
                                            )
                                            bean.entrance_type = 4
                                            ARouterUtil.navigationChatRoomService()
                                                ?.onGameInfoCheck(
                                                    context as Activity,
                                                    GsonUtil.toJson(bean),
                                                    null,
                                                    -1,
                                                    true
                                                )
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                })

            } catch (e: Exception) {
            }
            return
        }
        // Plain-text path: restore the bubble background and margins, and show bodyTextView in
        // place of the card view.
        layoutDirection()
        bodyTextView1.visibility = View.GONE
        bodyTextView.visibility = View.VISIBLE
        // Parses emoji into the text of bodyTextView; the span handling below reads the text back
        // from the view.
        MoonUtil.identifyFaceExpression(
            NimUIKit.getContext(),
            bodyTextView,
            displayText,
            DynamicDrawableSpan.ALIGN_BOTTOM
        )

        bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        bodyTextView.setOnLongClickListener(longClickListener)
        bodyTextView.setOnClickListener { onItemClick() }
        // If the resulting text is not a Spannable, both link rewriting and mention handling are
        // skipped.
        if (bodyTextView.text is Spannable) {
            val spannable = bodyTextView.text as Spannable
            val links = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            // The copy keeps the same character positions as spannable, so start and end offsets
            // read from the original stay valid in ssb.
            val ssb = SpannableStringBuilder(bodyTextView.text)
            var needSetText = false
            for (i in links.indices) {
                needSetText = true
                ssb.removeSpan(links[i])
                // Each URLSpan is replaced over the same range by an InterceptUrlSpan carrying the
                // same url.
                ssb.setSpan(
                    InterceptUrlSpan(links[i].url),
                    spannable.getSpanStart(links[i]),
                    spannable.getSpanEnd(links[i]),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            // The text is replaced, and underlines removed, only when at least one link was found.
            // The NoUnderlineSpan covers the whole text.
            if (needSetText) {
                bodyTextView.text = ssb
                val noUnderlineSpan = NoUnderlineSpan()
                if (bodyTextView.text is Spannable) {
                    (bodyTextView.text as Spannable).setSpan(
                        noUnderlineSpan,
                        0,
                        (bodyTextView.text as Spannable).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            //解析at成员
            if (MsgViewHolderFactory.mSource == 0)
                // setAitViewColor reads mentions from this plain string and sets the marked-up
                // text on bodyTextView.
                setBodyTextAitView(bodyTextView.text.toString())
        }
    }

    /**
     * The returned text has the animated wave image over each bracketed token and the nickname
     * colored with gifColor.
     */
    private fun getSPBuilder(
        textContent: String,
        tital: String
    ): SpannableString {

        val spanStr = SpannableString(textContent)

        // Matches a run of one or more CJK or Latin letters in square brackets. Only matches
        // containing "gif" get the image span, drawn at 14 by 11 dp.
        val pattern = Pattern.compile("(\\[)[\u4e00-\u9fa5a-zA-Z]{1,}(\\])")
        val matcher = pattern.matcher(textContent)
        while (matcher.find()) {
            if (matcher.group().contains("gif"))
                spanStr.setSpan(
                    DraweeSpan.Builder(gifWavePath)
                        .setPlaceHolderImage(placeHolder)
                        .setLayout(DimensionUtil.dp2px(14f), DimensionUtil.dp2px(11f))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }

        // The nickname is assumed to start at offset 4. For nickname "Ann" the colored range is 4
        // to 7, and the check skips coloring when that end would not fall before the end of the
        // text.
        val tSize = 4 + tital.length
        if (tSize < spanStr.length) {
            spanStr.setSpan(
                ForegroundColorSpan(gifColor),
                4,
                tSize,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spanStr
    }

    /**
     * For a positive mSource the bubble background is cleared, padding is zeroed, and a 50 dp
     * margin is placed on the right for received messages or on the left for sent ones. Otherwise
     * the selector background is used and margins are zero.
     */
    private fun layoutDirection() {
        val llContent = findViewById<RelativeLayout>(R.id.ll_content)
        val view = findViewById<TextView>(R.id.nim_message_item_text_body)
        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        if (isReceivedMessage) {
            if (ModelImUtils.isLeYuan()) {
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_left)
            } else {
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_left)
            }

            if (MsgViewHolderFactory.mSource > 0) {
                layoutParams.setMargins(
                    0,
                    0,
                    DimensionUtil.dp2px(50f),
                    0
                )
                view.setPadding(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
        } else {
            if (ModelImUtils.isLeYuan()) {
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_right)
            } else {
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_right)
            }

            if (MsgViewHolderFactory.mSource > 0) {
                layoutParams.setMargins(
                    DimensionUtil.dp2px(50f),
                    0,
                    0,
                    0
                )

                view.setPadding(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
        }
    }

    /**
     * Applies the same background choice as layoutDirection but leaves margins and padding
     * unchanged.
     */
    private fun layoutDirection1() {
        val llContent = findViewById<RelativeLayout>(R.id.ll_content)
        if (ModelImUtils.isLeYuan()) {
            if (isReceivedMessage)
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_left)
            else
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_right)
        } else {
            if (isReceivedMessage)
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_left)
            else
                llContent.setBackgroundResource(if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_right)
        }
    }

    /**
     * Line breaks are removed only when mSource is positive and the content starts with a fixed
     * prefix; all other content is returned unchanged.
     */
    override fun getDisplayText(): String {
        var content = message.content
        if (MsgViewHolderFactory.mSource > 0) {
            if (content.startsWith("\u6211\u7684WX")) {
                content = content.replace("\n", "")
            }
        }
        return content
    }

    /**
     * Both background hooks return 0; the bubble background is set on ll_content by
     * layoutDirection and layoutDirection1.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * 解析文本中的at成员
     */
    private fun setBodyTextAitView(msgContent: String) {
        // Mentions are styled only in team sessions and only when
        // TeamMemberAitHelper.isOnlyAitMessage accepts the message.
        if (message.sessionType == SessionTypeEnum.Team) {
            if (TeamMemberAitHelper.isOnlyAitMessage(message)) {
                setAitViewColor(msgContent, atUsers())
            }
        }
    }

    /**
     * Takes the uids from the "at" entry of the remote extension when isAitAllExtension holds, and
     * otherwise from the member push option's forcePushList. Returns an empty list when the
     * message or the chosen source is missing.
     */
    private fun atUsers(): List<String> {
        val uids: MutableList<String> = ArrayList()
        if (message == null) {
            return uids
        }

        if (TeamMemberAitHelper.isAitAllExtension(message)) {
            val ext: Map<String, Any>? =
                message.remoteExtension
            if (ext != null) {
                val uidList = ext["at"] as List<String>?
                if (uidList != null) {
                    uids.addAll(uidList)
                }
            }
        } else {
            val option = message.memberPushOption
            if (option != null && option.forcePushList != null) {
                uids.addAll(option.forcePushList)
            }
        }
        return uids
    }

    private fun setAitViewColor(msgContent: String, atUidList: List<String>) {
        val atUserNameList = aitUserRegex.findAll(msgContent).map {
            it.value
        }.toList()
        // Mentions are paired with uids by position, and zip stops at the shorter list. For
        // mentions of Amy and Bob with uids [u1, u2], Amy maps to u1 and Bob to u2; a mention
        // without a uid maps to nothing. A repeated mention text keeps its last uid. The map is
        // mutable so that the own display name can be added below.
        val atUserMap = atUserNameList.zip(atUidList).toMap().toMutableMap()

        // Wrapping the own display name in the same markers keeps it matchable by aitUserRegex and
        // usable as a map key.
        val myName = "@\u200E" + TeamDataCache.getInstance()
            .getDisplayNameWithoutMe(message.sessionId, NimUIKitImpl.getAccount()) + "\u2004"
        var reContent = msgContent
        val builder = SpannableStringBuilder(bodyTextView.text)
        // A mention whose uid is the current account, but whose text differs from the own display
        // name with its markers, is rewritten to that name. The markers keep it matchable by
        // aitUserRegex in the second pass.
        aitUserRegex.findAll(msgContent).toList().asReversed().forEach {
            val nowAtName = it.value
            val nowAtUid = atUserMap[nowAtName]
            if (nowAtUid == NimUIKitImpl.getAccount()) {
                if (myName != nowAtName) {
                    if (nowAtUid == NimUIKitImpl.getAccount()) {
                        builder.replace(it.range.first, it.range.last + 1, myName)
                        atUserMap[myName] = NimUIKitImpl.getAccount()
                    }
                }
            }
        }

        reContent = builder.toString()
        // Both passes index into builder, so the second pass matches the rewritten string to keep
        // its offsets aligned with the spans it sets.
        val fgColr = ResUtil.getColor(R.color.nim_bg_11a5f1)

        aitUserRegex.findAll(reContent).forEach {
            val atStr = it.value
            val textStart = it.range.first
            val textStopAt = it.range.last + 1
            // Mentions left without a uid still get a color and a click span; handleUidClick then
            // ignores the click.
            val uid = atUserMap[atStr]
            val clickable = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    handleUidClick(uid)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }

            // A mention of the current account gets a rounded background span with white text, and
            // any other mention gets only a foreground color. Range ends are last + 1 because
            // IntRange is inclusive.
            if (uid == NimUIKitImpl.getAccount()) {
                builder.setSpan(
                    NimRadiusBackgroundSpan(
                        fgColr,
                        ResUtil.getColor(com.brarofen.android.R.color.base_white),
                        DimensionUtil.dp2px(14.5f)
                    ),
                    textStart,
                    textStopAt,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                builder.setSpan(
                    ForegroundColorSpan(fgColr),
                    textStart,
                    textStopAt,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            builder.setSpan(
                clickable,
                textStart,
                textStopAt,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        bodyTextView.text = builder
    }

    private fun handleUidClick(uid: String?) {
        // Clicks do nothing for a missing uid, for the current account, or for uid "-10000".
        // Otherwise a one-to-one chat opens if the IM service is available.
        if (uid == null || uid == NimUIKitImpl.getAccount() || uid == "-10000") {
            return
        }
        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, uid)
    }

}
