/*
 * Binds a score post (postType 12) into a list row showing its cover, title, content, star rating,
 * average score, rater count, first top comment or a placeholder, and a comment-input row.
 * Changing the stars or finishing the input pop calls postScore. postScore sets the stars at once,
 * sends the score on an IO thread and handles the reply on the main thread. On success it writes
 * the server's stars, average and summed star counts into item.score and refreshes the row. On
 * failure it restores the stored selfStar and shows a toast, and the item tagged on the rating bar
 * keeps late replies off rows now showing another item.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.R
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.bean.JavaPostScoreResultBean
import com.brarofen.post.pop.PostScoreInputPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 评分多媒体
 */
class JavaPostScoreListMultiItem(context: Context, val defaultComment: String) : JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_item_captaion_score_list
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
         return item.postType == 12
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // Only the first attachment's cover is used; with no attachments an empty url is handed to
        // the loader.
        val url:String =  if (item.attachments.isNullOrEmpty()) "" else item.attachments!![0].coverUrl
        GlideTools.loadImageCenterCrop(context, url, holder.getView(R.id.ivAvatar), 1, -1);
        holder.setText(R.id.tvScoreName, item.postTitle)
        holder.setText(R.id.tvScoreDesc, item.postContent)

        val starView = holder.getView<XLHRatingBar>(R.id.starView)
        // The tag records which item this reused row currently shows; postScore's callbacks
        // compare it by identity before touching any view.
        starView.setTag(R.id.starView, item)
        // A missing score or an average of exactly 0 is treated as not yet rated, so the stars are
        // cleared and the empty-state frame is shown.
        if (item.score == null ||  0f == item.score!!.score) {
            //还没有显示评分  显示先评分
            starView.countSelected = 0
            holder.setText(R.id.tvScore, "")
            holder.setText(R.id.tvScoreNum, "评分积累中")
            holder.setVisible(R.id.flScoreEmpty, true)
        } else {
            starView.countSelected = item.score!!.selfStar
            holder.setText(R.id.tvScore, item.score!!.score.toString())
            holder.setText(R.id.tvScoreNum, "${item.score!!.count}铲友评分")
            holder.setVisible(R.id.flScoreEmpty, false)
        }

        // Tapping the value already stored, e.g. 4 stars after rating 4, sends nothing; when
        // item.score is null every change is posted.
        starView.setOnRatingChangeListener { count ->
            if (null != item.score && count == item.score!!.selfStar) {
                //和已经评分的值相同，不用继续执行
            } else {
                postScore(holder, item, count)
            }
        }

        val tvScoreCommit = holder.getView<RoundTextView>(R.id.tvScoreCommit)
        val llScoreCommit = holder.getView<View>(R.id.llScoreCommit)
        // Only the first top comment counts, and only if its content is non-empty; both branches
        // keep the row visible and differ just in text and colours.
        if (!item.topComments.isNullOrEmpty() && !TextUtils.isEmpty(item.topComments!![0].postContent)) {
            //有评论内容
            llScoreCommit.visibility = View.VISIBLE

            tvScoreCommit.setTextColor(ResUtil.getColor(R.color.group_color_d18a6f))
            tvScoreCommit.text = item.topComments!![0].postContent ?: ""
            tvScoreCommit.delegate.backgroundColor = ResUtil.getColor(R.color.group_color_fff6ec)
        } else {
            //没有评论内容
            llScoreCommit.visibility = View.VISIBLE

            tvScoreCommit.setTextColor(ResUtil.getColor(R.color.group_bg_8b8b8b))
            tvScoreCommit.text = "“虚位以待，等你神评。”"
            tvScoreCommit.delegate.backgroundColor = Color.WHITE
        }

        // The input row needs an existing rating (selfStar above 0) and a non-empty
        // defaultComment; the avatar comes from the MMKV value stored under the current-avatar
        // key.
        if (null != item.score && item.score!!.selfStar > 0 && !TextUtils.isEmpty(defaultComment)) {
            //已经发布过评分，就显示输入评论的框
            holder.setVisible(R.id.llCommitInput, true)
            val url = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
            GlideTools.loadImageCenterCrop(context, url, holder.getView(R.id.ivAvatarCommit), 1, -1)
            holder.setText(R.id.tvCommitInput, defaultComment)
        } else {
            holder.setVisible(R.id.llCommitInput, false)
        }

        // The pop's callback hands back a score that goes through the same postScore path as a
        // star change.
        holder.setOnClickListener(R.id.llCommitInput, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                //弹出输入框 输入完了再点评分
                PostScoreInputPop(context, item, object : PostScoreInputPop.ClickBack {
                    override fun addCommitSuccess(score: Int) {
                        postScore(holder, item, score)
                    }
                }).showPopupWindow()
            }
        })
    }

    /**
     * 发布评分
     */
    fun postScore(holder: ViewHolder, item: JavaPostBean, count: Int) {
        if (!NetworkUtil.isAvailable(context)) {
            BaseToastUtils.getInstance().showToast(context.resources.getString(R.string.network_is_not_available))
            return
        }
        val starView = holder.getView<XLHRatingBar>(R.id.starView)
        starView.countSelected = count
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).postScore(item.postCommentId, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<JavaPostScoreResultBean>>() {
                    override fun onNext(response: BaseResp<JavaPostScoreResultBean>) {
                        super.onNext(response)
                        // Success requires both code 0 and a non-null data body; anything else
                        // takes the failure branch.
                        if (response.code == 0 && response.data != null) {
                            // When item.score is null these writes are skipped, yet the views
                            // below still update using the response values directly.
                            item.score?.selfStar = response.data.selfStar
                            item.score?.score = response.data.averageScore
                            // The rater count is the sum of the five star buckets, e.g. 1+0+2+3+4
                            // gives 10.
                            item.score?.count = (response.data.oneStarCount + response.data.twoStarCount + response.data.threeStarCount + response.data.fourStarCount + response.data.fiveStarCount)
                            // The model is updated even if the row was rebound to another item;
                            // only the views are skipped in that case.
                            if (starView.getTag(R.id.starView) !== item) return
                            holder.setText(R.id.tvScore, (item.score?.score ?: response.data.averageScore).toString())
                            holder.setVisible(R.id.flScoreEmpty, false)
                            holder.setText(R.id.tvScoreNum, "${item.score?.count ?: 0}铲友评分")
                            //评分成功 显示输入想法框
                            holder.setVisible(R.id.llCommitInput, true)
                            val url = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
                            GlideTools.loadImageCenterCrop(context, url, holder.getView(R.id.ivAvatarCommit), 1, -1)
                            holder.setText(R.id.tvCommitInput, defaultComment)
                        } else {
                            //失败了
                            if (starView.getTag(R.id.starView) === item) starView.countSelected = item.score?.selfStar ?: 0
                            // The server message is preferred when it is non-empty; before this
                            // the stars fall back to the stored selfStar, or 0 without a score,
                            // only if the row still shows this item.
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(response.message)) response.message else "评分失败")
                        }
                    }

                    // Network or parsing errors get the same guarded star revert and a generic
                    // failure toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (starView.getTag(R.id.starView) === item) starView.countSelected = item.score?.selfStar ?: 0
                        BaseToastUtils.getInstance().showToast("评分失败")
                    }
                })
    }
}
