/*
 * Shows a popup for opening a group red packet identified by tradeOn. After construction the
 * caller must call setData to supply the order number, sender name, avatar, background, status
 * text and button state; until then tradeOn is null and the open button does nothing. Tapping open
 * disables the button and calls openTeamSendRedInfo. The response code then decides whether the
 * popup is redrawn as exhausted or expired, the detail screen opens, or a toast shows the server
 * message. The detail button opens the same detail activity directly, passing tradeOn and
 * sessionId.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.data.model.TeamOpenRedPackageResp;
import com.brarofen.nim.ui.redpacket.TeamRedPackageDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseTeamOpenRedPackagePop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private RoundImageView riv_header_unopen;
    private TextView tvOpenBottom;
    private TextView tv_name, tvOpenRedPackageDetail, tv_open_bottom_toast;
    private ImageView iv_red_package_bg;
    private String sessionId;//群聊id  打开详情页的时候需要处理
    /**
     * These four values are cached by setData so that openRedPackage can redraw the popup with the
     * same sender data when the packet turns out to be exhausted or expired.
     */
    private String bg;
    private String avater;
    private String nickName;
    private String tradeOn;
    /**
     * May be null; it is checked before each use.
     */
    private final OpenRedCallback callback;

    public BaseTeamOpenRedPackagePop(Context mContext,String sessionId, OpenRedCallback callback) {
        super(mContext);
        this.mContext = mContext;
        this.sessionId = sessionId;
        this.callback = callback;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // Allows child views to draw outside the popup's own bounds.
        setClipChildren(false);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation comes from an XML resource, while the dismiss animation is built in
        // code as a scale-down.
        return AnimationUtils.loadAnimation(mContext, com.brarofen.nim.R.anim.nim_scale_red_packet_show);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.nim.R.layout.pop_team_open_red_package);
    }

    private void initView() {
        tvOpenBottom = findViewById(com.brarofen.nim.R.id.tvOpenBottom);
        tv_name = findViewById(com.brarofen.nim.R.id.tv_name);
        tvOpenRedPackageDetail = findViewById(com.brarofen.nim.R.id.tvOpenRedPackageDetail);
        tv_open_bottom_toast = findViewById(com.brarofen.nim.R.id.tvRedPackageDes);
        riv_header_unopen = findViewById(com.brarofen.nim.R.id.riv_header_unopen);
        iv_red_package_bg = findViewById(com.brarofen.nim.R.id.iv_red_package_bg);
    }

    private void initListener() {
        tvOpenBottom.setOnClickListener(this);
        tvOpenRedPackageDetail.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (com.brarofen.nim.R.id.tvOpenBottom == id) {
            // An empty tradeOn makes the tap a no-op. The button is disabled while the request is
            // in flight to block repeat taps, and both onNext and onError enable it again.
            if (!TextUtils.isEmpty(tradeOn)) {
                tvOpenBottom.setEnabled(false);
                openRedPackage(tradeOn);
            }
        } else if (com.brarofen.nim.R.id.tvOpenRedPackageDetail == id) {
            //红包详情
            Intent intent = new Intent(mContext, TeamRedPackageDetailActivity.class);
            // These extras carry the order number and group id to the detail screen; the
            // open-success path below uses the same keys.
            intent.putExtra("team_red_package_trade_on", tradeOn);
            intent.putExtra("team_id", sessionId);
            mContext.startActivity(intent);
            dismiss();
        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void openRedPackage(String orderNo) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class).openTeamSendRedInfo(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<TeamOpenRedPackageResp>>() {
                    @Override
                    public void onNext(BaseResp<TeamOpenRedPackageResp> teamOpenRedPackageBean) {
                        // onSuccess fires for any non-null response whatever its code, so the
                        // caller is notified even when the packet is exhausted (code 3) or expired
                        // (code 4).
                        super.onNext(teamOpenRedPackageBean);
                        if (teamOpenRedPackageBean != null) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            int ret = teamOpenRedPackageBean.getCode();
                            if (ret == 3 || ret == 4) { //已经领完了||已过期
                                // The popup is redrawn in place using the cached sender data. Code
                                // 3 gets the "already gone" text and keeps the detail button; code
                                // 4 gets the expired text and hides both buttons.
                                setData(ret, tradeOn, nickName, avater, ret == 3 ? "手慢了，红包已派完" : "红包已过期", bg);
                            } else if (ret == 0 || ret == 2) {
                                Intent intent = new Intent(mContext, TeamRedPackageDetailActivity.class);
                                intent.putExtra("team_red_package_trade_on", tradeOn);
                                intent.putExtra("team_id", sessionId);
                                mContext.startActivity(intent);
                                dismiss();
                            } else {
                                BaseToastUtils.getInstance().showToast(teamOpenRedPackageBean.getMessage());
                            }
                        }
                        // The button is re-enabled on every response, including after setData has
                        // just hidden it for code 3 or 4, or after the popup has been dismissed.
                        tvOpenBottom.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("服务异常,请重试");
                        tvOpenBottom.setEnabled(true);
                    }
                });
    }

    /**
     * Stores the arguments for later open and detail taps and renders them. ret controls the
     * buttons: with 0 both are visible, with 4 both are gone, and with 3 only the detail button
     * shows. Any other ret leaves visibility as it was before. For example, setData(3, "T1", ...)
     * hides the open button, while taps on the detail button still pass "T1".
     */
    public void setData(int ret, String tradeOn, String nickName, String avater, String content, String bg) {
        this.tradeOn = tradeOn;
        this.nickName = nickName;
        this.avater = avater;
        this.bg = bg;
        // The title is the nickname followed by a fixed suffix; a null nickName appears literally
        // as "null".
        tv_name.setText(nickName + "的红包");
        GlideTools.loadImageCenterCrop(mContext, avater, riv_header_unopen, 0, 0);
        GlideTools.loadImageCenterCrop(mContext, bg, iv_red_package_bg, 0, 0);
        tv_open_bottom_toast.setText(content);
        if (ret == 0) {//可领
            tvOpenBottom.setVisibility(View.VISIBLE);
            tvOpenRedPackageDetail.setVisibility(View.VISIBLE);
        } else if (ret == 4) { //已过期
            tvOpenBottom.setVisibility(View.GONE);
            tvOpenRedPackageDetail.setVisibility(View.GONE);
        } else if (ret == 3) { //手慢了 不可点
            tvOpenBottom.setVisibility(View.GONE);
            tvOpenRedPackageDetail.setVisibility(View.VISIBLE);
        }
    }

    public interface OpenRedCallback {
        void onSuccess();
    }
}
