/*
 * Binds one search-result post row held in a ViewHolder and wires each tap on it to a navigation,
 * a network call or both. convert is the entry point. It restyles the action icons for the current
 * platform string, fills in the author, text, distance and group or room label, shows the share,
 * comment and like counts, and installs the click listeners. Liking goes through postLike, which
 * updates the bound SearchPostEntity and redraws through setLikeView. Sharing goes through
 * showShare, which loads share data, opens a SharedPop and reports the chosen target through
 * postShareReport. Media taps enter through startImageOrVideoReViewActivity, and several actions
 * also send an analytics event through addReport.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.preview.PreviewMediaActivity;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.PostShareEntity;
import com.brarofen.commonlist.search.entity.PostUserInfoEntity;
import com.brarofen.commonlist.search.entity.PostVideoEntity;
import com.brarofen.commonlist.search.entity.PostVideoWrapEntity;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.diandianapp.group.GroupService;
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService;
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService;
import com.brarofen.commonservice.musicapp.group.MusicGroupService;
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService;
import com.brarofen.commonservice.overseas.group.OverSeasGroupService;
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService;
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService;
import com.brarofen.commonservice.txcapp.group.TxcGroupService;
import com.brarofen.commonservice.yjld.group.YJLDGroupService;
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService;
import com.brarofen.commonui.preview.AudioData;
import com.brarofen.commonui.preview.ImageData;
import com.brarofen.commonui.preview.MediaType;
import com.brarofen.commonui.preview.PreviewMediaEntity;
import com.brarofen.commonui.preview.VideoData;
import com.brarofen.umen.share.SharePlatform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no per-row state: every value a listener needs is captured from the bound SearchPostEntity
 * and ViewHolder at bind time. Only the activity, the source code and the four pixel sizes set in
 * the constructor are stored as fields.
 */
public class BaseSearchPostListItem {

    protected int mDefaultViewWidth;//默认View的宽度
    protected int mDefaultViewHeight;//默认View的高度
    /**
     * Used for the network check, toasts, emoji-aware text binding and the chat room jump, and as
     * the host of the share popup.
     */
    protected Activity mActivity;
    protected int maxViewWidth;//图片宽度
    protected int maxViewHeight;//图片高度
    /**
     * Steers row behaviour. Values 1 and 2 hide the group label entirely. Value 0 makes room jumps
     * use entrance type 20, and any other value uses 16. The one-argument constructor sets it to
     * 0.
     */
    protected int source;

    /**
     * Delegates with source 0, so group labels are shown and room jumps use entrance type 20.
     */
    public BaseSearchPostListItem(Activity activity) {
        this(activity, 0);
    }

    /**
     * Passes a null listener on to the full constructor.
     */
    public BaseSearchPostListItem(Activity activity, int source) {
        this(activity, source, null);
    }

    /**
     * All sizes are converted from dp to pixels once, here, so they reflect the screen metrics at
     * construction time.
     */
    public BaseSearchPostListItem(Activity activity, int source, OnItemClickListener onItemClickListener) {
        this.mActivity = activity;
        this.source = source;
        // The widest image area is the full screen width less 9dp. For example, a 1080px wide
        // screen at density 3 gives 1080 - 27 = 1053px.
        this.maxViewWidth = DimensionUtil.screenWidth()
                - DimensionUtil.dp2px(9.0F);
        // The height cap is a fixed 268dp, independent of the screen width.
        maxViewHeight = DimensionUtil.dp2px(268);
        // The default view is a 201dp square, also independent of the screen width.
        mDefaultViewWidth = DimensionUtil.dp2px(201);
        mDefaultViewHeight = DimensionUtil.dp2px(201);
    }


    /**
     * Runs on every bind, including for a recycled holder that last showed a different post. That
     * is why most branches below set both the shown and the hidden state and replace or clear
     * listeners instead of relying on layout defaults.
     */
    public void convert(ViewHolder holder, SearchRvItemType mSearchRvItemType, int position) {
        // Read once here for icon styling; the click handlers read the platform again at tap time.
        final String appPlantform = PlatformUtil.getPlatform();
        //底部转发 评论 点赞 图标
        ImageView mIvIcShare = holder.getView(R.id.ivIcShare);
        // These views are null-checked before use, so a row layout without them still binds
        // without error.
        ImageView mIvIcComment = holder.getView(R.id.ivIcComment);
        ShineButton mShineButton = (ShineButton) holder.getView(R.id.sbLike);
        // These eight platform strings share one icon set. Only "24" gets a second set with
        // explicit like colours. Any other platform keeps whatever the layout or an earlier bind
        // left on these views.
        if ("4".equals(appPlantform)
                || "164".equals(appPlantform)
                || "114".equals(appPlantform)
                || "14".equals(appPlantform)
                || "104".equals(appPlantform)
                || "144".equals(appPlantform)
                || "154".equals(appPlantform)
                || "174".equals(appPlantform)) {
            if (null != mIvIcShare) {
                mIvIcShare.setImageResource(R.drawable.cl_ic_dynamic_share);
            }
            if (null != mIvIcComment) {
                mIvIcComment.setImageResource(R.drawable.cl_ic_review);
            }
            if (null != mShineButton) {
                mShineButton.setShapeResource(R.drawable.cl_ic_like_normal);
            }
        } else if ("24".equals(appPlantform)) {
            if (null != mIvIcShare) {
                mIvIcShare.setImageResource(R.drawable.cl_ic_dynamic_brarofen_share);
            }
            if (null != mIvIcComment) {
                mIvIcComment.setImageResource(R.drawable.cl_ic_brarofen_review);
            }
            if (null != mShineButton) {
                mShineButton.setBtnColor(ResUtil.getColor(R.color.cl_color_707070));
                mShineButton.setBtnFillColor(ResUtil.getColor(R.color.cl_color_FF6691));
                mShineButton.setShapeResource(R.drawable.cl_ic_like_twuan_normal);
            }
        }

        //无帖子信息
        if (null == mSearchRvItemType || null == mSearchRvItemType.getPostInfoBean()) {
            return;
        }
        final SearchPostEntity dataBean = mSearchRvItemType.getPostInfoBean();
        //设置用户信息
        if (null != dataBean.getUserInfo()) {
            // The avatar URL is loaded as a circular crop, with a 45-sized avatar placeholder
            // drawable passed along.
            View userHeadView = holder.getView(R.id.riv_item_user_header);
            GlideExtKt.loadCropCircleImg((ImageView) userHeadView,
                    dataBean.getUserInfo().getHeadImg(),
                    R.drawable.cl_ic_avatar_placeholder_45);

            // The name, age and gender all come from the same user info object checked above.
            holder.setText(R.id.tv_item_user_nikename, dataBean.getUserInfo().getNickName());
            GenderView mGenderView = holder.getView(R.id.gv);
            mGenderView.setAge(dataBean.getUserInfo().getAge());
            // Only sex value 1 maps to BOY; 0, 2 or any other value shows GIRL.
            if (dataBean.getUserInfo().getSex() == 1) {
                mGenderView.setGender(GenderView.Gender.BOY);
            } else {
                mGenderView.setGender(GenderView.Gender.GIRL);
            }
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Each guard ends the tap silently: no activity, a user id of 0, or no
                    // user-center service available. The service lookup runs twice, once to test
                    // for null and once to call.
                    if (null == mActivity) return;
                    if (dataBean.getUserInfo().getUserId() == 0) return;
                    if (null == ARouterUtil.navigationCommonUserCenterService()) return;
                    ARouterUtil.navigationCommonUserCenterService()
                            .startUserCenterActivity(dataBean.getUserInfo().getUserId());
                }
            });
            // The whole top bar depends on user info. Without it, the avatar, name and gender are
            // hidden together.
            holder.setVisible(R.id.rl_top, true);
        } else {
            holder.setVisible(R.id.rl_top, false);
        }
        // Hidden and its listener cleared on every bind, so a recycled holder never keeps an
        // earlier listener on this view.
        holder.setVisible(R.id.tv_attention, false);
        holder.setOnClickListener(R.id.tv_attention, null);

        SpannableFoldTextView mFoldTextView = holder.getView(R.id.tv_content);
        // The fold label is reassigned on each bind along with the content.
        mFoldTextView.setFoldText("[点击展开]");
        String content = "";
        // A null or empty body becomes "", so the text view is always overwritten rather than
        // keeping a recycled row's text.
        content = TextUtils.isEmpty(dataBean.getPostContent()) ? "" : dataBean.getPostContent();
        //设置帖子内容
        MoonUtil.identifyFaceExpression(mActivity, mFoldTextView, content, 0);
        // The cast requires the content view's parent to be a LinearLayout; any other parent makes
        // this line throw ClassCastException. The 10dp top margin is reassigned on every bind.
        LinearLayout.LayoutParams textMewParams = (LinearLayout.LayoutParams) mFoldTextView.getLayoutParams();
        textMewParams.topMargin = DimensionUtil.dp2px(10);
        mFoldTextView.setLayoutParams(textMewParams);

        View mLlBottom = holder.getView(R.id.ll_bottom);
        // The same LinearLayout parent requirement applies to the bottom action bar.
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) mLlBottom.getLayoutParams();
        //位置和距离
        if (TextUtils.isEmpty(dataBean.getDistanceInfo())) {
            holder.setVisible(R.id.rl_locatin, false);
            bottomParams.topMargin = DimensionUtil.dp2px(6);
        } else {
            holder.setVisible(R.id.rl_locatin, true);
            // Inside this branch the distance is already known to be non-empty, so both ternaries
            // resolve to visible and to the distance text itself.
            holder.setVisible(R.id.tv_locatin_space, TextUtils.isEmpty(dataBean.getDistanceInfo()) ? false : true);
            holder.setText(R.id.tv_locatin_space, TextUtils.isEmpty(dataBean.getDistanceInfo()) ? "" : dataBean.getDistanceInfo());
            bottomParams.topMargin = 0;
        }
        //设置小组名，source 为 1 或 2 时不显示
        if (source == 1 || source == 2) {
            holder.setVisible(R.id.cd_group_name, false);
            holder.setOnClickListener(R.id.cd_group_name, null);
        } else {
            // A chat room with a non-empty name takes priority over a plain group name, so a post
            // that has both shows only the room.
            if (null != dataBean.getChatroomInfo() && !TextUtils.isEmpty(dataBean.getChatroomInfo().getRoomName())) {
                holder.setVisible(R.id.cd_group_name, true);
                holder.setText(R.id.tv_group_name, dataBean.getChatroomInfo().getRoomName());
                holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The room name alone makes the label visible. The jump also needs a
                        // non-empty channel name and an available chat room service; if either is
                        // missing, the tap does nothing.
                        if (TextUtils.isEmpty(dataBean.getChatroomInfo().getChannelName())) return;
                        if (null == ARouterUtil.navigationChatRoomService()) return;
                        // The bean carries the room's type id and channel name with a fixed 0 and
                        // true, and is serialised to JSON for the service. Sources 1 and 2 never
                        // reach this point, so 16 covers every source except 0; for example,
                        // source 3 gives 16 and source 0 gives 20.
                        JoinInRoomBean roomBean = new JoinInRoomBean(dataBean.getChatroomInfo().getTypeId(), dataBean.getChatroomInfo().getChannelName(), 0, true);
                        roomBean.setEntrance_type(source == 0 ? 20 : 16);
                        ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null,
                                GsonUtil.toJson(roomBean));
                    }
                });
            } else if (!TextUtils.isEmpty(dataBean.getGroupName())) {
                holder.setVisible(R.id.cd_group_name, true);
                holder.setText(R.id.tv_group_name, dataBean.getGroupName());
                holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // When the common group service is available, it handles the tap for every
                        // platform and the per-platform chain below is skipped.
                        if (null != ARouterUtil.navigationCommonGroupService()) {
                            ARouterUtil.navigationCommonGroupService()
                                    .startGroupDetailActivity(dataBean.getGroupId());
                            return;
                        }
                        // The platform is read again at tap time. This chain also lists "64" and
                        // "124", which the icon styling does not. An unlisted platform, or a
                        // listed one whose service lookup returns null, leaves the tap without
                        // effect.
                        String appPlantform = PlatformUtil.getPlatform();
                        if ("4".equals(appPlantform)) {
                            GroupService navigationDiandianGroupService = ARouterUtil.navigationDiandianGroupService();
                            if (null != navigationDiandianGroupService) {
                                navigationDiandianGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("164".equals(appPlantform)) {
                            TxcGroupService navigationTxcGroupService = ARouterUtil.navigationTxcGroupService();
                            if (null != navigationTxcGroupService) {
                                navigationTxcGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("114".equals(appPlantform)) {
                            OverSeasGroupService navigationOverSeasGroupService = ARouterUtil.navigationOverSeasGroupService();
                            if (null != navigationOverSeasGroupService) {
                                navigationOverSeasGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("64".equals(appPlantform)) {
                            MusicGroupService navigationMusicGroupService = ARouterUtil.navigationMusicGroupService();
                            if (null != navigationMusicGroupService) {
                                navigationMusicGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("14".equals(appPlantform)) {
                            BraroFenJunGroupService navigationBraroFenJunGroupService = ARouterUtil.navigationBraroFenJunGroupService();
                            if (null != navigationBraroFenJunGroupService) {
                                navigationBraroFenJunGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("104".equals(appPlantform)) {
                            WolfGroupService navigationWolfGroupService = ARouterUtil.navigationWolfGroupService();
                            if (null != navigationWolfGroupService) {
                                navigationWolfGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("144".equals(appPlantform)) {
                            NewWolfGroupService navigationNewWolfGroupService = ARouterUtil.navigationNewWolfGroupService();
                            if (null != navigationNewWolfGroupService) {
                                navigationNewWolfGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("154".equals(appPlantform)) {
                            YJLDGroupService navigationYJLDGroupService = ARouterUtil.navigationYJLDGroupService();
                            if (null != navigationYJLDGroupService) {
                                navigationYJLDGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("174".equals(appPlantform)) {
                            YJWolfGroupService navigationYJWolfGroupService = ARouterUtil.navigationYJWolfGroupService();
                            if (null != navigationYJWolfGroupService) {
                                navigationYJWolfGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("124".equals(appPlantform)) {
                            LeYuanGroupService navigationLeYuanGroupService = ARouterUtil.navigationLeYuanGroupService();
                            if (null != navigationLeYuanGroupService) {
                                navigationLeYuanGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        } else if ("24".equals(appPlantform)) {
                            BraroFenGroupService navigationBraroFenGroupService = ARouterUtil.navigationBraroFenGroupService();
                            if (null != navigationBraroFenGroupService) {
                                navigationBraroFenGroupService.startGroupDetailActivity(dataBean.getGroupId());
                            }
                        }
                    }
                });
            } else {
                // There is neither a named room nor a group name, so the label is hidden and any
                // earlier listener removed.
                holder.setVisible(R.id.cd_group_name, false);
                holder.setOnClickListener(R.id.cd_group_name, null);
            }
        }

        //分享
        setShareView(holder, dataBean);
        //评论
        String formatCount = dataBean.getCommentCount() > 0 ? dataBean.getCommentCount() + "" : "";
        // The count string built just above is empty for zero or negative counts rather than
        // showing "0". For example, 0 gives "" and 12 gives "12".
        holder.setText(R.id.tv_review_num, formatCount);
        //点赞
        setLikeView(holder, dataBean);
        //分享
        holder.setOnClickListener(R.id.fl_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each share tap starts a new request for share data; nothing is cached between
                // taps.
                showShare(holder, dataBean);
            }
        });
        holder.setOnClickListener(R.id.view_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The current isLike flag chooses the request: 1 sends type 2 to remove the like,
                // and any other value sends type 1 to add it. The flag is read at tap time, so it
                // reflects any update postLike has already made to this same bean.
                if (dataBean.getIsLike() == 1) {
                    postLike(dataBean.getPostCommentId(), 2, holder, dataBean);
                } else {
                    postLike(dataBean.getPostCommentId(), 1, holder, dataBean);
                }
            }
        });

        //跳转帖子详情页评论
        holder.setOnClickListener(R.id.fl_review, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This handler and the whole-row handler below open the same post detail call with
                // -1 as the last argument. They differ in the boolean: the common service path
                // passes false, while each per-platform fallback here passes true.
                String appPlantform = PlatformUtil.getPlatform();
                PostUserInfoEntity userInfo = dataBean.getUserInfo();
                // If the common group service is available, it wins for every platform and the
                // branch chain below is skipped.
                if (null != ARouterUtil.navigationCommonGroupService()) {
                    ARouterUtil.navigationCommonGroupService()
                            .startPostDetailActivity(dataBean.getPostCommentId(),
                                    GsonUtil.toJson(userInfo),
                                    false, -1);
                    return;
                }
                // Same platform list as the group tap, including "64" and "124". An unmatched
                // platform, or a null service lookup, does nothing.
                if ("4".equals(appPlantform)) {
                    GroupService navigationDiandianGroupService = ARouterUtil.navigationDiandianGroupService();
                    if (null != navigationDiandianGroupService) {
                        navigationDiandianGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("164".equals(appPlantform)) {
                    TxcGroupService navigationTxcGroupService = ARouterUtil.navigationTxcGroupService();
                    if (null != navigationTxcGroupService) {
                        navigationTxcGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("114".equals(appPlantform)) {
                    OverSeasGroupService navigationOverSeasGroupService = ARouterUtil.navigationOverSeasGroupService();
                    if (null != navigationOverSeasGroupService) {
                        navigationOverSeasGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("64".equals(appPlantform)) {
                    MusicGroupService navigationMusicGroupService = ARouterUtil.navigationMusicGroupService();
                    if (null != navigationMusicGroupService) {
                        navigationMusicGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("14".equals(appPlantform)) {
                    BraroFenJunGroupService navigationBraroFenJunGroupService = ARouterUtil.navigationBraroFenJunGroupService();
                    if (null != navigationBraroFenJunGroupService) {
                        navigationBraroFenJunGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("104".equals(appPlantform)) {
                    WolfGroupService navigationWolfGroupService = ARouterUtil.navigationWolfGroupService();
                    if (null != navigationWolfGroupService) {
                        navigationWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("144".equals(appPlantform)) {
                    NewWolfGroupService navigationNewWolfGroupService = ARouterUtil.navigationNewWolfGroupService();
                    if (null != navigationNewWolfGroupService) {
                        navigationNewWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("154".equals(appPlantform)) {
                    YJLDGroupService navigationYJLDGroupService = ARouterUtil.navigationYJLDGroupService();
                    if (null != navigationYJLDGroupService) {
                        navigationYJLDGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("174".equals(appPlantform)) {
                    YJWolfGroupService navigationYJWolfGroupService = ARouterUtil.navigationYJWolfGroupService();
                    if (null != navigationYJWolfGroupService) {
                        navigationYJWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("124".equals(appPlantform)) {
                    LeYuanGroupService navigationLeYuanGroupService = ARouterUtil.navigationLeYuanGroupService();
                    if (null != navigationLeYuanGroupService) {
                        navigationLeYuanGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                } else if ("24".equals(appPlantform)) {
                    BraroFenGroupService navigationBraroFenGroupService = ARouterUtil.navigationBraroFenGroupService();
                    if (null != navigationBraroFenGroupService) {
                        navigationBraroFenGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                true, -1);
                    }
                }
            }
        });

        // The listener is set on the convert view itself, so taps on the row outside the child
        // views that have their own listeners open the post detail.
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Unlike the comment tap, every path here passes false as the boolean argument.
                String appPlantform = PlatformUtil.getPlatform();
                PostUserInfoEntity userInfo = dataBean.getUserInfo();
                if (null != ARouterUtil.navigationCommonGroupService()) {
                    ARouterUtil.navigationCommonGroupService()
                            .startPostDetailActivity(dataBean.getPostCommentId(),
                                    GsonUtil.toJson(userInfo),
                                    false, -1);
                    return;
                }
                // Fallback chain used only when no common group service is available; same
                // platform strings and null handling as the comment tap.
                if ("4".equals(appPlantform)) {
                    GroupService navigationDiandianGroupService = ARouterUtil.navigationDiandianGroupService();
                    if (null != navigationDiandianGroupService) {
                        navigationDiandianGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("164".equals(appPlantform)) {
                    TxcGroupService navigationTxcGroupService = ARouterUtil.navigationTxcGroupService();
                    if (null != navigationTxcGroupService) {
                        navigationTxcGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("114".equals(appPlantform)) {
                    OverSeasGroupService navigationOverSeasGroupService = ARouterUtil.navigationOverSeasGroupService();
                    if (null != navigationOverSeasGroupService) {
                        navigationOverSeasGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("64".equals(appPlantform)) {
                    MusicGroupService navigationMusicGroupService = ARouterUtil.navigationMusicGroupService();
                    if (null != navigationMusicGroupService) {
                        navigationMusicGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("14".equals(appPlantform)) {
                    BraroFenJunGroupService navigationBraroFenJunGroupService = ARouterUtil.navigationBraroFenJunGroupService();
                    if (null != navigationBraroFenJunGroupService) {
                        navigationBraroFenJunGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("104".equals(appPlantform)) {
                    WolfGroupService navigationWolfGroupService = ARouterUtil.navigationWolfGroupService();
                    if (null != navigationWolfGroupService) {
                        navigationWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("144".equals(appPlantform)) {
                    NewWolfGroupService navigationNewWolfGroupService = ARouterUtil.navigationNewWolfGroupService();
                    if (null != navigationNewWolfGroupService) {
                        navigationNewWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("154".equals(appPlantform)) {
                    YJLDGroupService navigationYJLDGroupService = ARouterUtil.navigationYJLDGroupService();
                    if (null != navigationYJLDGroupService) {
                        navigationYJLDGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("174".equals(appPlantform)) {
                    YJWolfGroupService navigationYJWolfGroupService = ARouterUtil.navigationYJWolfGroupService();
                    if (null != navigationYJWolfGroupService) {
                        navigationYJWolfGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("124".equals(appPlantform)) {
                    LeYuanGroupService navigationLeYuanGroupService = ARouterUtil.navigationLeYuanGroupService();
                    if (null != navigationLeYuanGroupService) {
                        navigationLeYuanGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                } else if ("24".equals(appPlantform)) {
                    BraroFenGroupService navigationBraroFenGroupService = ARouterUtil.navigationBraroFenGroupService();
                    if (null != navigationBraroFenGroupService) {
                        navigationBraroFenGroupService.startPostDetailActivity(dataBean.getPostCommentId(),
                                GsonUtil.toJson(userInfo),
                                false, -1);
                    }
                }
            }
        });

        //分隔线
        holder.setVisible(R.id.view_line, true);
    }

    /**
     * Same formatting rule as the comment count: only a positive share count is shown, and
     * anything else shows empty text.
     */
    private void setShareView(ViewHolder holder, SearchPostEntity dataBean) {
        String formatCount = dataBean.getShareCount() > 0 ? dataBean.getShareCount() + "" : "";
        holder.setText(R.id.tv_share_num, formatCount);

    }

    /**
     * Callback contract carrying the index of the first visible item and the number of visible
     * items.
     */
    public interface OnItemScrollListener {
        void onScroll(int firstVisibleItem, int visibleItemCount);
    }

    /**
     * Tags the like button with the bean, using the button's own id as the key. postLike compares
     * this tag by reference to tell whether the holder still shows the same post when a response
     * arrives.
     */
    private void setLikeView(ViewHolder holder, SearchPostEntity dataBean) {
        holder.getView(R.id.sbLike).setTag(R.id.sbLike, dataBean);
        String formatCount = dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() + "" : "";
        holder.setText(R.id.tv_like_num, formatCount);
        // The second argument false switches the checked state without the shine animation, so
        // rebinding an already-liked row does not replay it.
        if (dataBean.getIsLike() == 1) {
            ((ShineButton) holder.getView(R.id.sbLike)).setChecked(true, false);
        } else {
            ((ShineButton) holder.getView(R.id.sbLike)).setChecked(false, false);
        }
        // Pink for liked and grey otherwise; both colours are parsed from fixed hex strings on
        // each call.
        holder.setTextColor(R.id.tv_like_num, Color.parseColor(dataBean.getIsLike() == 1 ? "#FF6691" : "#9F9CB0"));
    }

    /**
     * 点赞帖子
     */
    private void postLike(int postCommentId, int type, ViewHolder holder, SearchPostEntity dataBean) {
        // When offline, a toast is shown and neither the request nor the analytics event is sent.
        if (!NetworkUtil.isAvailable(mActivity)) {
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.cl_network_is_not_available));
            return;
        }
        // Nothing is changed locally before the response, so while the request is pending the old
        // like state stays on screen.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .postLike(postCommentId, type)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> dataBeanBaseResp) {
                        super.onNext(dataBeanBaseResp);
                        if (dataBeanBaseResp.getCode() == 0) {
                            // A row rebound to another post meanwhile keeps that post's state;
                            // only the bean is updated then.
                            boolean sameRow = holder.getView(R.id.sbLike).getTag(R.id.sbLike) == dataBean;
                            // On the same row, a new like gets the animated check, while an unlike
                            // is unchecked without animation.
                            if (sameRow && type == 1) {
                                ((ShineButton) holder.getView(R.id.sbLike)).setChecked(true, true);
                            } else if (sameRow) {
                                ((ShineButton) holder.getView(R.id.sbLike)).setChecked(false, false);
                            }
                            // The stored flag uses 0 for not liked, not the request type 2.
                            dataBean.setIsLike(type == 1 ? 1 : 0);
                            // A like adds one; an unlike subtracts one but never goes below zero.
                            // For example, count 5 with type 1 becomes 6, and count 0 with type 2
                            // stays 0.
                            dataBean.setLikeCount(type == 1 ? dataBean.getLikeCount() + 1 : (dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() - 1 : 0));
                            if (sameRow) {
                                // Redraws the count text, colour and checked state from the
                                // updated bean, and tags the button again with the same bean.
                                setLikeView(holder, dataBean);
                            }
                        } else {
                            // The server's message is preferred; an empty one falls back to a
                            // fixed like or unlike failure text.
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(dataBeanBaseResp.getMessage()) ? dataBeanBaseResp.getMessage() : (type == 1 ? "点赞失败" : "取消失败"));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors show a long Toast through mActivity, not the toast helper
                        // used for the other failures here.
                        Toast.makeText(mActivity, type == 1 ? "点赞失败" : "取消失败", Toast.LENGTH_LONG).show();
                    }
                });
        // Runs right after subscribing and before any response arrives, so the event is also sent
        // for requests that later fail. A post without user info reports user id 0.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, postCommentId, type == 1 ? "like" : "unlike");
    }


    /**
     * A tap on a video attachment loads the server's video list for the post. Any other tap
     * previews the post's own attachments locally. Both paths then record a browse for the post.
     */
    public void startImageOrVideoReViewActivity(List<AttachmentInfo> list, int position, int postCommentId) {
        // The video test is bounds-checked: a position at or past the list size is not treated as
        // a video and goes to the local preview branch.
        if (null != list && list.size() > position && list.get(position).getFileType() == 2) {
            postVideoActivity(postCommentId);
        } else {
            List<PreviewMediaEntity> mediaData = new ArrayList<>();
            // Translates the tapped index into the filtered list. For example, with [image with
            // empty URL, image A, audio B] and position 2, entry 0 is skipped and A becomes index
            // 0. When i reaches 2, mediaData.size() is 1, so B opens at index 1.
            int previewPosition = position;
            for (int i = 0; i < list.size(); i++) {
                // Recorded before the entry at i is considered, so it is the index that entry will
                // take if it is kept.
                if (i == position) previewPosition = mediaData.size();
                AttachmentInfo file = list.get(i);
                if (file != null) {
                    // Only file types 1, 2 and 3 with a non-empty file URL are added. Null
                    // entries, other types and empty URLs are dropped, which shifts later indices
                    // down.
                    if (file.getFileType() == 1) {
                        if (!TextUtils.isEmpty(file.getFileUrl())) {
                            mediaData.add(new PreviewMediaEntity(MediaType.Image, new ImageData(file.getCoverUrl(), file.getFileUrl())));
                        }
                    } else if (file.getFileType() == 2) {
                        if (!TextUtils.isEmpty(file.getFileUrl())) {
                            // For video, the SD URL is preferred, and the full file URL is used
                            // when the SD URL is empty.
                            mediaData.add(new PreviewMediaEntity(MediaType.Video, null, new VideoData(file.getCoverUrl(), TextUtils.isEmpty(file.getSdFileUrl()) ? file.getFileUrl() : file.getSdFileUrl())));
                        }
                    } else if (file.getFileType() == 3) {
                        if (!TextUtils.isEmpty(file.getFileUrl())) {
                            mediaData.add(new PreviewMediaEntity(MediaType.Audio, null, null, new AudioData(file.getCoverUrl(), file.getFileUrl())));
                        }
                    }
                }
            }
            //  非视频类型，图片 、 语音走本地数据
            PreviewMediaActivity.launchActivity(previewPosition, (ArrayList<PreviewMediaEntity>) mediaData);
        }
        // Called right after either path starts, without waiting for the video list request to
        // finish.
        addPostBrowse(postCommentId);
    }

    /**
     * 帖子视频
     *
     * @param postCommentId
     */
    private void postVideoActivity(int postCommentId) {
        // This request is built with createCommonService, while the other requests here use
        // createService.
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class)
                .postVideosList(postCommentId)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PostVideoWrapEntity>>() {
                    @Override
                    public void onNext(BaseResp<PostVideoWrapEntity> groupListBeanNo) {
                        super.onNext(groupListBeanNo);
                        if (null != groupListBeanNo) {
                            PostVideoWrapEntity data = groupListBeanNo.getData();
                            // The preview opens only for code 0 with a non-empty video list. Any
                            // other answer, and any error, leaves the screen unchanged with no
                            // message.
                            if (groupListBeanNo.getCode() == 0
                                    && null != data
                                    && null != data.getVideos()
                                    && data.getVideos().size() > 0) {
                                // current is treated as 1-based. The start index is current - 1
                                // unless current is 0 or less, or points past the list. For
                                // example, with 3 videos, current 2 gives index 1, current 3 gives
                                // 2, and current 4 gives 0.
                                int mPosition = data.getCurrent() <= 0
                                        || data.getVideos().size() <= data.getCurrent() - 1
                                        ? 0 : data.getCurrent() - 1;
                                List<PreviewMediaEntity> mediaData = new ArrayList<>();
                                for (int i = 0; i < data.getVideos().size(); i++) {
                                    PostVideoEntity postVideoEntity = data.getVideos().get(i);

                                    // Only the SD URL is used here. A null cover becomes "", while
                                    // the SD URL is passed on exactly as received.
                                    mediaData.add(new PreviewMediaEntity(MediaType.Video, null, new VideoData(postVideoEntity.getCoverUrl() == null ? "" : postVideoEntity.getCoverUrl(), postVideoEntity.getSdFileUrl())));
                                }
                                PreviewMediaActivity.launchActivity(mPosition, (ArrayList<PreviewMediaEntity>) mediaData);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Loads share data for the post with a fixed second argument of 1, then opens the share popup.
     * The analytics event is sent at tap time, not after a completed share.
     */
    private void showShare(final ViewHolder holder, final SearchPostEntity dataBean) {
        CommonServiceFactory.getInstance().createService(CommonListService.class)//
                .getFleetSharedInfo(dataBean.getPostCommentId(), 1)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PostShareEntity>>() {

                    @Override
                    public void onNext(BaseResp<PostShareEntity> rBeanFleetSharedInfoEntity) {
                        super.onNext(rBeanFleetSharedInfoEntity);
                        // A response arriving after the activity is destroyed or gone is dropped
                        // without any toast.
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            // A null response or a non-zero code shows the same failure text as a
                            // request error.
                            if (null == rBeanFleetSharedInfoEntity || rBeanFleetSharedInfoEntity.getCode() != 0) {
                                BaseToastUtils.getInstance().showToast("分享数据加载失败");
                                return;
                            }
                            //设置用户信息
                            if (dataBean.getUserInfo() != null) {
                                MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                                dataBean.getUserInfo().getUserId();
                            }
                            PostShareEntity fleetSharedInfoEntity = rBeanFleetSharedInfoEntity.getData();
                            // The popup is filled from the server data (link, title, cover image
                            // and description), with its bottom layout hidden.
                            new SharedPop.Builder(mActivity)
                                    .setWebUrl(fleetSharedInfoEntity.getWxUrl())
                                    .setTitle(fleetSharedInfoEntity.getTitle())
                                    .setCoverImage(fleetSharedInfoEntity.getPic())
                                    .setCoverDescText(fleetSharedInfoEntity.getContent())
                                    .setIsShowBottomLayout(false)
                                    .setShareListener(new SharedPop.AdapterShareListener() {
                                        @Override
                                        public void onSuccess(SharePlatform platform) {
                                            super.onSuccess(platform);
                                            // Maps the chosen platform to a report code; any
                                            // platform not listed here reports -1.
                                            int shareType = -1;// 1:qq,3：微信 4：朋友圈 5：微博
                                            if (platform == SharePlatform.QQ) {
                                                shareType = 1;
                                            } else if (platform == SharePlatform.SINA) {

                                                shareType = 5;
                                            } else if (platform == SharePlatform.WE_CHAT) {
                                                shareType = 3;
                                            } else if (platform == SharePlatform.WE_CHAT_CIRCLE) {
                                                shareType = 4;
                                            }
                                            // Only successful shares reach the share report;
                                            // failures show a toast and report nothing.
                                            postShareReport(dataBean.getPostCommentId(), shareType);
                                        }

                                        @Override
                                        public void onError(int code, SharePlatform platform) {
                                            super.onError(code, platform);
                                            // The first message is the default. It changes only
                                            // when the code is 901 and the platform is SINA or
                                            // WE_CHAT. Any other code or platform, including
                                            // WE_CHAT_CIRCLE, keeps the default text.
                                            String tips = "您未安装QQ";
                                            if (code == 901 && platform != SharePlatform.QQ) {
                                                if (platform == SharePlatform.SINA) {
                                                    tips = "您未安装微博";
                                                } else if (platform == SharePlatform.WE_CHAT) {
                                                    tips = "您未安装微信";
                                                }
                                            }
                                            BaseToastUtils.getInstance().showToast(tips);
                                        }
                                    })
                                    .show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }
                });
        // Runs as soon as the tap is handled, whatever the outcome of the share data request.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0, dataBean.getPostCommentId(), "share");
    }

    //分享数据上报
    private void postShareReport(int postCommentId, int shareType) {
        // Sends the post id, a fixed 1 and the share type code. The answer gets no handling here
        // beyond the base observer.
        CommonServiceFactory.getInstance().createService(CommonListService.class)//
                .postShareReport(postCommentId, 1, shareType)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> dataBeanBaseResp) {
                        super.onNext(dataBeanBaseResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Callback contract carrying the tapped view, its position and the bound post.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchPostEntity dataBean);
    }

    /**
     * Records a view of the post. The request is scheduled explicitly on the io scheduler with
     * results on the main thread, and its answer gets no handling here beyond the base observer.
     */
    public void addPostBrowse(int postCommentId) {
        CommonServiceFactory.getInstance().createService(CommonListService.class)//
                .addPostBrowse(postCommentId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> dataBeanBaseResp) {
                        super.onNext(dataBeanBaseResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Skipped entirely when reporting is disabled. Each value is sent as a string; for example,
     * userId 42, mediaId 7 and "like" give action=like, media_user_id=42, media_id=7 and
     * type=universal.
     */
    public void addReport(int userId, int mediaId, String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                Map<String, String> reportBundle = new HashMap<>();
                reportBundle.put("action", action);
                reportBundle.put("media_user_id", userId + "");
                reportBundle.put("media_id", mediaId + "");
                reportBundle.put("type", "universal");

                ReportEvenUtils.reportEven(reportBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
