/*
 * Records the projected screen and an audio stream into an MP4 file from inside a bound foreground
 * service. A caller binds, reaches this instance through ScreenRecordBinder, sets mediaProjection
 * and calls setConfig, then calls startScreenRecord. That call creates the muxer, an H.264 encoder
 * fed by a virtual display surface, an AAC encoder, and one polling thread per encoder. Audio
 * frames arrive through a handler registered with AudioRtcEngineHandlerHelper and reach the AAC
 * encoder through captureListener, which setPCMListener installs when the muxer starts. Stopping
 * releases the display, stops audio forwarding and sets isStop to 2; each codec thread then
 * releases its encoder, and the thread that finishes second stops and releases the muxer.
 */
package com.brarofen.chatroom.service

import android.annotation.SuppressLint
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
 * State here is shared between the caller's thread, the two codec threads and the audio callback,
 * and the flags read across threads are marked volatile.
 */
class ScreenRecordService : Service() {
    var mediaProjection: MediaProjection? = null
    private var videoMediaCodec: MediaCodec? = null
    /**
     * The audio callback also checks this for null, so frames are ignored until initAudioCodec has
     * created the encoder.
     */
    internal var audioCodec: MediaCodec? = null
    var countDownTimer: CountDownTimer? = null
    private var presentationTimeUs: Long = 0
    private var mediaMuxer: MediaMuxer? = null

    /**
     * Null until setPCMListener runs after the muxer starts; while it is null, the audio callback
     * forwards nothing.
     */
    internal var captureListener: AudioCaptureListener? = null

    /**
     * Hold the size scaled by setConfig, which the encoder format, the virtual display and
     * calcBitRate all read.
     */
    private var height = 0
    private var width = 0
    private var dpi = 0

    private var videoCodecThread: Thread? = null
    private var audioRecordThread: Thread? = null
    private var audioCodecThread: Thread? = null

    private var audioRecord: AudioRecord? = null

    // The codec threads keep encoding until this becomes 2
    @Volatile
    var isStop = 0
    /**
     * 0 once startMediaCodec starts the video encoder, 1 after the video thread has stopped and
     * released it; the audio thread reads it to decide whether it should stop the muxer.
     */
    @Volatile
    private var videoMediaCodecIsStoped = 0
    /**
     * Mirror of the video flag, set by the audio thread and read by the video thread.
     */
    @Volatile
    private var audioCodecIsStoped = 0

    private var virtualDisplay: VirtualDisplay? = null

    /**
     * Set true at the start of startAudioScreen and false first in stopRecordingVideo;
     * startScreenRecord and stopScreenRecord both decide from it whether to act.
     */
    @Volatile
    var isRunning = false
    /**
     * Gates the audio callback, so frames are dropped once stopAudioRecord clears it.
     */
    internal var mIsAudioRecording = false
    var recordingFileName = ""

    /**
     * Holds the argument of the last stopScreenRecord call, defaults to true, and is passed back
     * when the virtual display could not be created.
     */
    var isFinishGame = true

    private var nanoTime: Long = 0

    private var NOTIFICATION_CHANNEL_NAME = "game_screen"
    private var NOTIFICATION_CHANNEL_DESC = "game_screen"
    /**
     * The same id names the channel and, as the number 22, the foreground notification in
     * createNotification.
     */
    private var NOTIFICATION_CHANNEL_ID = "22"

    private val SAMPLE_RATE = 44100

    private val CHANNEL_COUNT = 1

    private val BIT_RATE = 96000

    /**
     * -1 while the muxer is not started; the codec thread that adds the second track raises it to
     * 0, and stopMediaMuxer sets it back to -1. Both drain loops write samples only when it is 0
     * or above.
     */
    @Volatile
    private var isMediaMuxerStarted = -1
    /**
     * Muxer track indices, -1 until the matching encoder reports INFO_OUTPUT_FORMAT_CHANGED;
     * initMediaMuxer resets both for each recording.
     */
    @Volatile
    private var mAudioTrackIndex = -1

    @Volatile
    private var mVideoTrackIndex = -1

    /**
     * Last audio presentation time written to the muxer, used by getPTSUs as a floor.
     */
    private var prevOutputPTSUs = 0L


    /**
     * Receives raw audio bytes and their length; setPCMListener installs the implementation that
     * pushes them into the AAC encoder.
     */
    interface AudioCaptureListener {
        fun onCaptureListener(
            audioSource: ByteArray,
            audioReadSize: Int
        )
    }

    /**
     * Creating the service puts it in the foreground at once on API 26 and above, before any
     * recording starts.
     */
    override fun onCreate() {
        super.onCreate()

        createNotification()
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * Each bind returns a new binder, and every one of them hands out this same service instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return ScreenRecordBinder()
    }

    inner class ScreenRecordBinder : Binder() {
        val getScreenRecordService: ScreenRecordService
            get() = this@ScreenRecordService
    }


    /**
     * Integer division runs before the multiply, so each side becomes two thirds rounded down to
     * an even number: 1080 by 2340 gives 720 by 1560, and 1081 also gives 720. Must run before
     * startScreenRecord, since everything that sizes the output reads these fields.
     */
    fun setConfig(
        width: Int, height: Int, dpi: Int
    ) {
        this.width = width / 3 * 2
        this.height = height / 3 * 2
        this.dpi = dpi
    }


    /**
     * Returns false before starting anything when there is no projection, a recording is already
     * running, or the directory cannot be created. The file name is the game directory plus the
     * current time as yyyyMMddHHmmss plus .mp4. RuntimeExceptions thrown by the init steps
     * propagate to the caller.
     */
    fun startScreenRecord(gameUniqueId: String, duration: Int): Boolean {
        if (mediaProjection == null || isRunning) {
            return false
        }

        val directory = saveDirectory(gameUniqueId) ?: return false
        startCountDownTimer(duration)

        recordingFileName = directory + getCurrentTime() + ".mp4"

        startAudioScreen()
        // virtualDisplay stays null when createVirtualDisplay threw; isRunning is already true
        // here, so stopScreenRecord tears down the encoders and threads that were started.
        if (virtualDisplay == null) {
            stopScreenRecord(isFinishGame)
            return false
        }

        return true
    }


    /**
     * duration is in seconds. A positive value replaces any earlier timer; 60 gives 60000 ms with
     * a tick every 5 s, so storage is checked about 12 times before onFinish stops the recording.
     * Zero or a negative value leaves no timer, and the recording runs until stopped elsewhere.
     */
    private fun startCountDownTimer(duration: Int) {
        if (duration <= 0) {
            return
        }

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((duration * 1000).toLong(), 5000L) {
            override fun onTick(millisUntilFinished: Long) {
                Log.e("shellray", "countDownTimer \u68c0\u6d4b\u5927\u5c0f")
                // When the storage check fails, a toast is shown and the recording is stopped
                // through ScreenRecordManager rather than by calling stopScreenRecord directly.
                if (!FileUtil.isAvailableInternalMemory(500)) {
                    BaseToastUtils.getInstance().showToast("\u5185\u5b58\u4e0d\u8db3\uff0c\u5df2\u505c\u6b62\u5f55\u5c4f")
                    ScreenRecordManager.instance.stopRecord(true)
                }
            }

            override fun onFinish() {
                ScreenRecordManager.instance.stopRecord(true)
            }
        }.start()
    }

    /**
     * Stops the current recording.
     */
    fun stopScreenRecord(isFinishGame: Boolean): Boolean {
        // A stop with nothing running returns false and changes nothing, so a repeated stop is
        // harmless.
        if (!isRunning) {
            return false
        }

        // Cancelling first keeps a later tick or onFinish from issuing another stop.
        countDownTimer?.cancel()
        Log.e("shellray", "Stop recording video")
        this.isFinishGame = isFinishGame

        stopRecordingVideo()

        return true
    }

    /**
     * @return save directory
     */
    private fun saveDirectory(gameUniqueId: String): String? {
        // Builds parent/gameUniqueId/ with a trailing slash, so the caller can append the file
        // name directly; an existing directory is reused, and null means mkdirs failed.
        val videoDirectory = ScreenRecordManager.instance.screenRecordFileParent + "/" + gameUniqueId + "/"
        val file = File(videoDirectory)
        if (file.exists() || file.mkdirs()) {
            return videoDirectory
        }

        return null
    }

    private fun createNotification() {
        // Below API 26 no channel or foreground notification is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The content intent targets this service itself and is immutable.
            val pendingIntent = PendingIntent.getService(this, 0, Intent(this, ScreenRecordService::class.java), PendingIntent.FLAG_IMMUTABLE)
            val notification = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(resources, PlatformUtil.getAppIconRoomBig()))
                    .setSmallIcon(PlatformUtil.getAppIcon())
                    .setContentTitle(resources.getString(R.string.room_game_record))
                    .setContentText(resources.getString(R.string.room_game_recording))
                    .setTicker("gameRecording")
                    .setContentIntent(pendingIntent)
                    .build()
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = NOTIFICATION_CHANNEL_DESC

            val notificationService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationService.createNotificationChannel(notificationChannel)
            startForeground(22, notification)
        }
    }

    /**
     * Converts System.nanoTime to microseconds and never returns less than the last audio PTS
     * written, keeping audio timestamps non-decreasing. With nanoTime at 5,000,000,000 ns the
     * result is 5,000,000 us, but if prevOutputPTSUs is 5,000,100 the result is raised to
     * 5,000,100.
     */
    protected fun getPTSUs(): Long {
        var result = System.nanoTime() / 1000L
        if (result < prevOutputPTSUs) {
            result += prevOutputPTSUs - result
        }
        return result
    }

    private fun getCurrentTime(): String {
        val date = Date(System.currentTimeMillis())
        // Fourteen digits from year down to second, formatted with the default locale.
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")

        return formatter.format(date)
    }


    /**
     * Order matters: the muxer must exist before the encoders add tracks, both encoders must be
     * configured before startMediaCodec starts them and their threads, and audio capture is
     * registered last. isStop becomes 0 here and then 1 inside initMediaMuxer, and either value
     * keeps the codec loops running.
     */
    private fun startAudioScreen() {
        Log.e("shellray", "startAudioScreen isRunning")
        isRunning = true
        isStop = 0
        initMediaMuxer()
        initMediaCodec(width, height)
        initAudioCodec()

        initMediaCodecThread()
        startMediaCodec()

        startAudioRecord()
    }

    private fun initMediaMuxer() {
        isStop = 1
        mAudioTrackIndex = -1
        mVideoTrackIndex = -1
        nanoTime = System.nanoTime()
        try {
            // Opens the file named by recordingFileName, so startScreenRecord must set the name
            // first; an IOException reaches the caller as a RuntimeException.
            mediaMuxer = MediaMuxer(recordingFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    @SuppressLint("InlinedApi")
    private fun initMediaCodec(_width: Int, _height: Int) {
        try {
            val mediaFormat = MediaFormat.createVideoFormat("video/avc", _width, _height)
            // The surface color format makes the encoder take frames from createInputSurface
            // instead of queued buffers, so the video thread only drains output.
            mediaFormat.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            // 0.4 bpp(bit per pixel) and 20fps
            val bitRateInfo =
                    calcBitRate(0.4f, 20)
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRateInfo)
            // 20fps
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20)
            // 2 seconds between I-frames
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2)

            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4000000)

            videoMediaCodec = MediaCodec.createEncoderByType("video/avc")

            videoMediaCodec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // MediaCodec requires the input surface to be created after configure and before
            // start, which is why it happens here and not in startMediaCodec.
            val inputSurface = videoMediaCodec!!.createInputSurface()

            try {
                // The virtual display draws the projected screen straight into the encoder's input
                // surface at the scaled size. If creation fails, a toast is shown and
                // startScreenRecord stops the recording.
                virtualDisplay = mediaProjection!!.createVirtualDisplay(
                    "VirtualScreen",
                    _width,
                    _height,
                    dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    inputSurface,
                    null,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "virtualDisplay\u521b\u5efa\u5f55\u5c4f\u5f02\u5e38\uff0c\u8bf7\u9000\u51fa\u91cd\u8bd5\uff01", Toast.LENGTH_SHORT).show()
            }

        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    /**
     * Reads the stored width and height, which equal the encoder arguments because initMediaCodec
     * is called with those fields. At 720 by 1560, 0.4 bpp and 20 fps this gives 0.4 × 20 × 720 ×
     * 1560 = 8,985,600 bit/s, logged as about 8.57 Mbps.
     */
    private fun calcBitRate(
        bpp: Float,
        frameRate: Int
    ): Int {
        val bitrate =
                (bpp * frameRate * width * height).toInt()
        Log.i("shellray", String.format("bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f))
        return bitrate
    }


    /**
     * Mono AAC-LC at 44100 Hz and 96000 bit/s, with 8192 as the requested input buffer size.
     */
    private fun initAudioCodec() {
        val mediaFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                SAMPLE_RATE, CHANNEL_COUNT
        )
        mediaFormat.setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
        )
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192)

        try {
            audioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            audioCodec?.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }

    }

    /**
     * Each loop polls its encoder with zero timeout until isStop is 2. The thread then stops and
     * releases its own encoder, sets its flag, and stops the muxer if the other thread's flag is
     * already set, so the muxer is closed after the second encoder is released.
     */
    private fun initMediaCodecThread() {
        videoCodecThread = Thread {
            while (isStop != 2) {
                encodeVideoH264()
            }

            Log.e("shellray", "videoMediaCodec is stopping")
            videoMediaCodec?.stop()
            videoMediaCodec?.release()
            videoMediaCodecIsStoped = 1
            if (audioCodecIsStoped == 1) {
                stopMediaMuxer()
            }
        }

        audioCodecThread = Thread {
            while (isStop != 2) {
                encodePCMToAC()
            }

            Log.e("shellray", "AudioCodec is stopping")
            audioCodec?.stop()
            audioCodec?.release()
            audioCodecIsStoped = 1
            if (videoMediaCodecIsStoped == 1) {
                stopMediaMuxer()
            }
        }
    }

    /**
     * Encoders start before their threads so the loops never dequeue from an unstarted codec, and
     * both stopped flags are reset to 0 for this recording.
     */
    private fun startMediaCodec() {
        if (audioCodec != null) {
            audioCodecIsStoped = 0
            audioCodec?.start()
        }
        if (videoMediaCodec != null) {
            videoMediaCodecIsStoped = 0
            videoMediaCodec?.start()
        }
        videoCodecThread?.start()
        audioCodecThread?.start()
    }


    /**
     * The thread only registers the audio handler and then ends; frames afterwards arrive through
     * onMixOrRemoteFrame from the helper.
     */
    private fun startAudioRecord() {
        audioRecordThread = Thread {
            mIsAudioRecording = true

            AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
            AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object : AudioHandlerAbstract() {
                override fun onMixOrRemoteFrame(buffer: ByteBuffer?) {
                    super.onMixOrRemoteFrame(buffer)

                    if (buffer == null || !mIsAudioRecording) {
                        return
                    }

                    try {
                        // Copies all remaining bytes; flip then moves the position back to 0 with
                        // the limit at the old end, so the same bytes stay readable.
                        val readBufferSize: Int = buffer.remaining()
                        val inAudioDatas = ByteArray(readBufferSize)
                        buffer.get(inAudioDatas)
                        buffer.flip()

                        // Empty frames are dropped, and frames are passed on only once the AAC
                        // encoder exists and while captureListener is set.
                        if (readBufferSize != 0 && audioCodec != null) {
                            captureListener?.onCaptureListener(inAudioDatas, readBufferSize)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        audioRecordThread?.start()
    }

    /**
     * Blocks with timeout -1 until the AAC encoder frees an input buffer, copies the whole frame
     * in and queues it stamped with getPTSUs. If the frame exceeds the buffer's capacity, put
     * throws and the catch in onMixOrRemoteFrame prints it, dropping that frame.
     */
    private fun callbackData(
        inputAudioData: ByteArray,
        length: Int
    ) {
        val index = audioCodec!!.dequeueInputBuffer(-1)
        if (index < 0) {
            return
        }
        val inputBuffer = audioCodec!!.inputBuffers[index]
        inputBuffer.clear()
        inputBuffer.put(inputAudioData)
        inputBuffer.limit(inputAudioData.size)
        presentationTimeUs += (length * 1.0 / 64000 * 1e6).toLong()
        audioCodec!!.queueInputBuffer(
                index,
                0,
                inputAudioData.size,
                getPTSUs(),
                0
        )
    }

    /**
     * On a format change the video track is added under the service lock. Until the muxer starts,
     * each encoded buffer is dropped; after that, every buffer available is written without
     * waiting.
     */
    @SuppressLint("WrongConstant")
    private fun encodeVideoH264() {

        val bufferInfo = MediaCodec.BufferInfo()
        val outputBufferIndex = videoMediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)

        // The lock is shared with the audio thread and stopMediaMuxer, so only the thread that
        // adds the second track sees both indices set and starts the muxer.
        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) synchronized(this) {
            mVideoTrackIndex = mediaMuxer!!.addTrack(videoMediaCodec!!.outputFormat)

            if (mAudioTrackIndex != -1) {
                mediaMuxer!!.start()
                isMediaMuxerStarted++
                setPCMListener()
                return
            }
        }

        // Samples cannot be written before both tracks exist, so the video output buffer goes back
        // to the encoder unwritten.
        if (isMediaMuxerStarted < 0) {
            if (outputBufferIndex >= 0) {
                videoMediaCodec!!.releaseOutputBuffer(outputBufferIndex, false)
            }
            return
        }

        // Each dequeueOutputBuffer call refills bufferInfo, so it always describes the buffer
        // being written.
        var indexQueue = outputBufferIndex
        while (indexQueue >= 0) {
            val encodeData = videoMediaCodec!!.getOutputBuffer(indexQueue)

            mediaMuxer!!.writeSampleData(mVideoTrackIndex, encodeData!!, bufferInfo)
            videoMediaCodec!!.releaseOutputBuffer(indexQueue, false)
            indexQueue = videoMediaCodec!!.dequeueOutputBuffer(bufferInfo, 0)
        }
    }

    /**
     * Same flow as encodeVideoH264, except that before the muxer starts it returns without
     * releasing the dequeued output buffer.
     */
    @SuppressLint("WrongConstant")
    private fun encodePCMToAC() {
        val bufferInfo = MediaCodec.BufferInfo()
        val outputBufferIndex = audioCodec!!.dequeueOutputBuffer(bufferInfo, 0)

        if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) synchronized(this) {
            mAudioTrackIndex = mediaMuxer!!.addTrack(audioCodec!!.outputFormat)

            if (mVideoTrackIndex != -1) {
                mediaMuxer!!.start()
                isMediaMuxerStarted++
                setPCMListener()
                return
            }
        }

        if (isMediaMuxerStarted < 0) {
            return
        }

        var indexQueue = outputBufferIndex
        while (indexQueue >= 0) {
            val encodeData = audioCodec!!.getOutputBuffer(indexQueue)
            mediaMuxer!!.writeSampleData(mAudioTrackIndex, encodeData!!, bufferInfo)
            // Recording the last written audio timestamp lets getPTSUs avoid stamping new input
            // earlier than it.
            prevOutputPTSUs = bufferInfo.presentationTimeUs
            audioCodec!!.releaseOutputBuffer(indexQueue, false)
            indexQueue = audioCodec!!.dequeueOutputBuffer(bufferInfo, 0)
        }
    }

    /**
     * Called from whichever codec thread started the muxer; from then on each audio frame from the
     * callback goes to callbackData.
     */
    private fun setPCMListener() {
        captureListener = object : AudioCaptureListener {
            override fun onCaptureListener(
                audioSource: ByteArray,
                audioReadSize: Int
            ) {
                callbackData(audioSource, audioReadSize)
            }
        }
    }


    /**
     * Order: isRunning is cleared, the virtual display is released so no more frames reach the
     * encoder surface, audio forwarding stops, and isStop becomes 2 so both codec threads wind
     * down. The end toast appears before the codec threads have stopped the muxer; any exception
     * shows a different toast instead.
     */
    private fun stopRecordingVideo() {
        try {
            isRunning = false
            Log.e("shellray", "stopRecordingVideo isRunning =$isRunning")
            stopVideoSession()
            stopAudioRecord()
            stopMediaCodecThread()
            BaseToastUtils.getInstance().showToast("\u5f55\u5c4f\u7ed3\u675f")
        } catch (e: Exception) {
            e.printStackTrace()
            BaseToastUtils.getInstance().showToast("\u5f55\u5c4f\u51fa\u73b0\u5f02\u5e38\uff0c\u89c6\u9891\u4fdd\u5b58\u5931\u8d25\uff01")
        }

    }

    /**
     * stop runs only if the muxer was started, since MediaMuxer throws when stopped without
     * starting; release always runs and the field is cleared.
     */
    @Synchronized
    private fun stopMediaMuxer() {
        if (isMediaMuxerStarted >= 0) {
            mediaMuxer?.stop()
        }
        isMediaMuxerStarted = -1
        mediaMuxer?.release()
        mediaMuxer = null
    }

    /**
     * Only the flag stops the threads; clearing the references does not wait for them, so teardown
     * finishes on the codec threads after this returns.
     */
    private fun stopMediaCodecThread() {
        isStop = 2
        audioCodecThread = null
        videoCodecThread = null
    }

    private fun stopAudioRecord() {
        mIsAudioRecording = false
        audioRecord = null
        audioRecordThread = null
    }

    /**
     * Clearing the field lets the null check in startScreenRecord detect a failed display on the
     * next run instead of seeing this one.
     */
    private fun stopVideoSession() {
        try {
            virtualDisplay?.release()
            virtualDisplay = null
        } catch (e: CameraAccessException) {
            throw RuntimeException(e)
        }

    }

    /**
     * Logs and returns isRunning, which is cleared as soon as a stop begins, before the file is
     * finalized.
     */
    val recordIsRunning: Boolean
        get() {
            Log.e("shellray", "getRecordIsRunning isRunning =$isRunning")
            return isRunning
        }
}
