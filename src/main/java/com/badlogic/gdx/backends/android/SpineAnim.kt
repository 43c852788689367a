/*
 * Hosts a libGDX application inside a caller's AppCompatActivity and hands back the view it
 * renders into. initializeForView builds an 8-bit-per-channel configuration and calls init. init
 * creates the graphics, input, audio, files, net and clipboard subsystems and publishes them into
 * the static Gdx fields. Those fields are global, so the last instance to run init or flushGdx
 * owns them. The host must forward its lifecycle through onResumeSpine, onPauseSpine and
 * onDestroySpine. Logging goes through the logger set in init and is filtered by andLogLevel.
 */
package com.badlogic.gdx.backends.android

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.graphics.Mesh
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.glutils.ShaderProgram
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import com.badlogic.gdx.utils.GdxRuntimeException
import com.badlogic.gdx.utils.SnapshotArray

/**
 * mirrorSpine is only handed to the AndroidGraphics constructor in init; it is not read anywhere
 * else here.
 */
class SpineAnim(private val activity: AppCompatActivity, private var mirrorSpine:Boolean = false) : AndroidApplicationBase {

    private var andApplicationLogger: ApplicationLogger? = null
    var andHandler: Handler? = null
    private var andInput: AndroidInput? = null
    private var audio: AndroidAudio? = null
    private var clipboard: AndroidClipboard? = null
    private var files: AndroidFiles? = null
    /**
     * lateinit, so any getter or the onResume/onPause wrappers throw
     * UninitializedPropertyAccessException if called before init.
     */
    private lateinit var graphics: AndroidGraphics
    private var hideStatusBar = false
    private var isWaitingForAudio = false
    private var listener: ApplicationListener? = null
    private var net: AndroidNet? = null
    private var useImmersiveMode = false
    private var firstResume = true
    /**
     * Queue filled by postRunnable under a lock on this same array; andExecutedRunnables is
     * exposed alongside it through getExecutedRunnables.
     */
    private val andRunnables = Array<Runnable>()
    private val andExecutedRunnables = Array<Runnable>()
    /**
     * A SnapshotArray lets listeners be added or removed while a snapshot of it is being iterated.
     */
    private val andLifecycleListeners = SnapshotArray<LifecycleListener>(LifecycleListener::class.java)
    /**
     * Starts at LOG_INFO, so debug messages are dropped until setLogLevel raises the level.
     */
    private var andLogLevel = Application.LOG_INFO
    private val wasFocusChanged = -1

    
    /** Initializes this application for use inside an existing view hierarchy and returns the view it renders into.
     *
     * @param listener the [ApplicationListener] implementing the program logic
     * @param isUseTextureView asks for a TextureView instead of the GLSurfaceView; the served backend has no such option, so it is not used.
     * @param isImmersiveMode if true immersive mode is enabled.
     * @return the [View] created by the graphics backend
     */
    fun initializeForView(
        listener: ApplicationListener, isUseTextureView: Boolean = true,
        isImmersiveMode: Boolean = false
    ): View {
        val config = AndroidApplicationConfiguration()
        // isUseTextureView: the served gdx-backend-android has no TextureView option
        // (AndroidApplicationConfiguration.useTextureView); it always renders into a GLSurfaceView.
        config.useImmersiveMode = isImmersiveMode
        // The chained assignments set all four channels to 8 bits: a = 8, then b = a = 8, g = b =
        // 8 and r = g = 8.
        config.a = 8
        config.b = config.a
        config.g = config.b
        config.r = config.g
        // isForView is true, so init skips the window flags and setContentView; the caller places
        // the returned view itself.
        init(listener, config, true)
        return graphics.view
    }

    private fun init(
        listener: ApplicationListener, config: AndroidApplicationConfiguration,
        isForView: Boolean
    ) {
        // Refuses to start below API level 14.
        if (getVersion() < 14) {
            throw GdxRuntimeException("LibGDX requires Android API Level 14 or later.")
        }
        // Must come before any logging, since getApplicationLogger uses !! and throws while the
        // logger is null.
        setApplicationLogger(AndroidApplicationLogger())
        // Uses FillResolutionStrategy when the configuration supplies no strategy of its own.
        graphics = AndroidGraphics(
            this, config, if (config.resolutionStrategy == null) FillResolutionStrategy() else config.resolutionStrategy,
            mirrorSpine
        )
        val appContext: Context = activity.applicationContext
        val app: Application = this
        // Order matters: createInput reads graphics.view directly, so graphics must already exist.
        andInput = createInput(app, appContext, graphics.view, config)
        audio = createAudio(appContext, config)
        files = createFiles()
        net = AndroidNet(this, config)
        this.listener = listener
        // The no-argument Handler binds to the calling thread's Looper, so init has to run on a
        // thread that has one, normally the main thread.
        andHandler = Handler()
        useImmersiveMode = config.useImmersiveMode
        hideStatusBar = config.hideStatusBar
        clipboard = AndroidClipboard(appContext)
        // Ties audio to the lifecycle: pausing the app pauses audio, and disposing it disposes
        // audio.
        addLifecycleListener(object : LifecycleListener {
            override fun pause() {
                audio!!.pause()
            }

            override fun resume() {
            }

            override fun dispose() {
                audio!!.dispose()
            }
        })
        // Overwrites the global Gdx fields; any earlier instance loses them until its flushGdx
        // runs again.
        Gdx.app = app
        Gdx.input = getInput()
        Gdx.audio = getAudio()
        Gdx.files = getFiles()
        Gdx.graphics = getGraphics()
        Gdx.net = getNet()

        // Only for full-window use; initializeForView always passes true, so this block does not
        // run from there.
        if (!isForView) {
            try {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", e)
            }
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            activity.setContentView(graphics.view, createLayoutParams())
        }
        createWakeLock(config.useWakelock)
        hideStatusBar(hideStatusBar)
        useImmersiveMode(useImmersiveMode)
        // The visibility listener is only installed when immersive mode is on and the device is at
        // least KitKat.
        if (useImmersiveMode && getVersion() >= Build.VERSION_CODES.KITKAT) {
            AndroidVisibilityListener().createListener(this)
        }
        // Any configuration other than KEYBOARD_NOKEYS marks a hardware keyboard as available to
        // input.
        if (activity.getResources().configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
            getInput()?.setKeyboardAvailable(true)
        }
    }
    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    private fun createWakeLock(use: Boolean) {
        if (use) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    private fun hideStatusBar(hide: Boolean) {
        if (!hide) return
        val rootView: View = activity.window.decorView
        // LOW_PROFILE only dims the system bars; it does not remove them.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }

    override fun getContext(): Context {
        return activity.applicationContext
    }

    override fun getRunnables(): Array<Runnable> {
        return andRunnables
    }

    override fun getExecutedRunnables(): Array<Runnable> {
        return andExecutedRunnables
    }

    override fun getApplicationListener(): ApplicationListener {
        // Throws if called before init has stored a listener.
        return listener!!
    }

    override fun getAudio(): Audio {
        return audio!!
    }

    override fun getInput(): AndroidInput? {
        return andInput
    }

    override fun getFiles(): Files {
        return files!!
    }

    override fun getGraphics(): Graphics {
        return graphics
    }

    override fun getNet(): Net {
        return net!!
    }

    override fun debug(tag: String, message: String) {
        // libGDX levels run NONE 0, ERROR 1, INFO 2, DEBUG 3. At level 2, debug is skipped while
        // log and error pass.
        if (andLogLevel >= Application.LOG_DEBUG) {
            getApplicationLogger().debug(tag, message)
        }
    }

    override fun debug(tag: String, message: String, exception: Throwable) {
        if (andLogLevel >= Application.LOG_DEBUG) {
            getApplicationLogger().debug(tag, message, exception)
        }
    }

    override fun log(tag: String, message: String) {
        if (andLogLevel >= Application.LOG_INFO) {
            getApplicationLogger().log(tag, message)
        }
    }

    override fun log(tag: String, message: String, exception: Throwable) {
        if (andLogLevel >= Application.LOG_INFO) {
            getApplicationLogger().log(tag, message, exception)
        }
    }

    override fun error(tag: String, message: String) {
        if (andLogLevel >= Application.LOG_ERROR) {
            getApplicationLogger().error(tag, message)
        }
    }

    override fun error(tag: String, message: String, exception: Throwable) {
        if (andLogLevel >= Application.LOG_ERROR) {
            getApplicationLogger().error(tag, message, exception)
        }
    }

    override fun setLogLevel(logLevel: Int) {
        andLogLevel = logLevel
    }

    override fun getLogLevel(): Int {
        return andLogLevel
    }

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        andApplicationLogger = applicationLogger
    }

    override fun getApplicationLogger(): ApplicationLogger {
        return andApplicationLogger!!
    }

    override fun getType(): Application.ApplicationType {
        return Application.ApplicationType.Android
    }

    override fun getVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    override fun getJavaHeap(): Long {
        // Reports the heap in use, the total the runtime has claimed minus what is still free.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
    }

    override fun getNativeHeap(): Long {
        return Debug.getNativeHeapAllocatedSize()
    }

    override fun getPreferences(name: String): Preferences {
        // Builds a new wrapper on every call over the private SharedPreferences file with that
        // name.
        return AndroidPreferences(
            activity.getSharedPreferences(name, Context.MODE_PRIVATE)
        )
    }

    override fun getClipboard(): Clipboard {
        return clipboard!!
    }

    override fun postRunnable(runnable: Runnable) {
        // Locks the same array the render loop drains. requestRendering wakes a renderer that is
        // not drawing continuously, so the runnable gets picked up.
        synchronized((getRunnables())) {
            getRunnables().add(runnable)
            Gdx.graphics.requestRendering()
        }
    }

    override fun exit() {
        // Posted to the handler so finish runs on the handler's thread, whatever thread exit is
        // called from.
        getHandler().post {
            activity.finish()
        }
    }

    override fun addLifecycleListener(listener: LifecycleListener) {
        synchronized((getLifecycleListeners())) {
            getLifecycleListeners().add(listener)
        }
    }

    override fun removeLifecycleListener(listener: LifecycleListener) {
        synchronized((getLifecycleListeners())) {
            // Passing true compares by identity, so only the exact listener instance is removed.
            getLifecycleListeners().removeValue(listener, true)
        }
    }

    override fun getLifecycleListeners(): SnapshotArray<LifecycleListener> {
        return andLifecycleListeners
    }

    override fun getApplicationWindow(): Window {
        return activity.window
    }

    override fun getWindowManager(): WindowManager {
        return activity.windowManager
    }

    override fun useImmersiveMode(use: Boolean) {
        // Hides the navigation and status bars. Sticky immersive lets them reappear briefly on a
        // swipe and then hide again.
        if (use && getVersion() >= Build.VERSION_CODES.KITKAT) {
            val rootView: View = activity.window.decorView
            rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun getHandler(): Handler {
        return andHandler!!
    }

    override fun createAudio(
        context: Context,
        config: AndroidApplicationConfiguration
    ): AndroidAudio? {
        return DefaultAndroidAudio(context, config)
    }

    override fun createInput(
        application: Application, context: Context, view: Any,
        config: AndroidApplicationConfiguration
    ): AndroidInput? {
        // Ignores the view argument and uses graphics.view, which is the same object init passes
        // in.
        return DefaultAndroidInput(
            this, context, graphics.view, config
        )
    }

    private fun createFiles(): AndroidFiles? {
        // getFilesDir() makes sure the internal files directory exists
        activity.filesDir
        return DefaultAndroidFiles(
            activity.assets, activity.application,
            true
        )
    }

    override fun runOnUiThread(runnable: Runnable) {
    }

    override fun startActivity(intent: Intent) {
    }
    //方法 自定义
    fun flushGdx(){
        // Re-publishes this instance's subsystems into Gdx, for when another instance has replaced
        // them. Input is only assigned when it exists.
        Gdx.app = this
        if (getInput() != null) Gdx.input = getInput()
        Gdx.audio = getAudio()
        Gdx.files = getFiles()
        Gdx.graphics = getGraphics()
        Gdx.net = getNet()
    }

    fun onResumeSpine(){
        try {
            // Publishes this instance first so the GL surface resumes against its own subsystems;
            // any exception from either step is caught and ignored.
            this.flushGdx()
            graphics.onResumeGLSurfaceView()
        }catch (e:Exception){
        }
    }

    fun onPauseSpine(){
        try {
            // Any exception while pausing the GL surface is caught and ignored.
            graphics.onPauseGLSurfaceView()
        }catch (e:Exception){
        }

    }

    /**
     * The audio backend is disposed first; then the Gdx fields are cleared so nothing reaches this
     * instance's subsystems while its managed shaders, meshes and textures are dropped.
     */
    fun onDestroySpine(){
        audio?.dispose()
        Gdx.app = null
        Gdx.input = null
        Gdx.audio = null
        Gdx.files = null
        Gdx.graphics = null
        Gdx.net = null

        // Drops the shader programs, meshes and textures libGDX tracks for this application
        // instance.
        ShaderProgram.clearAllShaderPrograms(this)
        Mesh.clearAllMeshes(this)
        Texture.clearAllTextures(this)
    }

    fun initializeForView(listener: ApplicationListener): View {
        // Defaults to isUseTextureView = true and immersive mode off.
        return initializeForView(listener, true)
    }

    /** Initializes this application for use inside an existing view hierarchy and returns the view it renders into.
     *
     * @param listener the [ApplicationListener] implementing the program logic
     * @param isUseTextureView asks for a TextureView instead of the GLSurfaceView; the served backend has no such option, so it is not used.
     * @return the [View] created by the graphics backend
     */
    fun initializeForView(listener: ApplicationListener, isUseTextureView: Boolean): View {
        return initializeForView(listener, isUseTextureView, false)
    }

    companion object{
        init {
            // Loads the libGDX native libraries once, when the class is first initialised and
            // before any instance creates GL objects.
            GdxNativesLoader.load()
        }
    }


}
