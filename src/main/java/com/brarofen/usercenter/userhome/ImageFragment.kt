/*
 * Shows one image from a list of URLs as a cropped picture. Tapping it opens a full preview of the
 * whole list at the same position and reports a "picture" event with the user id. getInstance
 * stores the list, the position and the uid in the fragment arguments, and initViews reads them
 * back under the same keys.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLayoutImagePrewBinding
import com.brarofen.usercenter.previewimage.ImageDataEntity
import com.brarofen.usercenter.previewimage.PreviewImageActivity
import com.brarofen.usercenter.previewimage.PreviewImagesDataEntity

/**
 * 个人中心展示图片页面
 */
class ImageFragment : BaseBindFragment<UcLayoutImagePrewBinding>() {
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): UcLayoutImagePrewBinding {
        return UcLayoutImagePrewBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        val imageList = arguments?.getStringArrayList(BUNDLE_IMAGE_URLS)
        // With no arguments the position falls back to 0, and getInt also gives 0 when the key is
        // missing.
        val curIndex = arguments?.getInt(BUNDLE_IMAGE_CUR_INDEX) ?:0
        val uid = arguments?.getInt(BUNDLE_UID) ?: 0
        // An index outside the list throws, which is caught so the URL becomes an empty string; a
        // null list gives a null URL instead.
        val url = try {
            imageList?.get(curIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.ivPic.loadCropRectImg(url, R.color.uc_color_F2F2F2)
        binding.ivPic.setOnClickListener {
            // Each URL fills both fields of ImageDataEntity, and a null list opens the preview
            // with an empty list.
            PreviewImageActivity.launchActivity(
                attachActivity,
                PreviewImagesDataEntity(
                    curIndex,
                    imageList?.map { ImageDataEntity(it, it) } ?: emptyList()
                )
            )
            addReport("picture",uid)
        }
    }

    private fun addReport(action: String?,uid:Int){
        try {
            // Nothing is sent unless reporting is allowed, and any failure is printed and
            // swallowed.
            if (ReportUtils.isAppCanReport()) {
                val params: MutableMap<String, String> = java.util.HashMap()
                // The action key is left out when the action is null or empty.
                if (!TextUtils.isEmpty(action)) params["action"] = action!!
                params["homepage_user_id"] = uid.toString()
                ReportEvenUtils.reportEven(params)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        private const val BUNDLE_IMAGE_URLS = "BUNDLE_IMAGE_URLS"
        private const val BUNDLE_IMAGE_CUR_INDEX = "BUNDLE_IMAGE_CUR_INDEX"
        private const val BUNDLE_UID = "BUNDLE_UID"
        /**
         * vpIndex picks the image shown here and the preview's starting position.
         */
        fun getInstance(
            vpIndex:Int,
            urls:ArrayList<String>,
            uid:Int
        ): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(BUNDLE_IMAGE_URLS,urls)
                    putInt(BUNDLE_IMAGE_CUR_INDEX,vpIndex)
                    putInt(BUNDLE_UID,uid)
                }
            }
        }
    }
}
