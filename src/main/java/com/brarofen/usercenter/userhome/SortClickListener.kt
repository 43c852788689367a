package com.brarofen.usercenter.userhome

import android.view.View
import com.brarofen.usercenter.R

/**
 * Click on the gift wall's sort row: turns the arrow up and opens BaseGiftSortPop for the page
 * shown (page 1 is the suit list). The chosen key becomes that page's current sort, names itself
 * in the sort label and reloads the page; SortDismissListener turns the arrow down again.
 */
class SortClickListener(val fragment: UserHomePageGiftWallCategoryFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        val isSuit = fragment.currentPage == 1
        fragment.binding.ivSortIcon.setImageResource(R.drawable.uc_gift_wall_sort_up)
        val pop = BaseGiftSortPop(context, isSuit) { sortBean ->
            fragment.binding.tvSortDes.text = sortBean.des
            if (isSuit) {
                fragment.currentSuitSort = sortBean.code
                fragment.mUserHomePageGiftWallFragment?.setSortType(sortBean.code)
            } else {
                fragment.currentAllSort = sortBean.code
                fragment.mUserHomePageGiftWallAllFragment?.setSortType(sortBean.code)
            }
        }
        pop.onDismissListener = SortDismissListener(fragment)
        pop.showPopupWindow(v)
    }
}
