/*
 * Account settings screen that shows the signed-in user's avatar, nickname and UID, read from MMKV
 * storage, plus an optional VIP UID passed in through the intent. setUpView fills the header and
 * sets the VIP state through vipUidAndUserUidUpdate; that state is the tvUid tag and
 * isVisibleVipView, which switchVipUidLayout later flips when either UID view is tapped.
 * setUpListener wires the rows to account binding, a real-name check request, follow and device
 * management, a logout popup and an account-cancellation web page. Most taps also send an action
 * through addReport, and confirming logout arrives through sure().
 */
package com.brarofen.usercenter.wolf.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.brarofen.android.R
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcWolfActivityMineAccountSettingBinding
import com.brarofen.usercenter.mine.entity.CertifyCheckBean
import com.brarofen.usercenter.mine.entity.VipUidTrans
import com.brarofen.usercenter.mine.follow.WolfFollowManagerActivity
import com.brarofen.usercenter.mine.wolf.WolfBindAccountManagerActivity
import com.brarofen.usercenter.setting.activity.DeviceManageActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import com.brarofen.usercenter.setting.popwindow.LoginOutPop
import com.brarofen.usercenter.util.PublicUtils

/**
 * Implements LoginOutPop.BasePopupBack so the logout popup created with this activity as its
 * callback can reach sure().
 */
class UserAccountSetActivity: BaseBindingActivity<UcWolfActivityMineAccountSettingBinding>(),
    LoginOutPop.BasePopupBack {
    /**
     * Created on the first logout tap and reused for later taps.
     */
    private var baseTuiChuPop: LoginOutPop? = null
    /**
     * Falls back to 0 when no UID has been stored.
     */
    private var uid: Int = 0
    private var avatar = ""
    private var nikename = ""
    private var vipUidTrans: VipUidTrans? = null
    /**
     * True while the VIP UID block is shown in place of the plain UID; switchVipUidLayout only
     * reads it when the tvUid tag is true.
     */
    private var isVisibleVipView = false
    private var isVisibleInviteItem = false

    /**
     * Profile values are read before they are bound, and vipUidAndUserUidUpdate runs last so it
     * can override the default tvUid visibility.
     */
    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        isVisibleInviteItem = intent.getBooleanExtra("isVisibleInviteItem", false)
        vipUidTrans = intent.getParcelableExtra("vipUidTrans")
        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1, -1)
        binding.tvNickname.text = nikename
        // For example, a stored UID of 12345 shows "UID:12345", and a missing one shows "UID:0".
        binding.tvUid.text = "UID:$uid"
        // A null extra returns early and leaves the tvUid tag unset, so tapping the UID toggles
        // nothing.
        vipUidAndUserUidUpdate(vipUidTrans)
    }

    override fun setUpListener() {
        binding.tvAccountBind.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                addReport("bind")
                val intent = Intent(this@UserAccountSetActivity, WolfBindAccountManagerActivity::class.java)
                // A negative request code such as -1 means no result is delivered back for this
                // launch; the same holds for the other rows below.
                startActivityForResult(intent, -1, null)
            }
        })
        binding.ivBack.setOnClickListener { finish() }
        binding.tvNameAuthentication.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                addReport("auth")
                // A loading dialog is shown before the request; both onNext and onError call
                // cancelDialog.
                CommonDialog.show(this@UserAccountSetActivity,"",false,null)
                CommonServiceFactory.getInstance()
                    .createService(ApiUserCenterService::class.java).cardCheck(1)
                    .compose(RxUtil.io_main())
                    .subscribe(
                        object : CommonObserver<CertifyCheckBean>() {
                            override fun onNext(certifyCheckBean: CertifyCheckBean) {
                                super.onNext(certifyCheckBean)
                                // The dialog is closed and the result handled only while the
                                // activity is not finishing.
                                if (!this@UserAccountSetActivity.isFinishing) {
                                    CommonDialog.cancelDialog()
                                    // The error code picks the action: 0 shows a short toast, 1
                                    // opens the ID card form with userType 1, and 2 opens the
                                    // returned URL. Any other code only closes the dialog.
                                    if (certifyCheckBean.error == 0) {
                                        toastShort("实名认证已完成")
                                    } else if (1 == certifyCheckBean.error) {
                                        val intent = Intent(this@UserAccountSetActivity, UserIDCardFilledActivity::class.java)
                                        intent.putExtra("userType", 1)
                                        startActivityForResult(intent, -1, null)
                                    } else if (2 == certifyCheckBean.error &&
                                        certifyCheckBean?.data != null) {
                                        certifyCheckBean?.data?.run {
                                            // A null or empty URL opens nothing, and so does a
                                            // null service from navigationChatRoomService.
                                            url?.let {
                                                if (it.isNotEmpty()) {
                                                    ARouterUtil.navigationChatRoomService()
                                                        ?.startWebActivity(certifyCheckBean?.data?.url,
                                                            false)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                CommonDialog.cancelDialog()
                            }
                        }
                    )
            }
        })

        binding.tvAttentionManager.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(this@UserAccountSetActivity, WolfFollowManagerActivity::class.java)
                startActivityForResult(intent, -1, null)
                addReport("follow_manage")
            }
        })
        binding.tvLoginDeviceManager.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(this@UserAccountSetActivity, DeviceManageActivity::class.java)
                startActivityForResult(intent, -1, null)
                addReport("device_manage")
            }
        })
        binding.tvLoginAccount.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Lazy creation, so repeated taps show the same popup instance.
                if (baseTuiChuPop == null) {
                    baseTuiChuPop = LoginOutPop(this@UserAccountSetActivity, this@UserAccountSetActivity)
                }
                baseTuiChuPop?.run {
                    showPopupWindow()
                }
            }
        })
        binding.tvAccountCancellation.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                addReport("write_off")
                // The current platform value is appended to the query before the web page is
                // opened.
                ARouterUtil.navigationChatRoomService()?.startWebActivityForLY("https://y.app.example/cancelaccount?platform=" + PlatformUtil.getPlatform(),
                    false, false, true)
            }

        })
        // Both the plain UID text and the VIP block use the same toggle, so either view switches
        // back to the other.
        binding.tvUid.setOnClickListener { switchVipUidLayout() }
        binding.flVipUid.setOnClickListener { switchVipUidLayout() }
    }

    /**
     * The VIP block is shown only when isShowVipUid is set and vipUid is positive. For example,
     * vipUid 0 takes the else branch, which sets the tag to false and keeps the plain UID visible.
     */
    private fun vipUidAndUserUidUpdate(transData: VipUidTrans?) {
        if (null == transData) {
            return
        }
        // A true tag enables toggling, and the VIP view starts as the visible one.
        if (transData.isShowVipUid && transData.vipUid > 0) {
            binding.tvUid.tag = true
            isVisibleVipView = true
            binding.flVipUid.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps tvUid's space in the layout while it is hidden.
            binding.tvUid.visibility = View.INVISIBLE
            binding.tvVipUid.text = transData.vipUid.toString()

            // Level 2 with a non-empty picture shows only that picture. Level 1 uses the first
            // background and icon pair, and any other level uses the second pair. This includes
            // level 2 without a picture.
            if (transData.vipUidLevel == 2 && !TextUtils.isEmpty(transData.vipPic)) {
                binding.flBgVip.visibility = View.GONE
                binding.ivVipId.visibility = View.GONE
                binding.ivSuperVip.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(this, transData.vipPic, binding.ivSuperVip, 0, 0)
            } else {
                binding.flBgVip.visibility = View.VISIBLE
                binding.ivVipId.visibility = View.VISIBLE
                binding.ivSuperVip.visibility = View.GONE
                if (transData.vipUidLevel == 1) {
                    binding.flBgVip.setBackgroundResource(R.drawable.con_bg_room_vipid_hao)
                    binding.ivVipId.setBackgroundResource(R.drawable.con_ic_room_vipid_hao)
                } else {
                    binding.flBgVip.setBackgroundResource(R.drawable.con_bg_room_vipid_liang)
                    binding.ivVipId.setBackgroundResource(R.drawable.con_ic_room_vipid_liang)
                }
            }
        } else {
            binding.tvUid.tag = false
            isVisibleVipView = false
            binding.flVipUid.visibility = View.GONE
            binding.tvUid.visibility = View.VISIBLE
        }
    }

    // The tag on tvUid marks whether a VIP UID exists to toggle with the normal UID
    private fun switchVipUidLayout() {
        // A tag that was never set casts to null and counts as false, so the toggle does nothing.
        val isUserId = (binding.tvUid.tag as? Boolean) == true
        // Each tap swaps which of the two views is visible and keeps isVisibleVipView in step with
        // what is shown.
        if (isUserId) {
            if (isVisibleVipView) {
                binding.tvUid.visibility = View.VISIBLE
                binding.flVipUid.visibility = View.GONE
                isVisibleVipView = false
            } else {
                binding.tvUid.visibility = View.INVISIBLE
                binding.flVipUid.visibility = View.VISIBLE
                isVisibleVipView = true
            }
        }
    }

    override fun observeState() { }

    /**
     * Callback from BasePopupBack: the log_out action is reported first, then
     * PublicUtils.logOutAccount is called with this activity.
     */
    override fun sure() {
        addReport("log_out")
        PublicUtils.logOutAccount(this)
    }

    /**
     * A page-view event is sent on every resume, but only while reporting is allowed.
     */
    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("account_set")
        }
    }

    /**
     * Sends a map whose only key is "action" with the given value. Any exception is caught and
     * printed, so a reporting failure does not interrupt the click handler that called it.
     */
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val hashMap = HashMap<String, String>()
                hashMap["action"] = action
                ReportEvenUtils.reportEven(hashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
