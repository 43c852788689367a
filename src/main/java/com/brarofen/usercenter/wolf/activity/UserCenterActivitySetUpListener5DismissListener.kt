/*
 * When the popup window is dismissed, reports the page name "my" again through the logging
 * utility.
 */
package com.brarofen.usercenter.wolf.activity

import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import razerdp.basepopup.BasePopupWindow

class UserCenterActivitySetUpListener5DismissListener : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        ReportEvenUtils.setPageNameAndReport("my")
    }
}
