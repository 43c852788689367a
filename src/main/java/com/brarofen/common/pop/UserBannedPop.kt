/*
 * A centered popup that shows the `desc` text of a `UserInfoOfQiYu` and hands that user to the IM
 * service's customer-service flow when the user confirms. All wiring happens in `init`: the close
 * icon only dismisses, while confirm copies six fields into `UserInfo`, serialises it with
 * `GsonUtil`, calls `loginQiYuKf` and then `launchQiYuKfPage`, and dismisses. Showing and
 * dismissing use mirrored animators that scale and fade the content view together over 360 ms.
 */
package com.brarofen.common.pop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.common.R
import com.brarofen.common.bean.UserInfoOfQiYu
import com.brarofen.common.router.ARouterUtil
import razerdp.basepopup.BasePopupWindow

class UserBannedPop(context:Context,userInfoOfQiYu: UserInfoOfQiYu?):BasePopupWindow(context) {
    init {
        popupGravity = Gravity.CENTER
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        tvContent.text = userInfoOfQiYu?.desc
        ivClose?.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // With a null user, confirm does nothing and the popup stays open; each copied field
            // must be non-null, since `!!` throws otherwise.
            if (userInfoOfQiYu!=null){
                val userInfo = UserInfo(userInfoOfQiYu.uid!!, userInfoOfQiYu.nickname!!, userInfoOfQiYu.mobile!!,
                    userInfoOfQiYu.avatar!!, userInfoOfQiYu.identity!!, userInfoOfQiYu.vipStr!!)
                val json: String = GsonUtil.toJson(userInfo)
                // `navigationImService` returns null when no IM implementation is registered, and
                // the safe calls then skip both login and page launch.
                ARouterUtil.navigationImService()?.loginQiYuKf(json)
                ARouterUtil.navigationImService()?.launchQiYuKfPage(context, "我的客服")
                dismiss()
            }
        }
    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.com_pop_user_banned)
    }
    override fun onCreateShowAnimator(): Animator? {
        return AnimatorSet().apply {
            // Scale from 0.1 to 1 and alpha from 0 to 1 run at the same time, so the popup grows
            // and fades in over 360 ms.
            playTogether(ObjectAnimator.ofFloat(displayAnimateView, "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "alpha", 0f, 1f).setDuration(360))
        }
    }

    override fun onCreateDismissAnimator(): Animator? {
        return AnimatorSet().apply {
            // This is the show animation reversed: scale 1 to 0.1 and alpha 1 to 0, all over 360
            // ms.
            playTogether(ObjectAnimator.ofFloat(displayAnimateView, "scaleX", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "scaleY", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(displayAnimateView, "alpha", 1f, 0f).setDuration(360))
        }
    }
}
