/*
 * Builds alpha-player controllers that render into a GL texture view and plays transparent videos
 * inside one container view. A caller first gets a controller from initPlayerController. It then
 * passes that controller to startPlayLocalVideo or startPlayRemoteVideo, which attach the alpha
 * view to the container, build a DataSource and start it. When playback ends, videoPlayEnd either
 * releases the controller at once or first shrinks and moves its view toward a target point,
 * releasing it after the animation plus a one-second delay. Every attach, detach and release
 * targets the mVideoContainer given to the constructor.
 */
package com.brarofen.alphavideo

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.lifecycle.LifecycleOwner

import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.controller.IPlayerController
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.Configuration
import com.ss.ugc.android.alpha_player.model.DataSource
import com.ss.ugc.android.alpha_player.player.DefaultSystemPlayer
import com.ss.ugc.android.alpha_player.player.IMediaPlayer
import com.brarofen.alphavideo.model.ConfigModel
import com.brarofen.alphavideo.utils.JsonUtil

import java.io.File
import java.lang.ref.WeakReference

class BaseAlphaVideoManager(val mVideoContainer: ViewGroup) {
  private var context: Context? = null

  /**
   * With no mediaPlayer this falls back to the four-argument overload, which uses a
   * DefaultSystemPlayer. Otherwise it wraps the given player in a BrarofenPlayerController. Unlike
   * the fallback, this path does not store context.
   */
  fun initPlayerController(
    context: Context, owner: LifecycleOwner,
    playerAction: IPlayerAction,
    monitor: IMonitor,
    mediaPlayer: IMediaPlayer? = null
  ): IPlayerController? {
    if (mediaPlayer == null) {
      return initPlayerController(context, owner, playerAction, monitor)
    }
    val configuration = Configuration(context, owner)
    configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
    val playerController = BrarofenPlayerController.get(
      configuration,
      mediaPlayer
    )
    // BrarofenPlayerController.get may return null; then null is returned and no action or monitor
    // is wired.
    if (playerController != null) {
      playerController.setPlayerAction(playerAction)
      playerController.setMonitor(monitor)
    }
    return playerController
  }

  /**
   * Records the context and builds the controller around a new DefaultSystemPlayer.
   */
  fun initPlayerController(
    context: Context, owner: LifecycleOwner,
    playerAction: IPlayerAction, monitor: IMonitor
  ): IPlayerController? {
    this.context = context
    val configuration = Configuration(context, owner)
    configuration.setAlphaVideoViewType(AlphaVideoViewType.GL_TEXTURE_VIEW)
    val mediaPlayer =
      DefaultSystemPlayer()
    val playerController =
      BrarofenPlayerController.get(
        configuration,
        mediaPlayer
      )
    if (playerController != null) {
      playerController.setPlayerAction(playerAction)
      playerController.setMonitor(monitor)
    }
    return playerController
  }

  /**
   * Blank paths are ignored; otherwise the alpha view is attached to the container before the data
   * source is started.
   */
  fun startPlayLocalVideo(filePath: String, mPlayerController: IPlayerController?) {
    if (TextUtils.isEmpty(filePath)) {
      return
    }
    attachView(mPlayerController)
    val dataSource = initLocalDataSource(filePath)
    startDataSource(mPlayerController, dataSource)
  }

  /**
   * Reads the config model from filePath through JsonUtil and takes the portrait and landscape
   * relative paths and align modes from it. A missing item or path throws NullPointerException at
   * the !! operators. Looping is turned off.
   */
  fun initLocalDataSource(filePath: String): DataSource {
    val configModel: ConfigModel = JsonUtil.parseConfigModel(filePath, ConfigModel::class.java)
    return DataSource()
      .setBaseDir_2(filePath) // config.json文件的存放目录，一般是视频文件存放目录，目录下必须要有config.json文件
      .setPortraitPath(
        configModel.portraitItem!!.path!!,
        configModel.portraitItem!!.alignMode
      ) // 竖屏视频的相对地址
      .setLandscapePath(
        configModel.landscapeItem!!.path!!,
        configModel.landscapeItem!!.alignMode
      ) //横屏视频的相对地址
      .setLooping_2(false)
  }

  /**
   * Remote counterpart of startPlayLocalVideo; blank URLs are ignored.
   */
  fun startPlayRemoteVideo(videoUrl: String, mPlayerController: IPlayerController?) {
    if (TextUtils.isEmpty(videoUrl)) {
      return
    }
    attachView(mPlayerController)
    val dataSource = initRemoteDataSource(videoUrl)
    startDataSource(mPlayerController, dataSource)
  }

  /**
   * Splits the URL at the last File.separator, so "videos/gift.mp4" gives base "videos/" and sub
   * path "gift.mp4". Without a separator, lastIndexOf is -1, so the base is empty and the sub path
   * is the whole URL. Both orientations use the same file with align mode 2.
   */
  fun initRemoteDataSource(videoUrl: String): DataSource {
    val basePath = videoUrl.substring(0, videoUrl.lastIndexOf(File.separator) + 1)
    val subPath = videoUrl.substring(
      videoUrl.lastIndexOf(File.separator) + 1,
      videoUrl.length
    )
    return DataSource()
      .setBaseDir_2(basePath) // 视频文件所在目录
      .setPortraitPath(
        subPath,
        2
      ) // 竖屏视频所在的相对地址
      .setLandscapePath(
        subPath,
        2
      ) //横屏视频所在的相对地址
      .setLooping_2(false)
  }

  /**
   * An invalid data source is only logged; it is still passed to start when a controller exists.
   */
  private fun startDataSource(mPlayerController: IPlayerController?, dataSource: DataSource) {
    if (!dataSource.isValid()) {
      Log.e(
        TAG,
        "startDataSource: dataSource is invalid."
      )
    }
    if (mPlayerController != null) {
      mPlayerController.start(dataSource)
    }
  }


  /**
   * Attach and detach both do nothing for a null controller; each binds to or unbinds from
   * mVideoContainer.
   */
  fun attachView(mPlayerController: IPlayerController?) {
    if (mPlayerController != null) {
      mPlayerController!!.attachAlphaView(mVideoContainer)
    }
  }

  fun detachView(mPlayerController: IPlayerController?) {
    if (mPlayerController != null) {
      mPlayerController!!.detachAlphaView(mVideoContainer)
    }
  }

  /**
   * 播放完成
   * @param mActivity activity弱引用
   * @param ifShowAnima 是否需要动画
   * @param moveIn   结束之后移动的位置
   * @param width    视频宽度
   * @param height   视频高度
   */
  fun videoPlayEnd(
    mActivity: WeakReference<Activity>?,
    playerController: IPlayerController?,
    ifShowAnima: Boolean,
    moveIn: IntArray?,
    width: Int,
    height: Int
  ) {
    // Three outcomes are possible. Without animation the controller is released at once. With
    // animation but no moveIn target, any running animation on the view is cleared and the
    // controller is released. Otherwise the view is animated and released later.
    if (ifShowAnima) {
      if (moveIn == null) {
        if (playerController != null) {
          if (playerController.getView() != null) {
            playerController.getView()!!.clearAnimation()
          }
        }
        releasePlayerController(playerController)
        return
      }
      val animationSet = AnimationSet(true)
      // 时间动画
      animationSet.duration = 1500
      animationSet.isFillEnabled = true
      animationSet.fillAfter = true
      // 位置动画
      val mGiftInDistanceX = moveIn[0] - width / 2
      val mGiftInDistanceY = moveIn[1] - height / 2
      val translateAnimation =
        TranslateAnimation(0F, mGiftInDistanceX.toFloat(), 0F, mGiftInDistanceY.toFloat())
      translateAnimation.duration = 1500
      translateAnimation.isFillEnabled = true
      translateAnimation.fillAfter = true
      // 大小动画
      val scaleAnimation = ScaleAnimation(
        1f, 0.08f, 1f, 0.08f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
      )
      scaleAnimation.duration = 1500
      scaleAnimation.isFillEnabled = true
      scaleAnimation.fillAfter = true
      animationSet.addAnimation(scaleAnimation)
      animationSet.addAnimation(translateAnimation)
      animationSet.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        // Release runs one second after the animation ends, and only if the activity is alive and
        // not finishing both at the end and at the delayed run. Otherwise the controller is not
        // released here.
        override fun onAnimationEnd(animation: Animation) {
          if (mActivity?.get() != null) {
            val activity = mActivity.get()
            if (activity != null && !activity.isFinishing) {
              mVideoContainer?.postDelayed(Runnable {
                if (mActivity?.get() != null) {
                  val activity2 = mActivity.get()
                  if (activity2 != null && !activity2.isFinishing) {
                    if (playerController != null) {
                      if (playerController.getView() != null) {
                        playerController.getView()!!.clearAnimation()
                      }
                    }
                    releasePlayerController(playerController)
                  }
                }
              }, 1000L) // 延迟执行
            }
          }
        }

        override fun onAnimationRepeat(animation: Animation) {}
      })
      // If the controller or its view is null, no animation starts, so the listener never fires
      // and nothing is released on this path.
      playerController?.getView()?.startAnimation(animationSet)
      return
    }
    releasePlayerController(playerController)
  }

  /**
   * 释放资源
   * @param playerController
   */
  fun releasePlayerController(playerController: IPlayerController?) {
    // Detaches from the container before releasing the controller; a null controller is ignored.
    playerController?.let {
      playerController.detachAlphaView(mVideoContainer)
      playerController.release()
    }
  }


  companion object {
    const val TAG = "VideoGiftView"
  }
}
