/*
 * Shows a centered popup card for one gift wall entry, built from a GiftWallSingleData. The card
 * is styled by gift grade and lists the value, the latest lighter and the light count. The gift
 * picture loads as an SVGA animation or as a static image, and a replay button may appear. All
 * setup runs in the constructor: init reads the stored uid, configures the popup, fills the views
 * in initView and then wires the taps in initListener.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.flyco.roundview.RoundRelativeLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * The uid argument is compared with the uid stored in MMKV to decide whether the replay button
 * shows.
 */
class UserGiftWallShowOnePop(mFragment: Fragment, private val uid: Int,
                             private val mGiftWallSingleData: GiftWallSingleData) : BasePopupWindow(mFragment) {
    private lateinit var flRootView: View
    private lateinit var ivGiftBigCover: ImageView
    private lateinit var ivTitle: TextView
    private lateinit var ivGiftCover: ImageView
    private lateinit var ivGiftGrade: ImageView
    private lateinit var ivGiftPic: SVGAImageView
    private lateinit var ivGiftPlay: ImageView
    private lateinit var tvGiftDesc: TextView
    private lateinit var rlGiftDesc: RoundRelativeLayout
    private lateinit var tvGiftPowerDesc: TextView
    private lateinit var llGiftView: RelativeLayout
    /**
     * Stays 0 when nothing is stored under the key, so the replay button then shows only for an
     * entry whose uid is also 0.
     */
    private var currUid = 0

    init {
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_a6000000)
        isOutSideDismiss = true
        isBackPressEnable = true
        // initView must run before initListener: the listeners use lateinit views assigned in
        // initView, and reversing the order would throw UninitializedPropertyAccessException.
        initView()
        initListener()
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup grows from 10% to full size around its center over 200 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_gift_wall_show_one_pop)
    }

    private fun initView() {
        flRootView = findViewById(R.id.flRootView)
        ivGiftBigCover = findViewById(R.id.ivGiftBigCover)
        ivTitle = findViewById(R.id.ivTitle)
        ivGiftCover = findViewById(R.id.ivGiftCover)
        ivGiftGrade = findViewById(R.id.ivGiftGrade)
        ivGiftPic = findViewById(R.id.ivGiftPic)
        ivGiftPlay = findViewById(R.id.ivGiftPlay)
        tvGiftDesc = findViewById(R.id.tvGiftDesc)
        rlGiftDesc = findViewById(R.id.rlGiftDesc)
        tvGiftPowerDesc = findViewById(R.id.tvGiftPowerDesc)
        llGiftView = findViewById(R.id.llGiftView)
        ivTitle.text = mGiftWallSingleData.title
        // The button shows only when both conditions hold. For example, is_rebroadcast 1 with uid
        // 5 and currUid 5 shows it, while currUid 7 or is_rebroadcast 0 hides it.
        ivGiftPlay.visibility = if (mGiftWallSingleData.is_rebroadcast == 1 && uid == currUid) View.VISIBLE else View.GONE
        // Grades 1 to 5 each set a matching big cover, title background, grade tag, cover frame
        // and description background colour; any other grade leaves the layout's defaults.
        when (mGiftWallSingleData.gift_grade) {
            1 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_first_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_first_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_first_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_first_bg)
                rlGiftDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_b321938f)
            }
            2 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_second_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_second_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_second_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_second_bg)
                rlGiftDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_664f59ba)
            }
            3 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_third_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_thrid_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_third_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_third_bg)
                rlGiftDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_bc53f8)
            }
            4 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_fourth_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_fourth_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_fourth_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_fourth_bg)
                rlGiftDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_cce68b15)
            }
            5 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_fifth_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_fifth_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_fifth_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_fifth_bg)
                rlGiftDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_de547b)
            }
        }
        val lastUser = mGiftWallSingleData.last_user
        // Elvis binds tighter than the comparison, so this tests (uid or 0) > 0. A null last_user,
        // a uid of 0 or less, or an empty nickname all fall back to the placeholder text; for
        // example, uid 0 with nickname "x" still shows the placeholder.
        val nickName = if (lastUser?.uid ?: 0 > 0 && !TextUtils.isEmpty(lastUser?.nickname)) lastUser?.nickname else "无"
        // Builds three lines in tvGiftDesc: the diamond value followed by its unit, the latest
        // lighter's name, and the light count. Nothing is applied to the view until create() runs.
        SpanUtils.with(tvGiftDesc)
                .append("礼物价值：")
                .append(mGiftWallSingleData.diamond.toString()).append(mGiftWallSingleData.unit)
                .appendLine()
                .append("最新点亮：").append(nickName)
                .appendLine()
                .append("点亮次数：").append(mGiftWallSingleData.num.toString())
                .create()
        tvGiftPowerDesc.text = mGiftWallSingleData.intro
        // Only the exact suffixes ".svga" and ".SVGA" take the SVGA path. A mixed-case suffix such
        // as ".Svga", or an empty pic, goes to the Glide branch.
        if (!TextUtils.isEmpty(mGiftWallSingleData.pic) && (mGiftWallSingleData.pic.endsWith(".svga") || mGiftWallSingleData.pic.endsWith(".SVGA"))) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGiftPic, mGiftWallSingleData.pic)
        } else {
            GlideTools.loadImageCenterFitCenter(context, mGiftWallSingleData.pic, ivGiftPic, 0, com.brarofen.android.R.color.base_transparent)
        }
    }

    private fun initListener() {
        // Tapping the root area dismisses the popup, along with the outside-tap and back-press
        // dismissal enabled in init.
        flRootView.setOnClickListener {
            dismiss()
        }
        ivGiftPlay.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The host context is cast to AppCompatActivity for the replay call. If
                // navigationChatRoomService returns null, the safe call makes the tap do nothing;
                // otherwise it receives llGiftView and the entry's gift_user_id.
                ARouterUtil.navigationChatRoomService()?.clickReplayBtn(context as AppCompatActivity, llGiftView, mGiftWallSingleData.gift_user_id)
            }
        })
    }
}
