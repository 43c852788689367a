/*
 * Shows a centred dialog where the user rates an order with stars, writes a text and toggles a 0/1
 * flag, then posts all of it with the order number to getAddComment. Star changes and flag taps
 * only update the fields page and pjz; nothing is sent until pop_know is clicked. On a success
 * code the caller's PingJiaSuccess gets back the list position passed to the constructor, and the
 * dialog closes.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.ratingbar.RatingStar;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.Codes;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BasePingJiaPop extends BasePopupWindow{
    private EditText edit;
    private TextView pop_know;
    private int position;
    private RatingStar rBar;
    /**
     * Star count from the rating bar. It stays 0 if the user never touches the bar, and is sent as
     * is.
     */
    private int page = 0;
    private LinearLayout layout1;
    private ImageView image_pingjia;
    /**
     * Flag sent with the comment: 0 or 1, flipped by each tap on layout1.
     */
    private int pjz = 0;
    private String tradenoStr;
    private PingJiaSuccess pingJiaSuccess;
    public BasePingJiaPop(Context context, String tradenoStr, PingJiaSuccess pingJiaSuccess, int position) {
        super(context);
        this.tradenoStr = tradenoStr;
        this.pingJiaSuccess = pingJiaSuccess;
        // position is used only to be passed back to pingSuccess on success.
        this.position = position;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);

        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f,0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_pingjia);
    }

    private void initView(){
        edit = findViewById(com.brarofen.yuewan.R.id.edit);
        pop_know = findViewById(com.brarofen.yuewan.R.id.pop_know);
        rBar = findViewById(com.brarofen.yuewan.R.id.rt_bar);
        layout1 = findViewById(com.brarofen.yuewan.R.id.layout1);
        image_pingjia = findViewById(com.brarofen.yuewan.R.id.image_pingjia);
    }
    private void initListener(){
        rBar.setOnStarChangeListener(new RatingStar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(int x) {
                page = x ;
            }
        });

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the value between 0 and 1 and swaps the icon to match, so the
                // icon and the sent value stay in step.
                if(pjz == 0){
                    pjz =1;
                    image_pingjia.setImageResource(com.brarofen.yuewan.R.drawable.icon_name_choose);
                }else{
                    pjz =0;
                    image_pingjia.setImageResource(com.brarofen.yuewan.R.drawable.icon_name);
                }
            }
        });

        pop_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String s = edit.getText().toString() ;
                // An empty description stops here with a toast, and no request is made.
                if(TextUtils.isEmpty(s)){
                    BaseToastUtils.getInstance().showToast("请输入描述");
                    return ;
                }
                // Sends the current page and pjz values. The request runs on an IO thread and the
                // result is handled on the main thread.
                CommonServiceFactory.getInstance().createService(YueWanService.class).getAddComment("json", tradenoStr, s, page, pjz)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<Codes>() {
                            @Override
                            public void onNext(Codes codes) {
                                super.onNext(codes);
                                // Only code 0 counts as success, and the caller is notified before
                                // the dialog is dismissed. Any other code shows the server's msg,
                                // or a fallback text when msg is empty.
                                if(codes != null && codes.getCode() == 0){
                                    BaseToastUtils.getInstance().showToast("评论成功");
                                    pingJiaSuccess.pingSuccess(position);
                                    BasePingJiaPop.this.dismiss();
                                }else{
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(codes.getMsg()) ? "评价失败" : codes.getMsg());
                                }
                            }

                            // Network or parse failures show a fixed failure toast and leave the
                            // dialog open with the entered text.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("评论失败");
                            }
                        });
            }
        });

    }

    public interface PingJiaSuccess{
        public void pingSuccess(int position);
    }
    private void initData(){

    }
}
