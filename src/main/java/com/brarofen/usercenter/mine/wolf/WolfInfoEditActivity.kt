package com.brarofen.usercenter.mine.wolf

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.usercenter.databinding.UcActivityWolfInfoEidtBinding

/**
 * Single-field editor of the werewolf edit-profile screen (WolfMineEditPageActivity). It opens
 * with the current text, a title, a hint and the field's label; the typed text goes back as the
 * "result" extra with result code 1, and the caller's request code picks the field.
 * contentLimit caps the length (toastStr is shown when it is exceeded); a live "typed/limit"
 * counter stands beside the field.
 */
class WolfInfoEditActivity : BaseBindActivity<UcActivityWolfInfoEidtBinding>() {

    private var title = ""
    private var inputHintStr = ""
    private var text = ""
    private var desc = ""
    private var gravity = -1
    private var inputType = -1
    private var editHeight = -1
    private var contentLimit = -1
    private var toastStr = ""

    companion object {
        @JvmStatic
        fun launchActivity(activity: Activity, text: String?, title: String, inputHintStr: String, desc: String,
                           inputGravity: Int, inputType: Int, editHeight: Int, contentLimit: Int, toastStr: String,
                           requestCode: Int) {
            Intent(activity, WolfInfoEditActivity::class.java).apply {
                putExtra("text", text)
                putExtra("title", title)
                putExtra("inputHintStr", inputHintStr)
                putExtra("desc", desc)
                putExtra("inputGravity", inputGravity)
                putExtra("inputType", inputType)
                putExtra("editHeight", editHeight)
                putExtra("contentLimit", contentLimit)
                putExtra("toastStr", toastStr)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityWolfInfoEidtBinding =
        UcActivityWolfInfoEidtBinding.inflate(layoutInflater)

    override fun setBarType() = TYPE_BAR_BLACK

    override fun initExtra() {
        text = intent.getStringExtra("text") ?: ""
        title = intent.getStringExtra("title") ?: ""
        inputHintStr = intent.getStringExtra("inputHintStr") ?: ""
        desc = intent.getStringExtra("desc") ?: ""
        // -1 means "not given"; gravity, inputType and editHeight apply only when positive.
        gravity = intent.getIntExtra("inputGravity", -1)
        inputType = intent.getIntExtra("inputType", -1)
        editHeight = intent.getIntExtra("editHeight", -1)
        contentLimit = intent.getIntExtra("contentLimit", -1)
        toastStr = intent.getStringExtra("toastStr") ?: ""
    }

    override fun initListener() {
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        binding.conTvTitle.text = title
        binding.conTvRight.text = "保存"
        binding.tvInputTitle.text = desc
        binding.etInput.hint = inputHintStr
        if (contentLimit > 0) {
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(contentLimit))
        }
        if (inputType > 0) {
            binding.etInput.inputType = inputType
        }
        if (gravity > 0) {
            binding.etInput.gravity = gravity
        }
        if (editHeight > 0) {
            // editHeight is in dp.
            binding.etInput.layoutParams = binding.etInput.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = DimensionUtil.dp2px(editHeight.toFloat())
            }
        }
        binding.tvDesc.text = toastStr
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showCount(s?.length ?: 0)
            }
        })
        binding.etInput.setText(text)
        binding.etInput.setSelection(binding.etInput.text.length)
        showCount(text.length)
        binding.conIvBack.setOnClickListener { finish() }
        binding.conTvRight.setOnClickListener { submit() }
    }

    private fun showCount(length: Int) {
        binding.tvDesc2.text = if (contentLimit > 0) "$length/$contentLimit" else "$length"
    }

    private fun submit() {
        val str = binding.etInput.text.toString().trim()
        if (contentLimit > 0 && str.length > contentLimit) {
            BaseToastUtils.getInstance().showToast(
                if (TextUtils.isEmpty(toastStr)) "内容不可超过${contentLimit}个字符" else toastStr)
            return
        }
        setResult(1, Intent().putExtra("result", str))
        finish()
    }
}
