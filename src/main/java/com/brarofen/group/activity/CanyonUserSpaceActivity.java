/*
 * Shows another user's profile page with a news list, and lets the viewer follow or unfollow that
 * user or open a private chat. The user id comes from the intent extra userId in initExtra.
 * initViews then asks the presenter for the profile, and the presenter answers through
 * returnUserCenterInfo, which fills the header and stores the profile's id in mSpaceUserId. The
 * follow button's own label is the shared state: clicks read it to choose follow or unfollow, and
 * a successful server reply rewrites it together with the fan count.
 */
package com.brarofen.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.ui.activity.BaseMvpAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.fragment.HomeNewsListFragment;
import com.brarofen.group.model.CanyouUserSpaceContract;
import com.brarofen.group.presenter.CanyouUserSpacePresenter;
import com.brarofen.group.service.GroupService;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.umen.share.ShareManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CanyonUserSpaceActivity extends BaseMvpAppActivity<CanyouUserSpaceContract.View, CanyouUserSpacePresenter> implements CanyouUserSpaceContract.View {
    public static String NEWS_LIST = "NEWS_LIST";
    private HomeNewsListFragment commonNewsListFragment;
    private ImageView iv_level;
    private ImageView iv_user_avatar;
    private View mRlBackRoom;
    /**
     * Id of the shown user as reported by the server; it stays 0 until returnUserCenterInfo runs,
     * so any self check before that compares the current uid with 0.
     */
    private int mSpaceUserId;
    private TextView mTvAttentionCount;
    private RoundTextView mTvBtnAttention;
    private View mTvBtnSendMsg;
    private TextView mTvCenterTitle;
    private TextView mTvFansCount;
    private TextView mTvLikeCount;
    private TextView mTvUserId;
    private TextView mTvUserName;
    /**
     * Id from the intent extra, -1 when absent; it is sent to the presenter, the news list
     * fragment and the chat screen.
     */
    private int userId;

    @Override
    protected CanyouUserSpacePresenter createPresenter() {
        return new CanyouUserSpacePresenter(this);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start a news list fragment with source 6 and this userId is added under the
        // NEWS_LIST tag; after recreation the tagged instance is looked up instead, so a second
        // copy is not added.
        if (savedInstanceState == null) {
            if (this.commonNewsListFragment == null) {
                this.commonNewsListFragment = new HomeNewsListFragment(6);
                Bundle bundle = new Bundle();
                bundle.putInt("source", 6);
                bundle.putInt("userId", this.userId);
                this.commonNewsListFragment.setArguments(bundle);
                addFragment(R.id.fragment_container, this.commonNewsListFragment, NEWS_LIST);
            }
        } else if (getSupportFragmentManager().findFragmentByTag(NEWS_LIST) instanceof HomeNewsListFragment) {
            this.commonNewsListFragment = (HomeNewsListFragment) getSupportFragmentManager().findFragmentByTag(NEWS_LIST);
        }
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_space_canyon;
    }

    @Override
    protected void initExtra() {
        this.userId = getIntent().getIntExtra("userId", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.mTvCenterTitle = (TextView) findViewById(R.id.tv_tital);
        this.iv_user_avatar = (ImageView) findViewById(R.id.iv_user_avatar_text);
        this.mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        this.mTvUserId = (TextView) findViewById(R.id.tv_user_id);
        this.mTvAttentionCount = (TextView) findViewById(R.id.tv_attention_count);
        this.mTvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        this.mTvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        this.mRlBackRoom = findViewById(R.id.rl_back_room);
        this.mTvBtnAttention = (RoundTextView) findViewById(R.id.tv_btn_attention);
        this.mTvBtnSendMsg = findViewById(R.id.tv_btn_send_msg);
        this.iv_level = (ImageView) findViewById(R.id.iv_level);
        // The profile request is sent as soon as the views are bound, because returnUserCenterInfo
        // writes into these fields.
        this.mPresenter.getUserCenter("" + this.userId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        this.mRlBackRoom.setOnClickListener(this::onViewClicked);
        this.mTvBtnAttention.setOnClickListener(this::onViewClicked);
        this.mTvBtnSendMsg.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_back_room) {
            finish();
        } else if (id == R.id.tv_btn_attention) {
            // The button label decides the action: the text 关注 (follow) means the user is not
            // followed yet, so a click follows; any other label, such as 已关注 (followed),
            // unfollows.
            boolean equals = "关注".equals(this.mTvBtnAttention.getText().toString().trim());
            attentionAction(equals);
        } else if (id == R.id.tv_btn_send_msg) {
            // Messaging oneself is blocked by comparing the stored current uid with the profile
            // id; the chat opens only when the IM service can be resolved.
            if (MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) == this.mSpaceUserId) {
                BaseToastUtils.getInstance().showToast("不可以给自己发私信哦！");
                return;
            }
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().startP2PMessageActivity(false, this.userId + "");
            }
        }
    }

    private void attentionAction(final boolean isAttention) {
        // This is the same self check as for messaging: following oneself only shows a toast and
        // sends nothing.
        if (MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) == this.mSpaceUserId) {
            BaseToastUtils.getInstance().showToast("不能关注自己！");
        } else {
            // A progress dialog is shown before the request and cancelled in both onNext and
            // onError, so it closes whether the call succeeds or fails.
            CommonDialog.show(this, null, false, null);
            // 1 = follow, 2 = unfollow
            CommonServiceFactory.getInstance().createCommonService(GroupService.class).followUser("json", this.mSpaceUserId, isAttention ? 1 : 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                // The request runs on the io scheduler and results arrive on the main thread, so
                // the view updates here run on the UI thread.
                @Override
                public void onNext(ErrorMsgV2Bean t) {
                    super.onNext(t);
                    // Only a non-null reply with code 0 changes the button and the fan count; a
                    // nonzero code leaves the screen as it was.
                    if (t != null && t.getCode() == 0) {
                        if (isAttention) {
                            CanyonUserSpaceActivity.this.attentionEdBtnStatus();
                        } else {
                            CanyonUserSpaceActivity.this.unAttentionEdBtnStatus();
                        }
                    }
                    CommonDialog.cancelDialog();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    CommonDialog.cancelDialog();
                }
            });
        }
    }

    /**
     * Undoes a follow locally without refetching the profile. The fan count text is parsed as an
     * integer and decremented (for example, 12 becomes 11), so that text must be a plain number.
     * The button returns to the white 关注 style.
     */
    private void unAttentionEdBtnStatus() {
        this.mTvFansCount.setText(String.format("%s", Integer.valueOf(Integer.parseInt(this.mTvFansCount.getText().toString().trim()) - 1)));
        this.mTvBtnAttention.getDelegate().setStrokeWidth(0);
        this.mTvBtnAttention.getDelegate().setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        this.mTvBtnAttention.setText("关注");
        this.mTvBtnAttention.setTextColor(ResUtil.getColor(R.color.group_bg_258dc0));
    }

    /**
     * Mirrors unAttentionEdBtnStatus after a successful follow: the fan count text goes up by one
     * (for example, 12 becomes 13), and the button switches to the translucent 已关注 style.
     */
    private void attentionEdBtnStatus() {
        this.mTvFansCount.setText(String.format("%s", Integer.valueOf(Integer.parseInt(this.mTvFansCount.getText().toString().trim()) + 1)));
        this.mTvBtnAttention.getDelegate().setStrokeWidth(0);
        this.mTvBtnAttention.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_4dffffff));
        this.mTvBtnAttention.setText("已关注");
        this.mTvBtnAttention.setTextColor(ResUtil.getColor(R.color.group_bg_258dc0));
    }

    @Override
    public void returnUserCenterInfo(UserCenterBean data) {
        // Header fields come straight from the reply; data.userInfo and data.userHotAction are
        // dereferenced without checks, so both must be present.
        this.mTvCenterTitle.setText(data.userInfo.nickName);
        this.mSpaceUserId = data.userInfo.userId;
        this.mTvUserName.setText(data.userInfo.nickName);
        this.mTvAttentionCount.setText(data.userHotAction.followCount);
        this.mTvFansCount.setText(data.userHotAction.fansCount);
        this.mTvLikeCount.setText(data.userHotAction.likeCount);
        this.mTvUserId.setText(String.format("ID: %s", Integer.valueOf(data.userInfo.userId)));
        GlideTools.loadImageCenterCrop(this, data.userInfo.headImg, this.iv_user_avatar, 1, -1);
        GlideTools.loadImageCenterCrop(this, data.userInfo.vipIcon, this.iv_level, 0, -1);
        // An isFollow value of 1 draws the followed style and any other value draws the unfollowed
        // style, matching what attentionEdBtnStatus and unAttentionEdBtnStatus produce.
        if (data.userInfo.isFollow == 1) {
            this.mTvBtnAttention.getDelegate().setStrokeWidth(0);
            this.mTvBtnAttention.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_4dffffff));
            this.mTvBtnAttention.setText("已关注");
            this.mTvBtnAttention.setTextColor(ResUtil.getColor(R.color.group_bg_258dc0));
            return;
        }
        this.mTvBtnAttention.getDelegate().setStrokeWidth(0);
        this.mTvBtnAttention.getDelegate().setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        this.mTvBtnAttention.setText("关注");
        this.mTvBtnAttention.setTextColor(ResUtil.getColor(R.color.group_bg_258dc0));
    }

    @Override
    public void toastMsg(String msg) {
        // Null or empty messages are dropped rather than shown as an empty toast.
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share manager so share flows started from this screen
        // receive their callbacks.
        ShareManager.onActivityResult(this, requestCode, resultCode, data);
    }
}
