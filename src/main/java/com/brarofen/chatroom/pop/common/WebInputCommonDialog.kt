/*
 * A full-screen dialog fragment that collects text, emoji and optionally picked images for a web
 * page's input request, then hands the result to an OnTextCallBackListener. onCreateView copies
 * settings from WebJsInputSoftBean, then sets up views, click listeners, the text watcher and the
 * attachment list, and schedules the keyboard. onActivityCreated then builds the PanelSwitchHelper
 * that switches between the keyboard and the emoji panel. Sending reports status 1 with the
 * trimmed text. A tap on the fill view, the back key, or a touch on a hidden edit box reports
 * status 0 with empty text and cleared attachments. Attachments live in mReleaseFilesListData,
 * which the adapter, the picker result and the callbacks all share.
 */
package com.brarofen.chatroom.pop.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.view.panel.IPanelView
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.NoScrollViewPager
import com.brarofen.chatroom.R
import com.brarofen.common.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.nim.eastat.MethodContext
import com.brarofen.nim.eastat.WeChat
import com.brarofen.chatroom.pop.message.EmojiChartletView
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.MoonUtil

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType

/**
 * The constructor bean may be null; the fields then keep their defaults. The dialog is its own
 * key, click and emoji listener, so back presses, taps and emoji picks all come back to methods of
 * this class.
 */
class WebInputCommonDialog(private var webJsInputSoftBean: WebJsInputSoftBean?) : DialogFragment(), DialogInterface.OnKeyListener, View.OnClickListener, EmojiChartletView.OnEmojiChartletCallBackListener {


    private var rootView: View? = null
    private var mFillView: View? = null

    //输入框模式：single单行模式
    private var inputMode: String? = null
    /**
     * The text written into the edit box by initTextEdit. initDialogViews replaces it with
     * initValue only when initValue is non-empty.
     */
    private var inputLabel: String? = ""
    /**
     * A character length filter is installed only when this is positive; -1 installs none. This is
     * separate from the 5000-unit weighted cap in the text watcher.
     */
    private var maxLength = -1
    private var editText: EditText? = null
    private var tvSend: TextView? = null

    //是否可上传图片，值为1时显示选择图片入口
    private var isNeedUpload = 0
    private var recyclerViewAttachment: RecyclerView? = null

    //上传图片和视频的资源集合
    private val mReleaseFilesListData: MutableList<ReportFileBean> = ArrayList()
    /**
     * Wraps mReleaseFilesListData directly, so every add or remove on that list must be followed
     * by a notify call.
     */
    private var adapterAttachment: CommonAdapter<ReportFileBean>? = null

    private var onTextCallBackListener: OnTextCallBackListener? = null

    /**
     * Built at most once in buildPanelSwitchHelper. onKey asks it first whether an open panel
     * consumes the back key.
     */
    private var helper: PanelSwitchHelper? = null
    private var methodContext: MethodContext? = null
    private var placeHolder: String? = ""
    private var initValue: String? = ""
    private var buttonText: String? = ""
    private var keyboardType: Int = 0
    private var hideEdit: Boolean = false  //是否隐藏输入框

    /**
     * selectAlbum allows up to 9 images per pick when this is non-zero, and 1 when it is 0.
     */
    private var multipleImg: Int = 0 //0:单张 1:多张


    /**
     * Runs after the view exists. It makes the window match the parent in both directions,
     * transparent and undimmed. Adjust-resize makes the content shrink above the soft keyboard
     * instead of being covered.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            dialog.setOnKeyListener(this)
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(ResUtil.getColor(R.color.room_transparent)))
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params: WindowManager.LayoutParams = dialog.window!!.attributes
            // The status bar helper runs only when the orientation is not landscape.
            if (this.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                setStatusBarColorIfPossible(80000000)
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.dimAmount = 0f
            dialog.window!!.attributes = params
        }
    }


    /**
     * The later steps override the earlier ones. The net result is a transparent status bar, the
     * translucent flag cleared and systemUiVisibility reset to 0. It needs a live dialog with a
     * window; onStart calls it only inside its null check.
     */
    fun setStatusBarColorIfPossible(color: Int) {
        val window = dialog!!.window!!
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullSreenDialogTheme)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // PlatformUtil.isUseTxcUI() chooses the layout. Both layouts must contain every id looked
        // up in initDialogViews, because those views are dereferenced with !!.
        rootView = inflater.inflate(if (PlatformUtil.isUseTxcUI()) R.layout.layout_room_chat_webview_input_txc else R.layout.layout_room_chat_webview_input, container)
        // The bean fields are copied before initDialogViews, because that method reads buttonText,
        // placeHolder, initValue and isNeedUpload.
        if (webJsInputSoftBean != null) {
            isNeedUpload = webJsInputSoftBean!!.isNeedUpload
            placeHolder = webJsInputSoftBean!!.placeHolder
            initValue = webJsInputSoftBean!!.initValue
            buttonText = webJsInputSoftBean!!.buttonText
            multipleImg = webJsInputSoftBean!!.multipleImg
        }
        mPicList.clear()
        // initDialogViews must run first. The next three calls use the views it assigns, and
        // initTextEdit writes the inputLabel it may have set.
        initDialogViews()
        initDialogListener()
        initTextEdit()
        initRecyclerAttachment()
        showKeybord(editText!!, activity)
        // The emoji button is clicked 50 ms later, after layout, so the dialog opens with the
        // emoji panel instead of the keyboard.
        if (openEmoji) {
            rootView!!.postDelayed(
                    {
                        rootView!!.findViewById<View>(R.id.rl_open_Emoji).performClick()
                    }, 50)
        }
        return rootView

    }

    private var mVpEmotion: NoScrollViewPager? = null
    private var magicIndicator: MagicIndicator? = null
    private var panel_switch_layout: View? = null
    private var openPic: ViewGroup? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helper needs the activity window and rootView, and both exist by now.
        buildPanelSwitchHelper()
    }


    private fun initDialogViews() {
        rootView!!.run {
            mFillView = findViewById(R.id.fill_view)
            panel_switch_layout = findViewById(R.id.panel_switch_layout)
            editText = findViewById(R.id.et_text)
            tvSend = findViewById(R.id.tv_send)
            recyclerViewAttachment = findViewById(R.id.recyclerViewAttachment)
            openPic = findViewById(R.id.rl_open_pic)

            mVpEmotion = findViewById(R.id.vp_emotion)
            magicIndicator = findViewById(R.id.magic_indicator)
            mVpEmotion!!.setScanScroll(true)
            // Passing this dialog as the callback routes emoji taps to onsendEmoji and
            // onSendCollectEmotion below.
            EmojiChartletView(this@WebInputCommonDialog.context!!).setParamsInitView(childFragmentManager, mVpEmotion, magicIndicator, this@WebInputCommonDialog)

        }
        // The comparison ignores case. A null or any other mode gives a multi-line text input
        // type.
        if ("single".equals(inputMode, ignoreCase = true)) {
            editText!!.setSingleLine(true)
        } else {
            editText!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        if (!TextUtils.isEmpty(buttonText)) {
            tvSend?.text = buttonText
        }

        if (!TextUtils.isEmpty(placeHolder)) {
            editText?.hint = placeHolder
        }
        if (!TextUtils.isEmpty(initValue)) {
            inputLabel = initValue
        }


        // The picture entry is shown only when the bean's flag is exactly 1.
        openPic?.visibility = if (isNeedUpload == 1) View.VISIBLE else View.GONE
    }


    private fun initDialogListener() {
        methodContext = MethodContext()
        methodContext!!.method = WeChat
        // Must follow initDialogViews, since editText is dereferenced here.
        methodContext!!.init(editText!!)
        // All three views route to onClick, which tells them apart by id.
        mFillView!!.setOnClickListener(this)
        openPic!!.setOnClickListener(this)
        tvSend!!.setOnClickListener(this)
    }

    private fun initTextEdit() {
        //隐藏输入框
        if (hideEdit) {
            panel_switch_layout!!.alpha = 0f
            editText!!.setOnTouchListener { _, _ ->
                this.dismiss()
                mReleaseFilesListData.clear()
                onTextCallBackListener?.onSendText(0, "", mReleaseFilesListData)
                true
            }
        }
        if (maxLength > 0)
            editText!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        // The initial text is set before the watcher is added, so it does not reach onTextChanged.
        editText!!.setText(inputLabel)
        editText!!.addTextChangedListener(object : TextWatcher {
            // The changed range from onTextChanged is saved so afterTextChanged can limit emoticon
            // replacement to the text just inserted.
            private var start = 0
            private var count = 0
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                if (onTextCallBackListener != null) {
                    onTextCallBackListener!!.onTextChanged(s, start, before, count, editText)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The watcher is removed while trimming so that s.delete does not re-enter it.
            // Characters before the cursor are deleted one at a time until the weighted count is
            // at most 5000 or the cursor reaches 0. For example, 2,501 Chinese characters weigh
            // 5,002; with the cursor at the end, one deletion leaves 5,000 and the loop stops.
            // Text after the cursor is never removed.
            override fun afterTextChanged(s: Editable) {
                MoonUtil.replaceEmoticons(activity, s, start, count)
                var selectionEnd = editText!!.selectionEnd
                val textWatcher = this
                editText!!.removeTextChangedListener(textWatcher)
                while (counterChars(s.toString()) > 5000 && selectionEnd > 0) {
                    s.delete(selectionEnd - 1, selectionEnd)
                    --selectionEnd
                }
                // Puts the cursor back where trimming stopped, then reattaches the same watcher
                // instance.
                editText!!.setSelection(selectionEnd)
                editText!!.addTextChangedListener(textWatcher)
            }
        })
    }

    private var openEmoji: Boolean = false


    /**
     * The null check keeps a second helper from being created. The keyboard and panel listeners
     * only log. The scroll measurer reports 0 for the view with id cl_coodinator, ignoring the
     * default distance. build receives the inverse of openEmoji.
     */
    private fun buildPanelSwitchHelper() {
        if (helper == null) {
            helper = PanelSwitchHelper.Builder(activity!!.window, rootView)
                    //可选
                    .addKeyboardStateListener(object : OnKeyboardStateListener {
                        override fun onKeyboardChange(visible: Boolean, height: Int) {
                            Log.d(TAG, "系统键盘是否可见 : $visible 高度为：$height")
                        }
                    })
                    //可选
                    .addPanelChangeListener(object : OnPanelChangeListener {
                        override fun onKeyboard() {
                            Log.d(TAG, "唤起系统输入法")
                        }

                        override fun onNone() {
                            Log.d(TAG, "隐藏所有面板")
                        }

                        override fun onPanel(panel: IPanelView?) {
                            Log.d(TAG, "唤起面板 : ${view?.javaClass}")
                        }

                        override fun onPanelSizeChange(panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {
                        }
                    })
                    //可选
                    .addContentScrollMeasurer(object : ContentScrollMeasurer {
                        override fun getScrollDistance(defaultDistance: Int): Int = 0
                        override fun getScrollViewId(): Int {
                            return R.id.cl_coodinator
                        }
                    }).logTrack(true)
                    //***必须调用***
                    .build(!openEmoji)
        }

    }


    /**
     * For fill_view, dismiss runs first, so onDimiss still sees the current trimmed text before
     * the cancel path reports status 0 with cleared attachments.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fill_view -> {
                dismiss()
                mReleaseFilesListData.clear()
                onTextCallBackListener?.onSendText(0, "", mReleaseFilesListData)
            }
            R.id.rl_open_pic -> requestAulbum()
            // Send passes the trimmed text and the dialog's own attachment list, not a copy, with
            // status 1, then dismisses. With no listener set, nothing happens and the dialog stays
            // open.
            R.id.tv_send -> {
                //发送
                if (onTextCallBackListener != null && editText != null && editText!!.text != null) {
                    val callBackListener = onTextCallBackListener
                    val inputMsg = editText!!.text.toString().trim()
                    callBackListener!!.onSendText(1, inputMsg, mReleaseFilesListData)
                    dismiss()
                }
            }

        }
    }

    /**
     * Returns without effect for a null or destroyed activity. Focus is requested at once, but
     * showSoftInput is deferred by 200 ms on the activity's decor view.
     */
    fun showKeybord(mEditText: EditText, activity: Activity?) {
        if (activity == null || activity.isDestroyed) {
            return
        }
        mEditText.requestFocus()
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        // 使用postDelayed方法延时弹出键盘
        activity.window.decorView.postDelayed(
                {
                    // 弹出键盘
                    val systemService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).showSoftInput(mEditText, 0)
                },
                200
        )
    }


    override fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean) {
        val editText = editText!!
        // 获取输入框内容
        val text = editText.text
        // The delete mark sends a DEL key-down to the edit box, so it removes the character before
        // the cursor as the keyboard's backspace would.
        if ("/DEL" == emojiBean.mark) {
            //点击表情键删除输入框字符
            editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            // 获取EditText中的光标位置
            var start = editText.selectionStart
            val end = editText.selectionEnd
            // With no cursor, selectionStart is negative and is clamped to 0. The mark then
            // replaces the selection, and the text watcher converts it through
            // MoonUtil.replaceEmoticons.
            if (start < 0) {
                start = 0
            }
            //非删除状态点击表情显示到输入框
            text.replace(start, end, emojiBean.mark)
        }
    }


    /**
     * Forwarded as is; the dialog stays open.
     */
    override fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean?) {
        //点击自定义表情发送
        onTextCallBackListener?.onSendCollectEmotion(emojiBean)
    }

    /**
     * Only the key-up of back is handled. An open panel closes first if the helper consumes the
     * event; otherwise it cancels as fill_view does. Every other key returns false to keep the
     * default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (helper != null && helper!!.hookSystemBackByPanelSwitcher()) {
                    return true
                }
                dismiss()
                mReleaseFilesListData.clear()
                onTextCallBackListener?.onSendText(0, "", mReleaseFilesListData)
                return true
            }
        }
        return false
    }

    /**
     * Reads the text before super.dismiss, so editText must already be set, which requires
     * onCreateView to have run. Every dismiss, including send and cancel, reports the trimmed text
     * to onDimiss.
     */
    override fun dismiss() {
        //去除空格
        val tempText = editText!!.text.toString().trim()

        super.dismiss()
        onTextCallBackListener?.onDimiss(tempText)
    }

    /**
     * A horizontal list numbered from 1. Type 1 hides the overlays and loads the image file. Type
     * 2 shows a play icon over the video's thumbnail path. Any other type shows only the number
     * and the delete button.
     */
    private fun initRecyclerAttachment() {
        adapterAttachment = object : CommonAdapter<ReportFileBean>(context, R.layout.item_web_input_file_pic, mReleaseFilesListData) {
            override fun convert(holder: ViewHolder, o: ReportFileBean?, position: Int) {
                holder.setText(R.id.tv_item_position, "" + (position + 1))
                when (mReleaseFilesListData[position]?.fileType) {
                    1 -> {
                        holder.setVisible(R.id.item_type, false)
                        holder.setVisible(R.id.item_bg, false)
                        GlideTools.loadImageCenterCrop(mContext, mReleaseFilesListData[position]?.imageFile?.getFilePath(), holder.getView(R.id.item_release_dynamic_iv), 0, -1)

                    }
                    2 -> {
                        holder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.room_ic_addphoto_video_play))
                        holder.setVisible(R.id.item_type, true)
                        GlideTools.loadImageCenterCropByDefault(mContext, mReleaseFilesListData[position]?.videoFile?.imagePath, holder.getView(R.id.item_release_dynamic_iv), 2, R.drawable.room_bg_java_audio_default)
                    }
                }
                // Removes the index bound at this position. notifyDataSetChanged then rebinds
                // every row, so the numbers and the later delete indexes follow the shortened
                // list.
                holder.setOnClickListener(R.id.iv_delete) {
                    mReleaseFilesListData.removeAt(position)
                    adapterAttachment?.notifyDataSetChanged()
                }
            }
        }
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerViewAttachment?.layoutManager = manager
        recyclerViewAttachment?.adapter = adapterAttachment
        adapterAttachment?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Only image items open a preview. The preview list holds all image and video
                // attachments in order, and the tapped position is the starting index.
                if (mReleaseFilesListData.size > position) {
                    if (mReleaseFilesListData[position]?.fileType != 1) {
                        return
                    }
                    val list: MutableList<MojitoBean> = ArrayList()
                    for (item in mReleaseFilesListData) {
                        when (item?.fileType) {
                            1 -> list.add(MojitoBean(item.imageFile.filePath, item.imageFile.filePath, PreviewType.IMAGE))
                            2 -> list.add(MojitoBean("", item.videoFile.filePath, PreviewType.VIDEO))
                        }
                    }
                    recyclerViewAttachment?.run {
                        PreviewMedia.start(this, R.id.iv_item_image, position, list)

                    }
                }
            }

            // Long clicks are not consumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    //上传图片集合地址
    private val mPicList: MutableList<String> = ArrayList()


    //检查成功调用相册
    private fun requestAulbum() {
        // Both storage permissions are requested together. The album opens only when all of them
        // are granted; any denial ends here with no further action in this class.
        val listQ = ArrayList<String>()
        listQ.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        listQ.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(this)
                .permission(listQ)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request { permissions, all ->
                    if (all) {
                        selectAlbum()
                    }
                }
    }

    //选择完相册或者图片赋值
    private fun selectAlbum() {
        // Images only, with cropping off. The host context must be a FragmentActivity because of
        // the cast below.
        val parameter = SelectPicParameter()
        if (multipleImg != 0) {
            parameter.maxSelectNum = 9
        } else {
            parameter.maxSelectNum = 1
        }

        parameter.isFreeStyleCropEnabled = true // 是否开启自由裁剪
        parameter.isWithAspectRatio = false     // 裁剪是否满足aspectX aspectY一致
        parameter.isIfAllowCrop = false
        parameter.galleryMode = SelectMimeType.ofImage()  //选择资源类型：图片
        parameter.selectionMode = 2

        SelectPicUtils.selectFile(context as FragmentActivity, parameter, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // An empty result shows a failure toast. Cancelling does nothing.
                if (result.size > 0) {
                    dealSelectFiles(result)
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败")

                }
            }

            override fun onCancel() {

            }
        })


    }

    /**
     * New files are appended, so repeated picks build up. maxSelectNum limits each pick, not the
     * total list.
     */
    private fun dealSelectFiles(localMediaList: List<LocalMedia>?) {
        if (localMediaList != null && localMediaList.size > 0) {
            mReleaseFilesListData.addAll(DataSetUtils.byLocalMediaToReportFileBeanList(localMediaList, context))
            adapterAttachment?.notifyDataSetChanged()
        }
    }


    /**
     * Does nothing before the view exists. Clearing goes through the text watcher, so
     * onTextChanged fires.
     */
    fun clearText() {
        if (editText != null) {
            editText!!.setText("")
        }
    }

    fun setOnTextCallBackListener(onTextCallBackListener: OnTextCallBackListener?) {
        this.onTextCallBackListener = onTextCallBackListener
    }

    interface OnTextCallBackListener {
        //stataus = 0 取消，=1 发送
        fun onSendText(stataus: Int, text: String, fileBean: List<ReportFileBean>)

        /**
         * Fires for typing, emoji inserts and setText after setup. Deletions made by the 5000-unit
         * trimming are not reported, because the watcher is detached while they run.
         */
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, editText: EditText?)


        /**
         * The default is a no-op, so implementers may skip it. On cancel, it is called before
         * onSendText.
         */
        fun onDimiss(text: String) {}


        fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean)

        fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean?)

    }

    companion object {
        /**
         * The log tag used by the panel listeners.
         */
        private const val TAG = "InputBoxCommentDialog"

        // ASCII 字符计 1，其余字符计 2
        fun counterChars(s: String?): Int {
            // Counts UTF-16 units: codes 1 to 126 weigh 1, and everything else, including 0 and
            // 127, weighs 2. For example, "ab中" gives 1+1+2 = 4, and an emoji made of a surrogate
            // pair weighs 4. Null or empty input gives 0.
            if (TextUtils.isEmpty(s)) {
                return 0
            }
            var counter = 0
            for (i in 0 until s!!.length) {
                counter += if (s[i].toInt() > 0 && s[i].toInt() < 127) {
                    1
                } else {
                    2
                }
            }
            return counter
        }
    }
}
