/*
 * Drives the group management screen of LibGroupManageActivity: it binds the screen's views, loads
 * the group's details from GroupService and fills in counts, texts, the avatar and a grid of
 * managers. Edits flow one way: the avatar is picked, an STS token is fetched, the image is
 * uploaded to OSS, and the resulting object key is sent through editGroupInfo. Name, description
 * and appellation come back through onActivityResult and go through editGroupInfo too. The text
 * fields groupName, groupDesp, groupAppellation and groupAvatorStr are cached before each server
 * edit so the matching view can be updated once the server answers with code 0. CommonDialog is
 * shown at the start of an edit and is closed on every success or failure path.
 */
package com.brarofen.group.presenter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.LibGroupManageActivity
import com.brarofen.group.activity.LibGroupManagerBlackListActivity
import com.brarofen.group.activity.LibGroupManagerListActivity
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.GroupManageInfo
import com.brarofen.group.bean.OssTokenBean
import com.brarofen.group.service.GroupService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.UUID

/**
 * Built by the activity with the group id used in every request; its init block binds the views at
 * once, so the activity's layout must already be set when this is constructed.
 */
internal class GroupManagePresent(
    private val activity: LibGroupManageActivity, private val groupId: Int = 0
) : View.OnClickListener {

    private var tvManageNum: TextView? = null
    private var rlManageNum: RelativeLayout? = null
    private var tvBlackNum: TextView? = null
    private var ivGroupIcon: RoundImageView? = null
    private var rlGroupCcon: RelativeLayout? = null
    private var tvGroupName: TextView? = null
    private var rlGroupName: RelativeLayout? = null
    private var tvDescription: TextView? = null
    private var rlGroupDescription: RelativeLayout? = null
    private var tvAppellation: TextView? = null
    private var rlGroupAppellation: RelativeLayout? = null
    private var rvManageList: RecyclerView? = null

    /**
     * Stays -1 until group details load; only the value 1 opens the manager list and adds the
     * "add" tile.
     */
    private var manageLevel: Int = -1

    /**
     * The client and bucket are both filled by initOSSClient from the same token response and must
     * be set before uploadImgToAliYun runs.
     */
    private var oss: OSSClient? = null
    private var bucketName: String? = null

    /**
     * These hold the value sent in the last edit so the success branch of editGroupInfo can show
     * it without reloading.
     */
    private var groupName: String? = null
    private var groupDesp: String? = null
    private var groupAvatorStr: String? = null
    private var groupAppellation: String? = null

    /**
     * Passed to the adapter when it is built; fullData refills it in place and then calls
     * notifyDataSetChanged.
     */
    private val dataList = ArrayList<GroupManageInfo.DataBean.ManagerUserListBean>()
    private var commonAdapter: GroupManageAdapter? = null

    init {
        initView()
    }

    fun initView() {
        val decorView = activity.window.decorView
        tvManageNum = decorView.findViewById(R.id.tv_manager_num)
        rlManageNum = decorView.findViewById(R.id.rl_manager_num)

        tvBlackNum = decorView.findViewById(R.id.tv_black_num)
        ivGroupIcon = decorView.findViewById(R.id.iv_group_icon)
        rlGroupCcon = decorView.findViewById(R.id.rl_group_icon)
        tvGroupName = decorView.findViewById(R.id.tv_group_name)
        rlGroupName = decorView.findViewById(R.id.rl_group_name)
        tvDescription = decorView.findViewById(R.id.tv_description)
        rlGroupDescription = decorView.findViewById(R.id.rl_group_description)
        tvAppellation = decorView.findViewById(R.id.tv_appellation)
        rlGroupAppellation = decorView.findViewById(R.id.rl_group_appellation)
        rvManageList = decorView.findViewById(R.id.rv_manager_list_lib_group_manage)

        decorView.findViewById<RelativeLayout>(R.id.rl_back_room).setOnClickListener(this)
        rlGroupCcon?.setOnClickListener(this)
        rlGroupName?.setOnClickListener(this)
        rlGroupDescription?.setOnClickListener(this)
        rlGroupAppellation?.setOnClickListener(this)
        rlManageNum?.setOnClickListener(this)
        decorView.findViewById<RelativeLayout>(R.id.rl_black_lib_group_manage).setOnClickListener(this)

        // Five columns, so the 20-item cap in fullData fills at most four rows.
        val layoutManager = GridLayoutManager(activity, 5)
        rvManageList?.layoutManager = layoutManager

        commonAdapter = GroupManageAdapter(activity, R.layout.activity_group_manage_list_item_layout, groupId, dataList)
        rvManageList?.adapter = commonAdapter


    }

    /**
     * Rows with no matching branch, or a null view, do nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.rl_back_room -> activity.finish()
            R.id.rl_group_icon -> getGroupHeadIcon()
            R.id.rl_group_name -> {
                BaseToastUtils.getInstance().showToast("名称描述页面待定")
            }
            R.id.rl_group_description -> {
                BaseToastUtils.getInstance().showToast("请简述群组描述页面待定")
            }
            R.id.rl_group_appellation -> {
                BaseToastUtils.getInstance().showToast("请简述群组称谓页面待定")
            }
            R.id.rl_manager_num -> {
                // Before details load manageLevel is -1, so a tap here is ignored until the server
                // reports level 1.
                if (manageLevel == 1) {
                    val intent = Intent(activity, LibGroupManagerListActivity::class.java)
                    intent.putExtra("groupId", groupId)
                    // Sends the shown list, which may end with the add placeholder item.
                    intent.putExtra("dataList", dataList as Serializable)
                    activity.startActivity(intent)
                }
            }
            R.id.rl_black_lib_group_manage -> {
                val intent = Intent(activity, LibGroupManagerBlackListActivity::class.java)
                intent.putExtra("groupId", groupId)
                activity.startActivity(intent)
            }
        }
    }


    fun getGroupHeadIcon() {
        SelectPicUtils.selectPicByAvator(activity, null, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A cancelled or empty pick does nothing; only the first picked item is used.
                if (result != null && result.size > 0) {
                    val resultPicPath = SelectPicUtils.getResultPicPath(result[0], activity)
                    if (TextUtils.isEmpty(resultPicPath)) {
                        BaseToastUtils.getInstance().showToast("选择的图片有误")
                        return
                    }
                    //上传
                    val fileName = "groupAvator/" + TimeUtils.getCurrentYearMonth() + "/" + UUID.randomUUID()
                    startUploadImage(fileName, resultPicPath)
                }
            }

            override fun onCancel() {
            }
        })
    }


    /**
     * The request runs on the io scheduler and its result is delivered on the main thread; the
     * upload itself starts only from onNext.
     */
    private fun getOssToken(fileName: String, imgPath: String) {
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getOssToken("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OssTokenBean>() {
                override fun onNext(ossTokenBean: OssTokenBean) {
                    super.onNext(ossTokenBean)
                    // Both key parts must be non-empty to build a client; otherwise the progress
                    // dialog opened by startUploadImage is closed here.
                    if (!TextUtils.isEmpty(ossTokenBean.accessKeyId) && !TextUtils.isEmpty(ossTokenBean.accessKeySecret)) {
                        initOSSClient(ossTokenBean)
                        uploadImgToAliYun(fileName, imgPath)//获得了授权后再去上传图片
                    } else {
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("图片上传初始化失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("图片上传初始化失败")
                }
            })
    }

    /**
     * The security token goes in with the key pair, so the client signs requests with temporary
     * STS credentials.
     */
    private fun initOSSClient(ossTokenBean: OssTokenBean) {
        //从服务器获得的STS鉴权凭证
        val credentialProvider: OSSCredentialProvider =
            OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.securityToken)

        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时

        conf.socketTimeout = 15 * 1000 // socket超时

        conf.maxConcurrentRequest = 8 // 最大并发请求数

        conf.maxErrorRetry = 2 // 失败后最大重试次数

        //开启日志
        OSSLog.enableLog()

        //传入上下文、服务端地址、鉴权凭证和配置项
        oss = OSSClient(activity, ossTokenBean.endPoint, credentialProvider, conf)
        // The bucket comes from the same response as the endpoint, so later PutObjectRequests
        // target whatever bucket the server names.
        bucketName = ossTokenBean.bucketName
    }

    /**
     * The dialog opened here is closed by whichever callback ends the chain: token failure, upload
     * failure or the editGroupInfo result.
     */
    fun startUploadImage(fileName: String, imgPath: String) {
        CommonDialog.show(activity, "图片上传中..", true, null)
        // The STS credentials are short-lived, so the cached client is dropped and a new token is
        // requested before every upload.
        oss = null
        if (oss == null || TextUtils.isEmpty(bucketName)) {
            getOssToken(fileName, imgPath)
            return
        }
        uploadImgToAliYun(fileName, imgPath)
    }


    /**
     * If oss is null the call is skipped and no callback fires, so the dialog stays open; the
     * token step sets oss first.
     */
    private fun uploadImgToAliYun(fileName: String, imgPath: String) {
        val put = PutObjectRequest(bucketName, fileName, imgPath)
        oss?.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    //上传成功
                    val objectKey = request.objectKey
                    // On success the local file path, not the object key, is kept for display,
                    // while only the key is sent to the server as groupCover.
                    if (objectKey != null && objectKey != "") {
                        groupAvatorStr = imgPath
                        val params = HashMap<String, String>()
                        params["groupId"] = groupId.toString()
                        params["groupCover"] = objectKey
                        // Type 0 makes editGroupInfo reload the icon from groupAvatorStr once the
                        // server accepts it.
                        editGroupInfo(0, params)
                    } else {
                        BaseToastUtils.getInstance().showToast("图片上传失败")
                        CommonDialog.cancelDialog()
                    }
                }

                override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    //上传失败
                    groupAvatorStr = ""
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("图片上传失败")
                }
            })
    }

    /**
     * Does nothing when data is null; otherwise it overwrites every view and rebuilds the manager
     * grid.
     */
    private fun fullData(groupManageInfo: GroupManageInfo) {
        val data = groupManageInfo.data
        if (data != null) {
            tvBlackNum?.text = "共${data.blacksNum}人"
            tvGroupName?.text = data.groupName
            tvDescription?.text = data.groupDesc
            tvManageNum?.text = "共${data.managerNum}人"
            tvAppellation?.text = data.fansName
            // Also gates the manager-row click in onClick.
            manageLevel = data.managerLevel
            ivGroupIcon?.let {
                Glide.with(activity)
                    .load(data.groupCover)
                    .into(it)
            }
            dataList.clear()
            val managerUserList = data.managerUserList
            // Sorting is ascending by managerLevel, so lower levels come first in the grid.
            if (managerUserList.size > 1) {
                //按管理等级排序
                managerUserList.sortBy { it.managerLevel }
            }

            // For example, 25 managers show only the first 20 after sorting, and no add tile
            // follows.
            if (data.managerUserList.size > 20) {
                dataList.addAll(data.managerUserList.subList(0, 20))
            } else {
                dataList.addAll(data.managerUserList)
            }
            // For example, 3 managers seen by a level-1 user give 4 items: the 3 managers and then
            // the add tile, so the grid never goes past 20.
            if (dataList.size < 20 && data.managerLevel == 1) {
                //登录用户为管理员，且添加item小于20时
                val managerUserListBean = GroupManageInfo.DataBean.ManagerUserListBean()
                managerUserListBean.headImg = ""
                // The adapter keys on isShowAdd, not on the empty headImg, to draw the add icon
                // and open the manager list.
                managerUserListBean.isShowAdd = true
                managerUserListBean.nickName = "添加"
                dataList.add(managerUserListBean)
            }
            commonAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * params must already hold groupId and exactly the field being changed; the type only picks
     * which view to refresh on success.
     */
    fun editGroupInfo(type: Int, params: HashMap<String, String>) {
        //type  0 群头像；1 群名称；2 群描述；3 群称谓；
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .editGroupInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
                    super.onNext(errorMsgV2Bean)
                    // Only code 0 counts as success; any other code shows the server message, or a
                    // generic text if it is empty.
                    if (errorMsgV2Bean.code == 0) {
                        when (type) {
                            0 -> {
                                //群头像
                                GlideTools.loadImageCenterCrop(activity, groupAvatorStr, ivGroupIcon, 2, -1)
                            }
                            1 -> {
                                //群名称
                                tvGroupName?.text = if (!TextUtils.isEmpty(groupName)) groupName else ""
                            }
                            2 -> {
                                //群描述
                                tvDescription?.text = if (!TextUtils.isEmpty(groupDesp)) groupDesp else ""
                            }
                            3 -> {
                                //3 群称谓
                                tvAppellation?.text = if (!TextUtils.isEmpty(groupAppellation)) groupAppellation else ""
                            }
                        }
                        CommonDialog.cancelDialog()
                    } else {
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorMsgV2Bean.message)) "群组信息编辑失败" else errorMsgV2Bean.message)
                    }
                }

                // The exception message is preferred; the generic text is shown only when it is
                // empty.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(e.message)) "群组信息编辑失败" else e.message)
                    CommonDialog.cancelDialog()
                }

            })
    }


    /**
     * Called again from onActivityResult for request 804, so the whole screen can be rebuilt more
     * than once.
     */
    fun getGroupManageDetail() {
        Log.i("hhy", "getGroupManageDetail")

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getGroupManageInfo(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<GroupManageInfo>() {
                override fun onNext(groupManageInfo: GroupManageInfo) {
                    super.onNext(groupManageInfo)
                    if (groupManageInfo.code == 0) {
                        fullData(groupManageInfo)
                    } else {
                        // A non-zero code with an empty message falls back to the fixed failure
                        // text.
                        val msg = if (groupManageInfo.code != 0 && !TextUtils.isEmpty(groupManageInfo.message)) {
                            groupManageInfo.message
                        } else {
                            "群组详情获取失败"
                        }
                        BaseToastUtils.getInstance().showToast(msg)
                    }
                }

                // Only the base observer handles errors here; no toast is shown and the views keep
                // their old values.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })

    }

    /**
     * Binds each grid cell; the only item that reacts to a tap is the add placeholder built in
     * fullData.
     */
    private class GroupManageAdapter(
        private val context: Context, layoutId: Int, private val groupId: Int, data: List<GroupManageInfo.DataBean.ManagerUserListBean>
    ) : CommonAdapter<GroupManageInfo.DataBean.ManagerUserListBean>(context, layoutId, data) {

        override fun convert(holder: ViewHolder, memberBean: GroupManageInfo.DataBean.ManagerUserListBean?, position: Int) {
            // The avatar view is cast without a null check, so the item layout must contain it;
            // the name view is allowed to be missing.
            val ivAvatar = holder.getView(R.id.iv_avatar_group_manage_item) as ImageView
            val tvName = holder.getView(R.id.tv_name_group_manage_list_item) as TextView?

            if (memberBean != null) {
                tvName?.text = memberBean.nickName

                // The placeholder shows the bundled add drawable; real managers load headImg by
                // URL.
                when (memberBean.isShowAdd) {
                    true -> Glide.with(context).load(R.drawable.group_ic_group_admin_add).into(ivAvatar)
                    false -> Glide.with(context).load(memberBean.headImg).into(ivAvatar)
                }
            }

            // A listener is set on every bind so a recycled cell never keeps the action of its
            // previous item.
            holder.itemView.setOnClickListener {
                if (memberBean != null) {
                    when (memberBean.isShowAdd) {
                        true -> {
                            val intent = Intent(context, LibGroupManagerListActivity::class.java)
                            intent.putExtra("groupId", groupId)
                            // datas is the adapter's whole list, which includes this placeholder
                            // item.
                            intent.putExtra("dataList", datas as Serializable)
                            context.startActivity(intent)
                        }
                        false -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Request 804 triggers a reload; 801, 802 and 803 carry edited text in the "result" extra.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 804) {
            //再次请求群详情
            getGroupManageDetail()
        }

        // The reload above does not stop this block, which still runs whenever a non-empty result
        // is present.
        if (data != null) {
            val result = data.getStringExtra("result")
            if (result != null && result != "") {
                var type: Int = -1
                val params = HashMap<String, String>()
                params["groupId"] = groupId.toString()
                // For example, request 802 with result "abc" sets type 2, caches "abc" in
                // groupDesp and sends it as groupDesc.
                when (requestCode) {
                    801 -> {
                        type = 1
                        groupName = result
                        params["groupName"] = result
                    }
                    802 -> {
                        type = 2
                        groupDesp = result
                        params["groupDesc"] = result
                    }
                    803 -> {
                        type = 3
                        groupAppellation = result
                        params["fansName"] = result
                    }
                }

                // Any other request code leaves type at -1, so no dialog is shown and no edit is
                // sent.
                if (type > 0) {
                    // Unlike the avatar upload, this dialog is not cancelable; editGroupInfo
                    // closes it on every outcome.
                    CommonDialog.show(activity, "更新中...", false, null)
                    editGroupInfo(type, params)
                }
            }
        }

    }

}
