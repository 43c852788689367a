/*
 * Collects an avatar and nickname for a newly registered account and submits them to the server.
 * initData starts two requests side by side. One reads a switch that, when on, shows the
 * random-name panel and fetches a generated name into randomNameShow; the other loads default
 * avatar URLs and may preselect one. The user picks an avatar either from the album, after the
 * storage permission and a crop, or from the default list, and each choice clears the other path
 * field so only the latest source is kept. clickSaveInfo is reached from both the save button and
 * skip; it checks both fields, encodes the avatar and posts it with the nickname behind a blocking
 * dialog.
 */
package com.brarofen.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.BitmapFactory
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.login.R
import com.brarofen.login.bean.BasicInfoRandomName
import com.brarofen.login.bean.BasicInfoRandomSwitch
import com.brarofen.login.bean.BasicInfoUploadBean
import com.brarofen.login.bean.InfoDefaultAvatarBean
import com.brarofen.login.pop.BaseWolfChoiceAvatarPop
import com.brarofen.login.pop.BaseWolfDefaultAvatarListPop
import com.brarofen.login.service.LoginApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.random.Random

/**
 * Registered under this router path so it can be opened by path; the extras fromType, isNewUser,
 * isBackUser, is_u3d and joinInRoomBean are read in initViews.
 */
@Route(path = "/login/wolf_info_edit")
class WolfRegUserInfoEditActivity : BaseAppActivity(), View.OnClickListener, TextWatcher {
    /**
     * Local file path from the album picker; null until any choice, and set to an empty string
     * once a default avatar is picked.
     */
    private var headerImgPath: String? = null
    /**
     * URL from the default avatar list; set to an empty string when an album image is picked, so
     * after any pick at most one of the two fields is non-empty.
     */
    private var headerDefaultImgPath: String? = null
    private var ivHeader: ImageView? = null
    private var rlUploadHeader: RelativeLayout? = null
    private var nameNc: EditText? = null
    private var flRandomInfo: View? = null
    private var tvRandomName: TextView? = null
    private var tvInputName: TextView? = null
    private var ivRefreshName: ImageView? = null
    private var btSaveInfo: Button? = null
    /**
     * Set to true only when the server switch enables random names; nothing in this class resets
     * it.
     */
    private var showRandomName = false
    private var originIsChoiceBoy = false
    private var originNickName: String? = null
    private var isChoiceBoy = false
    private var rootView: RelativeLayout? = null

    private var tvSkipIt: TextView? = null

    var is_u3d = 0
    private var strCookie: String? = null
    var isNewUser = false
    var isBackUser = false
    var fromType = -1
    private var startReq: Long = 0 // 加载开始的时间
    var joinInRoomBean: JoinInRoomBean? = null
    override fun setBarType(): Int {
        return TYPE_BAR_BLACK_NOALL
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_wolf_reg_user_info_edit
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarEnable(false).init()
        AppManager.getAppManager().killAll(WolfRegUserInfoEditActivity::class.java)

        // Missing extras fall back to -1, false, false and 0, so a launch without extras still
        // gets defined values.
        fromType = intent.getIntExtra("fromType", -1)
        isNewUser = intent.getBooleanExtra("isNewUser", false)
        isBackUser = intent.getBooleanExtra("isBackUser", false)
        is_u3d = intent.getIntExtra("is_u3d", 0)
        // Kept only when the extra really is a JoinInRoomBean; an absent or other value leaves
        // joinInRoomBean null.
        val serializableChatMsg = intent.getSerializableExtra("joinInRoomBean")
        if (serializableChatMsg is JoinInRoomBean) {
            joinInRoomBean = serializableChatMsg
        }
        rootView = findViewById<View>(R.id.rootView) as RelativeLayout
        tvSkipIt = findViewById<View>(R.id.tv_skip_it) as TextView


        ivHeader = findViewById<View>(R.id.ivHeader) as ImageView
        rlUploadHeader = findViewById<View>(R.id.rlUploadHeader) as RelativeLayout
        nameNc = findViewById<View>(R.id.etInputNickName) as EditText
        flRandomInfo = findViewById(R.id.flRandomInfo)
        tvRandomName = findViewById(R.id.tvRandomName)
        tvInputName = findViewById(R.id.tvInputName)
        ivRefreshName = findViewById<View>(R.id.ivRefreshName) as ImageView
        btSaveInfo = findViewById<View>(R.id.add_btn_next) as Button

        // Read once, at view setup, from MMKV storage.
        strCookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)

        KeyboardUtils.clickBlankArea2HideSoftInput(rootView)
    }

    override fun initListener() {
        tvSkipIt?.setOnClickListener(this)
        tvInputName?.setOnClickListener(this)
        ivRefreshName?.setOnClickListener(this)
        rlUploadHeader?.setOnClickListener(this)
        ivRefreshName?.setOnClickListener(this)
        btSaveInfo?.setOnClickListener(this)
        nameNc?.addTextChangedListener(this)
    }

    override fun initData() {
        startReq = System.currentTimeMillis()
        getRandomNickNameSwitch()
        getDefaultAvatarInfo()
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("wolf_reg_user_info")
    }

    /**
     * The watcher callbacks do nothing; the typed nickname is read only when saving.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
    override fun onClick(view: View) {
        val i = view.id
        // Skip reports "pass" and then runs the same save as the button, which also reports
        // "submit". Skipping therefore sends two events and still needs an avatar to succeed.
        if (i == R.id.tv_skip_it) {
            addReport("pass")
            clickSaveInfo()
        } else if (i == R.id.rlUploadHeader) { //上传头像
            // The popup offers two sources: the album, after the permission request, or the
            // default avatar list.
            BaseWolfChoiceAvatarPop(this, object : BaseWolfChoiceAvatarPop.ClickItemInter {
                override fun onChoiceAlbum() {
                    permissonReqAndChoiceAlbum()
                }

                override fun onChoiceDefaultAvatar() {
                    selectDefaultAvatar()
                }
            }).showPopupWindow()
        } else if (i == R.id.ivRefreshName) {
            getUserChangeNameInfo()
        } else if (i == R.id.tvInputName) {
            // Copies the current generated name into the input and moves the cursor to its end; if
            // no name has been fetched yet, the tap does nothing.
            if (!TextUtils.isEmpty(randomNameShow)) {
                nameNc?.setText(randomNameShow)
                nameNc?.setSelection(randomNameShow.length)
            }
        } else if (i == R.id.ll_boy_sex) {
            choiceSex(true)
        } else if (i == R.id.ll_girl_sex) {
            choiceSex(false)
        } else if (i == R.id.add_btn_next) { //保存用户信息
            clickSaveInfo()
        }
    }

    //请求读取相册权限
    private fun permissonReqAndChoiceAlbum() {
        val permissions: MutableList<String> = ArrayList()
        // Both storage permissions are requested together through the interceptor that explains
        // the storage need.
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        XXPermissions.with(this)
            .permission(permissions)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { _, all ->
                if (all) {
                    selectPictrue()
                }
            }
    }

    private fun selectDefaultAvatar() {
        // The popup gets the same list instance that getDefaultAvatarInfo fills, so it shows
        // whatever has loaded by the time it opens.
        BaseWolfDefaultAvatarListPop(this, mHeaderListData, object : BaseWolfDefaultAvatarListPop.ClickItemInter {
            override fun onChoiceAvatar(v: String?) {
                headerDefaultImgPath = v
                // Clearing the album path makes this default URL the value that clickSaveInfo
                // sends.
                headerImgPath = ""
                GlideTools.loadImageCenterCrop(
                    this@WolfRegUserInfoEditActivity,
                    headerDefaultImgPath,
                    ivHeader,
                    1,
                    com.brarofen.android.R.color.base_transparent,
                    R.drawable.icon_wolf_reg_user_edit_default_header,
                    R.drawable.icon_wolf_reg_user_edit_default_header
                )
            }
        }).showPopupWindow()
    }

    /**
     * 随机姓名
     */
    private fun getUserChangeNameInfo() {
        //获取随机名称
        CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
            .getRandName().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<BasicInfoRandomName>>() {
                override fun onNext(randomName: BaseResp<BasicInfoRandomName>) {
                    super.onNext(randomName)
                    // A name is accepted only with code 0 and a non-empty name. Otherwise the
                    // server message is toasted, or a fixed retry text when that message is null,
                    // and the previous name stays in randomNameShow.
                    if (randomName.code == 0 && randomName.data != null && !TextUtils.isEmpty(randomName.data.name)) {
                        randomNameShow = randomName.data.name ?: ""
                        if (tvRandomName != null) {
                            tvRandomName!!.text = randomNameShow
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(randomName.message ?: "获取失败请重试")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("获取失败请重试")
                }
            })
    }

    /**
     * 选择相册
     */
    protected fun selectPictrue() {
        val param = SelectPicParameter()
        // Cropping is enabled so the returned path can point at the cropped image.
        param.setIfAllowCrop(true)
        SelectPicUtils.selectPicByAvator(this, param, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>) {
                // Only the first selected item is used.
                if (result.size > 0) {
                    headerImgPath = SelectPicUtils.getResultPicPath(result[0], this@WolfRegUserInfoEditActivity)
                    // The default URL is cleared before the path is checked. An empty result path
                    // therefore leaves both fields empty, and saving is refused until another
                    // avatar is chosen.
                    headerDefaultImgPath = ""
                    if (!TextUtils.isEmpty(headerImgPath)) {
                        GlideTools.loadImageCenterCrop(
                            this@WolfRegUserInfoEditActivity,
                            headerImgPath,
                            ivHeader,
                            1,
                            com.brarofen.android.R.color.base_transparent,
                            R.drawable.icon_wolf_reg_user_edit_default_header,
                            R.drawable.icon_wolf_reg_user_edit_default_header
                        )
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * 选择性别
     */
    protected fun choiceSex(isBoy: Boolean) {
    }

    /**
     * 获取随机昵称开关
     */
    private fun getRandomNickNameSwitch() {
        CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
            .getRandNameSwitch().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<BasicInfoRandomSwitch>>() {
                override fun onNext(basicInfoBeanBaseResp: BaseResp<BasicInfoRandomSwitch>) {
                    super.onNext(basicInfoBeanBaseResp)
                    if (basicInfoBeanBaseResp.code == 0 && basicInfoBeanBaseResp.data != null) {
                        // When res is false nothing changes: the random panel stays hidden and no
                        // name is fetched, so the save fallback finds randomNameShow empty.
                        if (basicInfoBeanBaseResp.data!!.res) {
                            if (flRandomInfo != null) {
                                flRandomInfo!!.visibility = View.VISIBLE
                            }
                            showRandomName = true
                            getUserChangeNameInfo()
                        }
                    }
                }
            })
    }

    /**
     * Filled by getDefaultAvatarInfo and shared by reference with the default avatar popup.
     */
    private var mHeaderListData: MutableList<String> = ArrayList()
    private fun getDefaultAvatarInfo() {
        CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
            .getHeadImgList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<InfoDefaultAvatarBean>() {
                override fun onNext(basicInfoBeanBaseResp: InfoDefaultAvatarBean) {
                    super.onNext(basicInfoBeanBaseResp)
                    if (basicInfoBeanBaseResp.error_code == 0 && basicInfoBeanBaseResp.data != null && basicInfoBeanBaseResp.data.size > 0) {
                        // Appends to the list rather than replacing it, so a repeated load would
                        // add duplicates.
                        mHeaderListData.addAll(basicInfoBeanBaseResp.data)
                        // With only one entry nothing is preselected, and the list is still offered
                        // in the picker.
                        if (mHeaderListData.size > 1) {
                            // Picks a uniform index; with 5 entries nextInt(5) gives 0 to 4. The
                            // album path is cleared, so this default is what gets saved unless the
                            // user picks again.
                            headerDefaultImgPath =
                                mHeaderListData[Random.nextInt(mHeaderListData.size)]
                            headerImgPath = ""
                            GlideTools.loadImageCenterCrop(
                                this@WolfRegUserInfoEditActivity,
                                headerDefaultImgPath,
                                ivHeader,
                                1,
                                com.brarofen.android.R.color.base_transparent,
                                R.drawable.icon_wolf_reg_user_edit_default_header,
                                R.drawable.icon_wolf_reg_user_edit_default_header
                            )
                        }
                    }
                }
            })
    }

    //保存用户基础信息
    private fun clickSaveInfo() {
        // Trims every leading and trailing character at or below a space, so input made only of
        // spaces or control characters becomes empty.
        var nickTemp = nameNc!!.text.toString().trim { it <= ' ' }
        addReport("submit")
        // The avatar is checked first, so with no avatar the nickname is never examined.
        if (TextUtils.isEmpty(headerImgPath) && TextUtils.isEmpty(headerDefaultImgPath)) {
            BaseToastUtils.getInstance().showToast("请选择设置您的头像")
            return
        }
        //未输入昵称使用默认生成的昵称
        if (nickTemp == "")
            nickTemp = randomNameShow
        // Example: input "  " trims to "" and falls back to randomNameShow. If the switch was off
        // or every fetch failed, that is also "" and this toast is shown.
        if (nickTemp == "") {
            BaseToastUtils.getInstance().showToast("昵称不能为空")
            return
        }
        var headerStr = ""
        // An album image wins over a default URL and is sent as Base64: GIF files go through
        // imageToBase64 on the path, and other images are decoded to a Bitmap first. A default
        // avatar is sent as its URL string.
        headerStr = if (!TextUtils.isEmpty(headerImgPath)) {
            if (headerImgPath!!.contains(".gif")) {
                BitmapUtil.imageToBase64(headerImgPath)
            } else {
                BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(headerImgPath))
            }
        } else if (!TextUtils.isEmpty(headerDefaultImgPath)) {
            headerDefaultImgPath!!
        } else ""
        val params = BasicInfoUploadBean(headerStr, nickTemp, 4)

        // The dialog is shown before the request starts; the observer receives the nickname and
        // this activity to handle the result.
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
            .basicInformationSave(params).compose(RxUtil.io_main()).subscribe(
                ClickSaveInfoObserver(nickTemp, this)
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any queued toast messages so none run after the activity is destroyed.
        if (mToastHandler != null) {
            mToastHandler!!.removeCallbacksAndMessages(null)
        }
    }

    //获取随机姓名
    private var randomNameShow = ""

    fun addReport(actionName: String) {
        // Reporting errors are printed and swallowed, so a failed report never blocks saving or
        // skipping.
        try {
            val data = HashMap<String, String>()
            data["action"] = actionName
            ReportEvenUtils.reportEven(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created together with the activity; its pending messages are cleared in onDestroy.
     */
    var mToastHandler: Handler? = ToastHandler()
}
