/*
 * Plays a network animation chosen by the url's ending: a VAP video for a case-sensitive ".mp4"
 * url with a non-empty vapMd5, an SVGA file for urls ending in "svga" or "SVGA", or a
 * center-cropped image for png, jpg and webp endings in all-lower or all-upper case. Each setData
 * call empties flAnimContent, adds the new player or image to it and records the url. A later call
 * with the same url does nothing until url is reset. Results go to the ComTwAnimViewPlayCallBack
 * given to setPlayCallBack, and only VAP and finite SVGA loads report them. setViewVisiable hides
 * the view and, when isClearOnViewGone is set, drops the loaded content.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SvgaAttrBean
import com.brarofen.chatroom.utils.SvgnImageUtils

/***
 * 按资源后缀播放网络动画：VAP(.mp4)、SVGA 或静态图片，
 * 动画放在 flAnimContent 中
 * */

class ComTwAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Container inflated by initView; setData returns early while it is still null.
     */
    var flAnimContent: FrameLayout? = null
    /**
     * Read at the moment VAP or SVGA reports a result, so replacing it during a load sends that
     * report to the new listener.
     */
    private var mCallBack: ComTwAnimViewPlayCallBack? = null

    /***
     * 标记播放的动画资源
     * **/
    var url: String? = null

    /**
     * 标记ComTwAnimView隐藏时是否需要清除加载的资源
     */
    var isClearOnViewGone = true

    init {

        if (attrs != null) {
            // Reads the clear_on_view_gone XML attribute, defaulting to true when it is absent;
            // the array is recycled right after reading.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComTwAnimView)
            isClearOnViewGone =
                typedArray?.getBoolean(R.styleable.ComTwAnimView_clear_on_view_gone, true)
                    ?: true
            typedArray?.recycle()
        }
        initView(context)
    }

    fun initView(context: Context) {
        val inflate =
            inflate(context, R.layout.layout_room_com_anim_view, this)
        flAnimContent = inflate.findViewById(R.id.flAnimContent)
    }

    fun setData(
        url: String,
        vapMd5: String,
        loopCount: Int,
        attrs: List<SvgaAttrBean>?
    ) {
        // Loads need a live Activity: a view created with a non-Activity context, or one whose
        // Activity is finishing, ignores every call.
        if (context !is Activity || (context as Activity).isFinishing) return
        val mAnimContent = (flAnimContent ?: return)
        // this.url is set only at the end, after a branch ran, and cleared by
        // setViewVisiable(false), by a failed load and when a finite SVGA has finished. Until
        // then a repeat of the same url is ignored.
        if (TextUtils.equals(this.url, url)) {
            //相同资源不重复加载
            return
        }
        // Runs for every new url, even one that matches no branch; for example a ".gif" url leaves
        // the container empty but is still stored as url at the end.
        mAnimContent.removeAllViews()
        if (url.endsWith(".mp4", ignoreCase = false) && !TextUtils.isEmpty(vapMd5)) {//VAP

            // A loopCount of 0 or below becomes -1, so 0 gives -1 and 3 stays 3. A failure clears
            // url so the same url can be retried, while a success keeps it.
            VapVideoUtil.playVapVideo(
                context as Activity,
                VapVideoFile(url, vapMd5),
                mAnimContent, object : VapInter {
                    override fun vapFail() {
                        this@ComTwAnimView.url = null
                        mCallBack?.onPlayError()
                    }

                    override fun vapSuccess() {
                        mCallBack?.onPlaySuccess()
                    }
                }, if (loopCount <= 0) -1 else loopCount, true
            )
        } else if (url.endsWith("svga", false) || url.endsWith(
                "SVGA",
                false
            )
        ) {//SVGA
            val svgaImageView = SVGAImageView(context)
            // No callback is passed for an endless loop, so neither a finish nor a load error is
            // reported, and url stays set.
            if (loopCount <= 0) {//无限循环，不监听播放完成
                SvgnImageUtils.getInstance().loadAttrSvgnNet(
                    SVGAParser.shareParser(),
                    svgaImageView,
                    url,
                    attrs,
                    loopCount,
                    null
                )
            } else {
                SvgnImageUtils.getInstance()
                    .loadAttrSvgnNet(
                        SVGAParser.shareParser(),
                        svgaImageView,
                        url,
                        attrs,
                        loopCount,
                        object : SvgnImageUtils.SvgaAnimCallBack {
                            // A finite SVGA run ends by emptying the container and clearing url,
                            // so the same url can play again. The try/catch stops an exception
                            // thrown by the listener from propagating.
                            override fun onAnimationFinished(svgaImageView: SVGAImageView) {
                                try {
                                    flAnimContent?.removeAllViews()
                                    this@ComTwAnimView.url = null
                                    mCallBack?.onPlaySuccess()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }

                            override fun onLoadError() {
                                try {
                                    flAnimContent?.removeAllViews()
                                    this@ComTwAnimView.url = null
                                    mCallBack?.onPlayError()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onStep(frame: Int, percentage: Double) {

                            }
                        })
            }
            svgaImageView.clearsAfterDetached = true
            mAnimContent.addView(
                svgaImageView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else if (url.endsWith(".png", false) || url.endsWith(".PNG", false) || url.endsWith(
                ".jpg",
                false
            ) || url.endsWith(".JPG", false) || url.endsWith(".WEBP", false) || url.endsWith(
                ".webp",
                false
            )
        ) {
            //加载图片
            val svgaImageView = ImageView(context)
            // The image load reports nothing back, so mCallBack is never called for this branch.
            GlideTools.loadImageCenterCrop(
                context,
                url,
                svgaImageView,
                0,
                R.color.room_transparent
            )
            mAnimContent.addView(
                svgaImageView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        this.url = url
    }

    /*控制播放View 的可见或不可见
    * @param isVisiable 为false且isClearOnViewGone时，清除加载好的动画资源并隐藏
    * */
    fun setViewVisiable(isVisiable: Boolean) {
        if (isVisiable) {
            visibility = View.VISIBLE
        } else {
            // With isClearOnViewGone false, hiding keeps the loaded content and url as they are.
            if (isClearOnViewGone) {
                flAnimContent?.removeAllViews()
                // Resetting url means the next setData with the previous url loads it again
                // instead of being ignored.
                url = ""
            }
            visibility = View.GONE
        }
    }

    fun setPlayCallBack(mCallBack: ComTwAnimViewPlayCallBack?) {
        this.mCallBack = mCallBack
    }
}
