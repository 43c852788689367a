/*
 * Plays a queue of full-screen SVGA animations, loaded by URL, one at a time inside this layout.
 * addData appends a bean and starts playback only when the view is not VISIBLE, so visibility
 * doubles as the busy flag. showAnimation records the bean in playingBean and shows the view, and
 * netGift decodes the file and adds a single-loop SVGAImageView. When that animation finishes or
 * fails, the queue head is dropped and startNextWelcome plays the next head, or hides the view
 * once the queue is empty.
 */
package com.brarofen.cocos.pop

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.cocos.bean.FullScreenBeanGame
import java.net.MalformedURLException
import java.net.URL
import java.util.LinkedList

class GameWelcomeSVGAView : RelativeLayout {

    /**
     * Pending animations in arrival order. The head stays in the list while it plays and is
     * removed when its animation finishes or fails to load.
     */
    internal val svgaLinkedList = LinkedList<FullScreenBeanGame>()
    /**
     * Native frame size of the animation, read only by resetSvgaParams to keep its 1920:938 aspect
     * ratio.
     */
    private val svgaWidth = 1920
    private val svgaHeight = 938
    /**
     * Bean now loading or playing; it is compared by identity with the list head, so a finishing
     * animation removes only itself.
     */
    private var playingBean: FullScreenBeanGame? = null

    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        inflate(context, R.layout.view_top_box, this)
    }

    /**
     * A null bean is ignored. While the view is VISIBLE the bean only waits in the queue, and
     * startNextWelcome reaches it after the current animation ends.
     */
    fun addData(screenBeanGame: FullScreenBeanGame?, svgaParser: SVGAParser?) {
        screenBeanGame?.let {
            svgaLinkedList.add(it)
            if (visibility == VISIBLE) {
                return
            }
            showAnimation(it)
        }
    }

    private fun showAnimation(screenBeanGame: FullScreenBeanGame) {
        val pathSvgn = screenBeanGame.pathSvga
        playingBean = screenBeanGame
        visibility = VISIBLE
        val isCar = screenBeanGame.isCar
        val isFit = screenBeanGame.isFit
        netGift(pathSvgn, isFit, isCar, screenBeanGame.list)
    }


    /**
     * Decodes the SVGA, fills in replaceable layers from svgaAttrs, then plays it once in a new
     * full-size child view. A malformed URL or a parse error leads to dropPlayingWelcome, so the
     * queue still advances.
     */
    private fun netGift(pathSvgn: String, isFit: Boolean, isCar: Boolean, svgaAttrs: List<FullScreenBeanGame.AttrBean>?) {
        try {
            val parser = SVGAParser.shareParser()
            parser.decodeFromURL(URL(pathSvgn), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    var dynamicEntity: SVGADynamicEntity? = null
                    // typeid 1 puts the image pic on the layer named skey, and typeid 2 draws
                    // title there in the given color and size, with "#ffffff" as parseColor's
                    // fallback; other typeids and entries without data are skipped.
                    if (svgaAttrs?.isNotEmpty() == true) {
                        dynamicEntity = SVGADynamicEntity()
                        for (bean in svgaAttrs) {
                            if (bean.data == null) {
                                continue
                            }
                            if (bean.typeid == 1) {
                                dynamicEntity.setDynamicImage(bean.data.pic, bean.skey)
                            } else if (bean.typeid == 2) {
                                val textPaint = TextPaint()
                                textPaint.setColor(ColorUtils.parseColor(bean.data.color, "#ffffff"))
                                textPaint.textSize = (bean.data.size).toFloat()
                                dynamicEntity.setDynamicText(bean.data.title, textPaint, bean.skey)
                            }
                        }
                    }
                    val svgaImageView = SVGAImageView(context)
                    svgaImageView.imageDrawable = dynamicEntity?.let { SVGADrawable(videoItem, it) }
                            ?: SVGADrawable(videoItem)
                    svgaImageView.loops = 1
                    svgaImageView.fillMode = SVGAImageView.FillMode.Forward
                    // These settings blank the view once the single loop stops or the view is
                    // detached.
                    svgaImageView.clearsAfterStop = true
                    svgaImageView.clearsAfterDetached = true
                    // Non-car animations crop to fill. Car animations are fit inside only when
                    // isFit, and otherwise keep SVGAImageView's default scale type.
                    if (!isCar) {
                        svgaImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else if (isFit) {
                        svgaImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    svgaImageView.callback = object : SVGACallback {
                        override fun onPause() {}
                        override fun onFinished(view: SVGAImageView) {
                            view.clearAnimation()
                            this@GameWelcomeSVGAView.removeView(view)
                            // The list may have been emptied by clearAllData while this animation
                            // played, and refilled, so only the bean that played is removed.
                            if (svgaLinkedList.peekFirst() === playingBean) {
                                svgaLinkedList.removeFirst()
                            }
                            startNextWelcome()
                        }

                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                    val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    this@GameWelcomeSVGAView.addView(svgaImageView, lp)
                    svgaImageView.startAnimation()
                }

                override fun onError() {
                    dropPlayingWelcome()
                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            dropPlayingWelcome()
        }

    }

    /**
     * Failure path, mirroring onFinished: it drops the bean only if it is still the head, then
     * moves on.
     */
    private fun dropPlayingWelcome() {
        if (svgaLinkedList.peekFirst() === playingBean) {
            svgaLinkedList.removeFirst()
        }
        startNextWelcome()
    }

    /**
     * Sizes lp to cover the parent at the 1920:938 ratio, unless the parent is smaller on both
     * axes, in which case it matches the parent. For a 1080x2000 parent, only the width is
     * smaller, so the height is 2000 and the width is 2000*1920/938 = 4093. For a 2400x1000
     * parent, the parent ratio 2.4 exceeds 2.047, so the width is 2400 and the height is
     * 2400*938/1920 = 1172.
     */
    private fun resetSvgaParams(parentWidth: Int, parentHeight: Int, lp: RelativeLayout.LayoutParams) {
        when {
            parentWidth < svgaWidth -> when {
                parentHeight < svgaHeight -> {// 宽高都小,全屏
                    lp.width = parentWidth
                    lp.height = parentHeight
                }
                else -> {// 父容器高度 大于svga
                    lp.height = parentHeight
                    lp.width = (parentHeight * (svgaWidth / svgaHeight.toFloat())).toInt()
                }
            }
            parentHeight < svgaHeight -> {// 父容器宽度 大于svga
                lp.width = parentWidth
                lp.height = (parentWidth * (svgaHeight / svgaWidth.toFloat())).toInt()
            }
            svgaWidth / svgaHeight.toFloat() < parentWidth.toFloat() / parentHeight -> {
                lp.width = parentWidth
                lp.height = (parentWidth * (svgaHeight / svgaWidth.toFloat())).toInt()
            }
            else -> {
                lp.height = parentHeight
                lp.width = (parentHeight * (svgaWidth / svgaHeight.toFloat())).toInt()
            }
        }
    }

    /**
     * Plays the head without removing it; callers remove the finished bean first. An empty queue
     * hides the view, which lets addData start playback again.
     */
    fun startNextWelcome() {
        if (svgaLinkedList.isEmpty()) {
            visibility = GONE
            return
        }
        val screenBeanGame = svgaLinkedList.first
        showAnimation(screenBeanGame)
    }

    /**
     * A playing animation keeps running; when it ends, the head check skips removal and the view
     * hides unless new beans have arrived.
     */
    fun clearAllData() {
        svgaLinkedList.clear()
    }
}
