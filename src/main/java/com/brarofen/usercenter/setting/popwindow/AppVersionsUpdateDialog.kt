/*
 * Center-anchored update popup that shows a version label and notes from an AppVersionsEntity and
 * starts a background APK download. The init block configures the popup and binds views, so
 * setAppUpdateData must be called afterwards to fill the text and store the entity. Tapping update
 * reads the stored entity, checks it has a URL and that there is enough internal memory, then
 * hands the MD5, URL and version to InstallApkService and closes. The close icon only dismisses.
 */
package com.brarofen.usercenter.setting.popwindow

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.activity.InstallApkService
import com.brarofen.usercenter.setting.entity.AppVersionsEntity
import razerdp.basepopup.BasePopupWindow

class AppVersionsUpdateDialog(context: Context) : BasePopupWindow(context){

    private lateinit var ivClose:ImageView
    private lateinit var ivVersionName:TextView
    /**
     * Nullable unlike the other views, so a layout without tvUpdateDesc just skips the notes text.
     */
    private var tvUpdateDesc:TextView? = null
    private lateinit var tvUpdate:TextView

    /**
     * Stays null until setAppUpdateData runs; while null, tapping update does nothing and the
     * dialog stays open.
     */
    private var appVersions:AppVersionsEntity? = null

    /**
     * findViewById here needs the layout from onCreateContentView to exist already; the lateinit
     * views are assigned in initView before initListener uses them.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_app_update)
    }

    private fun initView() {
        tvUpdate = findViewById(R.id.tvUpdate)
        ivClose = findViewById(R.id.ivClose)
        tvUpdateDesc = findViewById(R.id.tvUpdateDesc)
        ivVersionName = findViewById(R.id.ivVersionName)
    }

    private fun initListener() {
        tvUpdate.setOnClickListener(this::clickViewed);
        ivClose.setOnClickListener(this::clickViewed);
    }

    private fun clickViewed(view:View) {
        when(view.id) {
            R.id.tvUpdate -> {
                startUpdateApp()
            }
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    fun setAppUpdateData(appVersions: AppVersionsEntity) {
        this.appVersions = appVersions
        // For ver "2.3.1" the label reads "V2.3.1".
        ivVersionName.text = String.format("V%s",appVersions.ver)
        tvUpdateDesc?.text = appVersions.intro
    }

    private fun startUpdateApp() {
        appVersions?.let {
            // An empty URL makes the tap a silent no-op, and the dialog stays open.
            if (it.url.isEmpty()) return@let
            //磁盘空间不够提示
            if (!FileUtil.isAvailableInternalMemory(300)){
                BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(com.brarofen.android.R.string.disk_is_full))
                // Returns from the whole method rather than the let block, leaving the dialog
                // shown after the toast.
                return@startUpdateApp
            }
            val intent = Intent()
            intent.putExtra("DOWN_APK_FILE_MD5", it.apkMd5)
            intent.putExtra("DOWNLOAD_URL_KEY", it.url)
            intent.putExtra("VERSION_NAME_KEY", it.ver)
            InstallApkService.enqueueWork(context, intent)
            dismiss()
        }
    }

}
