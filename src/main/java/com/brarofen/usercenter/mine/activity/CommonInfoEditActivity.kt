/*
 * Provides a generic single-field edit screen. A caller starts it through a launchActivity
 * overload, which packs labels, input settings, a length limit and toast texts into extras and
 * starts it for a result under the given request code. initExtra copies most extras into fields,
 * while the toast texts are read from the intent only at submit time. initListener configures the
 * input from those fields, and request codes 901 and 700 get special handling. submit and
 * setResult then check length and emptiness before returning the text in the "result" extra.
 */
package com.brarofen.usercenter.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.usercenter.databinding.UcActivityCommonInfoEidtBinding
import com.brarofen.usercenter.setting.activity.QQActivity

/**
 * toastStr ： 错误时的toast，不传则为默认
 * inputEmptyToast ： 内容为空时的toast
 */
class CommonInfoEditActivity : BaseBindActivity<UcActivityCommonInfoEidtBinding>() {
    private lateinit var title: String
    private lateinit var inputHintStr: String
    private var gravity = -1
    private lateinit var nikeNameStr: String
    private var inputType = -1
    private var editHeight = -1
    private var contentLimit = -1
    private lateinit var desc: String
    /**
     * The request code is also passed as an extra because it selects the screen's behaviour: 901
     * turns on a live counter, and 700 applies a fixed 20-character filter.
     */
    private var requestCode = -1

    companion object {

        @JvmStatic
        fun launchActivity(activity: Activity, nikeName: String?, title: String, inputHintStr: String, desc: String,
                           inputGravity: Int, inputType: Int, editHeight: Int, contentLimit: Int, toastStr: String, requestCode: Int) {
            Intent(activity, CommonInfoEditActivity::class.java).apply {
                putExtra("nikeName", nikeName)
                putExtra("title", title)
                putExtra("inputHintStr", inputHintStr)
                putExtra("desc", desc)
                putExtra("inputGravity", inputGravity)
                putExtra("inputType", inputType)
                putExtra("editHeight", editHeight)
                putExtra("contentLimit", contentLimit)
                putExtra("toastStr", toastStr)
                putExtra("requestCode", requestCode)
                // The same code goes into the extras and to startActivityForResult, so the result
                // comes back to the caller under the code that picked this screen's mode.
                activity.startActivityForResult(this, requestCode)
            }
        }

        /**
         * This overload differs from the one above only by the inputEmptyToast extra. setResult
         * shows that extra when the text is empty.
         */
        @JvmStatic
        fun launchActivity(activity: Activity, nikeName: String, title: String, inputHintStr: String, desc: String,
                           inputGravity: Int, inputType: Int, editHeight: Int, contentLimit: Int, toastStr: String,
                           inputEmptyToast: String, requestCode: Int) {
            Intent(activity, CommonInfoEditActivity::class.java).apply {
                putExtra("nikeName", nikeName)
                putExtra("title", title)
                putExtra("inputHintStr", inputHintStr)
                putExtra("desc", desc)
                putExtra("inputGravity", inputGravity)
                putExtra("inputType", inputType)
                putExtra("editHeight", editHeight)
                putExtra("contentLimit", contentLimit)
                putExtra("toastStr", toastStr)
                putExtra("inputEmptyToast", inputEmptyToast)
                putExtra("requestCode", requestCode)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityCommonInfoEidtBinding =
        UcActivityCommonInfoEidtBinding.inflate(layoutInflater)

    override fun setBarType() = TYPE_BAR_BLACK

    override fun initExtra() {
        title = intent.getStringExtra("title") ?: ""
        inputHintStr = intent.getStringExtra("inputHintStr") ?: ""
        nikeNameStr = intent.getStringExtra("nikeName") ?: ""
        // A value of -1 marks the setting as not given. initListener applies inputType, gravity
        // and height only when the value is positive.
        inputType = intent.getIntExtra("inputType", -1)
        editHeight = intent.getIntExtra("editHeight", -1)
        gravity = intent.getIntExtra("inputGravity", -1)
        contentLimit = intent.getIntExtra("contentLimit", -1)
        desc = intent.getStringExtra("desc") ?: ""
        requestCode = intent.getIntExtra("requestCode", -1)
    }

    override fun initListener() {
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        binding.etInput.setText(nikeNameStr)
        // For 901 the right button reads "确认" and a length filter caps input at contentLimit.
        // tvDesc2 replaces the desc text with a live count: a 5-character initial value with limit
        // 20 starts at "5/20".
        if (requestCode == 901) {
            binding.conTvRight.text = "确认"
            binding.etInput.filters = arrayOf(InputFilter.LengthFilter(contentLimit))
            binding.etInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
                override fun afterTextChanged(p0: Editable?) {
                   binding.tvDesc2.text = "${p0?.length ?: 0}/${contentLimit}"
                }
            })
            binding.tvDesc.visibility = View.INVISIBLE
            binding.tvDesc2.visibility = View.VISIBLE
            binding.tvDesc2.text = "${nikeNameStr.length}/${contentLimit}"
        } else {
            if (requestCode == 700) {
                // For 700 the limit is fixed at 20 whatever contentLimit is, and
                // QQActivity.NoChineseFilter is added as a second filter.
                binding.etInput.filters = arrayOf(InputFilter.LengthFilter(20),QQActivity.NoChineseFilter())
            } else {
                binding.etInput.filters = arrayOf(InputFilter.LengthFilter(contentLimit))
            }
            binding.conTvRight.text = "保存"
            binding.tvDesc.text = desc
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc2.visibility = View.INVISIBLE
        }
        binding.conTvRight.visibility = View.VISIBLE
        binding.conTvTitle.text = title
        binding.etInput.hint = inputHintStr
        // A zero or negative value keeps the layout's own setting.
        if (inputType > 0) {
            binding.etInput.inputType = inputType
        }
        if (gravity > 0) {
            binding.etInput.gravity = gravity
        }
        if (editHeight > 0) {
            binding.etInput.layoutParams = binding.etInput.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // editHeight is given in dp and converted to pixels, and the width is forced to
                // MATCH_PARENT at the same time.
                height = DimensionUtil.dp2px(editHeight.toFloat())
            }
        }
        binding.conIvBack.setOnClickListener { finish() }
        binding.conTvRight.setOnClickListener {
            submit()
        }
    }

    /**
     * For 901 the text goes straight to setResult, which makes its own checks. Other codes first
     * reject text longer than contentLimit. They then reject empty text by toasting the
     * inputHintStr extra, but only when that hint is non-empty.
     */
    private fun submit() {
        val text = binding.etInput.getContent()
        if (requestCode == 901) {
           setResult(text)
        } else {
            // The toastStr extra is used when given. Otherwise a default message naming the limit
            // is shown, so a limit of 10 gives "内容不可超过10个字符".
            if (contentLimit > 0 && text.length > contentLimit) {
                intent.getStringExtra("toastStr").apply {
                    if (isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast("内容不可超过${contentLimit}个字符")
                    } else {
                        BaseToastUtils.getInstance().showToast(this)
                    }
                }
                return
            }
            intent.getStringExtra("inputHintStr").apply {
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(this)) {
                    Toast.makeText(this@CommonInfoEditActivity, this, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            setResult(text)
        }
    }

    /**
     * This private overload takes a String, so it does not clash with Activity's setResult(int,
     * Intent), which it calls at the end.
     */
    private fun setResult(str: String) {
        // The length check is repeated here, so the 901 path, which skips submit's checks, is
        // still bounded by contentLimit. A non-positive contentLimit turns the check off.
        if (contentLimit > 0 && str.length > contentLimit) {
            intent.getStringExtra("toastStr").apply {
                if (isNullOrEmpty()) {
                    BaseToastUtils.getInstance().showToast("内容不可超过${contentLimit}个字符")
                } else {
                    BaseToastUtils.getInstance().showToast(this)
                }
            }
            return
        }
        // Empty text is rejected only when an inputEmptyToast extra was given, so screens started
        // through the first overload accept an empty result here.
        intent.getStringExtra("inputEmptyToast").apply {
            if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(this)) {
                Toast.makeText(this@CommonInfoEditActivity, this, Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The Intent only carries the "result" extra back. setResult delivers it to whichever
        // activity started this one, so the named class plays no part in delivery.
        val intent = Intent(this@CommonInfoEditActivity, EditUserProfileActivity::class.java)
        intent.putExtra("result", str)
        // Result code 1 is returned rather than RESULT_OK (-1), so callers must check for 1.
        setResult(1, intent)
        finish()
    }
}
