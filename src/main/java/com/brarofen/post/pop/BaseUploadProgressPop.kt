/*
 * A centered progress popup that the user cannot close by touching outside it. updateDes replaces
 * the text in its description view, which is looked up once in init, so the caller must call
 * dismiss to close it.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.group.R
import razerdp.basepopup.BasePopupWindow

class BaseUploadProgressPop(private val context: Context) : BasePopupWindow(context) {

    private lateinit var tvDec:TextView
    init {
        // Outside touches are ignored, so only code can close this popup.
        isAllowDismissWhenTouchOutside = false
        popupGravity = Gravity.CENTER
        setBackground(R.color.group_bg_0dffffff)
        initListener()
    }
    /**
     * 返回context
     */
    fun getPopContext(): Context {
        return context
    }
    /**
     * 布局入口
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_upload_progress)
    }

    private fun initListener() {
        tvDec = findViewById(R.id.tv_dec)
    }

    fun updateDes(upStr:String?){
        tvDec.text = upStr
    }
}
