/*
 * App upgrade popup driven entirely by an AppUpgradeBean passed at construction. When data.force
 * equals 1 the close icon is hidden and outside taps and back presses cannot dismiss it, so only
 * the update button acts. Tapping update sends the user to a market search when no URL is given,
 * or else checks internal memory and queues InstallApkService with the MD5, URL and version.
 * Forced upgrades stay on screen after a successful start, and any exception thrown during the
 * update path shows a retry toast instead of crashing.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.AppUpgradeBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.activity.InstallApkService
import razerdp.basepopup.BasePopupWindow

class GlobalAppUpdateDialog(private val context: Context, private val appUpgradeBean: AppUpgradeBean) : BasePopupWindow(context){

    private var ivClose: ImageView? =null
    private var ivVersionName: TextView? =null
    private var tvUpdateDesc: TextView? =null
    private var tvUpdate: TextView? =null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        // force == 1 blocks outside taps and back presses; any other value, including 0, allows
        // both.
        setOutSideDismiss(appUpgradeBean.data.force != 1)
        setBackPressEnable(appUpgradeBean.data.force != 1)
        initView()
        initListener()
    }

    override fun onCreateContentView(): View {
        // Both layouts must define the same view ids, since initView looks them up without
        // checking which layout was used.
        return createPopupById(if (PlatformUtil.isUseTxcUI()) R.layout.uc_pop_app_update_txc else R.layout.uc_pop_app_update)
    }

    private fun initView() {
        tvUpdate = findViewById(R.id.tvUpdate)
        ivClose = findViewById(R.id.ivClose)
        tvUpdateDesc = findViewById(R.id.tvUpdateDesc)
        ivVersionName = findViewById(R.id.ivVersionName)

        // For a forced upgrade the close icon is removed, so dismiss is only reachable through the
        // update paths.
        ivClose?.visibility  = if (appUpgradeBean.data.force == 1) View.GONE else View.VISIBLE

        ivVersionName?.text = String.format("V%s",appUpgradeBean.data.ver)
        tvUpdateDesc?.text = appUpgradeBean.data.intro
    }

    private fun initListener() {
        tvUpdate?.setOnClickListener(this::clickViewed)
        ivClose?.setOnClickListener(this::clickViewed)
    }

    private fun clickViewed(view: View) {
        when (view.id) {
            R.id.tvUpdate -> {
                clickUpdata()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }
    private fun clickUpdata() {
        try {
            val url = appUpgradeBean.data.url
            if (url.isNullOrEmpty()) {
                val uri = Uri.parse("market://search?q=" + PlatformUtil.getAppName())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                if (appUpgradeBean.data.force != 1) {
                    dismiss()
                }
                return
            }

            //磁盘空间不够提示
            if (!FileUtil.isAvailableInternalMemory(300)){
                BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(com.brarofen.android.R.string.disk_is_full))
                dismiss()
                return
            }

            val intent = Intent()
            intent.putExtra("DOWN_APK_FILE_MD5", appUpgradeBean.data.apk_md5)
            intent.putExtra("DOWNLOAD_URL_KEY", appUpgradeBean.data.url)
            intent.putExtra("VERSION_NAME_KEY", appUpgradeBean.data.ver)
            InstallApkService.enqueueWork(context, intent)
            // A forced upgrade keeps the popup shown after the download has been queued.
            BaseToastUtils.getInstance().showToast("已开始下载新版本，可在状态栏查看下载进度")
            if (appUpgradeBean.data.force != 1){
                dismiss()
            }
        }catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("更新失败，请稍后重试")
        }
    }
}
