/*
 * Hosts a swipeable preview of images, videos and audio clips, started through the application
 * context. launchActivity puts the start index and entity list into the intent. initExtra reads
 * them, closes with a toast on an empty list, and builds one fragment page per usable entity.
 * Every page change goes through initPageByPosition, which updates the counter, stops playback and
 * starts the new page's video or audio. Two MMKV keys record a pending autoplay and its entity
 * index, and PreviewVideoFragment reads them.
 */
package com.brarofen.android.uitl.preview

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.databinding.ConActivityPreviewMediaBinding
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.commonui.preview.MediaType
import com.brarofen.commonui.preview.PreviewMediaEntity

class PreviewMediaActivity : BaseBindActivity<ConActivityPreviewMediaBinding>() {
    companion object {
        private const val BUNDLE_KEY_CUR_INDEX = "BUNDLE_KEY_CUR_INDEX"
        private const val BUNDLE_KEY_PREVIEW_ENTITY = "BUNDLE_KEY_PREVIEW_ENTITY"

        @JvmStatic
        fun launchActivity(curSelectedPos: Int, previewMediaEntity: ArrayList<PreviewMediaEntity>) {
            val intent = Intent()
            intent.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(BUNDLE_KEY_CUR_INDEX, curSelectedPos)
                setClass(AppContext.mAppContext, PreviewMediaActivity::class.java)
                putParcelableArrayListExtra(BUNDLE_KEY_PREVIEW_ENTITY, previewMediaEntity)
            }
            AppContext.mAppContext.startActivity(intent)
        }
    }

    private var curSelectedIndex = 0
    /**
     * Pages are in entity order, but entities without usable data are left out, so a page position
     * can differ from its entity index.
     */
    private val fragments = ArrayList<Fragment>()
    private var fragmentVideo: PreviewVideoFragment? = null
    private lateinit var mediaEntities: List<PreviewMediaEntity>

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ConActivityPreviewMediaBinding {
        return ConActivityPreviewMediaBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.base_000000)
                .fitsSystemWindows(true)
                .init()
    }

    override fun initExtra() {
        curSelectedIndex = intent.getIntExtra(BUNDLE_KEY_CUR_INDEX, 0)
        // A missing extra counts as an empty list, so both cases show the toast and finish before
        // any page is built.
        mediaEntities = intent.getParcelableArrayListExtra(BUNDLE_KEY_PREVIEW_ENTITY) ?: emptyList()
        if (mediaEntities.isEmpty()) {
            BaseToastUtils.getInstance().showToast("资源不能为空")
            finish()
            return
        }
        initViewPager()
    }

    override fun initListener() {
        //返回
        binding.ivBack.setOnClickListener { finish() }
        //切换图片
        binding.vpPreview.onPageSelected { initPageByPosition(it) }
    }

    private fun initViewPager() {
        // An out-of-range start index falls back to the first entity, e.g. 5 with three entities
        // becomes 0.
        curSelectedIndex = if (curSelectedIndex >= 0 && curSelectedIndex < mediaEntities.size)
            curSelectedIndex else 0
        MmkvDataUtils.getInstance().apply {
            writeBoolean("AutoPlay", true)
            // The stored position is the entity index, which matches the curIndex each fragment
            // receives, not the page position.
            writeInt("AutoPlay_DefaultPosition", curSelectedIndex)
        }
        fragments.clear()
        // Entries without data get no page, so the tapped entry's page is counted as the pages are made.
        var startPage = 0
        for ((index, media) in mediaEntities.withIndex()) {
            // Example: entities [image with empty URL, video, image] with curSelectedIndex 2 give
            // pages [video, image] and startPage 1. If the selected entity gets no page, startPage
            // is the next page made, or one past the end.
            if (index == curSelectedIndex) startPage = fragments.size
            when {
                media.mediaType == MediaType.Image -> {
                    val imgData = media.imagesData
                    if (imgData != null) {
                        if (imgData.originalImageUrl.isNotEmpty()) {
                            fragments.add(PreviewImageFragment.getInstance(index, imgData))
                        }
                    }
                }
                media.mediaType == MediaType.Video -> {
                    val videosData = media.videosData
                    if (videosData != null) {
                        fragmentVideo = PreviewVideoFragment.getInstance(index, videosData) as PreviewVideoFragment
                        fragments.add(fragmentVideo!!)
                    }
                }
                media.mediaType == MediaType.Audio -> {
                    val audioData = media.audioData
                    if (audioData != null) {
                        fragments.add(PreviewAudioFragment.getInstance(index, audioData))
                    }
                }
            }
        }
        binding.vpPreview.offscreenPageLimit = 1
        binding.vpPreview.adapter = AdapterViewPager(supportFragmentManager, fragments)
        binding.vpPreview.currentItem = startPage
        // If startPage is past the end, initPageByPosition returns at once and the counter stays
        // unset.
        initPageByPosition(startPage)
    }

    private fun initPageByPosition(pos: Int) {
        if (pos < 0 || pos >= fragments.size) return
        // Shows the one-based page over the page count, e.g. pos 1 of 3 pages reads 2/3.
        binding.tvNumber.text = String.format("%s/%s", pos + 1, fragments.size)
        // Stopping comes before starting, so the new page's playback is not stopped just after it
        // begins.
        finishPagerMedia()
        startInitPager(pos)
    }

    private fun startInitPager(pos: Int) {
        // Image pages start nothing.
        when (val fragment = fragments.getOrNull(pos)) {
            is PreviewVideoFragment -> {
                fragment.startVideo()
            }
            is PreviewAudioFragment -> {
                fragment.startVoice()
            }
        }
    }

    private fun finishPagerMedia() {
        FilesDetailsVoicePlayerUtils.getInstance().stopMedia()
        // Every video fragment in the pager is stopped here.
        fragments.filterIsInstance<PreviewVideoFragment>().forEach { it.stopVideo() }
    }
}
