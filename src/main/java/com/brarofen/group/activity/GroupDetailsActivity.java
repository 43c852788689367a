/*
 * Shows one group's detail page: a collapsing header with the group's cover, name, counts,
 * description, up to two notices and an optional chat room card, above a three-tab pager titled
 * for picture-text posts, videos and achievements. The group id comes from the launching intent,
 * and initData asks the presenter for the details. The presenter's buildPager callback stores the
 * response, builds the tab fragments from the user's permission bits and fills the header. Click
 * handlers read that stored response to choose follow or unfollow, open notices or enter the chat
 * room, and attentionBackStatus writes the new follow state back into it. EventBus events drive
 * the publish status bar, and addReport sends analytics on load, tab switch and follow changes.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.activity.BaseMvpAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.AdapterViewPager;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.group.R;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.GroupDetailsBean;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.fragment.AchieveWallTabFragment;
import com.brarofen.group.fragment.GroupDetailsItemFragment;
import com.brarofen.group.model.GroupDetailsContract;
import com.brarofen.group.presenter.GroupDetailsPresent;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils;
import com.brarofen.group.utils.WebPageStartUtils;
import com.brarofen.group.view.PageStatusView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class GroupDetailsActivity extends BaseMvpAppActivity<GroupDetailsContract.View, GroupDetailsPresent> implements GroupDetailsContract.View, AppBarLayout.OnOffsetChangedListener {

    private PageStatusView psv_page;
    private RelativeLayout rl_titlebar;
    private ImageView iv_icon_white;
    private ImageView iv_header_top, iv_header, riv_item_header, iv_header_top_bg;
    private CardView cv_cardview_header_top;
    private RelativeLayout rl_top_right;
    private AppBarLayout appbar_layout;
    private TwTabLayout tl_groups_details;
    private ViewPager vp_groups_details;
    private TextView tv_attention, tv_tital_group, tv_tital_group_top, tv_group_person_nums, tv_group_person_nums_name, tv_group_works_nums, tv_group_dec, tv_bottom_fllow,
            tv_room_name, tv_tag, tv_room_person_num, tv_room_host_name, tv_notify_one, tv_notify_two;
    private RelativeLayout rl_notify_one, rl_notify_two, rl_chatroom;
    private GifImageView iv_gif_room;
    private RelativeLayout rl_notifys;
    private ImageView iv_release, iv_guanli;
    /**
     * Kept as a field as well as in mFragments, so the achievement tab instance stays reachable
     * after initListData adds it.
     */
    private AchieveWallTabFragment mAchieveWallTabFragment;
    /**
     * Read from the intent in initExtra; it is passed to every request, fragment and screen this
     * activity opens.
     */
    private int group_id;
    /**
     * Last response handed to buildPager, or null before the first load or after a failed one;
     * onClick, attentionBackStatus and addReport all read it.
     */
    private GroupDetailsBean groupDetailsBean;

    private RelativeLayout rl_upload_status;
    private TextView tv_upload_close, tv_upload_status, tv_upload_try_again, tv_upload_progress;

    /**
     * Tab titles, in the same order as the fragments initListData adds; addReport also uses them
     * to name the current tab by index.
     */
    private String[] mTitles = {"图文", "视频", "成就"};

    /**
     * Filled by initListData and handed to the pager adapter; buildPager checks its size to tell a
     * first failed load from a later one.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected GroupDetailsPresent createPresenter() {
        return new GroupDetailsPresent(this);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_groups_detail;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // A launch without the extra falls back to group 1 rather than 0.
        group_id = getIntent().getIntExtra("group_id", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the page name for analytics on each return to this screen, because the chat room
        // click switches the page attribute before leaving.
        ReportEvenUtils.setPageName("group");
    }

    @Override
    protected void initViews() {
        super.initViews();
        psv_page = findViewById(R.id.psv_page);
        rl_titlebar = findViewById(R.id.rl_titlebar);
        iv_icon_white = findViewById(R.id.iv_icon_white);
        iv_header_top = findViewById(R.id.iv_header_top);
        iv_header = findViewById(R.id.iv_header);
        riv_item_header = findViewById(R.id.riv_item_header);
        iv_header_top_bg = findViewById(R.id.iv_header_top_bg);
        cv_cardview_header_top = findViewById(R.id.cv_cardview_header_top);
        rl_top_right = findViewById(R.id.rl_top_right);
        appbar_layout = findViewById(R.id.appbar_layout);
        tl_groups_details = findViewById(R.id.tl_groups_details);
        vp_groups_details = findViewById(R.id.vp_groups_details);
        tv_attention = findViewById(R.id.tv_attention);
        iv_guanli = findViewById(R.id.iv_guanli);
        tv_tital_group = findViewById(R.id.tv_tital_group);
        tv_tital_group_top = findViewById(R.id.tv_tital_group_top);
        tv_group_person_nums = findViewById(R.id.tv_group_person_nums);
        tv_group_person_nums_name = findViewById(R.id.tv_group_person_nums_name);
        tv_group_works_nums = findViewById(R.id.tv_group_works_nums);
        tv_group_dec = findViewById(R.id.tv_group_dec);
        tv_bottom_fllow = findViewById(R.id.tv_bottom_fllow);
        tv_room_name = findViewById(R.id.tv_room_name);
        tv_tag = findViewById(R.id.tv_tag);
        tv_room_person_num = findViewById(R.id.tv_room_person_num);
        tv_room_host_name = findViewById(R.id.tv_room_host_name);
        tv_notify_one = findViewById(R.id.tv_notify_one);
        tv_notify_two = findViewById(R.id.tv_notify_two);
        rl_notify_one = findViewById(R.id.rl_notify_one);
        rl_notify_two = findViewById(R.id.rl_notify_two);
        rl_chatroom = findViewById(R.id.rl_chatroom);
        iv_gif_room = findViewById(R.id.iv_gif_room);
        rl_notifys = findViewById(R.id.rl_notifys);
        iv_release = findViewById(R.id.iv_release);

        tv_upload_close = findViewById(R.id.tv_upload_close);
        tv_upload_status = findViewById(R.id.tv_upload_status);
        tv_upload_try_again = findViewById(R.id.tv_upload_try_again);
        tv_upload_progress = findViewById(R.id.tv_upload_progress);
        rl_upload_status = findViewById(R.id.rl_upload_status);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_guanli.setOnClickListener(this);
        iv_release.setOnClickListener(this);
        rl_chatroom.setOnClickListener(this);
        iv_icon_white.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_bottom_fllow.setOnClickListener(this);
        // The app bar reports its collapse offset here, and onOffsetChanged fades the compact
        // title, follow button and header card from it.
        appbar_layout.addOnOffsetChangedListener(this);
        tv_upload_close.setOnClickListener(this);
        tv_upload_try_again.setOnClickListener(this);
        rl_notify_one.setOnClickListener(this);
        rl_notify_two.setOnClickListener(this);

        // Both retry callbacks behave the same: reload if the network is up, otherwise keep the
        // no-network state shown.
        psv_page.setPageStatusListener(new PageStatusView.PageStatusInter() {
            @Override
            public void regetDataByNoNet() {
                if (NetworkUtil.isAvailable(GroupDetailsActivity.this)) {
                    if (mPresenter != null) {
                        mPresenter.getGroupDetail(group_id);
                    }
                } else {
                    psv_page.noNetOnTheCurrentPage();
                }

            }

            @Override
            public void regetDataByNoData() {
                if (NetworkUtil.isAvailable(GroupDetailsActivity.this)) {
                    if (mPresenter != null) {
                        mPresenter.getGroupDetail(group_id);
                    }
                } else {
                    psv_page.noNetOnTheCurrentPage();
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The guard avoids registering twice if initData runs again; onDestroy makes the matching
        // unregister call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (NetworkUtil.isAvailable(this)) {
            // The result comes back through buildPager or toastMsg on the view contract.
            mPresenter.getGroupDetail(group_id);
        } else {
            psv_page.noNetOnTheCurrentPage();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_icon_white) {//返回键
            finish();
        } else if (id == R.id.tv_attention || id == R.id.tv_bottom_fllow) {//关注0取消关注1
            // A stored follow flag of 1 sends an unfollow. Any other value sends a follow, but
            // only once a response has been stored, so taps before the first load do nothing.
            if (groupDetailsBean != null && groupDetailsBean.getData() != null && groupDetailsBean.getData().getIsFollow() == 1) {
                mPresenter.attentionGroup(false, group_id);
            } else {
                if (groupDetailsBean != null) {
                    mPresenter.attentionGroup(true, group_id);
                }
            }

        } else if (id == R.id.rl_chatroom) {
            // Entering needs a loaded room with a non-empty channel name and a chat room service
            // from ARouterUtil; if any is missing the tap is ignored.
            if (groupDetailsBean != null && groupDetailsBean.getData() != null
                    && groupDetailsBean.getData().getRoomInfoVo() != null && !TextUtils.isEmpty(groupDetailsBean.getData().getRoomInfoVo().getChannelName()) &&
                    ARouterUtil.navigationChatRoomService() != null) {
                ReportEvenUtils.setPageAttribute("group");//点击进入聊天房间前 更换page为 group
                // The room's type id and channel name go into the join request, which is sent as
                // JSON together with entrance type 6.
                JoinInRoomBean mJoinInRoomBean = new JoinInRoomBean(groupDetailsBean.getData().getRoomInfoVo().getTypeId(),
                        groupDetailsBean.getData().getRoomInfoVo().getChannelName(), 0, true);
                mJoinInRoomBean.setEntrance_type(6);
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(this, null, GsonUtil.toJson(mJoinInRoomBean));
            }
        } else if (id == R.id.tv_upload_close) {//关闭
            // Ends the current upload task and posts tag 5036, which
            // eventTagBeanMessage(BaseEvenTagBean) below handles by hiding the status bar.
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
            EventBus.getDefault().post(new BaseEvenTagBean(5036));
        } else if (id == R.id.tv_upload_try_again) {//重新上传 tv_upload_try_again
            // Retries the current upload task; progress and the result come back as EvenReleseBean
            // events.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(this);
        } else if (id == R.id.iv_release) {//发布，跳转
            // Passes the group id and release_from 2 to the release screen.
            Intent intent = new Intent(this, ReleaseNewsActivity.class);
            intent.putExtra("group_id", group_id);
            intent.putExtra("release_from", 2);
            startActivity(intent);
        } else if (id == R.id.rl_notify_one) {//公告一
            // Only the first notice's non-null entry is checked here; the tap opens it only when
            // its url is non-empty and its target type is zero or more.
            if (groupDetailsBean != null && groupDetailsBean.getData() != null && groupDetailsBean.getData().getGroupNotice() != null && groupDetailsBean.getData().getGroupNotice().get(0) != null) {
                String url = groupDetailsBean.getData().getGroupNotice().get(0).getUrl();
                int targetType = groupDetailsBean.getData().getGroupNotice().get(0).getTargetType();
                if (!TextUtils.isEmpty(url) && targetType >= 0) {
                    WebPageStartUtils.startWebPage(this, url, targetType);
                }
            }
        } else if (id == R.id.rl_notify_two) {//公告二
            // Same as the first notice but for index 1, with a size check so a one-notice list is
            // ignored.
            if (groupDetailsBean != null && groupDetailsBean.getData() != null && groupDetailsBean.getData().getGroupNotice() != null && groupDetailsBean.getData().getGroupNotice().size() > 1 && groupDetailsBean.getData().getGroupNotice().get(1) != null) {
                String url = groupDetailsBean.getData().getGroupNotice().get(1).getUrl();
                int targetType = groupDetailsBean.getData().getGroupNotice().get(1).getTargetType();
                if (!TextUtils.isEmpty(url) && targetType >= 0) {
                    WebPageStartUtils.startWebPage(this, url, targetType);
                }
            }
        } else if (id == R.id.iv_guanli) {//管理界面工会的group_id
            // The management screen reads the id under the key groupId, not group_id.
            Intent intent = new Intent(this, LibGroupManageActivity.class);
            intent.putExtra("groupId", group_id);
            startActivity(intent);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when fully expanded to minus the total scroll range when
        // collapsed, so the ratio goes from 0 to 1. With a range of 600 and an offset of -300,
        // alpha is 0.5, and the top title, follow button and card are half visible.
        double imageHeight = appBarLayout.getTotalScrollRange() * 1.0;
        float total = -verticalOffset * 1.0f;
        float a = (float) (total / imageHeight);
        if (tv_tital_group_top != null) {
            tv_tital_group_top.setAlpha(a);
        }
        if (tv_attention != null) {
            tv_attention.setAlpha(a);
        }
        //卡片的透明度
        if (cv_cardview_header_top != null) {
            cv_cardview_header_top.setAlpha(a);
        }
    }

    /**
     * @param auth 用户权限
     */
    private void initListData(int auth) {
        // Both flags stay 0 unless the matching bit is set.
        int isAllowAddPost = 0;
        int isAllowDelPost = 0;
        try {
            // Only the last two binary digits are read. For example, auth 2 gives "10", so adding
            // is 0 and deleting is 1; auth 3 gives "11", so both are 1; auth 1 gives "1", so
            // adding is 1 and deleting stays 0 because there is no second digit.
            String s = Integer.toBinaryString(auth);
            //位运算，倒数第一、二位数，数字1表示权限开启，0表示权限关闭
            for (int i = 0; i < s.length(); i++) {
                if (i == (s.length() - 1)) {
                    isAllowAddPost = Integer.parseInt(String.valueOf(s.charAt(i)));
                } else if (i == (s.length() - 2)) {
                    isAllowDelPost = Integer.parseInt(String.valueOf(s.charAt(i)));
                }
            }
        } catch (Exception e) {
        }

        // The two post tabs get the same group and permission flags and differ only in their tab
        // argument, 1 or 2.
        GroupDetailsItemFragment pictureTextFragment = new GroupDetailsItemFragment();
        Bundle bundle_0 = new Bundle();
        bundle_0.putInt("tab", 1);
        bundle_0.putInt("group_id", group_id);
        bundle_0.putInt("isAllowAddPost", isAllowAddPost);
        bundle_0.putInt("isAllowDelPost", isAllowDelPost);
        pictureTextFragment.setArguments(bundle_0);
        mFragments.add(pictureTextFragment);
        GroupDetailsItemFragment videoFragment = new GroupDetailsItemFragment();
        Bundle bundle_1 = new Bundle();
        bundle_1.putInt("tab", 2);
        bundle_1.putInt("group_id", group_id);
        bundle_1.putInt("isAllowAddPost", isAllowAddPost);
        bundle_1.putInt("isAllowDelPost", isAllowDelPost);
        videoFragment.setArguments(bundle_1);
        mFragments.add(videoFragment);

        // The achievement tab gets no permission flags, only the tab and group id.
        mAchieveWallTabFragment = (AchieveWallTabFragment) AchieveWallTabFragment.getInstance();
        Bundle bundle_2 = new Bundle();
        bundle_2.putInt("tab", 2);
        bundle_2.putInt("group_id", group_id);
        mAchieveWallTabFragment.setArguments(bundle_2);
        mFragments.add(mAchieveWallTabFragment);

        //发布的显示与隐藏
        iv_release.setVisibility(isAllowAddPost == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化viewpage
     */
    private void initViewPager() {
        // A limit of 2 around the current page keeps all three tabs alive while the user switches.
        vp_groups_details.setOffscreenPageLimit(2);
        vp_groups_details.setAdapter(new AdapterViewPager(getSupportFragmentManager(), mFragments, mTitles));
        tl_groups_details.setViewPager(vp_groups_details);
        // Only page selection is acted on; each switch reports the action "switch" with the new
        // tab's title.
        vp_groups_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addReport("switch", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void buildPager(GroupDetailsBean list) {
        // Stored before any check, so a null response also clears the state that the click
        // handlers read.
        groupDetailsBean = list;

        // A null response with no tabs yet shows the empty page and stops. If tabs already exist,
        // the pager is rebuilt and the old content stays visible.
        if (list == null && mFragments.size() == 0) {
            psv_page.noDataOnTheCurrentPage();
            return;
        } else {
            // A response without data still builds the tabs, with auth 0, so both permissions are
            // off and the release button is hidden.
            initListData(list != null && list.getData() != null ? list.getData().getUserAuth() : 0);
            //初始化viewpage
            initViewPager();
        }

        // Header content is filled only for a response with code 0 and non-null data; other
        // responses leave the page-status view as it was.
        if (list != null && list.getCode() == 0 && list.getData() != null) {
            psv_page.hideLayout();
            // A manager flag of 0 hides the management button; any other value shows it.
            iv_guanli.setVisibility(list.getData().getIsGroupManager() == 0 ? View.GONE : View.VISIBLE);
            GlideTools.loadImageCenterCrop(this, list.getData().getGroupCover(), iv_header_top, 0, -1);
            GlideTools.loadImageCenterCrop(this, list.getData().getGroupCover(), iv_header, 0, -1);
            GlideTools.loadImageCenterCrop(this, list.getData().getGroupCover(), iv_header_top_bg, 0, -1);

            tv_tital_group.setText(list.getData().getGroupName());
            tv_tital_group_top.setText(list.getData().getGroupName());
            tv_group_person_nums.setText(list.getData().getMembers() + "");
            // An empty fans name falls back to the default member label.
            tv_group_person_nums_name.setText(TextUtils.isEmpty(list.getData().getFansName()) ? "成员" : list.getData().getFansName());
            tv_group_works_nums.setText(list.getData().getPosts() + "");
            tv_group_dec.setText(list.getData().getGroupDesc());

            //关注状态0取消关注1
            upFllowUI(list.getData().getIsFollow());

            //公告数据处理
            if (list.getData().getGroupNotice() != null && list.getData().getGroupNotice().size() > 0) {
                // Each notice row is shown only when its entry exists. The notice container is
                // shown when the list has at least one item and hidden otherwise.
                if (list.getData().getGroupNotice().size() > 0 && list.getData().getGroupNotice().get(0) != null) {
                    tv_notify_one.setText(TextUtils.isEmpty(list.getData().getGroupNotice().get(0).getGroupNotice()) ? "" : list.getData().getGroupNotice().get(0).getGroupNotice());
                    rl_notify_one.setVisibility(View.VISIBLE);
                }
                if (list.getData().getGroupNotice().size() > 1 && list.getData().getGroupNotice().get(1) != null) {
                    tv_notify_two.setText(TextUtils.isEmpty(list.getData().getGroupNotice().get(1).getGroupNotice()) ? "" : list.getData().getGroupNotice().get(1).getGroupNotice());
                    rl_notify_two.setVisibility(View.VISIBLE);
                }
                rl_notifys.setVisibility(View.VISIBLE);
            } else {
                rl_notifys.setVisibility(View.GONE);
            }

            if (list.getData().getRoomInfoVo() != null) {
                GlideTools.loadImageCenterCrop(this, list.getData().getRoomInfoVo().getCover(), riv_item_header, 0, -1);
                tv_room_name.setText(list.getData().getRoomInfoVo().getTitle());
                // An empty anchor hides the animated room icon and shows the no-host text;
                // otherwise the icon is set and the host name gets a prefix.
                if (TextUtils.isEmpty(list.getData().getRoomInfoVo().getAnchor())) {
                    iv_gif_room.setVisibility(View.GONE);
                    tv_room_host_name.setText("暂无主持");
                } else {
                    iv_gif_room.setImageResource(R.drawable.group_ic_room);
                    iv_gif_room.setVisibility(View.VISIBLE);
                    tv_room_host_name.setText("[主持] " + list.getData().getRoomInfoVo().getAnchor());

                }
                // The tag view is cleared and hidden when the room has no tag.
                if (TextUtils.isEmpty(list.getData().getRoomInfoVo().getRoomTag())) {
                    tv_tag.setText("");
                    tv_tag.setVisibility(View.GONE);
                } else {
                    tv_tag.setText(list.getData().getRoomInfoVo().getRoomTag());
                    tv_tag.setVisibility(View.VISIBLE);
                }
                tv_room_person_num.setText(list.getData().getRoomInfoVo().getNumber() + "在线");
                rl_chatroom.setVisibility(View.VISIBLE);
            } else {
                rl_chatroom.setVisibility(View.GONE);
            }
        }

        // An empty action means addReport leaves out the action key, so this is reported as a
        // plain page load on the current tab.
        addReport("", vp_groups_details.getCurrentItem());
    }

    @Override
    public void attentionBackStatus(boolean b) {
        if (groupDetailsBean != null && groupDetailsBean.getData() != null) {
            // Updating the stored flag makes the next tap on the follow buttons send the opposite
            // request.
            groupDetailsBean.getData().setIsFollow(b ? 1 : 0);
        }

        //关注状态0取消关注1
        upFllowUI(b ? 1 : 0);
        //通知其他page刷新关注信息
        GroupEvenTagBean gfftb = new GroupEvenTagBean(5022);
        gfftb.setValue(b ? 1 : 0);
        gfftb.setValue1(group_id);
        EventBus.getDefault().post(gfftb);

        //上报
        addReport(b ? "subscribe_group" : "unsubscribe_group", vp_groups_details.getCurrentItem());
    }

    /**
     * Keeps both follow buttons, the header one and the bottom one, in the same state; 1 means
     * followed and any other value means not followed.
     */
    private void upFllowUI(int i) {
        if (i == 1) {
            tv_bottom_fllow.setText("已关注");
            tv_attention.setText("已关注");
            tv_bottom_fllow.setBackground(ResUtil.getDrawable(R.drawable.group_bg_transparent_line0half5_ffffffff_round12));
            tv_attention.setBackground(ResUtil.getDrawable(R.drawable.group_bg_transparent_line0half5_ffffffff_round12));
        } else {
            tv_bottom_fllow.setText("关注");
            tv_attention.setText("关注");
            tv_bottom_fllow.setBackground(ResUtil.getDrawable(R.drawable.group_bg_ff6691_noline_round12));
            tv_attention.setBackground(ResUtil.getDrawable(R.drawable.group_bg_ff6691_noline_round12));
        }
    }

    @Override
    public void toastMsg(String msg) {
        // Empty or null messages are dropped, so the presenter can pass through server messages
        // without checking them.
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(BaseEvenTagBean event) {
        // Only tag 5036 is handled here; it is posted by the close button and possibly by other
        // screens, and hides the upload bar.
        if (event != null) {
        	if (event.getTag() == 5036) {
                rl_upload_status.setVisibility(View.GONE);
            }
        }
    }

    /*
        发布工会动态进度回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(EvenReleseBean event) {
        // Only events with layout type 1 change this screen's upload bar; other layout types are
        // ignored.
        if (event != null && event.getLayout_type() == 1) {
            //开始 or 重新开始
            if (event.getEvenCode() == 5015) {
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_progress.setText("0%");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_4f9eff));
            } else if (event.getEvenCode() == 5016) {//上传中
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布中");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.GONE);
                // The reported value is divided by ten before the percent sign is added, so the
                // bar shows a tenth of the number carried by the event.
                tv_upload_progress.setText(event.getCurrentProgressValues() / 10 + "%");
            } else if (event.getEvenCode() == 5017) {//失败
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布失败");
                tv_upload_progress.setText("");
                tv_upload_close.setVisibility(View.VISIBLE);
                tv_upload_try_again.setVisibility(View.VISIBLE);
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_ff6691));
            } else if (event.getEvenCode() == 5019) {//成功
                rl_upload_status.setVisibility(View.VISIBLE);
                tv_upload_status.setText("发布成功");
                tv_upload_progress.setText("100%");
                tv_upload_progress.setTextColor(getResources().getColor(R.color.group_bg_2ddb83));
                tv_upload_close.setVisibility(View.GONE);
                tv_upload_try_again.setVisibility(View.GONE);
                rl_upload_status.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_upload_status.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that share flows started from this
        // screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the analytics map from the optional action, the stored response's room info and the
     * title of tab i, then sends it. Any exception is printed and not rethrown.
     */
    public void addReport(String action, int i) {
        try {
            Map<String, String> r_param = new HashMap<>();
            if (!TextUtils.isEmpty(action)) {
                r_param.put("action", action);
            }
            if (groupDetailsBean != null && groupDetailsBean.getData() != null
                    && groupDetailsBean.getData().getRoomInfoVo() != null) {
                // The group_id and group_name keys come from the room info's id and title, and are
                // left out when no room info has been loaded.
                r_param.put("group_id", groupDetailsBean.getData().getRoomInfoVo().getId() + "");
                r_param.put("group_name", !TextUtils.isEmpty(groupDetailsBean.getData().getRoomInfoVo().getTitle()) ? groupDetailsBean.getData().getRoomInfoVo().getTitle() : "");
            }
            // An index outside the title array leaves the type key out; for example, index 2 maps
            // to the third title and index 3 is skipped.
            if (mTitles != null && mTitles.length > i) {
                r_param.put("type", mTitles[i]);
            }
            ReportEvenUtils.reportEven(r_param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
