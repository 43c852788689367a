/*
 * Shows a centered popup with one round's answer in the draw-and-guess game: the word, the
 * painter's avatar and name, a description, the drawing, a like button with a count and three gift
 * buttons. The constructor builds the views, wires the listeners and fills the data. Filling the
 * data also starts an auto-close timer from the data's cd and asks the server for the current like
 * state. Later the host can push a newer drawing through upDateDrawResult or a like count through
 * setData, each applied only for the round's painter. It can also play a gift animation through
 * netGift, which only works while the popup is showing. Gift taps are handed back through
 * GiftSendCallBack rather than sent here.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.DrawLikesStatusBean;
import com.brarofen.chatroom.bean.UserDrawResultBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;

import razerdp.basepopup.BasePopupWindow;

/**
 * 你画我猜游戏答案结果
 */
public class BaseWhiteBoardResultPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tvResultTitle;
    private ImageView ivCloseResultPop;
    private ImageView ivPainterHeader;
    private TextView tvPainterName;
    private TextView tvAnswerRightDes;
    private ImageView iv_paint;
    private TextView tvThumbsCount;
    private RadioButton rbThumbsUp;
    private TextView ivGiftFlower;
    private TextView ivGiftEgg;
    private TextView ivGiftDiamond;
    private RelativeLayout svgaGift;
    private RelativeLayout rl_loading;
    private CountDownTimer countDownTimer;
    private final Context mContext;
    private AppTypeid53Bean appTypeid53Bean;
    private GiftSendCallBack callBack;
    /**
     * Drawing sent by the host. It is kept only when its user id matches the painter's, and when
     * set, its image is used instead of the one in the round data.
     */
    private UserDrawResultBean mUserDrawResultBean;
    /**
     * True once this user's like is sent or reported by the server; since nothing resets it, the
     * like button sends at most one request per popup.
     */
    private boolean mIsChecked;
    /**
     * Round data cached by initData so setData can check the painter id later; it is null before
     * that or when the data was missing.
     */
    private AppTypeid53Bean.DataBean typeid53BeanData;

    public BaseWhiteBoardResultPop(Context context,
                                   AppTypeid53Bean appTypeid53Bean,
                                   UserDrawResultBean userDrawResultBean,
                                   GiftSendCallBack callBack) {
        super(context);
        mContext = context;
        this.appTypeid53Bean = appTypeid53Bean;
        // A result for a different user, or one arriving without round data, is dropped, so the
        // image falls back to the round data's drawing.
        if (userDrawResultBean != null && appTypeid53Bean != null && appTypeid53Bean.getData() != null
                && appTypeid53Bean.getData().getUserId() == userDrawResultBean.getUserId()
        ) {
            mUserDrawResultBean = userDrawResultBean;
        }
        this.callBack = callBack;
        mIsChecked = false;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_white_board_result);
    }


    private void initView() {
        tvResultTitle = (TextView) findViewById(R.id.tv_result_title);
        ivCloseResultPop = (ImageView) findViewById(R.id.iv_close_result_pop);
        ivPainterHeader = (ImageView) findViewById(R.id.iv_painter_header);
        tvPainterName = (TextView) findViewById(R.id.tv_painter_name);
        tvAnswerRightDes = (TextView) findViewById(R.id.tv_answer_right_des);
        iv_paint = (ImageView) findViewById(R.id.iv_paint);
        tvThumbsCount = (TextView) findViewById(R.id.tv_thumbs_count);
        rbThumbsUp = (RadioButton) findViewById(R.id.rb_thumbs_up);
        ivGiftFlower = (TextView) findViewById(R.id.iv_gift_flower);
        ivGiftEgg = (TextView) findViewById(R.id.iv_gift_egg);
        ivGiftDiamond = (TextView) findViewById(R.id.iv_gift_diamond);
        svgaGift = (RelativeLayout) findViewById(R.id.rl_svga_gift);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
    }


    private void initListener() {
        ivGiftFlower.setOnClickListener(this);
        ivGiftEgg.setOnClickListener(this);
        ivCloseResultPop.setOnClickListener(this);
        ivGiftDiamond.setOnClickListener(this);
        rbThumbsUp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only a change to checked, before a like is recorded, does anything. The request needs
            // a positive painter id and cid, but mIsChecked is set regardless, and unchecking never
            // clears it.
            if (isChecked && !mIsChecked) {
                AppTypeid53Bean.DataBean data = appTypeid53Bean.getData();
                if (data != null && data.getUserId() > 0 && data.getCid() > 0) {
                    clickWhiteBoardLike(data.getCid(), data.getUserId());
                }
                mIsChecked = true;
            }
        });
    }

    private void initData() {
        AppTypeid53Bean.DataBean data = appTypeid53Bean.getData();
        typeid53BeanData = data;
        if (data != null) {
            startCountDownTimer(data.getCd());
            tvResultTitle.setText("答案：" + typeid53BeanData.getDrawWord());
            GlideTools.loadImageCenterCrop(mContext, typeid53BeanData.getUserHeadImg(), ivPainterHeader, 0, 0);
            tvPainterName.setText(typeid53BeanData.getUserName());
            tvAnswerRightDes.setText(typeid53BeanData.getContent());
            // The host's drawing is used first; if neither source has one, updateResultImage shows
            // the loading overlay instead.
            updateResultImage(mUserDrawResultBean != null ? mUserDrawResultBean.getUserDrawResult() : typeid53BeanData.getUserDrawResult());
            // The like state arrives asynchronously and is applied in getLikeStatus.
            getLikeStatus(typeid53BeanData.getCid(), typeid53BeanData.getUserId());
        } else {
            // With no round data there is nothing to show, so the popup closes right away.
            dismiss();
        }
    }

    private void startCountDownTimer(int remaining_time) {
        // The length is cd plus half a second: cd = 8 runs 8500 ms and cd = 0 runs 500 ms, after
        // which onFinish closes the popup.
        countDownTimer = new CountDownTimer((long) ((remaining_time + 0.5) * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each gift button passes its own fixed gift id and the painter's user id to the host,
        // which does the sending; without a callback the taps do nothing.
        if (id == R.id.iv_gift_flower) {
            if (callBack != null) {
                callBack.sendGiftFormResultPop(34, appTypeid53Bean.getData().getUserId());
            }
        } else if (id == R.id.iv_gift_egg) {
            if (callBack != null) {
                callBack.sendGiftFormResultPop(119, appTypeid53Bean.getData().getUserId());
            }
        } else if (id == R.id.iv_gift_diamond) {
            if (callBack != null) {
                callBack.sendGiftFormResultPop(253, appTypeid53Bean.getData().getUserId());
            }
        } else if (id == R.id.iv_close_result_pop) {
            dismiss();
        }
    }

    /**
     * Plays a gift animation from an SVGA URL and is ignored while the popup is not showing. A
     * malformed URL is only logged and a failed decode does nothing, so callers get no error back.
     */
    public void netGift(String svgaPath) {
        if (!isShowing()) {
            return;
        }
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(svgaPath), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        // Decoding finishes asynchronously, so parseOnComplete checks again that
                        // the popup is still showing.
                        parseOnComplete(videoItem);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新房间里用户的画的信息
     *
     * @param userDrawResultBean
     */
    public void upDateDrawResult(UserDrawResultBean userDrawResultBean) {
        // Ignored unless the result belongs to this round's painter, so another user's drawing
        // can't replace this one.
        if (userDrawResultBean == null || appTypeid53Bean == null || appTypeid53Bean.getData() == null || appTypeid53Bean.getData().getUserId() != userDrawResultBean.getUserId()) {
            return;
        }
        mUserDrawResultBean = userDrawResultBean;
        updateResultImage(userDrawResultBean.getUserDrawResult());
    }

    /**
     * An empty result shows the loading overlay, so a later upDateDrawResult can replace it. A
     * non-empty result loads the image and hides the overlay.
     */
    private void updateResultImage(String result) {
        if (iv_paint == null || TextUtils.isEmpty(result)) {
            if (rl_loading != null) {
                rl_loading.setVisibility(View.VISIBLE);
            }
            return;
        }
        GlideExtKt.loadImage(iv_paint, result);
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }


    private void parseOnComplete(SVGAVideoEntity videoItem) {
        if (!isShowing()) {
            return;
        }
        // Each gift gets its own view filling svgaGift, so several gifts can overlap while they
        // play.
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        svgaImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        svgaImageView.startAnimation();
        svgaImageView.setVideoItem(videoItem);
        // Plays once and, with forward fill and no clearing after stop, holds its last frame until
        // onFinished removes the view.
        svgaImageView.setLoops(1);
        svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
        svgaImageView.setClearsAfterStop(false);
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished(final SVGAImageView svgaImageView) {
                if (svgaGift != null) {
                    // The view removes itself when finished, so finished animations don't pile up
                    // in svgaGift.
                    svgaImageView.clearAnimation();
                    svgaGift.removeView(svgaImageView);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        svgaImageView.startAnimation();
        svgaGift.addView(svgaImageView);
    }

    /**
     * Implemented by the host to send a gift chosen here; anchorId receives the painter's user id.
     */
    public interface GiftSendCallBack {
        void sendGiftFormResultPop(int giftId, int anchorId);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Removes any gift animation still playing and cancels the timer so it can't call dismiss
        // after the popup has closed.
        svgaGift.removeAllViews();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The response is not read here; the checked state and mIsChecked stay as they are whatever
     * the server answers.
     */
    private void clickWhiteBoardLike(int cid, int userId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).requestWhiteBoardLike(cid, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 baseBean) {
                        super.onNext(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getLikeStatus(int cid, int userId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).requestWhiteBoardLikeStatus(cid, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<DrawLikesStatusBean>() {
                    @Override
                    public void onNext(DrawLikesStatusBean drawLikesStatusBean) {
                        super.onNext(drawLikesStatusBean);
                        if (drawLikesStatusBean != null && drawLikesStatusBean.getData() != null) {
                            DrawLikesStatusBean.InfoBean data = drawLikesStatusBean.getData();
                            // The answer is used only while the popup is showing and only when it
                            // matches the painter asked about, so a late reply to a closed popup
                            // changes nothing.
                            if (isShowing() && data.getLikeUserId() == userId) {
                                if (data.getLikeStatus() == 1) {
                                    // mIsChecked is set before setChecked, so the check-change
                                    // listener treats the like as already recorded and sends no
                                    // new like request.
                                    mIsChecked = true;
                                    rbThumbsUp.setChecked(true);
                                }
                                // The count is tinted room_ff6691 when liked and room_565162
                                // otherwise.
                                tvThumbsCount.setTextColor(ResUtil.getColor(mIsChecked ? R.color.room_ff6691 : R.color.room_565162));
                                // A count of 3 shows "+3"; zero or less shows nothing.
                                if (data.getLikeCount() > 0) {
                                    tvThumbsCount.setText("+" + data.getLikeCount());
                                } else {
                                    tvThumbsCount.setText("");
                                }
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
     * Applies a like count pushed by the host for the given painter; counts for another user, or
     * those arriving before initData, are ignored. It uses the same "+N" format and tint as
     * getLikeStatus.
     */
    public void setData(int likeCount, int userId) {
        if (typeid53BeanData == null || typeid53BeanData.getUserId() != userId) {
            return;
        }
        if (likeCount > 0) {
            tvThumbsCount.setText("+" + likeCount);
        } else {
            tvThumbsCount.setText("");
        }
        tvThumbsCount.setTextColor(ResUtil.getColor(mIsChecked ? R.color.room_ff6691 : R.color.room_565162));
    }

}
