/*
 * Restores the down-arrow sort icon on the gift-wall category fragment's binding when the popup is
 * dismissed.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.R

import razerdp.basepopup.BasePopupWindow

 class SortDismissListener(val fragment: UserHomePageGiftWallCategoryFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.binding.ivSortIcon.setImageResource(R.drawable.uc_gift_wall_sort_down)
    }
}
