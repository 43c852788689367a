/*
 * Renders a row for a post whose postType is 11, showing the current user's own reply. The header
 * shows the signed-in user's stored name and avatar, plus the sex and age from
 * postComment.userInfo. A nested list shows each entry of commentList. Each nested entry can open
 * a delete popup; confirming it calls deletePostComment. That method sends the delete request on
 * an IO thread and, on a zero result code, removes the entry from the shared list and refreshes
 * the nested adapter on the main thread. flushPosition is separate from this path and posts a
 * JavaPostEvenBean over the default EventBus.
 */
package com.brarofen.post.multiItem.javapost

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.R
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.service.GroupService
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.pop.PostCommentDeletePop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * The host adapter picks this delegate through isForViewType. The context and setPostAttachment
 * used below come from JavaPostBaseMultiItem.
 */
class JavaPostMineReplyMultiItem constructor(
  context: Context,
  javaPostMultiParam: JavaPostMultiParam
) : JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {
  override fun getItemViewLayoutId(): Int {
    return R.layout.item_java_post_mine_reply
  }

  override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
    return item.postType == 11
  }

  override fun convert(holder: ViewHolder, itemBean: JavaPostBean, position: Int) {
    // Rows without postComment are hidden, so a recycled holder does not show its previous content.
    if (itemBean.postComment == null) {
      holder.itemView.visibility = View.GONE
      return
    }
    holder.itemView.visibility = View.VISIBLE
    val postComment = itemBean.postComment!!
    //头像设置
    val userName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
    val avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
    GlideTools.loadImageCenterCrop(
      context,
      avatar,
      holder.getView<View>(R.id.itemUserAvatar) as ImageView,
      1,
      -1
    )
    // Sex 1 selects the boy icon; any other value, or a missing userInfo, falls back to the girl
    // icon. The badge background below uses the same test.
    holder.setImageDrawable(
      R.id.iv_item_user_sex,
      ResUtil.getDrawable(
          if (postComment.userInfo != null && postComment.userInfo!!.sex == 1) R.drawable.group_user_boy_white else R.drawable.group_user_girl_white
      )
    )
    // A missing userInfo or age gives an empty string rather than the text null.
    holder.setText(
      R.id.tv_item_user_age,
      "" + (postComment.userInfo?.age ?: "")
    )
    holder.setBackgroundRes(
      R.id.ll_sex,
      if (postComment.userInfo != null && postComment.userInfo!!.sex == 1) R.drawable.group_bg_27b5fe_noline_round8 else R.drawable.group_bg_ff94ab_noline_round8
    )

    holder.setText(R.id.itemUserName, userName)
    //发帖时间
    holder.setText(
      R.id.itemPostTime,
        postComment.showTime
    )

    holder.setText(R.id.itemPostDesc,"原贴：" + postComment.postTitle)

    // Tapping the avatar or the name closes the hosting screen, so the context passed in must be
    // an Activity for these casts to succeed.
    holder.setOnClickListener(R.id.itemUserAvatar) { v ->
      (context as Activity).finish()
    }
    holder.setOnClickListener(R.id.itemUserName) { v ->
      (context as Activity).finish()
    }
    val rvItemSecondReplyList = holder.getView<RecyclerView>(R.id.rvItemSecondReplyList)
    // When commentList holds entries, a new adapter is built on every bind. It captures itemBean,
    // so deletes act on this row's list.
    if (itemBean.commentList == null || itemBean.commentList!!.isEmpty()) {
      rvItemSecondReplyList.visibility = View.GONE
    } else {
      rvItemSecondReplyList.visibility = View.VISIBLE
      val adapter: CommonAdapter<JavaPostBean> =
        object :
          CommonAdapter<JavaPostBean>(
            context,
            R.layout.item_java_post_my_reply,
            itemBean.commentList
          ) {
          override fun convert(
            replayHolder: ViewHolder,
            commonetItem: JavaPostBean,
            secondPosition: Int
          ) {
            // A positive replyUserId shows a reply target: "@ " plus the nick, or the bare id when
            // the nick is null (for example, id 42 with no nick shows 42).
            if (commonetItem.replyUserId > 0) {
              replayHolder.setVisible(R.id.itemReplyUserName, true)
              replayHolder.setText(
                R.id.itemReplyUserName,
                if (commonetItem.replyUserNick == null) commonetItem.replyUserId.toString() + "" else {
                    ("@ " + commonetItem.replyUserNick)
                }
              )
            } else {
              replayHolder.setVisible(R.id.itemReplyUserName, false)
            }
            replayHolder.setText(R.id.itemPostTime, commonetItem.showTime)
            replayHolder.setText(R.id.itemPostDesc, commonetItem.postContent)
            //帖子资源设置
            setPostAttachment(
              replayHolder.getView(R.id.itemPostPic) as ImageView,
              replayHolder.getView(R.id.itemCardPostPic),
              replayHolder.getView(R.id.itemVideoPauseIcon),
              commonetItem
            )
            // The divider is hidden only on the last entry: with 3 comments, positions 0 and 1
            // show it and position 2 does not.
            replayHolder.setVisible(
              R.id.itemLine,
              secondPosition != itemBean.commentList!!.size - 1
            )
            // deletePostComment runs from the popup's clickDelete callback. It gets this entry's
            // position and the list and RecyclerView this adapter was built with, so the removal
            // hits the data being shown.
            replayHolder.setOnClickListener(R.id.itemCommentDelete) {
              PostCommentDeletePop(context, object : PostCommentDeletePop.ClickBack {
                override fun clickDelete() {
                  deletePostComment(
                    commonetItem.postCommentId.toLong(),
                    commonetItem.type, itemBean.commentList!!, secondPosition, rvItemSecondReplyList
                  )
                }
              }).showPopupWindow()
            }
          }
        }
      rvItemSecondReplyList.layoutManager =
        LinearLayoutManager(context)
      rvItemSecondReplyList.itemAnimator = DefaultItemAnimator()
      rvItemSecondReplyList.adapter = adapter
    }
  }

  /**
   * postId carries the comment id and type is passed straight to shareJavaDelete. Removing from
   * commentList and then notifying the view's adapter keeps the nested list in step with its data.
   */
  fun deletePostComment(
    postId: Long,
    type: Int, commentList: MutableList<JavaPostBean>,
    position: Int,
    recyclerView: RecyclerView
  ) {
    CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
      .shareJavaDelete(postId, type)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
        override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
          super.onNext(errorMsgV2Bean)
          // Only code 0 counts as success; any other code shows a failure toast and leaves the
          // list unchanged.
          if (errorMsgV2Bean.code == 0) {
            BaseToastUtils.getInstance().showToast("删除成功")
            // The size check skips removal when position is past the end (for example, position 2
            // in a list now holding 2 entries) instead of throwing IndexOutOfBoundsException.
            if (commentList.size > position) {
              commentList.removeAt(position)
              recyclerView.adapter?.notifyDataSetChanged()
            }
          } else {
              BaseToastUtils.getInstance().showToast("删除失败")
          }

        }

        // A failed request shows a network-error toast and leaves the list as it was.
        override fun onError(e: Throwable) {
          super.onError(e)
          BaseToastUtils.getInstance().showToast("网络异常")
        }
      })
  }

  /**
   * Packs the row's position, id, post type and JSON into a JavaPostEvenBean with code 70001 and
   * type 0, then posts it on the default EventBus to whichever subscribers are registered.
   */
  fun flushPosition(position: Int, itemPostId: String, itemPostType: Int, toJson: String) {
    val bean = JavaPostEvenBean()
    bean.evenCode = 70001
    bean.evenType = 0
    bean.itemID= itemPostId
    bean.itemPostType = itemPostType
    bean.itemPosition = position
    bean.itemJson= toJson
    EventBus.getDefault().post(bean)
  }

}
