package com.brarofen.common.utils.extensionfile

import androidx.fragment.app.Fragment
import com.brarofen.android.widget.dialog.CommonDialog

/** Shows the app's loading dialog over the fragment's screen (not cancelable by back). */
fun Fragment.showLoading() = CommonDialog.show(context, "", false, null)

/** Closes the loading dialog. */
fun Fragment.hideLoading() = CommonDialog.cancelDialog()
