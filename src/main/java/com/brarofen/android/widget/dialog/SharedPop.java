/*
 * Builds and shows a bottom-anchored share sheet: the nested Builder collects options and
 * callbacks, then create() or show() constructs a SharedPop whose constructor calls setUpView to
 * copy those options, decide which rows are visible and wire their clicks. Tapping one of the four
 * share rows goes through onViewClicked to realShare, which hands either a bitmap or a cover card
 * to ShareManager and forwards the outcome to the IShareListener. The action rows (delete,
 * collect, report, pull black, attention) call the matching Builder callback and then dismiss the
 * popup. The Builder is read again at click time, because the click lambdas hold it.
 */
package com.brarofen.android.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.R;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.umen.share.IShareCallback;
import com.brarofen.umen.share.ShareManager;
import com.brarofen.umen.share.SharePlatform;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Popup window whose show and dismiss animations slide the sheet in from the bottom and out to it
 * over 200 ms; its content comes from con_pop_shared_layout.
 */
public class SharedPop extends BasePopupWindow {

    /**
     * Taken from Builder.mAdapterShareListener and may be null, so every callback in realShare
     * checks it before use.
     */
    private IShareListener mShareListener;

    private Context mContext;
    private String mBoardTitle;

    private String mCoverImage;
    /**
     * The bitmap is used only when mIsShareBitmap is also true; Builder.setBitmap sets both
     * together, so any call to setBitmap, even with null, sets the flag.
     */
    private Bitmap mBitmap = null;
    private boolean mIsShareBitmap = false;

    private String mWebUrl;
    private String mTitle;
    private String mCoverDescText;
    private boolean mIsCanPullBlack;
    private int mPullBlackCustomIcon;

    /**
     * Both constructors call setUpView right after super, so all fields are filled and every click
     * is wired before the caller can show the popup.
     */
    private SharedPop(Context context, Builder builder) {
        super(context);
        setUpView(builder);
    }

    private SharedPop(Fragment fragment, Builder builder) {
        super(fragment);
        setUpView(builder);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.con_pop_shared_layout);
    }

    /**
     * Copies the Builder's values into fields, then sets visibility and listeners on views found
     * in the inflated layout. The rows for optional actions are only made visible here, and the
     * final mIsShowBottomLayout check decides whether their container is shown at all.
     */
    private void setUpView(Builder builder) {

        mContext = builder.mContext;
        mBoardTitle = builder.mBoardTitle;

        mCoverImage = builder.mCoverImage;
        mWebUrl = builder.mWebUrl;
        mTitle = builder.mTitle;
        mCoverDescText = builder.mCoverDescText;

        // AdapterShareListener implements IShareListener, so realShare can report results through
        // the interface type.
        mShareListener = builder.mAdapterShareListener;

        mBitmap = builder.mBitmap;
        mIsShareBitmap = builder.mIsShareBitmap;

        mIsCanPullBlack = builder.mIsCanPullBlack;
        mPullBlackCustomIcon = builder.mPullBlackCustomIcon;

        // Anchors the popup to the bottom of the screen and puts a color resource behind it.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_80000000);

        RoundLinearLayout rootLayout = findViewById(R.id.root);
        // A resource id of 0 means setBackgroundColor was never called, so the layout's own
        // background is kept.
        if (0 != builder.mRootBackgroundColorRes) {
            rootLayout.getDelegate().setBackgroundColor(ResUtil.getColor(builder.mRootBackgroundColorRes));
        }

        View bottomLayout = findViewById(R.id.ll_bottom); //底部整体Layout
        View weixinLayout = findViewById(R.id.rl_weixin); //微信
        View weixinFriendLayout =  findViewById(R.id.rl_weixin_friends); //微信朋友圈
        View qqLayout = findViewById(R.id.rl_qq); // qq
        View weiboLayout = findViewById(R.id.rl_weibo); // 微博
        View deleteLayout = findViewById(R.id.rl_delete); //删除
        View reportLayout = findViewById(R.id.rl_report); //举报
        View collectLayout = findViewById(R.id.rl_collect); //收藏
        View pullBlackLayout = findViewById(R.id.rl_pull_black); //拉黑
        View attentionLayout = findViewById(R.id.rl_attention); //关注

        TextView collectText = findViewById(R.id.tv_collect); //收藏

        View cancel = findViewById(R.id.tv_cancel); //取消
        TextView boardTitle = findViewById(R.id.tv_share_board_title); //对谁说title

        //判断当前是否适合展示微信和微信朋友圈图标
        if (!PlatformUtil.ifShowWChatIcon()) {
            weixinLayout.setVisibility(View.GONE);
            weixinFriendLayout.setVisibility(View.GONE);
        }

        //判断当前是否适合展示QQ
        if (!PlatformUtil.ifShowQQIcon()) {
            qqLayout.setVisibility(View.GONE);
        }

        //判断当前是否适合展示微博
        if (PlatformUtil.getPlatform().equals("114")) {
            // Weibo is hidden only when the platform string equals "114". WeChat and QQ visibility
            // comes from PlatformUtil instead.
            weiboLayout.setVisibility(View.GONE);
        }

        //分享视图对谁说显示处理，当手动调用时，展示传入的文案
        if (!TextUtils.isEmpty(mBoardTitle)) {
            boardTitle.setVisibility(View.VISIBLE);
            boardTitle.setText(mBoardTitle);
        } else {
            boardTitle.setVisibility(View.GONE);
        }

        // 关闭当前弹窗
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //删除
        if (builder.mIsCanDelete) {
            // Makes the bottom container visible, but the mIsShowBottomLayout check at the end of
            // setUpView overrides this. Delete therefore appears only if
            // setIsShowBottomLayout(true) was also called, and the same holds for every other
            // action row.
            bottomLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
            // The listener is optional: with the one-argument setCanDelete it stays null, and the
            // click only dismisses the popup.
            deleteLayout.setOnClickListener(v -> {
                if (builder.mOnClickDeleteListener != null) {
                    builder.mOnClickDeleteListener.onClick();
                }
                dismiss();
            });
        }

        //收藏
        if (builder.mIsCanCollect) {
            // The label reflects the status passed to setCanCollect: true shows the collected
            // text, false shows the plain collect text.
            if (builder.mCollectStatus) {
                collectText.setText("已收藏");
            } else {
                collectText.setText("收藏");
            }
            bottomLayout.setVisibility(View.VISIBLE);
            collectLayout.setVisibility(View.VISIBLE);
            collectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickCollectListener != null) {
                        // Passes the negated status, which is the state the user is asking for.
                        // For example, status true gives onClick(false). The popup does not change
                        // the label itself; it dismisses right after.
                        builder.mOnClickCollectListener.onClick(!builder.mCollectStatus);
                    }
                    dismiss();
                }
            });
        }

        //举报
        if (builder.mIsCanReport) {
            bottomLayout.setVisibility(View.VISIBLE);
            reportLayout.setVisibility(View.VISIBLE);

            ImageView icon = findViewById(R.id.iv_report);

            // An icon id of 0 keeps the layout's default report image. setCanReport(boolean,
            // listener) never sets the icon, so it stays 0 on that path.
            if (builder.mReportCustomIcon != 0) {
                icon.setImageResource(builder.mReportCustomIcon);
            }

            reportLayout.setOnClickListener(v -> {
                if (builder.mOnClickReportListener != null) {
                    builder.mOnClickReportListener.onClick();
                }
                dismiss();
            });
        }

        //拉黑
        if(builder.mIsCanPullBlack) {
            bottomLayout.setVisibility(View.VISIBLE);
            pullBlackLayout.setVisibility(View.VISIBLE);

            // setCanPullBlack(listener) passes 0 here, so the view's own image is kept.
            if(0 != builder.mPullBlackCustomIcon) {
                ImageView pullBlackIcon = findViewById(R.id.iv_pull_black);
                pullBlackIcon.setImageResource(builder.mPullBlackCustomIcon);
            }

            pullBlackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.mOnClickPullBlackListener !=null) {
                        builder.mOnClickPullBlackListener.onClick();
                    }
                    dismiss();
                }
            });
        }

        //关注
        if (builder.mIsCanAttention && builder.mAttentionStateListDrawable != null) {
            // Reached only when one of the setCanAttention overloads ran, because both set the
            // flag and the drawable together.
            bottomLayout.setVisibility(View.VISIBLE);
            attentionLayout.setVisibility(View.VISIBLE);

            ImageView icon = findViewById(R.id.iv_attention);
            icon.setImageDrawable(builder.mAttentionStateListDrawable);
            TextView attentionText = findViewById(R.id.tv_attention);
            // Selection picks the drawable state. When the user already follows, the icon is
            // unselected and shows icons[1]; otherwise it is selected and shows icons[0]. With the
            // single-icon overload both states show the same image.
            if (builder.mIsAttention) {
                attentionText.setText("取消关注");
                icon.setSelected(false);
            } else {
                attentionText.setText("关注");
                icon.setSelected(true);
            }

            attentionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickAttentionListener!= null) {
                        // Passes the current mIsAttention as it is, not negated as the collect row
                        // does, so the receiver gets the state before the click.
                        builder.mOnClickAttentionListener.onClick(builder.mIsAttention);
                    }
                    dismiss();
                }
            });
        }else{
            // Any other case hides the attention row explicitly, including a Builder that never
            // called setCanAttention.
            attentionLayout.setVisibility(View.GONE);
        }

        // Runs last, so this flag alone decides whether the bottom row is shown, whatever the
        // earlier blocks set.
        if (builder.mIsShowBottomLayout) {
            bottomLayout.setVisibility(View.VISIBLE);
        }else {
            bottomLayout.setVisibility(View.GONE);
        }

        // All four share rows use one handler, which tells them apart by view id.
        weixinLayout.setOnClickListener(this::onViewClicked);
        weixinFriendLayout.setOnClickListener(this::onViewClicked);
        qqLayout.setOnClickListener(this::onViewClicked);
        weiboLayout.setOnClickListener(this::onViewClicked);
    }

    //点击分享按钮
    private void onViewClicked(View v) {
        // Maps each row id to a SharePlatform. An id that matches none of them only dismisses the
        // popup.
        if (v.getId() == R.id.rl_weixin) {
            realShare(SharePlatform.WE_CHAT);
        }else if (v.getId() == R.id.rl_weixin_friends) {
            realShare(SharePlatform.WE_CHAT_CIRCLE);
        } else if (v.getId() == R.id.rl_qq) {
            realShare(SharePlatform.QQ);
        } else if (v.getId() == R.id.rl_weibo) {
            realShare(SharePlatform.SINA);
        }
        // Dismisses right after starting the share, so the result callbacks may arrive after the
        // popup is gone. They use only fields and the listener, not views.
        dismiss();
    }

    //实际的分享处理
    private void realShare(SharePlatform sharePlatform) {
        //如果有传入其他展示bitmap，当前分享改为分享bitmap图片
        if (mIsShareBitmap && mBitmap != null) {
            // Bitmap mode needs both the flag and a non-null bitmap. For example, setBitmap(null)
            // sets the flag but falls through to the cover-card path.
            new ShareManager.Builder(mContext)
                    .setBitmap(mBitmap)
                    .setSharePlatform(sharePlatform)
                    .build().shareBitmap(new IShareCallback() {
                @Override
                public void onResult() {
                    // onResult is reported as success for the platform that was tapped.
                    if (mShareListener != null) {
                        mShareListener.onSuccess(sharePlatform);
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailure(int error) {
                    // onFailure passes the error code from ShareManager unchanged, together with
                    // the platform.
                    if (mShareListener != null) {
                        mShareListener.onError(error, sharePlatform);
                    }
                }
            });
        } else {
            //分享卡片集合
            new ShareManager.Builder(mContext)
                    .setCoverImage(mCoverImage)
                    .setWebUrl(mWebUrl)
                    .setTitle(mTitle)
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
                        public void onError() {

                        }

                        @Override
                        public void onFailure(int error) {
                            if (mShareListener != null) {
                                mShareListener.onError(error, sharePlatform);
                            }
                        }
                    });
        }
    }

    /**
     * Collects every option before a SharedPop exists. SharedPop reads these private fields
     * directly, both in setUpView and later inside its click lambdas.
     */
    public static class Builder {

        private AdapterShareListener mAdapterShareListener;

        //自定义分享底部页背景色资源
        private int mRootBackgroundColorRes;

        private Context mContext;
        private Fragment mFragment;
        private String mBoardTitle;

        /**
         * Defaults to false, so the bottom action row stays hidden unless
         * setIsShowBottomLayout(true) is called.
         */
        private boolean mIsShowBottomLayout = false;

        private String mCoverImage;
        private String mWebUrl;
        private String mTitle;
        private String mCoverDescText;
        private boolean mIsCanDelete = false;
        private boolean mIsCanCollect = false;
        private boolean mCollectStatus = false;
        private boolean mIsCanReport = false;
        private boolean mIsShareBitmap = false;

        //拉黑
        private boolean mIsCanPullBlack = false;
        private OnClickListener mOnClickPullBlackListener;
        //拉黑图标
        private int mPullBlackCustomIcon;

        //关注
        private boolean mIsCanAttention = false;
        private boolean mIsAttention = false;
        /**
         * Built by either setCanAttention overload; SharedPop shows the attention row only when
         * this is non-null.
         */
        private StateListDrawable mAttentionStateListDrawable;
        /**
         * Written by the single-icon setCanAttention; SharedPop never reads it.
         */
        private int mAttentionCustomIcon;
        private OnClickBoolListener mOnClickAttentionListener;

        private int mReportCustomIcon;

        private Bitmap mBitmap;
        private OnClickListener mOnClickDeleteListener;
        private OnClickBoolListener mOnClickCollectListener;
        private OnClickListener mOnClickReportListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder(Fragment fragment) {
            mFragment = fragment;
            // Fragment.getContext() returns null while the fragment is not attached, so the
            // context copied into SharedPop can be null on this path.
            mContext = fragment.getContext();
        }

        /**
         * 设置主体背景
         *
         * @param color
         * @return
         */
        public Builder setBackgroundColor(int color) {
            // Expects a color resource id, resolved later with ResUtil.getColor; 0 means no
            // change.
            mRootBackgroundColorRes = color;
            return this;
        }

        /**
         * 设置展示对谁分享或者其他text
         *
         * @param boardTitle
         * @return
         */
        public Builder setBoardTitle(String boardTitle) {
            mBoardTitle = boardTitle;
            return this;
        }

        /**
         * 设置是否展示底部一排Icon TAB
         *
         * @param show
         * @return
         */
        public Builder setIsShowBottomLayout(boolean show) {
            mIsShowBottomLayout = show;
            return this;
        }

        /**
         * 设置分享卡片封面
         *
         * @param coverImage
         * @return
         */
        public Builder setCoverImage(String coverImage) {
            this.mCoverImage = coverImage;
            return this;
        }

        /**
         * 设置点击分享卡片后跳转的网页地址
         *
         * @param webUrl
         * @return
         */
        public Builder setWebUrl(String webUrl) {
            this.mWebUrl = webUrl;
            return this;
        }

        /**
         * 设置分享卡片标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * 设置分享卡片描述
         *
         * @param coverDescText
         * @return
         */
        public Builder setCoverDescText(String coverDescText) {
            this.mCoverDescText = coverDescText;
            return this;
        }

        /**
         * 设置是否可以删除
         *
         * @param canDelete
         * @param listener
         * @return
         */
        public Builder setCanDelete(boolean canDelete, OnClickListener listener) {
            // The listener may be null; SharedPop checks for null before calling it.
            mIsCanDelete = canDelete;
            mOnClickDeleteListener = listener;
            return this;
        }

        /**
         * 设置是否可以删除
         *
         * @param canDelete
         * @return
         */
        public Builder setCanDelete(boolean canDelete) {
            mIsCanDelete = canDelete;
            return this;
        }

        /**
         * 设置是否可以收藏
         *
         * @param canCollect
         * @param status
         * @param listener
         * @return
         */
        public Builder setCanCollect(boolean canCollect, boolean status, OnClickBoolListener listener) {
            // status is the current collected state; the click later reports its negation.
            mOnClickCollectListener = listener;
            mCollectStatus = status;
            mIsCanCollect = canCollect;
            return this;
        }

        /**
         *   设置是否可以拉黑
         * @param listener
         * @return
         */
        public Builder setCanPullBlack(OnClickListener listener) {
            // Delegates with icon 0, which SharedPop treats as keeping the layout's default icon.
            return setCanPullBlack(0, listener);
        }

        /**
         *   设置是否可以拉黑，并自定义拉黑icon
         * @param icon
         * @param listener
         * @return
         */
        public Builder setCanPullBlack(int icon, OnClickListener listener) {
            mOnClickPullBlackListener = listener;
            // Turning this on is only possible here; there is no setter that turns pull black off
            // again.
            mIsCanPullBlack = true;
            mPullBlackCustomIcon = icon;
            return this;
        }

        /**
         *   设置是否可以关注，传入selected & unselected状态icon数组，index = 0 默认为selected icon
         * @param icons
         * @param isAttention
         * @param listener
         * @return
         */
        public Builder setCanAttention(int[] icons, boolean isAttention, OnClickBoolListener listener) {
            // icons must hold at least two ids, or icons[1] throws ArrayIndexOutOfBoundsException.
            // Index 0 is drawn when selected and index 1 when not.
            mOnClickAttentionListener = listener;
            mIsCanAttention = true;
            mIsAttention= isAttention;

            StateListDrawable drawable = new StateListDrawable();
            int selecte = icons[0];
            int unSelected = icons[1];

            // A state set with a negative attribute matches views that do not have that state, so
            // the second entry covers the unselected state.
            drawable.addState(new int[]{android.R.attr.state_selected}, ResUtil.getDrawable(selecte));
            drawable.addState(new int[]{-android.R.attr.state_selected}, ResUtil.getDrawable(unSelected));
            // The empty state set matches any state, so it falls back to the unselected icon. It
            // comes last because a StateListDrawable uses the first entry that matches.
            drawable.addState(new int[]{} , ResUtil.getDrawable(unSelected));
            mAttentionStateListDrawable = drawable;

            return this;
        }

        /**
         *   设置是否可以关注，单独设置icon
         * @param icon
         * @param isAttention
         * @param listener
         * @return
         */
        public Builder setCanAttention(int icon, boolean isAttention, OnClickBoolListener listener) {
            mOnClickAttentionListener = listener;
            mIsCanAttention = true;
            mAttentionCustomIcon = icon;
            mIsAttention = isAttention;

            StateListDrawable drawable = new StateListDrawable();
            // A single empty-state entry gives the same image whether or not the view is selected.
            drawable.addState(new int[]{}, ResUtil.getDrawable(icon));
            mAttentionStateListDrawable = drawable;

            return this;
        }

        /**
         * 设置是否可以举报
         *
         * @param canReport
         * @param listener
         * @return
         */
        public Builder setCanReport(boolean canReport, OnClickListener listener) {
            mIsCanReport = canReport;
            mOnClickReportListener = listener;
            return this;
        }

        /**
         * 设置是否可以举报 同时可以自定义icon
         *
         * @param icon
         * @param listener
         * @return
         */
        public Builder setCanReport(int icon, OnClickListener listener) {
            // Always enables reporting, unlike the boolean overload, and stores the icon for
            // SharedPop to apply when it is non-zero.
            mReportCustomIcon = icon;
            mIsCanReport = true;
            mOnClickReportListener = listener;
            return this;
        }

        /**
         * 设置回调监听
         *
         * @param listener
         * @return
         */
        public Builder setShareListener(AdapterShareListener listener) {
            mAdapterShareListener = listener;
            return this;
        }

        /**
         * 创建分享Pop弹窗
         *
         * @return
         */
        public BasePopupWindow create() {
            // The Fragment constructor is preferred whenever one was given; otherwise the Context
            // constructor is used. The popup is returned but not shown.
            if (mFragment != null) {
                return new SharedPop(mFragment, this);
            } else {
                return new SharedPop(mContext, this);
            }
        }

        /**
         * 显示弹窗
         */
        public void show() {
            // If both the fragment and the context are null, nothing is created or shown. Each
            // call builds a new popup from the current Builder state.
            if (mFragment != null) {
                SharedPop sharePopup = new SharedPop(mFragment, this);
                sharePopup.showPopupWindow();
            } else if (mContext != null) {
                SharedPop sharePopup = new SharedPop(mContext, this);
                sharePopup.showPopupWindow();
            }
        }

        /**
         * 需要把视图转成bitmap进行分享
         *
         * @param bitmap
         * @return
         */
        public Builder setBitmap(Bitmap bitmap) {
            // Switches realShare to bitmap mode for every platform. The card fields stay stored
            // but are not used while the bitmap is non-null.
            mIsShareBitmap = true;
            mBitmap = bitmap;
            return this;
        }

    }

    /**
     * Receives the outcome of a share started from this popup, together with the platform that was
     * tapped.
     */
    public interface IShareListener {
        void onSuccess(SharePlatform platform);

        void onError(int type, SharePlatform platform);
    }

    /**
     * Empty implementations of both methods, so a caller can override only the one it needs.
     */
    public static abstract class AdapterShareListener implements IShareListener {

        @Override
        public void onSuccess(SharePlatform platform) {

        }

        @Override
        public void onError(int type, SharePlatform platform) {

        }
    }

    /**
     * Callback with no arguments, used by the delete, report and pull black rows.
     */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Callback with a boolean: the collect row passes the requested new state, and the attention
     * row passes the state before the click.
     */
    public interface OnClickBoolListener {
        void onClick(boolean changeTo);
    }

}
