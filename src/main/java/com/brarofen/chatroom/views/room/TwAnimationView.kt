/*
 * Plays full-screen gift animations over a chat room and can fly the last frame toward the
 * receiving seats. A FullScreenBean comes in through addPlayData and is gated by the shared
 * SvgaPlayQueueUTils. It then goes to one of three players: an alpha video (plus an SVGA overlay
 * when it also has an SVGA path), a VAP video, or an SVGA taken from a memory cache, a local file
 * or the network. Playback starts call setGiftViewCount(..., true), and normal gifts return
 * through checkGiftQueue when they end, which reports the end and pulls the next queued bean;
 * large gifts pull through one delayed Runnable instead. setInitData should run first, so that
 * seat locations and report fields are set.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.brarofen.alphavideo.BaseAlphaVideoManager
import com.brarofen.alphavideo.BrarofenPlayerController
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.chatroom.bean.FullScreenBean
import com.brarofen.chatroom.bean.Location
import com.brarofen.chatroom.bean.typebean.TypeId33Type97Data
import com.brarofen.chatroom.seatview.BaseSeatView
import com.brarofen.chatroom.seatview.Type1003SeatView
import com.brarofen.chatroom.seatview.Type1005SeatView
import com.brarofen.chatroom.seatview.Type35SeatView
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.chatroom.utils.DownloadImageUtils
import com.brarofen.chatroom.utils.ReportFullGifUtils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.SVGAVideoEntityCache
import com.brarofen.chatroom.utils.SvgaPlayQueueUTils
import com.brarofen.chatroom.utils.alphavideo.BaseGiftVideoManager
import com.brarofen.chatroom.utils.alphavideo.GiftVideoPlayTools
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URL

class TwAnimationView : FrameLayout {

    /**
     * Room id, sent as "cid" in every gift report.
     */
    private var mCid: Int = 0
    /**
     * The viewer's own uid, sent as "selfuid" in reports.
     */
    private var mCurrentUid: Int = 0
    /**
     * Room type; together with mLive it picks the layout offset in playImgViewAnitaion and the
     * seat-view SVGA branch in startItemSvgaGift.
     */
    private var mTypeid: Int = 0
    private var mLive: Int = 0
    /**
     * When true, each SVGA parsed in parseOnComplete is stored in SVGAVideoEntityCache under its
     * path. Later normal gifts with the same path then skip decoding.
     */
    private var mCacheSvgaRes: Boolean = false
    /**
     * Held weakly, so this view does not keep the seat view alive. It is nulled on detach, after
     * which seat lookups give no locations and playback is full screen only.
     */
    private var mSeatView: WeakReference<BaseSeatView>? = null

    //延迟播放下一个大礼物
    private var nextLargeGiftRunAble: Runnable? = null

    /**
     * Delegates with attrs = null, which ends in the three-argument constructor, so the Runnable
     * below is always built.
     */
    constructor(context: Context) : this(context = context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * The Runnable is created once and reused by prePlayNextLargeGift, so removeCallbacks can
     * cancel an earlier schedule before a new one is posted.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        nextLargeGiftRunAble = Runnable {
            // Skips the queue pull if the hosting activity is already closing, so no new views are
            // added to a dying window.
            if (context is Activity && context.isFinishing) {
                return@Runnable
            }
            // Passing true marks the end of a large-gift slot and pulls the next large gift.
            checkGiftQueue(true)
        }
    }


    /**
     * Stores room context and the seat view. Call it before addPlayData, or every seat lookup
     * returns null and gifts play without flying to seats.
     */
    fun setInitData(cid: Int, currUid: Int, typeid: Int, live: Int, cacheSvgaRes: Boolean, seatView: BaseSeatView) {
        this.mCid = cid
        this.mCurrentUid = currUid
        this.mTypeid = typeid
        this.mLive = live
        this.mCacheSvgaRes = cacheSvgaRes
        mSeatView = WeakReference(seatView)
    }

    fun addPlayData(fullScreenBean: FullScreenBean) {
        // Video playback later casts context to FragmentActivity, so beans are dropped silently
        // for any other host.
        if (context !is FragmentActivity) {
            return
        }

        // For video or VAP beans, "large" is decided only by duration: giftDuration 4000 makes it
        // large and 0 makes it normal. SVGA-only beans keep whatever isLargeGift they arrived
        // with.
        if (!TextUtils.isEmpty(fullScreenBean.video_app_url) || !TextUtils.isEmpty(fullScreenBean.vap_app_url)) {
            fullScreenBean.isLargeGift = fullScreenBean.giftDuration > 0
        }
        prePlayGift(fullScreenBean)

    }

    /**
     * 准备播放礼物
     */
    private fun prePlayGift(fullScreenBean: FullScreenBean) {
        // Plays only if the shared queue allows another view of this size. When it refuses, this
        // method does nothing with the bean.
        if (SvgaPlayQueueUTils.getInstance().allowPlayGiftView(fullScreenBean.isLargeGift, fullScreenBean)) {
            // Alpha video has priority over VAP, and VAP over plain SVGA. A bean with all three
            // URLs plays its video plus an SVGA overlay and ignores VAP.
            if (!TextUtils.isEmpty(fullScreenBean.video_app_url)) {//优先播放视频(有svga则同时播放)
                startNextVideoGift(fullScreenBean)
            } else if (!TextUtils.isEmpty(fullScreenBean.vap_app_url)) {
                startVapVideoGift(fullScreenBean)
            } else {
                startItemSvgaGift(fullScreenBean)
            }
        }
    }


    private fun startNextVideoGift(fullScreenBean: FullScreenBean) {
        // RoomGiftUtils prepares the video resources first; the callback then runs whether or not
        // preparation succeeded, because the success flag is not checked below.
        RoomGiftUtils.readyToPlay(
                context,
                fullScreenBean.pathSvga,
                fullScreenBean.video_app_url,
                fullScreenBean.video_sound,
                fullScreenBean.video_type,
                fullScreenBean.video_app_md5,
                object : RoomGiftUtils.ReadyToPlay {
                    override fun readyToFinish(success: Boolean) {
                        super.readyToFinish(success)
                        // Counts the video as a started view of the bean's size before any player
                        // is created.
                        SvgaPlayQueueUTils.getInstance().setGiftViewCount(fullScreenBean.isLargeGift, true)
                        //准备播放一个礼物，必定需要有视频播放
                        prepareItemVideoGift(fullScreenBean)
                        //只要有svga播放同时播放svga
                        if (!TextUtils.isEmpty(fullScreenBean.pathSvga)) {
                            // The overlay copy gets toUid = -1 so that toUid does not select seats
                            // for it, and isLargeGift = false so it is counted and ended as a
                            // normal gift. It also uses the memory cache and does not schedule the
                            // large-gift Runnable a second time.
                            fullScreenBean.copy().apply {
                                toUid = -1
                                isLargeGift = false
                                startItemSvgaGift(this)
                            }
                        }
                    }
                }
        )
    }

    private fun prepareItemVideoGift(fullScreenBean: FullScreenBean) {
        // One seat may yield several locations; each gets its own video player in the loop below.
        val points = mSeatView?.get()?.getLocationsByUid(fullScreenBean.toUid)
        val videoPath = if (RoomGiftUtils.ifExistsByVideoUrl(fullScreenBean.video_app_url) && RoomGiftUtils.ifHasExternalPermiss(context)) {
            "file://" + RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getVideoNameByUrl(fullScreenBean.video_app_url)
        } else {
            fullScreenBean.video_app_url
        }
        if (!points.isNullOrEmpty()) {
            // Only the last location's player is flagged isLastView, so the queue advances once
            // per bean, not once per seat.
            points.forEachIndexed { index, location ->
                val moveInLocation = intArrayOf(location.x.toInt(), location.y.toInt())
                giftVideoStartPlay(
                        fullScreenBean,
                        moveInLocation,
                        videoPath!!,
                        index == points.size - 1
                )
            }
        } else {
            // With no seat locations, one player is created with no move-in target, and it is the
            // last view.
            giftVideoStartPlay(
                    fullScreenBean,
                    null,
                    videoPath!!,
                    true
            )
        }
    }


    /**
     * Wraps one video player. It reports start and failure, and on completion hands moveIn to the
     * manager's videoPlayEnd. It decides whether this player is the one that advances the queue.
     */
    private fun giftVideoStartPlay(fullScreenBean: FullScreenBean, moveIn: IntArray?, videoPath: String, isLastView: Boolean) {
        GiftVideoPlayTools.videoStartPlay(
                context as FragmentActivity,
                fullScreenBean.video_sound,
                this@TwAnimationView,
                fullScreenBean.video_type,
                videoPath,
                context as FragmentActivity,
                object : GiftVideoPlayTools.VideoPlayListener {
                    override fun onVideoPlayStart() {
                        //上报礼物礼物已经正常展示
                        addReportGiftEvent(fullScreenBean, 1, "视频播放成功")

                        // Large gifts schedule the next large gift from the start of the video,
                        // not its end. For example, giftDuration 6000 posts the Runnable after
                        // 4000 ms; durations under 2000 are clamped to 0 by prePlayNextLargeGift.
                        if (isLastView && fullScreenBean.isLargeGift) {
                            prePlayNextLargeGift(fullScreenBean.giftDuration - 2000)
                        }
                    }

                    // Completion callback for the BaseGiftVideoManager player type; videoPlayEnd
                    // is told to use moveIn as its target.
                    override fun onVideoPlayComplete(videoManager: BaseGiftVideoManager?) {
                        videoManager?.videoPlayEnd(
                                WeakReference(context as FragmentActivity),
                                true,
                                moveIn
                        )
                        // Only normal gifts advance on completion; large gifts were already
                        // scheduled in onVideoPlayStart.
                        if (isLastView && !fullScreenBean.isLargeGift) {
                            checkGiftQueue(false)
                        }
                    }

                    // Same completion handling for the alpha-player type. It also passes the
                    // screen width and this view's height so the end animation can be sized.
                    override fun onVideoPlayComplete(videoManager: BaseAlphaVideoManager?, controller: BrarofenPlayerController) {
                        videoManager?.videoPlayEnd(
                                WeakReference(context as FragmentActivity),
                                controller as IPlayerController,
                                true,
                                moveIn,
                                DimensionUtil.screenWidth(),
                                height
                        )
                        if (isLastView && !fullScreenBean.isLargeGift) {
                            checkGiftQueue(false)
                        }
                    }


                    // A failed video still has to release its slot, or the queue would stall.
                    // Large gifts pull immediately with a zero delay, and normal gifts go through
                    // checkGiftQueue.
                    override fun onVideoPlayError() {
                        //上报礼物礼物视频播放失败
                        addReportGiftEvent(fullScreenBean, 2, "视频播放失败：$videoPath")

                        if (isLastView) {
                            if (fullScreenBean.isLargeGift) {
                                prePlayNextLargeGift(0)
                            } else {
                                checkGiftQueue(false)
                            }
                        }
                    }

                }
        )
    }

    private fun startVapVideoGift(fullScreenBean: FullScreenBean) {
        // VAP always counts as a large view and always ends with checkGiftQueue(true), whatever
        // the bean's isLargeGift says.
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(true, true)
        val points = mSeatView?.get()?.getLocationsByUid(fullScreenBean.toUid)

        // The offset from screen center to the first seat, or -1 when no seat is found. For
        // example, x = 900 on a 1080-wide screen gives 900 − 540 = 360.
        var dstX: Float = -1f
        if ((points?.size ?: -1) > 0) {
            dstX = (points!![0].x - DimensionUtil.screenWidth() / 2).toFloat()
        }

        // Vertical offset from this view's center. For example, y = 300 with height 1920 gives 300
        // − 960 = −660.
        var dstY: Float = -1f
        if ((points?.size ?: -1) > 0) {
            dstY = (points!![0].y - height / 2).toFloat()
        }

        val list = fullScreenBean.list
        val altMap: MutableMap<String, String> = HashMap()
        val srcMap: MutableMap<String, String> = HashMap()
        // Splits the bean's list by typeid: 1 maps the skey to a picture URL for srcMap, and 2
        // maps the skey to a title for altMap. Entries of any other typeid are ignored.
        if (list != null && list.size > 0) {
            val sizeH = list.size
            for (h in 0 until sizeH) {
                if (list[h].typeid == 1) {
                    srcMap[list[h].skey] = list[h].data.pic
                } else if (list[h].typeid == 2) {
                    altMap[list[h].skey] = list[h].data.title
                }
            }
        }

        val vapVideoFile = VapVideoFile(fullScreenBean.vap_app_url, fullScreenBean.vap_app_md5, dstX, dstY, altMap, srcMap)
        VapVideoUtil.playVapVideo(context as Activity, vapVideoFile, this, object : VapInter {
            override fun vapStart() {
                super.vapStart()
            }

            // Success and failure both release the large slot, so a broken VAP file cannot block
            // later gifts.
            override fun vapSuccess() {
                //上报礼物礼物正常展示
                addReportGiftEvent(fullScreenBean, 1, "VAP视频播放成功")
                checkGiftQueue(true)
            }

            override fun vapFail() {
                //上报礼物礼物视频播放失败
                addReportGiftEvent(fullScreenBean, 2, "VAP视频播放失败：$vapVideoFile")
                checkGiftQueue(true)
            }

        })
    }

    /**
     * Loads and plays one SVGA. It tries the memory cache (normal gifts only), then a local file,
     * then the network, and all three end in parseOnComplete. Seat locations are collected first
     * and passed along so the finished frame can fly to them.
     */
    internal fun startItemSvgaGift(fullScreenBean: FullScreenBean) {
        var points = ArrayList<Location>()
        mSeatView?.get()?.apply {
            // A non-empty toUids list wins, and the locations of every uid are concatenated.
            // Otherwise a non-negative toUid supplies the locations, and a negative one leaves the
            // list empty.
            if (fullScreenBean.toUids != null && fullScreenBean.toUids.size > 0) {
                for (k in fullScreenBean.toUids) {
                    val kPoint = getLocationsByUid(k)
                    points.addAll(kPoint)
                }
            } else if (fullScreenBean.toUid >= 0) {
                points = ArrayList<Location>(getLocationsByUid(fullScreenBean.toUid))
            }
        }

        // Counts this SVGA as started. checkGiftQueue (normal) or the large-gift Runnable (large)
        // later balance it.
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(fullScreenBean.isLargeGift, true)

        val pathSvga = fullScreenBean.pathSvga.replace(".", "").replace("/", "").replace("svga", "")
        val giftId = fullScreenBean.giftId
        //本地缓存的svga文件名
        val giftLocationName = "svga" + giftId + pathSvga.trim { it <= ' ' }.substring(maxOf(0, pathSvga.length - 8)) + ".svga"
        var videoItem: SVGAVideoEntity? = null
        // Large gifts never read the memory cache and are always decoded again.
        if (!fullScreenBean.isLargeGift) {
            videoItem = SVGAVideoEntityCache.getInstance().getSVGAVideoEntityFromCache(fullScreenBean.pathSvga)
        }
        if (videoItem != null) {
            parseOnComplete(videoItem, fullScreenBean, points)
            Log.i("TwAnimationView", "11111")
        } else {
            var startedLocal = false
            // A local stream is tried first. If decoding it fails later, startLocationSvgaGift
            // falls back to the network on its own.
            if (!TextUtils.isEmpty(giftLocationName)) {
                //本地加载
                val inputStream = DownloadImageUtils.getLocationInputStream(giftLocationName)
                if (inputStream != null) {
                    startLocationSvgaGift(fullScreenBean, giftLocationName, points, inputStream)
                    Log.i("TwAnimationView", "22222")
                    startedLocal = true
                }
            }
            if (!startedLocal) {
                startNetSvgaGift(fullScreenBean, points)
                Log.i("TwAnimationView", "333333")
            }
        }
        val mTypeid = mTypeid
        run {
            // The return inside run leaves startItemSvgaGift itself, not just the lambda, so the
            // seat-view playback below runs only for typeid 35, or typeid 5 with live 4 or 5,
            // whichever source the SVGA was loaded from above.
            if ((mTypeid != 35) && (mTypeid != 5 || (mLive != 4 && mLive != 5))) {
                return
            }
        }
        // For these three gift ids, the matching seat view type also plays the SVGA itself. The
        // room type and live value must agree with the actual class of the seat view.
        if (fullScreenBean.giftId == 34 || fullScreenBean.giftId == 119 || fullScreenBean.giftId == 253) {
            if (mTypeid == 35 && mSeatView?.get() is Type35SeatView) {
                val view = mSeatView?.get() as Type35SeatView
                view.playSvgaImage(fullScreenBean.pathSvga)
            } else if (mTypeid == 5 && mLive == 4 && mSeatView?.get() is Type1003SeatView) {
                val view = mSeatView?.get() as Type1003SeatView
                view.playSvgaImage(fullScreenBean.pathSvga)
            } else if (mTypeid == 5 && mLive == 5 && mSeatView?.get() is Type1005SeatView) {
                val view = mSeatView?.get() as Type1005SeatView
                view.playSvgaImage(fullScreenBean.pathSvga)
            }
        }
    }

    /**
     * Decodes a locally stored SVGA stream under giftLocationName. A decode error is reported and
     * falls through to startNetSvgaGift, so the bean still gets a network try.
     */
    private fun startLocationSvgaGift(fullScreenBean: FullScreenBean, giftLocationName: String, locations: List<Location>?, inputStream: InputStream) {
        SVGAParser.shareParser().decodeFromInputStream(inputStream, giftLocationName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                //上报礼物礼物正常展示
                addReportGiftEvent(fullScreenBean, 1, "播放svga成功")
                parseOnComplete(videoItem, fullScreenBean, locations)
            }

            override fun onError() {
                //上报本地svga播放失败，改为网络加载
                addReportGiftEvent(fullScreenBean, 2, "播放本地svga失败：" + fullScreenBean.pathSvga)
                startNetSvgaGift(fullScreenBean, locations)
            }
        }, true)
    }

    /**
     * Fetches and decodes the SVGA from pathSvga. Each failure, whether a decode error or a bad
     * URL, still frees the bean's slot, so the queue keeps moving.
     */
    fun startNetSvgaGift(fullScreenBean: FullScreenBean, locations: List<Location>?) {
        try {
            // The URL constructor throws MalformedURLException on a bad string; the outer catch
            // handles it.
            val mURL = URL(fullScreenBean.pathSvga)
            SVGAParser.shareParser().decodeFromURL(mURL, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    //上报礼物礼物播放失败
                    addReportGiftEvent(fullScreenBean, 2, "播放svga失败：" + fullScreenBean.pathSvga)
                    // A large gift has no view to finish, so the next large gift is posted at
                    // once.
                    if (fullScreenBean.isLargeGift) {
                        prePlayNextLargeGift(0)
                    } else {
                        checkGiftQueue(fullScreenBean.isLargeGift)
                    }
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    //上报礼物礼物正常展示
                    addReportGiftEvent(fullScreenBean, 1, "加载svga成功")
                    // An exception while building the view is caught here. In that case no view is
                    // shown and nothing advances the queue for this bean.
                    try {
                        parseOnComplete(videoItem, fullScreenBean, locations)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            addReportGiftEvent(fullScreenBean, 2, "播放svga失败（MalformedURLException 异常）：" + fullScreenBean.pathSvga)
            if (fullScreenBean.isLargeGift) {
                prePlayNextLargeGift(0)
            } else {
                checkGiftQueue(fullScreenBean.isLargeGift)
            }
        }

    }

    /**
     * Turns a decoded SVGA into an SVGAImageView with optional dynamic images and text. It plays
     * the animation once and, on finish, either flies the frozen last frame to the seats or
     * removes it. It may also attach a seat pendant at a set frame.
     */
    private fun parseOnComplete(videoItem: SVGAVideoEntity, fullScreenBean: FullScreenBean, locations: List<Location>?) {
        // A late parse result must not add views to an activity that is closing.
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        if (mCacheSvgaRes) {
            SVGAVideoEntityCache.getInstance().addSVGAVideoEntityToCache(fullScreenBean.pathSvga, videoItem)
        }
        val dynamicEntity: SVGADynamicEntity?
        if (fullScreenBean.list != null && fullScreenBean.list.size > 0) {
            dynamicEntity = fullScreenBean.list.let { list ->
                val dynamics = SVGADynamicEntity()
                list.forEach {
                    if (it != null) {
                        // typeid 1 replaces the image keyed by skey with the picture URL. typeid 2
                        // replaces it with the title text, drawn in the given color (white when
                        // the color cannot be parsed) and at the given size.
                        if (it.typeid == 1) {
                            val pic = it.data.pic
                            val skey = it.skey
                            dynamics.setDynamicImage(pic, skey)
                        } else if (it.typeid == 2) {
                            val textPaint = TextPaint()
                            textPaint.color = ColorUtils.parseColor(it.data.color, "#ffffff")
                            textPaint.textSize = it.data.size.toFloat()
                            val title = it.data.title
                            val skey = it.skey
                            dynamics.setDynamicText(title, textPaint, skey)
                        }
                    }
                }
                dynamics
            }

        } else {
            dynamicEntity = null
        }

        val svgaImageView = SVGAImageView(context as FragmentActivity)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // In the type-43 game state, the animation is pushed down by type43NeedHeight pixels.
        if (fullScreenBean?.isType43GameState == true) {
            layoutParams.topMargin = fullScreenBean?.type43NeedHeight ?: 0
        } else {
            layoutParams.topMargin = 0
        }
        svgaImageView.layoutParams = layoutParams
        if (dynamicEntity != null) {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
        } else {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
        }
        // Plays once and keeps the last frame (Forward), so onFinished can animate that still
        // frame toward the seats.
        svgaImageView.loops = 1
        svgaImageView.fillMode = SVGAImageView.FillMode.Forward
        svgaImageView.clearsAfterDetached = true
        svgaImageView.setCallback(object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished(mVGAImageView: SVGAImageView) {
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }
                // Seats get the flying animation only when there is no wheat_gif pendant and at
                // least one location exists. Otherwise the view is simply removed.
                if (TextUtils.isEmpty(fullScreenBean?.wheat_gif) && locations != null && locations.isNotEmpty()) {
                    val drawable = mVGAImageView.drawable
                    // The first location reuses the SVGA view itself. Each further location gets a
                    // plain ImageView showing the same drawable, so the frame flies to every seat
                    // at once.
                    playImgViewAnitaion(locations[0], mVGAImageView, fullScreenBean!!.isLargeGift, fullScreenBean!!.isType43GameState, fullScreenBean!!.type43NeedHeight)
                    for (i in 1 until locations.size) {
                        val view = ImageView(context)
                        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                        if (fullScreenBean?.isType43GameState == true) {
                            lp.topMargin = fullScreenBean?.type43NeedHeight ?: 0
                        } else {
                            lp.topMargin = 0
                        }
                        view.layoutParams = lp
                        view.setImageDrawable(drawable)
                        addView(view)
                        playImgViewAnitaion(locations[i], view, fullScreenBean!!.isLargeGift, fullScreenBean!!.isType43GameState, fullScreenBean!!.type43NeedHeight)
                    }
                } else {
                    removeSvgaView(mVGAImageView, fullScreenBean!!.isLargeGift)
                }
            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }
                //给对应座位添加角标
                if (!fullScreenBean?.isAddMicWheat!! && fullScreenBean!!.wheat_frames == frame && !TextUtils.isEmpty(fullScreenBean.wheat_gif)) {
                    val uids = ArrayList<Int>()
                    if (fullScreenBean.toUids != null && fullScreenBean.toUids.size > 0) {
                        uids.addAll(fullScreenBean.toUids)
                    } else if (fullScreenBean.toUid >= 0) {
                        uids.add(fullScreenBean.toUid)
                    }
                    val typeId97Data = TypeId33Type97Data(fullScreenBean.wheat_gif, 0, 1, "wheat_pendant", 0, uids)
                    mSeatView?.get()?.let {
                        it.showSeatSocketAnmi(typeId97Data)
                        fullScreenBean.isAddMicWheat = true
                    }
                }
            }
        })
        svgaImageView.startAnimation()
        svgaImageView.tag = "lastView"
        addView(svgaImageView)

        // As with video, the large-gift pull is timed from the start: giftDuration − 2000 ms.
        if (fullScreenBean?.isLargeGift == true) {
            prePlayNextLargeGift(fullScreenBean.giftDuration - 2000)
        }
    }

    /**
     * Shrinks the view to 8% around its center while moving it from screen center to the seat,
     * over 1500 ms. fillAfter holds the end state until removal.
     */
    private fun playImgViewAnitaion(location: Location, imageView: ImageView, isLarge: Boolean, typeId43GameSpecial: Boolean, viewShowHeight: Int) {
        if (imageView.visibility != VISIBLE) {
            imageView.visibility = VISIBLE
        }
        val position = intArrayOf(location.x.toInt(), location.y.toInt())
        val animationSet = AnimationSet(true)
        animationSet.duration = 1500
        animationSet.setFillEnabled(true)
        animationSet.fillAfter = true

        // Same offset math as the VAP path: the seat position minus half of the screen width and
        // half of this view's height.
        val dstX = position[0] - DimensionUtil.screenWidth() / 2
        var dstY = position[1] - height / 2
        //43/48/合唱房间的游戏状态下，按显示高度做偏移处理
        if ((mTypeid == 43 || mTypeid == 48 || RoomConditionUtils.isChorusRoom(mTypeid)) && typeId43GameSpecial) {
            dstY -= viewShowHeight / 2
        }

        val translate = TranslateAnimation(0f, dstX.toFloat(), 0f, dstY.toFloat())
        translate.duration = 1500
        translate.setFillEnabled(true)
        translate.fillAfter = true

        val scaleAnimation = ScaleAnimation(1.0f, 0.08f, 1.0f, 0.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1500
        scaleAnimation.setFillEnabled(true)
        scaleAnimation.fillAfter = true

        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translate)

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }
                // The shrunken view lingers for 1000 ms after the animation ends, then is removed.
                postDelayed(
                        {
                            if (context is Activity && (context as Activity).isFinishing) {
                                return@postDelayed
                            }
                            imageView.clearAnimation()
                            removeView(imageView)
                            // Only the original SVGA view advances the queue, and only for normal
                            // gifts. The extra ImageViews from onFinished do not, so one bean
                            // frees one slot.
                            if (!isLarge && imageView is SVGAImageView) {
                                checkGiftQueue(false)
                            }
                        }
                        , 1000
                )
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        imageView.startAnimation(animationSet)
    }


    /**
     * Ends an SVGA that does not fly to seats. Large gifts do not advance here, because their
     * Runnable was already posted in parseOnComplete.
     */
    private fun removeSvgaView(svgaImageView: SVGAImageView, isLarge: Boolean) {
        svgaImageView.clearAnimation()

        // The removal is posted because this runs inside the view's own onFinished callback; the
        // callback returns before the view leaves the hierarchy.
        post { removeView(svgaImageView) }

        if (!isLarge) {
            checkGiftQueue(false)
        }
    }

    /**
     * 准备播放下一个大礼物
     */
    private fun prePlayNextLargeGift(delaymillis: Long) {
        // Cancels any pending pull before posting, so at most one large-gift pull is queued. A
        // newer large gift resets the timer instead of stacking a second pull.
        if (nextLargeGiftRunAble != null) {
            removeCallbacks(nextLargeGiftRunAble)
        }
        // Negative delays are clamped. For example, giftDuration 1500 gives −500, which becomes 0,
        // so the pull runs on the next loop.
        postDelayed(nextLargeGiftRunAble, Math.max(0, delaymillis))
    }

    /**
     * Marks one view of the given size as ended, then tries to start the next queued gift of that
     * size. Normal gifts re-check the allowance first; large gifts pull directly. prePlayGift
     * still applies its own allowance check.
     */
    private fun checkGiftQueue(isLarge: Boolean) {
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(isLarge, false)
        if (isLarge || SvgaPlayQueueUTils.getInstance().allowPlayGiftView(false, null)) {
            val fullScreenBean: FullScreenBean? = SvgaPlayQueueUTils.getInstance().getNextSvgaGift(isLarge)
            if (fullScreenBean != null) {
                prePlayGift(fullScreenBean)
            }
        }
    }

    /**
     * Removes every child and the pending large-gift pull, and drops the seat view, so nothing
     * plays into a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        removeCallbacks(nextLargeGiftRunAble)
        nextLargeGiftRunAble = null
        mSeatView = null
    }

    /**
     * Builds the report map and sends it, but only when both the sender uid and the gift id are
     * positive. The type codes used here are 1 (played) and 2 (load failed).
     */
    fun addReportGiftEvent(fullScreenBean: FullScreenBean, type: Int, msg: String) {
        if (fullScreenBean.sendUid > 0 && fullScreenBean.giftId > 0) {
            var typeStr = ""
            when (type) {
                0 -> typeStr = "gift_all_receive" //收到礼物
                1 -> typeStr = "gift_all_play" //礼物播放
                2 -> typeStr = "gift_load_fail" //礼物未展示
            }
            val map: MutableMap<String, String> = HashMap()
            map["type"] = typeStr
            map["giftid"] = fullScreenBean.giftId.toString() + ""
            map["cid"] = mCid.toString() + ""
            map["uid"] = fullScreenBean.sendUid.toString() + ""
            // The bean's toUid is sent as "teacherid"; for SVGA overlays started from a video,
            // this is −1.
            map["teacherid"] = fullScreenBean.toUid.toString() + ""
            map["selfuid"] = "$mCurrentUid"
            map["msg"] = msg
            ReportFullGifUtils.reportEven(map)
        }
    }


}
