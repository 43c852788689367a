/*
 * Shows a centered, scaling popup that reminds the user of the captain newcomer task, built from a
 * CaptainNewcomerTaskRemindAttachment. The init block binds views, fills a list whose header shows
 * the user's and the captain's avatars and nicknames, then sets the confirm click. Each GiftInfo
 * tier is drawn by CaptainNewcomerTaskRemindAdapter. The amount already spent appears in tv2, and
 * the confirm button closes the popup.
 */
package com.brarofen.nim.gift.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class CaptainNewcomerTaskRemindPop(
    context: Context,
    private val attachment: CaptainNewcomerTaskRemindAttachment
) :
    BasePopupWindow(context) {

    private lateinit var rvGiftLevel: RecyclerView
    private lateinit var tvSure: TextView
    private lateinit var tv2: TextView

    /**
     * Runs during construction, after the attachment is stored, and binds views before the
     * listener that reads the lateinit tvSure.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        initViews()
        initListener()
    }

    /**
     * Grows from 10% to full size about the center over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow()
    }

    /**
     * Shrinks from full size to 10% about the center over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_captain_newcomer_task_remind)
    }

    private fun initViews() {
        rvGiftLevel = findViewById(R.id.rv_list)
        tvSure = findViewById(R.id.tv_sure)
        tv2 = findViewById(R.id.tv2)
        val giftLevelAdapter = CaptainNewcomerTaskRemindAdapter()
        rvGiftLevel.adapter = giftLevelAdapter

        // Inflated against the list's parent without attaching, so the header gets layout params
        // from that parent but is added only through addHeaderView.
        val header = LayoutInflater.from(context).inflate(R.layout.nim_item_captain_newcomer_task_remind_header, rvGiftLevel.parent as ViewGroup, false)
        giftLevelAdapter.addHeaderView(header, -1, 0)

        // Formats userCustomMoney into the spending line.
        val myConsumeGold = String.format(" 当前已消费 %s 钻", attachment.userCustomMoney)
        tv2.text = myConsumeGold

        val ivUserAvatar = header.findViewById<ImageView>(R.id.iv_user_avatar)
        val tvUserName = header.findViewById<TextView>(R.id.tv_user_name)
        // Both avatars fall back to the default avatar drawable.
        ivUserAvatar.loadCropRectImg(attachment.userAvatar, R.drawable.nim_avatar_default)
        tvUserName.text = attachment.userNickName

        val ivCaptainAvatar = header.findViewById<ImageView>(R.id.iv_captain_avatar)
        val tvCaptainName = header.findViewById<TextView>(R.id.tv_captain_name)
        tvCaptainName.text = attachment.captainNickName
        ivCaptainAvatar.loadCropRectImg(attachment.captainAvatar, R.drawable.nim_avatar_default)

        // The attachment's list is cast to MutableList and handed to the adapter as its data.
        giftLevelAdapter.setNewInstance(attachment.giftInfoList as MutableList<CaptainNewcomerTaskRemindAttachment.GiftInfo>)
    }

    private fun initListener() {
        tvSure.setOnClickListener {
            dismiss();
        }
    }

}
