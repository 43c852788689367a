/*
 * Shows the match-list fragment in competition mode inside a page whose status bar and toolbar
 * share one colour. setUpView tints the bars, adds HomeNewGroupMatchFragmentStyleOne into
 * flContent with a callback that records the label business type it reports, and makes the back
 * icon finish the page. onResume reports the page name each time the page comes back to the
 * foreground, but only when reporting is allowed.
 */
package com.brarofen.group.fragment.group.wolf

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.inter.CallBackMatchRelease

class CompetitionActivity : BaseActivity(R.layout.activity_competition) {

    /**
     * Holds the labelBizType most recently delivered by the fragment's callback; it stays 0 until
     * the first callback arrives.
     */
    private var mLabelBizType = 0
    override fun setUpView() {
        val color = ResUtil.getColor(R.color.group_color_fbf7ec)
        ImmersionBar.with(this as Activity)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.group_color_fbf7ec)
            .init()
        findViewById<View>(R.id.toolbar).setBackgroundColor(color)
        val beginTransaction = supportFragmentManager.beginTransaction()
        val homeNewGroupMatchFragment = HomeNewGroupMatchFragmentStyleOne(object : CallBackMatchRelease() {
            override fun callCanShowRelease(canShowRelease: Boolean, labelBizType: Int) {
                // The base callback runs first, and only then is the type stored.
                super.callCanShowRelease(canShowRelease, labelBizType)
                mLabelBizType = labelBizType
            }
        })
        // The competition flag is set before the fragment is added and committed, so it is already
        // in place when the fragment attaches.
        homeNewGroupMatchFragment.setIsCompetition(true)
        beginTransaction.add(R.id.flContent,homeNewGroupMatchFragment)
        beginTransaction.commit()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }

    override fun setUpListener() {
    }

    override fun observeState() {
    }

    override fun onResume() {
        super.onResume()
        // If reporting is not allowed, the page name is not reported on this resume.
        if(ReportUtils.isAppCanReport()){
            ReportEvenUtils.setPageNameAndReport("contest_page")
        }

    }
}
