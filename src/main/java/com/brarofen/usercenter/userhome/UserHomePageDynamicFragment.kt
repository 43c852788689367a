/*
 * Supplies the uc_fragment_user_dynamic layout and implements OnLoadDataSuccess with empty bodies,
 * so load results and refresh requests change nothing here.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

class UserHomePageDynamicFragment : BaseAppFragment(), OnLoadDataSuccess {

    override fun getContentViewId(): Int {
        return R.layout.uc_fragment_user_dynamic
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {

    }

    override fun onRefresh() {
    }
}
