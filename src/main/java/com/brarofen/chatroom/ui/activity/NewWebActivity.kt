/*
 * Hosts a web page given by the url extra, wiring a web view, a top title bar and a loading view
 * through the binding. setUpView hands the intent and URL to the title bar and the web view.
 * setUpListener routes the web view's callbacks to the loading view and title bar, and routes the
 * loading view's retry back to the web view. The isFromSmoba flag changes lifecycle behaviour: the
 * page reloads on every resume, and back presses are not forwarded to the web view. A result for
 * request 1000 copies a temporary document from the cache to the location returned in the result.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.KeyEvent

import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.bean.androidjs.Data
import com.brarofen.chatroom.databinding.ActivityNewWebviewBinding
import com.brarofen.chatroom.views.CommonWebViewCallBack
import com.brarofen.chatroom.views.NewWebLoadingCallBack

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.HashMap

class NewWebActivity : BaseBindingActivity<ActivityNewWebviewBinding>() {

    /**
     * When this is null or empty, setUpView finishes the activity and addReport skips reporting.
     */
    private var urlWebView: String? = null

    private var isFromSmoba = false

    override fun setUpView() {
        setCurrentBarType(1)
        urlWebView = intent.getStringExtra("url")
        isFromSmoba = intent.getBooleanExtra("isFromSmoba", false)
        // The return keeps the non-null assertions below from running on a missing URL, leaving
        // the views uninitialised.
        if (TextUtils.isEmpty(urlWebView)) {
            finish()
            return
        }
        binding.newWebTopView.initViewData(intent, urlWebView!!)
        window.setFormat(PixelFormat.TRANSLUCENT);
        binding.commonWebView.initViewData(intent, urlWebView!!, isFromSmoba)
    }

    override fun observeState() {

    }

    override fun setUpListener() {

        // A retry from the loading view's error state goes back to the web view to reload.
        binding.newWebLoadingView.setOnNewWebLoadingCallBack(object : NewWebLoadingCallBack {
            override fun reloadWebUrl() {
                binding.commonWebView.setReloadWebUrl()
            }
        })

        binding.commonWebView.setOnNewWebLoadingCallBack(object : CommonWebViewCallBack {
            override fun callHideLoadingView() {
                binding.newWebLoadingView.hideLoadingView()
            }

            override fun callShowLoadUrlError() {
                binding.newWebLoadingView.showLoadUrlError()
            }

            override fun callTopTitleViewShow(isShow: Boolean) {
                binding.newWebTopView.setTopTitleViewShow(isShow)
            }

            override fun callTopTitleText(text: String) {
                binding.newWebTopView.setTopTitleText(text)
            }

            override fun callTopShareViewShow(isShow: Boolean, dataShare: Data?) {
                binding.newWebTopView.setTopShareViewShow(isShow, dataShare)
            }

        })
    }

    override fun onResume() {
        super.onResume()
        binding.commonWebView.onResume()
        // Reloaded each time the activity resumes, not only when it is first shown.
        if (isFromSmoba) {
            binding.commonWebView.setReloadWebUrl()
        }
        // Reported only when setPageName returns true for this page name.
        if (ReportEvenUtils.setPageName("web_html")) {
            addReport()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.commonWebView.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The web view's back handling is skipped in this mode, but super.onKeyDown runs in
            // both cases, so the base class's default back handling still applies.
            if (!isFromSmoba) {
                binding.commonWebView.callKeyBack()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    val uri = data.data
                    // Copy the cached temporary document to the location the user picked
                    val tempDoc =
                        File(AppContext.mAppContext.externalCacheDir, "braroFenFiles")
                    val tempDoc2 = File(tempDoc, "webFiles")
                    // The source is externalCacheDir/braroFenFiles/webFiles/tempDocument; a null
                    // uri or a missing file both throw into the catch and show the failure toast.
                    val mDocFile = File(tempDoc2, "tempDocument")
                    var out: OutputStream? = null
                    var inputStream: FileInputStream? = null
                    try {
                        out = contentResolver.openOutputStream(uri!!)
                        inputStream = FileInputStream(mDocFile)
                        val data2 = UriUtils.inputStream2Bytes(inputStream)
                        out!!.write(data2)
                        BaseToastUtils.getInstance()
                            .showLongToast("保存文档成功，请在手机 文件夹-文档 分类下查找！")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BaseToastUtils.getInstance().showToast("保存文档失败！")
                    } finally {
                        // Each stream is closed in its own try, so a failure closing one still
                        // lets the other close.
                        try {
                            out?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from tearing down the web view are swallowed so they cannot crash the
        // activity during destruction.
        try {
            binding.commonWebView.callDestroy()
        } catch (e: Exception) {

        }
    }

    /**
     * Sends the page URL under the key url; onResume calls this only when setPageName allows it.
     */
    fun addReport() {
        if (!TextUtils.isEmpty(urlWebView)) {
            val map: MutableMap<String, String> = HashMap()
            map["url"] = urlWebView!!
            ReportEvenUtils.reportEven(map)
        }
    }
}
