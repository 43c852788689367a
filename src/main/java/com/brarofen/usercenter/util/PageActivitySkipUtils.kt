/*
 * Sends the user from a tapped entry to the right screen after asking the server for the account's
 * bind state. Each method creates ApiUserCenterService, calls checkBind with its own type code,
 * runs the request on the io scheduler and handles the reply on the main thread. The reply's bind
 * value picks one outcome: a waiting popup, an authentication screen, the target page, the ID-card
 * screen, or an error toast. Both methods close the shared CommonDialog in onNext and in onError,
 * so a loading dialog shown before the call is removed whatever the result.
 */
package com.brarofen.usercenter.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.activity.ServicesListActivity
import com.brarofen.usercenter.mine.activity.WithdrawalsActivity
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity
import com.brarofen.usercenter.mine.entity.CheckBindBean
import com.brarofen.usercenter.mine.popwindow.BaseTextSinglePop
import com.brarofen.usercenter.setting.activity.AuthenticationActivity
import com.brarofen.usercenter.setting.activity.UserIDCardFilledActivity
import com.brarofen.usercenter.setting.activity.WithdrawAuthActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PageActivitySkipUtils {

    /**
     * 跳转提现入口（提现）
     */
    fun jumpToWithdrawalsActivity(context: Context) {
        //做个后台验证，台验证没有通过，这里就跳实名认证，通过了就跳转提现页面
        val apiMsgService = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        // The argument "2" is the only request difference from jumpToServicesListActivity, which
        // sends "1"; the server answers with a CheckBindBean either way.
        val call = apiMsgService.checkBind("2")
        // The network call runs on the io scheduler, but results are observed on the main thread
        // because every branch below shows UI or starts an activity.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<CheckBindBean>() {
                    override fun onNext(checkBindBean: CheckBindBean) {
                        super.onNext(checkBindBean)
                        // The dialog is closed before branching so that no outcome leaves the
                        // loading dialog over the next screen or popup.
                        CommonDialog.cancelDialog()
                        // Only a zero error code with non-null data leads anywhere; any other
                        // reply ends here with nothing shown.
                        if(checkBindBean.error == 0) {
                            checkBindBean.data?.let {
                                //已经实名认证，绑定状态：-1认证中；0无绑定账户；1绑定审核通过；2审核未通过
                                when(it.bind){
                                    -1->{  //正在认证，不允许进行操作弹框
                                        // The popup's button callback dismisses the window it is
                                        // given, so tapping the single button closes the notice.
                                        val dialog = BaseTextSinglePop(context) { window -> window.dismiss() }
                                        dialog.updataUi("正在认证中,请耐心等待...", "确定")
                                        dialog.showPopupWindow()
                                    }
                                    0->{   //0无绑定账户
                                        // Today's Beijing date, as an eight-digit year-month-day
                                        // string, is stored under CONFIGKEY_DAY_TIME before
                                        // leaving for authentication; the services path writes the
                                        // same key.
                                        val beijingNowTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                                        MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_DAY_TIME,beijingNowTime)
                                        if (checkBindBean.data != null){
                                            val intent = Intent(context, WithdrawAuthActivity::class.java)
                                            // Type 1 is the value WithdrawAuthActivity receives
                                            // when opened from this entry.
                                            intent.putExtra("WITHDRAW_AUTH_TYPE", 1)
                                            context.startActivity(intent, null)
                                        }
                                    }
                                    1->{ //1绑定审核通过
                                        // The approved case is the only one that opens the
                                        // withdrawal page itself.
                                        val intent = Intent(context, WithdrawalsActivity::class.java)
                                        context.startActivity(intent, null)
                                    }
                                    2->{  //2审核未通过，需要进行实名认证
                                        val intent = Intent(context, UserIDCardFilledActivity::class.java)
                                        context.startActivity(intent, null)
                                    }
                                    else->{
                                        // Any bind value outside -1 to 2 shows a failure toast
                                        // instead of navigating.
                                        BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
                                    }
                                }
                            }
                        }
                    }

                    // A failed request only closes the dialog here; anything else done on error
                    // happens in super.onError.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                    }
                })
    }

    /**
     * 跳转服务列表页面，未通过认证时跳转实名认证相关页面
     */
    fun jumpToServicesListActivity(context: Context, img: String, name: String) {
        // The dialog is shown before the request so that the cancelDialog calls in onNext and
        // onError have something to close.
        CommonDialog.show(context, "", false, null)
        //做个后台验证，台验证没有通过，这里就跳实名认证，通过了就跳转列表页面
        val apiMsgService = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        // Type code "1" selects the services check, compared with "2" for withdrawals.
        val call = apiMsgService.checkBind("1")
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<CheckBindBean>() {
                override fun onNext(checkBindBean: CheckBindBean) {
                    super.onNext(checkBindBean)
                    CommonDialog.cancelDialog()
                    if (checkBindBean.error == 0) {
                        checkBindBean.data?.let {
                            //已经实名认证，绑定状态：-1认证中；0无绑定账户；1绑定审核通过；2审核未通过
                            when (it.bind) {
                                -1 -> {  //正在认证，不允许进行操作弹框
                                    // Unlike the withdrawal path, the popup's button callback here
                                    // is empty.
                                    val dialog = BaseTextSinglePop(context) { }
                                    dialog.updataUi("正在认证中,请耐心等待...", "确定")
                                    dialog.showPopupWindow()
                                }
                                0 -> {   //0无绑定账户
                                    val beijingNowTime = TimeUtils.getBeijingNowTime("yyyyMMdd")
                                    MmkvConfigUtils.getInstance().writeString(MmkvConfigKey.CONFIGKEY_DAY_TIME, beijingNowTime)
                                    //去实名认证
                                    val data = checkBindBean.data
                                    if (data != null) {
                                        // With no bound account the user goes to
                                        // AuthenticationActivity, carrying cert_name and cert_no
                                        // from the reply as extras.
                                        val intent = Intent(context, AuthenticationActivity::class.java)
                                        intent.putExtra("cert_name", data.cert_name)
                                        intent.putExtra("cert_no", data.cert_no)
                                        context.startActivity(intent, null)
                                    }
                                }
                                1 -> { //1绑定审核通过
                                    // The PlatformUtil flag only picks which list activity opens;
                                    // both receive the same img and name that the caller passed
                                    // in.
                                    if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                                        val intent = Intent(context, WolfServicesListActivity::class.java)
                                        intent.putExtra("img", img)
                                        intent.putExtra("name", name)
                                        context.startActivity(intent, null)
                                    } else {
                                        val intent = Intent(context, ServicesListActivity::class.java)
                                        intent.putExtra("img", img)
                                        intent.putExtra("name", name)
                                        context.startActivity(intent, null)
                                    }
                                }
                                2 -> {  //2审核未通过，需要进行实名认证
                                    val intent = Intent(context, UserIDCardFilledActivity::class.java)
                                    context.startActivity(intent, null)
                                }
                                else -> {
                                    // Any bind value outside -1 to 2 shows a failure toast.
                                    BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
                                }
                            }
                        }
                    } else {
                        // Here a non-zero error code shows the server's error_msg, but only when
                        // it is not empty; an empty message shows nothing.
                        if (!TextUtils.isEmpty(checkBindBean.error_msg))
                            BaseToastUtils.getInstance().showToast(checkBindBean.error_msg)
                    }
                }

                // On a failed request the loading dialog is closed and no screen is opened.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }
}
