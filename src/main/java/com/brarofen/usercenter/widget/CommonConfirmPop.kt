/*
 * Centered confirm dialog on a translucent background, set up through chained setters and opened
 * with show(). The setters only store values in fields. onViewCreated copies those values into the
 * views and wires the buttons. A setter called after onViewCreated has run does not update what is
 * shown.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.brarofen.usercenter.R
import com.brarofen.usercenter.util.PublicUtils

import razerdp.basepopup.BaseLazyPopupWindow

/**
 *
 * @desc 确认弹框
 */
class CommonConfirmPop(context: Context) : BaseLazyPopupWindow(context) {

	private lateinit var tvTitle: TextView
	private lateinit var tvContent: TextView
	private lateinit var tvConfirm: TextView
	private lateinit var tvCancel: TextView
	private var centerTitle: String? = null
	private var content: String? = null
	private var confirmClickListener: ((View) -> Unit)? = null
	private var cancelClickListener: ((View) -> Unit)? = null
	private var buttonConfirmText: String? = null
	private var buttonCancelText: String? = null

	init {
		setPopupGravity(Gravity.CENTER)
		setBackground(R.color.uc_color_80000000)
	}

	/**
	 * The layout is chosen by PublicUtils.isLeYuanApp(). Both layouts need tvTitle, tvContent,
	 * tvConfirm and tvCancel, because onViewCreated binds all four to lateinit fields.
	 */
	override fun onCreateContentView(): View {
		return when {
			PublicUtils.isLeYuanApp() -> {
				createPopupById(R.layout.uc_ly_con_pop_confirm)!!
			}
			else -> createPopupById(R.layout.uc_pop_common_confirm)!!
		}
	}
	override fun onViewCreated(contentView: View) {
		tvTitle = findViewById(R.id.tvTitle)
		tvContent = findViewById(R.id.tvContent)
		tvConfirm = findViewById(R.id.tvConfirm)
		tvCancel = findViewById(R.id.tvCancel)

		// An unset or empty title hides the title view entirely instead of leaving a blank line.
		if (!centerTitle.isNullOrEmpty()) {
			tvTitle.visibility = View.VISIBLE
			tvTitle.text = centerTitle
		} else {
			tvTitle.visibility = View.GONE
		}
		tvContent.text = content

		// Each button runs its listener, if one is set, and then always dismisses, so a listener
		// cannot keep the dialog open.
		tvConfirm.setOnClickListener {
			confirmClickListener?.invoke(it)
			dismiss()
		}

		tvCancel.setOnClickListener {
			cancelClickListener?.invoke(it)
			dismiss()
		}

		// A null label keeps the text defined in the layout.
		buttonConfirmText?.let {
			tvConfirm.text = it
		}

		buttonCancelText?.let {
			tvCancel.text = it
		}
	}

	public fun show() {
		showPopupWindow()
	}

	fun setTitle(centerTitle: String) = apply { this.centerTitle = centerTitle }

	fun setContent(content: String) = apply { this.content = content }

	/**
	 * buttonConfirmText defaults to null. For example, setOnConfirmClickListener { } sets only the
	 * action and keeps the layout's label.
	 */
	fun setOnConfirmClickListener(
		buttonConfirmText: String? = null,
		listener: (v: View) -> Unit) = apply {
		this.buttonConfirmText = buttonConfirmText
		this.confirmClickListener = listener
	}

	fun setOnCancelClickListener(
		buttonCancelText: String? = null,
		listener: (v: View) -> Unit) = apply {
		this.buttonCancelText = buttonCancelText
		this.cancelClickListener = listener
	}
}
