/*
 * Hosts a WebView showing an H5 list page and drives it through one JavaScript entry point,
 * javaCallJs. setUpView registers for EventBus, reads the URL from the arguments, configures the
 * WebView (settings, the injected AndroidJs bridge, the chrome and view clients), writes the
 * stored cookie, and only then loads the URL, so the bridge and clients are in place before the
 * first request. Pull-to-refresh, lifecycle callbacks and EventBus events all go through
 * nativeCallJs, while bridge callbacks from the page switch to the UI thread before touching the
 * WebView.
 */
package com.brarofen.commonlist.home.list

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.databinding.ClFragmentH5ListBinding
import com.brarofen.commonlist.fragment.RoomClickItemInter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.wiget.InPagerWebView
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 *@description H5列表
 */
class H5ListFragment : BaseBindingFragment<ClFragmentH5ListBinding>() {
  companion object {
    @JvmStatic
    fun getInstance(h5Url: String?): H5ListFragment {
      // The URL travels under the "H5_URL" key that setUpView reads back; a null URL leaves the
      // WebView configured but empty.
      val fragment = H5ListFragment()
      val bundle = Bundle()
      bundle.putString("H5_URL", h5Url)
      fragment.arguments = bundle
      return fragment
    }
  }

  private var h5URL: String? = null

  private var clickItemInter: RoomClickItemInter? = null

  private var cookieManager: CookieManager? = null

  override fun observeState() {

  }

  override fun setUpView() {
    // The check matters because EventBus throws if the same subscriber registers twice, for
    // example when the view is recreated; the matching unregister is in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    (parentFragment as? InPagerWebView.PagerCallback)?.let {
      // The web view gets the parent's pager only when the parent implements PagerCallback;
      // otherwise this step is skipped.
      binding.wvWebView.setViewPager(it.viewPager)
    }

    // Settings, cookie and loading all depend on arguments being present; without them the WebView
    // is never configured.
    arguments?.let {
      h5URL = it.getString("H5_URL")
      initWebViewSetting()
      // The cookie is written before loadUrl so that the first page request can carry it.
      syncCookie(".company.example")
      h5URL?.let {
        binding.wvWebView.loadUrl(it)
      }
    }

    binding.smartRefresh.setEnableLoadMore(false)
    // Asks the page to refresh, then always ends the spinner after a fixed 300 ms, whether or not
    // the page has finished.
    binding.smartRefresh.setOnRefreshListener {
      binding.pbLoading.visibility = View.VISIBLE
      nativeCallJs(105)
      binding.smartRefresh.postDelayed({
        binding.smartRefresh.finishRefresh()
        binding.pbLoading.visibility = View.GONE
      }, 300)
    }
  }

  override fun setUpListener() {
    // Retry reloads the original list URL, not whatever page the WebView last showed.
    binding.errorView.setRetryLoadListener {
      h5URL?.let {
        binding.wvWebView.loadUrl(it)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  /**
   * @description 初始化WebView设置
   */
  @SuppressLint("SetJavaScriptEnabled")
  private fun initWebViewSetting() {
    binding.wvWebView.setDrawingCacheEnabled(true)
    val webSettings = binding.wvWebView.settings
    try {
      // Appends a marker to the user agent; if this throws, the error is ignored and setup
      // continues.
      webSettings.userAgentString = webSettings.userAgentString + " ispop=1"
    } catch (e: Exception) {

    }
    /*开启DOM storage API 功能*/
    webSettings.setDomStorageEnabled(true)
    // 不显示内置缩放控件
    webSettings.setBuiltInZoomControls(false)
    webSettings.setUseWideViewPort(true)
    webSettings.setLoadWithOverviewMode(true) //设置WebView是否使用预览模式加载界面。
    webSettings.defaultTextEncodingName = "utf-8"
    webSettings.loadsImagesAutomatically = true //支持自动加载图片
    webSettings.allowFileAccess = true //允许访问文件

    webSettings.mediaPlaybackRequiresUserGesture = false // 播放音频
    webSettings.javaScriptCanOpenWindowsAutomatically = true // 设置js可以直接打开窗口，如window.open()，默认为false
    webSettings.javaScriptEnabled = true
    webSettings.cacheMode = WebSettings.LOAD_DEFAULT // 缓存

    // Bridge calls can arrive off the main thread, so each handler first checks that the activity
    // is alive and then posts to the UI thread, where WebView calls must run.
    val otherInteractionInter = object : OtherInteractionInter() {
      override fun publicInteraction(type: Int, s: String?) {
        super.publicInteraction(type, s)
        activity?.let {
          try {
            if (!it.isDestroyed) {
              it.runOnUiThread {
                // Only type 110 with a non-empty payload does anything here: the payload is passed
                // straight back to javaCallJs.
                if (type == 110 && !TextUtils.isEmpty(s)) {
                  try {
                    binding.wvWebView.loadUrl("javascript:javaCallJs('$s')")
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
            }
          } catch (e: Exception) {

          }
        }
      }

      override fun loadUrl(filePath: String?) {
        super.loadUrl(filePath)
        activity?.let {
          try {
            if (!it.isDestroyed) {
              it.runOnUiThread {
                if (!TextUtils.isEmpty(filePath)) {
                  try {
                    // For example, "/a/photo.JPG?x=1" splits to ["/a/photo.JPG", "x=1"], so the
                    // format is "JPG", lowercased to "jpg". A path with no dot gives index -1, and
                    // the whole path becomes the format. The encoder still receives the full
                    // filePath, query included.
                    val typeFormatList: List<String> = filePath!!.split("\\?".toRegex())
                    val filtType = typeFormatList.dropLastWhile { it.isEmpty() }[0]
                    val index = typeFormatList[0].lastIndexOf(".")
                    val format = filtType.substring(index + 1)

                    val imageToBase64String = FileUtil.imageToBase64(filePath)
                    val jsData = "data:image/${format.lowercase(Locale.getDefault())};base64,$imageToBase64String"
                    binding.wvWebView.loadUrl("javascript:javaCallJs('$jsData')")
                  } catch (e: Exception) {
                    e.printStackTrace()
                  }
                }
              }
            }
          } catch (e: Exception) {

          }
        }
      }
    }

    /*注入JS对象 暴漏给JS的 句柄*/
    ARouterUtil.navigationChatRoomService()?.let {
      // The bridge object comes from the chat room service and is exposed to the page as
      // AndroidJs; if the service lookup returns null, the page has no bridge.
      val objectName = it.getAndroidJs(context, false, otherInteractionInter)
      binding.wvWebView.addJavascriptInterface(objectName, "AndroidJs")
    }
    // 允许加载http和https混合内容
    webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
    binding.wvWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null) //硬件加速器的使用

    binding.wvWebView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At full progress the core event map is sent as type 2. onPageFinished sends a similar
        // message with is_pop set, so the page can receive both.
        if (newProgress == 100) {
          try {
            val json = JSONObject()
            json.put("data", JSONObject(ReportEvenUtils.getCoreEvensMap()))
            json.put("type", 2)
            // JSONObject.quote turns the JSON into a quoted, escaped JavaScript string literal for
            // the javascript: URL.
            view.loadUrl("javascript:javaCallJs(${JSONObject.quote(json.toString())})")
          } catch (e: java.lang.Exception) {
            e.printStackTrace()
          }
        }
      }
    }

    binding.wvWebView.webViewClient = object : WebViewClient() {

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Only the list page's own host and the cookie domain load here, with AndroidJs; other sites are not loaded.
        val host = Uri.parse(url).host?.lowercase(Locale.ROOT)
        // The suffix test matches the domain itself and its subdomains: "m.company.example"
        // becomes ".m.company.example", which matches, while "xcompany.example" becomes
        // ".xcompany.example", which does not. Returning true for every URL means the WebView
        // never navigates by itself.
        if (host != null && (host == h5URL?.let { Uri.parse(it).host?.lowercase(Locale.ROOT) } || ".$host".endsWith(".company.example"))) {
          view.loadUrl(url)
        }
        return true
      }

      override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        try {
          view.measure(0, 0)
          val json = JSONObject()
          var event = ReportEvenUtils.getCoreEvensMap()
          try {
            @Suppress("UNCHECKED_CAST")
            val eventDetailMap: HashMap<String, Any> = event!!["event_detail"] as HashMap<String, Any>
            eventDetailMap["is_pop"] = 0
            event["event_detail"] = eventDetailMap
          } catch (e: Exception) {
          }
          json.put("data", JSONObject(event))
          json.put("type", 2)
          view.loadUrl("javascript:javaCallJs(${JSONObject.quote(json.toString())})")
        } catch (e: Exception) {

        }
      }

      override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail?): Boolean {
        // Returning true tells the system the app handled the render process crash, so the app
        // process is not killed; otherwise the default handling applies.
        if (AppUtil.isWebCrashHandle()) return true
        return super.onRenderProcessGone(view, detail)
      }
    }
  }

  /**
   * 同步Cookie
   *
   * @param url Cookie所属域名
   */
  private fun syncCookie(url: String) {

    try {

      // The legacy CookieSyncManager must be created before its getInstance is called, or that
      // call throws; any failure here is only logged.
      CookieSyncManager.createInstance(context)

      cookieManager = CookieManager.getInstance()
      cookieManager?.setAcceptCookie(true)
      // Writes the cookie string stored in MMKV under the domain passed in.
      cookieManager?.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))

      CookieSyncManager.getInstance().sync()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun onResume() {
    super.onResume()

    // Focus is requested again on every resume, before the page is told that it is resuming.
    binding.wvWebView.isFocusable = true
    binding.wvWebView.isFocusableInTouchMode = true
    binding.wvWebView.requestFocus()

    nativeCallJs(106)
  }

  override fun onPause() {
    super.onPause()

    nativeCallJs(107)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The view teardown sends the same code as onPause, so the page can get it twice in a row.
    nativeCallJs(107)

  }

  /** "eventBus监听到事件所给出的反馈"  */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun eventTagBeanMessage(event: BaseEvenTagBean) {
    // The tag is checked first, so an event that matches both conditions only triggers a refresh.
    when {
      6634 == event.tag -> {
        try {
          //刷新列表
          nativeCallJs(105)
        } catch (e: java.lang.Exception) {

        }
      }
      "leaveWebRtc" == event.messageStr -> {
        try {
          nativeCallJs(107)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  /**
   * 通知H5页面状态：105 刷新，106 恢复，107 暂停
   *
   * @param type 状态类型
   * */
  private fun nativeCallJs(type: Int) {
    // For example, type 105 produces javascript:javaCallJs('{"type":105}').
    val json = JSONObject()
    json.put("type", type)
    binding.wvWebView.loadUrl("javascript:javaCallJs('$json')")
  }

  private fun addReport(pageName: String) {
    try {
      // Nothing is reported while reporting is disabled. Otherwise the page name is sent under the
      // key "javaCallJs", and any error is only logged.
      if (!ReportUtils.isAppCanReport()) {
        return
      }

      val pageInfoMap = HashMap<String, String>()
      pageInfoMap["javaCallJs"] = pageName
      ReportEvenUtils.reportEven(pageInfoMap)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
