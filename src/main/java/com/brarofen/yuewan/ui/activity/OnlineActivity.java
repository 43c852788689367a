/*
 * Shows the user's online state and online duration, and toggles the state with one button.
 * initData loads the state, formats the duration from two server times, then calls online() or
 * noOnline(). Those two methods set lineState and restyle the screen. A button tap goes through
 * clickChageLine, which sends the opposite of lineState and re-applies the matching style only on
 * success. The refresh label sends a separate request whose result only shows up as a toast.
 */
package com.brarofen.yuewan.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.Online;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnlineActivity extends BaseAppActivity {

    private RelativeLayout rl_back_room; // 返回 父控件
    private TextView  one_refesh ;   // 刷新时间
    private TextView tv_tital;
    private ImageView one_icon;
    private ImageView one_icon2;
    private TextView one_state;
    private TextView one_time;
    private Button bt_oneline_button;
    private LinearLayout linears;

    /**
     * This stays -1 until a response reports online as 0 or 1. While it is -1, clickChageLine
     * returns without sending anything.
     */
    private int lineState = -1;  // 0 离线，1 在线

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_online;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rl_back_room = (RelativeLayout) findViewById(R.id.rl_back_room);
        tv_tital = (TextView) findViewById(R.id.tv_tital);
        one_icon = (ImageView) findViewById(R.id.one_icon);
        one_icon2 = (ImageView) findViewById(R.id.one_icon2);
        one_state = (TextView) findViewById(R.id.one_state);
        linears = (LinearLayout) findViewById(R.id.linears);
        one_refesh = (TextView) findViewById(R.id.one_refesh);
        bt_oneline_button = (Button) findViewById(R.id.bt_oneline_button);
        one_time = (TextView) findViewById(R.id.one_time);
    }

    @Override
    protected void initListener() {
        super.initListener();
        one_refesh.setOnClickListener(this);
        rl_back_room.setOnClickListener(this);
        bt_oneline_button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tv_tital.setText("一键上下线");
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getOnLineInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Online>() {

                    @Override
                    public void onNext(final Online value) {
                        super.onNext(value);
                        if (value.getError() == 0) {
                            // The icons are first reset to the offline look. online() later swaps
                            // the clock icon to the active one.
                            one_icon.setImageResource(R.drawable.clock_grey_icon2x);
                            one_icon2.setImageResource(R.drawable.downline_icon2x);
                            String a;
                            // 在线时长（秒）
                            int l = value.getNowtime() - value.getOnlinetime();
                            // Under an hour the duration shows as mm:ss, so 125 becomes "02:05".
                            // From an hour upward it shows as h:mm:ss, so 3725 becomes "1:02:05".
                            if (l< 3600) {
                                a = String.format("%1$02d:%2$02d", l / 60, l % 60);
                            } else {
                                a = String.format("%1$d:%2$02d:%3$02d", l / 3600, (l % 3600) / 60, l % 60);
                            }
                            one_time.setText(a);
                            // An online value other than 0 or 1 leaves lineState at -1, so the
                            // button does nothing.
                            if (value.getOnline() == 0) {
                                noOnline();
                            }else if (value.getOnline() == 1) {
                                online();
                            }
                        }else{
                            // Only the error codes -1 and -2 show a toast. Other non-zero codes
                            // change nothing on screen.
                            if (value.getError() == -1) {
                                BaseToastUtils.getInstance().showToast("请登录");
                            }else if (value.getError() == -2) {
                                BaseToastUtils.getInstance().showToast("获取信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                    }

                });
    }
    @Override
    public void onClick(View v) {
        // Every click registered in initListener is routed here by view id.
        switch (v.getId()) {
            case R.id.rl_back_room:
                finish();
                break;
            case R.id.one_refesh:
                refreshOnLineTime();
                break;
            case R.id.bt_oneline_button:
                clickChageLine();
                break;
            default:
                break;
        }
    }

    // 上线
    private void online(){
        // lineState is set here so that the next button tap sends the opposite state, 0.
        lineState = 1;
        one_state.setText("在线");
        linears.setBackgroundResource(R.drawable.online_background2x);
        bt_oneline_button.setText("下线");
        bt_oneline_button.setBackgroundColor(Color.parseColor("#C2C2C2"));
        bt_oneline_button.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_black));
        one_icon.setImageResource(R.drawable.clock_icon2x);
    }
    // 下线
    private void noOnline(){
        // Setting lineState to 0 makes the next tap request going online.
        lineState = 0;
        one_state.setText("离线");
        linears.setBackgroundResource(R.drawable.offline_background2x);
        bt_oneline_button.setText("上线");
        bt_oneline_button.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
        bt_oneline_button.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        one_icon.setImageResource(R.drawable.clock_grey_icon2x);
    }

    // 刷新
    private void refreshOnLineTime(){
        // The refresh only reports success or failure. It does not reload the state or the
        // duration shown on screen.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .reflushOnLineInfo("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {

                    @Override
                    public void onNext(final ErrorBean value) {
                        super.onNext(value);
                        if (value != null) {
                            // The error code -1002 gets its own message. Every other non-zero code
                            // and a null body show the generic failure text.
                            if (value.getError() == 0) {
                                BaseToastUtils.getInstance().showToast("刷新成功");
                            } else if(value.getError() == -1002){
                                BaseToastUtils.getInstance().showToast("操作频率太高");
                            } else {
                                BaseToastUtils.getInstance().showToast("刷新失败");
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast("刷新失败");

                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                    }

                });
    }

//    上下线处理
    private void clickChageLine(){
//        status 状态，1=上线，0=下线
        int newState;
        // The target state is the opposite of the current one. While the state is unknown, no
        // request is sent.
        switch (lineState) {
            case 1:
                newState = 0;
                break;
            case 0:
                newState = 1;
                break;
            default:
                return;
        }
        // The observer callback reads this final copy to pick the toast text and the style to
        // apply.
        final int  finalState =  newState;
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .changeOnLineInfo("json",finalState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {

                    @Override
                    public void onNext(final ErrorBean value) {
                        super.onNext(value);
                        if (value != null) {
                            // The style and lineState change only when the server accepts the
                            // change. On failure they stay as they were, so the next tap asks for
                            // the same target again.
                            if (value.getError() == 0) {
                                BaseToastUtils.getInstance().showToast(finalState == 1?"上线成功":"下线成功");
                                if(finalState == 1){
                                    //   上线
                                    online();
                                }else {
                                //    下线
                                    noOnline();
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(finalState == 1?"上线失败":"下线失败");
                            }
                        }else {
                            BaseToastUtils.getInstance().showToast(finalState == 1?"上线失败":"下线失败");
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                    }

                });
    }


}
