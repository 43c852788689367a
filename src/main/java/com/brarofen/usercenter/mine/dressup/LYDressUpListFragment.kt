/*
 * Creates a category list page whose type, pay id and title travel through the fragment's
 * arguments Bundle. getInstance writes the three values under fixed keys, and setUpView reads them
 * back with the same keys.
 */
package com.brarofen.usercenter.mine.dressup

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.usercenter.databinding.UcLyFraDressUpListBinding

/**
 * 派对上-我的装扮-某个分类里面的
 */
class LYDressUpListFragment : BaseBindingFragment<UcLyFraDressUpListBinding>() {

    /**
     * These stay null, 0 and null if the fragment was created without arguments.
     */
    private var dressUpType: String? = null
    private var dressUpPayId: Int = 0
    private var dressUpTitleName: String? = null

    companion object {
        private const val DRESS_UP_TYPE = "DRESS_UP_TYPE"
        private const val DRESS_UP_PAY_ID = "DRESS_UP_PAY_ID"
        private const val DRESS_UP_TITLE_NAME = "DRESS_UP_TITLE_NAME"
        fun getInstance(dressUpType: String?, dressUpPayId: Int, dressUpTitleName: String): Fragment {
            val frgment = LYDressUpListFragment()
            val bundle = Bundle()
            bundle.putString(DRESS_UP_TYPE, dressUpType)
            bundle.putInt(DRESS_UP_PAY_ID, dressUpPayId)
            bundle.putString(DRESS_UP_TITLE_NAME, dressUpTitleName)
            frgment.arguments = bundle
            return frgment
        }
    }

    override fun setUpView() {
        val extras = arguments
        if (extras != null) {
            dressUpType = extras.getString(DRESS_UP_TYPE)
            // A missing pay id reads as 0, the same as the field default.
            dressUpPayId = extras.getInt(DRESS_UP_PAY_ID, 0)
            dressUpTitleName = extras.getString(DRESS_UP_TITLE_NAME)
        }

        val adapter = binding.rvRoomList.adapter
    }

    override fun setUpListener() {
    }

    override fun observeState() {
    }
}
