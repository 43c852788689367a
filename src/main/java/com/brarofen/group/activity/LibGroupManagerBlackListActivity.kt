/*
 * Hosts the group blacklist screen. After super.onCreate it builds a GroupManagerBlackListPresent
 * around itself and lets initView set up the views. It reuses the manager list screen's layout id.
 */
package com.brarofen.group.activity

import android.os.Bundle
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.group.R
import com.brarofen.group.presenter.GroupManagerBlackListPresent

class LibGroupManagerBlackListActivity : BaseAppActivity() {

    private var presenter: GroupManagerBlackListPresent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = GroupManagerBlackListPresent(this)
        presenter?.initView()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lib_group_manager_list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the activity's only reference to the presenter.
        presenter = null
    }
}
