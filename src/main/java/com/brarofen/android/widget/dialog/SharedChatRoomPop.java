/*
 * Builds and shows a bottom-sheet popup for sharing a chat room. It has a header with the room
 * name, description, cover and user avatar, a row of social share targets, an optional row of
 * actions (delete, collect, report, block, follow) and an optional row of copy-share entries.
 * Callers configure it through the nested Builder: setUpView copies the Builder's values once, and
 * the click handlers read the builder's listeners and flags again when tapped. Share taps go
 * through onViewClicked to realShare, which hands a bitmap or a link card to ShareManager and
 * reports the result to the share listener. While the popup is showing it is registered with
 * EventBus so room edits can refresh the header, and dismissal unregisters and destroys it.
 */
package com.brarofen.android.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.R;
import com.brarofen.android.entity.bus.ShareRoomInfoEvenBean;
import com.brarofen.android.ui.activity.ShareEditChatRoomActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.umen.share.IShareCallback;
import com.brarofen.umen.share.ShareManager;
import com.brarofen.umen.share.SharePlatform;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SharedChatRoomPop extends BasePopupWindow {

    private String mBoardTitle;
    /**
     * Share link for the card path; setUpView stores it with the cid and id query parameters
     * already appended.
     */
    private String mWebUrl;
    private String mTitle;
    private String mCoverDescText;
    private String mCoverImage;
    private int mPullBlackCustomIcon;
    private boolean mIsCanPullBlack;
    private IShareListener mShareListener;
    /**
     * Bitmap sharing happens only when mIsShareBitmap is set and this is non-null; otherwise
     * realShare shares the link card.
     */
    private Bitmap mBitmap = null;
    private boolean mIsShareBitmap = false;
    /**
     * Put in front of mTitle in the shared card title; null counts as no prefix.
     */
    private String navName;
    /**
     * Appended to the share link as the id parameter.
     */
    private int id_2;
    private String headerUrl;
    private String userName;
    /**
     * Room id: appended to the share link, passed to the edit screen and given as the first value
     * to both copy-share callbacks.
     */
    private int cid;
    private String code;

    /**
     * Kept as fields so onEditRoomInfoEvent can rewrite their text after setup.
     */
    private TextView tvShareRoomName, tvShareRoomDes;

    /**
     * Null when the popup was built from a Fragment, because only the Context constructor of
     * Builder sets builder.mContext.
     */
    private Context mContext;

    /**
     * Both constructors bind all views and handlers in setUpView, so every display setting comes
     * from the Builder in this single pass.
     */
    private SharedChatRoomPop(Context context, Builder builder) {
        super(context);
        setUpView(builder);
    }

    private SharedChatRoomPop(Fragment fragment, Builder builder) {
        super(fragment);
        setUpView(builder);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms, matching the bottom gravity set in setUpView.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides back out toward the bottom over the same 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_shared_chat_room_layout);
    }

    private void setUpView(Builder builder) {
        mContext = builder.mContext;
        mBoardTitle = builder.mBoardTitle;
        mCoverImage = builder.mCoverImage;
        mTitle = builder.mTitle;
        mCoverDescText = builder.mCoverDescText;
        mShareListener = builder.mAdapterShareListener;
        mBitmap = builder.mBitmap;
        mIsShareBitmap = builder.mIsShareBitmap;
        mIsCanPullBlack = builder.mIsCanPullBlack;
        mPullBlackCustomIcon = builder.mPullBlackCustomIcon;
        id_2 = builder.id;
        navName = builder.navName;
        headerUrl = builder.headerUrl;
        userName = builder.userName;
        cid = builder.cid;
        code = builder.code;
        mWebUrl = builder.mWebUrl;
        // Example: a link "page?a=1" with cid 12 and id 34 becomes "page?a=1&cid=12&id=34". The
        // link must already carry a query string, because the parameters are always joined with an
        // ampersand.
        mWebUrl = mWebUrl + "&cid=" + cid + "&id=" + id_2;

        setPopupGravity(Gravity.BOTTOM);
        // Pins the sheet to the bottom and dims the rest of the screen with the base_80000000
        // color.
        setBackground(R.color.base_80000000);

        RoundLinearLayout root = findViewById(R.id.root);
        // Zero means no color was set, so the layout's own background is kept.
        if (builder.mRootBackgroundColorRes != 0) {
            root.getDelegate().setBackgroundColor(ResUtil.getColor(builder.mRootBackgroundColorRes));
        }

        View llBottom = findViewById(R.id.ll_bottom);
        View layBottom2 = findViewById(R.id.ll_bottom2);
        View rlWeixin = findViewById(R.id.rl_weixin);
        View rlWeixinFriends = findViewById(R.id.rl_weixin_friends);
        View rlQq = findViewById(R.id.rl_qq);
        View rlWeibo = findViewById(R.id.rl_weibo);
        View rlDelete = findViewById(R.id.rl_delete);
        View rlReport = findViewById(R.id.rl_report);
        View rlCollect = findViewById(R.id.rl_collect);
        View rlPullBlack = findViewById(R.id.rl_pull_black);
        View rlAttention = findViewById(R.id.rl_attention);
        View ll_shareRoom = findViewById(R.id.ll_room_share);
        View ll_shareFleet = findViewById(R.id.ll_fleet_share);
        TextView tvCollect = findViewById(R.id.tv_collect);
        View tvCancel = findViewById(R.id.tv_cancel);
        TextView tvBoardTitle = findViewById(R.id.tv_share_board_title);
        tvShareRoomName = findViewById(R.id.tv_share_room_name);
        TextView tvShareName = findViewById(R.id.tv_share_name);
        tvShareRoomDes = findViewById(R.id.tv_share_room_des);

        ImageView ivEdit = findViewById(R.id.iv_share_room_edit);
        ImageView ivRoomBg = findViewById(R.id.iv_room_bg);
        ImageView ivHeader = findViewById(R.id.iv_share_header);

        // On platform "114", Weibo is hidden and the WeChat and QQ entries follow the PlatformUtil
        // flags; on any other platform the layout's own visibility stays.
        boolean is114 = PlatformUtil.getPlatform().equals("114");
        if (is114) {
            rlWeibo.setVisibility(View.GONE);
            rlWeixin.setVisibility(PlatformUtil.ifShowWChatIcon() ? View.VISIBLE : View.GONE);
            rlWeixinFriends.setVisibility(PlatformUtil.ifShowWChatIcon() ? View.VISIBLE : View.GONE);
            rlQq.setVisibility(PlatformUtil.ifShowQQIcon() ? View.VISIBLE : View.GONE);
        }

        // An empty or null board title hides the title view entirely instead of showing a blank
        // line.
        if (!TextUtils.isEmpty(mBoardTitle)) {
            tvBoardTitle.setVisibility(View.VISIBLE);
            tvBoardTitle.setText(mBoardTitle);
        } else {
            tvBoardTitle.setVisibility(View.GONE);
        }

        tvShareName.setText(userName);

        tvShareRoomName.setText(mTitle);
        tvShareRoomDes.setText(mCoverDescText);

        // The cover and the avatar each use one placeholder for all three image states; the fourth
        // argument is 0 for the cover and 1 for the avatar.
        GlideTools.loadImageCenterCrop(mContext,
                mCoverImage, ivRoomBg, 0,
                R.color.base_f2f2f2, R.color.base_f2f2f2, R.color.base_f2f2f2);
        GlideTools.loadImageCenterCrop(mContext,
                headerUrl, ivHeader, 1,
                R.drawable.base_circle_f2f2f2_bg,
                R.drawable.base_circle_f2f2f2_bg,
                R.drawable.base_circle_f2f2f2_bg);

        // Opens the room editor with cid, title and description while the popup stays open. The
        // handler returns early when the popup was built from a Fragment, because mContext is null
        // in that case.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null) return;
                Intent intent = new Intent(mContext, ShareEditChatRoomActivity.class);
                intent.putExtra("cid", cid);
                intent.putExtra("title", mTitle);
                intent.putExtra("des", mCoverDescText);
                mContext.startActivity(intent);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each optional action below follows one pattern: reveal the bottom row and the entry,
        // call the weakly held listener if it is still reachable, then dismiss. A missing or
        // cleared listener still dismisses.
        if (builder.mIsCanDelete) {
            llBottom.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.VISIBLE);
            rlDelete.setOnClickListener(v -> {
                if (builder.mOnClickDeleteListener != null && builder.mOnClickDeleteListener.get() != null) {
                    builder.mOnClickDeleteListener.get().onClick();
                }
                dismiss();
            });
        }

        if (builder.mIsCanCollect) {
            // mCollectStatus picks the label. A tap passes the opposite of the current status, so
            // an item already collected reports false.
            if (builder.mCollectStatus) {
                tvCollect.setText("已收藏");
            } else {
                tvCollect.setText("收藏");
            }
            llBottom.setVisibility(View.VISIBLE);
            rlCollect.setVisibility(View.VISIBLE);
            rlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickCollectListener != null && builder.mOnClickCollectListener.get() != null) {
                        builder.mOnClickCollectListener.get().onClick(!builder.mCollectStatus);
                    }
                    dismiss();
                }
            });
        }

        if (builder.mIsCanReport) {
            llBottom.setVisibility(View.VISIBLE);
            rlReport.setVisibility(View.VISIBLE);
            ImageView mReport = findViewById(R.id.iv_report);
            // A zero icon keeps the layout's default report icon.
            if (builder.mReportCustomIcon != 0) {
                mReport.setImageResource(builder.mReportCustomIcon);
            }
            rlReport.setOnClickListener(v -> {
                if (builder.mOnClickReportListener != null && builder.mOnClickReportListener.get() != null) {
                    builder.mOnClickReportListener.get().onClick();
                }
                dismiss();
            });
        }

        if (builder.mIsCanPullBlack) {
            llBottom.setVisibility(View.VISIBLE);
            rlPullBlack.setVisibility(View.VISIBLE);
            // Zero, as passed by the one-argument setCanPullBlack, keeps the layout's default
            // icon.
            if (builder.mPullBlackCustomIcon != 0) {
                ImageView imageView = findViewById(R.id.iv_pull_black);
                imageView.setImageResource(builder.mPullBlackCustomIcon);
            }
            rlPullBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickPullBlackListener != null && builder.mOnClickPullBlackListener.get() != null) {
                        builder.mOnClickPullBlackListener.get().onClick();
                    }
                    dismiss();
                }
            });
        }

        // Both overloads of setCanAttention build this drawable; the single-icon one holds just
        // that icon.
        if (builder.mIsCanAttention && builder.mAttentionStateListDrawable != null) {
            // With the two-icon drawable, the following state shows the unselected icon
            // (customIcons[1]) and the not-following state shows the selected one
            // (customIcons[0]). The single-icon drawable looks the same in either state.
            llBottom.setVisibility(View.VISIBLE);
            rlAttention.setVisibility(View.VISIBLE);
            ImageView mAttentionIv = findViewById(R.id.iv_attention);
            mAttentionIv.setImageDrawable(builder.mAttentionStateListDrawable);
            TextView tvAttention = findViewById(R.id.tv_attention);
            if (builder.mIsAttention) {
                tvAttention.setText("取消关注");
                mAttentionIv.setSelected(false);
            } else {
                tvAttention.setText("关注");
                mAttentionIv.setSelected(true);
            }

            rlAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike collect, the callback gets the current follow state unchanged, for
                    // example true when already following, and the caller decides what to toggle.
                    if (builder.mOnClickAttentionListener != null && builder.mOnClickAttentionListener.get() != null) {
                        builder.mOnClickAttentionListener.get().onClick(builder.mIsAttention);
                    }
                    dismiss();
                }
            });
        }

        // Runs after every action block, so this flag has the final say: when it is false the
        // bottom row stays hidden even if delete, collect, report, block or follow was enabled.
        if (builder.mIsShowBottomLayout) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // All four share entries go through onViewClicked, which picks the platform by view id.
        rlWeixin.setOnClickListener(this::onViewClicked);
        rlWeixinFriends.setOnClickListener(this::onViewClicked);
        rlQq.setOnClickListener(this::onViewClicked);
        rlWeibo.setOnClickListener(this::onViewClicked);

        // The room entry passes the room cid with 0 as the second value, while the fleet entry
        // below passes fid instead. Neither entry dismisses the popup.
        ll_shareRoom.setOnClickListener(v -> {
            if (builder.mOnClickCopyListener != null && builder.mOnClickCopyListener.get() != null) {
                builder.mOnClickCopyListener.get().onClick(cid, 0);
            }
        });

        ll_shareFleet.setOnClickListener(v -> {
            if (builder.mOnClickCopyListener != null && builder.mOnClickCopyListener.get() != null) {
                builder.mOnClickCopyListener.get().onClick(cid, builder.fid);
            }
        });

        // The copy row appears only for a positive room cid with a non-empty title, and the fleet
        // entry in it only for a positive fid; otherwise those views keep their layout visibility.
        if (builder.cid > 0 && !TextUtils.isEmpty(builder.mTitle)) {
            layBottom2.setVisibility(View.VISIBLE);
            ll_shareFleet.setVisibility(builder.fid > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Delivered on the main thread only while registered, between onShowing and onDismiss. Empty
     * fields keep the previous values: an event with a new name and an empty description changes
     * only the name. The updated mTitle and mCoverDescText also feed later shares through
     * realShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditRoomInfoEvent(ShareRoomInfoEvenBean event) {
        if (event == null) return;
        if (!TextUtils.isEmpty(event.getRoomName())) {
            mTitle = event.getRoomName();
        }
        if (!TextUtils.isEmpty(event.getRoomDes())) {
            mCoverDescText = event.getRoomDes();
        }
        tvShareRoomName.setText(mTitle);
        tvShareRoomDes.setText(mCoverDescText);
    }

    /**
     * Dismisses after every tap, including a view id that matches none of the four entries.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_weixin) {
            realShare(SharePlatform.WE_CHAT);
        } else if (id == R.id.rl_weixin_friends) {
            realShare(SharePlatform.WE_CHAT_CIRCLE);
        } else if (id == R.id.rl_qq) {
            realShare(SharePlatform.QQ);
        } else if (id == R.id.rl_weibo) {
            realShare(SharePlatform.SINA);
        }
        dismiss();
    }

    private void realShare(SharePlatform sharePlatform) {
        // setBitmap turns on bitmap mode, but a null bitmap falls back to the link card below.
        if (mIsShareBitmap && mBitmap != null) {
            new ShareManager.Builder(mContext)
                    .setBitmap(mBitmap)
                    .setSharePlatform(sharePlatform)
                    .build()
                    .shareBitmap(new IShareCallback() {
                        // Success, and failure with a code, are forwarded to the share listener
                        // when one was set; the no-argument onError is not forwarded.
                        @Override
                        public void onResult() {
                            if (mShareListener != null) {
                                mShareListener.onSuccess(sharePlatform);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (mShareListener != null) {
                                mShareListener.onError(code, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // The card title is navName put in front of mTitle: "Room: " and "Chat" give "Room:
            // Chat", and a null navName adds nothing.
            new ShareManager.Builder(mContext)
                    .setCoverImage(mCoverImage)
                    .setWebUrl(mWebUrl)
                    .setTitle((navName == null ? "" : navName) + mTitle)
                    .setSharePlatform(sharePlatform)
                    .setCoverDescText(mCoverDescText)
                    .build()
                    .shareCoverCard(new IShareCallback() {
                        @Override
                        public void onResult() {
                            if (mShareListener != null) {
                                mShareListener.onSuccess(sharePlatform);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (mShareListener != null) {
                                mShareListener.onError(code, sharePlatform);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Collects settings and builds the popup, preferring the Fragment host when one was given. Tap
     * listeners are held through WeakReference, so the caller must keep a strong reference to each
     * listener for its callback to run.
     */
    public static class Builder {

        private Context mContext;
        private Fragment mFragment;
        /**
         * Color resource id; 0 means keep the layout's background.
         */
        private int mRootBackgroundColorRes;
        private WeakReference<OnClickListener> mOnClickDeleteListener;
        private WeakReference<OnClickListener> mOnClickReportListener;
        private WeakReference<OnClickListener> mOnClickPullBlackListener;
        private WeakReference<OnClickCopyListener> mOnClickCopyListener;
        private WeakReference<OnClickBoolListener> mOnClickCollectListener;
        private WeakReference<OnClickBoolListener> mOnClickAttentionListener;
        private int mAttentionCustomIcon;
        /**
         * Icon resource ids; 0 keeps the icon already in the layout.
         */
        private int mReportCustomIcon;
        private int mPullBlackCustomIcon;
        /**
         * Defaults to false, so the action row stays hidden until this is set, whatever actions
         * are enabled.
         */
        private boolean mIsShowBottomLayout = false;
        private boolean mIsCanDelete = false;
        private boolean mIsCanCollect = false;
        private boolean mCollectStatus = false;
        private boolean mIsCanReport = false;
        private boolean mIsShareBitmap = false;
        private boolean mIsCanPullBlack = false;
        private boolean mIsCanAttention = false;
        private boolean mIsAttention = false;
        private StateListDrawable mAttentionStateListDrawable;
        private String mWebUrl;
        private String mTitle;
        private String mCoverDescText;
        private String mCoverImage;
        private String mBoardTitle;
        private Bitmap mBitmap;
        private AdapterShareRoomListener mAdapterShareListener;
        private String navName;
        private int id;
        /**
         * cid identifies the room. fid is set by setFid or setShareCodeCopy, and the last call
         * wins; it decides whether the fleet copy entry shows and what it passes.
         */
        private int cid, fid;
        private String headerUrl, userName, code;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setShareId(int id) {
            this.id = id;
            return this;
        }

        public Builder setNavName(String navName) {
            this.navName = navName;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setRoomCid(int cid) {
            this.cid = cid;
            return this;
        }

        /**
         * 加入车队id
         */
        public Builder setFid(int fid) {
            this.fid = fid;
            return this;
        }

        public Builder setHeaderUrl(String headerUrl) {
            this.headerUrl = headerUrl;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setBackgroundColor(@ColorRes int colorRes) {
            mRootBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setBoardTitle(String boardTitle) {
            mBoardTitle = boardTitle;
            return this;
        }

        public Builder setIsShowBottomLayout(boolean isShowBottomLayout) {
            mIsShowBottomLayout = isShowBottomLayout;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            mCoverImage = coverImage;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            mWebUrl = webUrl;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCoverDescText(String coverDescText) {
            mCoverDescText = coverDescText;
            return this;
        }

        public Builder setCanDelete(boolean isCanDelete, OnClickListener listener) {
            mIsCanDelete = isCanDelete;
            mOnClickDeleteListener = new WeakReference<>(listener);
            return this;
        }

        /**
         * Also overwrites any fid set by setFid. The listener gets cid together with 0 or fid,
         * depending on which copy entry was tapped.
         */
        public Builder setShareCodeCopy(int fid, OnClickCopyListener listener) {
            this.fid = fid;
            mOnClickCopyListener = new WeakReference<>(listener);
            return this;
        }

        /**
         * Without a listener, tapping the delete entry only dismisses the popup.
         */
        public Builder setCanDelete(boolean isCanDelete) {
            mIsCanDelete = isCanDelete;
            return this;
        }

        /**
         * isCollect shows the entry. isCollectSuccess is the current collected state, which picks
         * the label and is inverted on tap.
         */
        public Builder setCanCollect(boolean isCollect, boolean isCollectSuccess, OnClickBoolListener listener) {
            mOnClickCollectListener = new WeakReference<>(listener);
            mCollectStatus = isCollectSuccess;
            mIsCanCollect = isCollect;
            return this;
        }

        /**
         * Delegates with icon 0, so the layout's default block icon stays.
         */
        public Builder setCanPullBlack(OnClickListener listener) {
            setCanPullBlack(0, listener);
            return this;
        }

        public Builder setCanPullBlack(int customIcon, OnClickListener listener) {
            mOnClickPullBlackListener = new WeakReference<>(listener);
            mIsCanPullBlack = true;
            mPullBlackCustomIcon = customIcon;
            return this;
        }

        /**
         * customIcons must hold at least two ids: index 0 for selected and index 1 for not
         * selected. StateListDrawable uses the first matching state set, so the empty set added
         * last is only a fallback.
         */
        public Builder setCanAttention(@DrawableRes int[] customIcons, boolean isAttention, OnClickBoolListener listener) {
            mOnClickAttentionListener = new WeakReference<>(listener);
            mIsCanAttention = true;
            mIsAttention = isAttention;
            StateListDrawable mAttentionStateListDrawable = new StateListDrawable();
            int selectedIcon = customIcons[0];
            int noSelectedIcon = customIcons[1];
            mAttentionStateListDrawable.addState(new int[]{android.R.attr.state_selected}, ResUtil.getDrawable(selectedIcon));
            mAttentionStateListDrawable.addState(new int[]{-android.R.attr.state_selected}, ResUtil.getDrawable(noSelectedIcon));
            mAttentionStateListDrawable.addState(new int[]{}, ResUtil.getDrawable(noSelectedIcon));

            this.mAttentionStateListDrawable = mAttentionStateListDrawable;
            return this;
        }

        /**
         * Only an empty state set is added, so this one icon shows whether or not the view is
         * selected.
         */
        public Builder setCanAttention(@DrawableRes int customIcon, boolean isAttention, OnClickBoolListener listener) {
            mOnClickAttentionListener = new WeakReference<>(listener);
            mIsCanAttention = true;
            mAttentionCustomIcon = customIcon;
            mIsAttention = isAttention;
            StateListDrawable mAttentionStateListDrawable = new StateListDrawable();
            mAttentionStateListDrawable.addState(new int[]{}, ResUtil.getDrawable(customIcon));
            this.mAttentionStateListDrawable = mAttentionStateListDrawable;
            return this;
        }

        /**
         * Leaves mReportCustomIcon as it was, so the layout's icon stays unless the other overload
         * set one.
         */
        public Builder setCanReport(boolean isCanReport, OnClickListener listener) {
            mIsCanReport = isCanReport;
            mOnClickReportListener = new WeakReference<>(listener);
            return this;
        }

        public Builder setCanReport(@DrawableRes int customIcon, OnClickListener listener) {
            mReportCustomIcon = customIcon;
            mIsCanReport = true;
            mOnClickReportListener = new WeakReference<>(listener);
            return this;
        }

        public Builder setShareListener(AdapterShareRoomListener listener) {
            mAdapterShareListener = listener;
            return this;
        }

        /**
         * Prefers the Fragment when one was given. Unlike show, it neither calls
         * setAdjustInputMethod nor displays the popup.
         */
        public BasePopupWindow create() {
            if (mFragment != null) {
                return new SharedChatRoomPop(mFragment, this);
            }
            return new SharedChatRoomPop(mContext, this);
        }

        /**
         * Builds a new popup on every call, preferring the Fragment, turns off input-method
         * adjustment and shows it. With neither host set, nothing happens.
         */
        public void show() {
            BasePopupWindow basePopupWindow = null;
            if (mFragment != null) {
                basePopupWindow = new SharedChatRoomPop(mFragment, this);
            } else if (mContext != null) {
                basePopupWindow = new SharedChatRoomPop(mContext, this);
            }

            if (basePopupWindow != null) {
                basePopupWindow.setAdjustInputMethod(false);
                basePopupWindow.showPopupWindow();
            }
        }

        /**
         * Switches realShare to bitmap mode even for a null bitmap, which still falls back to the
         * link card.
         */
        public Builder setBitmap(Bitmap bitmap) {
            mIsShareBitmap = true;
            mBitmap = bitmap;
            return this;
        }
    }

    public interface OnClickListener {
        void onClick();
    }

    public interface OnClickCopyListener {
        /**
         * Receives the room cid first, then 0 for the room entry or fid for the fleet entry.
         */
        void onClick(int share, int cd);
    }

    public interface OnClickBoolListener {
        /**
         * Collect passes the requested new state, while follow passes the current state.
         */
        void onClick(boolean isClick);
    }

    public interface IShareListener {

        void onSuccess(SharePlatform platform);

        void onError(int code, SharePlatform platform);
    }

    /**
     * Empty defaults, so callers override only the callbacks they need; Builder.setShareListener
     * accepts only this type.
     */
    public static abstract class AdapterShareRoomListener implements IShareListener {

        @Override
        public void onSuccess(SharePlatform platform) {
        }

        @Override
        public void onError(int code, SharePlatform platform) {
        }
    }
}
