/*
 * Binds one comment row (a PostInfoBean) into a recycled ViewHolder and handles that row's
 * actions. convert fills the title strip, author, content and like line, builds a nested
 * RecyclerView of reply previews through initCommentView and createCommentList, and wires the
 * click, long-click and like-popup listeners. A like toggle goes through postLike, which calls the
 * group service, updates the bean in place and redraws the like line only if the holder still
 * shows that bean. The source value, postId and the permission flags set by setConfig are shared
 * by all these paths. They decide the layout and text, and whether a tap opens
 * SecondCommentListActivity or a long press opens a delete popup.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.SecondCommentListActivity;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.CommentBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.UserInfo;
import com.brarofen.group.popup.BasePostDeletePop;
import com.brarofen.group.popup.BasePostPraiseOrCommentPop;
import com.brarofen.group.service.GroupService;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.utils.WebPageStartUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no list data itself: the hosting adapter calls convert for each position, so every
 * listener set here captures the bean and position of that particular bind.
 */
public class BaseCommentListItem {

    /**
     * Caps the number of reply previews built by createCommentList and is also the threshold for
     * the 'view all' link; e.g. 6 replies give at most 4 previews plus the link.
     */
    protected static final int DEFAULT_COMMENT_LINES = 4;
    /**
     * Maximum nicknames listed in the like line; likes beyond this are summarised as a count.
     */
    protected static final int DEFAULT_COMMENT_PARISE_LINES = 2;

    /**
     * Optional receiver of row and preview clicks; every use is null-checked, so rows still work
     * without it.
     */
    private OnItemClickListener onItemClickListener;

    protected Activity mActivity;
    protected int source;//-1不指定来源 1动态详情 2 帖子详情
    private int postId;//动态ID
    /**
     * Screen size captured once at construction from the default display.
     */
    private int width, height;
    /**
     * Not read by convert itself; it is only forwarded to SecondCommentListActivity.
     */
    protected int isAllowAddPost;//是否允许添加评论
    /**
     * When 1, the long-press delete popup is offered on every comment, not only on the current
     * user's own.
     */
    protected int isAllowDelPost;//是否允许删除评论
    /**
     * Notified with the row position after a successful like toggle.
     */
    private OnItemScrollListener onItemScrollListener;

    /**
     * Leaves source at -1, postId at -1 and no click listener.
     */
    public BaseCommentListItem(Activity activity) {
        this(activity, -1);
    }

    public BaseCommentListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    public BaseCommentListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        this(activity, source, -1, onItemClickListener);
    }

    /**
     * Every other constructor funnels here; the activity must be non-null because its window
     * manager is read at once.
     */
    public BaseCommentListItem(Activity activity, int source, int postId, OnItemClickListener onItemClickListener) {
        this.mActivity = activity;
        this.source = source;
        this.postId = postId;

        this.onItemClickListener = onItemClickListener;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /**
     * Listeners read these fields when they fire rather than copying them at bind time, so a later
     * call also affects rows already on screen.
     */
    public void setConfig(int isAllowAddPost, int isAllowDelPost) {
        this.isAllowAddPost = isAllowAddPost;
        this.isAllowDelPost = isAllowDelPost;
    }

    public OnItemScrollListener getOnItemScrollListener() {
        return onItemScrollListener;
    }

    public void setOnItemScrollListener(OnItemScrollListener onItemScrollListener) {
        this.onItemScrollListener = onItemScrollListener;
    }

    /**
     * A null bean leaves the holder untouched, so it keeps whatever an earlier bind showed.
     */
    public void convert(ViewHolder holder, final PostInfoBean dataBean, final int position) {
        if (dataBean == null) {
            return;
        }

        // Source 2 gets a grey row background; every other source gets white.
        holder.setBackgroundColor(R.id.ll_item_content, source == 2 ? ResUtil.getColor(R.color.group_bg_f9f9f9) : ResUtil.getColor(R.color.group_white));

        // The title strip appears only on the first row, and its top divider is also hidden for
        // source 2.
        holder.setVisible(R.id.view_top_line, dataBean.isFirstInList() && source != 2);
        holder.setVisible(R.id.ll_comment_title, dataBean.isFirstInList());
        // Only source 1 shows the sort toggle; its icon follows isCommentDesc, and a tap posts a
        // BaseEvenTagBean with tag 5047 so that a subscriber can reorder the list.
        if (source == 1/*动态详情*/) {
            holder.setVisible(R.id.ll_comment_sort, true);
            holder.setBackgroundRes(R.id.iv_comment_sort, dataBean.isCommentDesc() ? R.drawable.group_ic_sort_asc : R.drawable.group_ic_sort_desc);
            holder.setOnClickListener(R.id.ll_comment_sort, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                    baseEvenTagBean.setTag(5047);
                    EventBus.getDefault().post(baseEvenTagBean);
                }
            });
        } else {
            holder.setVisible(R.id.ll_comment_sort, false);
            holder.setOnClickListener(R.id.ll_comment_sort, null);
        }
        holder.setText(R.id.tv_comment_title, source == 2 ? "回复" : "评论");
        //设置数据
        if (dataBean.getUserInfo() != null) {
            GlideTools.loadImageCenterCrop(mActivity, dataBean.getUserInfo().getHeadImg(), (RoundImageView) holder.getView(R.id.riv_item_user_header), 1, -1);
            holder.setText(R.id.tv_item_user_nikename, dataBean.getUserInfo().getNickName());
            // Sex 1 selects the boy icon with blue text; any other value selects the girl icon
            // with pink text.
            holder.setImageDrawable(R.id.iv_item_user_sex, ResUtil.getDrawable(dataBean.getUserInfo().getSex() == 1 ? R.drawable.group_ic_gender_boy : R.drawable.group_ic_gender_girl));
            holder.setText(R.id.tv_item_user_age, dataBean.getUserInfo().getAge() + "");

            /**
             * 设置性别和年龄
             */
            holder.setTextColor(R.id.tv_item_user_age, Color.parseColor(dataBean.getUserInfo().getSex() == 1 ? "#4F9EFF" : "#ff6691"));
            holder.setBackgroundRes(R.id.rl_sex, dataBean.getUserInfo().getSex() == 1 ? R.drawable.group_bg_daebff_noline_round7 : R.drawable.group_bg_fde0e9_noline_round7);
            holder.setVisible(R.id.riv_item_user_header, true);
            holder.setVisible(R.id.tv_item_user_nikename, true);
            // The sex/age badge is hidden when the platform string equals "54".
            holder.setVisible(R.id.rl_sex, !"54".equals(PlatformUtil.getPlatform()));

            // The floor label appears only for positive values; e.g. floor 3 is shown as '3楼'.
            if (dataBean.getFloor() > 0) {
                holder.setVisible(R.id.tv_floor, true);
                holder.setText(R.id.tv_floor, dataBean.getFloor() + "楼");
            } else {
                holder.setVisible(R.id.tv_floor, false);
            }
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Opens the author's profile page by user id; the 3 is passed through to
                    // WebPageStartUtils unchanged.
                    WebPageStartUtils.startWebPage(mActivity, dataBean.getUserInfo().getUserId() + "", 3);
                }
            });
        } else {
            // Without author info, every author view is hidden and the avatar click is cleared, so
            // a recycled holder shows no stale author.
            holder.setVisible(R.id.riv_item_user_header, false);
            holder.setVisible(R.id.tv_item_user_nikename, false);
            holder.setVisible(R.id.rl_sex, false);
            holder.setVisible(R.id.tv_floor, false);
            holder.setOnClickListener(R.id.riv_item_user_header, null);
        }
        SpannableFoldTextView mTvContent = (SpannableFoldTextView) holder.getView(R.id.tv_content);

        mTvContent.setFoldText("[点击展开]");
        // Null or empty content becomes an empty string, so the emoticon parser always receives
        // text.
        String content = TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent();
        if (source == 1/*动态详情*/) {
            MoonUtil.identifyFaceExpression(mActivity, mTvContent, content, 0);
        } else if (source == 2) {
            // For source 2 with a reply target, the text is prefixed with '回复 nick：'. The offsets
            // 3 and 3 + nick length bound the nickname after the three-character '回复 ' prefix;
            // e.g. nick 'Amy' spans 3 to 6.
            if (dataBean.getReplyUserId() > 0 && !TextUtils.isEmpty(dataBean.getReplyUserNick()) && !TextUtils.isEmpty(dataBean.getPostContent())) {
                mTvContent.setText(MoonUtil.replaceEmoticonsForSecondComment(mActivity, 3, 3 + dataBean.getReplyUserNick().length(), "回复 " + dataBean.getReplyUserNick() + "：" + dataBean.getPostContent()));
            } else {
                MoonUtil.identifyFaceExpression(mActivity, mTvContent, content, 0);
            }
        } else {
            // Sources other than 1 and 2, including the default -1, show no comment text.
            mTvContent.setText("");
        }
        holder.setText(R.id.tv_comment_create_time, !TextUtils.isEmpty(dataBean.getShowTime()) ? dataBean.getShowTime() : "");
        //点赞
        holder.setOnClickListener(R.id.ll_add_comment, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup is skipped if the activity is missing or already destroyed.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    // The popup gets the current like state, and its callback sends the opposite
                    // to postLike: type 2 (cancel) when isLike is 1, otherwise type 1 (like).
                    BasePostPraiseOrCommentPop postPraiseOrCommentPop = new BasePostPraiseOrCommentPop(mActivity, dataBean.getPostCommentId(), dataBean.getIsLike(), new BasePostPraiseOrCommentPop.PostPraiseOrCommentBack() {
                        @Override
                        public void addPraiseOrCancel(int postId, int isLike) {
                            postLike(postId, isLike == 1 ? 2 : 1, holder, dataBean, position);
                        }

                        @Override
                        public void addComment() {
                            // Choosing to comment in the popup is reported as a row click, the
                            // same as tapping the content.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(v, position, dataBean);
                            }
                        }
                    });
                    postPraiseOrCommentPop.setPopupGravity(19);
                    postPraiseOrCommentPop.linkTo(v);
                    postPraiseOrCommentPop.showPopupWindow(v);
                }
            }
        });
        //设置赞的内容
        holder.getView(R.id.tv_comment_praise).setTag(R.id.tv_comment_praise, dataBean);
        setCommentPraiseContent((TextView) holder.getView(R.id.tv_comment_praise), dataBean.getLikeCount(), dataBean.getLikeUserInfo());
        //初始化二级评论列表
        final RecyclerView mRvComment = holder.getView(R.id.rv_second_comment);
        // The tag holds the comment id last bound to this nested list. When the holder is recycled
        // for a different comment, the old reply adapter is detached so the previous comment's
        // replies are not left attached.
        if (mRvComment.getTag() != null && mRvComment.getTag() instanceof Integer/*记忆当前的评论ID*/) {
            //说明当前复用的是二级评论列表，则需要重置二级评论列表的适配器
            int postCommentId = (int) mRvComment.getTag();
            if (postCommentId > 0 && postCommentId != dataBean.getPostCommentId()) {
                mRvComment.setAdapter(null);
            }
        }
        // The id is stored after the comparison, so the next bind can detect a change of comment.
        mRvComment.setTag(dataBean.getPostCommentId());
        // An absent or empty reply list hides the whole reply block and the 'view all' link, and
        // clears the link's listener.
        if (dataBean.getComments() == null || dataBean.getComments().size() == 0) {
            holder.setVisible(R.id.ll_second_comment, false);
            holder.setVisible(R.id.tv_scan_all_comment, false);
            holder.setOnClickListener(R.id.tv_scan_all_comment, null);
        } else {
            holder.setVisible(R.id.ll_second_comment, true);
            //判断是否显示查看更多评论
            holder.setVisible(R.id.tv_scan_all_comment, dataBean.getCommentCount() > DEFAULT_COMMENT_LINES);
            //初始化更多评论
            initCommentView(mRvComment, dataBean, position);
            // The link's wording and colour depend on the platform string; both versions show the
            // total commentCount, not the number of previews.
            if ("54".equals(PlatformUtil.getPlatform())) {
                holder.setText(R.id.tv_scan_all_comment, "共" + dataBean.getCommentCount() + "条回复");
                holder.setTextColor(R.id.tv_scan_all_comment, Color.parseColor("#14B9CC"));
            } else {
                holder.setText(R.id.tv_scan_all_comment, "查看" + dataBean.getCommentCount() + "条评论");
                holder.setTextColor(R.id.tv_scan_all_comment, Color.parseColor("#ff6691"));
            }

            // The tap does something only for source 1. It opens SecondCommentListActivity with
            // the comment id, this item's postId, both permission flags and the author, plays a
            // slide-in transition, then notifies onSecondCommentClick.
            holder.setOnClickListener(R.id.tv_scan_all_comment, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    //动态详情
                    if (source == 1) {
                        //查看更多评论
                        Intent intent;
                        intent = new Intent(mActivity, SecondCommentListActivity.class);
                        intent.putExtra("commentId", dataBean.getPostCommentId());
                        intent.putExtra("postId", postId);
                        intent.putExtra("isAllowAddPost", isAllowAddPost);
                        intent.putExtra("isAllowDelPost", isAllowDelPost);
                        intent.putExtra("userInfo", dataBean.getUserInfo());
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition("54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_in_bottom : R.anim.group_slide_in_bottom, R.anim.group_stay_static);
                        if (onItemClickListener != null) {
                            onItemClickListener.onSecondCommentClick(v, position);
                        }
                    }
                }
            });
        }
        // The content view gets its own listener in addition to the row's; both report onItemClick
        // with the same bean.
        holder.setOnClickListener(R.id.tv_content, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, dataBean);
                }
            }
        });

        // A long press offers deletion when the delete flag is 1 or when the comment belongs to
        // the signed-in user.
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isCommentOwn = false;
                if (dataBean.getUserInfo() != null) {
                    int curentUserId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                    // Requiring a positive stored id keeps a zero or negative id from counting as
                    // ownership.
                    isCommentOwn = curentUserId == dataBean.getUserInfo().getUserId() && curentUserId > 0;//当前用户发表的评论
                }
                if (isAllowDelPost == 1 || isCommentOwn) {
                    //长按删除评论
                    new BasePostDeletePop(mActivity, 1, source, position, dataBean.getPostCommentId(), isCommentOwn, new BasePostDeletePop.PostDeleteListener() {
                        @Override
                        public void onPostDelete(int source, int commentId, int position) {
                            // The deletion itself is left to a subscriber. The event carries the
                            // comment id, with tag 5034 for source 1 and 5046 otherwise.
                            GroupEvenTagBean commentEventTagBean = new GroupEvenTagBean();
                            commentEventTagBean.setValue(commentId);
                            commentEventTagBean.setTag(source == 1 ? 5034 : 5046);
                            EventBus.getDefault().post(commentEventTagBean);
                        }
                    }).showPopupWindow();
                    // Returning true consumes the long press; returning false lets it fall through
                    // when deletion is not allowed.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the like line from up to two nicknames joined by '、', plus a count of the rest taken
     * from likeCount. E.g. likeCount 5 with users A, B, C gives 'A、B等3人觉得很赞', and likeCount 1 with
     * user A gives 'A觉得很赞'. A null or empty list hides the view whatever likeCount is.
     */
    private void setCommentPraiseContent(TextView mTvLikeContent, int likeCount, final List<UserInfo> likeUserInfo) {
        if (likeUserInfo == null || likeUserInfo.size() == 0) {
            mTvLikeContent.setVisibility(View.GONE);
            mTvLikeContent.setText("");
        } else {
            StringBuilder tempContent = new StringBuilder();
            int size = Math.min(DEFAULT_COMMENT_PARISE_LINES, likeUserInfo.size());
            for (int i = 0; i < size; i++) {
                tempContent.append(likeUserInfo.get(i).getNickName());
                if (i < size - 1) {
                    tempContent.append("、");
                }
            }
            if (likeCount > DEFAULT_COMMENT_PARISE_LINES) {
                tempContent.append("等" + (likeCount - DEFAULT_COMMENT_PARISE_LINES) + "人");
            }
            tempContent.append("觉得很赞");
            mTvLikeContent.setText(tempContent.toString());
            mTvLikeContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化评论列表
     *
     * @param rv_comment 评论列表
     */
    private void initCommentView(RecyclerView rv_comment, PostInfoBean dataBean, int parentPosition) {
        // Previews are rebuilt from the bean on every bind, and a new adapter and layout manager
        // replace any set earlier.
        final List<SpannableString> objects = createCommentList(dataBean.getComments());
        CommonAdapter<SpannableString> spannableStringCommonAdapter = new CommonAdapter<SpannableString>(mActivity, R.layout.item_second_comment_text, objects) {
            @Override
            protected void convert(ViewHolder holder, SpannableString s, int position) {
                holder.setText(R.id.tv_item_second_comment, s);
            }
        };
        rv_comment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_comment.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is disabled for this preview list, which sits inside the scrolling
        // comment list.
        rv_comment.setNestedScrollingEnabled(false);
        rv_comment.setAdapter(spannableStringCommonAdapter);
        // Tapping any preview acts like the 'view all' link: it opens the full reply list only for
        // source 1 and reports the parent row position, not the preview index.
        spannableStringCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int viewPosition) {
                //动态详情
                if (source == 1) {
                    //查看更多评论
                    Intent intent;
                    intent = new Intent(mActivity, SecondCommentListActivity.class);
                    intent.putExtra("commentId", dataBean.getPostCommentId());
                    intent.putExtra("postId", postId);
                    intent.putExtra("isAllowAddPost", isAllowAddPost);
                    intent.putExtra("isAllowDelPost", isAllowDelPost);
                    intent.putExtra("userInfo", dataBean.getUserInfo());
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition("54".equals(PlatformUtil.getPlatform()) ? R.anim.news_slide_in_bottom : R.anim.group_slide_in_bottom, R.anim.group_stay_static);
                    if (onItemClickListener != null) {
                        onItemClickListener.onSecondCommentClick(view, parentPosition);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses on previews are not consumed.
                return false;
            }
        });
    }

    /**
     * 创建评论列表数据
     *
     * @param commentBeans 列表数据
     * @return 返回富文本列表
     */
    private List<SpannableString> createCommentList(List<CommentBean> commentBeans) {
        // Only the first four entries are examined. Entries lacking content, author or nickname
        // are dropped rather than replaced by later ones, so fewer than four previews can result.
        // Each kept entry becomes 'nick：content', e.g. 'Amy：hi', with the nickname length 3 passed
        // as the highlight end.
        List<SpannableString> strings = new ArrayList<>();
        for (int i = 0; i < Math.min(commentBeans.size(), DEFAULT_COMMENT_LINES); i++) {
            if (commentBeans.get(i) != null && !TextUtils.isEmpty(commentBeans.get(i).getContent()) && commentBeans.get(i).getUserInfo() != null && !TextUtils.isEmpty(commentBeans.get(i).getUserInfo().getNickName())) {
                String nickName = commentBeans.get(i).getUserInfo().getNickName();
                String contentStr = nickName + "：" + commentBeans.get(i).getContent();
                strings.add(MoonUtil.replaceEmoticonsForFirstComment(mActivity, nickName.length(), contentStr));
            }
        }
        return strings;
    }

    private SpannableString createSpannableStr(String head, String content) {
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.group_bg_ff6691)), 0, head.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.group_bg_626262)), head.length(), content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Type 1 sends a like and type 2 a cancel. Source 2 uses the comment-like endpoint and other
     * sources the post-like endpoint. The request runs on the IO scheduler and results arrive on
     * the main thread, so the bean and views are only touched there.
     */
    private void postLike(int commentId, final int type, final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        GroupService groupObserver = CommonServiceFactory.getInstance().createService(GroupService.class);
        Observable observable = source == 2 ? groupObserver.commentLikeWithGo("json", commentId, type) : groupObserver.postLikeWithGo("json", commentId, type);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
            @Override
            public void onNext(ErrorMsgV2Bean baseBean) {
                super.onNext(baseBean);
                // On code 0 the bean is updated locally instead of being reloaded: isLike is set,
                // the count changes but never drops below 0, and the like-user list changes. On a
                // like the current user goes first in that list; on a cancel every entry with
                // their id is removed.
                if (baseBean.getCode() == 0) {
                    dataBean.setIsLike(type == 1 ? 1 : 0);
                    dataBean.setLikeCount(type == 1 ? dataBean.getLikeCount() + 1 : (dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() - 1 : 0));
                    int curentUserId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                    if (type == 1) {
                        if (dataBean.getLikeUserInfo() == null) {
                            dataBean.setLikeUserInfo(new ArrayList<UserInfo>());
                        }
                        String name = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
                        // The new entry is built from the stored user name and id.
                        dataBean.getLikeUserInfo().add(0, new UserInfo(name, curentUserId));
                    } else if (type == 2) {
                        if (dataBean.getLikeUserInfo() != null) {
                            for (Iterator<UserInfo> iterator = dataBean.getLikeUserInfo().iterator(); iterator.hasNext(); ) {
                                UserInfo tempUserInfo = iterator.next();
                                if (tempUserInfo != null && tempUserInfo.getUserId() == curentUserId) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // The holder may have been rebound to another comment while the request ran.
                    // In that case the reference check skips the redraw, though the bean itself is
                    // still updated.
                    if (holder.getView(R.id.tv_comment_praise).getTag(R.id.tv_comment_praise) == dataBean) {
                        setCommentPraiseContent((TextView) holder.getView(R.id.tv_comment_praise), dataBean.getLikeCount(), dataBean.getLikeUserInfo());
                    }
                    // Notifies the host with the row position once the local like state has
                    // changed.
                    if (onItemScrollListener != null) {
                        onItemScrollListener.onScroll(position);
                    }
                } else {
                    // A non-zero code shows the server message, or a generic failure text when
                    // that message is empty.
                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(baseBean.getMessage()) ? baseBean.getMessage() : "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // Network or parse errors leave the bean unchanged.
                Toast.makeText(mActivity, "请求失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Converts attachments into FilesPlayBean entries and opens FilesPlayActivity at the tapped
     * item. Images (type 1) need a file URL; videos (2) and voice clips (3) need a file URL and a
     * positive duration, or they are skipped. Other types are kept with only the type and cover
     * set.
     */
    public void startImageOrVideoReViewActivity(final List<Attachment> listMedia, int currentposition) {

        List<FilesPlayBean> list = new ArrayList();
        // viewerPosition maps the tapped index into the filtered list: it becomes the list size
        // when that index is reached. E.g. attachments [image without URL, video, video] tapped at
        // 2 give 1. If the tapped item itself is skipped, the value is the index the next kept
        // entry receives.
        int viewerPosition = currentposition;
        for (int i = 0; i < listMedia.size(); i++) {
            if (i == currentposition) viewerPosition = list.size();
            Attachment media = listMedia.get(i);
            if (media != null) {
                FilesPlayBean fileBean = new FilesPlayBean();
                fileBean.setType(media.getFileType());
                // The cover URL is the default preview; images replace it with the full file and
                // keep the cover as the thumbnail.
                fileBean.setPicImag(media.getCoverUrl());
                if (media.getFileType() == 1) {
                    if (TextUtils.isEmpty(media.getFileUrl())) {
                        continue;
                    }
                    fileBean.setPicImag(media.getFileUrl());
                    fileBean.setThumbnailImgUrl(media.getCoverUrl());
                } else if (media.getFileType() == 2) {
                    if (TextUtils.isEmpty(media.getFileUrl()) || media.getDuration() <= 0) {
                        continue;
                    }
                    // Videos prefer the local SD path when it is set, otherwise the remote URL.
                    fileBean.setMediaPath(TextUtils.isEmpty(media.getSdFileUrl()) ? media.getFileUrl() : media.getSdFileUrl());
                } else if (media.getFileType() == 3) {
                    if (TextUtils.isEmpty(media.getFileUrl()) || media.getDuration() <= 0) {
                        continue;
                    }
                    fileBean.setVoicePath(media.getFileUrl());
                }

                list.add(fileBean);
            }
        }
        Intent intent = new Intent(mActivity, FilesPlayActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("currentposition", viewerPosition);
        mActivity.startActivity(intent);
    }

    /**
     * Implemented by the host screen; onItemClick receives the row's bean, while
     * onSecondCommentClick gets only the parent position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, PostInfoBean postInfoBean);

        void onSecondCommentClick(View v, int position);
    }

    /**
     * Receives the row position after a like change succeeds.
     */
    public interface OnItemScrollListener {
        void onScroll(int position);
    }
}
