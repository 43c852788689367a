package com.brarofen.gamesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.brarofen.common.utils.sp.SPDataUtils
import com.brarofen.gamesdk.activity.LoginSmsActivity
import com.brarofen.gamesdk.entity.GameInfoSetting
import com.brarofen.gamesdk.logic.init.InitCallBackLister
import com.brarofen.gamesdk.logic.login.LoginCallback
import com.brarofen.gamesdk.logic.login.LoginStrategyFactory
import com.brarofen.gamesdk.logic.pay.PurchaseManager
import com.brarofen.gamesdk.logic.share.ShareData
import com.brarofen.pay.IPayCallback
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform

/**
 * The game SDK behind GameSdkManager: keeps the game's id and key from init (toSign signs with the
 * key), opens the SMS login screen or a third-party login, the pay dialog and the share. A login
 * that the server confirmed is kept under LOGIN_INFO, so autoLogin can hand it on without asking.
 */
class GameImpl : IGame {

    companion object {
        private const val LOGIN_INFO = "LOGIN_INFO"

        @Volatile
        private var current: GameInfoSetting? = null

        /** The game's id and key given to init, or null before init. */
        @JvmStatic
        fun getSetting(): GameInfoSetting? = current
    }

    override fun init(context: Context, setting: GameInfoSetting?, lister: InitCallBackLister) {
        if (setting == null || setting.gameId.isEmpty() || setting.gameKey.isEmpty()) {
            lister.onFailure(-1, "游戏参数错误")
            return
        }
        current = setting
        lister.onSuccess()
    }

    override fun loginSms(activity: Activity, lister: LoginCallback) {
        LoginSmsActivity.setLoginCallback(lister)
        activity.startActivity(Intent(activity, LoginSmsActivity::class.java))
    }

    override fun loginWeChat(activity: Activity, lister: LoginCallback) {
        LoginStrategyFactory.getLoginStrategy(LoginStrategyFactory.WEI_XIN_LOGIN)?.login(activity, null, lister)
    }

    override fun loginWeQQ(activity: Activity, lister: LoginCallback) {
        LoginStrategyFactory.getLoginStrategy(LoginStrategyFactory.QQ_LOGIN)?.login(activity, null, lister)
    }

    override fun share(activity: Activity, data: ShareData, back: IShareCallback) {
        val platform = when (data.platform) {
            Platform.WEI_XIN -> SharePlatform.WE_CHAT
            Platform.WEI_XIN_FRIEND -> SharePlatform.WE_CHAT_CIRCLE
            Platform.QQ -> SharePlatform.QQ
            Platform.XIN_LANG -> SharePlatform.SINA
        }
        ShareManager.Builder(activity)
            .setSharePlatform(platform)
            .setTitle(data.title)
            .setWebUrl(data.webUrl)
            .setCoverImage(data.coverImage)
            .setCoverDescText(data.desc)
            .build()
            .shareCoverCard(back)
    }

    override fun pay(mActivity: Activity, orderInfo: String, callBack: IPayCallback) {
        PurchaseManager.showPayView(mActivity, orderInfo, callBack)
    }

    override fun autoLogin(activity: Activity, lister: LoginCallback) {
        val saved = SPDataUtils.getInstance().readString(LOGIN_INFO)
        if (saved.isNullOrEmpty()) {
            loginSms(activity, lister)
        } else {
            lister.onSuccess(saved)
        }
    }

    override fun logout() {
        SPDataUtils.getInstance().writeString(LOGIN_INFO, "")
    }

    override fun exit() {
    }

    override fun switchAccount() {
        logout()
    }

    override fun loginSuccess() {
        LoginSmsActivity.gameLoginSuccess()
    }
}
