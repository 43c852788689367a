/*
 * Shows one guard tier as a page inside the open-guard popup and lets the user open or renew it by
 * sending that tier's gift. onCreateView inflates the layout and, only when the full constructor
 * supplied the tier data, wires views, listeners and texts in that order. Both action buttons call
 * clickBuy, which requests giftNewMore on the io scheduler and handles the reply on the main
 * thread. On success it dismisses the popup, builds a RadioGiftSuccesBean, removes a user from
 * RoomUsersHelp and shows a success popup after 300 ms. On error -2 it dismisses the popup, opens
 * recharge and logs a report event.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GankGiftBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.socket.RadioGiftSuccesBean;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.XPopOpenGuard;
import com.brarofen.chatroom.pop.XpopOpenGuardDescription;
import com.brarofen.chatroom.pop.XpopOpenGuardSuccess;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 守护Item类
 */
public class GuardItemFragment extends Fragment implements View.OnClickListener {
    private XPopOpenGuard.OpenGuardBack openGuardBack;
    /**
     * Supplied by the constructor and used for image loading and the description popup; the
     * delayed success popup calls getContext() instead.
     */
    private Context mContext;//上下文
    private View view;
    private RelativeLayout rl_wenhao;
    private TextView tv_tital;
    private TextView tv_has_time;
    private ImageView riv_seat_icon;
    private TextView tv_seat_tital;
    private ImageView riv_shouhu_icon;
    private TextView tv_shouhu_tital;
    private TextView tv_upseat;
    private TextView tv_buy;


    /**
     * Receiver of the guard gift, sent to giftNewMore as a string and copied into the success
     * bean; radioGiftSucces uses its own local uid read from MMKV, not this field.
     */
    private int hostUid = 0;
    /**
     * Picks which button is shown, whether the remaining days appear, lit or normal pictures, and
     * becomes 1 or 0 in the success bean.
     */
    private boolean ifHasBuy;//是否买过该类型
    /**
     * The current user's existing guard of this type; only its eday is read, and a null value
     * shows an empty string.
     */
    private ChatUserInfo.ChatUserGuard.TypeidsBean typeidsBean;
    /**
     * The tier this page shows: title, seat and guard titles, price, days, pictures and the gift
     * id sent by clickBuy.
     */
    private GankGiftBean.DataBean dataBean;

    /**
     * Passed as the room argument of giftNewMore and reported as room_id by addReport.
     */
    private int mCid;//房间id
    /**
     * Called with 0f when the request returns error -2.
     */
    private RechargeBackInter rechargeBackInter;
    /**
     * The enclosing popup, dismissed on success and on error -2 so the next popup is not stacked
     * on it.
     */
    private XPopOpenGuard xPopOpenGuard;
    /**
     * Stored inverted in the success bean, so true there means the user had no guard before.
     */
    private boolean ifHasGuard;

    public GuardItemFragment() {

    }

    /**
     * Only this constructor sets the fields initData reads; the empty one (the system recreating
     * the fragment) leaves dataBean null, and onCreateView then gives the bare page.
     */
    public GuardItemFragment(XPopOpenGuard.OpenGuardBack openGuardBack, Context mContext, boolean ifHasBuy, ChatUserInfo.ChatUserGuard.TypeidsBean typeidsBean, GankGiftBean.DataBean dataBean, int hostUid, int cid, RechargeBackInter rechargeBackInter, XPopOpenGuard xPopOpenGuard, boolean ifHasGuard) {
        this.openGuardBack = openGuardBack;
        this.mContext = mContext;
        this.ifHasBuy = ifHasBuy;
        this.typeidsBean = typeidsBean;
        this.dataBean = dataBean;
        this.hostUid = hostUid;
        this.mCid = cid;
        this.rechargeBackInter = rechargeBackInter;
        this.xPopOpenGuard = xPopOpenGuard;
        this.ifHasGuard = ifHasGuard;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_xpop_guard_item, null);
        // A fragment the system recreates has no guard data nor callbacks and stays a bare page.
        if (dataBean == null) {
            return view;
        }

        // initView must run first, because the listeners and texts set next read the view fields
        // it fills.
        initView();
        initListener();
        initData();

        return view;
    }

    private void initView() {
        rl_wenhao = view.findViewById(R.id.rl_wenhao);
        tv_tital = view.findViewById(R.id.tv_tital);
        tv_has_time = view.findViewById(R.id.tv_has_time);

        riv_seat_icon = view.findViewById(R.id.riv_seat_icon);
        tv_seat_tital = view.findViewById(R.id.tv_seat_tital);
        riv_shouhu_icon = view.findViewById(R.id.riv_shouhu_icon);
        tv_shouhu_tital = view.findViewById(R.id.tv_shouhu_tital);
        tv_upseat = view.findViewById(R.id.tv_upseat);
        tv_buy = view.findViewById(R.id.tv_buy);
    }

    private void initListener() {
        rl_wenhao.setOnClickListener(this);

        tv_upseat.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
    }

    private void initData() {
        tv_tital.setText(dataBean.getTitle() + "专属特权");
        tv_seat_tital.setText(dataBean.getSeat_title()); //座驾标题
        tv_shouhu_tital.setText(dataBean.getTrea_title());//守护标题

        // For example, diamond 100 and day 30 give "100钻/30天  续签守护"; INVISIBLE rather than GONE
        // keeps the button's space in the layout.
        tv_upseat.setText(ifHasBuy ? (dataBean.getDiamond() + "钻/" + dataBean.getDay() + "天  续签守护") : "");//是否续费
        tv_upseat.setVisibility(ifHasBuy ? View.VISIBLE : View.INVISIBLE);

        tv_buy.setText(!ifHasBuy ? (dataBean.getDiamond() + "钻/" + dataBean.getDay() + "天  开通守护") : "");//是否开通
        // Opposite visibility to tv_upseat, so exactly one of the two buttons shows.
        tv_buy.setVisibility(ifHasBuy ? View.INVISIBLE : View.VISIBLE);

        // eday is shown as the bean returns it, with no formatting.
        tv_has_time.setText(ifHasBuy ? (typeidsBean != null ? typeidsBean.getEday() : "") : "");//个人剩余多少天
        tv_has_time.setVisibility(ifHasBuy ? View.VISIBLE : View.INVISIBLE);

        //加载座驾
        GlideTools.loadImageCenterCrop(mContext, ifHasBuy ? dataBean.getSeat_pic() : dataBean.getSeat_normal_pic(), riv_seat_icon, 1,
                com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
        //加载守护
        GlideTools.loadImageCenterCrop(mContext, ifHasBuy ? dataBean.getTrea_pic() : dataBean.getTrea_normal_pic(), riv_shouhu_icon, 1,
                com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
    }

    @Override
    public void onClick(View view) {
        // Renewal and first purchase both run clickBuy, so they send the identical request.
        if (view.getId() == R.id.rl_wenhao) {
            //说明
            XpopOpenGuardDescription openGuardItem = new XpopOpenGuardDescription(mContext);
            new XPopup.Builder(mContext)
                    .hasStatusBarShadow(false)
                    .asCustom(openGuardItem)
                    .show();
        } else if (view.getId() == R.id.tv_upseat) { // 续签
            clickBuy();
        } else if (view.getId() == R.id.tv_buy) { // 开通
            clickBuy();
        }
    }

    //开通守护
    public void clickBuy() {
        // Sends one unit of the tier's gift to hostUid in room mCid; the other literal arguments
        // are passed as they stand. The reply is observed on the main thread because the handlers
        // touch views and popups.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .giftNewMore("json", dataBean.getGiftid(), 1, hostUid + "", 0, 4, 199, mCid, 0, 0, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                    @Override
                    public void onNext(NewSendGiftSuccessBean bean) {
                        super.onNext(bean);
                        // Closes the shared loading dialog first, whatever error code arrives.
                        CommonDialog.cancelDialog();
                        if (bean.getError() == 0) {
                            xPopOpenGuard.dismiss();
                            if (bean.getGiftinfo() != null) {
                                NewSendGiftSuccessBean.GiftinfoBean giftInfoBean = bean.getGiftinfo();
                                // uids is a comma-separated list; blank or whitespace-only entries
                                // are skipped and the rest trimmed, so "12, 34," becomes [12, 34].
                                String[] uidsArr = giftInfoBean.getUids().split(",");
                                List<Integer> uidsNewList = new ArrayList<>();
                                for (int i = 0; i < uidsArr.length; i++) {
                                    String uid = uidsArr[i];
                                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid.trim())) {
                                        uidsNewList.add(Integer.parseInt(uid.trim()));
                                    }
                                }

                                // Combines the server's gift display fields with this tier's type,
                                // title and picture; ifHasBuy maps to 1 for renewal and 0 for
                                // first opening.
                                RadioGiftSuccesBean radioGiftSuccesBean = new RadioGiftSuccesBean(
                                        giftInfoBean.getId(), giftInfoBean.getNum(), giftInfoBean.getSvga(),
                                        giftInfoBean.getShowtype(), giftInfoBean.getPic(),
                                        giftInfoBean.getTitle(), giftInfoBean.getGif(), uidsNewList, dataBean.getGiftType()
                                        , dataBean.getTypeid(), dataBean.getTitle(), dataBean.getTrea_pic(),
                                        ifHasBuy ? 1 : 0, !ifHasGuard, dataBean, hostUid
                                );
                                // Only reached when giftinfo is present; a success with no
                                // giftinfo just dismisses the popup.
                                radioGiftSucces(radioGiftSuccesBean);
                            }

                        } else if (bean.getError() == -1) {
                            BaseToastUtils.getInstance().showToast("未登录");
                        } else if (bean.getError() == -2) {
                            // Error -2 leaves the guard popup closed and hands over to the
                            // recharge flow, then records that the recharge popup was shown.
                            xPopOpenGuard.dismiss();
                            rechargeBackInter.clickRecharge(0f);
                            addReport(); //埋点--充值弹窗弹出
                        } else if (bean.getError() == 1) {
                            BaseToastUtils.getInstance().showToast("参数错误");
                        } else if (bean.getError() == 2) {
                            BaseToastUtils.getInstance().showToast("礼物不存在");
                        } else if (bean.getError() == 3) {
                            BaseToastUtils.getInstance().showToast("不能给自己开通");
                        } else if (bean.getError() == 9) {
                            BaseToastUtils.getInstance().showToast("未知错误，请重试");
                        } else if (bean.getError() == 10) {
                            // Code 10 prefers the server's message and falls back to the fixed
                            // text only when it is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "游戏桌无法使用该礼物" : bean.getError_msg());
                        } else {
                            // Any error code not listed above gets the generic failure toast.
                            BaseToastUtils.getInstance().showToast("开通失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Network or parsing failures reach here instead of onNext; the loading
                        // dialog is closed the same way.
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("开通失败");
                    }
                });
    }

    //赠送礼物成功消息
    private void radioGiftSucces(RadioGiftSuccesBean radioGiftSuccesBean) {

        // Guards the method when it is called with no bean.
        if (radioGiftSuccesBean == null) {
            return;
        }

        GankGiftBean.DataBean dataBean = radioGiftSuccesBean.getDataBean(); //礼物信息
        // This local uid comes from the MMKV room key, not from the hostUid field, and is the one
        // removed from RoomUsersHelp.
        int hostUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        RoomUsersHelp.getInstance().removeUserByUid(hostUid);

        // The bean's dataBean is the same tier object clickBuy passed in, so the success popup
        // shows this page's tier.
        openSuccessGuardPop(dataBean);


    }

    public void openSuccessGuardPop(GankGiftBean.DataBean dataBean) {
        // Posting on the view runs the popup on the main thread 300 ms later, after the guard
        // popup's dismissal has started.
        view.postDelayed(() -> {
            XpopOpenGuardSuccess openGuardSuccess = new XpopOpenGuardSuccess(getContext());
            openGuardSuccess.setData(dataBean);
            new XPopup.Builder(getContext())
                    .hasStatusBarShadow(false)
                    .asCustom(openGuardSuccess)
                    .show();
        }, 300);
    }


    //    添加埋点
    public void addReport() {
        // Reports only when reporting is enabled; any exception is printed and swallowed so the
        // recharge flow continues.
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("room_id", mCid + "");
                params.put("recharge_entrance", "guard_recharge");
                params.put("action", "recharge");
                ReportEvenUtils.reportEven(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
