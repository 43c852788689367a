/*
 * Extension functions that adapt Android views to lambda-style calls: they read trimmed text from
 * EditText and TextView, route TextWatcher and ViewPager page-change events to a single callback,
 * resize hint text and inflate layouts. The functions share no state. Each listener helper adds a
 * new listener on every call, so calling it twice on the same view runs the lambda twice per
 * event.
 */
package com.brarofen.android.uitl

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

/**
 * 获取EditText文本内容
 */
fun EditText.getContent() = text.toString().trim()

/**
 * Sends the full text to the lambda after every edit; a null Editable arrives as an empty string,
 * so the lambda never sees null.
 */
fun EditText.afterTextChanged(afterTextChang: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                afterTextChang(s.toString())
            } else {
                afterTextChang("")
            }
        }
    })
}


/**
 * The span covers the hint as it is now, so a hint set later replaces the span and loses the size;
 * call this after the hint is assigned.
 */
fun EditText.hintTextSize(hintSizeSp: Int) {
    val ss = SpannableString(this.hint)//定义hint的值
    val ass = AbsoluteSizeSpan(hintSizeSp, true)//设置字体大小 true表示单位是sp
    ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.hint = SpannableString(ss)
}

fun ViewPager.onPageSelected(onPageSelectedListener: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(position: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            onPageSelectedListener(position)
        }

    })
}

/**
 * Unlike the EditText version, a null text yields an empty string instead of failing.
 */
fun TextView.getContent() = text?.toString()?.trim() ?: ""


fun ViewGroup.inflate(resource: Int, root: ViewGroup, attachToRoot: Boolean)
        : View = LayoutInflater.from(context).inflate(resource, root, attachToRoot)


/**
 * 为null或者空的时候
 */
fun <C : CharSequence?, R> C.ifNullOrEmpty(defaultValue: () -> R): R =
    if (this == null || this.isEmpty()) defaultValue() else this as R
