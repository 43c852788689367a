/*
 * Binds one post row in a list from a NewsInfoBean through a ViewHolder, and handles the row's
 * clicks: avatar, sub-label, follow, share, like, comment and detail. convert does the binding and
 * sets every listener; those listeners lead into the private helpers. Network actions (like, share
 * info, delete, collect, share report, browse count) go through GroupService with RxJava, doing
 * I/O off the main thread and delivering results on it. The int source, fixed at construction, is
 * checked throughout to choose which targets open, which counters show "0" and which share options
 * appear. Like requests change the bean and the holder; isBound checks that a holder still shows
 * the same bean before a late response writes to it.
 */
package com.brarofen.group.multiItem.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.CanyonUserSpaceActivity;
import com.brarofen.group.activity.CommonNewsListActivity;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.NewsDetailActivity;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.NewsInfoBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.ShareInfoBean;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.umen.share.SharePlatform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the host Activity plus per-list settings (source, firstLabelId, delete permission). Each
 * list creates one instance and calls convert for every row it binds.
 */
public class BaseNewsListItem {
    /**
     * Callback that the comment button uses instead of opening a screen when source is 1 or 2.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position, PostInfoBean infoBean);
    }
    /**
     * Used as the Context for every Intent, Glide load, dialog and resource lookup. Several
     * callbacks check isDestroyed before they use it.
     */
    protected Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private OnItemScrollListener onItemScrollListener;
    /**
     * Chooses behaviour by exact value: 1 and 2 send comment taps to the listener and make row
     * taps do nothing; 3 and 6 disable the avatar tap; 8 disables the sub-label tap. Zero is the
     * default from the shortest constructor.
     */
    protected int source;
    /**
     * Stays -1 unless one of the firstLabelId constructors sets it. It is passed as "labelId" to
     * PostInfoDetailActivity.
     */
    private int firstLabelId=-1;
    /**
     * The shorter constructors chain down, leaving source at 0 and the item-click listener at
     * null.
     */
    public BaseNewsListItem(Activity mActivity) {
        this(mActivity,0);
    }
    public BaseNewsListItem(Activity mActivity, int source) {
        this(mActivity,source,null);
    }
    public BaseNewsListItem(Activity mActivity, int source, OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.source = source;
        this.onItemClickListener = onItemClickListener;
        initDetaultViewWidthAndHeight();
    }
    public BaseNewsListItem(Activity mActivity, int source,int firstLabelId) {
        this(mActivity,source,firstLabelId,null);
    }
    /**
     * Repeats the three-argument constructor's assignments instead of chaining, so firstLabelId is
     * the only difference. Both paths still finish with the size setup.
     */
    public BaseNewsListItem(Activity mActivity, int source,int firstLabelId, OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.source = source;
        this.firstLabelId = firstLabelId;
        this.onItemClickListener = onItemClickListener;
        initDetaultViewWidthAndHeight();
    }

    protected int mDefaultViewWidth;
    protected int mDefaultViewHeight;
    protected int maxViewHeight;
    protected int maxViewWidth;

    /**
     * Computes pixel limits once per instance. For example, on a 1080-pixel-wide screen where
     * dp2px(9) returns 27, maxViewWidth is 1080 - 54 = 1026.
     */
    private void initDetaultViewWidthAndHeight() {
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(9) * 2;//屏幕宽度-margin
        maxViewHeight = DimensionUtil.dp2px(268);
        mDefaultViewWidth = DimensionUtil.dp2px(201);
        mDefaultViewHeight = DimensionUtil.dp2px(201);
    }


    /**
     * Stored by setConfig. Of the two flags, only isAllowDelPost is read in this class, in
     * showShare, where 1 adds the delete option.
     */
    private int isAllowAddPost;
    private int isAllowDelPost;

    public void setConfig(int isAllowAddPost, int isAllowDelPost) {
        this.isAllowAddPost = isAllowAddPost;
        this.isAllowDelPost = isAllowDelPost;
    }

    /**
     * Runs for every row bind, including recycled holders. Each view is therefore set in both
     * branches of a condition and listeners are replaced or cleared, so the previous row's text,
     * visibility and clicks don't remain.
     */
    public void convert(final ViewHolder holder, final NewsInfoBean dataBean, final int position) {
        //用户头像
        if (dataBean.getUserInfo() != null){
            // The avatar loads only when user info exists. In the else branch the nickname is
            // hidden and the avatar's click listener is removed.
            GlideTools.loadImageCenterCrop(mActivity,dataBean.getUserInfo().getHeadImg(),holder.getView(R.id.riv_item_user_header),1,-1);
            holder.setText(R.id.tv_item_user_nikename, dataBean.getUserInfo().getNickName());
            holder.setVisible(R.id.tv_item_user_nikename,true);
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // For source 3 or 6 the avatar tap is left empty. Every other source opens the
                    // user space for this author's id.
                    if (source ==3||source ==6){

                    }else {
                        Intent intent = new Intent(mActivity, CanyonUserSpaceActivity.class);
                        intent.putExtra("userId",dataBean.getUserInfo().getUserId());
                        mActivity.startActivity(intent);
                    }
                }
            });
        }else {
            //为空的时候,不显示
            holder.setVisible(R.id.tv_item_user_nikename,false);
            holder.setOnClickListener(R.id.riv_item_user_header, null);


        }
        holder.setText(R.id.tv_news_time,dataBean.getShowTime());
        // An empty sub-label hides both the label text and its marker icon and clears the click. A
        // non-empty one shows both and opens the label's list.
        if (TextUtils.isEmpty(dataBean.getSubLableName())){
            holder.setText(R.id.tv_news_role,"");
            holder.setVisible(R.id.tv_news_role,false);
            holder.setVisible(R.id.iv_role_nodes,false);
            holder.setOnClickListener(R.id.tv_news_role, null);
        }else {
            holder.setText(R.id.tv_news_role,dataBean.getSubLableName());
            holder.setVisible(R.id.tv_news_role,true);
            holder.setVisible(R.id.iv_role_nodes,true);
            holder.setOnClickListener(R.id.tv_news_role, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A list already opened with source 8 ignores label taps. That list is the one
                    // this click launches, with source 8 and the sub-label id and name as extras.
                    if (source ==8){return;}
                    //跳转到 普通的话题列表
                    Intent intent = new Intent(mActivity, CommonNewsListActivity.class);
                    intent.putExtra("source",8);//同话题同标签
                    intent.putExtra("tagType",dataBean.getSubLableId());
                    intent.putExtra("tagTypeName",dataBean.getSubLableName());
                    mActivity.startActivity(intent);
                }
            });
        }

        //关注我的 也需要显示 但是 逻辑  1 本人不需要 2 其他需要
        // 先判定登录
        int meUserId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        // The follow button shows only when all of these hold: a logged-in user id is above 0, the
        // author is someone else, and source is exactly 1. It reflects getIsFollow()==1.
        if (dataBean.getUserInfo() != null && meUserId != dataBean.getUserInfo().getUserId() && meUserId > 0&&source==1) {
            holder.setVisible(R.id.tv_attention, true);
            setAttentionStatus((TextView) holder.getView(R.id.tv_attention),dataBean.getIsFollow()==1);
            holder.setOnClickListener(R.id.tv_attention, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The tap only posts event tag 5013 on the default EventBus. Nothing here
                    // changes the button state or the bean.
                    EventBus.getDefault().post(new BaseEvenTagBean(5013));
                }
            });
        } else {
            holder.setVisible(R.id.tv_attention, false);
            holder.setOnClickListener(R.id.tv_attention, null);
        }


        final SpannableFoldTextView span_tv_content = holder.getView(R.id.tv_content);
        // Sets the fold label and resets the expand state on each bind, before any new text is
        // applied to this reused view.
        span_tv_content.setFoldText("全文");
        span_tv_content.reSetExpand();

        String string = "";

        // For postType 2 the text comes from title and subject. Single-image items (newsItemType
        // 2) use only the title. Otherwise, title "A" and subject "B" give "A\nB", title "" and
        // subject "B" give "B", and title "A" with an empty subject gives "A". Every other
        // postType uses postContent.
        if ( dataBean.getPostType()==2) {
            String title1 = "";
            String title2 = "";
            if (TextUtils.isEmpty(dataBean.getPostTitle()) ) {

            } else {
                title1 = dataBean.getPostTitle();
            }
            if (dataBean.getNewsItemType()==2) {//单张图不显示主题
                string =  string + title1;
            }else {
                if (TextUtils.isEmpty(dataBean.getPostSubject()) ) {

                } else {
                    title2 = dataBean.getPostSubject();
                }
                string = string + title1 + (TextUtils.isEmpty(dataBean.getPostSubject()) ? "" : ((TextUtils.isEmpty(title1)?"":"\n")+title2));
            }
        }else {
            if (TextUtils.isEmpty(dataBean.getPostContent()) ) {

            } else {
                string = dataBean.getPostContent();
            }
        }

        // With no text, the content view is removed from layout (GONE) and its expand-span
        // listener is cleared.
        if (TextUtils.isEmpty(string)) {
            span_tv_content.setVisibility(View.GONE);
            span_tv_content.setOnExpandSpanClickListener(null);
        } else {
            span_tv_content.setVisibility(View.VISIBLE);

            // The text goes through MoonUtil.identifyFaceExpression rather than setText.
            MoonUtil.identifyFaceExpression(mActivity, span_tv_content, string, 0);

            LinearLayout.LayoutParams contentTv_LL = (LinearLayout.LayoutParams) span_tv_content.getLayoutParams();
            // The 13dp top margin is written again on every visible bind, because the view's
            // layout params are shared across reuse.
            contentTv_LL.topMargin = DimensionUtil.dp2px(13);
            span_tv_content.setLayoutParams(contentTv_LL);
            span_tv_content.setOnExpandSpanClickListener(new SpannableFoldTextView.OnExpandSpanClickListener() {
                @Override
                public void onClick(View view) {
                    startPostDetail(dataBean);
                }
            });
        }



        // The share count is shown before the click is wired. The holder is passed to showShare so
        // a successful share can rewrite the count on this row.
        setShareView(holder, dataBean);
        holder.setOnClickListener(R.id.fl_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showShare(holder, dataBean);
            }
        });

        setLikeView(holder, dataBean);
        // Tags the like button with this exact bean. isBound later compares against this reference
        // to tell whether the holder has since been rebound to another row.
        holder.getView(R.id.sb_attent).setTag(R.id.sb_attent, dataBean);
        holder.setOnClickListener(R.id.view_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickLikeView(holder, dataBean);
            }
        });
        // A count above 0 shows as a number. Zero shows "0" only when source is 1 or 2 and is
        // blank otherwise. The share and like counters follow the same rule.
        holder.setText(R.id.tv_review_num, dataBean.getCommentCount() > 0 ? "" + dataBean.getCommentCount() : ((source==1||source==2)?"0":""));
        holder.setOnClickListener(R.id.fl_review, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With source 1 or 2 the comment tap goes only to the listener; when none was
                // given, nothing happens. Other sources open the same detail screens as
                // startPostDetail, with "ifShowSoftKeyBoard" set to true.
                if (source==1||source==2){
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(v,position,dataBean);
                    }
                }else {
                    if (dataBean.getPostType()==2){
                        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                        // NewsDetailActivity takes the id as a String under "POST_ID", while
                        // PostInfoDetailActivity below takes it as an int under "postId".
                        intent.putExtra("POST_ID", "" + dataBean.getPostCommentId());
                        intent.putExtra("ifShowSoftKeyBoard", true);
                        mActivity.startActivity(intent);
                    }else {
                        Intent intent2 = new Intent(mActivity, PostInfoDetailActivity.class);
                        intent2.putExtra("postId", dataBean.getPostCommentId());
                        intent2.putExtra("labelId", firstLabelId);
                        intent2.putExtra("userInfo", dataBean.getUserInfo());
                        intent2.putExtra("ifShowSoftKeyBoard", true);
                        mActivity.startActivity(intent2);
                    }
                }
            }
        });


        holder.setOnClickListener(R.id.tv_content, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean);
            }
        });


        // The whole row, the content text and its expand span all go to startPostDetail, so any of
        // them opens the same detail screen.
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean);
            }
        });
        // The divider line shows only for source 0, 3 or 6.
        if (source==0||source==3||source==6){
            holder.setVisible(R.id.view_line,true);
        }else {
            holder.setVisible(R.id.view_line,false);
        }
    }

    /**
     * Accepts PostInfoBean; convert passes a NewsInfoBean, which therefore has to be assignable to
     * PostInfoBean.
     */
    private void setShareView(ViewHolder holder, PostInfoBean dataBean) {
        holder.setText(R.id.tv_share_num, dataBean.getShareCount() > 0 ? "" + dataBean.getShareCount() : ((source==1||source==2)?"0":""));
    }

    /**
     * Toggles from the bean's current state: liked (isLike 1) sends type 2, anything else sends
     * type 1. The bean is changed only after the server confirms.
     */
    private void clickLikeView(ViewHolder holder, NewsInfoBean dataBean) {
        if (dataBean.getIsLike() == 1) {
            postLike(dataBean.getPostCommentId(), 2, holder, dataBean);
        } else {
            postLike(dataBean.getPostCommentId(), 1, holder, dataBean);
        }
    }

    /**
     * 点赞样式修改
     *
     * @param holder
     * @param dataBean
     */
    private void setLikeView(ViewHolder holder, PostInfoBean dataBean) {
        holder.setText(R.id.tv_like_num, dataBean.getLikeCount() > 0 ? "" + dataBean.getLikeCount() : ((source==1||source==2)?"0":""));
        if (dataBean.getIsLike() == 1) {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(true, false);
        } else {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(false, false);
        }
        holder.setTextColor(R.id.tv_like_num,Color.parseColor(dataBean.getIsLike() == 1?"#14B9CC":"#666666"));
    }

    /**
     * 设置关注按钮状态
     */
    private void setAttentionStatus(TextView mTvAttention, boolean isFollowed) {
        // Returns early when the activity is gone, because ContextCompat.getColor needs a live
        // context.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if (isFollowed) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(ContextCompat.getColor(mActivity, R.color.group_bg_999999));
            mTvAttention.setBackgroundResource(R.drawable.group_bg_f7f7f7_noline_round4);
        } else {
            mTvAttention.setText("+ 关注");
            mTvAttention.setTextColor(ContextCompat.getColor(mActivity, R.color.group_bg_14b9cc));
            mTvAttention.setBackgroundResource(R.drawable.group_bg_f5f5f5_noline_round4);
        }
    }

    /**
     * Without network it only shows a toast and changes nothing. Otherwise it moves the button
     * ahead of the request; only the like direction passes true as the second setChecked argument.
     */
    private void postLike(int postId, int type, ViewHolder viewHolder, PostInfoBean dataBean) {
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.network_is_not_available));
            return;
        }
        if (type == 1) {
            ((ShineButton) viewHolder.getView(R.id.sb_attent)).setChecked(true, true);
        } else {
            ((ShineButton) viewHolder.getView(R.id.sb_attent)).setChecked(false, false);
        }
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).postLikeWithGo("json", postId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        // Code 0 commits the change to the bean. The count goes up by 1 for a like
                        // and down by 1 for an unlike, but never below 0 (0 with type 2 stays 0).
                        // The row is redrawn only if the holder still shows this bean.
                        if (errorMsgV2Bean.getCode() == 0) {
                            dataBean.setIsLike(type == 1 ? 1 : 0);
                            dataBean.setLikeCount(type == 1 ? dataBean.getLikeCount() + 1 : (dataBean.getLikeCount() > 0) ? dataBean.getLikeCount() - 1 : 0);
                            if (isBound(viewHolder, dataBean)) setLikeView(viewHolder, dataBean);
                        } else {
                            // A non-zero code puts the button back to its opposite state
                            // (unchecked for a failed like, checked for a failed unlike) if still
                            // bound. The toast prefers the server message and otherwise uses the
                            // type's fallback text.
                            if (isBound(viewHolder, dataBean)) ((ShineButton) viewHolder.getView(R.id.sb_attent)).setChecked(type != 1, false);
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : ((type == 1) ? "点赞失败" : "取消失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error reverts the button only while the holder still shows
                        // this bean. The failure toast appears in either case.
                        if (!isBound(viewHolder, dataBean)) {
                        } else if (type == 1) {
                            ((ShineButton) viewHolder.getView(R.id.sb_attent)).setChecked(false, false);
                        } else {
                            ((ShineButton) viewHolder.getView(R.id.sb_attent)).setChecked(true, false);
                        }
                        BaseToastUtils.getInstance().showToast((type == 1) ? "点赞失败" : "取消失败");
                    }
                });
    }

    /**
     * Reference equality against the tag set in convert. A recycled holder holds a different bean,
     * so late responses leave it untouched.
     */
    private boolean isBound(ViewHolder holder, PostInfoBean dataBean) {
        return holder.getView(R.id.sb_attent).getTag(R.id.sb_attent) == dataBean;
    }

    public interface OnItemScrollListener{
        void onScroll(int position,int height);
    }
    /**
     * Builds the viewer list from the attachments and opens FilesPlayActivity at the tapped item.
     * It then always reports a browse for postId.
     */
    public void startImageOrVideoReViewActivity(List<Attachment> fileList, int clickPos, int postId) {
        List<FilesPlayBean> overviewBeans = new ArrayList<>();
        int currentPos = 0;
        for (int k = 0; k < fileList.size(); k++) {
            // Records the output index before the entry may be skipped, so a skipped tap lands on
            // the next kept item. For example, with [image, video with duration 0, image] and
            // clickPos 1, currentPos is 1 and the two kept images put it on the second image.
            if (k == clickPos) currentPos = overviewBeans.size();
            Attachment popDataBean = fileList.get(k);
            // Null entries are skipped entirely. Types other than 1, 2 and 3 are still added,
            // carrying only type, cover and size.
            if (popDataBean != null) {
                FilesPlayBean bean = new FilesPlayBean();
                bean.setType(popDataBean.getFileType());
                bean.setPicImag(popDataBean.getCoverUrl());
                bean.setWidth(popDataBean.getWidth());
                bean.setHeight(popDataBean.getHeight());
                // An image uses its cover as the thumbnail and its file URL as the main picture.
                // Images without a file URL are dropped.
                if (popDataBean.getFileType() == 1){//图片
                    if (TextUtils.isEmpty(popDataBean.getFileUrl())) {
                        continue;
                    }else {
                        bean.setThumbnailImgUrl(popDataBean.getCoverUrl());
                        bean.setPicImag(popDataBean.getFileUrl());
                    }
                }else if (popDataBean.getFileType() == 2){//视频
                    // Video and voice entries need a file URL and a duration above 0. Video
                    // prefers the SD URL when it is non-empty.
                    if (TextUtils.isEmpty(popDataBean.getFileUrl())|| popDataBean.getDuration() <= 0) {
                        continue;
                    }else {
                        bean.setMediaPath(TextUtils.isEmpty(popDataBean.getSdFileUrl())?
                                popDataBean.getFileUrl():popDataBean.getSdFileUrl());
                    }
                }else if (popDataBean.getFileType() == 3){//语音
                    if (TextUtils.isEmpty(popDataBean.getFileUrl())|| popDataBean.getDuration() <= 0) {
                        continue;
                    }else {
                        bean.setVoicePath(popDataBean.getFileUrl());
                    }
                }
                overviewBeans.add(bean);
            }
        }

        Intent intent = new Intent(mActivity, FilesPlayActivity.class);
        intent.putExtra("list", (Serializable) overviewBeans);
        // Clamps the start position into the list. An empty list gives max(0, min(x, -1)) = 0.
        intent.putExtra("currentposition", Math.max(0, Math.min(currentPos, overviewBeans.size() - 1)));
        mActivity.startActivity(intent);
        addPostBrowse(postId);
    }

    /**
     * Shows a loading dialog, fetches share info for the post, then builds the share popup. The
     * dialog is cancelled on both success and error, before the check that the activity is still
     * alive.
     */
    protected void showShare(ViewHolder holder, final PostInfoBean dataBean) {
        //获取分享信息
        CommonDialog.show(mActivity, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getGameShareInfo("" + dataBean.getPostCommentId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean<ShareInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<ShareInfoBean> sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        CommonDialog.cancelDialog();
                        if (mActivity == null || mActivity.isDestroyed()) return;
                        if (sharedInfoBean != null && sharedInfoBean.code == 0) {
                            // Delete is offered when the logged-in id (above 0) matches the
                            // author, or when setConfig gave isAllowDelPost 1, whoever the author
                            // is.
                            boolean isShowDelete = false;
                            if (dataBean.getUserInfo() != null) {//判断是否是自己发的
                                int userId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                                if (userId == dataBean.getUserInfo().getUserId() && userId > 0) {
                                    isShowDelete = true;
                                }
                            }
                            if (isAllowDelPost==1){//判断是否有权限
                                isShowDelete=true;
                            }
                            // A code-0 response with null data shows nothing and gives no toast.
                            // Only a non-zero code or a null response shows the load-failure
                            // toast.
                            if (sharedInfoBean.data != null) {
                                ShareInfoBean dataBean1 = sharedInfoBean.data;
                                new SharedPop.Builder(mActivity)
                                        .setCoverImage(dataBean1.getPic())
                                        .setWebUrl(dataBean1.getQqUrl())
                                        .setCoverDescText(dataBean1.getContent())
                                        .setTitle(dataBean1.getTitle())
                                        .setIsShowBottomLayout(source!=0&&source!=8)
                                        .setCanCollect("24".equals(PlatformUtil.getPlatform()) || "54".equals(PlatformUtil.getPlatform()), dataBean.getIsFavs() == 1, new SharedPop.OnClickBoolListener() {
                                            @Override
                                            public void onClick(boolean isESel) {
                                                postCollect(isESel ? 1 : 2, dataBean);
                                            }
                                        })
                                        .setCanDelete(isShowDelete, () -> delatePostId(source, dataBean.getPostCommentId()))
                                        .setCanReport(true, new SharedPop.OnClickListener() {
                                            @Override
                                            public void onClick() {
                                                // Reporting needs an author with a positive id. A
                                                // null nickname becomes "" before the report screen
                                                // starts, and the call is skipped when the service
                                                // lookup returns null.
                                                if (dataBean.getUserInfo() != null && dataBean.getUserInfo().getUserId() > 0) {//游客和没数据都不能点击举报
                                                    if (ARouterUtil.navigationChatRoomService() != null) {
                                                        ARouterUtil.navigationChatRoomService().startReportActivity(dataBean.getUserInfo().getUserId(), 0, TextUtils.isEmpty(dataBean.getUserInfo().getNickName()) ? "" : dataBean.getUserInfo().getNickName());
                                                    }
                                                } else {
                                                    BaseToastUtils.getInstance().showToast("该用户信息异常");
                                                }
                                            }
                                        })
                                        .setShareListener(new SharedPop.AdapterShareListener() {
                                            @Override
                                            public void onSuccess(SharePlatform item) {
                                                // Maps the SharePlatform name, ignoring case, to
                                                // scope 1–5. Any other platform reports -1.
                                                int scope = -1;
                                                if ("QQ".equalsIgnoreCase(item.toString())) {
                                                    scope = 1;
                                                } else if ("QZONE".equalsIgnoreCase(item.toString())) {
                                                    scope = 2;
                                                } else if ("WEIXIN".equalsIgnoreCase(item.toString())) {
                                                    scope = 3;
                                                } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(item.toString())) {
                                                    scope = 4;
                                                } else if ("SINA".equalsIgnoreCase(item.toString())) {
                                                    scope = 5;
                                                }
                                                postShareReport(dataBean.getPostCommentId(), scope);
                                                // The share count goes up locally straight away
                                                // without waiting for the report, and is redrawn on
                                                // the holder that opened the popup.
                                                dataBean.setShareCount(dataBean.getShareCount() + 1);
                                                setShareView(holder, dataBean);
                                            }
                                        }).show();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("分享数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }
                });
    }

    private void delatePostId(int source,int postId) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).removePostWithGo("json", postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        // After a deletion succeeds, an event carrying the post id is posted with
                        // tag 5034 for source 2 and 5033 otherwise. Sources 1 and 2 also finish
                        // the host activity.
                        if (errorMsgV2Bean.getCode() == 0) {
                            //发消息 更新ui
                            BaseEvenTagBean evenTagBean = new BaseEvenTagBean();
                            evenTagBean.setValue(postId);
                            if (source == 2) {
                                evenTagBean.setTag(5034);
                            } else {
                                evenTagBean.setTag(5033);
                            }
                            EventBus.getDefault().post(evenTagBean);
                            if (source == 1 || source == 2) {
                                if (mActivity != null && !mActivity.isDestroyed()) mActivity.finish();
                            }
                            BaseToastUtils.getInstance().showToast(source == 2 ? "评论删除成功" : "帖子删除成功");
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (source == 2 ? "评论删除失败" : "帖子删除失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast(source == 2 ? "评论删除失败" : "帖子删除失败");
                    }
                });
    }


    /**
     * Nothing is done with the result beyond the CommonObserver defaults, so the share count shown
     * on the row doesn't depend on this call.
     */
    private void postShareReport(int postId, int scope) {//分享scope 1qqfriend, 2qzone, 3weixin, 4pyq 5sina
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .postShareReportWithGO(postId + "", 1, scope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Type 1 collects and 2 removes. Only code 0 updates the bean's isFavs, so the next popup
     * opens in the new state.
     */
    private void postCollect(int type, PostInfoBean dataBean) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).postCollectWithGo("json",
                dataBean.getPostCommentId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        if (errorMsgV2Bean.getCode() == 0) {
                            dataBean.setIsFavs(type == 1 ? 1 : 0);
                            BaseToastUtils.getInstance().showToast((type == 1) ? "已收藏" : "已取消收藏");
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : ((type == 1) ? "收藏失败" : "取消收藏失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast((type == 1) ? "收藏失败" : "取消收藏失败");
                    }
                });
    }

    /**
     * Sends the post id with no handling beyond the CommonObserver defaults. It is called each
     * time the media viewer is launched.
     */
    public void addPostBrowse(int postId) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).addPostBrowseWithGo(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * With source 1 or 2 the tap does nothing, leaving the current screen where it is. Otherwise
     * postType 2 opens NewsDetailActivity and every other type opens PostInfoDetailActivity with
     * the label id and author info.
     */
    private void startPostDetail(NewsInfoBean dataBean){
        if (source ==1||source==2) { //评论下直接点击跳到当前

        } else {
            //跳转到详情界面
            if (dataBean.getPostType() == 2) {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("POST_ID", "" + dataBean.getPostCommentId());
                mActivity.startActivity(intent);
            } else {
                Intent intent2 = new Intent(mActivity, PostInfoDetailActivity.class);
                intent2.putExtra("postId", dataBean.getPostCommentId());
                intent2.putExtra("labelId",firstLabelId);
                intent2.putExtra("userInfo", dataBean.getUserInfo());
                mActivity.startActivity(intent2);
            }
        }
    }
}
