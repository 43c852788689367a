package com.brarofen.usercenter.userhome

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.GenderView
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcActivityUserHomePageBinding
import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.sealed.FollowUiState
import com.brarofen.usercenter.userhome.sealed.GenderUiState
import com.brarofen.usercenter.userhome.sealed.MineUiState
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.android.uitl.RxUtil
import kotlinx.coroutines.launch

/**
 * A user's home page (profile): the photos, name, id, fans and likes on top, then tabs with the
 * profile details, moments, gift wall, guards and (when switched on) achievements. Another user's
 * page has follow and chat buttons; one's own page offers to post a moment. Extras:
 * BUNDLE_KEY_UID (the user) and BUNDLE_KEY_FROM_TYPE (1 when opened from one's own user centre).
 */
class UserHomePageActivity : BaseBindingActivity<UcActivityUserHomePageBinding>() {

    sealed class UIState {
        /** A load has ended: the pull-to-refresh header may close. */
        object RefreshAction : UIState()
    }

    internal val viewModel: UserHomePagerViewModel by ViewModelLazy(
        UserHomePagerViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )

    internal var uid = 0
    internal var fromType = 0
    internal var desApply = false
    internal var tabTitle: MutableList<String>? = null
    internal val subFragments = mutableListOf<Fragment>()
    internal lateinit var tipCompleteUserInfoPop: TipCompleteUserInfoPop
    private var followUiState: FollowUiState = FollowUiState.NotFollow
    private var previewPhotos: List<Any?>? = null

    override fun setUpView() {
        uid = intent.getIntExtra("BUNDLE_KEY_UID", 0)
        fromType = intent.getIntExtra("BUNDLE_KEY_FROM_TYPE", 0)
        binding.llBottomBtn.visibility = View.GONE
        binding.includeDynamicUpload.root.visibility = View.GONE
        viewModel.getUserHomeInfo(uid)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnClickListener { viewModel.actionReport() }
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getUserHomeInfo(uid)
            subFragments.forEach { (it as? OnLoadDataSuccess)?.onRefresh() }
        }
        binding.tvBtnFollow.setOnClickListener {
            if (followUiState == FollowUiState.Followed) {
                viewModel.cancelFollowUser(uid)
            } else {
                viewModel.followUser(uid)
            }
        }
        binding.tvBtnChat.setOnClickListener {
            ARouterUtil.navigationImService()?.startP2PMessageActivity(false, uid.toString())
        }
        binding.includeDynamicUpload.root.setOnClickListener { viewModel.dynamicReleasePage() }
        binding.includeUserInfo.ivCpBg.setOnClickListener {
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .getCPRoomInfo(uid)
                .compose(RxUtil.io_main())
                .subscribe(CpRoomJoinObserver(this))
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.userInfoEntity.flowWithLifecycle(lifecycle).collect(UserHomeInfoCollector(this@UserHomePageActivity))
        }
        lifecycleScope.launch {
            viewModel.userBriefProfile.flowWithLifecycle(lifecycle).collect(UserBriefProfileCollector(this@UserHomePageActivity))
        }
        lifecycleScope.launch {
            viewModel.userIsFollowed.flowWithLifecycle(lifecycle).collect(FollowUiStateCollector(this@UserHomePageActivity))
        }
        lifecycleScope.launch {
            viewModel.uiEvent.flowWithLifecycle(lifecycle).collect(UserHomeUiEventCollector(this@UserHomePageActivity))
        }
        lifecycleScope.launch {
            viewModel.error.flowWithLifecycle(lifecycle).collect { error ->
                if (error != null) UserHomeErrorCollector(this@UserHomePageActivity).emit(error)
            }
        }
        viewModel.uiState.observe(this) {
            if (it is UIState.RefreshAction) binding.swipeRefresh.finishRefresh()
        }
    }

    /** Builds the tabs once, on the first load; achievements only when the server switches them on. */
    internal fun initViewPager(showAchieve: Boolean) {
        val titles = mutableListOf("资料", "动态", "礼物墙", "守护")
        subFragments.add(UserHomePageInfoFragment.getInstance(uid))
        subFragments.add(UserHomePageDynamicFragment())
        subFragments.add(UserHomePageGiftWallFragment.getInstance(uid, viewModel.isMyself()))
        subFragments.add(UserHomePageGuardFragment.getInstance(uid))
        if (showAchieve) {
            titles.add("成就")
            subFragments.add(UserHomePageAchieveFragment.getInstance(uid))
        }
        tabTitle = titles
        binding.viewPager.adapter = TabFragmentPagerAdapter(supportFragmentManager, subFragments, titles)
        binding.viewPager.offscreenPageLimit = subFragments.size
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    internal fun updateUserInfoUi(info: UserHomeInfoEntity) {
        val head = binding.includeUserInfo
        val name = info.nick_name.ifEmpty { info.nickname }
        head.tvUserName.text = name
        binding.toolbarUserName.text = name
        head.tvUserId.text = "ID:${info.uid}"
        if (info.vip_user_id > 0) {
            head.llUserId.visibility = View.VISIBLE
            head.tvVipId.text = info.vip_user_id.toString()
        }
        head.tvUserFans.text = info.fans_num.toString()
        head.tvUserLikes.text = info.like_num.toString()
        head.tvCity.text = info.city
        head.genderView.setGender(
            if (viewModel.getGenderUiState() == GenderUiState.Boy) GenderView.Gender.BOY else GenderView.Gender.GIRL
        )
        head.genderView.setAge(info.age)
        GlideTools.loadImageCenterCrop(this, info.user_photo.ifEmpty { info.avatar }, head.ivAvatar, 0, -1)
        if (info.vip_icon.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(this, info.vip_icon, head.ivSuperVip, 0, -1)
        }
        val photos = ArrayList(info.image_photo.ifEmpty { listOf(info.user_photo) })
        if (binding.vpUserPreview.adapter == null || photos != previewPhotos) {
            // A new adapter would find the former pages (shown or detached) by their tags and show
            // them again, so they are removed first.
            val oldCount = previewPhotos?.size ?: 0
            binding.vpUserPreview.adapter = null
            supportFragmentManager.beginTransaction().apply {
                for (i in 0 until oldCount) {
                    supportFragmentManager.findFragmentByTag("android:switcher:${binding.vpUserPreview.id}:$i")?.let { remove(it) }
                }
            }.commitNowAllowingStateLoss()
            previewPhotos = photos
            binding.vpUserPreview.adapter = TabFragmentPagerAdapter(
                supportFragmentManager,
                photos.indices.map { ImageFragment.getInstance(it, photos, uid) },
                photos.map { "" }
            )
        }
        subFragments.forEach { (it as? OnLoadDataSuccess)?.onLoadSuccess(info) }
    }

    internal fun updateUiUserBriefProfile(mineUiState: MineUiState, editContent: String) {
        val mine = mineUiState == MineUiState.Mine
        binding.includeUserInfo.tvUserIntro.text = if (editContent.isNotEmpty()) editContent
        else if (mine) "编辑个人简介" else "这个人很懒，什么都没留下"
        binding.llBottomBtn.visibility = if (mine) View.GONE else View.VISIBLE
        binding.includeDynamicUpload.root.visibility = if (mine) View.VISIBLE else View.GONE
    }

    internal fun updateFollowUiState(state: FollowUiState) {
        followUiState = state
        binding.tvBtnFollow.text = if (state == FollowUiState.Followed) "已关注" else "关注"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the profile editors (request code 1000): show the edited profile.
        if (requestCode == 1000) viewModel.getUserHomeInfo(uid)
    }
}
