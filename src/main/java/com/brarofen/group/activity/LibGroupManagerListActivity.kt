/*
 * Hosts the group manager list screen. After super.onCreate, a GroupManagerListPresent built
 * around this activity sets up the views through initView. onDestroy then clears the activity's
 * reference to it.
 */
package com.brarofen.group.activity

import android.os.Bundle
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.group.R
import com.brarofen.group.presenter.GroupManagerListPresent

class LibGroupManagerListActivity : BaseAppActivity() {

    private var presenter: GroupManagerListPresent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = GroupManagerListPresent(this)
        presenter?.initView()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lib_group_manager_list
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }
}
