/*
 * Shows a transparent screen that starts a third-party login chosen by the "type" extra. initData
 * dispatches on the extra, and an unknown or missing type closes the screen at once. Activity
 * results go to ShareManager so the share/login SDK can finish its flow. Tapping the root layout
 * closes the screen.
 */
package com.brarofen.login.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import com.hjq.toast.ToastUtils
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.login.R
import com.brarofen.umen.share.ShareManager

/**
 * 透明的Activity, 用于第三方登陆使用
 */
class TransparentActivity : BaseAppActivity() {

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_transparent
    }

    override fun initViews() {
        super.initViews()
        // Tapping anywhere on rl_all dismisses the screen; the isDestroyed check skips finish() on
        // an already destroyed activity, and any exception is swallowed.
        findViewById<View>(R.id.rl_all).setOnClickListener {
            try {
                if (!isDestroyed) {
                    this@TransparentActivity.finish()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 根据传入类型，使用不同方式开始登陆
     */
    override fun initData() {
        super.initData()
        // A missing extra yields -1, which falls to the else branch and finishes.
        val type = intent.getIntExtra("type", -1)
        when (type) {
            1 -> startWeiXinLogin()
            2 -> startQQLogin()
            else -> {
              finish()
            }
        }
    }

    /**
     * Sets the custom toast layout and bottom gravity with a 40dp offset before showing msg.
     */
    private fun showToast(msg: String) {
            ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM,0, DimensionUtil.dp2px(40f));
        ToastUtils.show(msg);

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the login SDK would never receive the result of the screen it
        // launched.
        ShareManager.onActivityResult(this,requestCode, resultCode, data)
    }

    private fun startWeiXinLogin() {
    }

    private fun startQQLogin() {
    }

}
