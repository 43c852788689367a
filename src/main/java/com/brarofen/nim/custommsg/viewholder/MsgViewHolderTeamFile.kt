/*
 * Renders a group-file chat message as a card with the file icon, the file name, the size and the
 * transfer status, and handles taps on that card. bindContentView depends on the attachment and
 * views that inflateContentView stores, so it needs that call first. bindContentView fills the
 * card and ends in refreshState, which reads the message's attach and send status, the upload
 * manager and the download helper to set the progress bar, the status text and the retry icon.
 * When MsgViewHolderFactory.mSource is above zero, binding and taps take a short path instead: a
 * text prompt is shown, and a tap posts a P2PChatEvent. Otherwise a tap requests storage
 * permissions and then either checks the file with the server and opens TeamFileDetailsActivity,
 * or retries a failed upload.
 */
package com.brarofen.nim.custommsg.viewholder

import android.Manifest
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.TeamFileAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.teamfile.TeamFileDetailsActivity
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class MsgViewHolderTeamFile(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    /**
     * Set from the message in inflateContentView; later code reads it from here, mostly with !!.
     */
    private var attachment: TeamFileAttachment? = null
    private var tvChatRoomContent: TextView? = null
    private var rlTeamFileMessage: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var rlTeamFile: RelativeLayout? = null
    private var tvFileName: TextView? = null
    private var tvFileInfo: TextView? = null
    private var ivFilePic: ImageView? = null
    private var ivUploadAlert: ImageView? = null
    private var ivDownloadAlert: ImageView? = null
    /**
     * Epoch milliseconds of the last accepted tap; ignored taps leave it unchanged, so the window
     * is measured from the accepted one.
     */
    private var lastClickTime: Long = 0
    override fun inflateContentView() {
        // The cast throws ClassCastException if the message carries any other attachment type.
        attachment = message.attachment as TeamFileAttachment
        assignViews()
    }

    override fun bindContentView() {
        // A positive mSource hides the file card and shows only a prompt; the early return means
        // refreshState and the retry listeners are skipped.
        if (MsgViewHolderFactory.mSource > 0) {//外部场景
            rlTeamFileMessage?.visibility = View.GONE
            tvChatRoomContent?.visibility = View.VISIBLE
            val messageBody = view.findViewById<LinearLayout>(R.id.message_item_body)
            if (isReceivedMessage) {
                setGravity(messageBody, Gravity.LEFT)
            } else {
                setGravity(messageBody, Gravity.RIGHT)
            }
            // sourceTextColor is spliced into the font tag, so the second half of the prompt is
            // drawn in that colour.
            tvChatRoomContent!!.text = Html.fromHtml("群文件消息,<font color=" + sourceTextColor + ">立刻前去查看<font/>")
            tvChatRoomContent!!.textSize = 14F
            return
        }
        rlTeamFileMessage?.visibility = View.VISIBLE
        tvChatRoomContent?.visibility = View.GONE
        val file_name = attachment!!.file_name
        // Long names are shortened to about two rows at a 140dp width; see ellipsizeString.
        val tvFileNameStr = ellipsizeString(tvFileName!!, file_name,
                DimensionUtil.dp2px(140f))
        tvFileName!!.text = tvFileNameStr
        // Without a server icon, the extension's default drawable is used as placeholder, error
        // and fallback image, and the URL is left empty.
        if (TextUtils.isEmpty(attachment!!.file_icon)) {
            val defaultFileIconResId = TeamFileUploadManager.getFileDefaultDrawable(attachment!!.file_ext)
            GlideTools.loadImageCenterCrop(context, "", ivFilePic, 0,
                    defaultFileIconResId, defaultFileIconResId, defaultFileIconResId)
        } else {
            GlideTools.loadImageCenterCrop(context, attachment!!.file_icon, ivFilePic, 0, -1)
        }
        // refreshState hides both icons again, so the side-specific icons shown below end up
        // visible only in a failed state.
        ivUploadAlert!!.visibility = View.GONE
        ivDownloadAlert!!.visibility = View.GONE
        val messageBody = view.findViewById<LinearLayout>(R.id.message_item_body)
        if (isReceivedMessage) {
            setGravity(messageBody, Gravity.LEFT)
            rlTeamFile!!.background = ResUtil.getDrawable(R.drawable.nim_message_left_white_bg)
            ivDownloadAlert!!.visibility = View.VISIBLE
        } else {
            setGravity(messageBody, Gravity.RIGHT)
            rlTeamFile!!.background = ResUtil.getDrawable(R.drawable.nim_message_right_white_bg_new)
            ivUploadAlert!!.visibility = View.VISIBLE
        }
        // The lambdas read message and attachment when tapped, so they act on whatever message the
        // holder is bound to at that moment.
        ivUploadAlert!!.setOnClickListener { reUploadFile() }
        ivDownloadAlert!!.setOnClickListener { reDownloadFile() }
        refreshState()
    }

    private fun assignViews() {
        tvChatRoomContent = findViewById<View>(R.id.tv_content) as TextView?
        rlTeamFileMessage = findViewById<View>(R.id.rlTeamFileMessage) as RelativeLayout?
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar?
        rlTeamFile = findViewById<View>(R.id.rlTeamFile) as RelativeLayout?
        tvFileName = findViewById<View>(R.id.tvFileName) as TextView?
        tvFileInfo = findViewById<View>(R.id.tvFileInfo) as TextView?
        ivFilePic = findViewById<View>(R.id.ivFilePic) as ImageView?
        ivUploadAlert = findViewById<View>(R.id.ivUploadAlert) as ImageView?
        ivDownloadAlert = findViewById<View>(R.id.ivDownloadAlert) as ImageView?
    }

    /**
     * Asks the server whether the file is still available before opening it; the request runs on
     * the IO scheduler and its result is handled on the main thread.
     */
    private fun checkFile(fileId: Int) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java).checkFile(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<*>>() {
                    override fun onNext(baseResp: BaseResp<*>) {
                        super.onNext(baseResp)
                        // Code 0 means the check passed; the details screen then gets the session
                        // id and every file field as extras under these keys.
                        if (baseResp.code == 0 && attachment != null) {
                            val intent = Intent(context, TeamFileDetailsActivity::class.java)
                            intent.putExtra("SESSION_ID", message.sessionId)
                            intent.putExtra("FILE_ID", attachment!!.file_id)
                            intent.putExtra("FILE_URL", attachment!!.file_path)
                            intent.putExtra("FILE_ICON", attachment!!.file_icon)
                            intent.putExtra("FILE_SIZE", attachment!!.file_size)
                            intent.putExtra("FILE_TYPE", attachment!!.file_ext)
                            intent.putExtra("FILE_NAME", attachment!!.file_name)
                            context.startActivity(intent, null)
                        } else {
                            // Any other code shows the server's message as a toast, or shows
                            // nothing when that message is empty.
                            if (!TextUtils.isEmpty(baseResp.message)) {
                                BaseToastUtils.getInstance().showToast(baseResp.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parsing failures show a generic service-error toast.
                        BaseToastUtils.getInstance().showToast("服务异常")
                    }
                })
    }

    override fun onItemClick() {
        //避免双击处理
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // A tap within MIN_CLICK_DELAY_TIME of the last accepted tap is dropped.
        if (currentTimeMillis - lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return
        }
        lastClickTime = currentTimeMillis
        // In the external mode a tap opens the chat instead: P2P maps to 0, Team maps to 1, and
        // any other session type posts nothing.
        if (MsgViewHolderFactory.mSource > 0) {
            // 0：单聊，1：群聊
            val chatType: Int
            chatType = if (message!!.sessionType == SessionTypeEnum.P2P) {
                0
            } else if (message!!.sessionType == SessionTypeEnum.Team) {
                1
            } else {
                -1
            }
            if (chatType != -1) {
                EventBus.getDefault().post(P2PChatEvent(message!!.fromNick,
                        message!!.sessionId, chatType))
            }
            return
        }
        // Read now, so the permission callback uses this id, while message is read again when the
        // callback runs.
        val fileId = attachment?.file_id
        //需要这几个权限
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        //申请读取存储卡权限
        XXPermissions.with(context as FragmentActivity)
                .permission(permissions)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request { _, all ->
                    if (all) {
                        // Receivers always go to the server check; a null file id skips it without
                        // any message.
                        if (isReceivedMessage) {//接收方点击群文件消息
                            if (null != fileId) {
                                checkFile(fileId)//查看文件
                            }
                        } else {//发送方点击群文件消息
                            // Senders can open the file once the upload is transferred or the send
                            // succeeded; either condition is enough.
                            if (message!!.attachStatus == AttachStatusEnum.transferred
                                    || message!!.status == MsgStatusEnum.success) {
                                if (null != fileId) {
                                    checkFile(fileId)//查看文件
                                }
                            } else {
                                // A read message whose attach status is still def is treated as a
                                // removed file; a failed upload is retried, and other states, such
                                // as transferring, do nothing.
                                if (message!!.status == MsgStatusEnum.read && message!!.attachStatus == AttachStatusEnum.def) {
                                    BaseToastUtils.getInstance().showToast("文件已被删除，无法打开")
                                } else if (message!!.attachStatus == AttachStatusEnum.fail) {//上传文件失败
                                    reUploadFile()//重新上传
                                }
                            }
                        }
                    }
                }

    }

    override fun isMiddleItem(): Boolean {
        return false
    }

    /**
     * There is no shared bubble, because bindContentView gives rlTeamFile its own left or right
     * background.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun isShowHeadImage(): Boolean {
        return true
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_team_file
    }

    /**
     * 刷新状态显示
     */
    private fun refreshState() {
        // Both icons are reset first, so a reused holder does not keep an icon from its previous
        // message.
        ivUploadAlert!!.visibility = View.GONE
        ivDownloadAlert!!.visibility = View.GONE
        if (!isReceivedMessage) { //发出的消息
            if (message!!.attachStatus == AttachStatusEnum.transferring) { //正在上传
                progressBar?.visibility = View.VISIBLE
                // Progress comes from the adapter's per-message store and is truncated to an Int
                // for the bar.
                val progress = msgAdapter.getProgress(message).toInt()
                progressBar?.progress = progress
                tvFileInfo!!.text = attachment!!.file_size
                // If the status says transferring but the upload manager has no task running for
                // this path and uuid, binding restarts the upload itself.
                if (!TeamFileUploadManager.isRunningUploadAliyunTask(attachment!!.file_path, message.uuid)) { //当前没有运行的任务就不能显示正在上传
                    reUploadFile()
                }
            } else if (message!!.attachStatus == AttachStatusEnum.fail) { //上传失败
                progressBar?.visibility = View.GONE
                tvFileInfo!!.text = attachment!!.file_size + " / 上传失败"
                ivUploadAlert!!.visibility = View.VISIBLE
                ivDownloadAlert!!.visibility = View.GONE
            } else {
                // Transferred or success is labelled as sent; read with def status is labelled as
                // a violating file; anything else shows only the size.
                if (message!!.attachStatus == AttachStatusEnum.transferred
                        || message!!.status == MsgStatusEnum.success) {//群文件发送方
                    progressBar?.visibility = View.GONE
                    tvFileInfo!!.text = attachment!!.file_size + " / 已发送"
                } else if (message!!.status == MsgStatusEnum.read && message!!.attachStatus == AttachStatusEnum.def) {
                    tvFileInfo!!.text = attachment!!.file_size + " / 文件违规"
                    progressBar?.visibility = View.GONE
                } else {
                    progressBar?.visibility = View.GONE
                    tvFileInfo!!.text = attachment!!.file_size
                }
            }
        } else {
            if (message!!.attachStatus == AttachStatusEnum.transferring) { //正在下载
                // With a null attachment, the progress bar and the info text keep whatever they
                // showed before.
                if (attachment != null) {
                    // The download task is keyed by file_path followed by file_id; only status 2,
                    // marked as downloading, shows progress.
                    if (TeamFileDownLoadUtils.getTaskStatu(attachment!!.file_path + attachment!!.file_id) == 2) { //下载中
                        progressBar?.visibility = View.VISIBLE
                        val progress = msgAdapter.getProgress(message).toInt()
                        progressBar?.progress = progress
                        tvFileInfo!!.text = attachment!!.file_size
                    } else {
                        progressBar?.visibility = View.GONE
                        tvFileInfo!!.text = attachment!!.file_size
                    }
                }
            } else if (message!!.attachStatus == AttachStatusEnum.fail) { //下载失败
                progressBar?.visibility = View.GONE
                tvFileInfo!!.text = attachment!!.file_size + " / 下载失败"
                ivDownloadAlert!!.visibility = View.VISIBLE
                ivUploadAlert!!.visibility = View.GONE
            } else {
                // The downloaded label needs both the transferred status and an existing local
                // file for file_path; the return skips the plain-size fallback below.
                if (message!!.attachStatus == AttachStatusEnum.transferred) {
                    if (TeamFileDownLoadUtils.isExistTeamFile(attachment!!.file_path)) { //已经下载
                        progressBar?.visibility = View.GONE
                        tvFileInfo!!.text = attachment!!.file_size + " / 已下载"
                        return
                    }
                }

                progressBar?.visibility = View.GONE
                tvFileInfo!!.text = attachment!!.file_size
            }
        }
    }

    /**
     * 重新上传
     */
    private fun reUploadFile() {
        // getInstance may return null, and then no retry happens.
        val instance = TeamFileUploadManager.getInstance()
        instance?.reUploadFile(context, message)
    }

    /**
     * 重新下载
     */
    private fun reDownloadFile() {
        // Needs both an attachment and a file path; the file id is passed as a string together
        // with the team file directory and the temp directory.
        if (attachment != null) {
            if (attachment!!.file_path != null) {
                TeamFileDownLoadUtils.runDownloadTeamFile(context,
                        attachment!!.file_path,
                        TeamFileUploadManager.teamFilePath,
                        TeamFileUploadManager.teamFileTempPath,
                        true, attachment!!.file_id.toString())
            }
        }
    }

    /**
     * 文件名显示规则：
     * * 超过两行省略中间，两边留等长字符
     * @param textView
     * @param text
     * @param width
     * @return
     */
    private fun ellipsizeString(textView: TextView, text: String, width: Int): String {
        val replaceText = "..."
        val textPaint = textView.paint
        //一行显示不完，按两行上限处理
        if (textPaint.measureText(text) < 2 * width) {
            return text
        }
        var m = 0 //行首偏移
        val rowStrList = ArrayList<String>()
        val ellipsisChar = 3 //省略号长度

        //保存两行时自动截断分行的文字
        while (m < text.length) {
            val rowStr = text.substring(m, m + textPaint.breakText(text, m, text.length, true, width.toFloat(), null))
            rowStrList.add(rowStr)
            m += rowStr.length
        }
        // The first row gives up its last three characters to make room for the ellipsis.
        val firstRowStr = rowStrList[0].substring(0, rowStrList[0].length - ellipsisChar)
        val endRowLength = textPaint.measureText(rowStrList[rowStrList.size - 1]).toInt() //最后一行的长度
        val newSecondToLast = rowStrList[rowStrList.size - 2]
        // Counts how many characters of the second-to-last row fit within the last row's pixel
        // width. Example: width 300px and rows of 300, 300 and 120px. breakNumber then covers the
        // first 120px of row two. The tail is the remaining 180px of row two plus the 120px last
        // row, so about one full row follows the shortened first row and the ellipsis.
        val breakNumber = textPaint.breakText(newSecondToLast, 0, newSecondToLast.length, true, endRowLength.toFloat(), null)
        val str1 = newSecondToLast.substring(breakNumber) + rowStrList[rowStrList.size - 1] //第二行的省略替换部分和最后一行的内容
        return """$firstRowStr$replaceText$str1"""
    }

    override fun isShowReadReceiptView(): Boolean {
        return false
    }
}
