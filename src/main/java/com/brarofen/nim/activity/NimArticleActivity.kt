package com.brarofen.nim.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.adapter.TabFragmentPagerAdapter
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.fragment.NimArticleFragment
import com.brarofen.nim.service.BrarofenImService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NimArticleActivity : BaseAppActivity() {

    private lateinit var iv_back: ImageView
    private lateinit var tl_article_type: TwTabLayout
    private lateinit var view_pager: ViewPager

    private val tabNameList = mutableListOf<String>()
    private val tabFragmentList = mutableListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppManager.getAppManager().findActivity(NimArticleActivity::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun getContentViewId(): Int {
        return R.layout.nim_article_activity
    }

    override fun initViews() {
        super.initViews()
        iv_back = findViewById(R.id.iv_back)
        tl_article_type = findViewById(R.id.tl_article_type)
        view_pager = findViewById(R.id.view_pager)
    }


    override fun initListener() {
        super.initListener()

        iv_back.setOnClickListener {
            finish()
        }

    }

    override fun initData() {
        super.initData()

        // The blocking dialog is dismissed in both onNext and onError, so every outcome of the
        // request closes it.
        CommonDialog.show(this, "", false, null)
        getAllArticleData()

        // The system notice session's unread count is cleared as soon as the page opens, whether
        // or not the articles load.
        NIMClient.getService(MsgService::class.java)
            .clearUnreadCount(
                ImConstants.SYSTEM_NOTICE_ACCOUNT, SessionTypeEnum.P2P
            )
    }

    /**
     * 获取 所有聊天室公告全部文章
     */
    private fun getAllArticleData() {
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // views are touched.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getArticleList(0, 1, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ArticleListBean>() {
                override fun onNext(articleListBean: ArticleListBean) {
                    super.onNext(articleListBean)
                    if (!isFinishing) CommonDialog.cancelDialog()

                    // Tabs are built only for a zero error code and a non-empty type list;
                    // anything else shows a toast and closes the page.
                    if (articleListBean.error == 0 && articleListBean.data != null && articleListBean.data.typeList != null && articleListBean.data.typeList.size > 0) {

                        initArticleViewPager(articleListBean.data)

                    } else {
                        // An empty error_msg falls back to a fixed failure message.
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(articleListBean.error_msg)) "公告信息获取失败" else articleListBean.error_msg)

                        //异常情况 也退出
                        finish()
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (!isFinishing) CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("公告信息获取失败")
                    finish()
                }
            })
    }

    private fun initArticleViewPager(data: ArticleListBean.DataBean) {
        tabNameList.clear()
        data.typeList.forEach {
            tabNameList.add(it.name)
            // Only the tab with id 0 gets the already fetched data; every other tab is created
            // with null.
            if (it.id == 0) {
                tabFragmentList.add(
                    NimArticleFragment.getInstance(
                        it.id,
                        data
                    )
                )
            } else {
                tabFragmentList.add(NimArticleFragment.getInstance(it.id, null))
            }
        }

        // Keeps one page on each side of the current one alive.
        view_pager.offscreenPageLimit = 1
        view_pager.adapter = TabFragmentPagerAdapter(supportFragmentManager, tabFragmentList, tabNameList)
        tl_article_type.setViewPager(view_pager)
    }
}
