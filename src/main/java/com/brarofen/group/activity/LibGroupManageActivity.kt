package com.brarofen.group.activity

import android.content.Intent
import android.os.Bundle
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.group.R
import com.brarofen.group.presenter.GroupManagePresent

/**
 * The group's manage screen (opened from GroupDetailsActivity with "groupId"): GroupManagePresent
 * looks its views up, loads the group's details and handles the edits' results.
 */
class LibGroupManageActivity : BaseAppActivity() {

    private var presenter: GroupManagePresent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = GroupManagePresent(this, intent.getIntExtra("groupId", 0))
        presenter?.getGroupManageDetail()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_lib_group_manage
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter = null
    }
}
