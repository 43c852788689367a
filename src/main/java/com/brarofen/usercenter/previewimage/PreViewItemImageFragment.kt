/*
 * Shows a single image from the preview set. getInstance stores both URLs in the arguments Bundle,
 * initViews reads them back, and initData passes them to GlideTools to load the thumbnail and the
 * full image into pvPic. Tapping the photo closes the host activity.
 */
package com.brarofen.usercenter.previewimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.R
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.databinding.UcFragmentBigPreviewBinding

/**
 * 图片预览fragment,预览单张
 */
class PreViewItemImageFragment : BaseBindFragment<UcFragmentBigPreviewBinding>() {

    private var thumbnailImageUrl: String? = null
    private var normalImageUrl: String? = null

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup): UcFragmentBigPreviewBinding =
            UcFragmentBigPreviewBinding.inflate(inflater, container, false)

    override fun initViews() {
        arguments?.let {
            // The empty-string default applies when the Bundle lacks the key, although getInstance
            // always sets both keys.
            thumbnailImageUrl = it.getString(BUNDLE_THUMBNAIL_IMAGE_URL, "")
            normalImageUrl = it.getString(BUNDLE_IMAGE_URL, "")
        }

        binding.pvPic.setOnPhotoTapListener { _, _, _ -> attachActivity.finish() }
    }

    override fun initData() {
        attachActivity?.let {
            GlideTools.loadImageCenterFitCenterWithThumb(it,thumbnailImageUrl,normalImageUrl, binding.pvPic, 0, R.color.base_black)
        }
    }

    companion object {
        private const val BUNDLE_THUMBNAIL_IMAGE_URL = "BUNDLE_THUMBNAIL_IMAGE_URL"
        private const val BUNDLE_IMAGE_URL = "BUNDLE_IMAGE_URL"

        @JvmStatic
        fun getInstance(thumbnailImageUrl: String, normalImageUrl: String): PreViewItemImageFragment {
            // Arguments go through a Bundle rather than constructor parameters, so the system can
            // restore them when it recreates the fragment.
            val fragment = PreViewItemImageFragment()
            val args = Bundle()
            args.putString(BUNDLE_THUMBNAIL_IMAGE_URL, thumbnailImageUrl)
            args.putString(BUNDLE_IMAGE_URL, normalImageUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
