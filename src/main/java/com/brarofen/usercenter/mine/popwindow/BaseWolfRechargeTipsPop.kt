/*
 * Shows a centered notice whose text comes from the given HTML; taps outside it do not dismiss it.
 * A custom movement method routes tapped links: URLs containing "http" open a web activity, while
 * the exact values "im1" and "im2" open customer-service pages with different titles. Any other
 * link value does nothing. Both the close text and the close icon dismiss it.
 */
package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.UrlSpanLinkMovementMethod

import razerdp.basepopup.BasePopupWindow

class BaseWolfRechargeTipsPop(context: Context, val explainStr: String) : BasePopupWindow(context) {

    private lateinit var ivClose: ImageView
    private lateinit var  tvClose: TextView
    private lateinit var  tvContent: TextView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_99000000)
        setOutSideDismiss(false)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_wolf_recharge_tips)
    }



    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        tvContent = findViewById(R.id.tv_content)
        tvClose = findViewById(R.id.tvClose)
        // Html.fromHtml turns the markup into spanned text, so anchor tags become URL spans that
        // the movement method below can react to.
        tvContent.text = Html.fromHtml(explainStr)
        tvContent.movementMethod = object : UrlSpanLinkMovementMethod() {
            override fun onLinkClicked(url: String?) {
                // A null url is ignored.
                url?.also {
                    // Web links open in a web page; "im1"/"im2" open customer service chats
                    if (url.contains("http")) {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(it, false)
                    } else if ("im1" == url && ARouterUtil.navigationImService() != null) {
                        ARouterUtil.navigationImService()?.launchQiYuKfPage(context, "我的客服")
                    } else if ("im2" == url) {
                        ARouterUtil.navigationImService()?.launchQiYuKfPage(context, "未成年人专属客服")
                    }
                }


            }
        }
        // The colour applies to the link spans only, not to the rest of the text.
        tvContent.setLinkTextColor(ResUtil.getColor(R.color.uc_color_d49c48))

        tvClose.setOnClickListener {
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

}
