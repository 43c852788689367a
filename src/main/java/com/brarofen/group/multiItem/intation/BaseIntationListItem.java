/*
 * Binds one post row from a list into a ViewHolder and wires up the actions a user can take on it:
 * opening the author's profile, opening the post detail, liking, sharing (with collect, delete and
 * report), and viewing attachments. The adapter calls convert on each bind. It resets every view
 * from the bean and stores the bean as the row's tag under R.id.view_like, so that late like
 * responses can use isBoundTo to check whether the recycled row still shows the same post. Every
 * server call goes through the GroupService from CommonServiceFactory, subscribed on the io
 * scheduler and observed on the main thread. Successful replies change the shared bean (isLike,
 * likeCount, isFavs, shareCount), so later binds show the new values. A successful delete is not
 * applied here; it posts an EventBus event that carries the post id.
 */
package com.brarofen.group.multiItem.intation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.roundview.RoundTextView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.activity.PostVideosDetailActivity;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.PostTagBean;
import com.brarofen.group.bean.ReportParamsBean;
import com.brarofen.group.bean.SharedInfoBeanV2;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.umen.share.SharePlatform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row binder state shared by all rows of one list; the protected fields are reachable from
 * subclasses.
 */
public class BaseIntationListItem {
    protected Activity mActivity;
    /**
     * The default and max sizes are filled by initDetaultViewWidthAndHeight, which every
     * constructor chain reaches.
     */
    protected int mDefaultViewWidth;
    protected int mDefaultViewHeight;
    protected int maxViewWidth;
    protected int maxViewHeight;
    private OnItemScrollListener onItemScrollListener;
    /**
     * Accent color string that is handed to Color.parseColor. Empty or null means the built-in
     * colors are used. A non-empty value that is not a parseable color makes parseColor throw
     * IllegalArgumentException during binding.
     */
    protected String colors;
    /**
     * When this is non-null, startPostDetail sends it to the detail screen in place of
     * firstLabelId.
     */
    protected ReportParamsBean mReportParamsBean;
    /**
     * Stays -1 unless a constructor supplies a label id or report params with a type id.
     */
    protected int firstLabelId = -1;
    /**
     * A value of 1, set through setConfig, lets the share popup offer delete on any post, not only
     * on the user's own.
     */
    private int isAllowDelPost;
    /**
     * Stored by setConfig alongside isAllowDelPost.
     */
    private int isAllowAddPost;
    private OnItemClickListener onItemClickListener;

    /**
     * Leaves firstLabelId at -1 and mReportParamsBean at null.
     */
    public BaseIntationListItem(Activity mActivity, String colors, OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.colors = colors;
        this.onItemClickListener = onItemClickListener;
        initDetaultViewWidthAndHeight();
    }

    /**
     * An empty colors string means no accent tint is applied anywhere in the row.
     */
    public BaseIntationListItem(Activity mActivity) {
        this(mActivity, "");
    }

    public BaseIntationListItem(Activity mActivity, String colors) {
        this(mActivity, colors, null);
    }

    /**
     * Label-id variant with no click listener; it delegates to the four-argument constructor,
     * which runs the size setup.
     */
    public BaseIntationListItem(Activity mActivity, String colors, int lableId) {
        this(mActivity, colors, lableId, null);
    }

    /**
     * The report params' type_id becomes the label id, or -1 when the params are null. The field
     * is assigned after delegation, so startPostDetail then sends the bean instead of labelId.
     */
    public BaseIntationListItem(Activity mActivity, String colors, ReportParamsBean reportParamsBean, OnItemClickListener onItemClickListener) {
        this(mActivity, colors, reportParamsBean != null ? reportParamsBean.getType_id() : -1, onItemClickListener);
        this.mReportParamsBean = reportParamsBean;
    }


    public BaseIntationListItem(Activity mActivity, String colors, int lableId, OnItemClickListener onItemClickListener) {
        this.mActivity = mActivity;
        this.colors = colors;
        this.firstLabelId = lableId;
        this.onItemClickListener = onItemClickListener;
        initDetaultViewWidthAndHeight();
    }

    private void initDetaultViewWidthAndHeight() {
        // Width is the screen width minus twice the dp2px(9) margin. For example, if dp2px(9)
        // returns 27 on a 1080-pixel-wide screen, the result is 1080 - 54 = 1026.
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(9) * 2;
        maxViewHeight = DimensionUtil.dp2px(268);
        // The default view box is square: the height and width are both dp2px(201).
        mDefaultViewHeight = mDefaultViewWidth = DimensionUtil.dp2px(201);
    }

    /**
     * Must be called before a share popup opens for its delete permission to apply. Both fields
     * start at 0 until then.
     */
    public void setConfig(int isAllowAddPost, int isAllowDelPost) {
        this.isAllowAddPost = isAllowAddPost;
        this.isAllowDelPost = isAllowDelPost;
    }

    /**
     * Because holders are recycled, each branch below both sets and clears state (text,
     * visibility, listeners). Otherwise a row could keep values or click targets from the post it
     * showed before.
     */
    public void convert(final ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean, final int position) {

        // The regular user-info block is shown and both hot-post variants are hidden.
        holder.setVisible(R.id.ll_news_userinfo, true);
        holder.setVisible(R.id.ll_hot_news_userinfo, false);
        holder.setVisible(R.id.ll_hot_news_comment, false);

        // When userInfo is null, the nickname is hidden and the avatar listener is cleared, so the
        // row cannot open a previous author's profile.
        if (dataBean.getUserInfo() != null) {
            GlideTools.loadImageCenterCrop(mActivity, dataBean.getUserInfo().getHeadImg(), (RoundImageView) holder.getView(R.id.riv_item_user_header), 1, -1);
            holder.setText(R.id.tv_item_user_nikename, dataBean.getUserInfo().getNickName());
            holder.setVisible(R.id.tv_item_user_nikename, true);
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //跳转到个人中心
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        // The user id is read from the bean when the click happens, and nothing
                        // happens if the user-center service is not available.
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(dataBean.getUserInfo().getUserId());
                    }
                }
            });
        } else {
            holder.setVisible(R.id.tv_item_user_nikename, false);
            holder.setOnClickListener(R.id.riv_item_user_header, null);
        }
        holder.setText(R.id.tv_news_time, dataBean.getShowTime());

        // An empty sub-label hides both the role text and its icon and drops any click listener on
        // the role text.
        if (TextUtils.isEmpty(dataBean.getSubLableName())) {
            holder.setText(R.id.tv_news_role, "");
            holder.setVisible(R.id.tv_news_role, false);
            holder.setVisible(R.id.iv_role_nodes, false);
            holder.setOnClickListener(R.id.tv_news_role, null);
        } else {
            holder.setText(R.id.tv_news_role, dataBean.getSubLableName());
            holder.setVisible(R.id.tv_news_role, true);
            holder.setVisible(R.id.iv_role_nodes, true);
        }
        // The accent color also tints the role text. With no accent, the text keeps whatever color
        // the view already has.
        if (!TextUtils.isEmpty(colors)) {
            holder.setTextColor(R.id.tv_news_role, Color.parseColor(colors));
        }

        // Only the first tag is displayed, even when the post has several.
        if (dataBean.getPostTags() != null && dataBean.getPostTags().size() > 0) {
            holder.setVisible(R.id.tv_post_tag, true);
            RoundTextView textView = holder.getView(R.id.tv_post_tag);

            PostTagBean tagBean = dataBean.getPostTags().get(0);
            if (!TextUtils.isEmpty(tagBean.getTagName())) {
                textView.setText(dataBean.getPostTags().get(0).getTagName());
            } else {
                textView.setText("");
            }
            // When the tag's text or background color is missing, it falls back to grey #999999
            // text on a white #FFFFFF background.
            if (!TextUtils.isEmpty(tagBean.getTagColor())) {
                textView.setTextColor(Color.parseColor(tagBean.getTagColor()));
            } else {
                textView.setTextColor(Color.parseColor("#999999"));//默认值
            }
            if (!TextUtils.isEmpty(tagBean.getTagBgColor())) {
                textView.getDelegate().setBackgroundColor(Color.parseColor(tagBean.getTagBgColor()));
            } else {
                textView.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));//默认值
            }

        } else {
            holder.setVisible(R.id.tv_post_tag, false);
        }

        MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);

        // The follow button is always hidden in this row and its listener removed.
        holder.setVisible(R.id.tv_attention, false);
        holder.setOnClickListener(R.id.tv_attention, null);

        TextView tv_content = holder.getView(R.id.tv_content);
        // Regular posts (isTopic 0) use the lighter group_bg_666666 text color, and topics use
        // group_bg_333333.
        tv_content.setTextColor(ResUtil.getColor(dataBean.getIsTopic() == 0 ? R.color.group_bg_666666 : R.color.group_bg_333333));
        // A null post body becomes an empty string, which then hides the content view.
        String content = TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent();
        if (TextUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
            ((LinearLayout.LayoutParams) tv_content.getLayoutParams()).topMargin = DimensionUtil.dp2px(5);
            tv_content.setLayoutParams(tv_content.getLayoutParams());
        }

        // Without a city, the whole location block is hidden. With one, the city text is shown
        // inside it.
        if (TextUtils.isEmpty(dataBean.getCity())) {
            holder.setVisible(R.id.rl_locatin, false);
        } else {
            holder.setVisible(R.id.rl_locatin, true);
            holder.setVisible(R.id.tv_locatin_space, !TextUtils.isEmpty(dataBean.getCity()));
            holder.setText(R.id.tv_locatin_space, TextUtils.isEmpty(dataBean.getCity()) ? "" : dataBean.getCity());
        }
        // The share count is drawn now, and redrawn after a successful share from the popup.
        setShareView(holder, dataBean);
        holder.setOnClickListener(R.id.fl_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View v) {
                showShare(holder, dataBean);
            }
        });

        // The accent color becomes the like button's fill color; without it, the button's own fill
        // is kept.
        if (!TextUtils.isEmpty(colors)) {
            ((ShineButton) holder.getView(R.id.sb_attent)).setBtnFillColor(Color.parseColor(colors));
        }
        setLikeView(holder, dataBean);
        // The tag must be refreshed on every bind. isBoundTo compares against it when a like
        // response returns, possibly after this holder has been reused for another post.
        holder.getConvertView().setTag(R.id.view_like, dataBean);
        holder.setOnClickListener(R.id.view_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickLikeView(holder, dataBean);
            }
        });

        // A comment count of zero shows blank text rather than "0".
        holder.setText(R.id.tv_review_num, dataBean.getCommentCount() > 0 ? dataBean.getCommentCount() + "" : "");
        holder.setOnClickListener(R.id.fl_review, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the comment icon asks the detail screen to open the soft keyboard.
                startPostDetail(dataBean, true);
            }
        });
        holder.setOnClickListener(R.id.tv_content, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean, false);
            }
        });
        holder.setOnClickListener(R.id.ll_hot_news_comment, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean, false);
            }
        });
        // A tap anywhere else on the row also opens the detail, without the keyboard.
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean, false);
            }
        });
        holder.setVisible(R.id.view_line, true);

    }

    /**
     * Uses reference equality. If the holder was rebound to a different post while a request was
     * in flight, the tag is another bean and this returns false.
     */
    private boolean isBoundTo(ViewHolder holder, Object dataBean) {
        return holder.getConvertView().getTag(R.id.view_like) == dataBean;
    }

    private void setShareView(ViewHolder holder, InvitationListBean.DataBean.PostInfoBeansBean dataBean) {
        // A share count of zero shows blank text.
        holder.setText(R.id.tv_share_num, dataBean.getShareCount() > 0 ? dataBean.getShareCount() + "" : "");
    }

    /**
     * Toggles the like: an isLike of 1 sends type 2 (cancel), and any other value sends type 1
     * (like).
     */
    private void clickLikeView(final ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean) {
        if (dataBean.getIsLike() == 1) {
            postLike(dataBean.getPostCommentId(), 2, holder, dataBean);
        } else {
            postLike(dataBean.getPostCommentId(), 1, holder, dataBean);
        }
    }

    /**
     * Draws the like state straight from the bean. postLike calls it only after the server
     * confirms, so the count is never changed ahead of the reply.
     */
    private void setLikeView(ViewHolder holder, InvitationListBean.DataBean.PostInfoBeansBean dataBean) {

        holder.setText(R.id.tv_like_num, dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() + "" : "");
        if (dataBean.getIsLike() == 1) {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(true, false);
        } else {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(false, false);
        }

        // Liked posts show the count in the accent color, or #14B9CC if there is none; unliked
        // posts show it in #666666.
        holder.setTextColor(R.id.tv_like_num, Color.parseColor(dataBean.getIsLike() == 1 ? !TextUtils.isEmpty(colors) ? colors : "#14B9CC" : "#666666"));
    }


    /**
     * 设置是否关注状态
     */
    private void setAttentionStatus(TextView mTvAttention, boolean isFollow) {
        // Returns early when the activity is gone, because ContextCompat.getColor needs a live
        // context.
        if (mActivity == null || mActivity.isDestroyed()) return;
        if (isFollow) {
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
     * Optimistic like. type 1 likes and type 2 cancels. The network check comes first, so no
     * button change is ever made that would need rolling back. The button flips at once. The
     * bean's isLike and likeCount change only when the server answers code 0. Any other code, or
     * an error, sets the button back while the row still shows this post, and shows a toast.
     */
    private void postLike(final int postId, final int type, final ViewHolder holder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean) {
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.network_is_not_available));
            return;
        }
        // Liking calls setChecked(true, true), while canceling calls setChecked(false, false); the
        // rollback paths below also pass false as the second argument.
        if (type == 1) {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(true, true);
        } else {
            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(false, false);
        }
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .postLikeWithGo("json", postId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        if (errorMsgV2Bean.getCode() == 0) {
                            dataBean.setIsLike(type == 1 ? 1 : 0);
                            // Like adds one to the count, and cancel subtracts one but never goes
                            // below zero. For example, 3 becomes 4 on a like, 3 becomes 2 on a
                            // cancel, and 0 stays 0 on a cancel.
                            dataBean.setLikeCount(type == 1 ? 1 + dataBean.getLikeCount() : dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() - 1 : 0);
                            // If the row now shows another post, only the bean changes, and the
                            // new values appear the next time this post is bound.
                            if (isBoundTo(holder, dataBean)) setLikeView(holder, dataBean);
                        } else {
                            //运行错误
                            if (isBoundTo(holder, dataBean) && type == 1) {
                                ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(false, false);
                            } else if (isBoundTo(holder, dataBean)) {
                                ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(true, false);
                            }
                            // The server's message is preferred, with a generic failure text
                            // depending on the type when it is empty.
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (type == 1 ? "点赞失败" : "取消失败"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error rolls back the same way as a non-zero code, but always
                        // shows the generic text.
                        if (isBoundTo(holder, dataBean) && type == 1) {
                            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(false, false);
                        } else if (isBoundTo(holder, dataBean)) {
                            ((ShineButton) holder.getView(R.id.sb_attent)).setChecked(true, false);
                        }
                        BaseToastUtils.getInstance().showToast(type == 1 ? "点赞失败" : "取消失败");
                    }
                });

    }


    /**
     * If the tapped attachment is a video (fileType 2), the video detail screen opens with only
     * the post id. Otherwise the whole attachment list is converted for FilesPlayActivity. A null
     * list or an out-of-range position takes the viewer path with an empty list.
     */
    public void startImageOrVideoReViewActivity(List<Attachment> attachments, int currentPosition, int postId) {
        if (attachments != null && attachments.size() > currentPosition && attachments.get(currentPosition).getFileType() == 2) {
            //视频
            Intent intent = new Intent(mActivity, PostVideosDetailActivity.class);
            intent.putExtra("postId", postId);
            mActivity.startActivity(intent);
        } else {
            List<FilesPlayBean> filesPlayBeanArrayList = new ArrayList<>();
            // Null entries and entries with empty URLs are skipped, so the tapped index is
            // remapped to its place in the filtered list. For example, with [image with empty URL,
            // image, image] and currentPosition 2, the first entry is dropped and viewerPosition
            // becomes 1.
            int viewerPosition = currentPosition;
            for (int i = 0; attachments != null && i < attachments.size(); i++) {
                if (i == currentPosition) viewerPosition = filesPlayBeanArrayList.size();
                Attachment oitem = attachments.get(i);
                if (oitem == null) continue;
                FilesPlayBean item = new FilesPlayBean();
                item.setType(oitem.getFileType());
                item.setPicImag(oitem.getCoverUrl());
                item.setWidth(oitem.getWidth());
                item.setHeight(oitem.getHeight());
                // For images, the cover becomes the thumbnail and the full file URL replaces the
                // picture. File types other than 1, 2 and 3 are added with only the cover and
                // size.
                if (oitem.getFileType() == 1) {
                    if (TextUtils.isEmpty(oitem.getFileUrl())) continue;//链接空了,
                    item.setThumbnailImgUrl(oitem.getCoverUrl());
                    item.setPicImag(oitem.getFileUrl());
                } else if (oitem.getFileType() == 2) {
                    if (TextUtils.isEmpty(oitem.getFileUrl())) continue;//链接空了,
                    // For videos, sdFileUrl is used when it is non-empty, and fileUrl otherwise.
                    item.setMediaPath(TextUtils.isEmpty(oitem.getSdFileUrl()) ? oitem.getFileUrl() : oitem.getSdFileUrl());
                } else if (oitem.getFileType() == 3) {
                    if (TextUtils.isEmpty(oitem.getFileUrl())) continue;//链接空了,
                    item.setVoicePath(oitem.getFileUrl());
                }
                filesPlayBeanArrayList.add(item);
            }
            Intent intent1 = new Intent(mActivity, FilesPlayActivity.class);
            intent1.putExtra("list", (Serializable) filesPlayBeanArrayList);
            intent1.putExtra("currentposition", viewerPosition);
            mActivity.startActivity(intent1);
        }
        //增加浏览量
        addPostBrowse(postId);
    }


    /**
     * 分享之前请求后端分享的请求数据
     */
    public void showShare(ViewHolder viewHolder, final InvitationListBean.DataBean.PostInfoBeansBean dataBean) {

        // The loading dialog opens before the request and is closed in both onNext and onError.
        CommonDialog.show(mActivity, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getFleetSharedInfoWithGo(dataBean.getPostCommentId() + "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<SharedInfoBeanV2>() {
                    @Override
                    public void onNext(SharedInfoBeanV2 sharedInfoBean) {
                        super.onNext(sharedInfoBean);
                        // The dialog is closed first; the activity check runs before the popup
                        // is built. The popup needs a live activity.
                        CommonDialog.cancelDialog();
                        if (mActivity == null || mActivity.isDestroyed()) return;
                        // An error value of 0 means success; anything else shows a load-failure
                        // toast.
                        if (sharedInfoBean.getError() == 0) {

                            int curentUserID = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                            // The user may delete when the stored uid is positive and equals the
                            // author's id, or when isAllowDelPost is 1. A stored uid of 0 never
                            // counts as the author.
                            boolean isCanDelete = (dataBean.getUserInfo() != null && curentUserID == dataBean.getUserInfo().getUserId() && curentUserID > 0) || isAllowDelPost == 1 ? true : false;
                            // With a null data block, the method returns silently; the dialog was
                            // already closed above.
                            if (sharedInfoBean.getData() == null) return;
                            SharedInfoBeanV2.DataBean data = sharedInfoBean.getData();
                            new SharedPop.Builder(mActivity)
                                    .setCoverImage(data.getPic())
                                    .setWebUrl(data.getQqurl())
                                    .setCoverDescText(data.getContent())
                                    .setTitle(data.getTitle())
                                    .setCanCollect("24".equals(PlatformUtil.getPlatform()) || "54".equals(PlatformUtil.getPlatform()), dataBean.getIsFavs() == 1, new SharedPop.OnClickBoolListener() {
                                        @Override
                                        public void onClick(boolean isSelected) {
                                            // A selected state sends type 1 (collect), and
                                            // deselecting sends type 2 (cancel).
                                            postCollect(isSelected ? 1 : 2, dataBean);
                                        }
                                    })
                                    .setCanDelete(isCanDelete, () -> delatePostId(dataBean.getPostCommentId()))
                                    .setCanReport(true, () -> {
                                        // Reporting needs a positive author id; otherwise a toast
                                        // is shown and nothing opens.
                                        if (dataBean.getUserInfo() != null && dataBean.getUserInfo().getUserId() > 0) {
                                            //举报
                                            if (ARouterUtil.navigationChatRoomService() != null)
                                                ARouterUtil.navigationChatRoomService().startReportActivity(dataBean.getUserInfo().getUserId(), 0, TextUtils.isEmpty(dataBean.getUserInfo().getNickName()) ? "" : dataBean.getUserInfo().getNickName());
                                        } else {
                                            //弹出提示，用户信息异常
                                            BaseToastUtils.getInstance().showToast("该用户信息异常");
                                        }
                                    })
                                    .setShareListener(new SharedPop.AdapterShareListener() {
                                        @Override
                                        public void onSuccess(SharePlatform share_media) {
                                            // The platform names map to scope codes: QQ 1, QZONE
                                            // 2, WEIXIN 3, WEIXIN_CIRCLE 4, SINA 5. Any other
                                            // platform sends -1.
                                            int shareRetion = -1;
                                            if ("QQ".equalsIgnoreCase(share_media.toString())) {
                                                shareRetion = 1;
                                            } else if ("QZONE".equalsIgnoreCase(share_media.toString())) {
                                                shareRetion = 2;
                                            } else if ("WEIXIN".equalsIgnoreCase(share_media.toString())) {
                                                shareRetion = 3;
                                            } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(share_media.toString())) {
                                                shareRetion = 4;
                                            } else if ("SINA".equalsIgnoreCase(share_media.toString())) {
                                                shareRetion = 5;
                                            }
                                            // The local share count goes up right away, whatever
                                            // the report request later returns.
                                            postShareReport(dataBean.getPostCommentId(), shareRetion);
                                            dataBean.setShareCount(dataBean.getShareCount() + 1);
                                            setShareView(viewHolder, dataBean);
                                        }
                                    })
                                    .show();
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


    /**
     * The row is not removed here. On code 0, a BaseEvenTagBean with tag 5033 and the post id as
     * its value is posted to the default EventBus, and the list update is left to its subscribers.
     */
    private void delatePostId(int postId) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .removePostWithGo("json", postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        if (errorMsgV2Bean.getCode() == 0) {
                            //直接移除
                            BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                            baseEvenTagBean.setValue(postId);
                            baseEvenTagBean.setTag(5033);
                            EventBus.getDefault().post(baseEvenTagBean);
                            BaseToastUtils.getInstance().showToast("帖子删除成功");
                        } else {
                            // The server's message is preferred over the generic delete-failure
                            // text.
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : "帖子删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("帖子删除失败");
                    }
                });

    }

    /**
     * Reports a completed share without showing anything. Unlike the other calls, it builds the
     * service with createService, and both of its callbacks only pass the result to the base
     * observer.
     */
    private void postShareReport(int postId, int scope) {
        CommonServiceFactory.getInstance().createService(GroupService.class)
                .postShareReportWithGO("" + postId, 1, scope)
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
     * isFavs is updated only on code 0, so the next share popup opens with the confirmed collect
     * state.
     */
    private void postCollect(final int type, final InvitationListBean.DataBean.PostInfoBeansBean dataBean) {
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .postCollectWithGo("json", dataBean.getPostCommentId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        if (errorMsgV2Bean.getCode() == 0) {
                            dataBean.setIsFavs(type == 1 ? 1 : 0);
                            BaseToastUtils.getInstance().showToast(type == 1 ? "已收藏" : "已取消收藏");
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (type == 1 ? "收藏失败" : "取消收藏失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast(type == 1 ? "收藏失败" : "取消收藏失败");
                    }
                });
    }

    /**
     * 统计数据
     *
     * @param postId
     */
    public void addPostBrowse(int postId) {

        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .addPostBrowseWithGo(postId)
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
     * 跳转帖子详情
     *
     * @param dataBean
     */
    public void startPostDetail(InvitationListBean.DataBean.PostInfoBeansBean dataBean, boolean ifShowSoftKeyBoard) {
        Intent intent = new Intent(mActivity, PostInfoDetailActivity.class);
        intent.putExtra("postId", dataBean.getPostCommentId());
        intent.putExtra("userInfo", dataBean.getUserInfo());
        if (mReportParamsBean != null) {
            intent.putExtra("reportParamsBean", mReportParamsBean);

        } else {
            intent.putExtra("labelId", firstLabelId);
        }
        if (ifShowSoftKeyBoard) {
            intent.putExtra("ifShowSoftKeyBoard", true);
        }
        mActivity.startActivity(intent);
    }


    /**
     * Callback that carries horizontal and vertical scroll deltas.
     */
    public interface OnItemScrollListener {
        void onScroll(int dx, int dy);
    }

    /**
     * Callback that carries the clicked view, an int type code and a post.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int reType, PostInfoBean postInfoBean);
    }

}
