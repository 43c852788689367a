/*
 * Reacts to a successful share from SharedPop. It maps the platform to a numeric type and reports
 * it through NewsDetailActivity.postShareReport, then adds one to the share count label.
 */
package com.brarofen.group.activity

import com.brarofen.android.uitl.getContent
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.umen.share.SharePlatform

/**
 * 展示分享界面的监听回调
 *
 */
class ShowShareListener(private val activity: NewsDetailActivity) : SharedPop.AdapterShareListener() {
    override fun onSuccess(platform: SharePlatform?) {
        // Platforms are compared case-insensitively by their string form, and any platform not
        // matched below is reported as -1.
        var shareType = -1
        if ("QQ".equals(platform.toString(), ignoreCase = true)) {
            shareType = 1
        } else if ("QZONE".equals(platform.toString(), ignoreCase = true)) {
            shareType = 2
        } else if ("WEIXIN".equals(platform.toString(), ignoreCase = true)) {
            shareType = 3
        } else if ("WEIXIN_CIRCLE".equals(platform.toString(), ignoreCase = true)) {
            shareType = 4
        } else if ("SINA".equals(platform.toString(), ignoreCase = true)) {
            shareType = 5
        }
        activity.postShareReport(shareType)
        // Label text that does not parse as an integer only prints a stack trace, and the report
        // above has already been sent.
        try {
            activity.tvTransCount.text = activity.tvTransCount.getContent().toInt().inc().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
