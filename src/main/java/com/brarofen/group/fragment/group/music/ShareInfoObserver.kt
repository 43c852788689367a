package com.brarofen.group.fragment.group.music

import android.app.Activity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.umen.share.SharePlatform

/**
 * The share info of a music post: closes the waiting dialog and opens the share panel; a share
 * that went through is reported with its platform (QQ 1, QZone 2, WeChat 3, Moments 4, Weibo 5).
 */
class ShareInfoObserver(
    private val activity: Activity,
    private val present: MusicGroupListPresent,
    private val dataBean: NewsInfoBean
) : CommonObserver<SharedInfoBeanV2>() {

    override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
        super.onNext(sharedInfoBean)
        CommonDialog.cancelDialog()
        val info = sharedInfoBean.data
        if (sharedInfoBean.error != 0 || info == null) {
            BaseToastUtils.getInstance().showToast("分享数据加载失败")
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        SharedPop.Builder(activity)
            .setCoverImage(info.pic)
            .setWebUrl(info.qqurl)
            .setCoverDescText(info.content)
            .setTitle(info.title)
            .setShareListener(object : SharedPop.AdapterShareListener() {
                override fun onSuccess(platform: SharePlatform?) {
                    val scope = when (platform) {
                        SharePlatform.QQ -> 1
                        SharePlatform.WE_CHAT -> 3
                        SharePlatform.WE_CHAT_CIRCLE -> 4
                        SharePlatform.SINA -> 5
                        else -> -1
                    }
                    present.postShareReport(dataBean.postCommentId, scope)
                }
            })
            .show()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        BaseToastUtils.getInstance().showToast("分享数据加载失败")
    }
}
