/*
 * Shows a page with a swipeable video pager, a notice ticker, three recommended host slots, three
 * game entries and FAQ and rules links. setUpView starts the view model's fetch and builds one
 * ExoPlayer that all video pages share. observeState receives the LoadData event, and initPage
 * fills every section from the page bean. When a page is selected, the old page's fragment
 * detaches the player and the new one attaches it with its own URL; when a clip ends the pager
 * moves on, which runs the same hand-off. Lifecycle callbacks toggle playWhenReady, and onDestroy
 * or the close button releases the player.
 */
package com.brarofen.yuewan.ui.activitykotlin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.ActivityBloodTowerBinding
import com.brarofen.yuewan.entity.BloodTowerPageBean
import com.brarofen.yuewan.entity.BloodVideoInfo

class BloodTowerActivity: BaseBindingActivity<ActivityBloodTowerBinding>() {
    private val viewModel: BloodTowerViewModel by viewModels()

    /**
     * Index of the page whose fragment currently holds the player; the first-frame listener and
     * playNextVideo both read it.
     */
    private var currentPlayingPosition = 0

    private var videoList = emptyList<BloodVideoInfo>()

    /**
     * Null before setUpView and after release; every use is null-safe, so calls made after release
     * do nothing.
     */
    private var sharedExoPlayer: ExoPlayer? = null

    private var videoPagerAdapter: VideoPagerAdapter? = null

    /**
     * Lazy because binding is not ready when the activity is constructed; slot order 0..2 matches
     * the teacher index used in initPage.
     */
    private val recommendViews: List<Triple<View, ImageView, TextView>> by lazy {
        listOf(
            Triple(binding.flBgOne, binding.ivAvatarOne, binding.tvUserNameOne),
            Triple(binding.flBgTwo, binding.ivAvatarTwo, binding.tvUserNameTwo),
            Triple(binding.flBgThree, binding.ivAvatarThree, binding.tvUserNameThree)
        )
    }

    /**
     * Assigned in setUpView and read by initPage, so it must be set before the first LoadData
     * event arrives.
     */
    private lateinit var gameEntryViews: List<ImageView>

    /**
     * A missing player counts as muted, which matches the 0 volume the player is built with.
     */
    private val isMuteVideo: Boolean
        get() = (sharedExoPlayer?.volume ?: 0F) == 0F

    private fun setMuteVideo(value: Boolean) {
        sharedExoPlayer?.volume = if (value) 0F else 1F
    }

    override fun setUpView() {
        setCurrentBarType(3)
        viewModel.fetchData()
        binding.tvTrump.isFocusable = true
        // Focus is requested in a post so it runs once the view is attached; together with
        // isSelected in initPage this lets the notice text scroll.
        binding.tvTrump.post { binding.tvTrump.requestFocus() }

        // Built before any data arrives so the first attachAndPlay gets a live player.
        initializeSharedPlayer()

        gameEntryViews = listOf(binding.ivGameEntryOne, binding.ivGameEntryTwo, binding.ivGameEntryThree)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivCloseVideo.setOnClickListener {
            binding.vpVideo.visibility = View.GONE
            binding.indicator.visibility = View.GONE
            binding.ivCloseVideo.visibility = View.GONE
            binding.ivVoiceVideo.visibility = View.GONE
            // After this, page changes pass a null player to attachAndPlay.
            releaseSharedPlayer()
        }

        // Starts muted to match the volume of 0 set when the player is built.
        setVideoMuteBtnState(true)

        binding.ivVoiceVideo.setOnClickListener {
            // Example: volume 0 makes isMuteVideo true, so this passes false, shows the open icon
            // and sets volume 1.
            setVideoMuteBtnState(!isMuteVideo)
        }

        // The previous page detaches first, then the new page attaches the shared player and shows
        // its cover until onRenderedFirstFrame hides it.
        binding.vpVideo.afterTextSelected { position ->
            getCurFragment(currentPlayingPosition)?.detachPlayerFromView()

            getCurFragment(position)?.apply {
                attachAndPlay(sharedExoPlayer, videoList[position].url)
                isVisibleVideoCover(true)
            }

            // Updated after the hand-off so the first-frame listener and the next auto-advance act
            // on the new page.
            currentPlayingPosition = position
            // Forces playback even if the player was paused before the swipe.
            sharedExoPlayer?.playWhenReady = true
        }
    }


    override fun observeState() {
        collectLastLifecycleFlow(viewModel.uiEvent) { event ->
            when (event) {
                is BloodTowerViewModel.Event.LoadData -> initPage(event.bloodTowerPageBean)
            }
        }
    }

    private fun initializeSharedPlayer() {
        // Repeated calls reuse the existing player instead of building a second one.
        if (sharedExoPlayer == null) {
            sharedExoPlayer = ExoPlayer.Builder(this).build().apply {
                volume = 0F
                // With repeat off the player reaches STATE_ENDED, which is what drives the
                // auto-advance below.
                repeatMode = Player.REPEAT_MODE_OFF

                addListener(object : Player.Listener {
                    override fun onRenderedFirstFrame() {
                        // Hides the cover image of the page now playing once real video is on
                        // screen.
                        getCurFragment(currentPlayingPosition)?.isVisibleVideoCover(false)
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            playNextVideo()
                        }
                    }
                })
            }
        }
    }

    private fun playNextVideo() {
        // Wraps around: with 3 videos, position 2 gives (2 + 1) % 3 = 0, so playback returns to
        // the first page. setCurrentItem fires onPageSelected, which does the player hand-off.
        val nextPosition = (currentPlayingPosition + 1) % (videoPagerAdapter?.itemCount ?: 0)
        binding.vpVideo.setCurrentItem(nextPosition, true)
    }

    private fun initPage(data: BloodTowerPageBean) {
        binding.ivTitle.loadRectImgTrans(data.titleImg)
        binding.tvTrump.text = data.noticeInfo?.desc
        binding.tvTrump.isSelected = true
        binding.tvTrump.setOnDebouncedClickListener {
            // The notice URL is passed on as is, even when it is null.
            ARouterUtil.navigationChatRoomService()?.startWebActivity(data.noticeInfo?.url, false)
        }

        // With no videos only the video pager setup is skipped. The recommendation slots, game
        // entries and the FAQ and rules links below are still set.
        if (!data.videoInfos.isNullOrEmpty()) {

        videoList = data.videoInfos
        // Stores the list so page selection can look up each page's URL by position.
        videoPagerAdapter = VideoPagerAdapter(this, data.videoInfos)
        binding.vpVideo.adapter = videoPagerAdapter
        binding.indicator.setViewPager(binding.vpVideo)

        if (videoList.isNotEmpty()) {
            // Posted so it runs after the pager has laid out and the page-0 fragment can be found
            // by its tag.
            binding.vpVideo.post {
                getCurFragment(0)?.attachAndPlay(sharedExoPlayer, videoList[0].url)
                currentPlayingPosition = 0
            }
        }
        }

        // The slots show only when there are at least three teachers; with two, all three slots
        // become INVISIBLE and keep their space while the title is GONE.
        if (data.teachers != null && data.teachers.size >= 3) {
            binding.ivRecommendText.visibility = View.VISIBLE
            binding.flBgOne.visibility = View.VISIBLE
            binding.flBgTwo.visibility = View.VISIBLE
            binding.flBgThree.visibility = View.VISIBLE
            recommendViews.forEachIndexed { index, (bgView, avatarView, nameView) ->
                val teacherInfo = data.teachers.getOrNull(index)
                avatarView.loadCropRectImg(teacherInfo?.headImg)
                nameView.text = teacherInfo?.userName
                bgView.setOnDebouncedClickListener {
                    // A teacher without room info gives a slot whose click does nothing.
                    teacherInfo?.roomChatInfo?.let {
                        ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(
                            this@BloodTowerActivity,
                            null,
                            GsonUtil.toJson(
                                JoinInRoomBean(
                                    it.typeId,
                                    it.channelName,
                                    0,
                                    true
                                )
                            )
                        )
                    }
                }
            }
        } else {
            binding.ivRecommendText.visibility = View.GONE
            binding.flBgOne.visibility = View.INVISIBLE
            binding.flBgTwo.visibility = View.INVISIBLE
            binding.flBgThree.visibility = View.INVISIBLE
        }

        // With fewer than three game types, the extra entries get a null image and send -1 for
        // game and room type and an empty area when clicked.
        gameEntryViews.forEachIndexed { index, gameEntry ->
            val item = data.itemGameTypes?.getOrNull(index)
            gameEntry.loadRectImgTrans(item?.gameTypeBackground)
            gameEntry.setOnDebouncedClickListener {
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    this,
                    JoinGameBean.configGameEntryParams(
                        0,
                        0,
                        item?.gameType ?: -1,
                        item?.roomType ?: -1
                    ).gameArea(item?.gameArea ?: ""),
                )
            }
        }

        binding.tvFQA.setOnDebouncedClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(data.faqInfo?.url, false)
        }

        binding.tvWanFa.setOnDebouncedClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(data.playDescInfo?.url, false)
        }
    }

    /**
     * Playback resumes on onStart and onResume and pauses on onPause. The paused position is kept.
     */
    override fun onStart() {
        super.onStart()
        sharedExoPlayer?.playWhenReady = true
    }

    override fun onResume() {
        super.onResume()
        sharedExoPlayer?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        sharedExoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseSharedPlayer()
    }

    private fun releaseSharedPlayer() {
        // Released and then nulled, so later null-safe calls do nothing and initializeSharedPlayer
        // would build a fresh player.
        sharedExoPlayer?.release()
        sharedExoPlayer = null
    }


    private fun ImageView.loadRectImgTrans(url: String?) {
        // Uses a transparent placeholder while the image loads.
        loadRectImg(url, com.brarofen.android.R.color.base_transparent)
    }

    /**
     * Turns the page-change callback into a lambda that only forwards onPageSelected.
     */
    private fun ViewPager2.afterTextSelected(onPageSelectedListener: (Int) -> Unit) {
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageSelectedListener(position)
            }
        })
    }

    // FragmentStateAdapter tags its fragments as "f" + item id
    private fun getCurFragment(position: Int): VideoPlaybackInterface? =
        supportFragmentManager.findFragmentByTag("f$position") as? VideoPlaybackInterface

    private fun setVideoMuteBtnState(isMute: Boolean) {
        if (isMute)
            binding.ivVoiceVideo.setImageResource(R.drawable.bg_blood_tower_close_video_voice)
        else
            binding.ivVoiceVideo.setImageResource(R.drawable.bg_blood_tower_open_video_voice)

        // Icon and volume are set together so the button always matches what is heard.
        setMuteVideo(isMute)
    }

    private class VideoPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val videoFragments: List<BloodVideoInfo>
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = videoFragments.size

        /**
         * Each page gets its own fragment built from that page's video info.
         */
        override fun createFragment(position: Int): Fragment =
            VideoPageFragment.newInstance(videoFragments[position])
    }
}
