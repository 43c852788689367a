/*
 * Opens the search page through the common list service fetched from ARouterUtil; if that service
 * is null, the click does nothing.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.group.utils.ARouterUtil

class SearchClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        ARouterUtil.navigationCommonListService()?.routerToSearchPage()
    }
}
