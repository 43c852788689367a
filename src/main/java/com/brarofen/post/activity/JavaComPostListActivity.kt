/*
 * Screen that shows either the user's saved posts or a post list of a given type in its flContent
 * container, chosen by the postType intent extra. setUpView does all the work: it sets the bar
 * type, then adds one fragment in a single transaction.
 */
package com.brarofen.post.activity

import androidx.fragment.app.FragmentTransaction
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.group.R
import com.brarofen.group.databinding.ActivityGroupComJavaPostlistBinding
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.fragment.JavaPostCollectFragment
import com.brarofen.post.fragment.JavaPostListFragment

class JavaComPostListActivity : BaseBindingActivity<ActivityGroupComJavaPostlistBinding>() {

    override fun setUpView() {
        setCurrentBarType(1)
        // A missing extra gives -1, which takes the general list branch with post type -1.
        val postType: Int = intent.getIntExtra("postType", -1)
        // 10001 为我的收藏列表
        if (10001 == postType) {
            binding.topLayout.setTitle("我的收藏")
            binding.topLayout.setRightTextViewShow(false)
            binding.topLayout.setMoreViewShow(false)
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.flContent, JavaPostCollectFragment())
            fragmentTransaction.commit()
        } else {
            val javaPostListTypeBean = JavaPostListTypeBean()
            javaPostListTypeBean.postType = postType
            // The post type and this refresh flag reach the fragment through the bean passed to
            // getInstance.
            javaPostListTypeBean.cancelRefresh = false

            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.flContent, JavaPostListFragment.getInstance(javaPostListTypeBean))
            fragmentTransaction.commit()
        }

    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }

}
