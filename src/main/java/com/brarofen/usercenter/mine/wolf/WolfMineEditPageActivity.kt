/*
 * Runs the signed-in user's profile editing screen. It fills the views from values stored in MMKV,
 * asks LYMineEditPageViewModel for the full profile, and lets the user change the avatar,
 * nickname, birthday, sex, height, weight, QQ, WeChat, signature and up to five banner photos.
 * Most text fields are edited in WolfInfoEditActivity, whose text result comes back through
 * onActivityResult under the request code that was used to launch it; the other fields use a
 * picker or a pop-up. Each change sends one view-model request while a blocking CommonDialog is
 * shown, and observeState applies the reply, closes the dialog and clears the state. When launched
 * with request code 1000, successful changes are collected by event type and handed back to the
 * caller as a parcelable list in finish.
 */
package com.brarofen.usercenter.mine.wolf

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.brarofen.android.entity.bus.BaseEvenTagBean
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
import com.brarofen.usercenter.databinding.UcWolfActivityMineEditPageBinding
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageViewModel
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

import kotlinx.coroutines.launch

import okhttp3.FormBody

import org.greenrobot.eventbus.EventBus

/**
 * Supplies the setUpView, setUpListener and observeState hooks of BaseBindingActivity; binding
 * exposes the views of the generated layout.
 */
class WolfMineEditPageActivity : BaseBindingActivity<UcWolfActivityMineEditPageBinding>() {

    /**
     * Scoped to this activity through viewModels(). Every network request on this screen goes
     * through it, and the replies come back as fields of getUiViewState.
     */
    private val viewModel: LYMineEditPageViewModel by viewModels()
    /**
     * URL of the current avatar. It is first read from MMKV, then replaced by the profile's avatar
     * or by the small URL of a successful upload, and it is sent to NIM in onclickSaveNameOrSex.
     */
    private var avatar = ""
    var activitysBannerAdapter: ImageBannerAdapter? = null
    /**
     * Read from MMKV only to seed the nickname label before the profile arrives.
     */
    private var nikename = ""
    /**
     * Sent as the nickname instead of the typed name when isteacher is 1 in onclickSaveNameOrSex.
     */
    private val nameTeacher = ""
    /**
     * Starts from the intent extra and is overwritten from the profile's teacher field. It decides
     * whether editing the nickname uses rename cards or the text editor.
     */
    private var isteacher = 0//判断用户是不是老师，1是老师

    /**
     * Current QQ and WeChat values. They are passed as the editor's initial text and sent back
     * unchanged by onclickSaveNameOrSex; qq2 is blanked when the profile value fails isQQCorrect.
     */
    private var qq2 = ""
    private var wechat2 = ""
    /**
     * True while a signature change awaits review. It comes from is_apply_desc or from a
     * successful save, and it blocks reopening the signature editor.
     */
    var desApply = false//是否在 个人签名申请中。。
    var sampleProfile = ""
    /**
     * Holds the birthday as year, month and day joined by hyphens, not an age. It is sent both to
     * the server and to NIM.
     */
    private var mAge = "0"
    /**
     * Height and weight as bare numbers without the unit suffix shown in the labels;
     * onclickSaveNameOrSex sends them as they are.
     */
    private var height4 = ""
    private var weight5 = ""

    /**
     * Start date for the birthday picker. It is built once from the first profile and then updated
     * on every pick, so the picker reopens on the date last chosen.
     */
    private var defaultDataBean: DefaultDataBean? = null

    /**
     * 0 means unset, 1 male and 2 female, matching the labels. It is only sent by
     * onclickSaveNameOrSex when it is non-zero.
     */
    private var sex = 0
    private var uid = 0

    /**
     * Mirrors the banner adapter's data. Its size enforces the five-photo limit, and deletion
     * positions index into it.
     */
    var listPhoto = mutableListOf<LyPhotoBannerBean>() //轮播图照片

    /**
     * Seeds the views from MMKV so the page is not blank before the network reply, records the
     * launch mode, sets up the banner, and finally requests the profile that initUserInfoUI later
     * uses to overwrite these values.
     */
    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        val gender = MmkvDataUtils.getInstance().readInt("sex", 0)//性别
        val age = MmkvDataUtils.getInstance().readInt("age", 0)//年龄
        // 0 shows a placeholder, 1 male, and any other value female.
        when (gender) {
            0 -> {
                binding.tvSex.text = "性别"

            }
            1 -> {
                binding.tvSex.text = "男"
            }

            else -> binding.tvSex.text = "女"
        }
        // Written without the unit suffix, unlike the values set by the date picker and by
        // initUserInfoUI.
        binding.tvAge.text = age.toString()
        isteacher = intent.getIntExtra("ifIsTeacher", 0)
        // Only request code 1000 creates the result map. For any other code, the safe call in
        // checkResultAndSetData leaves it null and nothing is collected.
        requestCode = intent.getIntExtra("requestCode", 0)
        if (requestCode == 1000) {
            onActivityResultMap = HashMap()
        }
        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1, -1)
        binding.tvNickname.text = nikename
        binding.icTitleTop.tvTitle.text = "编辑资料"

        listPhoto.clear()
        // Created with no data; the photos arrive later through updateData. The delete callback
        // receives the photo id and its position and asks for confirmation before calling
        // initDelete.
        activitysBannerAdapter = ImageBannerAdapter(null, this,
            object : ImageBannerAdapter.OnClickDeleteIconBack {
                override fun onClickDelete(id: String, position: Int) {
                    //删除图片
                    val builder = AlertDialog.Builder(this@WolfMineEditPageActivity)
                    builder.setTitle("请问")
                    builder.setMessage("确定删除该图片吗?")
                    builder.setPositiveButton("确定") { _: DialogInterface?, i: Int ->
                        initDelete(id, position)
                    }
                    builder.setNegativeButton("取消") { _: DialogInterface?, i: Int -> }
                    builder.show()
                }
            })


        // The banner is tied to this activity's lifecycle and auto-loops every 5000 ms. Its click
        // listener does nothing.
        binding.banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setBannerRound(0F)
            .isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(activitysBannerAdapter, true)
            .setOnBannerListener(OnBannerListener<Any?> { data, position -> })
        // The reply arrives in observeState as userProfileEntity and is passed to initUserInfoUI.
        viewModel.getAppInfoForViewModel()
    }

    /**
     * Editors launched through WolfInfoEditActivity carry a request code that onActivityResult
     * switches on: 200 nickname, 400 QQ, 500 height, 600 weight, 700 WeChat and 900 signature. The
     * remaining launch arguments are forwarded exactly as written.
     */
    override fun setUpListener() {
        binding.icTitleTop.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                finish()
            }
        })

        binding.ivUserHeader.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Both storage permissions must be granted, so all is true, before the picker
                // opens; a partial grant returns silently. Request code 2113 selects the avatar
                // flow, which crops the image.
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
                XXPermissions.with(this@WolfMineEditPageActivity)
                    .permission(permissions).interceptor(PermissionInterceptor(
                        PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)
                    )
                    .request(OnPermissionCallback { _: List<String>, all: Boolean ->
                        if (!all) {
                            return@OnPermissionCallback
                        }
                        selectPictrue(2113)
                    })
            }
        })

        binding.llNameInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickEditNickName()
            }
        })

        binding.tvNickname.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickEditNickName()
            }
        })


        binding.tvAge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                DatePickerDialog.Builder(this@WolfMineEditPageActivity, defaultDataBean)
                    .setOnDateSelectedListener { date: IntArray ->
                        val year = SimpleDateFormat("yyyy").format(Date())
                        val age = year.toInt() - date[0]
                        binding.tvAge.text = String.format("$age")+"岁"
                        // The picker is expected to return year, month and day at indexes 0 to 2.
                        // Because date[0] is read above, a shorter array throws inside this try,
                        // is caught, and the save below still runs with the previous mAge.
                        try {
                            for (data in date) {
                                mAge = "${date[0]}-${date[1]}-${date[2]}"
                            }
                            // Keeps the picker's default date in step with the choice, so
                            // reopening the picker starts from it.
                            if (defaultDataBean != null) {
                                defaultDataBean!!.setDefalutYear(date[0])
                            }
                            if (defaultDataBean != null) {
                                defaultDataBean!!.setDefalutMonth(date[1])
                            }
                            if (defaultDataBean != null) {
                                defaultDataBean!!.setDefalutDay(date[2])
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Sends the birthday with the computed age as the extra int. On success,
                        // observeState returns that number to the caller in BIRTHDAY_UPDATE_EVENT.
                        saveModifyUserInfo(
                            ModifyUserInfoParams("birthday", mAge, "-1", age)
                        )

                    }.create().show()
            }
        })

        binding.tvSex.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Teachers cannot change sex. initUserInfoUI writes this flag, so before the
                // profile arrives it holds whatever MMKV kept from an earlier session.
                if (!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                    sexlist()
                }
            }
        })

        binding.tvHeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The placeholder label counts as empty and the unit suffix is stripped, so the
                // editor receives only the number; for example, "175cm" becomes "175".
                var height = binding.tvHeight.text.toString().trim { it <= ' ' }
                if (height == "身高") {
                    height = ""
                }
                WolfInfoEditActivity.launchActivity(this@WolfMineEditPageActivity,
                    height.replace("cm", ""), "修改身高", "请输入你的身高", "身高", 0,
                    2, 60, 5, "身高不能超过5位数", 500)
            }
        })

        binding.tvWeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var weight = binding.tvWeight.text.toString().trim { it <= ' ' }
                if (weight == "体重") {
                    weight = ""
                }
                WolfInfoEditActivity.launchActivity(this@WolfMineEditPageActivity,
                    weight.replace("kg", ""), "修改体重", "请输入你的体重", "体重", 0,
                    2, 60, 4, "体重不能超过4位数", 600)
            }
        })

        binding.tvBindQQ.setOnClickListener(object : NoDoubleClickListener() {
            // Uses qq2 rather than the label, so a stored value that failed isQQCorrect opens the
            // editor empty.
            override fun onNoDoubleClick(v: View?) {
                WolfInfoEditActivity.launchActivity(this@WolfMineEditPageActivity,
                    qq2, "QQ", "请填写正确的QQ号", "QQ号码", 0,
                    2, 60, 15, "QQ不能超过15位", 400)
            }
        })

        binding.tvBindWechat.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                WolfInfoEditActivity.launchActivity(this@WolfMineEditPageActivity,
                    wechat2, "微信号", "请输入修改后的微信号", "微信号码", 0,
                    32, 60, 50,
                    "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!", 700)
            }
        })

        binding.tvMimeSign.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // While a signature is under review, editing is refused and a toast is shown
                // instead.
                if (desApply) {
                    BaseToastUtils.getInstance().showToast("个人资料审核中")
                    return
                }
                WolfInfoEditActivity.launchActivity(this@WolfMineEditPageActivity,
                    if (TextUtils.isEmpty(sampleProfile)) "" else sampleProfile,
                    "个人签名", "修改个人简介", "用一句话介绍下自己吧，限制30字以内",
                    48, InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT,
                    110, 30, "个人简介字符不能超过30字", 900)
            }
        })

        binding.tvEditPhoto.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The limit counts both the photos loaded from the profile and those uploaded in
                // this session, since both end up in listPhoto.
                if (listPhoto.size >= 5) {
                    BaseToastUtils.getInstance().showToast("最多只能上传5张图片")
                    return
                }
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
                XXPermissions.with(this@WolfMineEditPageActivity)
                    .permission(permissions).interceptor(PermissionInterceptor(
                        PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(OnPermissionCallback { permissions1: List<String>, all: Boolean ->
                        if (!all) {
                            return@OnPermissionCallback
                        }
                        // Request code 2114 selects the banner-photo flow, which passes no crop
                        // parameter.
                        selectPictrue(2114)
                    })
            }
        })
    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED. One state can carry
     * several results, and every non-null field is handled in the order below before
     * clearUiViewState resets them.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.getUiViewState().flowWithLifecycle(lifecycle).collect { state ->
                if (isFinishing) return@collect
                if (state.userProfileEntity != null) {
                    initUserInfoUI(state.userProfileEntity)
                }
                // Reply to the teacher rename request. A namecard count above zero opens the
                // rename pop-up with the current nickname; the callback updates the label only for
                // a non-null name.
                if (state.newCardBean != null) {
                    if (state.newCardBean.namecard > 0) {
                        BaseUserRenameCardPop(
                            this@WolfMineEditPageActivity, binding.tvNickname.text.toString(),
                            state.newCardBean
                        ) { name ->
                            if (name != null) {
                                binding.tvNickname.text = name
                            }
                        }.showPopupWindow()
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
                    }
                }
                // Avatar upload reply. The dialog is closed in either case. On success, the small
                // URL is kept, the image is reloaded, the picker cache is cleared, the change is
                // recorded for the caller, and a "refreshAvatar" event is posted on EventBus.
                if (state.uploadUserAvatarEntity != null) {
                    onLoginDone()
                    if (state.isSuccessReq) {
                        BaseToastUtils.getInstance().showToast("头像上传成功")
                        val entity = state.uploadUserAvatarEntity
                        val strAvatar = entity?.small
                        // avatar changes only when small is non-empty, while the image load and
                        // the recorded result still use strAvatar, with an empty string for the
                        // result when it is null.
                        if (!TextUtils.isEmpty(strAvatar)) {
                            avatar = strAvatar!!
                        }
                        GlideTools.loadImageByRound(this@WolfMineEditPageActivity,
                            strAvatar, binding.ivUserHeader, 0, -1)
                        doClearCache(1)
                        checkResultAndSetData("AVATAR_UPDATE_EVENT", ResultEntity(
                            "AVATAR_UPDATE_EVENT",0,strAvatar ?: ""))

                        val baseEvenTagBean = BaseEvenTagBean()
                        baseEvenTagBean.messageStr = "refreshAvatar"
                        EventBus.getDefault().post(baseEvenTagBean)
                    } else {
                        BaseToastUtils.getInstance().showToast("头像上传失败")
                        doClearCache(1)
                    }

                }
                // Photo upload reply. On success, the returned id and img are appended with state
                // 0 and the banner gets the whole list again.
                if (state.uploadUserPhotoEntity != null) {
                    onLoginDone()
                    if (state.isSuccessReq) {
                        BaseToastUtils.getInstance().showToast("形象照上传成功")
                        val entity = state.uploadUserPhotoEntity
                        //人员形象照相册
                        if (entity != null) listPhoto.add(LyPhotoBannerBean(entity.id, entity.img,0))
                        activitysBannerAdapter?.updateData(listPhoto)

                    } else {
                        BaseToastUtils.getInstance().showToast("形象照上传失败")
                        doClearCache(1)
                    }
                }
                // The position is checked against the current list so that an index past the end
                // is ignored. The adapter is given the item before it is removed from listPhoto,
                // because the item is looked up by that position.
                if (state.deletePhoto == true) {
                    if (state.deletePhotoPosition > -1 && listPhoto.size > state.deletePhotoPosition) {
                        activitysBannerAdapter?.updateRemoveData(
                            listPhoto[state.deletePhotoPosition])
                        listPhoto.removeAt(state.deletePhotoPosition)
                    }
                }
                // Reply to editUserProfileDataForViewModel from onclickSaveNameOrSex. Only a true
                // result updates the label and records NICK_NAME_EVENT.
                if (state.updateAllInfo != null) {
                    onLoginDone()
                    if (state.updateAllInfo == true) {
                        binding.tvNickname.text = state.updateAllInfoName
                        checkResultAndSetData(
                            "NICK_NAME_EVENT",
                            ResultEntity("NICK_NAME_EVENT", 0, state.updateAllInfoName)
                        )
                    }
                }

                // Reply to saveModifyUserInfo for any field. Only a successful birthday change is
                // recorded for the caller, carrying the age passed as extraIntValue.
                if (state.params != null) {
                    onLoginDone()
                    if (state.paramsSuccess && "birthday" == state.params.type) {
                        checkResultAndSetData(
                            "BIRTHDAY_UPDATE_EVENT",
                            ResultEntity("BIRTHDAY_UPDATE_EVENT", state.params.extraIntValue)
                        )
                    }
                }
                // On a successful signature save, the screen enters review mode: desApply blocks
                // further edits and the label is prefixed with the review marker.
                if (state.sampleProfileSuccess != null) {
                    onLoginDone()
                    if (state.sampleProfileSuccess == true) {
                        desApply = true
                        sampleProfile = state.sampleProfile
                        binding.tvMimeSign.text = "（审核中）" + state.sampleProfile
                        checkResultAndSetData("PROFILE_UPDATE_EVENT",
                            ResultEntity("PROFILE_UPDATE_EVENT", 0, state.sampleProfile))
                    }
                }
                viewModel.clearUiViewState()
            }
        }
    }


    /**
     * 后台返回用户信息后，初始化用户信息页面
     */
    private fun initUserInfoUI(userProfileEntity: UserProfileEntity) {
        //个人简介审核状态
        desApply = userProfileEntity.is_apply_desc == 1

        //真实老师
        isteacher = if ("1" == userProfileEntity.teacher) {
            1
        } else {
            0
        }

        // Persists the teacher flag, which the sex click handler and onclickSaveNameOrSex read
        // back from MMKV.
        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", isteacher == 1)

        //头像
        if (!TextUtils.isEmpty(userProfileEntity.avatar)) {
            // Like the fields below, the avatar is only overwritten when the server value is
            // non-empty, so an empty value keeps the MMKV seed or the earlier value.
            avatar = userProfileEntity.avatar
            GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 0, -1)
        }

        //昵称
        if (!TextUtils.isEmpty(userProfileEntity.nickname)) {
            binding.tvNickname.text = userProfileEntity.nickname
        }

        //年龄
        mAge = "${userProfileEntity.year}-${userProfileEntity.month}-${userProfileEntity.day}"
        // Built only the first time, so later profile replies do not reset a date the user picked.
        if (null == defaultDataBean) {
            defaultDataBean =
                DefaultDataBean(userProfileEntity.year, userProfileEntity.month, userProfileEntity.day)
        }
        binding.tvAge.text = "${userProfileEntity.age}"+"岁"

        //性别
        sex = userProfileEntity.sex

        // Unset sex here shows a different placeholder from the one used in setUpView.
        binding.tvSex.text = if (sex == 0) {
            "未设置"
        } else if (sex == 1) {
            "男"
        } else {
            "女"
        }

        //身高
        if (!TextUtils.isEmpty(userProfileEntity.height)) {
            height4 = userProfileEntity.height
            binding.tvHeight.text = "${userProfileEntity.height}cm"
        }

        //体重
        if (!TextUtils.isEmpty(userProfileEntity.weight)) {
            weight5 = userProfileEntity.weight
            binding.tvWeight.text = "${userProfileEntity.weight}kg"
        }

        //QQ号码
        if (!TextUtils.isEmpty(userProfileEntity.qq)) {

            qq2 = userProfileEntity.qq

            // A value that fails isQQCorrect is replaced by an empty string, while the label still
            // gets the filled-in text color.
            if (!isQQCorrect(qq2)) {
                qq2 = ""
            }

            binding.tvBindQQ.text = qq2
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindQQ.text = "请输入你的QQ号"
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }

        //微信号码
        if (!TextUtils.isEmpty(userProfileEntity.wx)) {
            wechat2 = userProfileEntity.wx
            binding.tvBindWechat.text = wechat2
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindWechat.text = "请输入你的微信号"
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }

        //个人签名
        if (!TextUtils.isEmpty(userProfileEntity.desc)) {
            sampleProfile = userProfileEntity.desc
            binding.tvMimeSign.text = sampleProfile
        }

        // An empty photo list leaves listPhoto and the banner as they were. Otherwise the list is
        // rebuilt from the profile, keeping each photo's state.
        if (userProfileEntity.photo.isNotEmpty()) {
            listPhoto.clear()
            for (i in userProfileEntity.photo.indices) {
                listPhoto.add(
                    LyPhotoBannerBean(
                        userProfileEntity.photo[i].id,
                        userProfileEntity.photo[i].image,
                        userProfileEntity.photo[i].state
                    )
                )
            }
            activitysBannerAdapter?.updateData(listPhoto)
        }
    }


    /**
     * Accepts 5 to 15 digits with no leading zero, and matches() requires the whole string to fit.
     * For example, "10001" passes, while "01234" and "1234" fail.
     */
    fun isQQCorrect(text: String): Boolean {
        return Pattern.compile("[1-9][0-9]{4,14}").matcher(text).matches()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page name "edit" on every resume while reporting is allowed.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("edit")
        }
    }

    /**
     * Only the avatar code gets a parameter, which enables cropping; the photo flow passes null.
     * Only the first picked item is used, and its path is force-unwrapped.
     */
    private fun selectPictrue(requestCode: Int) {
        var parameter: SelectPicParameter? = null
        if (requestCode == 2113) {
            parameter = SelectPicParameter()
            parameter.setIfAllowCrop(true)
        }
        SelectPicUtils.selectPicByAvator(this, parameter, object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    val imagePath = SelectPicUtils.getResultPicPath(result[0], this@WolfMineEditPageActivity)
                    loadImageByResult(imagePath!!, requestCode)
                }
            }

            override fun onCancel() {}
        })
    }

    private fun loadImageByResult(imagePath: String, requestCode: Int) {

        // Any other request code is ignored.
        when (requestCode) {
            2113 -> {
                initTitleImg(imagePath)
            }
            2114 -> {
                initXingXiang(imagePath)
            }
        }
    }

    /**
     * 用户上传新头像
     */
    private fun initTitleImg(urls: String?) {
        // A destroyed activity returns before the dialog is shown.
        if (isDestroyed) {
            return
        }
        CommonDialog.show(this, "", false, null)
        if (urls == null) {
            return
        }
        val bitmapBase64: String?
        bitmapBase64 = if (urls.contains(".gif")) {
            BitmapUtil.imageToBase64(urls)
        } else {
            BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(urls))
        }


        // If encoding gives an empty string, the form is still sent, but without an img field.
        val build = FormBody.Builder()
        if (!TextUtils.isEmpty(bitmapBase64)) {
            build.add("img", bitmapBase64!!)
        }
        viewModel.uploadUserAvatarForViewModel(build.build())
    }

    /**
     * 用户上传形象照片
     */

    private fun initXingXiang(urls: String?) {
        // When the activity is destroyed, only the dialog is skipped; the upload still goes ahead.
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        if (urls == null) {
            return
        }
        val bitmapBase64: String?
        try {
            // Unlike the avatar path, encoding failures here are caught. The request is then not
            // sent, the dialog shown above is closed, and a failure message is shown.
            bitmapBase64 = if (urls.contains(".gif")) {
                BitmapUtil.imageToBase64(urls)
            } else {
                BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(urls))
            }


            val build = FormBody.Builder()
            if (!TextUtils.isEmpty(bitmapBase64)) {
                build.add("img", bitmapBase64!!)
            }
            viewModel.uploadUserProfilePhotoForViewModel(build.build())
        } catch (e: Exception) {
            e.printStackTrace()
            onLoginDone()
            BaseToastUtils.getInstance().showToast("形象照上传失败")
        }
    }

    /**
     * 用户删除形象照片：
     *
     * @param id
     */
    private fun initDelete(id: String, position: Int) {
        // An empty id sends nothing, so confirming the dialog then has no effect.
        if (!TextUtils.isEmpty(id)) {
            val map = HashMap<String, Any>()
            map["id"] = id
            viewModel.deleteUserProfilePhotoForViewModel(map, position)
        }
    }

    /**
     * 设置昵称
     */
    private fun clickEditNickName() {
        // Teachers are routed to the rename-card lookup, whose reply is handled in observeState's
        // newCardBean branch.
        if (isteacher == 1) {
            //老师
            viewModel.getCardsInfoForViewModel()
        } else {
            //不是老师
            WolfInfoEditActivity.launchActivity(this,
                binding.tvNickname.text.toString()
                    .trim { it <= ' ' }, "修改昵称", "请输入修改后的昵称", "昵称", 0,
                InputType.TYPE_CLASS_TEXT, 60,
                8, "昵称不可超过8个字符", 200
            )
        }
    }


    /**
     * 通云信更新用户用户名，并提交用户资料
     */
    private fun onclickSaveNameOrSex(isSaveName: Boolean, name: String) {
        // Reached only through request code 200. It builds one map for the server and one for NIM.
        // The NIM result is only logged, while the server reply arrives as updateAllInfo in
        // observeState.
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        val fields: MutableMap<UserInfoFieldEnum, Any> = HashMap(1)
        //更新 NAME
        try {
            val map = HashMap<String, Any>()
            map["format"] = "json"
            // Teachers send nameTeacher instead of the typed name, both to the server and to NIM.
            if (isSaveName) {
                if (isteacher == 1) {
                    map["nickname"] = nameTeacher
                    fields[UserInfoFieldEnum.Name] = nameTeacher
                } else {
                    fields[UserInfoFieldEnum.Name] = name
                    map["nickname"] = name
                }
            } else {
                fields[UserInfoFieldEnum.Name] = name
                map["nickname"] = name
            }

            // Whatever the edit, the server map also carries the current QQ, birthday, height and
            // weight. Sex is included only when it is set and the stored teacher flag is false.
            map["qq"] = qq2
            if (0 != this.sex && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                map["sex"] = "" + this.sex
            }
            map["birthday"] = mAge
            map["height"] = height4
            map["weight"] = weight5
            // NIM receives the name, the current avatar URL and the birthday string together.
            fields[UserInfoFieldEnum.AVATAR] = avatar
            fields[UserInfoFieldEnum.BIRTHDAY] = mAge
            NIMClient.getService(UserService::class.java).updateUserInfo(fields)
                .setCallback(object : RequestCallbackWrapper<Void?>() {
                    override fun onResult(code: Int, result: Void?, exception: Throwable?) {
                        Log.e("----------", "同步成功")
                    }
                })
            viewModel.editUserProfileDataForViewModel(map, name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 用户修改性别
     */
    private fun sexlist() {
        // Pop-up type 2: the first option saves female (2) and the second saves male (1). Each
        // choice updates the label and saves at once, before the server replies.
        BaseDoubleSelectorPop(this, 2,
            object : BaseDoubleSelectorPop.ClickItemInter {
                override fun clickOneSelected(popType: Int) {
                    if (popType == 2) {
                        //女生
                        sex = 2
                        binding.tvSex.text = "女生"
                        saveModifyUserInfo(
                            ModifyUserInfoParams("sex", sex.toString(), "-1")
                        )
                    }
                }

                override fun clickTwoSelected(popType: Int) {
                    if (popType == 2) {
                        //男生
                        sex = 1
                        binding.tvSex.text = "男生"
                        saveModifyUserInfo(
                            ModifyUserInfoParams("sex", sex.toString(), "-1")
                        )
                    }
                }

            }
        ).showPopupWindow()
    }

    /**
     * Results without data or without a "result" string are ignored, so a cancelled editor changes
     * nothing. An empty string still passes, which clears QQ or WeChat to its placeholder and
     * saves the empty value.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        val result = data.getStringExtra("result") ?: return
        when (requestCode) {
            200 -> {
                onclickSaveNameOrSex(true, result)
            }
            400 -> {
                this.qq2 = result
                if (result.isEmpty()) {
                    binding.tvBindQQ.text = "请输入你的QQ号"
                    binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                } else {
                    binding.tvBindQQ.text = this.qq2
                    binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                }
                saveModifyUserInfo(
                    ModifyUserInfoParams("qq", qq2, "-1")
                )
            }
            // The value is stored without a suffix, and the label appends the unit; weight does
            // the same in the next branch.
            500 -> {
                this.height4 = result
                binding.tvHeight.text = "${result}cm"
                saveModifyUserInfo(
                    ModifyUserInfoParams("height", height4, "-1")
                )
            }
            600 -> {
                this.weight5 = result
                binding.tvWeight.text = "${result}kg"
                saveModifyUserInfo(
                    ModifyUserInfoParams("weight", weight5, "-1")
                )
            }
            700 -> {
                this.wechat2 = result
                if (result.isEmpty()) {
                    binding.tvBindWechat.text = "请输入你的微信号"
                    binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                } else {
                    binding.tvBindWechat.text = result
                    binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                }
                saveModifyUserInfo(
                    ModifyUserInfoParams("wx", wechat2, "-1")
                )
            }
            900 -> {
                val profile = result
                saveUserSampleProfile(profile)
            }
        }
    }

    /**
     * Shows the dialog and sends one field. The reply comes back as state.params, and that branch
     * closes the dialog.
     */
    private fun saveModifyUserInfo(parms: ModifyUserInfoParams) {
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        viewModel.updateUserInfoForViewModel(parms)
    }

    /**
     * 保存个人简介
     *
     * @param profile //个人简介
     */
    private fun saveUserSampleProfile(profile: String) {
        // Reads the uid from MMKV again instead of using the uid field.
        val userId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        viewModel.saveUserSampleProfileForViewModel(userId, profile)
    }

    /**
     * 清理缓存
     */
    fun doClearCache(type: Int) {
        SelectPicUtils.clearCache(this, type)
    }

    /**
     * 关闭加载弹窗
     */
    fun onLoginDone() {
        // Only closes the shared loading dialog; every reply branch in observeState calls this.
        CommonDialog.cancelDialog()
    }
    companion object {
        /**
         * Starts the screen without asking for a result, so no changes are returned.
         */
        fun launchActivity(activity: Activity, isTeacher:Int) {
            val intent = Intent(activity, WolfMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            activity.startActivity(intent)
        }

        /**
         * Starts the screen for a result. Only request code 1000 makes the screen collect changes
         * and return them in finish.
         */
        fun launchActivity(activity: Activity, isTeacher:Int,requestCode: Int) {
            val intent = Intent(activity, WolfMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent,requestCode)
        }
    }
    /**
     * Set from the intent in setUpView; the value 1000 turns on result collection.
     */
    private var requestCode = 0
    /**
     * Keyed by event type, so repeated changes to one field keep only the latest entry; for
     * example, two nickname saves leave a single NICK_NAME_EVENT.
     */
    private var onActivityResultMap: MutableMap<String, ResultEntity>? = null
    fun checkResultAndSetData(eventType: String, entity: ResultEntity) {
        if (requestCode != 1000) {
            return
        }
        onActivityResultMap?.put(eventType, entity)
    }
    override fun finish() {
        // The result is set only when at least one change was recorded. The list follows HashMap
        // iteration order, not the order in which the changes were made.
        if (requestCode == 1000 && onActivityResultMap?.isNotEmpty() == true) {
            var list = mutableListOf<ResultEntity>()
            for ((k, v) in onActivityResultMap?.entries!!) {
                list.add(v)
            }
            var data = Intent()
            data.putParcelableArrayListExtra("result", ArrayList(list))
            setResult(RESULT_OK, data)
        }
        super.finish()
    }
    private fun addReport(action: String){
        try {
            //上报事件
            if (ReportUtils.isAppCanReport()) {
                // Sends a single "action" entry when reporting is allowed; any exception is
                // printed and swallowed.
                var params = HashMap<String, String>()
                params["action"] = action
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
