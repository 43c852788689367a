/*
 * Recharge-tips dialog with a user-agreement checkbox. Tapping confirm sends a confirmation flag
 * with the stored extend value to ChatRoomService.rechargeSureFlag. The dialog dismisses when the
 * server answers with error 0; otherwise it shows a toast. Three appearances exist: platform
 * "124", the wolf-UI flag, and a default. The same precedence picks both the content layout and
 * the checkbox icons, so the icon drawables match the inflated layout. The caller fills in the
 * text and extend through updateContent. The single piece of state, isUserAgreenmentChoosed,
 * starts as checked and is flipped by taps on llChoosed.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 功能描述: 充值提示弹框
 */
public class BaseRoomRechargeTipsPop extends BasePopupWindow implements View.OnClickListener {

    private View ivClose;
    private TextView tvConfirm,tvContent,tvUserAgreement;
    private ViewGroup llChoosed;
    private ImageView ivChoosed;
    /**
     * Starts true, so confirm works without touching the checkbox first; the first tap on
     * llChoosed turns it off.
     */
    private boolean isUserAgreenmentChoosed = true;
    /**
     * Sent as-is with the confirmation request; stays "" unless updateContent receives a non-empty
     * value.
     */
    private String extend = "";

    public BaseRoomRechargeTipsPop(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(0.1F, 1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(
                        ScaleConfig.CENTER
                                .scale(1F, 0.1F)
                                .duration(360)
                )
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        // The platform "124" check comes before the wolf-UI flag, so that platform gets its own
        // layout even when the flag is also set.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return  createPopupById(com.brarofen.chatroom.R.layout.layout_pop_room_recharge_tip_ly);
        } else if(PlatformUtil.isUseNewWolfUiUMenCode()){
            return createPopupById(com.brarofen.chatroom.R.layout.layout_pop_room_recharge_tip_wolf);
        } else {
            return createPopupById(com.brarofen.chatroom.R.layout.layout_pop_room_recharge_tip);
        }
    }

    private void initView() {
        ivClose = findViewById(com.brarofen.chatroom.R.id.ivClose);
        tvConfirm = findViewById(com.brarofen.chatroom.R.id.tvConfirm);
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent);
        llChoosed = findViewById(com.brarofen.chatroom.R.id.llChoosed);
        ivChoosed = findViewById(com.brarofen.chatroom.R.id.ivChoosed);
        tvUserAgreement = findViewById(com.brarofen.chatroom.R.id.tvUserAgreement);
        // Wraps the app name in 《》 and appends 用户协议, giving a label such as 《AppName用户协议》.
        tvUserAgreement.setText("《"+PlatformUtil.getAppName()+"用户协议》");
    }

    private void initListener() {
        // ivClose is the only view that is null-checked. The other views are dereferenced
        // directly, so every layout variant must contain tvConfirm, llChoosed and tvUserAgreement.
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        tvConfirm.setOnClickListener(this);
        llChoosed.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.chatroom.R.id.tvConfirm) {
            // Only a checked agreement lets the request go out; otherwise the user is told to read
            // and accept the agreement first.
            if (isUserAgreenmentChoosed) {
                rechargeConfirm();
            } else {
                BaseToastUtils.getInstance().showToast("请先阅读并同意用户协议");
            }

        } else if (id == com.brarofen.chatroom.R.id.llChoosed) {
            // Flips the state first, then redraws to match. Checking restores the selected icon
            // and an enabled, fully opaque confirm button. Unchecking shows the unselected icon
            // and disables the button at half opacity.
            isUserAgreenmentChoosed = !isUserAgreenmentChoosed;
            if (isUserAgreenmentChoosed) {
                if ("124".equals(PlatformUtil.getPlatform())) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_ly_select);
                } else if(PlatformUtil.isUseNewWolfUiUMenCode()){
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_wolf_select);
                } else {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.room_pay_choose_private);
                }
                tvConfirm.setEnabled(true);
                tvConfirm.setAlpha(1.0f);
            } else {
                if ("124".equals(PlatformUtil.getPlatform())) {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_ly_unselect);
                } else if(PlatformUtil.isUseNewWolfUiUMenCode()){
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.icon_item_wolf_unselect);
                } else {
                    ivChoosed.setBackgroundResource(com.brarofen.chatroom.R.drawable.ic_room_gift_send_notice_normal);
                }
                tvConfirm.setEnabled(false);
                tvConfirm.setAlpha(0.5f);
            }
        } else if (id == com.brarofen.chatroom.R.id.ivClose) {
            dismiss();
        } else if(id == com.brarofen.chatroom.R.id.tvUserAgreement){
            // Builds the agreement page URL from the domain registered under BASE_URL_Y plus a
            // page path, with the platform and channel code as query parameters. When the wolf-UI
            // flag is set, the tuwanrules1 path is replaced by langren_userpol.
            String url = DomainManager.fetchDomainUrl("BASE_URL_Y")+"tuwanrules1?platform="+PlatformUtil.getPlatform()+"&umencode="+AppUtil.getUMChannelCode();
            if(PlatformUtil.isUseNewWolfUiUMenCode()){
                url = DomainManager.fetchDomainUrl("BASE_URL_Y")+"langren_userpol?platform="+PlatformUtil.getPlatform()+"&umencode="+AppUtil.getUMChannelCode();
            }
            ARouterUtil.startWebActivity(getContext(),url);
        }
    }

    /**
     * Each argument is applied only when non-empty. A null or empty content leaves the current
     * text in place, and an empty extend cannot clear a value set earlier. Content is parsed as
     * HTML, so markup such as <font> or <br> is rendered rather than shown literally.
     */
    public void updateContent(String content,String extend){
        if(!TextUtils.isEmpty(content)){
            tvContent.setText(Html.fromHtml(content));
        }
        if(!TextUtils.isEmpty(extend)){
            this.extend = extend;
        }
    }

    private void rechargeConfirm() {


        // The request runs on the IO scheduler, and the result is observed on the Android main
        // thread, because dismiss and the toast touch the UI.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).rechargeSureFlag("json", extend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean response) {
                        super.onNext(response);
                        // error 0 counts as success and closes the dialog. Any other code keeps it
                        // open and shows the server's error_msg, or "提交失败" when that message is
                        // empty.
                        if (response.getError() == 0) {
                            BaseRoomRechargeTipsPop.this.dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(response.getError_msg()) ? "提交失败" : response.getError_msg());
                        }
                    }
                });
    }
}
