/*
 * Shows a review status taken from the "states" extra, styles a description that opens a help
 * page, and offers a button to join a QQ group. The group key is fetched on the first tap through
 * ApiUserCenterService.getQQQun, with the request on the io scheduler and the result handled on
 * the main thread. A response with data is cached in mQQQunBean, so later taps open the QQ deep
 * link without another request. Both paths build the same deep link and show the install toast if
 * startActivity throws.
 */
package com.brarofen.usercenter.setting.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityStateBinding
import com.brarofen.usercenter.setting.entity.QQQunBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.pm.PackageInfo

/**
 * @Description:审核状态界面
 */

class StateActivity : BaseBindingActivity<UcActivityStateBinding>() {

    //QQ群的实体类
    private var mQQQunBean: QQQunBean? = null

    override fun setUpView() {
        setToolbar(this)
        // Defaults to 1, so a missing extra shows the success text in both the label and the
        // toolbar title.
        val states: Int = intent.getIntExtra("states", 1)
        binding.tvStateReview.setText(if (states == 1) "审核成功" else "审核中...")
        updateToolbar {
            title = if (states == 1) "审核成功" else "审核中..."
        }
        initQQInfo()
    }

    override fun setUpListener() {
        binding.btnJoinQQTeam.setOnClickListener {
            clickJoinQQ()
        }
        // The whole description view is clickable, not just the rules text; it opens the help page
        // with the current platform as a query parameter.
        binding.tvStateReviewDesc.setOnClickListener {
            //跳转到H5界面
            ARouterUtil.navigationChatRoomService()?.startWebActivity(
                "https://app.example/ddkhhelp" +
                        "?platform=" + PlatformUtil.getPlatform(), false
            )
        }
    }

    override fun observeState() {

    }

    private fun clickJoinQQ() {
        // The installed-package check runs first, so without the QQ client no request is sent and
        // only the toast appears.
        if (isQQClientAvailable(this)) {
            // A cached bean skips the network call; only the key from its data is put into the
            // link.
            if (mQQQunBean != null) {
                val key = mQQQunBean?.data?.key
                // If no activity handles the deep link, startActivity throws and the exception is
                // turned into the same install toast.
                try {
                    val intent = Intent();
                    intent.data =
                        Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
                    startActivity(intent)
                } catch (e: Exception) {
                    BaseToastUtils.getInstance().showToast("请安装QQ客户端")
                }
                return
            }
            //请求QQ群数据
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .getQQQun(
                    PlatformUtil.getPlatform().toInt(),
                    "json"
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<QQQunBean>() {
                    override fun onNext(qqQunBean: QQQunBean) {
                        super.onNext(qqQunBean)
                        // A response without data is neither cached nor opened, so the next tap
                        // requests again.
                        if (qqQunBean.data != null) {
                            mQQQunBean = qqQunBean
                            val key = mQQQunBean?.data?.key
                            try {
                                val intent = Intent();
                                intent.data =
                                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
                                startActivity(intent)
                            } catch (e: Exception) {
                                BaseToastUtils.getInstance().showToast("请安装QQ客户端")
                            }
                        }
                    }

                    // Errors are handled only by CommonObserver; nothing is cached, so the next
                    // tap sends a new request.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }
                })
        } else {
            BaseToastUtils.getInstance().showToast("请安装QQ客户端")
        }

    }

    companion object {
        /**
         * 判断 用户是否安装QQ客户端
         */
        fun isQQClientAvailable(context: Context): Boolean {
            val pm = context.packageManager
            // Scans the whole installed-package list and returns true on the first exact package
            // name match, otherwise false.
            val pinfo: List<PackageInfo> = pm.getInstalledPackages(0)
            for (i in pinfo.indices) {
                if ("com.tencent.mobileqq" == pinfo[i].packageName)
                    return true
            }
            return false
        }
    }

    /**
     * Only styles the description text. The color call follows the rules title append, so only
     * that part is colored, and the appendLine puts the two sentences on separate lines.
     */
    private fun initQQInfo() {
        //审核说明文字
        SpanUtils.with(binding.tvStateReviewDesc)
            .append("申请资质后请联系运营")
            .appendLine()
            .append("等待期间可阅读")
            .append("《平台规则》")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
            .create()
    }
}
