package com.brarofen.nim.activity

import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.adapter.TabFragmentPagerAdapter
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.databinding.NimLyArticleActivityBinding
import com.brarofen.nim.fragment.NimArticleFragment
import com.brarofen.nim.service.BrarofenImService
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The official account's articles in the leyuan app's look: the same article types and lists as
 * [NimArticleActivity], with up to three type buttons above the pages instead of a tab strip.
 */
class NimLyArticleActivity : BaseBindingActivity<NimLyArticleActivityBinding>() {

    private val tabNameList = mutableListOf<String>()
    private val tabFragmentList = mutableListOf<Fragment>()

    override fun setUpView() {
        binding.tvTitle.text = getString(R.string.nim_official_account)
        // Opening the page reads the system notice session, as on the plain article page.
        NIMClient.getService(MsgService::class.java)
            .clearUnreadCount(ImConstants.SYSTEM_NOTICE_ACCOUNT, SessionTypeEnum.P2P)
        getAllArticleData()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        buttons().forEachIndexed { index, button ->
            button.setOnClickListener { binding.viewPager.currentItem = index }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectButton(position)
            }
        })
    }

    override fun observeState() {
    }

    private fun buttons(): List<TextView> = listOf(binding.tvBtnOne, binding.tvBtnTwo, binding.tvBtnThree)

    private fun selectButton(position: Int) {
        buttons().forEachIndexed { index, button -> button.isSelected = index == position }
    }

    private fun getAllArticleData() {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getArticleList(0, 1, 0, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ArticleListBean>() {
                override fun onNext(articleListBean: ArticleListBean) {
                    super.onNext(articleListBean)
                    val data = articleListBean.data
                    if (articleListBean.error == 0 && data != null && !data.typeList.isNullOrEmpty()) {
                        initArticleViewPager(data)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(articleListBean.error_msg)) "公告信息获取失败" else articleListBean.error_msg)
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("公告信息获取失败")
                    finish()
                }
            })
    }

    private fun initArticleViewPager(data: ArticleListBean.DataBean) {
        tabNameList.clear()
        tabFragmentList.clear()
        // Three buttons: the first three article types get a page each.
        data.typeList.take(3).forEach {
            tabNameList.add(it.name)
            tabFragmentList.add(NimArticleFragment.getInstance(it.id, if (it.id == 0) data else null))
        }
        buttons().forEachIndexed { index, button ->
            button.visibility = if (index < tabNameList.size) android.view.View.VISIBLE else android.view.View.GONE
            if (index < tabNameList.size) button.text = tabNameList[index]
        }
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = TabFragmentPagerAdapter(supportFragmentManager, tabFragmentList, tabNameList)
        selectButton(0)
    }
}
