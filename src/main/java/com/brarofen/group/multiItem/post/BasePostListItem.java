/*
 * Binds one post from a list into a recycled row view and wires every tap on that row: author
 * header, topic labels, greeting, follow, pin, like, comment, share and the chat-room or group
 * link. The `source` value given at construction, together with the platform id and
 * `PlatformUtil.isUseTxcUI()`, decides which of these views are shown for each post. `convert`
 * does the binding. Tap handlers then start activities, post EventBus events, or call
 * `GroupService` through RxJava, with the request on the io scheduler and the result on the main
 * thread. Callbacks that touch the row afterwards first check the bean stored as the convert
 * view's tag, so a row already rebound to another post is left alone. Most actions also send an
 * analytics event through `addReport`.
 */
package com.brarofen.group.multiItem.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.FilesPlayActivity;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.activity.PostInfoDetailActivity;
import com.brarofen.group.activity.PostVideosDetailActivity;
import com.brarofen.group.activity.TopicDetailsActivity;
import com.brarofen.group.bean.Attachment;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.FilesPlayBean;
import com.brarofen.group.bean.ItemLabelBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.SharedInfoBeanV2;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.group.utils.WebPageStartUtils;
import com.brarofen.umen.share.SharePlatform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance keeps its display settings in fields: source, label id, post type, entry source
 * and chat-room type info. These are fixed by the constructors and the setters and are read by
 * every `convert` call. One instance can therefore serve all rows of a list, as long as the
 * setters are called before rows are bound.
 */
public class BasePostListItem {

    protected Activity mActivity;

    /**
     * 动态来源类型
     */
    protected int source = 0;
    /**
     * Stays -1 unless the four-argument constructor sets it. It is forwarded unchanged as the
     * "labelId" extra when the post detail page opens.
     */
    private int firstLabelId = -1;
    private int isAllowAddPost;
    /**
     * When this equals 1, the share pop offers delete for any post, not only the user's own posts;
     * see `showShare`.
     */
    private int isAllowDelPost;
    /**
     * The inverse of the `isShowCommit` flag passed to `setPostAttr`. When true, `convert` hides
     * the comment button and clears its listener.
     */
    public boolean isNotShowCommit;
    /**
     * May be null. It is only called for comment taps when source is 1 or 2, and the null check
     * there skips the call.
     */
    private OnItemClickListener onItemClickListener;
    //控制最大的图片
    protected int maxViewWidth;
    protected int maxViewHeight;
    //默认的图片宽高
    protected int mDefaultViewWidth;
    protected int mDefaultViewHeight;
    /**
     * When set to 1 through `setPostAttr`, this widens the side margins, disables the avatar tap,
     * and makes `addReport` use `mlabelName` as the report type for sources other than 0, 1 and 7.
     */
    protected int mPostType;
    protected String mlabelName = "";
    /**
     * Read once at construction from the MMKV key "currentUid". It is compared with each post's
     * author id to hide the greeting and follow buttons and to allow pinning of the user's own
     * posts.
     */
    protected int currentUid;
    //当前帖子或者视频的信息
    private PostInfoBean dataShowBean;
    private OnItemScrollListener onItemScrollListener;
    //帖子的来源类型
    private int mEntrySource;
    //分部相关的数据，默认为-1
    private int type_id = -1;
    private String type_title;
    //帖子的来源渠道，默认为-1
    private int below_type_id = -1;
    private String below_type_title;

    /**
     * The maximum media width is the screen width minus 9dp on each side. For example, with a
     * 1080px screen and `dp2px(9)` returning 27, that gives 1080 − 54 = 1026px. The maximum height
     * is 268dp and the default size is a 201dp square.
     */
    public BasePostListItem(Activity pActivity, int pSource, int pFirstLabelId, OnItemClickListener pOnItemClickListener) {
        mActivity = pActivity;
        source = pSource;
        firstLabelId = pFirstLabelId;
        onItemClickListener = pOnItemClickListener;
        maxViewWidth = DimensionUtil.screenWidth() - ((DimensionUtil.dp2px(9)) * 2);
        maxViewHeight = DimensionUtil.dp2px(268);
        mDefaultViewWidth = mDefaultViewHeight = DimensionUtil.dp2px(201);
        currentUid = MmkvDataUtils.getInstance().readInt("currentUid");
    }

    /**
     * Same setup as the four-argument constructor, except `firstLabelId` keeps its default of -1.
     */
    public BasePostListItem(Activity pActivity, int pSource, OnItemClickListener pOnItemClickListener) {
        mActivity = pActivity;
        source = pSource;
        onItemClickListener = pOnItemClickListener;
        maxViewWidth = DimensionUtil.screenWidth() - ((DimensionUtil.dp2px(9)) * 2);
        maxViewHeight = DimensionUtil.dp2px(268);
        mDefaultViewWidth = mDefaultViewHeight = DimensionUtil.dp2px(201);
        currentUid = MmkvDataUtils.getInstance().readInt("currentUid");
    }

    /**
     * No item listener, so comment taps in sources 1 and 2 do nothing beyond the report.
     */
    public BasePostListItem(Activity pActivity, int pSource) {
        this(pActivity, pSource, null);
    }

    public BasePostListItem(Activity pActivity, int pSource, int pFirstLabelId) {
        this(pActivity, pSource, pFirstLabelId, null);
    }

    /**
     * Uses source 0 and no listener.
     */
    public BasePostListItem(Activity pActivity) {
        this(pActivity, 0, null);
    }


    /**
     * `isAllowDelPost` is read by `showShare` when deciding whether delete is offered.
     */
    public void setConfig(int isAllowAddPost, int isAllowDelPost) {
        this.isAllowAddPost = isAllowAddPost;
        this.isAllowDelPost = isAllowDelPost;
    }

    /**
     * For post type 1 the margins become 15dp per side instead of 9dp. With the 1080px example and
     * `dp2px(15)` returning 45, the width becomes 990px. Any other type keeps the width set at
     * construction.
     */
    public void setPostAttr(boolean isShowCommit, int pPostType, String pLabelName) {
        this.isNotShowCommit = !isShowCommit;
        mPostType = pPostType;
        mlabelName = pLabelName;
        if (1 == pPostType) {
            maxViewWidth = DimensionUtil.screenWidth() - ((DimensionUtil.dp2px(15)) * 2);
        }
    }

    /**
     * 设置分部和渠道的相关信息
     */
    public void setExtendTypeInfo(int pType_id, String pType_title, int pBelow_type_id, String pBelow_type_title) {
        // These override the -1 defaults passed along when a row opens a chat room.
        type_id = pType_id;
        type_title = pType_title;
        below_type_id = pBelow_type_id;
        below_type_title = pBelow_type_title;
    }

    /**
     * Called once per bind of a recycled row. Every view it shows for one case is hidden, or has
     * its listener replaced with null, in the other cases, so nothing from the previous post bound
     * to the same holder is left behind. `position` is only forwarded to `onItemClickListener`.
     */
    public void convert(ViewHolder holder, final PostInfoBean dataBean, final int position) {
        // This platform check is repeated through the method to hide topics, greeting, location,
        // group name and divider, and to pick the alternate colour set.
        boolean isTxcApp = "164".equals(PlatformUtil.getPlatform());
        // The author header is drawn only when user info exists and source is not 2. Source 2
        // hides the whole header.
        if (dataBean.getUserInfo() != null && source != 2) {
            holder.setVisible(R.id.rl_top, true);
            dataShowBean = dataBean;
            GlideTools.loadImageCenterCrop(mActivity, dataBean.getUserInfo().getHeadImg(), (ImageView) holder.getView(R.id.riv_item_user_header), 1, com.brarofen.android.R.color.base_f2f0f2);
            holder.setText(R.id.tv_item_user_nikename, dataBean.getUserInfo().getNickName());
            // Sex value 1 picks the boy icon. Any other value, including 0, picks the girl icon.
            holder.setImageDrawable(R.id.iv_item_user_sex, ResUtil.getDrawable(dataBean.getUserInfo().getSex() == 1 ? R.drawable.group_user_boy_white : R.drawable.group_user_girl_white));
            holder.setText(R.id.tv_item_user_age, dataBean.getUserInfo().getAge() + "");

            holder.setBackgroundRes(R.id.ll_sex, getSexBgRes(isTxcApp, dataBean));
            if (source == 1) {
                holder.setVisible(R.id.tv_post_time, true);
            } else {
                holder.setVisible(R.id.tv_post_time, false);
            }
            holder.setText(R.id.tv_post_time, (TextUtils.isEmpty(dataBean.getShowTime()) ? "" : dataBean.getShowTime()));
            // The role label shows only when the platform id is "24" and the sub-label name is
            // non-empty. Its text is still set on other platforms, to empty when there is no
            // sub-label.
            holder.setVisible(R.id.tv_post_role, "24".equals(PlatformUtil.getPlatform()) && !TextUtils.isEmpty(dataBean.getSubLableName()));
            holder.setText(R.id.tv_post_role, (TextUtils.isEmpty(dataBean.getSubLableName()) ? "" : dataBean.getSubLableName()));
            holder.setVisible(R.id.tv_item_user_nikename, true);
            holder.setOnClickListener(R.id.tv_item_user_nikename, v -> {
                WebPageStartUtils.startWebPage(mActivity, dataBean.getUserInfo() == null ? "0" : dataBean.getUserInfo().getUserId() + "", 3);
                addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "name");
            });
            // Sources 3 and 6, a missing author and post type 1 make the avatar inert. Otherwise
            // the choice is made at tap time from the `clUserOnLine` visibility, which `convert`
            // sets further down. If the badge is shown, the chat room opens with entrance type 6
            // for source 7, or 70 otherwise. If not, the author's web profile opens.
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (source != 3 && source != 6) {
                        if (dataBean.getUserInfo() == null) {
                            return;
                        }
                        if (1 == mPostType) {
                            return;
                        }
                        if (holder.getView(R.id.clUserOnLine).getVisibility() == View.VISIBLE) {
                            //进入聊天室
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                if (source == 0) {
                                    // Only source 0 sets the page attribute before entering the
                                    // room.
                                    ReportEvenUtils.setPageAttribute("medio");
                                }
                                JoinInRoomBean bean = new JoinInRoomBean(dataBean.getChatroomInfo().getTypeId(), dataBean.getChatroomInfo().getChannelName(), 0, true);

                                if (7 == source) {
                                    bean.setEntrance_type(6);
                                } else {
                                    bean.setEntrance_type(70);
                                }
                                bean.setType_id(type_id);
                                bean.setType_title(type_title);
                                bean.setBelow_type_id(below_type_id);
                                bean.setBelow_type_title(below_type_title);
                                // The room request travels as JSON built by `GsonUtil` from the
                                // bean, not as intent extras. If `navigationChatRoomService()`
                                // returns null, nothing happens and no report is sent.
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null, GsonUtil.toJson(bean));
                                addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "picture_room");
                            }
                        } else {
                            WebPageStartUtils.startWebPage(mActivity, dataBean.getUserInfo() == null ? "0" : dataBean.getUserInfo().getUserId() + "", 3);
                            addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "picture_person");
                        }
                    }
                }
            });
        } else {
            if (source == 2) {
                holder.setVisible(R.id.rl_top, false);
            } else {
                // Sources other than 2 keep the header frame but hide the name and clear the
                // avatar listener, so an avatar tap from the previously bound post cannot fire.
                holder.setVisible(R.id.rl_top, true);
                holder.setVisible(R.id.tv_item_user_nikename, false);
                holder.setOnClickListener(R.id.riv_item_user_header, null);
            }
        }
        //设置话题的标签
        if (dataBean.getLabelDetail() != null && !dataBean.getLabelDetail().isEmpty()) {
            holder.setText(R.id.tvTopicOne, dataBean.getLabelDetail().get(0).getLabelName());
            holder.setVisible(R.id.llTopicOne, true);
            holder.setOnClickListener(R.id.llTopicOne, v -> {
                //点击跳转到相关的话题
                ItemLabelBean item = dataBean.getLabelDetail().get(0);
                Intent intent = new Intent(mActivity, TopicDetailsActivity.class);
                intent.putExtra("secondLabelId", item.getLabelId());
                mActivity.startActivity(intent);
                addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "talk");
            });
            if (dataBean.getLabelDetail().size() > 1) {
                holder.setText(R.id.tvTopicTwo, dataBean.getLabelDetail().get(1).getLabelName());
                holder.setVisible(R.id.llTopicTwo, true);
                holder.setOnClickListener(R.id.llTopicTwo, v -> {
                    //点击跳转到相关的话题
                    ItemLabelBean item = dataBean.getLabelDetail().get(1);
                    Intent intent = new Intent(mActivity, TopicDetailsActivity.class);
                    intent.putExtra("secondLabelId", item.getLabelId());
                    mActivity.startActivity(intent);
                    addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "talk");
                });
            } else {
                // With exactly one label, the second slot is hidden and its listener cleared so a
                // recycled row does not keep the old second topic.
                holder.setVisible(R.id.llTopicTwo, false);
                holder.setOnClickListener(R.id.llTopicTwo, null);
            }
            holder.setVisible(R.id.clTopTopics, !isTxcApp);
        } else {
            holder.setVisible(R.id.clTopTopics, false);
        }
        //设置打招呼的功能
        if (source == 1 || dataBean.getUserInfo() == null || dataBean.getUserInfo().getUserId() == currentUid || isTxcApp) {
            holder.setVisible(R.id.ivUserHi, false);
        } else {
            holder.setVisible(R.id.ivUserHi, true);
        }
        // The listener is attached even when the button is hidden. The self-check inside shows a
        // toast instead of opening a one-to-one chat with oneself.
        holder.setOnClickListener(R.id.ivUserHi, v -> {
            if (dataBean.getUserInfo().getUserId() == currentUid) {
                BaseToastUtils.getInstance().showToast("自己不能和自己聊天～");
            } else {
                ARouterUtil.navigationImService().startP2PMessageActivity(false, dataBean.getUserInfo().getUserId() + "");
                addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "hi");
            }
        });
        //自己的帖子，不显示关注按钮
        if (dataBean.getUserInfo() == null || currentUid == dataBean.getUserInfo().getUserId() || currentUid <= 0 || source != 1) {
            holder.setVisible(R.id.tv_attention, false);
            holder.setOnClickListener(R.id.tv_attention, null);
        } else {
            holder.setVisible(R.id.tv_attention, true);
            // The label and colours come from `isFollow` at bind time, where 1 means followed.
            setAttentionStatus((TextView) holder.getView(R.id.tv_attention), dataBean.getIsFollow() == 1, isTxcApp);
            //设置关注事件
            holder.setOnClickListener(R.id.tv_attention, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A tap only posts a `BaseEvenTagBean` with tag 5013. Nothing in this class
                    // changes the follow state or the button.
                    EventBus.getDefault().post(new BaseEvenTagBean(5013));
                }
            });
        }
        // Source 3 always shows the pin toggle, shows the pinned badge when `selfTop` is 1, and
        // adds a review-status label for `postStatus` -1 or 0. Any other status hides the label.
        if (source == 3) {
            if (dataBean.getPostStatus() == -1) {
                holder.setVisible(R.id.tv_state, true);
                holder.setText(R.id.tv_state, "审核未通过");
            } else if (dataBean.getPostStatus() == 0) {
                holder.setVisible(R.id.tv_state, true);
                holder.setText(R.id.tv_state, "审核中");
            } else {
                holder.setVisible(R.id.tv_state, false);
            }
            boolean isTopping = dataBean.getSelfTop() == 1;
            holder.setVisible(R.id.fl_topping, true);
            holder.setImageResource(R.id.iv_topping, isTopping ? R.drawable.group_ic_dynamic_cancel_topping : R.drawable.group_ic_dynamic_topping);
            holder.setVisible(R.id.flSetTopping, isTopping);
        } else {
            holder.setVisible(R.id.tv_state, false);
            // For source 1 the pin toggle shows only when the entry source is 3 or 6 and the post
            // is the user's own. Other authors' posts there get only the badge. Any other entry
            // source hides both.
            if (source == 1) {
                boolean isTopping = dataBean.getSelfTop() == 1;
                boolean isMine = dataBean.getUserInfo() != null && dataBean.getUserInfo().getUserId() == currentUid;
                if (mEntrySource == 3 || mEntrySource == 6) {
                    if (isMine) {
                        holder.setVisible(R.id.fl_topping, true);
                        holder.setImageResource(R.id.iv_topping, isTopping ? R.drawable.group_ic_dynamic_cancel_topping : R.drawable.group_ic_dynamic_topping);
                        holder.setVisible(R.id.flSetTopping, isTopping);
                    } else {
                        holder.setVisible(R.id.fl_topping, false);
                        holder.setVisible(R.id.flSetTopping, isTopping);
                    }
                } else {
                    holder.setVisible(R.id.fl_topping, false);
                    holder.setVisible(R.id.flSetTopping, false);
                }
            } else if (source == 6) {
                //只显示置顶标识
                boolean isTopping = dataBean.getSelfTop() == 1;
                holder.setVisible(R.id.flSetTopping, isTopping);
                holder.setVisible(R.id.fl_topping, false);
            } else {
                holder.setVisible(R.id.fl_topping, false);
                holder.setVisible(R.id.flSetTopping, false);
            }
        }
        // `reSetExpand` is called on every bind because a recycled view may still be expanded from
        // the previous post. The fold label is set again each time, before the content.
        SpannableFoldTextView tv_content = (SpannableFoldTextView) holder.getView(R.id.tv_content);

        tv_content.setFoldText("[点击展开]");
        tv_content.reSetExpand();

        // A null or empty post body becomes "" before it is handed with the view to
        // `MoonUtil.identifyFaceExpression`.
        String content = TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent();
        MoonUtil.identifyFaceExpression(mActivity, tv_content, content, 0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
        // The content margin is 5dp in source 2 and 10dp elsewhere. The layout params are cast to
        // `LinearLayout.LayoutParams`, so the layout must keep `tv_content` inside a
        // `LinearLayout`.
        if (source == 2) {
            layoutParams.topMargin = DimensionUtil.dp2px(5);
        } else {
            layoutParams.topMargin = DimensionUtil.dp2px(10);
        }
        tv_content.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams rLayoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.ll_bottom).getLayoutParams();
        // The distance row is hidden when there is no distance text, when source is 1 or 2, or on
        // the "164" platform. The bottom bar then takes a 2dp top margin for attachment type 5, or
        // 6dp otherwise. When the row is shown, that margin drops to 0.
        if (TextUtils.isEmpty(dataBean.getDistanceInfo()) || source == 1 || source == 2 || isTxcApp) {
            holder.setVisible(R.id.rl_locatin, false);
            rLayoutParams.topMargin = DimensionUtil.dp2px(dataBean.getAttachmentType() == 5 ? 2 : 6);
        } else {
            holder.setVisible(R.id.rl_locatin, true);
            holder.setVisible(R.id.tv_locatin_space, !TextUtils.isEmpty(dataBean.getDistanceInfo()));
            holder.setText(R.id.tv_locatin_space, (TextUtils.isEmpty(dataBean.getDistanceInfo()) ? "" : dataBean.getDistanceInfo()));
            rLayoutParams.topMargin = 0;
        }
        // This block picks one of four mutually exclusive states in order: sources 1 and 2 hide
        // both the online badge and the group link; a chat room with a room name shows the badge
        // and the room link; a group name shows only the group link; otherwise both are hidden.
        if (source == 1 || source == 2) {
            holder.setVisible(R.id.clUserOnLine, false);
            holder.setVisible(R.id.cd_group_name, false);
            holder.setOnClickListener(R.id.cd_group_name, null);
        } else if (dataBean.getChatroomInfo() != null && !TextUtils.isEmpty(dataBean.getChatroomInfo().getRoomName())) {
            //聊天室发帖
            holder.setVisible(R.id.clUserOnLine, true);
            // A singing author gets the animated icon with blue tag and border. Any other author
            // gets the online text with pink tag and border.
            if (dataBean.getUserInfo().isSing()) {
                holder.setVisible(R.id.ivGifSing, true);
                holder.setText(R.id.tvUserState, "唱歌中");
                holder.setBackgroundRes(R.id.tvUserState, R.drawable.group_bg_4e7fff_noline_round10);
                holder.setBackgroundRes(R.id.viewBorder, R.drawable.group_bg_transparent_line1_4e7fff_round90);
            } else {
                holder.setVisible(R.id.ivGifSing, false);
                holder.setText(R.id.tvUserState, "在线");
                holder.setBackgroundRes(R.id.tvUserState, R.drawable.group_bg_ff6f99_noline_round10);
                holder.setBackgroundRes(R.id.viewBorder, R.drawable.group_bg_transparent_line1_ff6f99_round90);
            }
            holder.setVisible(R.id.cd_group_name, !isTxcApp);
            holder.setText(R.id.tv_group_name, dataBean.getChatroomInfo().getRoomName());
            holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A room with an empty channel name makes the tap do nothing. Entrance type is
                    // 6 for source 7 and 2 otherwise, which differs from the 70 used for avatar
                    // taps.
                    if (!TextUtils.isEmpty(dataBean.getChatroomInfo().getChannelName())) {
                        // 进入聊天室
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            if (source == 0) {
                                ReportEvenUtils.setPageAttribute("medio");
                            }
                            JoinInRoomBean bean = new JoinInRoomBean(dataBean.getChatroomInfo().getTypeId(), dataBean.getChatroomInfo().getChannelName(), 0, true);
                            if (7 == source) {
                                bean.setEntrance_type(6);
                            } else {
                                bean.setEntrance_type(2);
                            }
                            bean.setType_id(type_id);
                            bean.setType_title(type_title);
                            bean.setBelow_type_id(below_type_id);
                            bean.setBelow_type_title(below_type_title);
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null, GsonUtil.toJson(bean));
                            addReport(dataBean.getUserInfo().getUserId(), dataBean.getPostCommentId(), "chatroom_name");
                        }
                    }
                }
            });
        } else if (!TextUtils.isEmpty(dataBean.getGroupName())) {
            holder.setVisible(R.id.clUserOnLine, false);
            holder.setVisible(R.id.cd_group_name, !isTxcApp);
            holder.setText(R.id.tv_group_name, dataBean.getGroupName());
            holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // In source 7 the group label is shown but a tap does not open the group page.
                    if (source != 7) {
                        Intent intent3 = new Intent(mActivity, GroupDetailsActivity.class);
                        intent3.putExtra("group_id", dataBean.getGroupId());
                        mActivity.startActivity(intent3);
                    }
                }
            });
        } else {
            holder.setVisible(R.id.clUserOnLine, false);
            holder.setVisible(R.id.cd_group_name, false);
            holder.setOnClickListener(R.id.cd_group_name, null);
        }
        setShareView(holder, dataBean);
        // Counts of zero or less show as an empty string, unless `isUseTxcUI()` is true, in which
        // case they show "0". For example, a comment count of 0 without that UI leaves the text
        // empty. The same rule applies to share and like counts.
        holder.setText(R.id.tv_review_num, (dataBean.getCommentCount() > 0 ? dataBean.getCommentCount() + "" : PlatformUtil.isUseTxcUI() ? "0" : ""));
        setLikeView(holder, dataBean, false);
        // Storing the bean as the row's tag lets the async callbacks in `postLike` tell whether
        // this holder still shows the same post before they redraw it.
        holder.getConvertView().setTag(R.id.sb_attent, dataBean);
        holder.setOnClickListener(R.id.fl_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showShare(holder, dataBean);
            }
        });
        holder.setOnClickListener(R.id.view_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The request type follows the bean's current `isLike`: 1 sends likeType 2 to
                // unlike, and any other value sends 1 to like.
                if (dataBean.getIsLike() == 1) {
                    postLike(dataBean.getPostCommentId(), 2, holder, dataBean);
                } else {
                    postLike(dataBean.getPostCommentId(), 1, holder, dataBean);
                }
            }
        });
        holder.setOnClickListener(R.id.fl_topping, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showTopping(holder, dataBean);
            }
        });
        // The pinned badge is tappable only in source 3, or in source 1 for the user's own post.
        // In those cases it opens the same toggle flow as the pin button.
        holder.setOnClickListener(R.id.flSetTopping, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                boolean isMine = dataBean.getUserInfo() != null && dataBean.getUserInfo().getUserId() == currentUid;
                if (source == 3 || (source == 1 && isMine)) {
                    showTopping(holder, dataBean);
                }
            }
        });
        if (isNotShowCommit) {
            holder.setVisible(R.id.fl_review, false);
            holder.setOnClickListener(R.id.fl_review, null);
        } else {
            holder.setVisible(R.id.fl_review, true);
            holder.setOnClickListener(R.id.fl_review, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "comment");
                    // Outside sources 1 and 2, a comment tap opens the detail page with
                    // "ifShowSoftKeyBoard" set so the keyboard comes up. In those two sources the
                    // tap is handed to the item listener instead.
                    if (source != 1 && source != 2) {
                        Intent intent = new Intent(mActivity, PostInfoDetailActivity.class);
                        intent.putExtra("postId", dataBean.getPostCommentId());
                        intent.putExtra("labelId", firstLabelId);
                        intent.putExtra("userInfo", dataBean.getUserInfo());
                        intent.putExtra("ifShowSoftKeyBoard", true);
                        intent.putExtra("enterSource", source);
                        mActivity.startActivity(intent);
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position, dataBean);
                        }
                    }
                }
            });
        }
        holder.setOnClickListener(R.id.tv_content, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean);
            }
        });
        // A tap anywhere else on the row behaves like a tap on the text. Both do nothing in
        // sources 1 and 2 because `startPostDetail` skips them.
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startPostDetail(dataBean);
            }
        });
        // The operator precedence reads as (source not 0, 3 or 6) OR the "164" platform. For
        // example, source 3 off that platform shows the divider, while source 7 hides it on any
        // platform.
        if (source != 0 && source != 3 && source != 6 || isTxcApp) {
            holder.setVisible(R.id.view_line, false);
        } else {
            holder.setVisible(R.id.view_line, true);
        }

    }

    /**
     * 设置帖子的转发
     *
     * @param holder
     * @param dataBean
     */
    private void setShareView(ViewHolder holder, PostInfoBean dataBean) {
        // Uses the same zero rule as the comment count. It is called again after a share succeeds,
        // so the new count shows without rebinding.
        holder.setText(R.id.tv_share_num, (dataBean.getShareCount() > 0 ? dataBean.getShareCount() + "" : PlatformUtil.isUseTxcUI() ? "0" : ""));
    }

    /**
     * Must only be called when user info is non-null; `convert` calls it only inside the branch
     * that checks this. Sex 1 picks the blue background and any other value the pink one, from a
     * palette chosen by the platform flag.
     */
    private int getSexBgRes(boolean isTxcApp, PostInfoBean dataBean) {
        if (isTxcApp) {
            return dataBean.getUserInfo().getSex() == 1 ? R.drawable.group_bg_3aacff_noline_round8 : R.drawable.group_bg_ff74b5_noline_round8;
        } else {
            return dataBean.getUserInfo().getSex() == 1 ? R.drawable.group_bg_27b5fe_noline_round8 : R.drawable.group_bg_ff94ab_noline_round8;
        }
    }

    /**
     * @param miIsAnimate 正常的显示不需要动画
     */
    private void setLikeView(ViewHolder holder, PostInfoBean dataBean, boolean miIsAnimate) {
        // Redraws the count, the icon state and the count colour from the bean. Animation is
        // requested only by `postLike` after a confirmed like.
        holder.setText(R.id.tv_like_num, (dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() + "" : PlatformUtil.isUseTxcUI() ? "0" : ""));
        updateLikeViewState(holder, dataBean.getIsLike() == 1, miIsAnimate);
        if ("164".equals(PlatformUtil.getPlatform())) {
            holder.setTextColor(R.id.tv_like_num, Color.parseColor(dataBean.getIsLike() == 1 ? "#FF597A" : "#97A3B4"));
        } else {
            holder.setTextColor(R.id.tv_like_num, Color.parseColor(dataBean.getIsLike() == 1 ? "#FF6691" : "#9F9CB0"));
        }
    }

    /**
     * 改变关注图标的显示状态
     */
    private void setAttentionStatus(TextView mTvAttention, boolean isAttention, boolean isTxcApp) {
        // Nothing is drawn once the activity is gone, because `ContextCompat.getColor` needs that
        // activity.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        if (isAttention) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(isTxcApp ? Color.WHITE : ContextCompat.getColor(mActivity, R.color.group_bg_b0b0b0));
            mTvAttention.setBackgroundResource(isTxcApp ? R.drawable.group_bg_c1cad7_noline_round14 : R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
        } else {
            mTvAttention.setText("关注");
            mTvAttention.setTextColor(ContextCompat.getColor(mActivity, R.color.group_white));
            mTvAttention.setBackgroundResource(isTxcApp ? R.drawable.group_bg_2dc1e2_noline_round14 : R.drawable.group_bg_ff6691_noline_round12);
        }
    }

    /**
     * 设置帖子的来源页面类型
     *
     * @param enterSource
     */
    public void setEntrySource(int enterSource) {
        this.mEntrySource = enterSource;
    }

    /**
     * 点赞和取消点赞
     *
     * @param likeType 1:点赞，2:取消点赞
     */
    private void postLike(int postId, int likeType, ViewHolder holder, PostInfoBean dataBean) {
        // With no network, nothing changes and no report is sent.
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.network_is_not_available));
            return;
        }
        if (!PlatformUtil.isUseTxcUI()) {
            // Unless the alternate UI is on, the icon flips at once, animating only for a like.
            // The count and the bean change only after the server confirms.
            updateLikeViewState(holder, likeType == 1, likeType == 1);
        }
        CommonServiceFactory.getInstance().createService(GroupService.class).postLikeWithGo("json", postId, likeType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
            @Override
            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                super.onNext(errorMsgV2Bean);
                if (errorMsgV2Bean.getCode() == 0) {
                    dataBean.setIsLike(likeType == 1 ? 1 : 0);
                    // On success the count rises by one for a like. For an unlike it falls by one
                    // but never below zero, so a count of 0 stays 0.
                    dataBean.setLikeCount(likeType == 1 ? dataBean.getLikeCount() + 1 : dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() - 1 : 0);
                    // The redraw happens only when the row still holds this bean. The bean is
                    // updated either way, so a rebind later shows the new state.
                    if (holder.getConvertView().getTag(R.id.sb_attent) == dataBean) setLikeView(holder, dataBean, likeType == 1);
                } else {
                    // A non-zero code puts the icon back to the state before the tap, without
                    // animation, and shows the server message or a default failure text.
                    if (holder.getConvertView().getTag(R.id.sb_attent) == dataBean) updateLikeViewState(holder, likeType != 1, false);
                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (likeType == 1 ? "点赞失败" : "取消失败"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (holder.getConvertView().getTag(R.id.sb_attent) == dataBean) updateLikeViewState(holder, likeType != 1, false);
                Toast.makeText(mActivity, likeType == 1 ? "点赞失败" : "取消失败", Toast.LENGTH_LONG).show();
            }
        });
        // This report is sent as soon as the request is queued, not when the server answers.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, postId, likeType == 1 ? "like" : "unlike");
    }

    /**
     * 改变动态的点赞状态
     *
     * @param isAnimate
     */
    private void updateLikeViewState(ViewHolder holder, boolean miIsLike, boolean isAnimate) {
        // `sb_attent` may be a `ShineButton` or a `GifImageView` depending on the layout in use.
        // Any other view type is left unchanged.
        View sbAttent = holder.getView(R.id.sb_attent);
        if (sbAttent instanceof ShineButton) {
            ((ShineButton) sbAttent).setChecked(miIsLike, isAnimate);
        } else if (sbAttent instanceof GifImageView) {
            if (miIsLike && isAnimate) {
                GifImageView gifImageView = (GifImageView) sbAttent;
                gifImageView.setImageResource(R.drawable.group_txc_perfect_anim);
                // The loop count is set in a posted `Runnable` on the view, which reads back the
                // drawable that `setImageResource` installed and makes the like animation play
                // once instead of looping.
                gifImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        Drawable drawable = ((GifImageView) sbAttent).getDrawable();
                        if (drawable != null && drawable instanceof GifDrawable) {
                            ((GifDrawable) drawable).setLoopCount(1);
                        }
                    }
                });
            } else {
                ((ImageView) sbAttent).setImageResource(miIsLike ? R.drawable.group_ic_perfect_click_txc : R.drawable.group_ic_perfect_txc);
            }
        }
    }

    /**
     * 查看附件内容
     */
    public void startImageOrVideoReViewActivity(int userId, List<Attachment> attachment, int postion, int postId) {
        // The item at `postion` is checked first. If it is a video (file type 2),
        // `PostVideosDetailActivity` opens with only the post id. Anything else opens the mixed
        // viewer built from the whole attachment list.
        if (attachment != null && attachment.size() > postion && attachment.get(postion).getFileType() == 2) {
            addReport(userId, postId, "play");
            //video
            Intent intent = new Intent(mActivity, PostVideosDetailActivity.class);
            intent.putExtra("postId", postId);
            mActivity.startActivity(intent);
        } else {
            addReport(userId, postId, "view");
            List<FilesPlayBean> fileList = new ArrayList<>();
            int currentIndex = 0;
            // Null entries, images without a URL, and videos or voice clips without a URL or with
            // a non-positive duration are dropped. Other types keep only the cover image set
            // above.
            for (int i = 0; i < attachment.size(); i++) {
                Attachment file = attachment.get(i);
                if (file == null) {
                    continue;
                }
                FilesPlayBean fileInfo = new FilesPlayBean();
                fileInfo.setType(file.getFileType());
                fileInfo.setPicImag(file.getCoverUrl());
                fileInfo.setWidth(file.getWidth());
                fileInfo.setHeight(file.getHeight());
                if (file.getFileType() == 1) {
                    if (TextUtils.isEmpty(file.getFileUrl())) {
                        continue;
                    }
                    fileInfo.setThumbnailImgUrl(file.getCoverUrl());
                    fileInfo.setPicImag(file.getFileUrl());
                } else if (file.getFileType() == 2) {
                    if (TextUtils.isEmpty(file.getFileUrl()) || file.getDuration() <= 0) {
                        continue;
                    }
                    fileInfo.setMediaPath(TextUtils.isEmpty(file.getSdFileUrl()) ? file.getFileUrl() : file.getSdFileUrl());
                } else if (file.getFileType() == 3) {
                    if (TextUtils.isEmpty(file.getFileUrl()) || file.getDuration() <= 0) {
                        continue;
                    }
                    fileInfo.setVoicePath(file.getFileUrl());
                }
                // `currentIndex` ends as the list index of the last kept entry at or before
                // `postion`. For example, attachments [image, video with duration 0, image] with
                // postion 2 give a two-item list and `currentIndex` 1. If the tapped entry was
                // dropped, the viewer starts on the kept entry before it.
                if (i <= postion) {
                    currentIndex = fileList.size();
                }
                fileList.add(fileInfo);
            }
            Intent intent = new Intent(mActivity, FilesPlayActivity.class);
            intent.putExtra("list", ((Serializable) fileList));
            intent.putExtra("currentposition", currentIndex);
            mActivity.startActivity(intent);
        }
        // The browse count is reported for both the video page and the viewer.
        addPostBrowse(postId);
    }

    private void showShare(ViewHolder holder, final PostInfoBean dataBean) {
        // The loading dialog is closed in both callbacks.
        CommonDialog.show(mActivity, "", false, null);
        // The share data request uses `getPostCommentId()` passed as a string, with type 1.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).getFleetSharedInfoWithGo("" + dataBean.getPostCommentId(), 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<SharedInfoBeanV2>() {
            @Override
            public void onNext(SharedInfoBeanV2 sharedInfoBean) {
                super.onNext(sharedInfoBean);
                CommonDialog.cancelDialog();
                // The dialog is dismissed before the activity check, so it closes even when the
                // page has been destroyed. If the response carries no data, no pop and no toast
                // appear.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    if (sharedInfoBean.getError() == 0) {
                        // Precedence groups this as (author present, stored uid equals author id,
                        // and uid > 0) OR `isAllowDelPost` == 1. For example, a moderator screen
                        // with `isAllowDelPost` 1 may delete another user's post.
                        boolean isMine = dataBean.getUserInfo() != null && MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) == dataBean.getUserInfo().getUserId() && MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) > 0 || (isAllowDelPost == 1);
                        if (sharedInfoBean.getData() != null) {
                            SharedInfoBeanV2.DataBean data = sharedInfoBean.getData();
                            // The bottom row is hidden for sources 0 and 8. Collecting is offered
                            // only on platforms "24" and "54", and its starting state comes from
                            // `isFavs` == 1.
                            new SharedPop.Builder(mActivity).setCoverImage(data.getPic()).setWebUrl(data.getQqurl())           //分享出去的网页url
                                    .setCoverDescText(data.getContent())      //封面图描述文案
                                    .setTitle(data.getTitle())                        //分享的标题
                                    .setIsShowBottomLayout(source != 0 && source != 8)
                                    .setCanCollect("24".equals(PlatformUtil.getPlatform()) || "54".equals(PlatformUtil.getPlatform()), dataBean.getIsFavs() == 1, new SharedPop.OnClickBoolListener() {//设置是否可以收藏
                                        @Override
                                        public void onClick(boolean isSelect) {
                                            postCollect(isSelect ? 1 : 2, dataBean);
                                        }
                                    })
                                    //设置是否可以删除，删除的回调
                                    .setCanDelete(isMine, () -> delatePostId(source, dataBean.getPostCommentId()))
                                    //跳转至投诉页
                                    .setCanReport(true, () -> {
                                        // The complaint page needs a positive author id. Otherwise
                                        // a toast is shown and nothing opens.
                                        if (dataBean.getUserInfo() == null || dataBean.getUserInfo().getUserId() <= 0) {
                                            BaseToastUtils.getInstance().showToast("该用户信息异常");
                                            return;
                                        }
                                        if (ARouterUtil.navigationChatRoomService() != null) {
                                            ARouterUtil.navigationChatRoomService().startReportActivity(dataBean.getUserInfo().getUserId(), 0,
                                                    TextUtils.isEmpty(dataBean.getUserInfo().getNickName()) ? "" : dataBean.getUserInfo().getNickName());
                                        }


                                    })//设置是否可以举报
                                    .setShareListener(new SharedPop.AdapterShareListener() {//设置分享成功后的回调
                                        @Override
                                        public void onSuccess(SharePlatform platform) {
                                            // The platform name is matched case-insensitively to a
                                            // share type from 1 to 5. Any other platform still
                                            // triggers the share report, but with type -1.
                                            int shareType = -1;
                                            if ("QQ".equalsIgnoreCase(platform.toString())) {
                                                shareType = 1;
                                            } else if ("QZONE".equalsIgnoreCase(platform.toString())) {
                                                shareType = 2;
                                            } else if ("WEIXIN".equalsIgnoreCase(platform.toString())) {
                                                shareType = 3;
                                            } else if ("WEIXIN_CIRCLE".equalsIgnoreCase(platform.toString())) {
                                                shareType = 4;
                                            } else if ("SINA".equalsIgnoreCase(platform.toString())) {
                                                shareType = 5;
                                            }
                                            postShareReport(dataBean.getPostCommentId(), shareType);
                                            // The local count rises by one after a successful
                                            // share without waiting for the server, and the row is
                                            // redrawn at once.
                                            dataBean.setShareCount(dataBean.getShareCount() + 1);
                                            setShareView(holder, dataBean);
                                        }
                                    }).show();
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast("分享数据加载失败");
            }
        });
        // The "share" report goes out when the request starts, whether or not the pop appears.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "share");
    }

    /**
     * 删除帖子
     */
    private void delatePostId(int miSource, int postId) {
        // `miSource` is the list's source value. It picks the event tag and the messages, and
        // decides whether the screen closes.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).removePostWithGo("json", postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
            @Override
            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                super.onNext(errorMsgV2Bean);
                if (errorMsgV2Bean.getCode() == 0) {
                    BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                    baseEvenTagBean.setValue(postId);
                    // Source 2 posts tag 5034 and everything else posts 5033, carrying the deleted
                    // post id as the value so listeners can find the entry to remove.
                    if (miSource == 2) {
                        baseEvenTagBean.setTag(5034);
                    } else {
                        baseEvenTagBean.setTag(5033);
                    }
                    EventBus.getDefault().post(baseEvenTagBean);
                    // In sources 1 and 2 the hosting activity finishes after a successful delete.
                    if ((miSource == 1 || miSource == 2)) {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            mActivity.finish();
                        }
                    }
                    BaseToastUtils.getInstance().showToast(miSource == 2 ? "评论删除成功" : "帖子删除成功");
                } else {
                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (miSource == 2 ? "评论删除失败" : "帖子删除失败"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast(miSource == 2 ? "评论删除失败" : "帖子删除失败");
            }
        });
    }

    /**
     * 上传帖子分享的类型
     *
     * @param shareType 1:QQ好友,2:Qzone,3:微信好友,4:朋友圈 5:新浪
     */
    private void postShareReport(int postCommentId, int shareType) {
        // The result is ignored apart from what `CommonObserver` does in its own `onNext` and
        // `onError`. The type values are described in the doc comment above.
        CommonServiceFactory.getInstance().createService(GroupService.class).postShareReportWithGO("" + postCommentId, 1, shareType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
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
     * 1:收藏，2：取消收藏
     * 收藏和取消收藏
     */
    private void postCollect(int posttype, PostInfoBean dataBean) {
        // `posttype` 1 collects and 2 removes. On success `isFavs` is updated, so the next share
        // pop opens with the new starred state.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).postCollectWithGo("json", dataBean.getPostCommentId(), posttype).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
            @Override
            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                super.onNext(errorMsgV2Bean);
                if (errorMsgV2Bean.getCode() == 0) {
                    dataBean.setIsFavs(1 == posttype ? 1 : 0);
                    BaseToastUtils.getInstance().showToast(1 == posttype ? "已收藏" : "已取消收藏");
                } else {
                    BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : (posttype == 1 ? "收藏失败" : "取消收藏失败"));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast(posttype == 1 ? "收藏失败" : "取消收藏失败");
            }
        });
    }

    /**
     * 帖子浏览量的添加
     */
    public void addPostBrowse(int postId) {
        // Fire-and-forget: neither the response nor a failure changes anything here.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).addPostBrowseWithGo(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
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
     * Sources 1 and 2 never open the detail page from here. The extras match the comment-button
     * path except that the keyboard flag is not set.
     */
    private void startPostDetail(PostInfoBean dataBean) {
        if (source != 1 && source != 2) {
            Intent intent = new Intent(mActivity, PostInfoDetailActivity.class);
            intent.putExtra("postId", dataBean.getPostCommentId());
            intent.putExtra("labelId", firstLabelId);
            intent.putExtra("userInfo", dataBean.getUserInfo());
            intent.putExtra("enterSource", source);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 上报用户的行为操作
     *
     * @param media_user_id
     * @param media_id
     * @param action
     */
    public void addReport(int media_user_id, int media_id, String action) {
        // Every report carries the action, the author id and the post id. The "type" entry depends
        // on source. For source 0 it is a fixed text. For sources 1 and 7 it is derived from the
        // action or attachment. For other sources with post type 1 and a non-empty label it is the
        // label name. Otherwise no type is sent. Any exception while building or sending is
        // printed and ignored, so a failed report never breaks the tap that caused it.
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("action", action);
            paramMap.put("media_user_id", "" + media_user_id);
            paramMap.put("media_id", "" + media_id);
            if (source == 0) {
                paramMap.put("type", "动态");
            } else if (source == 7 || source == 1) {
                if ("play".equals(action)) {
                    paramMap.put("type", "2");
                } else if ("view".equals(action)) {
                    paramMap.put("type", "1");
                } else if ("voice".equals(action)) {
                    paramMap.put("type", "4");
                } else {
                    // For actions other than play, view and voice, the attachment type of
                    // `dataShowBean` is mapped: 3 gives 4, 1 gives 1, and 2 gives 2. Any other
                    // type, or no bean, gives 0. For example, a "like" on a voice post sends type
                    // "4".
                    int mType = 0;
                    if (dataShowBean != null) {
                        int type = dataShowBean.getAttachmentType();
                        if (type == 3) {
                            //语音
                            mType = 4;
                        } else if (type == 1) {
                            //图片
                            mType = 1;
                        } else if (type == 2) {
                            //视频
                            mType = 2;
                        }
                    }
                    paramMap.put("type", "" + mType);
                }

            } else if (!TextUtils.isEmpty(mlabelName) && 1 == mPostType) {
                paramMap.put("type", mlabelName);
            }
            ReportEvenUtils.reportEven(paramMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTopping(ViewHolder holder, PostInfoBean dataBean) {
        // With no network, the method returns before any report is sent.
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.network_is_not_available));
            return;
        }
        // Unpinning needs confirmation in a pop, and its "no" button does nothing. Pinning goes
        // straight to the request.
        if (dataBean.getSelfTop() == 1) {
            //二次确认
            BaseCommonSureText2Pop tipsSurePop = new BaseCommonSureText2Pop(mActivity, new BaseCommonSureText2Pop.BaseSureBack() {
                @Override
                public void clickSure() {
                    //取消置顶
                    setTopping(holder, dataBean);
                }

                @Override
                public void clickNo() {

                }
            });
            tipsSurePop.updataUi("温馨提示", "您要取消置顶此动态吗？", "保留置顶", "取消置顶");
            tipsSurePop.showPopupWindow();
        } else {
            setTopping(holder, dataBean);
        }
        // This "topping" report is sent as the pop opens or the request starts, before the user's
        // choice or the server reply is known.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "topping");

    }

    /**
     * 帖子的置顶
     */
    private void setTopping(ViewHolder holder, PostInfoBean dataBean) {
        // The current state is captured before the request, so the callback knows which way it
        // flipped even if the bean changes meanwhile. The server gets 0 to unpin when `selfTop` is
        // 1, and 1 otherwise.
        final int selfTop = dataBean.getSelfTop() == 1 ? 1 : 0;
        int postId = dataBean.getPostCommentId();
        CommonDialog.show(mActivity, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(GroupService.class).toppingPost(postId, selfTop == 1 ? 0 : 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
            @Override
            public void onNext(ErrorMsgV2Bean sharedInfoBean) {
                super.onNext(sharedInfoBean);
                // When the activity is already destroyed, the callback updates nothing, including
                // the dialog.
                if (mActivity != null && !mActivity.isDestroyed()) {
                    CommonDialog.cancelDialog();
                    if (sharedInfoBean.getCode() == 0) {
                        if (selfTop == 1) {
                            holder.setVisible(R.id.flSetTopping, false);
                            holder.setImageResource(R.id.iv_topping, R.drawable.group_ic_dynamic_topping);
                            dataBean.setSelfTop(0);
                            BaseToastUtils.getInstance().showToast("取消置顶");
                        } else {
                            holder.setVisible(R.id.flSetTopping, true);
                            holder.setImageResource(R.id.iv_topping, R.drawable.group_ic_dynamic_cancel_topping);
                            dataBean.setSelfTop(1);
                            BaseToastUtils.getInstance().showToast("置顶成功");
                        }
                        // After either successful change, a `BaseEvenTagBean` with tag 100 is
                        // posted so other screens can refresh their lists.
                        EventBus.getDefault().post(new BaseEvenTagBean(100));
                    } else {
                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(sharedInfoBean.getMessage()) ? "无法置顶" : sharedInfoBean.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast("设置失败");
            }
        });
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "topping");
    }

    /**
     * Receives comment-button taps in sources 1 and 2, together with the row position and post
     * passed to `convert`.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, PostInfoBean dataBean);
    }

    /**
     * Declares a callback carrying the first and last list positions.
     */
    public interface OnItemScrollListener {
        void onScroll(int firstPostion, int lastPosition);
    }
}
