/*
 * A card inside this layout shows the cover of a lineup's first video; tapping it opens a
 * full-screen preview of all of that lineup's videos. setHeroesData has to run first, because it
 * stores the lineup info and id that the click handler and the preview-cover callbacks read later.
 * The preview cover gets the video list plus three callbacks: one opens the user center, one
 * copies the lineup code and shows a copy popup, and one takes a video index. The copy and index
 * callbacks both send an analytics map through addVideoReport.
 */
package com.brarofen.post.view.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.bean.LineupBaseInfo
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.LineupVideoInfo
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.view.TxcPostPreviewCover

import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType

class LineupVideoLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private lateinit var cardVideoBg: CardView
    private lateinit var ivVideoBg: ImageView
    lateinit var recycler: RecyclerView
    /**
     * Stays null until setHeroesData runs; if the card is tapped before then, the preview list is
     * empty and every report field built from it falls back to an empty string.
     */
    var lineupBaseInfo: LineupBaseInfo? = null
    var mLineupId: String? = null

    var heros: MutableList<String> = mutableListOf()

    /**
     * initView must run before initListener, because the listener is attached to cardVideoBg, a
     * lateinit field that only initView assigns; in the other order the access would throw.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        // With this as the root, the inflated layout is attached to this view, so the following
        // lookups find its children.
        val inflate = inflate(context, R.layout.layout_lineup_video, this)
        cardVideoBg = inflate.findViewById(R.id.cardVideoBg)
        ivVideoBg = inflate.findViewById(R.id.ivVideoBg)
        recycler = inflate.findViewById(R.id.recycler)
        // Called after recycler is assigned, since initRecycleView sets its layout manager and
        // adapter.
        initRecycleView()
    }

    private fun initListener() {
        cardVideoBg.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Builds one preview item per video, in list order; a null info or video list
                // leaves this list empty.
                val mojitoBeans = mutableListOf<MojitoBean>()
                lineupBaseInfo?.videoInfoList?.forEach { item ->
                    val mojitoBean =
                        MojitoBean(item.videoPreview, item.videoUrl, PreviewType.VIDEO)
                    mojitoBeans.add(mojitoBean)
                }
                // The trailing lambda configures the preview builder by setting the cover overlay,
                // which receives the same video list used for the preview items.
                PreviewMedia.start(recycler, R.id.llResumeVideo, 0, mojitoBeans) { val builder = this
                    builder.setActivityCoverLoader(
                        TxcPostPreviewCover(
                            lineupBaseInfo?.videoInfoList,
                            {
                                ARouterUtil.navigationCommonUserCenterService()
                                    ?.startUserCenterActivity(0)
                            },
                            { viewContext ->
                                val cmb =
                                    viewContext.getSystemService(Context.CLIPBOARD_SERVICE)
                                            as ClipboardManager
                                // If lineupCode is null, the clip is created with null text.
                                cmb.setPrimaryClip(
                                    ClipData.newPlainText(
                                        "兔小铲",
                                        lineupBaseInfo?.lineupCode
                                    )
                                )
                                // A null lineup id is passed to the popup as an empty string.
                                PostLineupCopyPop(viewContext, mLineupId ?: "").showPopupWindow()

                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                // mLineupId.toString() turns a null id into the text "null",
                                // unlike the empty-string fallback used for the popup.
                                addVideoReport(
                                    "copy",
                                    lineupBaseInfo?.lineupCode,
                                    mLineupId.toString(),
                                    lineupBaseInfo?.lineupName,
                                    "",
                                    ""
                                )
                            },
                            {
                                // The index is used only when the list is non-empty and larger
                                // than it; for example, with 2 videos and index 2, videoInfo stays
                                // null and the report sends video id "0" with an empty title.
                                var videoInfo: LineupVideoInfo? = null
                                if (!lineupBaseInfo?.videoInfoList.isNullOrEmpty()) {
                                    if (lineupBaseInfo?.videoInfoList!!.size > it) {
                                        videoInfo = lineupBaseInfo?.videoInfoList!!.get(it)
                                    }

                                }
                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                addVideoReport(
                                    "",
                                    lineupBaseInfo?.lineupCode,
                                    mLineupId.toString(),
                                    lineupBaseInfo?.lineupName,
                                    (videoInfo?.id ?: 0).toString(),
                                    videoInfo?.videoTitle ?: ""
                                )
                            }
                        ))

                }
            }
        })
    }

    fun setHeroesData(lineupBaseInfos: LineupBaseInfo, lineupId: String) {
        this.lineupBaseInfo = lineupBaseInfos
        this.mLineupId = lineupId
        // Only the first video decides the card image.
        val videoInfo: LineupVideoInfo? = lineupBaseInfos.videoInfoList?.firstOrNull()

        // Uses the video URL when the preview is null or empty; with no videos, both are null.
        GlideTools.loadImageCenterCrop(
            context,
            if (TextUtils.isEmpty(videoInfo?.videoPreview)) videoInfo?.videoUrl else videoInfo?.videoPreview,
            ivVideoBg,
            0, com.brarofen.android.R.color.base_transparent
        )
    }

    private fun initRecycleView() {
        val adapter = object : CommonAdapter<String>(
            context,
            R.layout.layout_java_lineup_main_heroes_item,
            heros
        ) {
            override fun convert(holder: ViewHolder, t: String, position: Int) {

            }
        }
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = adapter
    }

    //上报
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?,
        videoId: String,
        videoTitle: String
    ) {
        // Any exception while building or sending the map is caught and printed, so it never
        // reaches the click callbacks.
        try {
            val dataMap = java.util.HashMap<String, String>()
            dataMap.put("page_name", "lineup_video")
            // The action key is left out when empty; the index callback passes "", so its report
            // has no action entry.
            if (!TextUtils.isEmpty(action)) {
                dataMap.put("action", action)
            }
            // Null code and name are stored as empty strings, because the map holds only non-null
            // values.
            dataMap.put("lineup_code", lineup_code ?: "")
            dataMap.put("lineup_id", lineup_id)
            dataMap.put("lineup_name", lineup_name ?: "")
            dataMap.put("video_id", videoId)
            dataMap.put("video_name", videoTitle)
            ReportEvenUtils.reportEven(dataMap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
