/*
 * Shows the signed-in user's avatar, nickname and UID, and sends taps on each account row to
 * another screen, a web page or a confirmation popup. setUpView fills the header once from values
 * stored in MMKV, and setUpListener attaches debounced click listeners to every row. The real-name
 * row calls cardCheck first and picks its destination from the returned error code. Logout asks
 * for confirmation through LeYuanSureTextPop, and account cancellation opens a web page through
 * ChatRoomService. Analytics go through addReport and onResume, and each sends only when
 * ReportUtils.isAppCanReport allows it.
 */
package com.brarofen.usercenter.mine.leyuan

import android.content.Intent
import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcLyActivityMineAccountSettingBinding
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.follow.LYFollowManagerActivity
import com.brarofen.usercenter.setting.activity.DeviceManageActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import com.brarofen.usercenter.setting.popwindow.LeYuanSureTextPop
import com.brarofen.usercenter.util.PublicUtils

class LYMineAccountSettingActivity : BaseBindingActivity<UcLyActivityMineAccountSettingBinding>() {

    /**
     * Holds the latest logout confirmation popup; each tap on the logout row builds a new one and
     * replaces the reference.
     */
    private var baseTuiChuPop: LeYuanSureTextPop? = null
    /**
     * Stays 0 when no UID has been stored, and the header then shows "UID:0".
     */
    private var uid = 0
    private var avatar = ""
    private var nikename = ""
    override fun observeState() {

    }


    override fun setUpView() {
        setCurrentBarType(3)
        // The header values are read once here, so a nickname or avatar changed elsewhere appears
        // only after the activity is recreated.
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        //显示
        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1, -1)
        binding.tvNickname.text = nikename
        binding.tvUid.text = "UID:$uid"

    }

    override fun setUpListener() {
        binding.tvAccountBind.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(this@LYMineAccountSettingActivity, LYBindAccountManagerActivity::class.java)
                // A negative request code makes this act like startActivity, so no result comes
                // back to this activity. The other rows use -1 the same way.
                startActivityForResult(intent, -1, null)
            }
        })

        binding.ivBack.setOnClickListener { finish() }

        binding.tvNameAuthentication.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // This non-cancelable loading dialog is dismissed in onNext or onError once
                // cardCheck answers.
                CommonDialog.show(this@LYMineAccountSettingActivity,"",false,null)
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .cardCheck(1).compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<CertifyCheckBean>() {
                        override fun onNext(t: CertifyCheckBean) {
                            super.onNext(t)
                            // Stops handling the answer when the activity is already finishing, so
                            // nothing is started from a closing screen.
                            if(isFinishing){
                                return
                            }
                            CommonDialog.cancelDialog()
                            val error = t.error

                            // Error 0 means verification is already done, so only a toast is
                            // shown.
                            if (error == 0) {
                                toastShort("实名认证已完成")
                                return
                            } else if (1 == error) {
                                val intent = Intent(
                                    this@LYMineAccountSettingActivity,
                                    UserIDCardFilledActivity::class.java
                                )
                                intent.putExtra("userType", 1)
                                startActivityForResult(intent, -1, null)
                            } else if (2 == error && t.data != null) {
                                // url
                                if (t.data != null) {
                                    // Error 2 opens the returned url in a web page, but only if
                                    // the url is non-empty and ChatRoomService can be found. For
                                    // any other error code nothing happens beyond closing the
                                    // dialog.
                                    if (!t.data!!.url.isNullOrEmpty()) {
                                        //跳转web
                                        val mRouter: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                                        if (mRouter != null) {
                                            mRouter.startWebActivity(t.data?.url, false)
                                        }
                                    }
                                }
                            }
                        }

                        // A failed request only closes the loading dialog; this screen shows no
                        // message of its own.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            CommonDialog.cancelDialog()
                        }

                    })
            }
        })

        binding.tvAttentionManager.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(this@LYMineAccountSettingActivity, LYFollowManagerActivity::class.java)
                startActivityForResult(intent, -1, null)
            }
        })

        binding.tvLoginDeviceManager.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(this@LYMineAccountSettingActivity, DeviceManageActivity::class.java)
                startActivityForResult(intent, -1, null)
            }

        })


        binding.tvLoginAccount.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //弹出弹窗
                baseTuiChuPop = LeYuanSureTextPop(this@LYMineAccountSettingActivity,
                    object : LeYuanSureTextPop.BaseSureBack {
                        // The logout event is reported before the account is logged out.
                        override fun clickSure() {
                            //上报
                            addReport("logout")
                            PublicUtils.logOutAccount(this@LYMineAccountSettingActivity)
                        }

                        override fun clickNo() {
                        }
                    })
                // The message is set before showing, so the popup shows the logout question.
                baseTuiChuPop?.updataUi("确定要退出当前帐号么？")
                baseTuiChuPop?.showPopupWindow()
            }
        })

        binding.tvAccountCancellation.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //        注销账号上报 cancellation_app
                addReport("cancellation_app")
                var mRouter = ARouterUtil.navigationChatRoomService()
                if (mRouter != null) {
                    // The link carries the value from PlatformUtil.getPlatform() as its platform
                    // parameter.
                    mRouter.startWebActivityForLY(
                        "https://app.example/cancelaccount?platform=" + PlatformUtil.getPlatform(),
                        false,
                        false,
                        true
                    )
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()) {
            // Reports the page name "accountsetting" on every resume, including when returning
            // from the screens opened above.
            ReportEvenUtils.setPageNameAndReport("accountsetting")
        }

    }

    /**
     * 上报
     */
    fun addReport(action: String) {
        // Any exception from reporting is caught and printed, so a failed report cannot break the
        // click that triggered it.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["action"] = action
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
