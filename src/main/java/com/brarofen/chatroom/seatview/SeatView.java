/*
 * Builds one seat from five children stacked top to bottom: an animated wave layer, a round
 * avatar, an outer ring image, a rounded title label and a name line. initView reads the SeatView
 * attributes and adds the children in a fixed order. That order must match the *_VIEW_INDEX
 * constants that onMeasure and onLayout switch on. The top square is as wide as the wave child,
 * and the avatar is that width divided by seatRatio and centred inside it. The title and name sit
 * below at offsets set by seatTitleBias and seatUserNameTopBias, and onLayout records the centre
 * that getCenter returns.
 */
package com.brarofen.chatroom.seatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.SvgnImageUtils;

import timber.log.Timber;

public class SeatView extends ViewGroup {

    // 头像外圈的点点
    private int seatSoundWaveWidth;
    /**
     * The wave and outer ring children get this height in their LayoutParams, but onLayout still
     * places both as a width-by-width square.
     */
    private int seatSoundWaveHeight;
    private int seatAvatarCircleColor;
    // 外圈和内圈的比例
    private float seatRatio;
    private int seaAvatarCircleWidth;

    private int seatTitleWidth;
    private int seatTitleHeight;

    /**
     * Size from the last pass in which neither dimension was exact; the branches where only one
     * dimension is exact reuse it.
     */
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Half the laid-out width and height, measured from the view's own left and top and set only
     * when the bounds change; the title and name are centred on centerX.
     */
    private int centerX;
    private int centerY;
    private String seaTitle;
    private int seatTitleBackgroundColor;
    private int seatTitleCornerRadius;
    private float seatTitleSize;

    /**
     * Pixel gap from the avatar's top edge to the title's top edge; it defaults to 100.
     */
    private int seatTitleBias;
    /**
     * Avatar side length, the square's width divided by seatRatio; both onMeasure and onLayout
     * rewrite it.
     */
    private float avatarWidth;
    private String seatUserName;
    private int seatUserNameTextSize;
    // 距离Title的距离
    private int seatUserNameTopBias;

    private SVGAImageView svgaAvatarSoundWave;

    private Context mContext;

    /**
     * These indices follow the order in which initView adds the children.
     */
    private static final int AVATAR_SOUND_WAVE_VIEW_INDEX = 0;
    private static final int AVATAR_VIEW_INDEX = 1;
    private static final int AVATAR_OUTER_VIEW_INDEX = 2;
    private static final int AVATAR_TITLE_VIEW_INDEX = 3;
    private static final int AVATAR_NAME_VIEW_INDEX = 4;

    public SeatView(Context context) {
        this(context, null);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used by dispatchDraw to draw a one-pixel outline.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        @SuppressLint("CustomViewStyleable")
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeatView);

        // 头像外面一层波浪状
        seatSoundWaveWidth = array.getDimensionPixelSize(R.styleable.SeatView_seat_sound_wave_width, 0);
        seatSoundWaveHeight = array.getDimensionPixelSize(R.styleable.SeatView_seat_sound_wave_height, 0);

        seatAvatarCircleColor = array.getColor(R.styleable.SeatView_seat_avatar_circle_color, 0);

        // 控制图片的大小
        seatRatio = array.getFloat(R.styleable.SeatView_seat_ratio, 1.0f);
        // 圈圈的大小
        seaAvatarCircleWidth = array.getDimensionPixelSize(R.styleable.SeatView_seat_avatar_circle_width, 2);

        // Label图片的宽高
        seatTitleWidth = array.getDimensionPixelSize(R.styleable.SeatView_seat_title_width, 0);
        seatTitleHeight = array.getDimensionPixelSize(R.styleable.SeatView_seat_title_height, 0);
        seaTitle = array.getString(R.styleable.SeatView_seat_title_text);
        seatTitleBackgroundColor = array.getColor(R.styleable.SeatView_seat_title_backgroundColor, Color.BLACK);
        // 圆角
        seatTitleCornerRadius = array.getInt(R.styleable.SeatView_seat_title_corner_radius, 0);
        // 偏差
        seatTitleBias = array.getDimensionPixelSize(R.styleable.SeatView_seat_title_bias, 100);
        // The title and name sizes are read as plain integers and later passed to setTextSize,
        // which treats them as sp.
        seatTitleSize = array.getInt(R.styleable.SeatView_seat_title_text_size, 12);

        // 设置名字
        seatUserName = array.getString(R.styleable.SeatView_seat_user_name_text);
        // 设置名字大小
        seatUserNameTextSize = array.getInt(R.styleable.SeatView_seat_user_name_text_size, 12);
        // 设置名字距离顶部的距离
        seatUserNameTopBias = array.getDimensionPixelSize(R.styleable.SeatView_seat_user_name_top_bias, 10);

        // Recycled before the children are built, so every attribute must already be copied into a
        // field.
        array.recycle();


        // The add order fixes the indices: wave 0, avatar 1, outer ring 2, title 3, name 4.
        // Reordering these calls misplaces every child in onMeasure and onLayout.
        setAvatarWave();

        setAvatar();

        setAvatarOuter();

        setAvatarTitle();

        setUserTextView();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // 测量子View的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The square's width is the wave child's measured width, which for its fixed LayoutParams
        // width is seatSoundWaveWidth.
        int width = getChildAt(AVATAR_SOUND_WAVE_VIEW_INDEX).getMeasuredWidth();
        int height = getMeasuredHeight();

        // For example, a 100 px wave with seatRatio 1.25 gives an 80 px avatar.
        avatarWidth = (float) width / seatRatio;

        if (widthModel == MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY) {
            // Both sizes are exact, so they are used as given.
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthModel == MeasureSpec.EXACTLY) {
            // Height falls back to mViewHeight from an earlier unconstrained pass, or to 0 if no
            // such pass has run yet.
            setMeasuredDimension(widthSize, mViewHeight);
        } else if (heightModel == MeasureSpec.EXACTLY) {
            setMeasuredDimension(mViewWidth, heightSize);
        } else {
            // mViewWidth and mViewHeight are recomputed only in this branch. The exact-size
            // branches reuse the value from the last pass for the dimension that is not exact.
            mViewWidth = width;
            // 头像下方标题与名字的累计高度
            int contentHeight = 0;
            // Children are visited in index order, so the title's height is counted before the
            // name's height is added.
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                switch (i) {
                    case AVATAR_SOUND_WAVE_VIEW_INDEX:
                        break;
                    case AVATAR_VIEW_INDEX:
                        // Remeasures the avatar as an exact avatarWidth square, replacing the size
                        // measureChildren gave it.
                        view.measure(MeasureSpec.makeMeasureSpec((int) avatarWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec((int) avatarWidth, MeasureSpec.EXACTLY));

                        break;
                    case AVATAR_OUTER_VIEW_INDEX:
                        break;
                    case AVATAR_TITLE_VIEW_INDEX:
                        // Assigned rather than added: the avatar's top margin inside the square,
                        // plus seatTitleBias, the title height and the gap to the name. For width
                        // 100, avatarWidth 80, bias 100, title height 20 and gap 10, this gives 10
                        // + 100 + 20 + 10 = 140.
                        contentHeight = (int) (((float) width - avatarWidth) / 2 + seatTitleBias + view.getMeasuredHeight() + seatUserNameTopBias);
                        break;
                    case AVATAR_NAME_VIEW_INDEX:
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            // The name is measured with a throwaway TextView that has the same
                            // text and pixel size, no wider than the screen.
                            int textViewHeight = getHeight(mContext, textView.getText().toString(), (int) textView.getTextSize(), DimensionUtil.screenWidth());
                            int textViewWidth = getWidth(mContext, textView.getText().toString(), (int) textView.getTextSize(), DimensionUtil.screenWidth());
                            view.measure(MeasureSpec.makeMeasureSpec(textViewWidth, MeasureSpec.EXACTLY),
                                    MeasureSpec.makeMeasureSpec(textViewHeight, MeasureSpec.EXACTLY));
                            // Continuing the example, a 16 px name line makes the view 156 px
                            // tall.
                            contentHeight += textViewHeight;
                            mViewHeight = contentHeight;
                            // Width is the larger of the square and the name text, so a long name
                            // widens the whole view.
                            mViewWidth = width > textViewWidth ? width : textViewWidth;
                        }
                        break;
                }
            }
            // If the last child is not a TextView, mViewHeight keeps whatever value it had before.
            setMeasuredDimension(mViewWidth, mViewHeight);
        }
    }

    /**
     * Lays the text out in a new TextView at most deviceWidth wide and returns its height; the int
     * named type is applied as the text size in pixels.
     */
    public static int getHeight(Context mContext, String text, int type,int deviceWidth) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, type);
        textView.measure(MeasureSpec.makeMeasureSpec(deviceWidth,MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Same measurement as getHeight but returns the width, which is capped at deviceWidth; longer
     * text wraps onto more lines.
     */
    public static int getWidth(Context mContext, String text, int type,int deviceWidth) {

        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, type);
        textView.measure(MeasureSpec.makeMeasureSpec(deviceWidth,MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();
    }


    /**
     * Centre saved by the last onLayout with changed bounds, in the view's own coordinates; it is
     * (0, 0) before the first layout.
     */
    public Point getCenter() {
        return new Point(centerX, centerY);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Timber.e("onLayout-->l="+l);
        Timber.e("onLayout-->t="+t);
        Timber.e("onLayout-->r="+r);
        Timber.e("onLayout-->b="+b);
        // Children are placed only when the bounds change, so a layout pass with unchanged bounds
        // leaves them where they were.
        if (changed) {
            // 获取中点
            centerX = (r - l) / 2;
            centerY = (b - t) / 2;

            int width = getWidth();
            int height = getHeight();

            // Same avatar size as onMeasure, but computed from the final width and truncated to
            // whole pixels.
            avatarWidth = (int) ((float) width / seatRatio);
            // 存储文本框的高度
            int textViewHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                switch (i) {
                    case AVATAR_SOUND_WAVE_VIEW_INDEX:
                        // The wave fills the top width-by-width square and ignores its measured
                        // height.
                        view.layout(0, 0, width, width);
                        break;
                    case AVATAR_VIEW_INDEX:
                        // This local is the avatar's measured width; the later cases read
                        // this.avatarWidth, the field.
                        int avatarWidth = view.getMeasuredWidth();
                        // Centred in the top square, so an 80 px avatar in a 100 px square spans
                        // 10 to 90 on both axes.
                        view.layout((width - avatarWidth) / 2, (width - avatarWidth) / 2,
                                avatarWidth + (width - avatarWidth) / 2, avatarWidth + (width - avatarWidth) / 2);
                        break;
                    case AVATAR_OUTER_VIEW_INDEX:
                        // The outer ring covers the same top square as the wave.
                        view.layout(0, 0, width, width);
                        break;
                    case AVATAR_TITLE_VIEW_INDEX:
                        int titleWidth = view.getMeasuredWidth();
                        // Saved so the name case below can be stacked under the title.
                        textViewHeight = view.getMeasuredHeight();
                        // 布置名称，默认在头像下方
                        view.layout(
                                centerX - titleWidth / 2,
                                (int) (width - this.avatarWidth) / 2 + seatTitleBias,
                                centerX + titleWidth / 2,
                                (int) (width - this.avatarWidth) / 2 + seatTitleBias + textViewHeight);
                        break;
                    case AVATAR_NAME_VIEW_INDEX:
                        // The name sits seatUserNameTopBias below the title's bottom edge and is
                        // centred on centerX.
                        view.layout(
                                centerX - view.getMeasuredWidth() / 2,
                                (int) (width - this.avatarWidth) / 2 + seatTitleBias + textViewHeight + seatUserNameTopBias,
                                centerX + view.getMeasuredWidth() / 2,
                                (int) (width - this.avatarWidth) / 2 + seatTitleBias + textViewHeight + seatUserNameTopBias + view.getMeasuredHeight());
                        break;
                }
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void setAvatarOuter() {
        // Added third; SvgnImageUtils loads a remote SVGA file into this ring view using the
        // shared parser.
        SVGAImageView avatarOuter = new SVGAImageView(mContext);
        addView(avatarOuter, new ViewGroup.LayoutParams(seatSoundWaveWidth, seatSoundWaveHeight));
        String sc_mic_container_line = "https://img.example/uploads/repayment/20210119/20210119_1611028181_60606.png";
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), avatarOuter, sc_mic_container_line);
    }

    /**
     * Shows a placeholder drawable on black until another image is set; its seatSoundWaveWidth /
     * seatRatio square matches the size onMeasure later forces on it.
     */
    private void setAvatar() {
        RoundImageView userTextView = new RoundImageView(mContext);
        userTextView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Drawable defaultDrawable = ResUtil.getDrawable(R.drawable.sendorders_btn_join);
        userTextView.setImageDrawable(defaultDrawable);
        userTextView.setBackgroundColor(Color.BLACK);
        int width = (int) (seatSoundWaveWidth / seatRatio);
        int height = (int) (seatSoundWaveWidth / seatRatio);
        addView(userTextView, new ViewGroup.LayoutParams(width, height));
    }

    private void setAvatarWave() {
        // Also kept in svgaAvatarSoundWave; its LayoutParams width sets the width of the whole
        // seat.
        SVGAImageView avatarSoundWave = new SVGAImageView(mContext);
        svgaAvatarSoundWave = avatarSoundWave;
        addView(avatarSoundWave, new ViewGroup.LayoutParams(seatSoundWaveWidth, seatSoundWaveHeight));
    }

    private void setAvatarTitle() {

        // Its size is fixed by LayoutParams built from the title width and height attributes, and
        // its colour and corner radius come from the attributes too.
        RoundTextView avatarTitle = new RoundTextView(mContext);
        RoundViewDelegate delegate = avatarTitle.getDelegate();
        avatarTitle.setGravity(Gravity.CENTER);
        delegate.setBackgroundColor(seatTitleBackgroundColor);
        avatarTitle.setText(seaTitle);
        avatarTitle.setTextSize(seatTitleSize);
        avatarTitle.setTextColor(Color.WHITE);
        delegate.setCornerRadius(seatTitleCornerRadius);
        addView(avatarTitle, new ViewGroup.LayoutParams(seatTitleWidth, seatTitleHeight));
    }

    private void setUserTextView() {
        TextView userTextView = new TextView(mContext);
        userTextView.setText(seatUserName);
        userTextView.setTextColor(Color.WHITE);
        userTextView.setTextSize(seatUserNameTextSize);
        // Added with the ViewGroup's default wrap-content LayoutParams; onMeasure later measures
        // it exactly to its text.
        addView(userTextView);
    }

    Paint paint;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the yellow one-pixel stroke around the full bounds appears
        // on top of them.
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.YELLOW);
        canvas.drawRect(0, 0, width, height, paint);
    }
}
