/*
 * Pops up a two-tab panel with a team's PK contribution and skill rankings, each tab being a
 * BaseChatRoom58PkRankFragment with devote set to true or false. Construction runs initView,
 * initListener and initData in that order, and team_id 1 selects the red background and titles,
 * any other value the blue ones. The pager adapter is detached on dismiss and reattached on the
 * next show.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.core.BasePopupView
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter

/**
 *    desc   : 房间pk 排行榜
 */
class BaseChatRoom58PkRankPop(
    private val context: Context,
    private val mTypeid: Int, private val mCid: Int, private val team_id: Int
) : BasePopupView(context) {

    /**
     * Assigned in initView, which init calls first so the later init steps can use them.
     */
    private lateinit var tabLayout: TwTabLayout
    private lateinit var vpContent: ViewPager
    private lateinit var ivClose: ImageView
    private lateinit var ivBg: ImageView
    /**
     * Holds the pager adapter between onDismiss and the next onShow.
     */
    private var detachedAdapter: PagerAdapter? = null

    /**
     * Declared above the init block, so both lists already exist when initData fills them.
     */
    val fragments = ArrayList<Fragment>()
    val titles = ArrayList<String>()
    override fun getPopupLayoutId(): Int {
        return R.layout.pop_chatroom_58_pk_rank
    }

    init {
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        tabLayout = findViewById(R.id.tabLayout)
        vpContent = findViewById(R.id.vpContent)
        ivClose = findViewById(R.id.ivClose)
        ivBg = findViewById(R.id.ivBg)
    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }
    }

    private fun initData() {
        if (team_id == 1) {//红队
            ivBg.setImageResource(R.drawable.room_ic_pk_rank_red_bg)
            titles.add("红队贡献榜")
            titles.add("红队才艺榜")
        } else {//蓝队
            ivBg.setImageResource(R.drawable.room_ic_pk_rank_blue_bg)
            titles.add("蓝队贡献榜")
            titles.add("蓝队才艺榜")
        }
        // The contribution tab comes first and the skill tab second, matching the order of titles.
        fragments.add(BaseChatRoom58PkRankFragment.getInstance(mCid, mTypeid, team_id, true))
        fragments.add(BaseChatRoom58PkRankFragment.getInstance(mCid, mTypeid, team_id, false))

        // With two titles this is 1, so the page that is not shown stays loaded.
        vpContent.offscreenPageLimit = titles.size - 1
        // Requires the popup's context to be a FragmentActivity; any other context fails this
        // cast.
        val fragmentStatePagerAdapter = TabFragmentStatePagerAdapter(
            (context as FragmentActivity).supportFragmentManager,
            fragments,
            titles
        )
        vpContent.adapter = fragmentStatePagerAdapter
        tabLayout.setViewPager(vpContent)
    }

    override fun onShow() {
        super.onShow()
        // Restores the adapter removed on dismiss and rebinds the tabs to it, then clears the held
        // reference.
        detachedAdapter?.let {
            vpContent.adapter = it
            tabLayout.setViewPager(vpContent)
            detachedAdapter = null
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The adapter is detached only if one is set, so a repeated dismiss keeps the held
        // adapter.
        if (vpContent.adapter != null) {
            detachedAdapter = vpContent.adapter
            vpContent.adapter = null
        }
    }
}
