/*
 * Runs the profile edit screen. It first fills the views from values cached in MMKV, then asks the
 * view model for the full profile and redraws from the UI state flow in observeState. Each edit
 * goes to the view model, and a blocking CommonDialog stays up until the matching state arrives
 * and onLoginDone closes it. Edits come from several sources: text fields edited in
 * CommonInfoEditActivity and returned through onActivityResult by request code, the date picker,
 * the sex popup, and the image picker for avatar (2113) or profile photos (2114). When the screen
 * is opened with request code 1000, successful changes are collected per event type and handed
 * back to the caller in finish.
 */
package com.brarofen.usercenter.mine.leyuan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityMineEditPageBinding
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import com.brarofen.usercenter.mine.leyuan.adapter.ImageBannerAdapter
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.brarofen.usercenter.mine.popwindow.BaseDoubleSelectorPop
import com.brarofen.usercenter.mine.popwindow.BaseUserRenameCardPop
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog
import com.brarofen.usercenter.setting.view.dialogpicker.DefaultDataBean
import com.brarofen.usercenter.userhome.entity.ResultEntity
import com.youth.banner.listener.OnBannerListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import okhttp3.FormBody
import kotlinx.coroutines.launch

/**
 * 融合编辑资料页
 */
class LYMineEditPageActivity: BaseBindingActivity<UcLyActivityMineEditPageBinding>() {
    /**
     * Two launchers. Only the second also stores "requestCode" in the intent, and setUpView needs
     * that extra to turn on result collection when it equals 1000.
     */
    companion object {
        /**
         * 跳转编辑资料页
         */
        fun launchActivity(activity: Activity, isTeacher: Int) {
            val intent = Intent(activity, LYMineEditPageActivity::class.java)
            // setUpView reads this extra into isteacher with a default of 0. initUserInfoUI later
            // overwrites isteacher from the profile's teacher field.
            intent.putExtra("ifIsTeacher", isTeacher)
            activity.startActivity(intent)
        }

        /**
         * 跳转编辑资料页
         */
        fun launchActivity(activity: Activity, isTeacher: Int, requestCode: Int) {
            val intent = Intent(activity, LYMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            // The code is passed both to startActivityForResult and as an extra, because the
            // activity can only read it back through its intent.
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModel by viewModels<LYMineEditPageViewModel>()

    /**
     * Starts from the cached avatar. It is replaced by the profile avatar or by the non-empty
     * small URL of a successful upload, and onclickSaveNameOrSex sends it to NIM as AVATAR.
     */
    private var avatar: String? = ""
    private val nameTeacher = ""
    private var nikename: String? = ""
    private var qq2: String? = ""
    private var wechat2: String? = ""
    /**
     * True while the description is under review. It is set from is_apply_desc == 1 or after a
     * successful description save, and while it is true the description editor will not open.
     */
    var desApply = false
    var sampleProfile: String? = ""
    /**
     * 0 means unset, 1 male and 2 female, matching the labels in initUserInfoUI and the values
     * sexlist assigns. onclickSaveNameOrSex sends it only when nonzero.
     */
    private var sex = 0
    private var mAge:String? = "0"
    private var height4 = ""
    private var weight5 = ""

    /**
     * Null until the first profile arrives, so a date picker opened before then gets null. After
     * that, each pick writes the chosen year, month and day back into this object.
     */
    private var defaultDataBean: DefaultDataBean? = null

    private var requestCode = 0 //当前请求码
    private var isteacher = 0//是否是老师
    private var uid = 0

    /**
     * Non-null only when requestCode is 1000. Entries are keyed by event type, so a second edit of
     * the same kind replaces the first.
     */
    private var onActivityResultMap: MutableMap<String, ResultEntity>? = null

    /**
     * Mirrors the banner's contents in adapter order. Its indices are used for deletions and its
     * size enforces the five-photo limit.
     */
    var listPhoto:MutableList<LyPhotoBannerBean> = mutableListOf()
    var activitysBannerAdapter: ImageBannerAdapter ?= null

    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance()
            .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        // These locals shadow the sex and mAge fields and only feed the first labels. The fields
        // keep 0 and "0" until initUserInfoUI runs.
        val sex = MmkvDataUtils.getInstance().readInt("sex", 0)
        val age = MmkvDataUtils.getInstance().readInt("age", 0)
        // The value 0 shows the placeholder, 1 shows male, and any other value shows female.
        binding.tvSex.text = when (sex) {
            0 -> "性别"
            1 -> "男"
            else -> "女"
        }
        binding.tvAge.text = "$age"


        isteacher = intent.getIntExtra("ifIsTeacher",0)


        // Result collection for the caller is on only when the intent carries an int extra
        // "requestCode" equal to 1000. The requestCode argument of launchActivity goes to
        // startActivityForResult and is also put into the intent.
        requestCode = intent.getIntExtra("requestCode", 0)
        if (requestCode == 1000) {
            onActivityResultMap = HashMap()
        }

        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1,-1)
        binding.tvNickname.text = nikename
        binding.icTitleTop.tvTitle.text = "编辑资料"

        // The adapter is created with null data and gets its list later through updateData in
        // initUserInfoUI or after a photo upload.
        listPhoto.clear()
        activitysBannerAdapter = ImageBannerAdapter(null, this@LYMineEditPageActivity , object : ImageBannerAdapter.OnClickDeleteIconBack {
            // Only the positive button starts deletion. The photo stays in listPhoto until the
            // state reports deletePhoto with a position.
            override fun onClickDelete(id: String, position: Int) {
                val dialog = AlertDialog.Builder(this@LYMineEditPageActivity)
                dialog.setTitle("请问")
                dialog.setMessage("确定删除该图片吗?")
                dialog.setPositiveButton("确定") { dialog, which ->
                    initDelete(id,position)
                }
                dialog.setNegativeButton("取消") { dialog, which -> }
                dialog.show()
            }
        })
        // The banner loops every 5000 ms and follows this activity's lifecycle. Its item click
        // listener does nothing.
        binding.banner
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setBannerRound(0f)
            .isAutoLoop(true).setLoopTime(5000)
            .setAdapter(activitysBannerAdapter, true)
            .setOnBannerListener(OnBannerListener<LyPhotoBannerBean> { data, position ->

            })

        // Comes last so the cached values above are already shown. The fresh profile arrives
        // through observeState and overwrites them.
        viewModel.getAppInfoForViewModel()

    }

    override fun setUpListener() {
        binding.icTitleTop.ivBack.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                finish()
            }
        })

        binding.ivUserHeader.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // A pick starts only when both storage permissions are granted. Code 2113 marks an
                // avatar pick, and selectPictrue turns on cropping for it.
                XXPermissions.with(this@LYMineEditPageActivity)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { _, allGranted ->
                        if (!allGranted) return@request

                        selectPictrue(2113)
                    }
            }
        })

        binding.ivEditNickName.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                clickEditNickName()
            }
        })

        binding.tvNickname.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                clickEditNickName()
            }
        })

        binding.tvAge.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // The builder gets defaultDataBean, which is null before the profile loads and
                // otherwise holds the last known or last picked date.
                val builder = DatePickerDialog.Builder(this@LYMineEditPageActivity, defaultDataBean)
                builder.setOnDateSelectedListener { values ->
                    val tt = SimpleDateFormat("yyyy") //设置时间格式

                    val time: String = tt.format(Date()) //创建一个时间对象，获取到当前的时间
                    // The age uses years only, so month and day do not change it. Picking a year
                    // 30 below the current one shows 30岁.
                    val invoke = time.toInt() - values[0] //现在时间减去所选时间
                    binding.tvAge.text = "${invoke}岁"
                    try {
                        // 拼接时间
                        for (value in values) {
                            // Joins the picked values with dashes and no zero padding, so month 5
                            // and day 3 give Y-5-3. The dash is what onclickSaveNameOrSex later
                            // checks for.
                            mAge = "${values[0]}-${values[1]}-${values[2]}"
                        }
                        defaultDataBean?.defalutYear = values[0]
                        defaultDataBean?.defalutMonth = values[1]
                        defaultDataBean?.defalutDay = values[2]
                    }catch (e:Exception){ e.printStackTrace() }


                    // The computed age goes in as the fourth argument. The birthday branch of
                    // observeState reads it back as extraIntValue for BIRTHDAY_UPDATE_EVENT.
                    saveModifyUserInfo(ModifyUserInfoParams("birthday", mAge!!, "-1",invoke))
                }.create().show()
            }
        })

        binding.tvSex.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Reads the flag that initUserInfoUI writes to MMKV. When that flag is true, the
                // sex popup never opens.
                if(!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")){
                    sexlist()
                }

            }
        })

        binding.tvHeight.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // When the label still shows the height placeholder, the editor opens empty.
                // Otherwise " 170cm " is trimmed and stripped to "170". The 500 matches the height
                // branch of onActivityResult.
                val s = binding.tvHeight.text.toString()
                val trim = s.trim{ it <= ' ' }
                if (trim == "身高") {
                    CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, "", "修改身高", "请输入你的身高", "请填写真实身高！", 16, 2, 50, 5, "身高不能超过5位数",500)
                } else {
                    CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, trim.replace("cm", ""), "修改身高", "请输入你的身高", "请填写真实身高！", 16, 2, 50, 5, "身高不能超过5位数",500)
                }
            }
        })

        binding.tvWeight.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Same flow as height. The "kg" suffix is stripped, and 600 matches the weight
                // branch of onActivityResult.
                val s = binding.tvWeight.text.toString()
                val trim = s.trim{ it <= ' ' }
                if (trim == "体重") {
                    CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, "", "修改体重", "请输入你的体重", "填写真实体重！", 16, 2, 50, 4, "体重不能超过4位数",600)
                } else {
                    CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, trim.replace("kg", ""), "修改体重", "请输入你的体重", "填写真实体重！", 16, 2, 50, 4, "体重不能超过4位数",600)
                }
            }
        })

        binding.tvBindQQ.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Opens with the stored qq2 value, not the label text. The 400 matches the QQ
                // branch of onActivityResult.
                CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, qq2, "修改QQ","请输入修改后的QQ","请填写正确的QQ号",16,2,50,15,"QQ不能超过15位",400)
            }
        })

        binding.tvBindWechat.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Opens with the stored wechat2 value. The 700 matches the WeChat branch of
                // onActivityResult.
                CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, wechat2, "修改微信号", "请输入修改后的微信号", "请填写正确的微信号！", 16, 32, 50, 50, "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!",700)
            }
        })

        binding.tvMimeSign.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // A null or empty description opens the editor blank. The 900 routes the result to
                // saveUserSampleProfile.
                if(!desApply){
                    CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, if (TextUtils.isEmpty(sampleProfile)) "" else sampleProfile, "个人简介", "修改个人简介", "用一句话介绍下自己吧，限制30字以内", 48, 131073, 100, 30, "个人简介字符不能超过30字", 900)
                }else{
                    BaseToastUtils.getInstance().showToast("个人资料审核中")
                }
            }
        })

        binding.tvEditPhoto.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // The count comes from listPhoto, so it includes both photos loaded from the
                // profile and photos uploaded here. Code 2114 picks without cropping.
                if(listPhoto.size >= 5){
                    BaseToastUtils.getInstance().showToast("最多只能上传5张图片")
                }else{
                    XXPermissions.with(this@LYMineEditPageActivity)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request { _, allGranted ->
                            if (!allGranted) return@request

                            selectPictrue(2114)
                        }
                }
            }
        })

    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED. Each emission is
     * checked field by field, and clearUiViewState is called after every emission is handled.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.getUiViewState()
                .flowWithLifecycle(this@LYMineEditPageActivity.lifecycle)
                .collect { state ->
                    if (isFinishing) {
                        return@collect
                    }

                    state.userProfileEntity?.let {
                        initUserInfoUI(it)
                    }

                    // The rename popup opens only when namecard is positive. Its callback updates
                    // the nickname label only for a non-null name.
                    state.newCardBean?.let {
                        if (it.namecard > 0) {
                            BaseUserRenameCardPop(this@LYMineEditPageActivity, binding.tvNickname.text.toString(), it
                            ) { name ->
                                if (name != null) {
                                    binding.tvNickname.text = name
                                }
                            }.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
                        }
                    }

                    // The avatar URL changes only when small is non-empty, but the image load and
                    // AVATAR_UPDATE_EVENT use small either way.
                    state.uploadUserAvatarEntity?.let {
                        onLoginDone()

                        if (state.isSuccessReq) {
                            BaseToastUtils.getInstance().showToast("图像上传成功")
                            val small = it.small
                            if (!TextUtils.isEmpty(small)) avatar = small
                            GlideTools.loadImageByRound( this@LYMineEditPageActivity, small, binding.ivUserHeader,0,-1)

                            // The picker cache of type 1 is cleared on both success and failure of
                            // the avatar upload.
                            doClearCache(1)
                            checkResultAndSetData("AVATAR_UPDATE_EVENT", ResultEntity("AVATAR_UPDATE_EVENT", 0, small))
                        } else {
                            //需要删除图片
                            BaseToastUtils.getInstance().showToast("图像上传失败")
                            doClearCache(1)
                        }
                    }

                    // A new photo is appended with state 0, and the whole list is pushed to the
                    // adapter.
                    state.uploadUserPhotoEntity?.let {
                        onLoginDone()
                        if (state.isSuccessReq) {
                            BaseToastUtils.getInstance().showToast("形象照上传成功")
                            listPhoto.add(LyPhotoBannerBean(it.id, it.img, 0))
                            activitysBannerAdapter?.updateData(listPhoto)
                        } else {
                            BaseToastUtils.getInstance().showToast("形象照上传失败")
                            doClearCache(1)
                        }
                    }

                    // Acts only when the position is within listPhoto. The adapter receives the
                    // bean before removeAt, because removing first would move a different bean
                    // into that index.
                    if(state.deletePhoto ?: false && state.deletePhotoPosition > -1 && listPhoto.size > state.deletePhotoPosition){
                        activitysBannerAdapter?.updateRemoveData(listPhoto.get(state.deletePhotoPosition))
                        listPhoto.removeAt(state.deletePhotoPosition)
                    }

                    // On true, both the nickname label and NICK_NAME_EVENT use updateAllInfoName,
                    // not the text typed here.
                    state.updateAllInfo?.let {
                        onLoginDone()

                        if (it) {
                            binding.tvNickname.text = state.updateAllInfoName
                            checkResultAndSetData("NICK_NAME_EVENT", ResultEntity("NICK_NAME_EVENT", 0, state.updateAllInfoName))
                        }
                    }

                    // Only the birthday type records a result for the caller. The qq, height,
                    // weight, wx and sex saves just close the dialog.
                    state.params?.let {
                        onLoginDone()
                        if (state.paramsSuccess) {
                            when(it.type){
                                "birthday" -> { // 生日
                                    checkResultAndSetData("BIRTHDAY_UPDATE_EVENT", ResultEntity("BIRTHDAY_UPDATE_EVENT",it.extraIntValue))
                                }
                            }
                        }
                    }

                    // On success the description is marked as under review, so the editor stays
                    // locked, and the label gets the review prefix.
                    state.sampleProfileSuccess?.let {
                        onLoginDone()

                        if (it) {
                            desApply = true
                            sampleProfile = state.sampleProfile
                            binding.tvMimeSign.text = "（审核中）"+sampleProfile
                            checkResultAndSetData("PROFILE_UPDATE_EVENT", ResultEntity("PROFILE_UPDATE_EVENT", 0, state.sampleProfile ))
                        }
                    }

                    viewModel.clearUiViewState()
                }
        }
    }

    /**
     * Besides filling the views, writes the teacher flag to MMKV. The sex click and
     * onclickSaveNameOrSex read that flag back.
     */
    fun initUserInfoUI(userInfo: UserProfileEntity){
        desApply = userInfo.is_apply_desc == 1
        this.isteacher = if("1" == userInfo.teacher) 1 else 0
        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", this.isteacher == 1)
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            avatar = userInfo.avatar
            GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 0, -1)
        }

        if (!TextUtils.isEmpty(userInfo.nickname)) {
            binding.tvNickname.text = userInfo.nickname
        }

        mAge = userInfo.age
        // Set only once, so a later profile emission does not reset a date the user already
        // picked.
        if(defaultDataBean == null){
            defaultDataBean = DefaultDataBean(userInfo.year, userInfo.month, userInfo.day)
        }

        binding.tvAge.text = "$mAge" +"岁"

        sex = userInfo.sex
        binding.tvSex.text = if (sex == 0) "未设置" else if (sex == 1) "男" else "女"

        if (!TextUtils.isEmpty(userInfo.height)) {
            height4 = userInfo.height
            binding.tvHeight.text = "${userInfo.height}cm"
        }

        if (!TextUtils.isEmpty(userInfo.weight)) {
            weight5 = userInfo.weight
            binding.tvWeight.text = "${userInfo.weight}kg"
        }

        if (!TextUtils.isEmpty(userInfo.qq)) {
            qq2 = userInfo.qq
            // A stored QQ that fails isQQCorrect is shown as empty text in the filled colour, not
            // as the placeholder.
            if (!isQQCorrect(qq2!!)) {
                qq2 = ""
            }
            binding.tvBindQQ.text = qq2
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindQQ.text = "请输入你的QQ号"
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }

        if (!TextUtils.isEmpty(userInfo.wx)) {
            wechat2 = userInfo.wx
            binding.tvBindWechat.text = wechat2
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindWechat.text = "请输入你的微信号"
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }

        if (!TextUtils.isEmpty(userInfo.desc)) {
            sampleProfile = userInfo.desc
            binding.tvMimeSign.text = sampleProfile
        }

        // An empty photo list leaves listPhoto and the banner as they were. Otherwise the list is
        // rebuilt in profile order, keeping each photo's state.
        if(userInfo.photo.size != 0){
            listPhoto.clear()
            for (i in 0 until userInfo.photo.size){
                listPhoto.add(LyPhotoBannerBean(userInfo.photo.get(i).id, userInfo.photo.get(i).image,userInfo.photo.get(i).state))

            }
            activitysBannerAdapter?.updateData(listPhoto)
        }
    }

    /**
     * 判断QQ
     */
    fun isQQCorrect(qq: String): Boolean {
        // The first digit must be 1 to 9, followed by 4 to 14 more digits, for 5 to 15 digits in
        // all. matches() tests the whole string, so "12345" passes while "01234" and "1234" fail.
        val regex = "[1-9][0-9]{4,14}"
        return Pattern.compile(regex).matcher(qq).matches()
    }

    /**
     * Reports the page name on each resume when reporting is allowed.
     */
    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("accountsetting")
        }
    }

    /**
     * Dispatch depends only on requestCode and a non-null "result" string extra. Returns without
     * that extra change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val result = data.getStringExtra("result")
            if (result != null) {
                when (requestCode) {
                    200 -> {
                        // Nickname edits from code 200 are saved through onclickSaveNameOrSex, not
                        // through updateUserInfoForViewModel.
                        onclickSaveNameOrSex(true, result)
                    }
                    400 -> {
                        qq2 = result
                        if (result.isEmpty()) {
                            binding.tvBindQQ.text = "请输入你的QQ号"
                            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                        } else {
                            binding.tvBindQQ.text = qq2
                            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                        }
                        // Saved even when empty, after the label has switched to the placeholder.
                        saveModifyUserInfo(ModifyUserInfoParams("qq", qq2!!, "-1"))
                    }
                    500 -> {
                        height4 = result
                        binding.tvHeight.text = "${height4}cm"
                        saveModifyUserInfo(ModifyUserInfoParams("height", height4, "-1"))
                    }
                    600 -> {
                        weight5 = result.toString()
                        binding.tvWeight.text = "${weight5}kg"
                        saveModifyUserInfo(ModifyUserInfoParams("weight", weight5, "-1"))
                    }
                    700 -> {
                        wechat2 = result
                        if (result.isEmpty()) {
                            binding.tvBindWechat.text = "请输入你的微信号"
                            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                        } else {
                            binding.tvBindWechat.text = result
                            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                        }
                        saveModifyUserInfo(ModifyUserInfoParams("wx", wechat2!!, "-1"))
                    }
                    900 -> {
                        // The description is not shown here. The label updates only when the state
                        // reports sampleProfileSuccess.
                        saveUserSampleProfile(result)
                    }
                }
            }
        }
    }

    /**
     * 拍照或者从相册里获取
     */
    private fun selectPictrue(picType: Int) {
        // Only avatar picks get a crop parameter. Photo picks pass null.
        var selectPicParameter: SelectPicParameter? = null
        if (picType == 2113) {
            selectPicParameter = SelectPicParameter()
            selectPicParameter.setIfAllowCrop(true)
        }

        SelectPicUtils.selectPicByAvator(
            this,
            selectPicParameter,
            object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    // Uses only the first picked item, and an empty result does nothing.
                    if (result.size > 0) {
                        val media: LocalMedia? = result[0]
                        val resultPicPath =
                            SelectPicUtils.getResultPicPath(media, this@LYMineEditPageActivity)
                        loadImageByResult(resultPicPath!!, picType)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 根据图片拍照类型的回调做不同的处理
     */
    private fun loadImageByResult(imagePath: String, picType: Int) {
        // Codes other than 2113 and 2114 are ignored.
        when (picType) {
            2113 -> {
                initTitleImg(imagePath)
            }
            2114 -> {
                initXingXiang(imagePath)
            }
        }
    }

    /**
     * 头像上传
     */
    private fun initTitleImg(urls: String?) {
        // GIF paths are encoded straight from the file, while other paths are decoded to a Bitmap
        // first. The "img" field is added only when encoding gives a non-empty string. The dialog
        // and upload both run only on a live activity.
        if(!isDestroyed){
            CommonDialog.show(this, "", false, null)

            if (urls != null) {
                var picBase4:String? = null
                if (urls.contains(".gif")) {
                    picBase4 = BitmapUtil.imageToBase64(urls)
                } else {
                    val bitmap = BitmapFactory.decodeFile(urls)
                    picBase4 = BitmapUtil.bitmapToBase64(bitmap)
                }

                val builder = FormBody.Builder()
                if (!TextUtils.isEmpty(picBase4)) {
                    builder.add("img", picBase4!!)
                }

                viewModel.uploadUserAvatarForViewModel(builder.build())
            }
        }
    }

    /**
     * 形象照上传
     */
    private fun initXingXiang(urls: String?) {
        // Unlike the avatar path, the upload still runs after the activity is destroyed. Any
        // exception closes the dialog and shows the failure toast.
        if(!isDestroyed){
            CommonDialog.show(this, "", false, null)
        }

        if (urls != null) {
            try {
                var bitmap: Bitmap? = null
                var picBase4: String? = ""
                if (urls.contains(".gif")) {
                    picBase4 = BitmapUtil.imageToBase64(urls)
                } else {
                    bitmap = BitmapFactory.decodeFile(urls)
                    picBase4 = BitmapUtil.bitmapToBase64(bitmap)
                }

                val builder = FormBody.Builder()
                if (!TextUtils.isEmpty(picBase4)) {
                    builder.add("img", picBase4!!)
                }

                viewModel.uploadUserProfilePhotoForViewModel(builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
                onLoginDone()
                BaseToastUtils.getInstance().showToast("形象照上传失败")
            }
        }
    }

    /**
     * 删除形象照
     */
    private fun initDelete(id:String, position:Int) {
        // An empty id sends nothing. The position travels with the request so the state can report
        // which index to remove.
        if(!TextUtils.isEmpty(id)){
            val params = HashMap<String, Any>()
            params["id"] = id
            viewModel.deleteUserProfilePhotoForViewModel(params, position)
        }
    }

    /**
     * 点击修改昵称
     */
    private fun clickEditNickName() {
        // Teachers rename through cards fetched by the view model. Others edit the trimmed label
        // text, returned under code 200.
        if (isteacher == 1) {
            viewModel.getCardsInfoForViewModel()

        } else {
            CommonInfoEditActivity.launchActivity(this@LYMineEditPageActivity, binding.tvNickname.text.toString().trim { it <= ' ' }, "修改昵称", "请输入修改后的昵称", "起一个好听的名字吧！", 16, 1, 50, 8, "昵称不可超过8个字符", 200)
        }
    }

    /**
     * Builds two payloads: fields for NIM's UserService and maps for the view model. Both carry
     * the name and the birthday when one was picked.
     */
    private fun onclickSaveNameOrSex(isSaveName: Boolean, name: String,) {
        if(!isDestroyed){
            CommonDialog.show(this, "", false, null)
        }

        val fields = HashMap<UserInfoFieldEnum, Any>(1)
        try {
            val maps = HashMap<String, Any>()
            maps["format"] = "json"
            if (isSaveName) {
                // For teachers with isSaveName set, nameTeacher replaces the edited name in both
                // payloads, but the view model still receives name as its second argument.
                if (isteacher == 1) {
                    maps["nickname"] = nameTeacher
                    fields[UserInfoFieldEnum.Name] = nameTeacher
                } else {
                    fields[UserInfoFieldEnum.Name] = name
                    maps["nickname"] = name
                }
            } else {
                fields[UserInfoFieldEnum.Name] = name
                maps["nickname"] = name
            }
            // QQ, height and weight are sent on every save, with whatever values the fields hold.
            maps["qq"] = qq2!!

            // Sex is sent only when set and the cached teacher flag is false. Teachers keep their
            // stored sex.
            if (sex != 0) {
                if (MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                    //如果是老师的话按自己原来的性别赋值
                } else {
                    maps["sex"] = "$sex"
                }
            }
            // mAge holds either the profile's age or, after a date pick, the "year-month-day"
            // string. Only the picked date is sent as the birthday.
            if (mAge?.contains("-") == true) {
                maps["birthday"] = mAge.toString()
            }
            maps["height"] = height4
            maps["weight"] = weight5

            fields[UserInfoFieldEnum.AVATAR] = avatar as Any
            if (mAge?.contains("-") == true) {
                fields[UserInfoFieldEnum.BIRTHDAY] = mAge.toString()
            }
            // The NIM callback logs the same message whatever the code, so a NIM failure does not
            // affect the view-model save that follows.
            NIMClient.getService(UserService::class.java).updateUserInfo(fields).setCallback(object : RequestCallbackWrapper<Void>() {
                override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                    Log.e("----------", "同步成功")
                }
            })

            viewModel.editUserProfileDataForViewModel(maps, name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 性别列表
     */
    private fun sexlist() {
        // Popup type 2: the first choice sets female (2) and the second sets male (1). Each branch
        // acts only when popType is 2.
        val baseSelectPop = BaseDoubleSelectorPop(
            this,
            2,
            object : BaseDoubleSelectorPop.ClickItemInter {
                override fun clickOneSelected(popType: Int) {
                    if (popType == 2) {
                        sex = 2
                        binding.tvSex.text = "女生"
                        saveModifyUserInfo(ModifyUserInfoParams("sex", sex.toString(), "-1"))
                    }
                }

                override fun clickTwoSelected(popType: Int) {
                    if (popType == 2) {
                        sex = 1
                        binding.tvSex.text = "男生"
                        saveModifyUserInfo(ModifyUserInfoParams("sex", sex.toString(), "-1"))
                    }
                }
            })

        baseSelectPop.showPopupWindow()
    }


    /**
     * A result is set only for request code 1000 with at least one recorded change. Otherwise the
     * caller gets no data. setResult has to run before super.finish for the caller to receive it.
     */
    override fun finish() {
        if (requestCode == 1000) {
            if (onActivityResultMap != null && !onActivityResultMap!!.isEmpty()) {
                val backResultEntities =
                    ArrayList<ResultEntity>()
                // Entries come out in HashMap order, not the order of the edits.
                for ((key, entitie) in onActivityResultMap!!) {
                    backResultEntities.add(entitie)
                }

                val intent = Intent()
                intent.putParcelableArrayListExtra("result", backResultEntities)
                setResult(Activity.RESULT_OK, intent)
            }
        }

        super.finish()
    }

    /**
     * The dialog shown here is closed by onLoginDone when the state reports params.
     */
    private fun saveModifyUserInfo(params: ModifyUserInfoParams) {
        if(!isDestroyed){
            CommonDialog.show(this, "", false, null)
        }

        viewModel.updateUserInfoForViewModel(params)
    }

    private fun saveUserSampleProfile(result: String?) {
        // Reads the uid fresh from MMKV instead of using the uid field.
        val currentUid2 = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)

        if(!isDestroyed){
            CommonDialog.show(this, "", false, null)
        }

        viewModel.saveUserSampleProfileForViewModel(currentUid2, result ?: "")
    }


    fun doClearCache(type: Int) {
        SelectPicUtils.clearCache(this, type)
    }

    /**
     * Closes the blocking dialog opened before each save, upload or delete.
     */
    fun onLoginDone() {
        CommonDialog.cancelDialog()
    }

    //设置回调的参数 防止重复
    fun checkResultAndSetData(eventType: String, entity: ResultEntity) {
        // Ignored unless this screen was opened with code 1000 and the map exists.
        if (requestCode == 1000) {
            onActivityResultMap?.let {
                onActivityResultMap!![eventType] = entity
            }
        }
    }

    /**
     * 用于上报
     */
    private fun addReport(action: String) {
        // Sends a single action entry when reporting is allowed. Any exception is printed and
        // swallowed.
        try {
            if (ReportUtils.isAppCanReport()) {
                val stringHashMap = HashMap<String, String>()
                stringHashMap["action"] = action
                ReportEvenUtils.reportEven(stringHashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
