/*
 * Shows youth mode and switches it on or off. The shown state comes from the Intent's JSON extra
 * "YouthInfoBean" or, without it, from a getHomeTips request. changeStatus draws that state and
 * writes the button text. onClick later reads that text back to decide which password popup to
 * show: enter password (mode 0) to close, enter password (mode 1) to open once one exists, or set
 * a new password. The popups call back setSuccess, closeSuccess or jumpShenShu. The first two
 * redraw the page and store the state under "YOUTH_STATUS" in MMKV. While the mode is on, the back
 * view is hidden and onKeyDown blocks the back key.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hume.readapk.HumeSDK;
import com.lxj.xpopup.XPopup;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.activity.YouthShowActivity;
import com.brarofen.usercenter.setting.entity.HomeTipsBean;
import com.brarofen.usercenter.setting.popwindow.LYXPopEditMiMa;
import com.brarofen.usercenter.setting.popwindow.LYXPopSetMiMa;
import com.brarofen.usercenter.setting.popwindow.XPopEditMiMa;
import com.brarofen.usercenter.setting.popwindow.XPopSetMiMa;
import com.brarofen.usercenter.util.PublicUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Serves as the callback for both popup families and as the click listener for all of its views.
 */
public class YouthActivity extends BaseAppActivity implements XPopSetMiMa.SetMiMaBack, View.OnClickListener, XPopEditMiMa.EditMiMaBack {
    /**
     * Null until initExtra parses it or the getHomeTips reply fills it. The toggle taps in onClick
     * do nothing while it is null.
     */
    private HomeTipsBean.DataBean.YouthsBean youthInfoBean;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private TextView tv_one;
    private TextView tv_two;
    private View ivBack;
    private TextView tv_status;
    private ImageView iv_top_icon;
    private TextView tv_tital_youth;
    private TextView tv_jump_im_kefu;
    private TextView tv_tital;
    /**
     * Only this view is null-checked before use, so layouts may leave it out.
     */
    private TextView tv_status_youth_page;

    @Override
    protected int setBarType() {
            // setBarType and getContentViewId test the same two flags in the same order: new wolf
            // UI first, then platform "124", then the default. This keeps each layout paired with
            // its bar type.
            if (PlatformUtil.isUseNewWolfUiUMenCode()){
                return TYPE_BAR_TRANSLATION;
            }else {
                if ("124".equals(PlatformUtil.getPlatform())) {
                    return TYPE_BAR_TRANSLATION;
                } else {
                    return TYPE_BAR_BLACK;
                }
            }

    }

    @Override
    protected int getContentViewId() {
            if (PlatformUtil.isUseNewWolfUiUMenCode()){
                return R.layout.uc_wolf_activity_youth;
            }else {
                if ("124".equals(PlatformUtil.getPlatform())) {
                    return R.layout.uc_ly_activity_youth;
                } else {
                    return R.layout.uc_activity_youth;
                }
            }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            String sYouthInfo = mIntent.getStringExtra("YouthInfoBean");
            // A missing or empty extra leaves the bean null, which makes initData fetch it from
            // the network. A parse failure is printed and also leaves it null.
            if (!TextUtils.isEmpty(sYouthInfo)) {
                try {
                    youthInfoBean = GsonUtil.fromJson(sYouthInfo, HomeTipsBean.DataBean.YouthsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The wolf and "124" layouts use ivBack. The other layout uses rl_back_all, hidden here
        // only while the stored youth status is on, until changeStatus sets it.
        if (PlatformUtil.isUseNewWolfUiUMenCode() || "124".equals(PlatformUtil.getPlatform())) {
            ivBack = findViewById(R.id.ivBack);
        }else {
            tv_tital = (TextView) findViewById(R.id.tv_tital);
            ivBack = findViewById(R.id.rl_back_all);
            this.tv_tital.setText("青少年模式");
            ivBack.setVisibility(MmkvDataUtils.getInstance().readBoolean("YOUTH_STATUS") ? View.GONE : View.VISIBLE);
        }

        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) findViewById(R.id.rl_two);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        iv_top_icon = (ImageView) findViewById(R.id.iv_top_icon);
        tv_tital_youth = (TextView) findViewById(R.id.tv_tital_youth);
        tv_status_youth_page = (TextView) findViewById(R.id.tv_status_youth_page);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_jump_im_kefu = (TextView) findViewById(R.id.tv_jump_im_kefu);


    }

    @Override
    protected void initListener() {
        super.initListener();

        // tv_status and tv_jump_im_kefu are used without a check, so every layout must contain
        // them.
        ivBack.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        tv_jump_im_kefu.setOnClickListener(this);

        if (tv_status_youth_page != null) {
            tv_status_youth_page.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        tv_jump_im_kefu.setText(Html.fromHtml("联系在线客服"));
        // Passed-in data wins and no request is made.
        if (youthInfoBean != null) {
            if (youthInfoBean.getOpen() == 1) {
                changeStatus(true);
            } else {
                changeStatus(false);
            }
        } else {
            // The request carries the platform, the device MAC from DeviceUtils and the install
            // channel read by HumeSDK.
            String channel = HumeSDK.getChannel(AppContext.mAppContext);
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .getHomeTips(PlatformUtil.getPlatform(), DeviceUtils.getNewMac(), channel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<HomeTipsBean>() {
                        @Override
                        public void onNext(HomeTipsBean bean) {
                            if (bean != null && bean.getError() == 0) {
                                // On a nonzero error or missing youth data, changeStatus is not
                                // called and the page keeps its layout defaults.
                                if (bean.getData() != null && bean.getYouths() != null) {
                                    youthInfoBean = bean.getYouths();

                                    if (youthInfoBean.getOpen() == 1) {
                                        changeStatus(true);
                                    } else {
                                        changeStatus(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_back_all || id == R.id.ivBack) {
            this.finish();
        } else if (id == R.id.tv_status) {
            // The tap is routed by the visible text, so these strings must match what changeStatus
            // writes exactly. Both opening texts are accepted because changeStatus writes one or
            // the other depending on the UI flag.
            if (tv_status.getText().equals("关闭青少年模式")) {
                if (youthInfoBean != null) {
                    // Builds the LeYuan popup variant when PublicUtils says so. The popup settings
                    // are the same in both branches.
                    if (PublicUtils.isLeYuanApp()) {
                        LYXPopEditMiMa mPopEditMiMa = new LYXPopEditMiMa(this);
                        // Passes 0 on this closing path. The opening path below passes 1 to the
                        // same popup.
                        mPopEditMiMa.setData(getSupportFragmentManager(), this, 0);
                        new XPopup.Builder(this)
                                .hasShadowBg(true)
                                .hasStatusBarShadow(false)
                                .moveUpToKeyboard(true)
                                .autoOpenSoftInput(true).asCustom(mPopEditMiMa).show();
                    } else {
                        XPopEditMiMa mPopEditMiMa = new XPopEditMiMa(this);
                        mPopEditMiMa.setData(getSupportFragmentManager(), this, 0);
                        new XPopup.Builder(this)
                                .hasShadowBg(true)
                                .hasStatusBarShadow(false)
                                .moveUpToKeyboard(true)
                                .autoOpenSoftInput(true).asCustom(mPopEditMiMa).show();
                    }
                }
            } else if (tv_status.getText().equals("打开青少年模式") || tv_status.getText().equals("开启青少年模式")) {
                if (youthInfoBean != null) {
                    // A value of 1 means a password already exists, so the user enters it.
                    // Otherwise a new one must be set first. setSuccess sets this to 1 afterwards.
                    if (youthInfoBean.getPwd() == 1) {
                        if (PublicUtils.isLeYuanApp()) {
                            LYXPopEditMiMa mPopEditMiMa = new LYXPopEditMiMa(this);
                            mPopEditMiMa.setData(getSupportFragmentManager(), this, 1);
                            new XPopup.Builder(this)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(false)
                                    .moveUpToKeyboard(true)
                                    .autoOpenSoftInput(true).asCustom(mPopEditMiMa).show();
                        } else {
                            XPopEditMiMa mPopEditMiMa = new XPopEditMiMa(this);
                            mPopEditMiMa.setData(getSupportFragmentManager(), this, 1);
                            new XPopup.Builder(this)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(false)
                                    .moveUpToKeyboard(true)
                                    .autoOpenSoftInput(true).asCustom(mPopEditMiMa).show();
                        }
                    } else {
                        if (PublicUtils.isLeYuanApp()) {
                            LYXPopSetMiMa setMiMa = new LYXPopSetMiMa(this);
                            setMiMa.setData(getSupportFragmentManager(), this);
                            new XPopup.Builder(this)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(false)
                                    .moveUpToKeyboard(true)
                                    .autoOpenSoftInput(true).asCustom(setMiMa).show();
                        } else {
                            XPopSetMiMa setMiMa = new XPopSetMiMa(this);
                            setMiMa.setData(getSupportFragmentManager(), this);
                            new XPopup.Builder(this)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(false)
                                    .moveUpToKeyboard(true)
                                    .autoOpenSoftInput(true).asCustom(setMiMa).show();
                        }
                    }
                }

            }


        } else if (id == R.id.tv_jump_im_kefu) {
            // The IM service is looked up at runtime and may be absent, in which case the tap does
            // nothing.
            if (ARouterUtil.navigationImService() != null) {
                ARouterUtil.navigationImService().launchQiYuKfPage(this, "我的客服");
            }

        } else if(id == R.id.tv_status_youth_page){
            startActivity(new Intent(this, YouthShowActivity.class));
        }
    }


    /**
     * Draws the open or closed state from youthInfoBean's texts. It falls back to built-in texts
     * that include the app name when the server lists are null or too short.
     */
    private void changeStatus(boolean isOpen) {
        tv_jump_im_kefu.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        if (isOpen) {
            // Hiding the back view also makes onKeyDown block the back key, so the page cannot be
            // left while the mode is on.
            ivBack.setVisibility(View.GONE);
            tv_status.setText("关闭青少年模式");
            tv_tital_youth.setText("青少年模式已开启");
            if (PublicUtils.isLeYuanApp()) {
                iv_top_icon.setImageResource(R.drawable.uc_ly_pop_youth_top_icon);
            } else {
                if (PlatformUtil.isUseNewWolfUiUMenCode()){
                    iv_top_icon.setImageResource(R.drawable.uc_wl_pop_youth_top_icon1);
                }else {
                    iv_top_icon.setImageResource(R.drawable.uc_pop_youth_top_icon);
                }
            }
            // Only the first desc_open entry is used, and rl_two stays hidden in this state.
            tv_one.setText(youthInfoBean != null && youthInfoBean.getDesc_open() != null && youthInfoBean.getDesc_open().size() > 0 ? youthInfoBean.getDesc_open().get(0) : "在青少年模式中，您将无法使用" + PlatformUtil.getAppName() + "核心功能");

            rl_one.setVisibility(View.VISIBLE);
            rl_two.setVisibility(View.GONE);
            if (tv_status_youth_page != null) {
                tv_status_youth_page.setVisibility(View.VISIBLE);
            }

        } else {
            ivBack.setVisibility(View.VISIBLE);
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                tv_status.setText("打开青少年模式");
            } else {
                tv_status.setText("开启青少年模式");
            }
            tv_tital_youth.setText("青少年模式未开启");
            if (PublicUtils.isLeYuanApp()) {
                iv_top_icon.setImageResource(R.drawable.uc_ly_pop_youth_top_icion1);
            } else {
                if (PlatformUtil.isUseNewWolfUiUMenCode()){
                    iv_top_icon.setImageResource(R.drawable.uc_wl_pop_youth_top_icon);
                }else {
                    iv_top_icon.setImageResource(R.drawable.uc_pop_youth_top_icon1);
                }
            }

            tv_one.setText(youthInfoBean != null && youthInfoBean.getDesc_close() != null && youthInfoBean.getDesc_close().size() > 0 ? youthInfoBean.getDesc_close().get(0) : "青少年模式是" + PlatformUtil.getAppName() + "为促进青少年健康成长做出的尝试，开启青少年模式后，未成年将无法使用" + PlatformUtil.getAppName() + "核心功能。");
            // Index 1 needs at least two entries. With desc_close of size 1, tv_one shows the
            // server text and tv_two shows this default.
            tv_two.setText(youthInfoBean != null && youthInfoBean.getDesc_close() != null && youthInfoBean.getDesc_close().size() > 1 ? youthInfoBean.getDesc_close().get(1) : "开启青少年模式，需先设置独立密码，如忘记密码可通过申诉重置。");

            rl_one.setVisibility(View.VISIBLE);
            rl_two.setVisibility(View.VISIBLE);
            if (tv_status_youth_page != null) {
                tv_status_youth_page.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means the default back handling never starts, so
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.ivBack.getVisibility() == View.GONE) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void setSuccess() {
        // Recording that a password now exists makes the next opening tap ask for it instead of
        // setting a new one.
        youthInfoBean.setPwd(1);
        BaseToastUtils.getInstance().showToast("密码设置成功");
        changeStatus(true);
        // initViews reads this flag on the next launch to decide whether rl_back_all starts
        // hidden.
        MmkvDataUtils.getInstance().writeBoolean("YOUTH_STATUS",true);
        //退出聊天室
        if (ARouterUtil.navigationChatRoomService() != null) {
            // Turning the mode on also exits the chat room, if that service is present.
            ARouterUtil.navigationChatRoomService().exitChatRoom();
        }
    }

    @Override
    public void closeSuccess(int youth) {
        // Any nonzero value counts as on, but only exactly 1 exits the chat room. For example, 2
        // draws the open state and stores true, yet leaves the chat room alone.
        changeStatus(youth != 0);
        MmkvDataUtils.getInstance().writeBoolean("YOUTH_STATUS",youth != 0);
        if(youth == 1){
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().exitChatRoom();
            }
        }
    }

    @Override
    public void jumpShenShu() {
        // Opens the appeal screen, through which the popup texts say a forgotten password can be
        // reset.
        startActivity(new Intent(this, ShenShuActivity.class));
    }

}
