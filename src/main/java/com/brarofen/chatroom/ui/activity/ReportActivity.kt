/*
 * Screen for reporting a room or a user. It reads the target from the launching intent and shows a
 * tag grid, a description box with a character counter and a grid of picked images and videos. On
 * submit, a coroutine on the main thread shows a progress dialog and fetches temporary OSS
 * credentials once. It then uploads each picked file one after another, collects the resulting
 * object keys and sends the report through ChatRoomService. The tag list, the selected tag, the
 * file list and the uploaded key list are activity fields shared by the adapters, the tab
 * listeners and the submit path. initExtra must fill tagData and selectTag before initData builds
 * the adapters that read them.
 */
package com.brarofen.chatroom.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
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
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.ReportTagBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType

/**
 * 房间举报 & 用户举报界面
 */
class ReportActivity : BaseAppActivity(), View.OnClickListener {

    private var userID: Long = 0//举报用户iD
    private var roomCid: Int = 0//房间ID
    private var roomLive: Int = 0//游戏房间类型
    private var reportName: String? = "--"
    private var isTeamMem: Boolean = false // 是否是组队房的成员
    /**
     * Zero leaves the type to be resolved at submit time from userID (room when userID is 0, user
     * otherwise). The tab listeners set it to 1 or 5.
     */
    private var typeid: Int = 0 //（0-默认  1-房间举报  2-用户举报  5-假赛举报）
    /**
     * Set in initExtra to the first default tag. The tag adapter highlights the item equal to it,
     * and lastStepReport sends its type.
     */
    lateinit var selectTag: ReportTagBean
    /**
     * Built by initOSS on the first submit and reused afterwards. It stays null when the token
     * request fails, and then startUpLoad skips every file.
     */
    private var oss: OSSClient? = null

    //相关控件
    private var rl_back_room: RelativeLayout? = null//返回布局
    private var tv_tital: TextView? = null//标题
    private var tv_report_top: TextView? = null//标题
    private var sv_scroll_view: ScrollView? = null//滚动布局
    private var et_report_dec: EditText? = null//编辑框
    private var tv_edit_num: TextView? = null//字数统计
    private var rv_pic_video: RecyclerView? = null//图片视频
    private var recyclerView: RecyclerView? = null//标签
    private var tv_submit_report: TextView? = null//提交
    private var tvReportRoom: TextView? = null//举报房间
    private var tvReportGame: TextView? = null//举报假赛
    private var llReportTab: ViewGroup? = null//举报tab container


    /**
     * Holds picked images (fileType 1) and videos (fileType 2) followed by an add tile of fileType
     * 0. selectPictrue leaves the tile out once the list reaches nine entries.
     */
    val mReleaseFilesListData: MutableList<ReportFileBean> = ArrayList()//批量上传提交的链表
    /**
     * Object keys of the files uploaded during the current submit. It is cleared at the start of
     * each submit and filled in upload order.
     */
    val reportNetUrl: MutableList<String> = ArrayList()//图片最终链接
    private val tagData: MutableList<ReportTagBean> = ArrayList()

    var mSelectFilesAdapter: CommonAdapter<ReportFileBean>? = null
    /**
     * Main-thread scope, so the upload sequence and the final report request run on the UI thread
     * between suspensions.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun getContentViewId(): Int {
        return R.layout.activity_room_reportt
    }

    override fun initExtra() {
        super.initExtra()
        userID = intent.getLongExtra("userID", 0)
        roomCid = intent.getIntExtra("roomCid", 0)
        roomLive = intent.getIntExtra("roomLive", 0)
        isTeamMem = intent.getBooleanExtra("isTeamMem", false)
        // The header name falls back to roomName when userName is missing or empty.
        reportName = intent.getStringExtra("userName")
        if (TextUtils.isEmpty(reportName)) {
            reportName = intent.getStringExtra("roomName")
        }
        typeid = intent.getIntExtra("typeid", 0)

        // Clearing first keeps the list at the seven default tags even if initExtra runs again.
        // The first tag becomes the default selection through also.
        tagData.clear()
        tagData.add(ReportTagBean("涉政", 1).also { selectTag = it })
        tagData.add(ReportTagBean("涉黄", 3))
        tagData.add(ReportTagBean("辱骂", 6))
        tagData.add(ReportTagBean("挖人", 8))
        tagData.add(ReportTagBean("套现", 9))
        tagData.add(ReportTagBean("未成年", 7))
        tagData.add(ReportTagBean("其他", 5))
    }

    override fun initViews() {
        super.initViews()
        tv_tital = findViewById(R.id.tv_tital)
        tv_tital?.text = "投诉举报"
        rl_back_room = findViewById(R.id.rl_back_room)
        rl_back_room?.setOnClickListener {
            finish()
        }
        tv_report_top = findViewById(R.id.tv_report_top)
        tv_report_top?.text = Html.fromHtml("<font color='#FF5692'>举报</font> $reportName")

        llReportTab = findViewById(R.id.llReportTab)
        tvReportRoom = findViewById(R.id.tvReportRoom)
        tvReportGame = findViewById(R.id.tvReportGame)
        // The tab row is shown only for room reports, that is, when no positive user id was passed
        // in.
        llReportTab?.visibility = if (userID > 0) View.GONE else View.VISIBLE
        // The 假赛 tab appears for rooms that RoomConditionUtils.isSquareSmallRoom2 accepts, or for
        // roomLive 0 when the reporter is a team member.
        tvReportGame?.visibility = if (RoomConditionUtils.isSquareSmallRoom2(roomLive)
            || (roomLive == 0 && isTeamMem)
        ) View.VISIBLE else View.GONE
        sv_scroll_view = findViewById(R.id.sv_scroll_view)
        recyclerView = findViewById(R.id.recyclerView)
        tv_edit_num = findViewById(R.id.tv_edit_num)
        et_report_dec = findViewById(R.id.et_report_dec)
        rv_pic_video = findViewById(R.id.rv_pic_video)
        tv_submit_report = findViewById(R.id.tv_submit_report)
    }

    override fun initListener() {
        super.initListener()
        // Ignored while typeid is 0 or 1. It only acts after another type, such as 5 from the 假赛
        // tab, has been set.
        tvReportRoom?.setOnClickListener {
            if (typeid != 0 && typeid != 1) {
                tvReportRoom?.setTextColor(ResUtil.getColor(R.color.room_333333))
                tvReportRoom?.setTypeface(null, Typeface.BOLD)
                tvReportGame?.setTextColor(ResUtil.getColor(R.color.room_999999))
                tvReportGame?.setTypeface(null, Typeface.NORMAL)
                tv_report_top?.visibility = View.VISIBLE
                // Removes the tag that the 假赛 tab inserted at index 6. Requiring eight tags and a
                // matching name keeps a default tag from being removed.
                if (tagData.size == 8 && "假赛" == tagData[6].tagName) {
                    tagData.removeAt(6)
                }
                // If the removed tag was the selection, the selection moves to the first tag so
                // that it still refers to a listed tag.
                if ("假赛" == selectTag.tagName) {
                    selectTag = tagData[0]
                }
                recyclerView?.adapter?.notifyDataSetChanged()
                et_report_dec?.hint = "请详细描述你想反馈的内容，这会有利于平台更快、更准确的处理反馈"
                typeid = 1
            }
        }
        tvReportGame?.setOnClickListener {
            // Inserts the 假赛 tag at index 6, just before the last default tag, and selects it. The
            // typeid check stops a second insert while this tab is already active.
            if (typeid != 5) {
                tvReportRoom?.setTextColor(ResUtil.getColor(R.color.room_999999))
                tvReportRoom?.setTypeface(null, Typeface.NORMAL)
                tvReportGame?.setTextColor(ResUtil.getColor(R.color.room_333333))
                tvReportGame?.setTypeface(null, Typeface.BOLD)
                tv_report_top?.visibility = View.GONE
                ReportTagBean("假赛", 10).let {
                    tagData.add(6, it)
                    selectTag = it
                }
                recyclerView?.adapter?.notifyDataSetChanged()
                et_report_dec?.hint = "提供比赛对局时间，比赛信息等内容，这会有利于平台更快、更准确的处理反馈"
                typeid = 5
            }
        }
        et_report_dec?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Re-renders the counter after every edit. For example, 12 characters show as a
                // colored 12 followed by /500.
                val len = et_report_dec!!.text.toString().length
                val unti = "<font color='#ff6691'>$len</font> /500"
                tv_edit_num!!.text = Html.fromHtml(unti)
            }
        })
        // Validation and upload start first. The submit event is logged on every tap, even when
        // clickReportBtn returns early because the text is empty.
        tv_submit_report?.setOnClickListener {
            clickReportBtn()
            addReport(-1, "submit")
        }
        sv_scroll_view?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS//ScrollView先于子控件获取焦点
        // Hides the keyboard on any touch. Returning false leaves the event unconsumed, so the
        // ScrollView still scrolls.
        sv_scroll_view?.setOnTouchListener { view, motionEvent -> //点击空白处事件
            hideKeyboard()
            false
        }
    }

    override fun initData() {
        super.initData()
        // Both grids are built here, after initExtra has filled tagData and initViews has found
        // the RecyclerViews.
        initRecycleView()
        initSelectFilesRecyclerView()
    }

    var select_color = R.color.room_ff6691
    var unselect_color = R.color.room_666666
    var select_drawable = R.drawable.room_fff1f5_line1_ff6691_round14
    var unselect_drawable = R.drawable.room_fafbfd_noline_round14
    private fun initRecycleView() {
        val mAdapter: CommonAdapter<ReportTagBean> =
            object : CommonAdapter<ReportTagBean>(this, R.layout.layout_room_report_tag_item, tagData) {
                override fun convert(viewHolder: ViewHolder, itemo: ReportTagBean, i: Int) {
                    viewHolder.setText(R.id.tv_report_tag, itemo.tagName)
                    // Color and background switch by == against selectTag, so only the currently
                    // selected tag is drawn highlighted.
                    viewHolder.setTextColor(
                        R.id.tv_report_tag,
                        getColor(if (itemo == selectTag) select_color else unselect_color)
                    )
                    viewHolder.setBackgroundRes(
                        R.id.tv_report_tag,
                        if (itemo == selectTag) select_drawable else unselect_drawable
                    )
                }
            }
        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // Ignores out-of-range positions and taps on the tag already selected (compared by
                // name). Otherwise it redraws every item so the highlight moves.
                if (position < tagData.size && tagData[position].tagName != selectTag.tagName) {
                    tagData[position].let {
                        selectTag = it
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onItemLongClick(
                view: View?,
                viewHolder: RecyclerView.ViewHolder?,
                i: Int
            ): Boolean {
                return false
            }
        })
        // Five columns, so the seven default tags take two rows.
        recyclerView?.layoutManager = GridLayoutManager(this, 5)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = mAdapter
    }

    /**
     * 提交
     */
    private fun clickReportBtn() {
        // An empty description stops submission before any dialog, upload or request.
        if (et_report_dec?.text.toString().length == 0) {
            BaseToastUtils.getInstance().showToast("请填写文字描述~")
            return
        }
        scope.launch {
            // The dialog is dismissed only in the callbacks of lastStepReport.
            CommonDialog.show(this@ReportActivity, "", false)
            // Clearing here keeps keys from an earlier submit that ended with a failed report from
            // being sent again.
            reportNetUrl.clear()
            //判断有无上传截图,没有直接举报
            if (mReleaseFilesListData.size == 0) {//为0说明啥都没有添加，直接提交信息
                lastStepReport()
                return@launch
            }
            // An add tile at index 0 means nothing was picked, because picked files are placed
            // before the tile.
            if (mReleaseFilesListData[0].fileType == 0) {//说明没有点击截图
                lastStepReport()
                return@launch
            }
            // Suspends until the token request finishes. If it fails, oss stays null and the loop
            // below uploads nothing.
            initOSS()//初始化oss
            // Each startUpLoad suspends until its OSS callback fires, so files upload one at a
            // time. A failed upload adds no key and does not stop the loop.
            mReleaseFilesListData.forEach {
                if (it != null && it.fileType == 1) {//判断是图片类型
                    // The object name is userID followed by the current milliseconds. For example,
                    // userID 123 at time 5000 gives 1235000.png.
                    val time = System.currentTimeMillis() //毫秒
                    val newFile = "" + userID + time + ".png"
                    val filePath = it.imageFile.filePath
                    startUpLoad(newFile, filePath)
                } else if (it != null && it.fileType == 2) {
                    val time = System.currentTimeMillis() //毫秒
                    val newFile = "" + userID + time + ".mp4"
                    val filePath = it.videoFile.filePath
                    startUpLoad(newFile, filePath)
                }
            }
            // Reached only after every upload has resumed, so reportNetUrl already holds all
            // successful keys.
            lastStepReport()
        }
    }

    /**
     * 获取OSS临时凭证并初始化客户端
     */
    private suspend fun initOSS() = suspendCoroutine { continuation ->
        if (oss != null) {
            continuation.resume("")
            return@suspendCoroutine
        }
        // The token request runs on the io scheduler and is handled on the main thread. Both
        // onNext and onError resume the caller, so submission continues whether or not a client
        // was built.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .ossToken
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(ossTokenBeanBaseBean: BaseBean1<OssTokenBean>) {
                    super.onNext(ossTokenBeanBaseBean)
                    // A client is built only from an ok response that carries data. Any other
                    // response resumes with oss still null.
                    if (ossTokenBeanBaseBean.isOk && ossTokenBeanBaseBean.data != null) {
                        val accessKeyId = ossTokenBeanBaseBean.data.accessKeyId
                        val accessKeySecret = ossTokenBeanBaseBean.data.accessKeySecret
                        val securityToken = ossTokenBeanBaseBean.data.securityToken
                        val credentialProvider: OSSCredentialProvider =
                            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                        val conf = ClientConfiguration()
                        // Connections and sockets time out after 15 seconds, and a failed request
                        // is retried up to twice.
                        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
                        conf.socketTimeout = 15 * 1000 // socket超时15秒
                        conf.maxConcurrentRequest = 8 // 最大并发请求数
                        conf.maxErrorRetry = 2 // 失败后最大重试次数
                        OSSLog.enableLog()
                        // The endpoint is resolved through DomainManager under the OSS key, with
                        // the literal passed as the second argument.
                        oss = OSSClient(
                            this@ReportActivity,
                            DomainManager.localUrl("OSS", "https://oss-cn-qingdao.aliyuncs.com"),
                            credentialProvider,
                            conf
                        )
                    }
                    continuation.resume("")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    continuation.resume("")
                }
            })
    }

    /**
     * 文件上传服务器
     *
     * @param timeAndUid 上传到OSS的文件名
     * @param localFilePath 本地文件路径
     */
    private suspend fun startUpLoad(timeAndUid: String, localFilePath: String?) = suspendCoroutine { continuation ->
        if (oss == null) {
            continuation.resume("")
            return@suspendCoroutine
        }
        // Every file goes under the compliant/ prefix. What reportNetUrl later stores is this full
        // object key, not a URL.
        val put = PutObjectRequest("example-bucket", "compliant/$timeAndUid", localFilePath)
        oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // Only non-empty keys of successful uploads are kept. Both callbacks resume, so a
                // failed file just leaves no key.
                if (request != null) {
                    if (request.objectKey.isNotEmpty()) reportNetUrl.add(request.objectKey)
                }
                continuation.resume("")
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                continuation.resume("")
            }
        })
    }


    private fun lastStepReport() {
        // The report category is the type of the selected tag, for example 10 when the 假赛 tag is
        // selected.
        val typename = selectTag.type //举报类型
        val content: String = et_report_dec!!.text.toString()

        //图片链接
        var picAddress = "";
        // Joins the keys with a trailing comma. For example, compliant/1.png and compliant/2.mp4
        // give compliant/1.png,compliant/2.mp4, while no uploads give an empty string.
        for (i in reportNetUrl.indices) {
            picAddress += reportNetUrl[i] + ","
        }

        // Resolves the type only when no tab chose one. With typeid 0, userID 0 gives 1 and userID
        // 42 gives 2; typeid 1 or 5 is sent unchanged.
        var finalType = typeid
        if (typeid == 0) {
            if (userID == 0L) {
                finalType = 1
            } else {
                finalType = 2
            }
        }
        // The target id is roomCid for room reports and userID for user reports. roomCid is also
        // sent as the last argument in both cases.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportRoomOrUser(
                content,
                typename,
                finalType,
                if (userID == 0L) roomCid.toLong() else userID, //是用户举报就传用户id
                picAddress,
                roomCid
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    // The dialog is dismissed on every outcome, success or failure.
                    CommonDialog.cancelDialog()
                    // An error of 0 counts as success and closes the screen. Otherwise the
                    // server's error_msg is shown, or a generic retry message when it is empty.
                    if (errorMsgBean.error == 0) {//成功
                        BaseToastUtils.getInstance().showToast("举报成功")
                        finish()
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(errorMsgBean.error_msg)) "举报失败，请重新尝试" else errorMsgBean.error_msg
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    //初始化上传图片视频列表
    private fun initSelectFilesRecyclerView() {
        // Seeds the list with the add tile, so the grid starts with one tappable cell.
        mReleaseFilesListData.add(ReportFileBean(0))//添加新增item数据
        mSelectFilesAdapter = object : CommonAdapter<ReportFileBean>(
            this,
            R.layout.item_report_file, mReleaseFilesListData
        ) {
            override fun convert(holder: ViewHolder?, reportFileBean: ReportFileBean?, position: Int) {
                // Chooses the cell look by fileType: the add tile has no delete or play icon, an
                // image shows its file, and a video shows a play icon over a default drawable.
                if (mReleaseFilesListData[position].fileType == 0) {
                    holder?.setVisible(R.id.iv_item_center_icon, false)
                    holder?.setVisible(R.id.iv_item_delete, false)
                    (holder?.getView<View>(R.id.iv_item_image) as ImageView).setImageResource(R.drawable.ic_report_addpic)
                } else if (mReleaseFilesListData[position].fileType == 1) {
                    holder?.setVisible(R.id.iv_item_center_icon, false)
                    holder?.setVisible(R.id.iv_item_delete, true)
                    GlideTools.loadImageCenterCropByDefault(
                        this@ReportActivity,
                        mReleaseFilesListData[position].imageFile.filePath,
                        holder?.getView(R.id.iv_item_image), 2, R.color.room_c3c4d6
                    )
                } else if (mReleaseFilesListData[position].fileType == 2) {
                    holder?.setVisible(R.id.iv_item_center_icon, true)
                    holder?.setVisible(R.id.iv_item_delete, true)
                    (holder?.getView<View>(R.id.iv_item_center_icon) as ImageView)
                        .setImageResource(R.drawable.ic_report_addphoto_video_play)
                    // Video cells pass an empty path, so the cell shows the
                    // ic_report_video_default drawable given as the fallback.
                    GlideTools.loadImageCenterCropByDefault(
                        this@ReportActivity,
                        "",
                        holder?.getView(R.id.iv_item_image), 2, R.drawable.ic_report_video_default
                    )
                }
                // Removes the tapped entry, then appends an add tile if the list became empty or
                // now ends with a file. For example, deleting one of nine files when there was no
                // tile brings the tile back.
                holder?.setOnClickListener(R.id.iv_item_delete) {
                    hideKeyboard()
                    mReleaseFilesListData.removeAt(position)
                    var lastNeedAdd =
                        mReleaseFilesListData.size <= 0 || mReleaseFilesListData[mReleaseFilesListData.size - 1].fileType != 0
                    if (!lastNeedAdd) {
                        mSelectFilesAdapter!!.notifyDataSetChanged()
                    } else {
                        mReleaseFilesListData.add(ReportFileBean(0))
                        mSelectFilesAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }
        // Three columns. Nested scrolling is turned off so the outer ScrollView handles scrolling.
        rv_pic_video!!.layoutManager = GridLayoutManager(this, 3)
        rv_pic_video!!.itemAnimator = DefaultItemAnimator()
        rv_pic_video!!.isNestedScrollingEnabled = false
        rv_pic_video!!.adapter = mSelectFilesAdapter
        mSelectFilesAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
                hideKeyboard()
                // A tap on the add tile requests both storage permissions through XXPermissions
                // with the storage interceptor. The picker opens only when all of them are
                // granted.
                if (mReleaseFilesListData.size > position && mReleaseFilesListData[position].fileType == 0) {//点击新增
                    val needPermissions: MutableList<String> = ArrayList()
                    needPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    needPermissions.add("android.permission.READ_EXTERNAL_STORAGE")
                    XXPermissions.with(this@ReportActivity)
                        .permission(needPermissions)
                        .interceptor(
                            PermissionInterceptor(
                                PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                            )
                        )
                        .request { _, all ->
                            if (all) selectPictrue()
                        }
                } else {
                    // Any other cell opens the previewer over all picked files. The add tile sits
                    // last and is left out, so a file's grid position matches its index in
                    // mojitoBeans.
                    val mojitoBeans = ArrayList<MojitoBean>()
                    mReleaseFilesListData.forEach {
                        if (it != null && it.fileType == 1) {
                            mojitoBeans.add(
                                MojitoBean(it.imageFile.filePath, it.imageFile.filePath, PreviewType.IMAGE)
                            )
                        } else if (it != null && it.fileType == 2) {
                            mojitoBeans.add(MojitoBean("", it.videoFile.filePath, PreviewType.VIDEO))
                        }
                    }
                    rv_pic_video?.let {
                        PreviewMedia.start(
                            it,
                            R.id.iv_item_image,
                            position,
                            mojitoBeans
                        )
                    }
                }
            }

            override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, i: Int): Boolean =
                    false
        })
    }

    /**
     * 选择文件
     */
    protected fun selectPictrue() {
        // Allows ten minus the current entry count, including the add tile, with a minimum of one.
        // For example, three files plus the tile give 10 - 4 = 6.
        var count = if (10 - mReleaseFilesListData.size > 0) 10 - mReleaseFilesListData.size else 1
        val selectPicParameter = SelectPicParameter().apply {
            maxSelectNum = count//支持的最大可选文件数量
            isFreeStyleCropEnabled = true//没有宽高比的画框
            isWithAspectRatio = false// 设置固定裁切比例
            isIfAllowCrop = false
            galleryMode = SelectMimeType.ofAll()
            selectionMode = 2//多选
            videoMaxSize = 200
        }
        // The picker result is converted by DataSetUtils. An empty or null result only shows a
        // toast and leaves the list unchanged.
        SelectPicUtils.selectFile(this, selectPicParameter, object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                if (result != null && result.size > 0) {
                    val fileList = DataSetUtils.byLocalMediaToReportFileBeanList(result, this@ReportActivity)
                    //删除最后新增 并且看看是否需要再加一个新增
                    if (mReleaseFilesListData.size > 0) mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
                    mReleaseFilesListData.addAll(fileList)
                    if (mReleaseFilesListData.size < 9) {
                        mReleaseFilesListData.add(ReportFileBean(0))//添加新增item数据
                    }
                    mSelectFilesAdapter!!.notifyDataSetChanged()
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败")
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * Applies the same append steps as the picker callback to a given media list. It returns early
     * on null or empty input.
     */
    private fun dealSelectFiles(localMediaList: ArrayList<LocalMedia?>?) {
        if (localMediaList == null || localMediaList.size <= 0) {
            return
        }

        //删除最后新增
        if (mReleaseFilesListData.size > 0) {
            mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
        }
        mReleaseFilesListData.addAll(DataSetUtils.byLocalMediaToReportFileBeanList(localMediaList, this))
        if (mReleaseFilesListData.size < 9) {
            mReleaseFilesListData.add(ReportFileBean(0))//添加新增item数据
        }
        mSelectFilesAdapter!!.notifyDataSetChanged()
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        try {
            // peekDecorView can return null before the window has a decor view, in which case
            // nothing is hidden. Any exception from the input manager is swallowed.
            val view: View = window.peekDecorView()
            if (view != null) {
                val inputmanger = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 添加举报埋点
     */
    fun addReport(userID: Long, action: String) {
        // Builds the event map by case. A positive userID with an empty action records
        // report_user_id, and -1 with a non-empty action records action. Any other pair sends an
        // empty map; for example, onResume with userID 0 sends nothing in it.
        val opt = HashMap<String, String>()
        if (userID > 0 && action.isEmpty()) {
            opt["report_user_id"] = "" + userID
        } else if (userID == -1L && action.isNotEmpty()) {
            opt["action"] = action
        }
        ReportEvenUtils.reportEven(opt);
    }

    override fun onResume() {
        super.onResume()
        // The page name is set before the event so the event is attributed to this screen.
        ReportEvenUtils.setPageName("report")
        addReport(userID, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the main-thread scope that runs the submit flow once the activity is destroyed.
        scope.cancel()
    }
}
