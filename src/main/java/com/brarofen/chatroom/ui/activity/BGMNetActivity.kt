/*
 * Runs the room's background-music screen. A pager holds two tabs, and a header shows the current
 * song with a rotating cover and a play/pause button. The room channel is read once from MMKV in
 * setUpView and shared by every AudioHelper call here, so calls made before setUpView use an empty
 * channel. Clicks ask AudioHelper for the playback status, then pause or resume through either the
 * Ysd player or audio mixing. EventBus events, registered in setUpView and dropped in onDestroy,
 * refresh the header, return to the first tab, or close the screen.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.fragment.app.Fragment

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.databinding.ActivityBgmNetListBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.pop.BaseBGMVoicePop
import com.brarofen.chatroom.pop.BaseNetBgmPlayListPop
import com.brarofen.chatroom.ui.bgmusic.BGMNetMySongListFragment
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.BGMNetRecommendFragment
import com.brarofen.chatroom.ui.bgmusic.bean.BGMNetEventBean
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.socket.chatroom.message.Type38Message

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class BGMNetActivity : BaseBindingActivity<ActivityBgmNetListBinding>() {
    /**
     * Pages in tab order: index 0 is the recommend fragment and index 1 is the song-list fragment.
     * The title array passed to setViewPager must keep this same order.
     */
    private val fragments =  ArrayList<Fragment>()
    /**
     * Stays an empty string until setUpView reads it. The status, pause and resume calls all pass
     * this value together with the constant 997.
     */
    private var curentRoomChannel="";
    override fun setUpView() {
        // Without this registration none of the three @Subscribe handlers below receive events. It
        // is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        setCurrentBarType(1)
        // Clearing first keeps pages from doubling if setUpView runs again on the same instance.
        fragments.clear()
        fragments.add(BGMNetRecommendFragment())
        fragments.add(BGMNetMySongListFragment())
        // With two fragments the limit is 2 - 1 = 1, so the other page stays alive and is not
        // rebuilt when switching tabs.
        binding.vpViewpager.offscreenPageLimit = fragments.size - 1
        binding.vpViewpager.setScanScroll(false)
        binding.tabLayout.setViewPager(binding.vpViewpager, arrayOf("推荐","我的歌单"), this, fragments)
        ReportEvenUtils.setPageName("music_play")
    }

    override fun setUpListener() {
        binding.rlBackInclude.rlBack.setOnClickListener{
            finish()
        }

        binding.tvTOLocal.setOnClickListener {
            //点击本地
            val intent = Intent(this@BGMNetActivity, BGMListActivity::class.java)
            // A negative request code makes Android start the activity without returning a result
            // to onActivityResult.
            startActivityForResult(intent, -1, null)
        }

        binding.ivStartOrPause.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 1 = playing, 2 = paused
                AudioHelper.getInstance().getAudioStatus(curentRoomChannel, 997) {
                    // Any status other than 1 or 2 does nothing on click.
                    when (it) {
                        1 -> {
                            // The comparison is `== true`, so a null bgmUseYsd takes the
                            // audio-mixing branch. The same rule applies to the resume branch
                            // below.
                            if (BGMNetPlayManager.instance.bgmUseYsd==true){
                                AudioHelper.getInstance().pauseYsdMusicPlayer(curentRoomChannel)
                            }else{
                                AudioHelper.getInstance().pauseAudioMixing(curentRoomChannel, 997)
                            }
                        }
                        2 -> {
                            if (BGMNetPlayManager.instance.bgmUseYsd==true){
                                AudioHelper.getInstance().resumeYsdMusicPlayer(curentRoomChannel)
                            }else{
                                AudioHelper.getInstance().resumeAudioMixing(curentRoomChannel, 997)
                            }
                        }
                    }
                }
            }
        })

        binding.rlVoice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                BaseBGMVoicePop(this@BGMNetActivity).showPopupWindow(binding.rlVoice)
            }
        })
        binding.rlPlayList.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val pop = BaseNetBgmPlayListPop(this@BGMNetActivity,false)
                // Places the playlist popup above the rlPlayList anchor instead of using the
                // library's default position.
                pop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                pop.showPopupWindow(binding.rlPlayList)
            }
        })
    }

    override fun observeState() {
        //封面动画
        val animation = AnimationUtils.loadAnimation(this, com.brarofen.chatroom.R.anim.img_animation)
        val lin = LinearInterpolator()//设置动画匀速运动
        animation.interpolator = lin
        binding.ivHeaderBgm.startAnimation(animation)
        // Song labels come from the network manager when bgmAllowNet is exactly true and from
        // LocalMusicManager otherwise. A null bgmAllowNet therefore shows the local song. Here an
        // empty network song shows "暂无播放"/"暂无", while the event handler below shows "未知歌曲"/"未知"
        // for the same case.
        AudioHelper.getInstance().getAudioStatus(curentRoomChannel, 997) {
            if (BGMNetPlayManager.instance.bgmAllowNet==true){
                val mCurrentItem = BGMNetPlayManager.instance.currentSong
                binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.name)) "暂无播放" else mCurrentItem.name
                binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.singer)) "暂无" else mCurrentItem.singer
            }else{
                val mCurrentItem = LocalMusicManager.getInstance().currentSong
                binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3name)) "未知歌曲" else mCurrentItem.id3name
                binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3artist)) "未知" else mCurrentItem.id3artist
            }

            // Only status 1 selects icon_music_start2. Every other value, including 2 or an
            // unknown code, selects icon_music_pause2.
            when (it) {
                1 -> {
                    binding.ivStartOrPause.setImageResource(com.brarofen.chatroom.R.drawable.icon_music_start2)
                }
                else -> {
                    binding.ivStartOrPause.setImageResource(com.brarofen.chatroom.R.drawable.icon_music_pause2)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        val state = bgmStatusBean.state
        val reason = bgmStatusBean.reason
        // States 1 and 2 refresh the labels in the same way and differ only in the button icon.
        // Any other state leaves the screen unchanged.
        when (state) {
            1 -> {
                if (BGMNetPlayManager.instance.bgmAllowNet==true){
                    val mCurrentItem = BGMNetPlayManager.instance.currentSong
                    binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.name)) "未知歌曲" else mCurrentItem.name
                    binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.singer)) "未知" else mCurrentItem.singer
                }else{
                    val mCurrentItem = LocalMusicManager.getInstance().currentSong
                    binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3name)) "未知歌曲" else mCurrentItem.id3name
                    binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3artist)) "未知" else mCurrentItem.id3artist
                }
                binding.ivStartOrPause.setImageResource(com.brarofen.chatroom.R.drawable.icon_music_start2)
            }
            2 -> {
                if (BGMNetPlayManager.instance.bgmAllowNet==true){
                    val mCurrentItem = BGMNetPlayManager.instance.currentSong
                    binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.name)) "未知歌曲" else mCurrentItem.name
                    binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.singer)) "未知" else mCurrentItem.singer
                }else{
                    val mCurrentItem = LocalMusicManager.getInstance().currentSong
                    binding.tvNameSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3name)) "未知歌曲" else mCurrentItem.id3name
                    binding.tvAuthorSong.text  = if (mCurrentItem == null || TextUtils.isEmpty(mCurrentItem.id3artist)) "未知" else mCurrentItem.id3artist
                }
                binding.ivStartOrPause.setImageResource(com.brarofen.chatroom.R.drawable.icon_music_pause2)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(progress:BGMNetEventBean) {
        // State 1 jumps the pager back to the first tab, index 0 in fragments. Other states are
        // ignored.
        if (progress.state==1){
            binding.vpViewpager.currentItem=0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops EventBus from calling the handlers after the activity is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type38Message(event: Type38Message) {
        // Any Type38Message closes this screen, whatever it contains.
        finish()
    }
}
