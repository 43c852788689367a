/*
 * Bottom-sheet share popup. A Builder collects the content for a share card or bitmap, optional
 * action rows (delete, collect, report, pull-black, attention) with their click callbacks, and a
 * delegate for four share targets, then passes itself to the private constructor through create()
 * or show(). setUpView copies the share content into fields and hides share targets according to
 * PlatformUtil checks. It then reveals each enabled action row and wires a click handler that
 * calls the matching callback and then dismisses. Every handler keeps a reference to the builder,
 * so callback fields and statuses are read at click time, while visibility and labels are fixed at
 * setup. realShare sends either the bitmap or the card through ShareManager and relays the outcome
 * to the share listener.
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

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
 * The fields below are copied from the Builder in setUpView; the share content ones are what
 * realShare reads when it builds a ShareManager request.
 */
public class SharedProcessPop extends BasePopupWindow {
    private Context     mContext;
    private String      mBoardTitle;
    private String      mCoverImage;
    private String      mWebUrl;
    private String      mTitle;
    private String      mCoverDescText;
    private IShareListener mShareListener;
    private boolean mIsCanPullBlack;
    private int mPullBlackCustomIcon;
    /**
     * realShare takes the bitmap branch only when mIsShareBitmap is true and this is non-null;
     * otherwise it falls back to the cover card fields.
     */
    private Bitmap mBitmap   = null;
    private boolean mIsShareBitmap = false;

    /**
     * Receives the share target picked in onViewClicked: 1 for rl_weixin, 2 for rl_weixin_friends,
     * 3 for rl_qq, 4 for rl_weibo.
     */
    public interface OnDelegateClickListener {
        void onClickShare(int type);
    }

    /**
     * Used by the delete, report and pull-black rows; each handler calls it, if set, before
     * dismissing the popup.
     */
    public interface OnClickListener {
        void onClick();
    }

    public interface OnClickBoolListener {
        /**
         * 关注：传入当前是否已关注
         * 收藏：传入点击之后的收藏状态
         */
        void onClick(boolean status);
    }

    /**
     * Called from realShare: onSuccess when ShareManager reports a result, onError with its error
     * code on failure; both receive the platform that was shared to.
     */
    public interface IShareListener {
        void onSuccess(SharePlatform sharePlatform);

        void onError(int errorCode, SharePlatform sharePlatform);
    }

    /**
     * Empty defaults let a caller override just one of the two methods; the Builder accepts only
     * this type as its share listener.
     */
    public static abstract class AdapterShareListener implements IShareListener {

        @Override
        public void onSuccess(SharePlatform sharePlatform) {

        }

        @Override
        public void onError(int errorCode, SharePlatform sharePlatform) {

        }

    }

    /**
     * Each setter stores a value and returns this for chaining; no view is touched until create()
     * or show() constructs the popup, and which rows appear is decided from the values present at
     * that moment.
     */
    public static class Builder {

        private final Context                 mContext;
        private String                        mBoardTitle;
        private boolean                       mIsShowBottomLayout;
        private boolean                       mIsCanDelete             = false;
        private boolean                       mIsCanCollect            = false;
        private boolean                       mCollectStatus           = false;
        private boolean                       mIsCanReport             = false;
        private String                        mCoverImage;
        private String                        mWebUrl;
        private String                        mTitle;
        private String                        mCoverDescText;
        private OnDelegateClickListener       mOnDelegateClickListener;
        private OnClickListener               mOnClickDeleteListener;
        private OnClickListener               mOnClickReportListener;
        private OnClickBoolListener           mOnClickCollectListener;
        private AdapterShareListener          mAdapterShareListener;
        /**
         * Zero, the default, means the layout's own background is kept, since setUpView only
         * applies a non-zero resource.
         */
        private int                           mRootBackgroundColorRes;
        private int                           mReportCustomIcon;           //举报自定义icon
        private Bitmap mBitmap;
        private boolean mIsShareBitmap      = false;
        private boolean mIsCanPullBlack     = false;
        private int mPullBlackCustomIcon;        //拉黑自定义icon
        private OnClickListener               mOnClickPullBlackListener;
        private int                           mAttentionCustomIcon;          //关注自定义icon
        private boolean                       mIsCanAttention           = false;
        private boolean                       mIsAttention           = false;
        /**
         * Built by both setCanAttention overloads; setUpView shows the attention row only when
         * this is non-null and mIsCanAttention is set.
         */
        private StateListDrawable             mAttentionStateListDrawable;

        private OnClickBoolListener           mOnClickAttentionListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * 设置弹窗根部布局背景色
         *
         * @param colorRes 颜色资源id
         */
        public Builder setBackgroundColor(int colorRes) {
            mRootBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setBoardTitle(String boardTitle) {
            this.mBoardTitle = boardTitle;
            return this;
        }

        /**
         * setUpView applies this after all action rows, so it alone decides the bottom row's final
         * visibility: enabling delete without setIsShowBottomLayout(true) still leaves that row
         * hidden.
         */
        public Builder setIsShowBottomLayout(boolean isShowBottomLayout) {
            this.mIsShowBottomLayout = isShowBottomLayout;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            this.mCoverImage = coverImage;
            return this;
        }

        public Builder setWebUrl(String webUrl) {
            this.mWebUrl = webUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setCoverDescText(String descText) {
            this.mCoverDescText = descText;
            return this;
        }

        public Builder setDelegateOnClickListener(OnDelegateClickListener onDelegateClickListener) {
            this.mOnDelegateClickListener = onDelegateClickListener;
            return this;
        }

        /**
         * 是否具有删除功能/删除是不需要自定义icon的
         */
        public Builder setCanDelete(boolean isCanDelete, OnClickListener onClickDeleteListener) {
            // A null listener is allowed; clicking the row then just dismisses the popup.
            this.mIsCanDelete = isCanDelete;
            this.mOnClickDeleteListener = onClickDeleteListener;
            return this;
        }

        /**
         * 是否具有删除功能
         */
        public Builder setCanDelete(boolean isCanDelete) {
            // Leaves any listener stored earlier by the two-argument overload in place.
            this.mIsCanDelete = isCanDelete;
            return this;
        }

        /**
         * collectStatus is the current state; the click handler reports its inverse, so passing
         * false here means the callback receives true.
         */
        public Builder setCanCollect(boolean isCanCollect, boolean collectStatus, OnClickBoolListener onClickCollectListener) {
            this.mOnClickCollectListener = onClickCollectListener;
            this.mCollectStatus = collectStatus;
            this.mIsCanCollect = isCanCollect;
            return this;
        }
        /**
         * 默认跟上 delete类似
         */
        public Builder setCanPullBlack( OnClickListener onClickPullBlackListener) {
            // Zero keeps the layout's default icon, because setUpView swaps the image only for a
            // non-zero resource.
            return setCanPullBlack(0, onClickPullBlackListener);
        }

        /**
         * @param customIcon 拉黑自定义icon，为0时使用默认icon
         */
        public Builder setCanPullBlack(int customIcon, OnClickListener onClickPullBlackListener) {
            this.mOnClickPullBlackListener = onClickPullBlackListener;
            // Unlike setCanDelete there is no boolean parameter: calling either overload enables
            // the row.
            this.mIsCanPullBlack = true;
            this.mPullBlackCustomIcon = customIcon;
            return this;
        }

        /**
         * @param resIds 关注icon，约定顺序为 0:selected,1:unSelected
         */
        public Builder setCanAttention(int[] resIds, boolean attentionStatus, OnClickBoolListener onClickAttentionListener) {
            this.mOnClickAttentionListener = onClickAttentionListener;
            this.mIsCanAttention = true;
            this.mIsAttention = attentionStatus;
            StateListDrawable stateListDrawable = new StateListDrawable();
            // resIds needs at least two entries, or these reads throw
            // ArrayIndexOutOfBoundsException.
            int selectedResId = resIds[0];
            int unSelectedGesId = resIds[1];

            // StateListDrawable uses the first entry whose state set matches, so the selected
            // entry comes first and the empty set goes last as a catch-all.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                    ResUtil.getDrawable(selectedResId));
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                    ResUtil.getDrawable(unSelectedGesId));
            stateListDrawable.addState(new int[]{},
                    ResUtil.getDrawable(unSelectedGesId));
            this.mAttentionStateListDrawable = stateListDrawable;
            return this;
        }

        /**
         * @param resId 关注自定义icon
         */
        public Builder setCanAttention(int resId, boolean attentionStatus, OnClickBoolListener onClickAttentionListener) {
            this.mOnClickAttentionListener = onClickAttentionListener;
            this.mIsCanAttention = true;
            this.mAttentionCustomIcon = resId;
            this.mIsAttention = attentionStatus;
            StateListDrawable stateListDrawable = new StateListDrawable();
            // A single empty-state entry shows the same icon whether or not the view is selected.
            stateListDrawable.addState(new int[]{}, ResUtil.getDrawable(resId));
            this.mAttentionStateListDrawable = stateListDrawable;
            return this;
        }

        /**
         * 使用默认的举报icon
         */
        public Builder setCanReport(boolean isCanReport, OnClickListener onClickReportListener) {
            // mReportCustomIcon is left as previously set, so calling this after the custom-icon
            // overload keeps that icon.
            this.mIsCanReport = isCanReport;
            this.mOnClickReportListener = onClickReportListener;
            return this;
        }

        /**
         * Zero keeps the layout's default report icon, as the check in setUpView only applies a
         * non-zero resource.
         */
        public Builder setCanReport(int customIcon, OnClickListener onClickReportListener) {
            this.mReportCustomIcon = customIcon;
            this.mIsCanReport = true;
            this.mOnClickReportListener = onClickReportListener;
            return this;
        }

        public Builder setShareListener(AdapterShareListener adapterShareListener) {
            this.mAdapterShareListener = adapterShareListener;
            return this;
        }

        /**
         * Each call builds a new popup from the current builder values; the popup's click handlers
         * keep a reference to this builder rather than a copy.
         */
        public BasePopupWindow create() {
            return new SharedProcessPop(mContext, this);
        }

        /**
         * Same as create() followed by showPopupWindow(), but the instance is not returned, so the
         * caller cannot dismiss it directly.
         */
        public void show() {
            SharedProcessPop sharedProcessPop = new SharedProcessPop(mContext, this);
            sharedProcessPop.showPopupWindow();
        }

        public Builder setBitmap(Bitmap bitmap) {
            mIsShareBitmap = true;
            this.mBitmap = bitmap;
            return this;
        }
    }

    /**
     * Private so popups are made only through Builder; all view setup runs once here via
     * setUpView.
     */
    private SharedProcessPop(Context context, Builder builder) {
        super(context);
        setUpView(builder);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms, matching the bottom gravity set in setUpView.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides out toward the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout whose view ids setUpView looks up.
        return createPopupById(R.layout.con_pop_shared_layout);
    }

    private void setUpView(final Builder builder) {
        // Copies what realShare needs after setup; action-row settings are read straight from the
        // builder instead.
        mContext = builder.mContext;
        mBoardTitle = builder.mBoardTitle;
        mCoverImage = builder.mCoverImage;
        mWebUrl = builder.mWebUrl;
        mTitle = builder.mTitle;
        mCoverDescText = builder.mCoverDescText;
        mShareListener = builder.mAdapterShareListener;
        mBitmap = builder.mBitmap;
        mIsShareBitmap = builder.mIsShareBitmap;
        mIsCanPullBlack = builder.mIsCanPullBlack;
        mPullBlackCustomIcon = builder.mPullBlackCustomIcon;
        //默认的底部对齐方式
        setPopupGravity(Gravity.BOTTOM);
        //默认的背景灰色透明度
        setBackground(R.color.base_50black);
        RoundLinearLayout root = (RoundLinearLayout) findViewById(R.id.root);
        // A zero colour resource leaves the layout's background untouched.
        if (builder.mRootBackgroundColorRes != 0)
            root.getDelegate().setBackgroundColor(ResUtil.getColor(builder.mRootBackgroundColorRes));

        View bottomParentView = findViewById(R.id.ll_bottom);
        View weixinView = findViewById(R.id.rl_weixin);
        View weixinFriendsView = findViewById(R.id.rl_weixin_friends);
        View qqView = findViewById(R.id.rl_qq);
        View weiboView = findViewById(R.id.rl_weibo);
        View deleteView = findViewById(R.id.rl_delete);
        View reportView = findViewById(R.id.rl_report);
        View collectView = findViewById(R.id.rl_collect);
        TextView collectTextView = (TextView) findViewById(R.id.tv_collect);
        //拉黑
        View pullBlackView = findViewById(R.id.rl_pull_black);
        View attentionView = findViewById(R.id.rl_attention);

        View cancelView = findViewById(R.id.tv_cancel);
        TextView shareBoardTitleTextView = (TextView) findViewById(R.id.tv_share_board_title);

        // rl_weixin and rl_weixin_friends share one PlatformUtil switch, while QQ and Weibo are
        // checked separately.
        if (!PlatformUtil.ifShowWChatIcon()) {
            weixinView.setVisibility(View.GONE);
            weixinFriendsView.setVisibility(View.GONE);
        }
        if (!PlatformUtil.ifShowQQIcon()) {
            qqView.setVisibility(View.GONE);
        }
        // The platform string is compared exactly; any other value keeps the rl_weibo entry
        // visible.
        if (PlatformUtil.getPlatform().equals("114")) {
            weiboView.setVisibility(View.GONE);
        }

        // An empty or null board title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(mBoardTitle)) {
            shareBoardTitleTextView.setVisibility(View.VISIBLE);
            shareBoardTitleTextView.setText(mBoardTitle);
        } else {
            shareBoardTitleTextView.setVisibility(View.GONE);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each enabled action row makes the bottom parent visible, but the mIsShowBottomLayout
        // check further down overrides that.
        if (builder.mIsCanDelete) {
            bottomParentView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            // The listener is read from the builder at click time; when it is null the click only
            // dismisses.
            deleteView.setOnClickListener(view -> {
                if (builder.mOnClickDeleteListener != null)
                    builder.mOnClickDeleteListener.onClick();
                dismiss();
            });
        }
        if (builder.mIsCanCollect) {

            // The label reflects the status passed to setCanCollect, not any later change made by
            // the callback.
            if (builder.mCollectStatus) {
                collectTextView.setText("已收藏");
            } else {
                collectTextView.setText("收藏");
            }

            bottomParentView.setVisibility(View.VISIBLE);
            collectView.setVisibility(View.VISIBLE);
            collectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickCollectListener != null)
                        builder.mOnClickCollectListener.onClick(!builder.mCollectStatus);
                    dismiss();
                }
            });
        }

        if (builder.mIsCanReport) {
            bottomParentView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
            ImageView iv = (ImageView) findViewById(R.id.iv_report);
            // The layout's own report icon stays unless a non-zero custom resource was given.
            if (builder.mReportCustomIcon != 0) {
                iv.setImageResource(builder.mReportCustomIcon);
            }
            reportView.setOnClickListener(view -> {
                if (builder.mOnClickReportListener != null)
                    builder.mOnClickReportListener.onClick();
                dismiss();
            });
        }
        if (builder.mIsCanPullBlack) {
            bottomParentView.setVisibility(View.VISIBLE);
            pullBlackView.setVisibility(View.VISIBLE);

            // Same zero check as the report row: zero keeps the layout's pull-black icon.
            if (builder.mPullBlackCustomIcon != 0) {
                ImageView ivPullBlack = (ImageView) findViewById(R.id.iv_pull_black);
                ivPullBlack.setImageResource(builder.mPullBlackCustomIcon);
            }
            pullBlackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickPullBlackListener != null)
                        builder.mOnClickPullBlackListener.onClick();
                    dismiss();
                }
            });
        }
        // The row needs both the flag and the state drawable, which both setCanAttention
        // overloads build.
        if (builder.mIsCanAttention&&builder.mAttentionStateListDrawable!=null) {
            bottomParentView.setVisibility(View.VISIBLE);
            attentionView.setVisibility(View.VISIBLE);
            ImageView ivAttention = (ImageView) findViewById(R.id.iv_attention);
            ivAttention.setImageDrawable(builder.mAttentionStateListDrawable);
            TextView tvAttention = (TextView) findViewById(R.id.tv_attention);
            // The icon's selected state is the inverse of mIsAttention: true (already following)
            // gives unselected, so the second resIds drawable shows; false gives selected, so the
            // first shows. With the single-icon overload both cases show the same drawable.
            if (builder.mIsAttention) {
                tvAttention.setText("取消关注");
                ivAttention.setSelected(!builder.mIsAttention);
            } else {
                tvAttention.setText("关注");
                ivAttention.setSelected(!builder.mIsAttention);
            }

            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.mOnClickAttentionListener != null)
                        builder.mOnClickAttentionListener.onClick(builder.mIsAttention);
                    dismiss();
                }
            });
        }
        // Runs after every action row, so this flag sets the bottom parent's final visibility
        // regardless of which rows were enabled.
        if (builder.mIsShowBottomLayout) {
            bottomParentView.setVisibility(View.VISIBLE);
        } else {
            bottomParentView.setVisibility(View.GONE);
        }
        // All four share entries route through onViewClicked, which tells them apart by view id.
        weixinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v, builder);
            }
        });
        weixinFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v, builder);
            }
        });
        qqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v, builder);
            }
        });
        weiboView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v, builder);
            }
        });
    }

    /**
     * Maps the clicked view id to a share code, e.g. tapping rl_qq calls onClickShare(3); an
     * unmatched id sends nothing. The popup is dismissed even when no delegate is set.
     */
    private void onViewClicked(View view, Builder builder) {
        int id = view.getId();
        if (builder.mOnDelegateClickListener != null) {
            if (id == R.id.rl_weixin) {
                builder.mOnDelegateClickListener.onClickShare(1);
            } else if (id == R.id.rl_weixin_friends) {
                builder.mOnDelegateClickListener.onClickShare(2);
            } else if (id == R.id.rl_qq) {
                builder.mOnDelegateClickListener.onClickShare(3);
            } else if (id == R.id.rl_weibo) {
                builder.mOnDelegateClickListener.onClickShare(4);
            }
        }
        dismiss();
    }

    /**
     * Picks bitmap or card sharing from the copied fields and relays the result; the share
     * listener is optional, and success and failure are skipped when it is null.
     */
    private void realShare(final SharePlatform sharePlatform) {
        if (mIsShareBitmap && mBitmap != null) {
            new ShareManager.Builder(mContext)
                    .setBitmap(mBitmap)
                    .setSharePlatform(sharePlatform)
                    .build()
                    .shareBitmap(new IShareCallback() {
                        @Override
                        public void onResult() {
                            // sharePlatform is captured from the outer call, so the listener
                            // learns which platform this result belongs to.
                            if (mShareListener != null)
                                mShareListener.onSuccess(sharePlatform);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (mShareListener != null)
                                mShareListener.onError(errorCode, sharePlatform);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // Card sharing sends the cover image, web url, title and description copied in
            // setUpView; any whose builder setter was never called stays null.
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
                            if (mShareListener != null)
                                mShareListener.onSuccess(sharePlatform);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (mShareListener != null)
                                mShareListener.onError(errorCode, sharePlatform);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }
}
