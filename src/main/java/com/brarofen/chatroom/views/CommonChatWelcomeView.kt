/*
 * Shows entry banners for users joining a chat room, in two first-in-first-out lanes.
 * addWelcomeInfo sends each user to a normal or a noble queue by uid and vip. The head of each
 * queue is the banner on screen, and a view tag of "MOVE" marks a lane busy, so later arrivals
 * only wait in the list. The normal lane ends after a 1500 ms Handler message and the noble lane
 * after its slide animation; each then drops the head and shows the next entry.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.utils.AnimationUtils

class CommonChatWelcomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var llWelcomeRoomNormal: LinearLayout? = null

    private var ivWelLevelNormal: ImageView? = null
    private var tvWelNameNormal: TextView? = null
    private var rlWelcomeRoomNoble: RelativeLayout? = null
    private var ivWelLevelNoble: ImageView? = null
    private var tvWelNameNoble: TextView? = null
    /**
     * Pending normal entries. Index 0 is the banner on screen until handlerType removes it.
     */
    private val addUserList: MutableList<ChatUserInfo> = ArrayList()
    /**
     * Pending noble entries. Index 0 is the banner on screen until welcomeInRoomBack removes it.
     */
    private val addUserListNoble: MutableList<ChatUserInfo> = ArrayList()
    private var screenWidth = 0
    private var widthPixels: Int? = 0

    init {
        initView(context)
    }

    fun initView(context: Context) {
        addUserList.clear()
        addUserListNoble.clear()
        val view = inflate(context, R.layout.common_chat_welcome_noble_layout, this)
        llWelcomeRoomNormal = view.findViewById(R.id.rl_welcome_room_normal)
        ivWelLevelNormal = view.findViewById(R.id.iv_wel_level1)
        tvWelNameNormal = view.findViewById(R.id.tv_wel_name1)
        rlWelcomeRoomNoble = view.findViewById(R.id.rl_welcome_room_noble)
        ivWelLevelNoble = view.findViewById(R.id.iv_wel_level2)
        tvWelNameNoble = view.findViewById(R.id.tv_wel_name2)

    }

    /**
     * Call this before any noble entry arrives, because both values feed the noble slide
     * positions.
     */
    fun setNeedParam(width: Int, widthPixels: Int) {
        this.screenWidth = width
        this.widthPixels = widthPixels
    }

    /**
     * Example: uid 1000 with vip 5 goes to the noble lane. Uid 1000 with vip 4, or uid 900000000
     * at any vip, goes to the normal lane. In the second case the nickname is first replaced by a
     * fixed prefix plus the uid.
     */
    fun addWelcomeInfo(chatUserInfo: ChatUserInfo) {
        chatUserInfo.run {
            if (uid <= 800000000 && vip >= 5) {
                showWelcomeNoble(this)
            } else {
                if (uid > 800000000) {
                    nickname = "游客$uid"
                }
                showWelcomeNormal(this)
            }
        }
    }

    /*
    每次点进直播间   提示1.5秒小提示不用横穿，有次序先进先出
    */

    private fun showWelcomeNormal(chatUserInfo: ChatUserInfo) {
        addUserList.add(chatUserInfo)
        showAnimaNormal(chatUserInfo)
    }

    private fun showAnimaNormal(chatUserInfo: ChatUserInfo) {
        // A non-empty tag means a banner is already showing. The entry stays queued and
        // handlerType shows it later.
        if (llWelcomeRoomNormal?.tag != null && !TextUtils.isEmpty(llWelcomeRoomNormal?.tag as String?)) {
            return
        }
        llWelcomeRoomNormal?.tag = "MOVE"
        chatUserInfo.run {
            // Users above the uid threshold show no level icon, only their replaced name.
            if (uid > 800000000) {
                ivWelLevelNormal?.visibility = View.GONE
                tvWelNameNormal?.text = nickname
            } else {
                ivWelLevelNormal?.visibility = View.VISIBLE
                tvWelNameNormal?.let {
                    var nickName: CharSequence? = nickname
                    // Names longer than five characters keep four characters plus an ellipsis, so
                    // "abcdefgh" shows as "abcd...".
                    if (nickName?.length!! > 5) {
                        nickName = nickname?.substring(0, 4) + "..."
                    }
                    it.text = nickName
                }
                GlideTools.loadImageCenterCrop(
                    context, vipicon, ivWelLevelNormal, 0,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent
                )

            }
        }
        llWelcomeRoomNormal?.visibility = View.VISIBLE
        // This single delayed message ends the banner after 1500 ms. handlerType then takes the
        // next queued entry.
        handlerType.sendEmptyMessageDelayed(0, 1500)
    }

    fun showWelcomeNoble(chatUserInfo: ChatUserInfo) {
        //加入到集合中并尝试显示
        addUserListNoble.add(chatUserInfo)
        showAnimaNoble(chatUserInfo)
    }

    private fun showAnimaNoble(chatUserInfo: ChatUserInfo) {
        // The lane is busy, so this entry waits in addUserListNoble until welcomeInRoomBack
        // reaches it.
        if (rlWelcomeRoomNoble?.tag != null && !TextUtils.isEmpty(rlWelcomeRoomNoble?.tag as String?)) {
            return
        }
        rlWelcomeRoomNoble?.tag = "MOVE"
        chatUserInfo.run {

            // Noble users start at vip 5, so vip 5 to 7 get the first background and vip 8 and
            // above get the second.
            if (vip < 8) {
                rlWelcomeRoomNoble?.background = ResUtil.getDrawable(R.drawable.welcome1)
            } else {
                //背景根据等级显示
                rlWelcomeRoomNoble?.background = ResUtil.getDrawable(R.drawable.welcome2)
            }

        }

        tvWelNameNoble?.let {
            var nickName: CharSequence? = chatUserInfo.nickname
            if (nickName?.length!! > 5) {
                nickName = chatUserInfo.nickname?.substring(0, 4) + "..."
            }
            it.text = nickName
        }
        GlideTools.loadImageCenterCrop(
            context, chatUserInfo.vipicon, ivWelLevelNoble, 0,
            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.color.base_transparent
        )
        rlWelcomeRoomNoble?.visibility = View.VISIBLE

        //进直播间显示顺序 右-中-左
        widthPixels?.let {
            // The three positions are widthPixels, then screenWidth less 300 dp, then minus 300
            // dp, with 1500 ms for each leg. If 300 dp were 900 px and screenWidth 1080, the
            // middle stop would be 180.
            AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(
                rlWelcomeRoomNoble,
                it, screenWidth - DimensionUtil.dp2px(300f), -DimensionUtil.dp2px(300f),
                1500, 1500, 1500,
                object : AnimationUtils.AnimationUtilsBack() {
                    // Hiding the banner and calling welcomeInRoomBack frees the noble lane for the
                    // next entry.
                    override fun onAnimationEnd(animator: Animator) {
                        super.onAnimationEnd(animator)
                        rlWelcomeRoomNoble?.clearAnimation()
                        rlWelcomeRoomNoble?.visibility = View.INVISIBLE
                        welcomeInRoomBack()
                    }

                })
        }


    }

    /**
     * Drops the finished head entry, clears the busy tag and starts the next noble entry, if any.
     */
    fun welcomeInRoomBack() {
        if (addUserListNoble.size > 0) {
            addUserListNoble.removeAt(0)
        }
        rlWelcomeRoomNoble?.tag = ""
        rlWelcomeRoomNoble?.visibility = View.INVISIBLE
        if (addUserListNoble.size > 0) {
            showAnimaNoble(addUserListNoble[0])
        }
    }

    /**
     * Each message ends one normal banner and shows the next one, so the 1500 ms messages chain
     * through the whole queue.
     */
    private val handlerType: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (addUserList.isNotEmpty()) {
                addUserList.removeAt(0)
            }
            llWelcomeRoomNormal?.tag = ""
            llWelcomeRoomNormal?.visibility = View.INVISIBLE
            if (addUserList.isNotEmpty()) {
                showAnimaNormal(addUserList[0])
            }
        }
    }

    /**
     * Empties both queues, frees both lanes and drops pending messages, so no queued banner
     * appears afterwards.
     */
    fun release() {
        addUserList.clear()
        addUserListNoble.clear()
        llWelcomeRoomNormal?.tag = ""
        llWelcomeRoomNormal?.visibility = View.INVISIBLE
        handlerType.removeCallbacksAndMessages(null)
        rlWelcomeRoomNoble?.let {
            it.clearAnimation()
            it.tag = ""
            it.visibility = View.INVISIBLE
        }
    }
}
