/*
 * Shows a training course's detail page and sells the course. The course id comes from the
 * launching intent, and the detail request fills the text sections. The detail response also
 * starts a second request for the preview video URL, and the player is set up on the main thread
 * once that URL arrives. The buy button opens a payment popup if the course is not bought, or the
 * course video list if it is. The popup reports the chosen method through classPayBack, which goes
 * to WeChat, Alipay or balance payment. On success, each path marks the cached details as bought
 * and rebuilds the video controller through buySuccessBack.
 */
package com.brarofen.yuewan.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.videoplayer.controller.TrainingVideoController;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.mediaplayer.FullScreenInter;
import com.brarofen.mediaplayer.player.IjkPlayer;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.yuewan.entity.ClassesDetailsBean;
import com.brarofen.yuewan.entity.VideoDetailsUrlBean;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.ui.popupwindow.BasePayPop;
import com.brarofen.yuewan.utils.PopUitls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 培训课程介绍
public class ClassesDetailsActivity extends BaseAppActivity implements View.OnClickListener, BasePayPop.ClassPayBack, FullScreenInter , TrainingVideoController.FinishBack {
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private TextView tv_name_kecheng_content1;
    private TextView tv_content_daoshijieshao1; // 导师
    private IjkVideoView ijkVideoView;
    private TrainingVideoController controller;
    private LinearLayout ll_tag1;
    private LinearLayout ll_tag2;
    private LinearLayout ll_tag3;
    private LinearLayout ll_tag4;
    private ImageView iv_image_center;
    private TextView tv_goto_buy;
    private RelativeLayout root;
    /**
     * Course id from the "id" extra. It is parsed as an int for the detail request, sent as a
     * string in every payment request, and passed on unchanged to ClassVideoListActivity.
     */
    private String id_2;
    private int screenWidth;
    private int popYSize;
    /**
     * Result of getVideoUrl. initVideoPlay and buySuccessBack read its auto-quality URL, so both
     * need this request to have succeeded first.
     */
    private VideoDetailsUrlBean videoDetailsUrlBean;
    /**
     * Last detail response, shared by the click handlers, the payment callbacks and the video
     * setup. It stays null until the detail request succeeds, and the buy button ignores taps
     * until then.
     */
    private ClassesDetailsBean classesDetailsBean;
    /**
     * Thumbnail URL taken from the detail response. It is loaded into each new controller's thumb
     * view.
     */
    private String mPicVideol;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_classes_details;
    }

    @Override
    protected void initExtra() {
        id_2 = getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        popYSize = PopUitls.getNavigationBarHeight(this);
        screenWidth = DimensionUtil.screenWidth();
        root = findViewById(R.id.root);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        tv_name_kecheng_content1 = findViewById(R.id.tv_name_kecheng_content1);
        ijkVideoView = findViewById(R.id.ivv_video);
        iv_image_center = findViewById(R.id.iv_image_center);
        ll_tag1 = findViewById(R.id.ll_tag1);
        ll_tag2 = findViewById(R.id.ll_tag2);
        ll_tag3 = findViewById(R.id.ll_tag3);
        ll_tag4 = findViewById(R.id.ll_tag4);
        tv_goto_buy = findViewById(R.id.tv_goto_buy);
        tv_content_daoshijieshao1 = findViewById(R.id.tv_content_daoshijieshao1);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ijkVideoView.getLayoutParams();
        // Makes the video 46% of the screen width, rounded to nearest by the +0.5. For example,
        // 1080 px gives 496.8 + 0.5 = 497.3, which becomes 497.
        params1.height = (int) (0.46 * screenWidth + 0.5);
        ijkVideoView.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) iv_image_center.getLayoutParams();
        // Takes 32% of the screen width minus 40 px, truncated with no rounding. For example, 1080
        // px gives 0.32 × 1040 = 332.8, which becomes 332.
        params2.height = (int) (0.32 * (screenWidth - 40));
        iv_image_center.setLayoutParams(params2);
    }


    @Override
    protected void initListener() {
        iv_titlebar_back.setOnClickListener(this);
        tv_goto_buy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_titlebar_title.setText("课程介绍");
        // With a null or empty id no request is made. The page then shows only the title, and the
        // buy button does nothing because classesDetailsBean stays null.
        if (!TextUtils.isEmpty(id_2)){
            getClassDetails();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_titlebar_back) {
            finish();
        } else if (i == R.id.tv_goto_buy) {
            // Not bought opens the payment popup. The price string must parse as an integer or
            // parseInt throws, and it is scaled by 0.01 for display, so "1990" shows as 19.9.
            if (classesDetailsBean != null && classesDetailsBean.getInfo().getBuyed() == 0){
                BasePayPop basePayPop = new BasePayPop(this, this);
                basePayPop.setData((float) (Integer.parseInt(classesDetailsBean.getInfo().getPrice()) * 0.01));
                basePayPop.showPopupWindow();
            }else if(classesDetailsBean != null && classesDetailsBean.getInfo().getBuyed() != 0){
                Intent intent = new Intent(this, ClassVideoListActivity.class);
                intent.putExtra("id", id_2);
                startActivity(intent);
            }

        }
    }

    private void getClassDetails() {
        // The id is trimmed and parsed as an int, so a non-numeric id throws here. The request
        // runs on the io scheduler and results arrive on the main thread, so onNext may touch
        // views directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getClassesDetails(Integer.parseInt(id_2.trim()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ClassesDetailsBean>() {
                    @Override
                    public void onNext(ClassesDetailsBean classesDetailsBean) {
                        super.onNext(classesDetailsBean );
                        // Stored before the video request starts, so that initVideoPlay can later
                        // read the buyed flag from it.
                        ClassesDetailsActivity.this.classesDetailsBean = classesDetailsBean;
                        mPicVideol = classesDetailsBean.getInfo().getImg_home_info();
                        // The video URL request is chained from here. The player is therefore
                        // never set up unless the detail request succeeds.
                        getVideoUrl(classesDetailsBean.getInfo().getUrl());
                        if (classesDetailsBean.getInfo().getBuyed()==0) {
//                        未购买
                            tv_goto_buy.setText("购买课程");
                        }else{
//                        已购买
                            tv_goto_buy.setText("已购买，去课程中心查看");
                        }

                        tv_name_kecheng_content1.setText(classesDetailsBean.getInfo().getContent());
                        GlideTools.loadImageCenterCrop(ClassesDetailsActivity.this, classesDetailsBean.getInfo().getImg_home_info_2(),
                                iv_image_center, 0,com.brarofen.android.R.color.base_white,com.brarofen.android.R.color.base_white,com.brarofen.android.R.color.base_white);

                        // Each content2 entry becomes a bullet line "· text". Views are appended
                        // without clearing the container, so a second response would duplicate the
                        // lists.
                        for (int i = 0; i < classesDetailsBean.getInfo().getContent2().size(); i++) {
                            TextView textView = new TextView(ClassesDetailsActivity.this);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            textView.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                            textView.setIncludeFontPadding(false);
                            textView.setText("·" +" "+ classesDetailsBean.getInfo().getContent2().get(i));
                            ll_tag1.addView(textView);

                        }

                        tv_content_daoshijieshao1.setText(classesDetailsBean.getInfo().getTeacher());
                        for (int i = 0; i < classesDetailsBean.getInfo().getStyle().size(); i++) {
                            TextView textView = new TextView(ClassesDetailsActivity.this);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            textView.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                            textView.setIncludeFontPadding(false);
                            textView.setText("·" +" "+classesDetailsBean.getInfo().getStyle().get(i));
                            ll_tag2.addView(textView);
                            // A 5 × 5 px blank view follows each style entry as a spacer.
                            View view = new View(ClassesDetailsActivity.this);
                            view.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
                            ll_tag2.addView(view);

                        }

                        for (int i = 0; i < classesDetailsBean.getInfo().getTeachcontent().size(); i++) {
                            TextView textView = new TextView(ClassesDetailsActivity.this);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            textView.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                            textView.setIncludeFontPadding(false);
                            textView.setText("·" +" "+classesDetailsBean.getInfo().getTeachcontent().get(i));
                            ll_tag3.addView(textView);
                            View view = new View(ClassesDetailsActivity.this);
                            // The spacer after each teaching-content entry is 5 × 10 px.
                            view.setLayoutParams(new LinearLayout.LayoutParams(5, 10));
                            ll_tag3.addView(view);

                        }

                        for (int i = 0; i < classesDetailsBean.getInfo().getCourseinfo().size(); i++) {
                            TextView textView = new TextView(ClassesDetailsActivity.this);
                            // Width -1 is MATCH_PARENT and height is fixed at 38 dp, so each
                            // lesson row is full width and its text is centred vertically.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DimensionUtil.dp2px(38));
                            params.gravity = Gravity.CENTER_VERTICAL;
                            textView.setLayoutParams(params);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            textView.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_666666));
                            textView.setIncludeFontPadding(false);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setPadding(DimensionUtil.dp2px(19), 0, 0, 0);
                            textView.setBackground(ResUtil.getDrawable(R.drawable.course_bg));
                            // Lessons are numbered from 1, so index 0 shows as "第1课." followed by
                            // the lesson text.
                            textView.setText("第"+(i+1)+"课." + classesDetailsBean.getInfo().getCourseinfo().get(i));
                            ll_tag4.addView(textView);
                            View view = new View(ClassesDetailsActivity.this);
                            // A 5 × 32 px spacer separates lesson rows.
                            view.setLayoutParams(new LinearLayout.LayoutParams(5, 32));
                            ll_tag4.addView(view);

                        }

                    }

                    // Errors are left to the base observer; the page keeps its empty layout.
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * 获取视频地址
     *
     * @param url
     */
    private void getVideoUrl(String url) {
        CommonServiceFactory.getInstance().createService(YueWanService.class).getVideoUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<VideoDetailsUrlBean>() {
                    @Override
                    public void onNext(VideoDetailsUrlBean videoDetailsUrlBean) {
                        super.onNext(videoDetailsUrlBean );
                        ClassesDetailsActivity.this.videoDetailsUrlBean = videoDetailsUrlBean;
                        // Only a non-null result triggers player setup. The setup runs through
                        // mHandlerVideo instead of inline here.
                        if (videoDetailsUrlBean != null) {
                            mHandlerVideo.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * Bound to the main looper, so initVideoPlay always runs on the UI thread. Any message
     * triggers it, because the message content is not checked.
     */
    private final Handler mHandlerVideo = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initVideoPlay();
        }
    };

    /**
     * Popup callback. Type 1 is WeChat, 2 is Alipay and 3 is balance. Any other type is ignored.
     */
    @Override
    public void classPayBack(int type, float score) {
        if (type == 1) {
            // 微信支付
            weChatPay(score);
        } else if (type == 2) {
            // 支付宝支付
            serviceAlipay(score);
        } else if (type == 3) {
            // 余额支付
            yuePay();
        }
    }
    // 余额支付
    private void yuePay(){
        // Sends the course id and the constant 1050, which the other two payment requests also
        // pass.
        CommonServiceFactory.getInstance().createService(YueWanService.class).buyTrainingYuE(id_2+"",1050)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);
                        // The dialog is cancelled in both onNext and onError, so it closes
                        // whatever the outcome.
                        CommonDialog.cancelDialog();
                        // Error 0 is success, -6 shows the insufficient-coins message, and every
                        // other code shows a generic failure.
                        if (bean.getError() == 0) {
                            // The bought flag is set before buySuccessBack, so the rebuilt
                            // controller computes isClick as false.
                            classesDetailsBean.getInfo().setBuyed(1);
                            tv_goto_buy.setText("已购买，去课程中心查看");
                            BaseToastUtils.getInstance().showToast("支付成功");
                            buySuccessBack();
                            Intent intent = new Intent(ClassesDetailsActivity.this, ClassVideoListActivity.class);
                            intent.putExtra("id", id_2);
                            startActivity(intent);
                        } else if (bean.getError() == -6) {
                            BaseToastUtils.getInstance().showToast("点点币不足");
                        } else {
                            BaseToastUtils.getInstance().showToast("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    // 微信支付
    private void weChatPay(float score) {
        CommonServiceFactory.getInstance().createService(YueWanService.class).wxpay("json",id_2+"",1050,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        // If the shared interceptor returns true, it has handled the response and
                        // nothing more is done here.
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        if (bean.getError() == 0) {
                            // On success, the server's order fields are passed on to the WeChat
                            // payment call.
                            paywx(bean.getData());
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "支付失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean recharge) {
        // Copies the server's order fields one by one into WeChatPayData and hands it to
        // PayManager. The callback below reports the outcome.
        PayManager.payWeChat(this, new WeChatPayData(recharge.getNoncestr(),
                recharge.getAppid(), recharge.getSign(), recharge.getPartnerid(), recharge.getPrepayid(), recharge.getTimestamp(), recharge.getPackageX()), new IPayCallback() {
            @Override
            public void onSuccess() {
                // Same success steps as balance payment, except that buySuccessBack runs before
                // the toast.
                classesDetailsBean.getInfo().setBuyed(1);
                tv_goto_buy.setText("已购买，去课程中心查看");
                buySuccessBack();
                BaseToastUtils.getInstance().showToast("支付成功");
                Intent intent = new Intent(ClassesDetailsActivity.this, ClassVideoListActivity.class);
                intent.putExtra("id", id_2);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 9001 is shown as "WeChat not installed", 9002 as "version not supported",
                // and anything else as a retry prompt.
                if (code==9001){
                    BaseToastUtils.getInstance().showToast("您没有安装微信...");
                }else if(code==9002){
                    BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                }else{
                    BaseToastUtils.getInstance().showToast("支付失败请重试...");
                }
            }
        });
    }

    // 支付宝支付
    private void serviceAlipay(float score) {
        // Requests an Alipay order string for this course. The arguments are the same as WeChat
        // apart from the extra 4.
        CommonServiceFactory.getInstance().createService(YueWanService.class).aliapppay("json",id_2+"",1050,4,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(bean)) {
                            return;
                        }
                        if (bean.getError() == 0) {
                            // The order string from bean.data goes straight to the Alipay call in
                            // payV2.
                            payV2(bean.data);
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "支付失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    public void payV2(String data) {
        // Starts Alipay with the server-signed order string. Every failure code shows the same
        // toast.
        PayManager.payAli(this, data, new IPayCallback() {
            @Override
            public void onSuccess() {
                // Marks the course bought, updates the button, rebuilds the player through
                // buySuccessBack, then opens the video list.
                classesDetailsBean.getInfo().setBuyed(1);
                tv_goto_buy.setText("已购买，去课程中心查看");
                BaseToastUtils.getInstance().showToast("支付成功");
                buySuccessBack();
                Intent intent = new Intent(ClassesDetailsActivity.this, ClassVideoListActivity.class);
                intent.putExtra("id", id_2);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    public void initVideoPlay(){
        // Builds a fresh controller. The activity acts as both its finish callback and its
        // full-screen listener.
        controller = new TrainingVideoController(this);
        // isClick is true only while the course is not bought. The controller receives it along
        // with the finish callback.
        boolean isClick = classesDetailsBean.getInfo().getBuyed()==0;
        controller.setFinishBack(this,isClick);
        controller.setFullScreenChange(this);
        GlideTools.loadImageCenterCrop(this, mPicVideol, controller.getThumb(),0,com.brarofen.android.R.color.base_black,com.brarofen.android.R.color.base_black,com.brarofen.android.R.color.base_black
        );
        // The player uses a custom IjkPlayer that enables accurate seeking. The config also
        // registers with the player manager, saves progress and enables caching.
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // player option category
                        mMediaPlayer.setOption(4,"enable-accurate-seek",1L);
                    }
                })
                .addToPlayerManager()
                .savingProgress()
                .enableCache()
                .build());

        // Only the auto-quality URL is used. The controller is attached after the URL is set.
        ijkVideoView.setUrl(videoDetailsUrlBean.getUrl_auto());
        ijkVideoView.setVideoController(controller);
        ijkVideoView.setTitle("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the video is playing, so a paused or idle player is left alone.
        if (ijkVideoView != null && ijkVideoView.isPlaying()) {
            ijkVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ijkVideoView != null) {
            // Stops playback after the activity is destroyed.
            ijkVideoView.stopPlayback();
        }
    }

    /**
     * Nothing is done on entering full screen; only leaving it restores the status bar.
     */
    @Override
    public void fullScreen() {

    }

    @Override
    public void closeFullScreen() {
        // After full screen, restores dark status-bar icons and a white status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarUtil.setColor(this, getResources().getColor(com.brarofen.android.R.color.base_white), 0);
    }

    @Override
    public void finishBack() {
        // Called by the controller through FinishBack; it pauses the video in place.
        ijkVideoView.pause();
    }

    @Override
    public void clickBuyVideo() {
        // Same as the buy-button branch for unbought courses. If the course is already bought, the
        // tap does nothing.
        if (classesDetailsBean != null && classesDetailsBean.getInfo().getBuyed() == 0){
            BasePayPop basePayPop = new BasePayPop(this, this);
            basePayPop.setData((float) (Integer.parseInt(classesDetailsBean.getInfo().getPrice()) * 0.01));
            basePayPop.showPopupWindow();
        }
    }
    // 购买成功后的回调
    public void buySuccessBack(){
        // Calls startPlayVoide on the old controller and then rebuilds the player the same way
        // initVideoPlay does. The buyed flag is now 1, so isClick is false. This method relies on
        // initVideoPlay having run, since it reads controller and videoDetailsUrlBean.
        controller.startPlayVoide();
        controller = new TrainingVideoController(this);
        boolean isClick = classesDetailsBean.getInfo().getBuyed()==0;
        controller.setFinishBack(this,isClick);
        controller.setFullScreenChange(this);
        GlideTools.loadImageCenterCrop(this, mPicVideol, controller.getThumb(),0,com.brarofen.android.R.color.base_black,com.brarofen.android.R.color.base_black,com.brarofen.android.R.color.base_black
        );
        ijkVideoView.setPlayerConfig(new PlayerConfig.Builder()
                .setCustomMediaPlayer(new IjkPlayer(this) {
                    @Override
                    public void setOptions() {
                        // player option category
                        mMediaPlayer.setOption(4,"enable-accurate-seek",1L);
                    }
                })
                .addToPlayerManager()
                .savingProgress()
                .enableCache()
                .build());

        ijkVideoView.setUrl(videoDetailsUrlBean.getUrl_auto());
        ijkVideoView.setVideoController(controller);
        ijkVideoView.setTitle("");
    }
}
