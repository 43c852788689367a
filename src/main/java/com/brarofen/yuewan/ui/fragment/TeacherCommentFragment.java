/*
 * Shows the reviews for one service: a photo banner, a profile header, a voice clip with a
 * countdown label, rating tags, a paged comment list and a ranked guardian list, with two tabs to
 * switch between the last two. Data loads once, the first time the views are ready and the
 * fragment is marked visible. isCanLoadData then builds the list adapters and starts getOtherInfo
 * (profile, banner, tags and ranking) and getListData (comment pages of 20). Both requests run on
 * an IO thread and deliver on the main thread, where they fill shared lists and flags and toggle
 * which panels are visible. Resume, pause and hide events go through timeAnim, which keeps the
 * voice animation and countdown in step with whether the shared MediaPlayer is playing this page's
 * clip.
 */
package com.brarofen.yuewan.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.convenientbanner.holder.CBViewHolderCreator;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.utils.LogUtil;
import com.brarofen.common.utils.MediaPlayerUtils;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.common.view.convenientbanner.ConvenientBannerTeacherRight;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.CommentInfoBean;
import com.brarofen.yuewan.entity.CommentListBean;
import com.brarofen.yuewan.multiitem.banner.NetworkImageHolderView;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, load-more and media-completion listener; initListener registers it on the
 * voice block, both tabs and the refresh layout.
 */
public class TeacherCommentFragment extends BaseAppFragment implements View.OnClickListener, OnLoadMoreListener, MediaPlayer.OnCompletionListener {

    /**
     * Last response from getOtherInfo. initUserData and timeAnim check it and its info block for
     * null before use, and timeAnim only reaches the countdown after that check.
     */
    private CommentInfoBean indexDtidBean;

    /**
     * Request key for both network calls: getCommentInfo and getCommentList are both asked for
     * this id.
     */
    private int serviceId;
    private int teacherId;  //老师id

    private RelativeLayout rl_shouhu_tab, rl_pinglun_tab, rl_pinglun;

    private RecyclerView rv_pinglun;

    private CommonAdapter adapterPingLun, adapterTags;

    private RecyclerView rv_shouhu;

    private CommonAdapter adapterShouHu;

    private RelativeLayout rl_shouhu;

    private SmartRefreshLayout srl_smartlayout;

    private TextView tv_shouhu_tab, tv_pinglun_tab;

    private ImageView view_tab_line_left, view_tab_line_right;

    private ImageView iv_tab_one, iv_tab_two, iv_tab_three, iv_tab_four, iv_tab_five;

    /**
     * currentPosition is the selected tab, 0 for comments and 1 for guardians. pageNum is the last
     * requested comment page: it starts at 0, so the first request asks for page 1.
     */
    private int currentPosition = 0, pageNum = 0;

    private RelativeLayout rl_mp3;

    private TextView tv_mps_minite;

    private AnimationDrawable voiceAnimation;

    private ImageView iv_voice1;

    private RelativeLayout rl_two, rl_one, rl_three;

    private RoundImageView riv_one, riv_two, riv_three;

    private TextView tv_one_name, tv_two_name, tv_three_name, tv_one_values,
            tv_two_values, tv_three_values;

    /**
     * Full tag list from the last getOtherInfo response; the expand and collapse clicks rebuild
     * the visible list from it.
     */
    private List<CommentInfoBean.TagsBean> mPingListTags;

    /**
     * List the tag grid's adapter is bound to; it is edited in place and then notified, so the
     * adapter is created only once per initTags call.
     */
    private List<CommentInfoBean.TagsBean> mPingListTagsTop8 = new ArrayList<>();

    private RelativeLayout rl_pnly_shouhu, rl_none_shouhu, rl_none_pinglun;

    private RecyclerView rv_tags;

    private RoundImageView mHeader;

    private TextView mUserName, mLeaver, mServiceTital;

    private List<String> mListBannerImg = new ArrayList<>();

    private ConvenientBannerTeacherRight mCBBanner;

    private FragmentPagerAdapter mPagerAdapter;

    /**
     * Comment rows accumulated across pages; adapterPingLun binds each row from this list by
     * position.
     */
    private List<CommentListBean.Data> list1 = new ArrayList<>();   //评论列表

    /**
     * Guardians from the fourth rank on; the first three are shown in the podium views instead.
     */
    private List<CommentInfoBean.DevoterankItemBean> list2 = new ArrayList<>();   //守护列表
    private boolean ifShowAllTags = false;
    private boolean ifShowAll = false;
    /**
     * True until the first comment page is handled, so the average rating stars are set from that
     * response only.
     */
    private boolean ifFirst = true;

    private ImageView riv_one_no, riv_two_no, riv_three_no;

    /**
     * Read by the guardian tab click to choose a panel. changgeShouHuData clears the first flag
     * for an empty ranking and sets the second for a ranking of one to three entries.
     */
    private boolean ifHasShouHu = true;
    private boolean ifOnlyHasThreeShouHu = false;

    private ScrollView sv_scroll_view;

    public TeacherCommentFragment() {
    }

    /**
     * Stores the arguments on the fields; the no-argument constructor leaves all of them at 0 or
     * null.
     */
    public TeacherCommentFragment(int currentPostion, int serviceId, int teacherId, int mediaType, FragmentManager manager) {
        this.currentPostion = currentPostion;
        this.serviceId = serviceId;
        this.teacherId = teacherId;
        this.mediaType = mediaType;
        this.fragmentManager = manager;
    }

    private int currentPostion;

    private int mediaType;

    private FragmentManager fragmentManager;

    @Override
    protected int getContentViewId() {
        return R.layout.cv_tab_right;
    }

    @Override
    protected void initViews() {
        // Only binds fields to views in R.layout.cv_tab_right and sets the podium name colour;
        // listeners and data are set up in initListener and initData.
        super.initViews();

        sv_scroll_view = rootView.findViewById(R.id.sv_scroll_view);
        mCBBanner = rootView.findViewById(R.id.cb_banner_tab_right);
        mHeader = rootView.findViewById(R.id.riv_header);
        mUserName = rootView.findViewById(R.id.tv_name);
        mLeaver = rootView.findViewById(R.id.tv_icon_level);
        mServiceTital = rootView.findViewById(R.id.tv_service_tital);
        tv_mps_minite = rootView.findViewById(R.id.tv_mps_minite);
        rl_shouhu_tab = rootView.findViewById(R.id.rl_shouhu_tab);
        rl_pinglun_tab = rootView.findViewById(R.id.rl_pinglun_tab);
        rl_pinglun = rootView.findViewById(R.id.rl_pinglun);
        rv_pinglun = rootView.findViewById(R.id.rv_pinglun);
        rv_shouhu = rootView.findViewById(R.id.rv_shouhu);
        rl_shouhu = rootView.findViewById(R.id.rl_shouhu);
        srl_smartlayout = rootView.findViewById(R.id.srl_smartlayout);
        tv_pinglun_tab = rootView.findViewById(R.id.tv_pinglun_tab);
        tv_shouhu_tab = rootView.findViewById(R.id.tv_shouhu_tab);
        rl_mp3 = rootView.findViewById(R.id.rl_mp3);
        rl_two = rootView.findViewById(R.id.rl_two);
        rl_one = rootView.findViewById(R.id.rl_one);
        rl_three = rootView.findViewById(R.id.rl_three);
        riv_one = rootView.findViewById(R.id.riv_one);
        riv_two = rootView.findViewById(R.id.riv_two);
        riv_three = rootView.findViewById(R.id.riv_three);

        tv_one_name = rootView.findViewById(R.id.tv_one_name);
        tv_two_name = rootView.findViewById(R.id.tv_two_name);
        tv_three_name = rootView.findViewById(R.id.tv_three_name);

        tv_two_name.setTextColor(getResources().getColor(com.brarofen.common.R.color.bg_4b4d7a));
        tv_one_name.setTextColor(getResources().getColor(com.brarofen.common.R.color.bg_4b4d7a));
        tv_three_name.setTextColor(getResources().getColor(com.brarofen.common.R.color.bg_4b4d7a));


        tv_one_values = rootView.findViewById(R.id.tv_one_values);
        tv_two_values = rootView.findViewById(R.id.tv_two_values);
        tv_three_values = rootView.findViewById(R.id.tv_three_values);

        rl_pnly_shouhu = rootView.findViewById(R.id.rl_pnly_shouhu);
        rl_none_shouhu = rootView.findViewById(R.id.rl_none_shouhu);
        rl_none_pinglun = rootView.findViewById(R.id.rl_none_pinglun);
        rv_tags = rootView.findViewById(R.id.rv_tags);

        iv_voice1 = rootView.findViewById(R.id.iv_voice1);

        view_tab_line_left = rootView.findViewById(R.id.view_tab_line_left);
        view_tab_line_right = rootView.findViewById(R.id.view_tab_line_right);

        iv_tab_one = rootView.findViewById(R.id.iv_tab_one);
        iv_tab_two = rootView.findViewById(R.id.iv_tab_two);
        iv_tab_three = rootView.findViewById(R.id.iv_tab_three);
        iv_tab_four = rootView.findViewById(R.id.iv_tab_four);
        iv_tab_five = rootView.findViewById(R.id.iv_tab_five);

        riv_one_no = rootView.findViewById(R.id.riv_one_no);
        riv_two_no = rootView.findViewById(R.id.riv_two_no);
        riv_three_no = rootView.findViewById(R.id.riv_three_no);
    }

    @Override
    protected void initData() {
        super.initData();
        // Invisible rather than gone, so the guardian panel keeps its layout space until a tab
        // click or the ranking result sets it.
        rl_shouhu.setVisibility(View.INVISIBLE);
        // Must be set before isCanLoadData, which returns at once while this flag is false.
        isInit = true;
        isCanLoadData();
        // The voice icon's background must be an AnimationDrawable or this cast throws; every
        // start and stop of the voice animation goes through this reference.
        voiceAnimation = (AnimationDrawable) iv_voice1.getBackground();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.rl_shouhu_tab) {
            // Guardian tab: hide the comment panels, highlight this tab and its underline, then
            // pick one of three guardian panels from the flags changgeShouHuData set.
            rl_none_pinglun.setVisibility(View.GONE);
            //       点击守护tab
            tv_shouhu_tab.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
            tv_pinglun_tab.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_8889a0));

            view_tab_line_left.setVisibility(View.GONE);
            view_tab_line_right.setVisibility(View.VISIBLE);
            currentPosition = 1;
            rl_pinglun.setVisibility(View.GONE);

            // Paging applies only to comments, so pull-up loading is switched off while the
            // guardian tab is shown.
            srl_smartlayout.setEnableLoadMore(false);

            if (ifHasShouHu) {
                // One to three guardians: the podium panel is shown and the method returns before
                // the list panel is touched.
                if (ifOnlyHasThreeShouHu) {
                    rl_shouhu.setVisibility(View.VISIBLE);
                    rl_pnly_shouhu.setVisibility(View.VISIBLE);
                    rl_none_shouhu.setVisibility(View.GONE);
                    return;
                }
                rl_pnly_shouhu.setVisibility(View.GONE);
                rl_none_shouhu.setVisibility(View.GONE);
                rl_shouhu.setVisibility(View.VISIBLE);
            } else {
                rl_shouhu.setVisibility(View.GONE);
                rl_none_shouhu.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.rl_pinglun_tab) {
//        点击评论tab
            tv_pinglun_tab.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
            tv_shouhu_tab.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_8889a0));

            view_tab_line_right.setVisibility(View.GONE);
            view_tab_line_left.setVisibility(View.VISIBLE);
            currentPosition = 0;

            // The empty placeholder replaces the comment panel while no comment has been loaded
            // yet.
            if (list1.size() > 0) {
                rl_none_pinglun.setVisibility(View.GONE);
                rl_pinglun.setVisibility(View.VISIBLE);
            } else {
                rl_pinglun.setVisibility(View.GONE);
                rl_none_pinglun.setVisibility(View.VISIBLE);
            }

            rl_shouhu.setVisibility(View.GONE);
            rl_none_shouhu.setVisibility(View.GONE);
            // Pull-up paging is turned back on for the comment tab.
            srl_smartlayout.setEnableLoadMore(true);

        } else if (id == R.id.rl_mp3) {
            clickMp3Button();
        }
    }


    private void initRecycler() {
        // Binds each comment row from list1 at the given position rather than from the item
        // argument: avatar, name, time, text, joined tags, reply and a five-star score.
        adapterPingLun = new CommonAdapter(activity, R.layout.item_pinglun, list1) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

                GlideTools.loadImageCenterCrop(activity, list1.get(position).getAvatar(), ((ImageView) holder.getView(R.id.riv_item_header)), 1, 0);
                holder.setText(R.id.tv_item_pinglun_name, list1.get(position).getUname());
                holder.setText(R.id.tv_item_pinglun_time, list1.get(position).getCommentTime());
                holder.setText(R.id.tv_item_ping_content, list1.get(position).getCommentDesc());

                List<String> tags = list1.get(position).getTags();
                // Rows without tags hide the tag block, so a reused row does not keep the tags of
                // the comment it showed before.
                if (tags != null && tags.size() > 0) {
                    holder.getView(R.id.rl_item_tags_content).setVisibility(View.VISIBLE);
                    // Joins the tags with '、' and no trailing separator: tags a, b and c give
                    // 'a、b、c'.
                    String str = "";
                    for (int i = 0; i < tags.size(); i++) {
                        if (i == (tags.size() - 1)) {
                            str = str + tags.get(i);
                        } else {
                            str = str + tags.get(i) + "、";
                        }
                    }
                    holder.setText(R.id.tv_item_biaoqian, str);
                } else {
                    holder.getView(R.id.rl_item_tags_content).setVisibility(View.GONE);
                }
                // The reply block is shown only when the reply text is non-empty.
                if (!TextUtils.isEmpty(list1.get(position).getReplyDesc())) {
                    holder.setText(R.id.tv_item_huifu_content, list1.get(position).getReplyDesc());
                    holder.getView(R.id.rl_item_ping_huifu).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_item_ping_huifu).setVisibility(View.GONE);
                }
                // Score n fills the first n of five stars with ping_xing and leaves the rest as
                // ping_xing1; a score of 3 gives three filled and two empty stars.
                if (list1.get(position).getCommentScore() == 0) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                } else if (list1.get(position).getCommentScore() == 1) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                } else if (list1.get(position).getCommentScore() == 2) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                } else if (list1.get(position).getCommentScore() == 3) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                } else if (list1.get(position).getCommentScore() == 4) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
                } else if (list1.get(position).getCommentScore() == 5) {
                    ((ImageView) holder.getView(R.id.iv_item_ping_one)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_two)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_three)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_four)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                    ((ImageView) holder.getView(R.id.iv_item_ping_five)).setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
                }

            }
        };


        // Binds guardian rows from list2 with their rank, name, score, avatar, sex icon and VIP
        // icon.
        adapterShouHu = new CommonAdapter(activity, R.layout.item_shouhu, list2) {

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

                // Numbers start at 4 because list2 holds only the ranks after the podium: position
                // 0 shows '4'.
                holder.setText(R.id.tv_item_shouhu_num, (position + 4) + "");
                holder.setText(R.id.tv_item_shouhu_name, list2.get(position).getName());
                holder.setText(R.id.tv_item_shouhu_values, list2.get(position).getScore());

                GlideTools.loadImageCenterCrop(activity, list2.get(position).getAvatar(), ((ImageView) holder.getView(R.id.riv_item_shouhu_header)), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
                ImageView iv_three_sex = (ImageView) holder.getView(R.id.iv_three_sex);
                // Sex 1 shows the boy icon, 2 the girl icon; any other value hides the icon.
                if (list2.get(position).getSex() == 1) {
                    iv_three_sex.setVisibility(View.VISIBLE);
                    iv_three_sex.setImageDrawable(ResUtil.getDrawable(R.drawable.boy_icon));
                } else if (list2.get(position).getSex() == 2) {
                    iv_three_sex.setVisibility(View.VISIBLE);
                    iv_three_sex.setImageDrawable(ResUtil.getDrawable(R.drawable.girl_icon));
                } else {
                    iv_three_sex.setVisibility(View.GONE);
                }
                // The VIP icon is loaded only when the URL is non-empty. Otherwise iv_level is
                // cleared.
                if (!TextUtils.isEmpty(list2.get(position).getVipicon())) {
                    GlideTools.loadImageCenterFitCenter(activity, list2.get(position).getVipicon(), ((ImageView) holder.getView(R.id.iv_level)), 0, -1);
                } else {
                    ((ImageView) holder.getView(R.id.iv_level)).setImageDrawable(null);
                }
            }
        };

        // Both lists use a vertical linear layout and have nested scrolling off, so they move with
        // the surrounding scroll view instead of scrolling on their own.
        rv_pinglun.setLayoutManager(new LinearLayoutManager(activity));
        rv_pinglun.setItemAnimator(new DefaultItemAnimator());
        rv_pinglun.setNestedScrollingEnabled(false);
        rv_pinglun.setAdapter(adapterPingLun);

        rv_shouhu.setLayoutManager(new LinearLayoutManager(activity));
        rv_shouhu.setItemAnimator(new DefaultItemAnimator());
        rv_shouhu.setNestedScrollingEnabled(false);
        rv_shouhu.setAdapter(adapterShouHu);
    }

    private void getOtherInfo() {
        // Fetches the profile block for serviceId. The loading dialog opened in isCanLoadData is
        // closed on both success and error.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getCommentInfo("json", serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommentInfoBean>() {
                    @Override
                    public void onNext(CommentInfoBean commentInfoBean) {
                        super.onNext(commentInfoBean);
                        // Stored before timeAnim runs, so its check against the playing URL can
                        // see this response's speech URL.
                        indexDtidBean = commentInfoBean;
                        //加载动画
                        timeAnim(false);
                        CommonDialog.cancelDialog();
                        initBanner(commentInfoBean.getPhotoRes());
                        initUserData();
                        // The voice block is shown only when a speech URL exists; its label is the
                        // length in seconds followed by 'S', so 12 gives '12S'.
                        if (commentInfoBean == null || commentInfoBean.getInfo() == null || TextUtils.isEmpty(commentInfoBean.getInfo().getSpeech())) {
                            rl_mp3.setVisibility(View.GONE);
                        } else {
                            tv_mps_minite.setText(commentInfoBean.getInfo().getSpeech_durtion() + "S");
                            rl_mp3.setVisibility(View.VISIBLE);
                        }

                        mPingListTags = commentInfoBean.getTags();
                        if (mPingListTags == null || mPingListTags.size() <= 0) {
                            rv_tags.setVisibility(View.GONE);
                        } else {
                            rv_tags.setVisibility(View.VISIBLE);
                        }
                        // Runs even with no tags; the grid is then bound to an empty list and
                        // stays hidden.
                        initTags();

                        // More than three ranked: the first three fill the podium and the rest are
                        // added to list2 in order, so with five entries indexes 3 and 4 are added
                        // and shown as 4 and 5. Three or fewer, including none, only update the
                        // podium; a null ranking leaves the guardian views as they were.
                        List<CommentInfoBean.DevoterankItemBean> devoterank = commentInfoBean.getDevoterank();
                        if (devoterank != null && devoterank.size() > 3) {
                            changgeShouHuData(devoterank);
                            for (int i = 0; i < devoterank.size(); i++) {
                                if (i > 2) {
                                    list2.add(devoterank.get(i));
                                }
                            }
                            adapterShouHu.notifyDataSetChanged();
                        } else {
                            if (devoterank != null) {
                                changgeShouHuData(devoterank);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });

    }

    /**
     * Requests the next page of 20 comments. pageNum is raised first and lowered again when a page
     * is empty or fails, so if page 3 comes back empty, pageNum returns to 2 and the next pull-up
     * asks for page 3 again.
     */
    private void getListData() {
        pageNum++;

        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getCommentList("json", serviceId, pageNum, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<CommentListBean>() {
                    @Override
                    public void onNext(CommentListBean commentListBean) {
                        super.onNext(commentListBean);

                        List<CommentListBean.Data> data = commentListBean.getData();
                        if (data != null && data.size() > 0) {
                            list1.addAll(data);
                            adapterPingLun.notifyDataSetChanged();
                            // finishLoadMore is called on every outcome so the refresh layout's
                            // load-more state ends.
                            srl_smartlayout.finishLoadMore();
                        } else {
                            pageNum--;
                            srl_smartlayout.finishLoadMore();
                        }

                        // The average score from the first response sets the header stars; later
                        // pages do not change them.
                        if (ifFirst) {
                            changeAvgPing(commentListBean.getAvg());
                            ifFirst = false;
                        }
                        // Visibility follows the running total, not this page. The comment panel
                        // is shown only while the comment tab is current, so a late page does not
                        // cover the guardian tab.
                        if (list1.size() == 0) {
                            rl_pinglun.setVisibility(View.GONE);
                            rl_none_pinglun.setVisibility(View.VISIBLE);
                        } else {
                            rl_none_pinglun.setVisibility(View.GONE);
                            if (currentPosition == 0) {
                                rl_pinglun.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pageNum--;
                        srl_smartlayout.finishLoadMore();
                    }
                });
    }

    /**
     * Lights stars at fixed steps: the first above 0, then above 2, 4, 6 and 8. An average of 5.0
     * passes 0, 2 and 4, giving three filled stars; exactly 8 gives four, since each test is
     * strict.
     */
    private void changeAvgPing(float avgPingCount) {
        if (avgPingCount > 0) {
            iv_tab_one.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
        } else {
            iv_tab_one.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
        }

        if (avgPingCount > 2) {
            iv_tab_two.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
        } else {
            iv_tab_two.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
        }

        if (avgPingCount > 4) {
            iv_tab_three.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
        } else {
            iv_tab_three.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
        }

        if (avgPingCount > 6) {
            iv_tab_four.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
        } else {
            iv_tab_four.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
        }

        if (avgPingCount > 8) {
            iv_tab_five.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing));
        } else {
            iv_tab_five.setImageDrawable(ResUtil.getDrawable(R.drawable.ping_xing1));
        }
    }

    /**
     * Fills the header from the stored response. Without a response or info block it returns and
     * leaves the header unchanged.
     */
    private void initUserData() {
        if (indexDtidBean == null || indexDtidBean.getInfo() == null) {
            return;
        }

        // The bg_666666 colour resource is passed for each of the three placeholder slots.
        GlideTools.loadImageCenterCrop(activity, indexDtidBean.getInfo().getAvatar(), mHeader, 1, com.brarofen.common.R.color.bg_666666,
                com.brarofen.common.R.color.bg_666666, com.brarofen.common.R.color.bg_666666);

        String nickname = indexDtidBean.getInfo().getNickname();
        // A nickname containing '♕' is passed to PublicUtils.replaceTextToPic with
        // R.drawable.nianguan; other names are set as plain text.
        if (nickname.contains("♕")) {
            mUserName.setText(PublicUtils.replaceTextToPic(activity, nickname, "♕", R.drawable.nianguan));
        } else {
            mUserName.setText(nickname);
        }

        mLeaver.setText(indexDtidBean.getInfo().getGrading());

        // The order count is shown as '订单' followed by the total.
        mServiceTital.setText("订单" + indexDtidBean.getInfo().getTotal());
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_mp3.setOnClickListener(this);
        rl_shouhu_tab.setOnClickListener(this);
        rl_pinglun_tab.setOnClickListener(this);
        srl_smartlayout.setOnLoadMoreListener(this);
    }

    /**
     * A null list leaves the banner as it was. Otherwise the image list is replaced, and the pages
     * are rebuilt from it with NetworkImageHolderView.
     */
    private void initBanner(List<String> data) {
        if (data == null) {
            return;
        }
        mListBannerImg.clear();
        mListBannerImg.addAll(data);

        // With two or more images the banner turns every 5000 ms and shows its indicator; with one
        // or none looping is switched off and the indicator hidden.
        if (mListBannerImg.size() > 1) {
            mCBBanner.startTurning(5000);
            mCBBanner.setPointViewVisible(true);
        } else {
            mCBBanner.setCanLoop(false);
            mCBBanner.setPointViewVisible(false);
        }
        mCBBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mListBannerImg);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Only the comment tab loads more pages; on the guardian tab this callback does nothing.
        if (currentPosition == 0) {
            getListData();
        }
    }


    /**
     * Fills the three podium slots from the start of the ranking: index 0 goes to the 'two' views,
     * index 1 to 'one' and index 2 to 'three'. Slots beyond the ranking's length keep whatever
     * they showed before. It also sets the flags onClick reads to choose the guardian panel.
     */
    public void changgeShouHuData(List<CommentInfoBean.DevoterankItemBean> devoterank) {

        if (devoterank != null && devoterank.size() > 0) {
            GlideTools.loadImageCenterCrop(activity, devoterank.get(0).getAvatar(), riv_two, 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
            tv_two_name.setText(devoterank.get(0).getName());
            tv_two_values.setText(devoterank.get(0).getScore());
        } else {
            //大家都没有人守护
            ifHasShouHu = false;
            rl_shouhu.setVisibility(View.GONE);
            rl_none_shouhu.setVisibility(View.VISIBLE);
        }
        if (devoterank != null && devoterank.size() > 1) {
            GlideTools.loadImageCenterCrop(activity, devoterank.get(1).getAvatar(), riv_one, 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
            tv_one_name.setText(devoterank.get(1).getName());
            tv_one_values.setText(devoterank.get(1).getScore());

        }

        if (devoterank != null && devoterank.size() > 2) {
            GlideTools.loadImageCenterCrop(activity, devoterank.get(2).getAvatar(), riv_three, 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar);
            tv_three_name.setText(devoterank.get(2).getName());
            tv_three_values.setText(devoterank.get(2).getScore());
        }

        // Runs after the branches above, so for an empty ranking this sets the final state of the
        // 'none' panel: it is visible only if the guardian tab is current, and otherwise waits for
        // that tab's click.
        if (devoterank != null && devoterank.size() == 0) {
            //大家都没有人守护
            ifHasShouHu = false;
            rl_shouhu.setVisibility(View.GONE);
            if (currentPosition == 1) {
                rl_none_shouhu.setVisibility(View.VISIBLE);
            } else {
                rl_none_shouhu.setVisibility(View.GONE);
            }
        } else {
            //有人守护
            rl_none_shouhu.setVisibility(View.GONE);
        }

        // One to three entries: the list is hidden and the podium panel shown, and the flag makes
        // the guardian tab click keep this layout.
        if (devoterank != null && devoterank.size() > 0 && devoterank.size() <= 3) {
            //最多只有3个人守护
            ifOnlyHasThreeShouHu = true;
            rv_shouhu.setVisibility(View.GONE);
            rl_pnly_shouhu.setVisibility(View.VISIBLE);
        }

        if (devoterank != null && devoterank.size() == 1) {
            //仅仅有1个人守护
        }

        if (devoterank != null && devoterank.size() > 1) {
        }
    }

    /**
     * Builds the visible tag list and its four-column grid. More than eight tags: the first seven
     * plus a '更多' entry with id -1, so the collapsed grid has exactly eight cells, two rows of
     * four. One to eight tags: all of them, with no toggle entry. It also sets the shared player's
     * completion listener.
     */
    public void initTags() {

        if (mPingListTags != null && mPingListTags.size() > 8) {
            for (int i = 0; i < 7; i++) {
                mPingListTagsTop8.add(mPingListTags.get(i));
            }
            CommentInfoBean.TagsBean gengDuo = new CommentInfoBean.TagsBean(-1, "更多");
            mPingListTagsTop8.add(gengDuo);
        } else if (mPingListTags != null && mPingListTags.size() > 0) {
            //不超过8个显示全部
            mPingListTagsTop8.addAll(mPingListTags);
            //标签不用更多
            ifShowAllTags = true;
        }

        adapterTags = new CommonAdapter(activity, R.layout.item_tags, mPingListTagsTop8) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

                // The '更多' and '收起' entries show their text alone; real tags also show their
                // count.
                if (mPingListTagsTop8.get(position).getName().equals("更多") || mPingListTagsTop8.get(position).getName().equals("收起")) {
                    holder.setText(R.id.tv_item_tag_name, mPingListTagsTop8.get(position).getName());

                } else {
                    // Trimmed names longer than five characters are cut to four, then '... ' and
                    // the count: a six-character name 'abcdef' with count 3 shows 'abcd... 3'. A
                    // five-character name is shown whole.
                    if (mPingListTagsTop8.get(position).getName().trim().length() > 5) {
                        String substring = mPingListTagsTop8.get(position).getName().trim().substring(0, 4);
                        holder.setText(R.id.tv_item_tag_name, substring + "... " + mPingListTagsTop8.get(position).getNum());
                    } else {
                        holder.setText(R.id.tv_item_tag_name, mPingListTagsTop8.get(position).getName() + " " + mPingListTagsTop8.get(position).getNum());
                    }

                }


                // The listener reads the entry at the bound position when tapped. '更多' swaps in
                // all tags plus a '收起' entry, so 12 tags give 13 cells; '收起' goes back to the
                // first seven plus '更多'.
                holder.getView(R.id.tv_item_tag_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("更多".equals(mPingListTagsTop8.get(position).getName())) {
                            mPingListTagsTop8.clear();
                            mPingListTagsTop8.addAll(mPingListTags);

                            CommentInfoBean.TagsBean shouqi = new CommentInfoBean.TagsBean(-1, "收起");
                            mPingListTagsTop8.add(shouqi);
                            adapterTags.notifyDataSetChanged();
                        } else if ("收起".equals(mPingListTagsTop8.get(position).getName())) {
                            mPingListTagsTop8.clear();
                            // '收起' exists only after '更多' was tapped, which needs more than eight
                            // tags, so indexes 0 to 6 are present.
                            for (int i = 0; i < 7; i++) {
                                mPingListTagsTop8.add(mPingListTags.get(i));
                            }
                            CommentInfoBean.TagsBean gengduo = new CommentInfoBean.TagsBean(-1, "更多");
                            mPingListTagsTop8.add(gengduo);
                            adapterTags.notifyDataSetChanged();
                        }
                    }
                });
            }
        };

        rv_tags.setLayoutManager(new GridLayoutManager(activity, 4));
        rv_tags.setItemAnimator(new DefaultItemAnimator());
        rv_tags.setNestedScrollingEnabled(false);
        rv_tags.setAdapter(adapterTags);

        // When the shared player completes, the voice animation and any running countdown are
        // stopped. This replaces whatever completion listener was set on that player before.
        MediaPlayerUtils.getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
                try {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    public void clickMp3Button() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding stops the animation and countdown; showing restarts them if this page's clip is
        // still playing.
        super.onHiddenChanged(hidden);
        timeAnim(hidden);
    }

    /**
     * Decides whether this page's clip is the one playing by comparing MediaPlayerUtils' current
     * URL with the stored speech URL, and only when the player reports it is playing.
     */
    public void timeAnim(boolean hidden) {
        LogUtil.e("hiden = " + hidden);
        if (hidden) {
            //隐藏了动画
            if (MediaPlayerUtils.getMediaPlayer().isPlaying() && indexDtidBean != null && indexDtidBean.getInfo() != null) {
                //正在播放
                if (MediaPlayerUtils.getInstance().getCurrentUrl().equals(indexDtidBean.getInfo().getSpeech())) {
                    if (voiceAnimation != null && voiceAnimation.isRunning()) {
                        voiceAnimation.stop();
                    }
                }
            }

            //无论怎样都要取消定时器
            try {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
            }
            // Stops the animation once more without the URL check, so it ends up stopped whatever
            // is playing.
            if (voiceAnimation != null && voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }

        } else {
            //展示动画
            if (MediaPlayerUtils.getMediaPlayer().isPlaying() && indexDtidBean != null && indexDtidBean.getInfo() != null) {
                //正在播放
                if (MediaPlayerUtils.getInstance().getCurrentUrl().equals(indexDtidBean.getInfo().getSpeech())) {
                    // This page's clip is playing: resume the animation and restart the countdown
                    // from the player's current position, then return before the stop below.
                    if (voiceAnimation != null && !voiceAnimation.isRunning()) {
                        voiceAnimation.start();
                    }
                    rxJava();
                    return;
                }
            }
            // The player is idle or playing another clip, so the animation is stopped.
            if (voiceAnimation != null && voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // On resume the animation and countdown are brought back in line with the player.
        timeAnim(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause they are stopped, as when hidden.
        timeAnim(true);
    }

    /**
     * The one countdown that updates the voice label; rxJava, timeAnim and the completion listener
     * all cancel it through this field.
     */
    CountDownTimer countDownTimer;


    /**
     * Restarts the label countdown. Remaining whole seconds are the clip length in ms minus the
     * player position, divided by 1000, floored at 0, plus 1. A 10-second clip at 3400 ms gives
     * (10000 - 3400) / 1000 = 6, then 7, so the timer runs 7000 ms with a tick each second.
     */
    private void rxJava() {

        // The earlier timer is cancelled first so only one timer writes to the label.
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {
        }

        final int dutation = indexDtidBean.getInfo().getSpeech_durtion() * 1000;
        int duration1 = (dutation - MediaPlayerUtils.getMediaPlayer().getCurrentPosition()) / 1000;
        if (duration1 < 0) {
            duration1 = 0;
        }
        duration1 = duration1 + 1;
        countDownTimer = new CountDownTimer(duration1 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recomputes the remaining seconds from the live player position instead
                // of millisUntilFinished, and does nothing once the activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentPosition = (dutation - MediaPlayerUtils.getMediaPlayer().getCurrentPosition()) / 1000;
                            // At or past the end the label goes back to the full length, e.g.
                            // '10S' for a 10-second clip.
                            if (currentPosition <= 0) {
                                //到时间
                                if (indexDtidBean != null) {
                                    tv_mps_minite.setText(indexDtidBean.getInfo().getSpeech_durtion() + "S");
                                }
                            } else {
                                tv_mps_minite.setText(currentPosition + "S");
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // When the timer ends the label is reset to the full length, unless the activity
                // is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (indexDtidBean != null) {
                                tv_mps_minite.setText(indexDtidBean.getInfo().getSpeech_durtion() + "S");
                            }
                        }
                    });
                }
            }
        };
        countDownTimer.start();

    }

    /**
     * Stops the voice animation only; the player and countdown are left running.
     */
    public void closeCurrentFragment() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
    }

    /**
     * Stops the voice animation only, without touching the countdown label.
     */
    public void updataUIFinishMP3() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
    }

    /**
     * Starts or stops only the voice animation; the countdown label is handled by timeAnim and
     * rxJava.
     */
    public void mp3StatusUpdataUI(boolean isShowAnim) {
        if (isShowAnim) {
            if (voiceAnimation != null) {
                voiceAnimation.start();
            }
        } else {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A change in the visible hint may trigger the one-time load.
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * isInit is set in initData once the views exist; isLoad is set by the first load so later
     * visibility changes do not repeat the requests.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;

    /**
     * Loads only when the views are ready and the fragment is marked visible, and only once.
     * initRecycler runs before the requests so both adapters exist when the responses arrive; the
     * dialog shown here is closed by getOtherInfo's callbacks.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint() && !isLoad) {
            //加载数据
            isLoad = true;
            CommonDialog.show(activity, "加载中..", true, null);
            initRecycler();
            getOtherInfo();
            getListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the voice animation if it is still running; any exception from this is ignored.
        try {
            if (voiceAnimation != null && voiceAnimation.isRunning()) {
                voiceAnimation.stop();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!MediaPlayerUtils.getMediaPlayer().isPlaying()) {
                //停止了 关闭动画
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            } else {
                if (voiceAnimation != null && !voiceAnimation.isRunning()) {
                    voiceAnimation.start();
                }
            }

        }

    }
}
