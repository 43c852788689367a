/*
 * Displays a swipeable gallery of images. launchActivity packs a PreviewImagesDataEntity into the
 * Intent and initExtra unpacks it. initData then builds one PreViewItemImageFragment per image and
 * opens the ViewPager at the chosen index, while initListener keeps the "n/total" counter matched
 * to the selected page. initExtra must run before initData and initListener, because both read the
 * lateinit previewImagesDataEntity.
 */
package com.brarofen.usercenter.previewimage

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.usercenter.databinding.UcActivityPreviewImageBinding

/**
 * 图片预览页面，入参为该界面需要展示的图片URL及当前选中索引
 */
class PreviewImageActivity : BaseBindActivity<UcActivityPreviewImageBinding>() {
    private var currentPosition = 0
    private val listFragment: MutableList<Fragment> = ArrayList()
    private lateinit var previewImagesDataEntity: PreviewImagesDataEntity

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityPreviewImageBinding =
            UcActivityPreviewImageBinding.inflate(layoutInflater)

    override fun initExtra() {
        // If the extra is missing, an empty entity is used instead, so the gallery has no pages
        // and the counter reads 1/0.
        previewImagesDataEntity =( intent.getParcelableExtra<PreviewImagesDataEntity>(BUNDLE_KEY_PREVIEW_IMAGES_DATA)) ?: PreviewImagesDataEntity()
        currentPosition = previewImagesDataEntity.curSelectedPos
    }

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun initListener() {
        super.initListener()
        binding.rlBack.setOnClickListener { finish() }
        binding.vpPic.setOnClickListener { finish() }
        // The position is zero-based, so page index 2 of five images shows 3/5.
        binding.vpPic.onPageSelected { position: Int ->
            binding.tvNumber.text = String.format("%d/%d", (position + 1), previewImagesDataEntity.imageDataEntities.size)
        }
    }

    override fun initData() {
        super.initData()
        // The counter is set here once for the starting index, and the listener in initListener
        // updates it on later page changes.
        binding.tvNumber.text = String.format("%d/%d", (currentPosition + 1), previewImagesDataEntity.imageDataEntities.size)
        previewImagesDataEntity.imageDataEntities.forEach {
            listFragment.add(PreViewItemImageFragment.getInstance(it.thumbnailImageUrl, it.originalImageUrl))
        }
        binding.vpPic.adapter = AdapterViewPager(supportFragmentManager, listFragment)
        binding.vpPic.currentItem = currentPosition
        // Keeps two pages on each side of the current one alive, so neighbouring images stay
        // loaded while swiping.
        binding.vpPic.offscreenPageLimit = 2
    }

    companion object {

        private const val BUNDLE_KEY_PREVIEW_IMAGES_DATA = "BUNDLE_KEY_PREVIEW_IMAGES_DATA"

        /**
         * @param activity 启动Activity
         * @param previewImagesDataEntity 要展示的图片实体集及当前项
         */
        @JvmStatic
        fun launchActivity(activity: Activity, previewImagesDataEntity: PreviewImagesDataEntity) {
            val intent = Intent(activity, PreviewImageActivity::class.java)
            intent.putExtra(BUNDLE_KEY_PREVIEW_IMAGES_DATA, previewImagesDataEntity)
            activity.startActivity(intent)
        }

        /**
         * 展示单张图片
         */
        @JvmStatic
        fun launchActivity(activity: Activity, imageUrl: String) {
            val intent = Intent(activity, PreviewImageActivity::class.java)
            // Uses the single URL as both thumbnail and original at position 0, so the one-image
            // case goes through the same gallery path.
            intent.putExtra(BUNDLE_KEY_PREVIEW_IMAGES_DATA, PreviewImagesDataEntity(0, arrayListOf(ImageDataEntity( imageUrl,imageUrl))))
            activity.startActivity(intent)
        }
    }
}
