/*
 * Shows a centered confirmation popup with the bride's and groom's avatars and nicknames taken
 * from a NextStepBean, and on confirm sends weddingFinish for room cid. The constructor sets
 * gravity and the dim background, then looks up views and binds listeners before filling in data,
 * so initListener has to run before initData. Cancel and the close icon only dismiss. Confirm
 * sends the request on the io scheduler and handles the reply on the main thread, closing only
 * when the server returns error code 0 and otherwise toasting the server's message or a fallback
 * text.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseMarryFinishPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Room id passed unchanged to weddingFinish on confirm.
     */
    private int cid;

    private ImageView iv_bride_avatar,iv_groom_avatar,iv_close_pop;
    private TextView tv_bride_name,tv_groom_name,tv_sure,tv_quxiao;

    private NextStepBean nextStepBean;

    public BaseMarryFinishPop(Context context, int cid, NextStepBean nextStepBean) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.nextStepBean = nextStepBean;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);

        // initListener fills the view fields that initData writes into, so swapping these two
        // calls would leave those fields null when data is bound.
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size about the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: shrinks from full size to 10% about the center over 360
        // ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        // Supplies the layout that holds every view id looked up in initListener.
        return createPopupById(R.layout.pop_marry_finish);
    }

    private void initListener() {
        iv_bride_avatar = findViewById(R.id.iv_bride_avatar);
        iv_groom_avatar = findViewById(R.id.iv_groom_avatar);
        tv_bride_name = findViewById(R.id.tv_bride_name);
        tv_groom_name = findViewById(R.id.tv_groom_name);

        tv_sure = findViewById(R.id.tv_sure);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        iv_close_pop = findViewById(R.id.iv_close_pop);

        tv_sure.setOnClickListener(this);
        tv_quxiao.setOnClickListener(this);
        iv_close_pop.setOnClickListener(this);
    }

    private void initData() {
        // With no bean or no data, nothing is bound and the layout keeps its default images and
        // text.
        if (nextStepBean != null && nextStepBean.getData() != null) {
            // Center-cropped load with the loading animation as placeholder and the same fallback
            // drawable for the other two image slots; the 1 is passed to GlideTools as is.
            GlideTools.loadImageCenterCrop(
                    context,
                    nextStepBean.getData().getBride_info().getAvatar(),
                    iv_bride_avatar,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
            );
            GlideTools.loadImageCenterCrop(
                    context,
                    nextStepBean.getData().getGroom_info().getAvatar(),
                    iv_groom_avatar,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
            );

            tv_bride_name.setText(nextStepBean.getData().getBride_info().getNickname());
            tv_groom_name.setText(nextStepBean.getData().getGroom_info().getNickname());
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three clickable views, so the action is chosen by view id.
        int id = v.getId();
        if (id == R.id.tv_quxiao || id == R.id.iv_close_pop) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            clickCommit();
        }
    }

    private void clickCommit() {
        // A ChatRoomService client is built on each confirm tap; the call runs on the io scheduler
        // and the result is delivered on the main thread, so dismiss and toasts run on the UI
        // thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .weddingFinish(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {

                        // Error code 0 is the only success case; any other code leaves the popup
                        // open so the user can press confirm again.
                        if (baseBean != null && baseBean.getError() == 0) {
                            dismiss();
                        } else {
                            // Shows the server's error_msg when it is present, otherwise a fixed
                            // failure text.
                            BaseToastUtils.getInstance().showToast(
                                    TextUtils.isEmpty(baseBean.getError_msg())
                                            ? "确认失败" : baseBean.getError_msg()
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps CommonObserver's own error handling, then adds a toast that points
                        // to the network.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("确认失败，请检查网络状态");
                    }
                });
    }
}
