/*
 * Shows one full-screen image page inside the media preview pager. getInstance packs the entity
 * index and ImageData into the arguments. initViews unpacks them and makes a tap on the photo
 * close the host activity. initData then asks GlideTools to load the original URL, with the
 * thumbnail URL alongside and a black color resource.
 */
package com.brarofen.android.uitl.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.R
import com.brarofen.android.databinding.ConFragmentBigPreviewBinding
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonui.preview.ImageData

class PreviewImageFragment : BaseBindFragment<ConFragmentBigPreviewBinding>() {
    companion object {
        private const val BUNDLE_KEY_CUR_INDEX = "BUNDLE_KEY_CUR_INDEX"
        private const val BUNDLE_KEY_IMAGE_DATA = "BUNDLE_KEY_IMAGE_DATA"

        @JvmStatic
        fun getInstance(curIndex: Int, imgData: ImageData) = PreviewImageFragment().apply {
            arguments = Bundle().apply {
                putInt(BUNDLE_KEY_CUR_INDEX, curIndex)
                putParcelable(BUNDLE_KEY_IMAGE_DATA, imgData)
            }
        }
    }

    private var curIndex = 0
    private var imgData: ImageData? = null

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup): ConFragmentBigPreviewBinding {
        return ConFragmentBigPreviewBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        arguments?.let {
            curIndex = it.getInt(BUNDLE_KEY_CUR_INDEX)
            imgData = it.getParcelable<ImageData>(BUNDLE_KEY_IMAGE_DATA)
        }
        binding.pvPic.setOnPhotoTapListener { _, _, _ -> attachActivity.finish() }
    }

    override fun initData() {
        attachActivity?.apply {
            // Nothing loads while attachActivity is null. A null imgData or missing URL reaches
            // GlideTools as an empty string. imgData is filled in initViews, so that must run
            // before this.
            GlideTools.loadImageCenterFitCenterWithThumb(this, imgData?.originalImageUrl
                    ?: "", imgData?.thumbnailImageUrl
                    ?: "", binding.pvPic, 0, R.color.base_000000)
        }
    }
}
