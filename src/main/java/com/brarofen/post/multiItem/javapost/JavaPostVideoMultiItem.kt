/*
 * Binds list rows whose post type is 4 as a video card. It first fills the shared post parts
 * through convertCommonView, then sizes the card and player from the first attachment and attaches
 * a fresh controller, cover images and player config. The player's String tag marks a view that
 * still holds an earlier bind; that bind is torn down before rebinding. A tap on the video or card
 * opens the post's video list in a viewer. If that request fails, it plays the tapped attachment
 * instead and reports "play".
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.PostVideosListBean
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.MediaPlayerUtils
import com.brarofen.group.utils.video.StandardVideoControllerPostList
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkPlayer
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lanrorel.mojito.bean.ViewParams

/**
 * Shares maxViewWidth, maxViewHeight, mDefaultViewWidth, mDefaultViewHeight, context and the
 * start/report helpers with JavaPostBaseMultiItem.
 */
class JavaPostVideoMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam) : JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_video
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // The adapter routes only items with postType 4 to this delegate.
        return item.postType == 4
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)
        val videoData: List<Attachment>? = item.attachments
        val videoView = holder.getView<IjkVideoView>(R.id.ijkItemVideo)
        val cardView = holder.getView<CardView>(R.id.cvItemVideo)
        // With no attachment, only the common part of the row is bound and the video views are
        // cleared of any earlier post and hidden.
        if (videoData.isNullOrEmpty()) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback()
            }
            videoView.setPlayerConfig(null)
            videoView.setVideoController(null)
            videoView.setVideoListener(null)
            // Clearing the tag makes the next bind skip the teardown check, since nothing is
            // attached any more.
            videoView.tag = null
            cardView.setOnClickListener(null)
            holder.getView<ImageView>(R.id.ivItemVideoBg).setImageDrawable(null)
            holder.setText(R.id.tvItemVideoDuration, "")
            cardView.visibility = View.GONE
            return
        }
        cardView.visibility = View.VISIBLE
        // Only the first attachment is shown; later ones are ignored here.
        val attachment = videoData[0]

        //静止之前的播放
        if (videoView.tag != null) {
            if (videoView.tag is String) {
                val tag = videoView.tag as String
                // The tag written below always starts with the URL and "position：", so any earlier
                // bind leaves a non-empty tag and takes this path.
                if (!tag.isEmpty()) {
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback()
                    }
                    videoView.setPlayerConfig(null)
                    //释放控制器
                    videoView.setVideoController(null)
                    //移除播放器回调,因为adapter复用的原因
                    videoView.setVideoListener(null)
                }
            }
        }
        val textureViewParams = videoView.layoutParams
        val cardViewParams = cardView.layoutParams
        //判断视频状态
        if (attachment.width > attachment.height && attachment.height > 0) {
            //横版 宽度以屏幕宽度为最大宽度,高度自适应
            val videoViewHeightTemp = ((maxViewWidth * attachment.height).toFloat() / attachment.width.toFloat()).toInt()
            textureViewParams.width = maxViewWidth
            textureViewParams.height = Math.min(videoViewHeightTemp.toDouble(), maxViewWidth.toDouble()).toInt()
            cardViewParams.height = Math.min(videoViewHeightTemp.toDouble(), maxViewWidth.toDouble()).toInt()

        } else if (attachment.height > attachment.width && attachment.width > 0) {
            //竖版 高度优先,宽度自适应
            val videoViewWidthTemp = ((mDefaultViewWidth * attachment.height).toFloat() / attachment.width.toFloat()).toInt()
            textureViewParams.width = mDefaultViewWidth
            textureViewParams.height = Math.min(videoViewWidthTemp.toDouble(), maxViewHeight.toDouble()).toInt()
            cardViewParams.height = textureViewParams.height
        } else {
            //正方形或尺寸未知 使用默认尺寸
            textureViewParams.width = maxViewWidth
            textureViewParams.height = mDefaultViewHeight
            cardViewParams.height = textureViewParams.height

        }

        videoView.layoutParams = textureViewParams
        cardView.layoutParams = cardViewParams
        // A new controller is made on every bind, because the previous one was detached from the
        // recycled view.
        val controller = StandardVideoControllerPostList(context)
        val duration = attachment.duration.toInt()
        controller.setControllerType(1)
        // The duration is truncated to Int before use as a Long, so fractional or very large
        // values lose precision.
        controller.setMediaDuration(duration.toLong())

        controller.setOnVideoViewOnClickListener(object : StandardVideoControllerPostList.OnVideoViewControllListener {
            override fun onVideoViewOnClick() {
                // The detail screen opens only when the post has userInfo; otherwise the tap does
                // nothing here.
                if (item.userInfo != null) {
                    //成功跳转
                    startVideoPlayDetail(attachment, item, videoView)
                }
            }

            override fun onProgressChanged(currTime: String) {
                // Playback progress is written into the same label that the bind clears.
                holder.setText(R.id.tvItemVideoDuration, currTime)
            }
        })
        //列表中,视频外部区域的点击事件,目的:让能够跳转到视频详情
        cardView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (item.userInfo != null) {//成功跳转
                    startVideoPlayDetail(attachment, item, videoView)
                }
            }
        })

        // The sharp cover goes to the controller's thumbnail and a blurred copy fills the
        // background behind the card.
        GlideTools.loadImageCenterCrop(context, attachment.coverUrl, controller.thumb, true, 0, com.brarofen.android.R.color.base_f2f0f2)
        GlideTools.loadImageBlurCenterCrop(context, attachment.coverUrl, holder.getView<ImageView>(R.id.ivItemVideoBg), true, 0, 30)

        // Clearing the label stops a recycled row from showing the previous video's progress until
        // new progress arrives.
        holder.setText(R.id.tvItemVideoDuration, "")
        videoView.setPlayerConfig(PlayerConfig.Builder().setCustomMediaPlayer(object : IjkPlayer(context) {
            override fun setOptions() {
                //开启精准seek
                mMediaPlayer.setOption(4, "enable-accurate-seek", 1L)
            }
        }).addToPlayerManager().enableCache().build())
        videoView.setScreenScale(4)
        videoView.setUrl(attachment.ldFileUrl)
        // Example: URL "a.mp4", position 3 and content "hi" give the tag "a.mp4position：3hi"; the
        // teardown check above reads this tag.
        videoView.tag = attachment.ldFileUrl + "position：" + position + (if (TextUtils.isEmpty(item.postContent)) "" else item.postContent)
        videoView.setVideoController(controller)
        videoView.setTitle("")
        // The listener captures this bind's videoView and is replaced or nulled on the next bind
        // of the view.
        videoView.setVideoListener(object : VideoListener {
            override fun onVideoStarted() {
                MediaPlayerUtils.getInstance().stopMedia()//防止界面上声音不止住
                // The scale passed to setScreenScale changes from 4 to 5 on start, except when
                // currentPlayState is 5.
                if (videoView.currentPlayState != 5)
                    videoView.setScreenScale(5)
            }

            override fun onVideoPaused() {
            }
            override fun onPrepared() {
            }
            override fun onInfo(what: Int, extra: Int) {
            }
            override fun onComplete() {
            }
            override fun onError() {
            }
        })
    }


    /*** 点击跳转到详情的
     * 1.先查询列表
     * 2.成功后,将查询到的网络列表加载到viewpage中
     * 3.失败时,播放当前附件的视频
     */
    private fun startVideoPlayDetail(attachment: Attachment, javaPostBean: JavaPostBean, clickView: View) {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // views are touched.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).postVideosListWithJava(javaPostBean.postCommentId.toLong()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<PostVideosListBean>() {
                    override fun onNext(postVideosListBean: PostVideosListBean) {
                        // Success needs code 0 and a non-empty video list; anything else falls
                        // back to the tapped attachment.
                        if (postVideosListBean.code == 0 && postVideosListBean.data?.videos != null && !postVideosListBean.data.videos.isEmpty()) {
                            //成功
                            if (postVideosListBean.data.current == 0) {
                                postVideosListBean.data.current = 1
                            }
                            val newCurrent: Int

                            // Example: current 3 with 5 videos gives index 2. current 7 or a
                            // negative value gives index 0.
                            if (postVideosListBean.data.current > 0 && postVideosListBean.data.videos.size > postVideosListBean.data.current - 1) {
                                newCurrent = postVideosListBean.data.current - 1
                            } else {
                                newCurrent = 0
                            }

                            val netVideoSizeList = arrayListOf<String>()//视频封面
                            val netVideoUrlList = arrayListOf<String>()//视频链接
                            val viewParamsList = arrayListOf<ViewParams>()
                            // The clicked view's screen position is read once and copied into
                            // every entry, so each page gets the same source rectangle.
                            val clickViewIamgeViewLocation = IntArray(2)
                            clickView.getLocationOnScreen(clickViewIamgeViewLocation)
                            postVideosListBean.data.videos.indices.forEach {
                                val videoCoverUrl = postVideosListBean.data.videos[it].coverUrl
                                // A null or empty cover becomes "", which keeps the cover list
                                // aligned index-for-index with the URL list.
                                netVideoSizeList.add(if (TextUtils.isEmpty(videoCoverUrl)) "" else videoCoverUrl)
                                // The list viewer plays sdFileUrl, while the row itself plays
                                // ldFileUrl.
                                netVideoUrlList.add(postVideosListBean.data.videos[it].sdFileUrl)
                                val viewParams = ViewParams()
                                viewParams.left = clickViewIamgeViewLocation[0]
                                viewParams.top = clickViewIamgeViewLocation[1]
                                viewParams.width = clickView.width
                                viewParams.height = clickView.height
                                viewParamsList.add(viewParams)
                            }
                            startNetVideoMojito(clickView, netVideoSizeList, netVideoUrlList, viewParamsList, newCurrent)
                        } else {
                            //失败
                            startAttachmentVideoMojito(attachment, clickView)
                            // In this method, the "play" report is sent only on the fallback
                            // paths, not when the list viewer opens.
                            addReport(javaPostBean, "play")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A network or parse error also falls back to the tapped attachment, after
                        // the base observer's own error handling.
                        super.onError(e)
                        startAttachmentVideoMojito(attachment, clickView)
                        addReport(javaPostBean, "play")
                    }
                })
    }
}
