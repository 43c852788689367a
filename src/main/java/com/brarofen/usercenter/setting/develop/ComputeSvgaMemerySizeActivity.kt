/*
 * A developer screen that estimates how much memory one SVGA animation takes while it plays.
 * Tapping the button forces garbage collection and then records the used Java heap plus the native
 * heap. It reads a path from the intent and decodes it either from a local file or from a URL.
 * Once decoding completes, it starts a single playback and shows the difference in memory in a
 * toast. Leaving the screen by the toolbar, by the back key, or by reaching the end of the
 * animation kills the whole process.
 */
package com.brarofen.usercenter.setting.develop

import android.os.Debug
import android.view.KeyEvent
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.usercenter.databinding.UcActivityComputSvgaMemeryBinding
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URL

/**
 * @Description:测试svga播放的内存占用
 *
 */
class ComputeSvgaMemerySizeActivity : BaseBindingActivity<UcActivityComputSvgaMemeryBinding>() {


    override fun setUpView() {
        // The toolbar's navigation action is replaced, so tapping it kills the process instead of
        // just finishing the activity.
        setToolbar(this, "svga在手机中的内存占用") {
            overrideOnNavClickListener {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
        //触发应用进行一次gc 确保gc
        System.gc()
        //触发一次内存回收，确保应用空闲，gc充分
        Runtime.getRuntime().gc()
        //触发推荐让系统从finalizer Queue里拉取对象进行finalize处理，这里确保gc充分
        System.runFinalization()
        // Each tap runs the same garbage collection steps again before taking the baseline, so
        // memory left over from an earlier tap is collected first.
        binding.btnPlaySvga.setOnClickListener {
            //触发应用进行一次gc 确保gc
            System.gc()
            //触发一次内存回收，确保应用空闲，gc充分
            Runtime.getRuntime().gc()
            //触发推荐让系统从finalizer Queue里拉取对象进行finalize处理，这里确保gc充分
            System.runFinalization()


            // The baseline is the used Java heap (total minus free) in MB plus the allocated
            // native heap in MB, so native memory is counted in this total as well as on its own.
            val startMemery: Float =
                (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()).toFloat() / (1024 * 1024).toFloat()))
                    .plus(Debug.getNativeHeapAllocatedSize().toFloat() / (1024 * 1024).toFloat())
            // This native-only baseline is reported separately from the combined figure in the
            // toast.
            val startNativeMemery: Float =
                (Debug.getNativeHeapAllocatedSize().toFloat() / (1024 * 1024).toFloat())


            // A PLAY_TYPE of 0, which is also the default when the extra is absent, means a local
            // file path; any other value treats the path as a URL.
            val playType = intent.getIntExtra("PLAY_TYPE", 0)
            val playSvgaPath = intent.getStringExtra("PLAY_SVGA_PATH")
            if (playType == 0) {
                // A null or empty path does nothing at all: no decoding happens and no toast
                // appears.
                if (playSvgaPath != null && playSvgaPath.isNotEmpty()) {
                    // If the file cannot be opened, a toast appears and the click handler returns
                    // before any decoding.
                    val fileInputStream = try {
                        FileInputStream(playSvgaPath)
                    } catch (e: FileNotFoundException) {
                        BaseToastUtils.getInstance()
                            .showLongToast("svga播放异常,检查是否是svag文件或链接")
                        return@setOnClickListener
                    }
                    SVGAParser.shareParser().decodeFromInputStream(
                        fileInputStream,
                        SVGACache.buildCacheKey("file:///fileLocal/$playSvgaPath"),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val mDrawable = SVGADrawable(videoItem)
                                binding.svgaView.callback = object : SVGACallback {
                                    override fun onFinished(svgaImageView: SVGAImageView) {
                                        android.os.Process.killProcess(android.os.Process.myPid())
                                    }

                                    override fun onPause() {

                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                    }

                                }
                                binding.svgaView.setImageDrawable(mDrawable)
                                // The view plays once and stops on the last frame
                                // (FillMode.Forward). When playback ends, onFinished kills the
                                // process.
                                binding.svgaView.loops = 1
                                binding.svgaView.fillMode = SVGAImageView.FillMode.Forward
                                binding.svgaView.clearsAfterStop = true
                                binding.svgaView.startAnimation()
                                // The end reading is taken right after startAnimation returns. For
                                // example, a baseline of 20 MB Java plus 30 MB native gives 50; a
                                // reading of 22 plus 45 gives 67, so the toast shows 17 MB total
                                // and 15 MB native.
                                val endMemery: Float =
                                    (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()).toFloat() / (1024 * 1024).toFloat()))
                                        .plus(Debug.getNativeHeapAllocatedSize()
                                            .toFloat() / (1024 * 1024).toFloat())
                                val endNativeMemery: Float =
                                    (Debug.getNativeHeapAllocatedSize().toFloat() / (1024 * 1024).toFloat());

                                BaseToastUtils.getInstance()
                                    .showLongToast("内存占用为：${endMemery - startMemery}MB\n Native 内存占用：${endNativeMemery - startNativeMemery}MB")
                            }

                            // A decode failure only shows the toast; no memory figures are
                            // reported.
                            override fun onError() {
                                BaseToastUtils.getInstance()
                                    .showLongToast("svga播放异常,检查是否是svag文件或链接")
                            }

                        },
                        true
                    )

                }

            } else {
                if (playSvgaPath != null && playSvgaPath.isNotEmpty()) {
                    // This branch repeats the local-file flow, but the data comes from
                    // decodeFromURL with no cache key passed. The same single playback, process
                    // kill on finish, and memory difference follow.
                    val url = URL(playSvgaPath)
                    SVGAParser.shareParser().decodeFromURL(url, object : SVGAParser.ParseCompletion{
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val mDrawable = SVGADrawable(videoItem)
                            binding.svgaView.callback = object : SVGACallback {
                                override fun onFinished(svgaImageView: SVGAImageView) {
                                    android.os.Process.killProcess(android.os.Process.myPid())
                                }

                                override fun onPause() {

                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }

                            }
                            binding.svgaView.setImageDrawable(mDrawable)
                            binding.svgaView.loops = 1
                            binding.svgaView.fillMode = SVGAImageView.FillMode.Forward
                            binding.svgaView.clearsAfterStop = true
                            binding.svgaView.startAnimation()
                            val endMemery: Float =
                                (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()).toFloat() / (1024 * 1024).toFloat()))
                                    .plus(Debug.getNativeHeapAllocatedSize()
                                        .toFloat() / (1024 * 1024).toFloat())
                            val endNativeMemery: Float =
                                (Debug.getNativeHeapAllocatedSize().toFloat() / (1024 * 1024).toFloat());
                            BaseToastUtils.getInstance()
                                .showLongToast("内存占用为：${endMemery - startMemery}MB\n Native 内存占用：${endNativeMemery - startNativeMemery}MB")

                        }

                        override fun onError() {
                            BaseToastUtils.getInstance()
                                .showLongToast("svga播放异常,检查是否是svag文件或链接")
                        }

                    })

                }


            }
        }

    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }


    /**
     * The back key kills the process and returns true, so the normal back handling never runs. All
     * other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            android.os.Process.killProcess(android.os.Process.myPid())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
