/*
 * Full-screen, transparent input dialog driven by a JSON string passed in the "dataJson" argument:
 * onCreateView parses it, inflates the layout, configures the EditText and send label from its
 * fields, then asks for the soft keyboard after a short delay. Tapping send passes the trimmed,
 * non-empty text to onClickSend and closes the dialog. With needTextChanged set, every edit is
 * also serialized and sent to Unity through UnityBridgeHelper. A PanelSwitchHelper built in
 * onViewCreated watches the keyboard and dismisses the dialog once it hides, while onStart
 * stretches the window to full size without dimming.
 */
package com.brarofen.unity.views

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brarofen.android.R
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult
import com.unity3d.player.bridge.UnityBridgeHelper
import org.json.JSONObject

class CustomInputEditDialog : DialogFragment(), DialogInterface.OnKeyListener {

    private var rootView: View? = null
    //UI类型
    private var uiType = 0

    @JvmField
    var tag: Int = 0

    /**
     * Receives only trimmed, non-empty text and is called before the dialog dismisses itself.
     */
    var onClickSend: ((String) -> Unit)? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var CENTER_HEIGHT: Int = 0

    private var etInput: EditText? = null
    private var tvSend: TextView? = null
    private var panelSwitchLayout: PanelSwitchLayout? = null
    /**
     * 输入模式 single：单行输入   multiline：多行输入
     * 默认 single：单行输入
     */
    private var inputMode: String = "single"

    /**
     * 输入最大长度
     */
    private var maxLength: Int = -1

    /**
     * 提示信息
     */
    private var placeHolder: String? = null

    /**
     * 值
     */
    private var inputLabel: String? = null

    /**
     * 发送按钮文本
     */
    private var sendText: String? = null

    /**
     * 输入值实时变化回调
     */
    private var needTextChanged: Boolean = false

    private var newInputCallBack: Boolean = false

    /**
     * 隐藏输入框
     */
    private var hideEdit: Boolean = false

    /**
     * 键盘类型
     * 0 :默认键盘
     * 1 :数字键盘
     * 2 :电话键盘
     * 3 :密码键盘
     * 4 :网址键盘
     */
    private var keyboardType: Int = -1

    /**
     * Built once in onViewCreated; the null check there keeps a second call from replacing it.
     */
    private var helper: PanelSwitchHelper? = null

    /**
     * Runs on every start, so the window setup is reapplied each time; window!! throws if the
     * dialog has no window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setOnKeyListener(this@CustomInputEditDialog)
            window!!.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                setBackgroundDrawable(ColorDrawable(ResUtil.getColor(R.color.base_transparent)))
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // The edited attributes are handed back through setAttributes, which is what makes
                // the full-size, undimmed layout take effect.
                attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    dimAmount = 0.0f //将背景设置为透明
                }.let(this::setAttributes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for the no-frame
        // full-screen theme to apply.
        setStyle(STYLE_NO_FRAME, com.brarofen.chatroom.R.style.FullScreenGameDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataJson: String? = arguments?.getString("dataJson")
        // Missing or empty arguments end the dialog with no view; a non-empty but malformed string
        // makes the JSONObject constructor throw JSONException.
        if (dataJson.isNullOrEmpty()) {
            dismiss()
            return null
        }
        val json = JSONObject(dataJson)
        uiType = json.optInt("uiType")

        // Every uiType value, including the default 0 from optInt, inflates the same layout.
        rootView = when (uiType) {
            0 -> inflater.inflate(com.brarofen.chatroom.R.layout.room_dialog_input_box_comment_wolf, container)
            1 -> inflater.inflate(com.brarofen.chatroom.R.layout.room_dialog_input_box_comment_wolf, container)
            else -> inflater.inflate(com.brarofen.chatroom.R.layout.room_dialog_input_box_comment_wolf, container)
        }
        // initDialogViews must come first because it looks up etInput and tvSend, which
        // initDialogListener then uses.
        initDialogViews(json)
        initDialogListener()

        // Called before the view is returned; the delayed post inside showKeyboard lets the input
        // request run after the dialog is attached.
        showKeyboard(etInput, activity)
        return rootView
    }

    /**
     * 获取传过来的参数值
     *
     * @param dataJson JSONObject
     */
    private fun initDialogViews(dataJson: JSONObject) {
        //自定义Dialog的id
        tag = dataJson.optInt("tag")
        //输入框模式 single：单行  multiline：多行
        inputMode = dataJson.optString("inputMode")
        //输入限制最大长度
        maxLength = dataJson.optInt("maxLength", -1)
        //placeHolder
        placeHolder = dataJson.optString("placeHolder")
        //inputLabel
        inputLabel = dataJson.optString("inputLabel")
        //发送按钮文本
        sendText = dataJson.optString("sendText")
        //是否需要输入值得实时回调
        needTextChanged = dataJson.optBoolean("needTextChanged")
        //是否需要输入新值成功后的回调
        newInputCallBack = dataJson.optBoolean("newInputCallBack")
        //隐藏输入框.显示透明背景
        hideEdit = dataJson.optBoolean("hideEdit")
        //键盘输入框类型
        keyboardType = dataJson.optInt("keyboardType")

        etInput = rootView!!.findViewById(com.brarofen.chatroom.R.id.etInput)
        tvSend = rootView!!.findViewById(com.brarofen.chatroom.R.id.tvSend)
        panelSwitchLayout = rootView!!.findViewById(com.brarofen.chatroom.R.id.panelSwitchLayout)
        etInput?.let {
            // optString returns "" for an absent key, so a missing inputMode replaces the "single"
            // default and takes the multiline branch.
            if ("single".equals(inputMode, ignoreCase = true)) {
                it.isSingleLine = true
            } else {
                //多行文本框
                it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }

            // maxLength defaults to -1, so an absent key or 0 adds no filter; when set, this array
            // replaces any existing filters.
            if (maxLength > 0) {
                it.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            }

            if (!placeHolder.isNullOrEmpty()) {
                it.hint = placeHolder
            }

            //键盘类型
            when (keyboardType) {
                //数字键盘
                1 -> it.inputType = InputType.TYPE_CLASS_NUMBER
                //电话键盘
                2 -> it.inputType = InputType.TYPE_CLASS_PHONE
                //密码键盘
                3 -> it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                //网址键盘
                4 -> it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            }
            // The keyboardType switch runs after the mode step, so types 1 to 4 overwrite
            // inputType entirely and drop the multiline flag; 0 (the optInt default) or any other
            // value keeps the mode's type. An absent inputLabel sets empty text.
            it.setText(inputLabel)

            // Sits inside the etInput block, so the send label is applied only when etInput was
            // found.
            if (!sendText.isNullOrEmpty()) {
                tvSend?.text = sendText
            }
        }

        //隐藏输入框.显示透明背景
        if (hideEdit) {
            // Alpha 0 hides the panel but keeps it in place; a touch on the input then dismisses
            // the dialog and consumes the event.
            panelSwitchLayout?.alpha = 0f
            etInput?.setOnTouchListener { _, _ ->
                dismiss()
                true
            }
        }

        //输入值得实时回调
        if (needTextChanged) {
            // One ReturnResult is reused for all edits, and its fields are overwritten before each
            // serialization.
            val resultData = ReturnResult()
            // Added after setText, so the initial inputLabel is not reported; only later edits
            // are.
            etInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    resultData.backType = 10
                    resultData.data = CommonData(inputLabel = s.toString(),tag = tag)
                    // Each edit sends JSON with backType 10 and a CommonData holding the current
                    // text and tag.
                    UnityBridgeHelper.main2Unity(GsonUtil.toJson(resultData))
                }
            })

        }
    }

    /**
     * 对应按钮点击事件
     *
     */
    private fun initDialogListener() {
        tvSend?.setOnClickListener {
            // Whitespace is trimmed, so "  hi " becomes "hi", and a blank entry returns early,
            // leaving the dialog open.
            val content = etInput?.getContent()?.trim()?.toString() ?: ""
            if (content.isEmpty()) {
                return@setOnClickListener
            }
            onClickSend?.invoke(content)
            dismiss()
        }
        initBottomSheetBehavior()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only reached when onCreateView returned a view; the early-dismiss path skips building
        // the helper.
        buildPanelSwitchHelper()
    }

    private fun buildPanelSwitchHelper() {
        if (helper == null) {
            val panelChangeListener = object : OnPanelChangeListener {
                override fun onKeyboard() {
                }

                override fun onNone() {
                }


                override fun onPanel(view: IPanelView?) {
                    if (view is PanelView) {
                    }
                }

                override fun onPanelSizeChange(panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {

                }
            }
            // The helper uses the activity window and this dialog's root view; hiding the keyboard
            // dismisses the dialog, so closing the keyboard also closes the input.
            helper = PanelSwitchHelper.Builder(activity?.window, rootView)
                .addKeyboardStateListener(object : OnKeyboardStateListener {
                    override fun onKeyboardChange(visible: Boolean, height: Int) {
                        if (!visible) {
                            dismiss()
                        }
                    }
                })
                .addPanelChangeListener(panelChangeListener)
                .logTrack(true)    //output log
                .build()
        }
    }

    private fun showKeyboard(editText: EditText?, activity: Activity?) {
        // Returns without effect when there is no field or the activity is gone or destroyed.
        if (editText == null || activity == null || activity?.isDestroyed == true) {
            return
        }
        // Focus is taken first, and the keyboard request is then posted with a 200 ms delay on the
        // activity's decor view.
        editText.requestFocus()
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        //延迟弹出软键盘
        activity?.window?.decorView?.postDelayed({
            val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 0)
        }, 200)
    }



    private fun initBottomSheetBehavior() {
    }

    /**
     * Returning false consumes no key, so back and other keys fall through to the dialog's default
     * handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }
}
