/*
 * Records the device screen plus captured call audio into an MP4 file, inside a service that runs
 * in the foreground while recording. A client binds, calls setConfig, assigns mediaProjection,
 * then calls startScreenRecord. That call builds a MediaMuxer, an H.264 encoder fed through a
 * VirtualDisplay surface, and an AAC encoder fed with PCM frames from an audio handler. Two
 * polling threads drain the encoders into the muxer, which starts only once both tracks are added.
 * Stopping sets isStop to 2 so the threads exit, and whichever thread finishes second closes the
 * muxer.
 */
package com.brarofen.chatroom.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraAccessException
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.projection.MediaProjection
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.screenrecord.ScreenRecordManager

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The suppression covers calls such as MediaCodec.inputBuffers used in callbackData.
 */
@Suppress("DEPRECATION")
class MultiProcessScreenRecordService : Service() {

    /**
     * Set true in startAudioScreen and false in stopRecordingVideo; it makes startScreenRecord
     * refuse a second start and stopScreenRecord refuse a stop when idle.
     */
    @Volatile
    var isRunning = false

    /* mediaMuxer和音频/视频编解码器相关*/
    private var audioRecordThread: Thread? = null
    private var videoCodecThread: Thread? = null
    private var audioCodecThread: Thread? = null
    /**
     * Starts at -1 and is incremented once, to 0, when the second track is added, so any value of
     * 0 or more means the muxer has started; stopMediaMuxer puts it back to -1.
     */
    @Volatile
    private var isMediaMuxerStarted = -1
    @Volatile
    private var mAudioTrackIndex = -1
    @Volatile
    private var mVideoTrackIndex = -1
    private var mediaMuxer: MediaMuxer? = null
    /**
     * Assigned in initMediaMuxer but not read by the timestamp logic, which uses getPTSUs instead.
     */
    private var nanoTime: Long = 0
    private var presentationTimeUs: Long = 0
    /**
     * Timestamp of the last AAC sample written to the muxer, kept so getPTSUs never returns an
     * earlier value.
     */
    private var prevOutputPTSUs: Long = 0
    private var audioRecord: AudioRecord? = null
    private var videoMediaCodec: MediaCodec? = null
    private var width = 0 //录屏显示的宽
    private var height = 0 //录屏显示的高
    private var dpi = 0 //录屏显示的像素密度
    /**
     * Each codec thread sets its own flag to 1 after releasing its encoder; the muxer is closed by
     * the thread that sees the other flag already set.
     */
    @Volatile
    private var audioCodecIsStoped = 0
    @Volatile
    private var videoMediaCodecIsStoped = 0
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Must be assigned by the caller before startScreenRecord, which returns false while it is
     * null.
     */
    var mediaProjection: MediaProjection? = null
    var countDownTimer: CountDownTimer? = null
    var recordingFileName = ""
    var isFinishGame = true
    internal var codec: MediaCodec? = null
    internal var mIsAudioRecording = false

    /**
     * Stays null until both muxer tracks exist, so audio frames that arrive earlier are dropped
     * instead of queued into the encoder.
     */
    internal var captureListener: AudioCaptureListener? = null

    /**
     * Tracks the encoding phase: 0 on start, 1 after the muxer is created, and 2 to make both
     * codec loops exit.
     */
    @Volatile
    var isStop: Int = 0

    //媒体格式
    private var NOTIFICATION_CHANNEL_NAME = "game_screen"
    private var NOTIFICATION_CHANNEL_DESC = "game_screen"
    private var NOTIFICATION_CHANNEL_ID = "22"
    /**
     * Used only by initAudioCodec: 44.1 kHz, mono, 96000 bps AAC.
     */
    private val SAMPLE_RATE = 44100// 采样率
    private val CHANNEL_COUNT = 1// 输入通道数量
    private val BIT_RATE = 12000 * 8// 比特率

    /**
     * Each bind returns a new binder whose only job is to hand back this service instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return ScreenRecordBinder()
    }

    inner class ScreenRecordBinder : Binder() {
        val getScreenRecordService: MultiProcessScreenRecordService
            get() = this@MultiProcessScreenRecordService
    }

    /**
     * Creating the notification here puts the service in the foreground as soon as it exists,
     * before any recording starts.
     */
    override fun onCreate() {
        super.onCreate()
        createNotification()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * 设置录屏尺寸（按原尺寸的2/3录制）与像素密度
     */
    fun setConfig(width: Int, height: Int, dpi: Int) {
        // Integer division happens first, so 1080x1920 becomes 720x1280; odd remainders are
        // truncated.
        this.width = width / 3 * 2
        this.height = height / 3 * 2
        this.dpi = dpi
    }

    /**
     * Returns true only if recording started with a virtual display; on failure after encoders
     * were built it tears them down via stopScreenRecord.
     */
    fun startScreenRecord(gameUniqueId: String, duration: Int): Boolean {
        if (mediaProjection == null || isRunning) {
            return false
        }
        // Fails without starting anything if the per-game folder neither exists nor can be
        // created.
        val directory = saveDirectory(gameUniqueId) ?: return false
        startCountDownTimer(duration)
        recordingFileName = directory + getCurrentTime() + ".mp4"
        /* 获取音频视频、编码器等 */
        startAudioScreen()
        // initMediaCodec only catches the exception from createVirtualDisplay, so a null display
        // here means capture cannot work; isRunning is already true at this point, which lets
        // stopScreenRecord proceed.
        if (virtualDisplay == null) {
            stopScreenRecord(isFinishGame)
            return false
        }
        return true
    }

    /**
     * 倒计时器
     */
    private fun startCountDownTimer(duration: Int) {
        // A duration of zero or less means no time limit and no periodic storage check.
        if (duration <= 0) {
            return
        }
        // Cancels any earlier timer so only one limit is active at a time.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        //录制时长到期前，每间隔5秒检测一次剩余内存。
        countDownTimer = object : CountDownTimer((duration * 1000).toLong(), 5000) {
            override fun onTick(millisUntilFinished: Long) {
                //剩余内存不足时停止录制。
                Log.e("shellray", "countDownTimer 检测大小")
                // Runs every 5 seconds, so a 60-second duration gives roughly twelve storage
                // checks before onFinish.
                if (!FileUtil.isAvailableInternalMemory(500)) {
                    BaseToastUtils.getInstance().showToast("内存不足，已停止录屏")
                    ScreenRecordManager.instance.stopRecord(true)
                }
            }

            // Stops through ScreenRecordManager rather than calling stopScreenRecord directly.
            override fun onFinish() { //录制时间到了，则停止录制
                ScreenRecordManager.instance.stopRecord(true)
            }
        }
        countDownTimer!!.start()
    }

    /**
     * Returns false when nothing is recording, so repeated stop calls are harmless no-ops.
     */
    fun stopScreenRecord(isFinishGame: Boolean): Boolean {
        if (!isRunning) {
            return false
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        Log.e("shellray", "Stop recording video")

        // The flag is stored for callers to read later.
        this@MultiProcessScreenRecordService.isFinishGame = isFinishGame

        stopRecordingVideo()
        return true
    }

    /**
     * Builds "<screenRecordFileParent>/<gameUniqueId>/" with a trailing slash so the timestamped
     * file name can be appended directly.
     */
    private fun saveDirectory(gameUniqueId: String): String? {
        val saveScreenRecordVideoPath =
            ScreenRecordManager.instance.screenRecordFileParent + "/" + gameUniqueId + "/"
        val file = File(saveScreenRecordVideoPath)
        // mkdirs also creates missing parent folders.
        return if (file.exists() || file.mkdirs()) {
            saveScreenRecordVideoPath
        } else null

    }

    private fun createNotification() {
        // Below API 26 no channel or foreground notification is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(this, MultiProcessScreenRecordService::class.java)
            val pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
            val builder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    PlatformUtil.getAppIconRoomBig()
                            )
                    )
                    .setSmallIcon(PlatformUtil.getAppIcon())
                    .setContentTitle(this.resources.getString(R.string.room_game_record))
                    .setContentText(this.resources.getString(R.string.room_game_recording))
                    .setTicker("gameRecording")
                    .setContentIntent(pendingIntent)
            val notification = builder.build() // 获取构建好的Notification
            val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = NOTIFICATION_CHANNEL_DESC
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            // Notification id 22 matches the channel id string so the recording notice can be
            // found again.
            startForeground(22, notification)
        }
    }

    /**
     * 获取音频输入的时间戳，保证不小于上一次输出的时间戳
     */
    protected fun getPTSUs(): Long {
        // Converts the monotonic nanosecond clock to microseconds, the unit MediaCodec timestamps
        // use.
        var result = System.nanoTime() / 1000L
        // If the clock value is earlier than the last written audio sample, the expression reduces
        // to prevOutputPTSUs, so timestamps never go backwards.
        if (result < prevOutputPTSUs)
            result = prevOutputPTSUs - result + result
        return result
    }

    /**
     * 录制文件命名
     */
    private fun getCurrentTime(): String {
        // Gives a 14-digit year-to-second name, so two recordings started in the same second in
        // one folder share a name.
        val currentTime = "yyyyMMddHHmmss"
        val sdf = SimpleDateFormat(currentTime)
        val date = Date(System.currentTimeMillis())
        return sdf.format(date)
    }

    /**
     * 开始录屏：初始化并启动混合器、编码器与音频采集
     */
    private fun startAudioScreen() {
        Log.e("shellray", "startAudioScreen isRunning")
        // Set before anything else so stopScreenRecord accepts the call if a later step fails.
        isRunning = true
        isStop = 0
        /*创建混合器、编码器*/
        initMediaMuxer()
        // Order matters: the muxer must exist before the encoders report formats, and the threads
        // must be created before startMediaCodec starts them.
        initMediaCodec(width, height)
        /* 初始化录制音频配置 */
        initAudioCodec()
        /*循环开启视频与音频编码线程*/
        initMediaCodecThread()
        /*开启编码*/
        startMediaCodec()
        /*获取音频数据*/
        startAudioRecord()
    }

    /**
     * 初始化混合器
     */
    private fun initMediaMuxer() {
        // Track indexes are reset so the first format change on each encoder is treated as a new
        // track.
        isStop = 1
        mAudioTrackIndex = -1
        mVideoTrackIndex = -1
        nanoTime = System.nanoTime()
        try {
            // The output path must already be set in recordingFileName; a failure here surfaces as
            // an unchecked exception.
            mediaMuxer = MediaMuxer(recordingFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    /**
     * 初始化视频显示的媒体编码器
     * @param width  录屏显示的宽
     * @param height 录屏显示的高
     */
    private fun initMediaCodec(width: Int, height: Int) {
        try {
            // Uses the scaled width and height from setConfig; setConfig must run first or the
            // size is 0x0.
            val mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height)
            mediaFormat.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            // Worked example at 720x1280: 0.4 x 20 x 720 x 1280 = 7,372,800 bps, logged as about
            // 7.03 Mbps.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, calcBitRate(0.4f, 20))
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20)
            // Requests a key frame every 2 seconds, which at 20 fps is every 40 frames.
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4000000)
            videoMediaCodec = MediaCodec.createEncoderByType("video/avc")
            videoMediaCodec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

            // The encoder takes frames from this surface, so no video input buffers are queued by
            // hand.
            val surface = videoMediaCodec!!.createInputSurface()
            try {
                // Auto-mirror makes the virtual display copy the screen content into the encoder
                // surface at the scaled size.
                virtualDisplay = mediaProjection!!.createVirtualDisplay(
                        "VirtualScreen",//名字
                        width, height,  //宽高
                        dpi, //屏幕像素密度
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        surface, // 编码器的输入Surface
                        null, null
                )
            } catch (e: Exception) {
                // The error is only reported; the caller detects it through virtualDisplay still
                // being null.
                e.printStackTrace()
                Toast.makeText(this, "virtualDisplay创建录屏异常，请退出重试！", Toast.LENGTH_SHORT).show()
            }

        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    /**
     * 设置画面码率
     */
    private fun calcBitRate(bpp: Float, frameRate: Int): Int {
        // bpp stands for bits per pixel per frame, so bits per second = bpp x fps x pixels.
        val bitrate = (bpp * frameRate * width * height).toInt()
        Log.i("shellray", String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f))
        return bitrate
    }

    /**
     * 音频编码器
     */
    private fun initAudioCodec() {
        // Profile, bit rate and input size here must stay consistent with what callbackData feeds
        // in; frames larger than 8192 bytes may not fit an input buffer.
        val mediaFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                SAMPLE_RATE,
                CHANNEL_COUNT
        )
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
        // If put overflows the buffer, the exception is caught in the audio callback and that
        // frame is lost.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192)

        try {
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            codec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    /**
     * 循环开启视频与音频编码线程
     */
    private fun initMediaCodecThread() {
        // Each loop polls with a zero timeout, so it spins continuously until isStop becomes 2,
        // then stops and releases its own encoder.
        videoCodecThread = Thread {
            while (isStop != 2) {
                encodeVideoH264()
            }
            Log.e("shellray", "videoMediaCodec is stopping")
            videoMediaCodec?.stop()
            videoMediaCodec?.release()
            videoMediaCodecIsStoped = 1
            // The check-then-close across the two flags decides which thread closes the muxer;
            // stopMediaMuxer is synchronized and nulls the muxer so a second call does nothing.
            if (audioCodecIsStoped == 1) {//两者都结束了，才停止。
                stopMediaMuxer()
            }
        }
        audioCodecThread = Thread {
            while (isStop != 2) {
                encodePCMToAC()
            }
            Log.e("shellray", "AudioCodec is stopping")
            codec?.stop()
            codec?.release()
            audioCodecIsStoped = 1
            if (videoMediaCodecIsStoped == 1) {//两者都结束了，才停止。
                stopMediaMuxer()
            }
        }
    }

    /**
     * 开启视频与音频编码线程
     */
    private fun startMediaCodec() {
        // Each stop flag is cleared only for an encoder that exists, just before it starts.
        if (codec != null) {
            audioCodecIsStoped = 0
            codec?.start()
        }
        if (videoMediaCodec != null) {
            videoMediaCodecIsStoped = 0
            videoMediaCodec?.start()
        }
        // Threads start after the encoders so their first dequeue calls run on started codecs.
        if (videoCodecThread != null) videoCodecThread!!.start()
        if (audioCodecThread != null) audioCodecThread!!.start()
    }

    /**
     * 开始采集音频数据
     */
    private fun startAudioRecord() {
        // This thread only registers the handler and then ends; frames arrive later on whichever
        // thread the helper invokes the callback.
        audioRecordThread = Thread {
            mIsAudioRecording = true
            // The existing event handler is removed before the audio handler is added.
            AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
            AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object : AudioHandlerAbstract() {
                override fun onMixOrRemoteFrame(byteBuffer: ByteBuffer?) {
                    super.onMixOrRemoteFrame(byteBuffer)
                    // Frames after stopAudioRecord clears mIsAudioRecording are ignored.
                    if (byteBuffer == null || !mIsAudioRecording) return
                    try {
                        val readBytes = byteBuffer.remaining()
                        val writeBuf = ByteArray(readBytes)
                        byteBuffer.get(writeBuf)
                        // After copying, flip sets the limit to the bytes read and the position
                        // back to 0.
                        byteBuffer.flip()
                        if (readBytes != 0) {
                            // Data reaches the encoder only when both the codec and the listener
                            // exist, that is, after the muxer has started.
                            if (codec != null) {
                                if (captureListener != null) {
                                    captureListener!!.onCaptureListener(writeBuf, readBytes)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        audioRecordThread!!.start()
    }


    /**
     * 数据交给编码器处理
     * @param inputAudioData 录音数据
     */
    private fun callbackData(inputAudioData: ByteArray, audioReadSize: Int) {
        // 获取可用的输入缓冲区
        val inputBufferIndex = codec!!.dequeueInputBuffer(-1)
        // With the -1 timeout the call blocks until a buffer frees up, so this branch is reached
        // only on an error index.
        if (inputBufferIndex < 0) {
            return
        }
        // The deprecated buffer array is used to get the input buffer for this index.
        val inputBuffers = codec!!.inputBuffers
        val encodePCMBuffer = inputBuffers[inputBufferIndex]
        // Clearing resets position and limit so the frame is written from the start of the buffer.
        encodePCMBuffer.clear()
        // 将数据填充至当前buffer
        encodePCMBuffer.put(inputAudioData)
        //限制当前缓存大小，limit内存以外缓存将被停止。
        encodePCMBuffer.limit(inputAudioData.size)
        presentationTimeUs += (1.0 * audioReadSize / 64000 * 1000000).toLong()
        //插入到编码队列的末尾
        codec!!.queueInputBuffer(inputBufferIndex, 0, inputAudioData.size, getPTSUs(), 0)
    }

    /**
     * 从缓存区的数据编码合并
     */
    private fun encodeVideoH264() {
        // Drains every ready output buffer in one call once the muxer has started; before that,
        // data is not written.
        val bufferInfo = MediaCodec.BufferInfo()
        var index = videoMediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)
        // The first format change adds the video track; whichever encoder adds the second track
        // starts the muxer and turns on audio input, under the service lock so both see a
        // consistent state.
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) synchronized(this) {
            mVideoTrackIndex = mediaMuxer!!.addTrack(videoMediaCodec!!.outputFormat)
            if (mAudioTrackIndex != -1) {//两者都好了，再开始。
                mediaMuxer!!.start()
                isMediaMuxerStarted++
                setPCMListener()
            }
            return
        }
        // Writing is allowed only after start, since the muxer rejects samples before it is
        // started.
        if (isMediaMuxerStarted >= 0) {
            while (index >= 0) {
                val byteBuffer = videoMediaCodec!!.getOutputBuffer(index)
                mediaMuxer!!.writeSampleData(mVideoTrackIndex, byteBuffer!!, bufferInfo)
                videoMediaCodec!!.releaseOutputBuffer(index, false)
                index = videoMediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)//获取下一个index
            }
        } else if (index >= 0) {
            // Video frames produced before the muxer starts are discarded so the encoder does not
            // run out of output buffers.
            videoMediaCodec!!.releaseOutputBuffer(index, false)
        }
    }

    /**
     * 采集的pcm数据编码
     */
    private fun encodePCMToAC() {
        val bufferInfo = MediaCodec.BufferInfo()
        // Mirrors encodeVideoH264 for the AAC encoder, with the same track and start rules.
        var index = codec!!.dequeueOutputBuffer(bufferInfo, 0)
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) synchronized(this) {
            mAudioTrackIndex = mediaMuxer!!.addTrack(codec!!.outputFormat)
            if (mVideoTrackIndex != -1) {//两者都好了，再开始。
                mediaMuxer!!.start()
                isMediaMuxerStarted++
                setPCMListener()
            }
            return
        }
        // Unlike the video path, output that arrives before the muxer starts is left unreleased
        // here.
        if (isMediaMuxerStarted >= 0) {
            while (index >= 0) {
                val byteBuffer = codec!!.getOutputBuffer(index)
                mediaMuxer!!.writeSampleData(mAudioTrackIndex, byteBuffer!!, bufferInfo)
                // 记录当前presentationTimeUs   在getPTSUs()中使用
                prevOutputPTSUs = bufferInfo.presentationTimeUs
                codec!!.releaseOutputBuffer(index, false)
                index = codec!!.dequeueOutputBuffer(bufferInfo, 0)//获取下一个index
            }
        }
    }


    /**
     * Called once both tracks are added; it routes captured PCM into callbackData.
     */
    private fun setPCMListener() {
        captureListener = object : AudioCaptureListener {
            override fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int) {
                callbackData(audioSource, audioReadSize)
            }
        }
    }

    /**
     * 停止录像
     */
    private fun stopRecordingVideo() {
        // Order: mark stopped, release the display so no more frames enter the encoder, stop audio
        // input, then signal the threads; the muxer is closed later by the codec threads.
        try {
            isRunning = false
            Log.e("shellray", "stopRecordingVideo isRunning =" + isRunning)
            stopVideoSession()
            stopAudioRecord()
            stopMediaCodecThread()
            BaseToastUtils.getInstance().showToast("录屏结束")
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("录屏出现异常，视频保存失败！")
        }

    }

    /**
     * 结束混合器
     */
    @Synchronized
    private fun stopMediaMuxer() {
        // stop is called only on a muxer that actually started, since stopping an unstarted muxer
        // throws; release always runs.
        val started = isMediaMuxerStarted >= 0
        isMediaMuxerStarted = -1
        if (mediaMuxer != null) {
            // The started state is read and reset under the same lock, so only one caller can stop
            // the muxer.
            if (started) mediaMuxer!!.stop()
            mediaMuxer!!.release()
            mediaMuxer = null
        }
    }

    /**
     * 结束编码器线程
     */
    private fun stopMediaCodecThread() {
        // Only the thread references are cleared; the running threads keep going until they see
        // isStop == 2 and clean up.
        isStop = 2
        audioCodecThread = null
        videoCodecThread = null
    }

    /**
     * 停止音频采集并释放相关引用
     */
    private fun stopAudioRecord() {
        // The audio handler stays registered, but it ignores frames once this flag is false.
        mIsAudioRecording = false
        audioRecord = null
        audioRecordThread = null
    }

    /**
     * 结束视频流
     */
    private fun stopVideoSession() {
        try {
            // Releasing the display ends frame delivery to the encoder surface.
            virtualDisplay?.release()
            virtualDisplay = null
        } catch (e: CameraAccessException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns the same flag that controls start and stop, with a log line on each call.
     */
    fun getRecordIsRunning(): Boolean {
        Log.e("shellray", "getRecordIsRunning isRunning =" + isRunning)
        return isRunning
    }

    /**
     * Receives each non-empty PCM frame with its byte count; the only implementation forwards it
     * to callbackData.
     */
    interface AudioCaptureListener {
        fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int)
    }

}
