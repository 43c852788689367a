/*
 * Supplies a popup dismiss listener whose callback does nothing when the popup closes.
 */
package com.brarofen.unity

import razerdp.basepopup.BasePopupWindow

class DispatchDismissListener : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {

    }
}
