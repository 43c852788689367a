/*
 * Builds a pull-to-refresh header for the refresh layout library, with an icon and a status line
 * that change as the layout reports new refresh states. The constructor picks one of three styles,
 * stores it in stype and builds the child views for that style. onStateChanged and onFinish then
 * read stype to choose each stage's drawable (first, second or third) and set the status text. The
 * drag and animation callbacks are empty, so only state changes and the finish call change what is
 * shown.
 */
package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;

public class NewClassicsHeader extends LinearLayout implements RefreshHeader {

    private NewHeartView mHeartView;
    private TextView mHeaderText;
    private ImageView mArrowView;
    /**
     * Style code fixed at construction: 1 when isUseNewWolfUiUMenCode is true, 2 when isUseTxcUI
     * is true, otherwise 0. Every icon choice below branches on it.
     */
    private int stype = 0;

    public NewClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor calls this one with null attrs. Both pass a default style of 0
     * to LinearLayout.
     */
    public NewClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        // The checks run in order, so if both flags are true the header takes style 1, not 2.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            stype = 1;
        } else if (PlatformUtil.isUseTxcUI()) {
            stype = 2;
        } else {
            stype = 0;
        }

        // Styles 2 and 1 both stack the icon above the text. They differ only in icon size
        // (dimen_35 against dimen_60) and in the drawable set they use.
        if (stype == 2) {
            setOrientation(LinearLayout.VERTICAL);

            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_7e7060));
            mHeaderText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);

            mArrowView.setLayoutParams(new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_35), (int) ResUtil.getDimension(R.dimen.dimen_35)));
            mArrowView.setImageResource(R.drawable.icon_first_txc);

            // addView with explicit width and height gives the child new layout params with those
            // sizes. The child is added before the text, so it appears above the text in the
            // vertical layout.
            addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_35), (int) ResUtil.getDimension(R.dimen.dimen_35));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            setMinimumHeight(DimensionUtil.dp2px(60));
        } else if (stype == 1) {
            setOrientation(LinearLayout.VERTICAL);

            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_7e7060));
            mHeaderText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);

            mArrowView.setLayoutParams(new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_60), (int) ResUtil.getDimension(R.dimen.dimen_60)));
            mArrowView.setImageResource(R.drawable.icon_first_wolf);

            addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_60), (int) ResUtil.getDimension(R.dimen.dimen_60));
            addView(mHeaderText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            setMinimumHeight(DimensionUtil.dp2px(60));
        } else {
            mHeartView = new NewHeartView(context);
            mHeartView.setGravity(Gravity.CENTER);
            mHeartView.setLayoutParams(new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_70), LayoutParams.WRAP_CONTENT));

            mHeaderText = new TextView(context);
            mHeaderText.setGravity(Gravity.CENTER);
            mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_80000000));
            mHeaderText.setLayoutParams(new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_70), LayoutParams.WRAP_CONTENT));

            mArrowView = new ImageView(context);
            mArrowView.setScaleType(ImageView.ScaleType.FIT_XY);

            mArrowView.setLayoutParams(new LayoutParams((int) ResUtil.getDimension(R.dimen.dimen_32), (int) ResUtil.getDimension(R.dimen.dimen_32)));
            mArrowView.setImageResource(R.drawable.icon_first);

            addView(mHeartView, (int) ResUtil.getDimension(R.dimen.dimen_70), LayoutParams.WRAP_CONTENT);
            addView(mHeaderText, (int) ResUtil.getDimension(R.dimen.dimen_70), LayoutParams.WRAP_CONTENT);
            addView(new Space(context), DimensionUtil.dp2px(6), DimensionUtil.dp2px(10));
            addView(mArrowView, (int) ResUtil.getDimension(R.dimen.dimen_32), (int) ResUtil.getDimension(R.dimen.dimen_32));

            setMinimumHeight(DimensionUtil.dp2px(60));
        }
    }

    /**
     * Later calls to onStateChanged and onFinish change only text and visibility, so a color set
     * here or in setTextColor lasts across refresh cycles.
     */
    public void setTextWhiteColor() {
        if (null != mHeaderText) {
            mHeaderText.setTextColor(ResUtil.getColor(R.color.base_ffffff));
        }
    }

    public void setTextColor(int color) {
        if (null != mHeaderText) {
            mHeaderText.setTextColor(color);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the pulled content instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (null != mHeartView) {
            mHeartView.setVisibility(View.GONE);
            mHeartView.finishAnimation();
        }
        if (null != mHeaderText) {
            mHeaderText.setText(success ? "刷新完成" : "刷新失败");
            mHeaderText.setVisibility(View.VISIBLE);
        }
        if (null != mArrowView) {
            if (stype == 2) {
                mArrowView.setImageResource(R.drawable.icon_third_txc);
            } else if (stype == 1) {
                mArrowView.setImageResource(R.drawable.icon_third_wolf);
            } else {
                mArrowView.setImageResource(R.drawable.icon_third);
            }
        }

        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh share one reset: the pull prompt, a hidden and stopped heart,
        // and the first-stage icon. Because of this, the header starts from the same state whether
        // a pull begins or a finished refresh returns to idle.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                if (null != mHeaderText) {
                    mHeaderText.setText("下拉刷新");
                    mHeaderText.setVisibility(View.VISIBLE);
                }
                if (null != mHeartView) {
                    mHeartView.setVisibility(View.GONE);
                    mHeartView.finishAnimation();
                }
                if (null != mArrowView) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_first_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_first_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_first);
                    }
                }
                break;
            // The heart animation is initialized before it is started, and the view is shown only
            // after the animation is running. In style 0 the text is hidden, so the heart and the
            // third-stage icon stand alone. Styles 1 and 2 have no heart and keep the text
            // visible.
            case Refreshing:
                if (null != mHeartView) {
                    mHeartView.initAnimation();
                    mHeartView.startAnimation();
                    mHeartView.setVisibility(View.VISIBLE);

                }
                if (null != mHeaderText) {
                    mHeaderText.setText("正在刷新");
                    // With stype 0 the result is GONE, not INVISIBLE, so the text gives up its
                    // 70-wide slot in the row while the heart is showing.
                    mHeaderText.setVisibility(stype != 0 ? View.VISIBLE : View.GONE);
                }
                if (null != mArrowView) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_third_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_third_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_third);
                    }
                }
                break;
            // Reached once the pull passes the release threshold. It shows the release prompt and
            // the second-stage icon, and it stops the heart in case a refresh was still showing
            // it.
            case ReleaseToRefresh:
                if (null != mHeaderText) {
                    mHeaderText.setText("松开刷新");
                    mHeaderText.setVisibility(View.VISIBLE);
                }
                if (null != mHeartView) {
                    mHeartView.setVisibility(View.GONE);
                    mHeartView.finishAnimation();
                }
                if (null != mArrowView) {
                    if (stype == 2) {
                        mArrowView.setImageResource(R.drawable.icon_second_txc);
                    } else if (stype == 1) {
                        mArrowView.setImageResource(R.drawable.icon_second_wolf);
                    } else {
                        mArrowView.setImageResource(R.drawable.icon_second);
                    }
                }
                break;
            // Any other state, such as the finishing states, leaves the views as they are, so the
            // message set by onFinish stays on screen until the next None or pull-down state
            // resets it.
            default:
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The header never opens itself; the layout's own refresh drives it. */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
