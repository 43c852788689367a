/*
 * A popup that confirms the start of screen sharing and lets the user pick a frame rate from
 * AudioHelper's screen share list before starting. Confirming first checks notifications. On
 * target SDK 33 and up it requests the runtime permission; below that, if notifications are off,
 * it offers a prompt that opens the app's notification settings. Once notifications are allowed,
 * startScreenShare asks the server to open sharing for mCid. On success it starts capture on
 * mChannel with the chosen frame rate entry and closes. frameRateDataIndex ties the initial label,
 * the dropdown selection and the capture together.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 开启屏幕共享确认
 */
public class BaseScreenShareSureTextPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Stored, but the click handling uses getContext() instead.
     */
    private Context mContext;
    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;
    //帧率
    private View ll_frame;
    private TextView tv_frame;
    private ImageView iv_frame;
    /**
     * Index into AudioHelper.getScreenShareFrame(); it starts at 0 and changes only when a
     * selected position exists in that list.
     */
    private int frameRateDataIndex = 0;

    /**
     * Passed to startScreenCapture once the server accepts the request.
     */
    private String mChannel;
    /**
     * Room id sent to the server in openShareScreen.
     */
    private int mCid;

    /**
     * Unlike the volume popup, this one does not turn off outside dismissal.
     */
    public BaseScreenShareSureTextPop(Context context,int cid,String channel) {
        super(context);
        this.mContext = context;
        this.mCid = cid;
        this.mChannel = channel;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1.0f)
                        .duration(360L))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_screen_share_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
        ll_frame = findViewById(R.id.ll_frame);
        tv_frame = findViewById(R.id.tv_frame);
        iv_frame = findViewById(R.id.iv_frame);
        updataUi("投屏申请通过", "点击【开始投屏】或设置内【分享屏幕】即可开始投屏", "取消", "开始投屏");
        // Deferred with post until the view's message queue runs; if the list is null or empty,
        // the label keeps its layout text and the index stays 0.
        tv_frame.post(()->{
            List<FrameRateData> data = AudioHelper.getInstance().getScreenShareFrame();
            if (data != null && data.size()>0){
                frameRateDataIndex=0;
                tv_frame.setText(data.get(0).getTitle());
            }
        });
    }

    private void initListener() {
        this.tv_quxiao.setOnClickListener(this);
        this.tv_queding.setOnClickListener(this);
        this.ll_frame.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_quxiao) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_queding) {
            String msg = AppUtil.appNameMark() + "申请获取您的通知权限，开始投屏时需要使用通知权限。";
            // Apps targeting 33 or higher must request POST_NOTIFICATIONS at runtime, and the
            // interceptor shows msg as the reason for the request.
            int targetSdkVersion = getContext().getApplicationInfo().targetSdkVersion;
            //判断是否使用了新的版本
            if (targetSdkVersion >= 33) {
                if (!XXPermissions.isGranted(getContext(), Permission.POST_NOTIFICATIONS)) {
                    XXPermissions.with(getContext())
                            .permission(Permission.POST_NOTIFICATIONS)
                            .interceptor(new PermissionInterceptor(msg))
                            .request((permissions, all) -> {
                                // If any permission is denied, nothing happens and the popup stays
                                // open for another try.
                                if (!all) {
                                    return;
                                }
                                startScreenShare();
                            });
                } else {
                    startScreenShare();
                }
            } else {
                // Below target 33 the permission can't be requested, so only the enabled state is
                // checked. When notifications are off, a prompt offers to open the app's
                // notification settings and sharing is not started; the user must press confirm
                // again afterwards.
                if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    //没有开启通知
                    BaseSureTextPop sureTextPop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {
                        @Override
                        public void clickSure() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                    sureTextPop.updataUi("提示",msg, "取消","去开启");
                    sureTextPop.showPopupWindow();
                    return;
                } else {
                    startScreenShare();
                }
            }
        }else if (v.getId() == R.id.ll_frame){
            // The row width is handed to the dropdown so the list can match it.
            int width = ll_frame.getWidth();
            ScreenShareFrameSelectListPop pop = new ScreenShareFrameSelectListPop(getContext(), frameRateDataIndex, width, new ScreenShareFrameSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    List<FrameRateData> data = AudioHelper.getInstance().getScreenShareFrame();
                    if (data != null && data.size()>position){
                        frameRateDataIndex = position;
                        tv_frame.setText(data.get(position).getTitle());
                    }
                }
            });
            // The dropdown shifts up 40dp and is tied to the row; the arrow points up while the
            // list is open, and the dismiss listener turns it back down.
            pop.setOffsetY(-DimensionUtil.dp2px(40.0f));
            pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"));
            pop.linkTo(ll_frame);
            pop.showPopupWindow(ll_frame);
            iv_frame.setImageResource(R.drawable.room_ic_arrow_up);
            pop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_frame.setImageResource(R.drawable.room_ic_arrow_down);
                }
            });
        }
    }

    /**
     * The request runs on an IO thread, and its result is delivered on the main thread.
     */
    public void startScreenShare(){
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).openShareScreen(mCid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean dataBean) {
                super.onNext(dataBean);
                // Any non-zero error shows the server's message, or a fallback when that is empty;
                // the popup stays open.
                if (dataBean.getError() != 0) {
                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(dataBean.getError_msg()) ? "开启共享失败" : dataBean.getError_msg());
                    return;
                }
                List<FrameRateData> data = AudioHelper.getInstance().getScreenShareFrame();
                FrameRateData d= null;
                // d stays null when the list is null or the index is past its end, and it is
                // passed on as is.
                if (data != null && data.size()>frameRateDataIndex){
                    d = data.get(frameRateDataIndex);
                }
                AudioHelper.getInstance().startScreenCapture(mChannel,d,true);
                dismiss();
            }


            @Override
            public void onError(Throwable e) {
                // On a network or stream error the user sees a toast and the popup stays open.
                super.onError(e);
                BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试");
            }
        });
    }

    /**
     * The title is replaced only when non-empty, so the layout's hint stays otherwise; the body
     * and both button texts are always overwritten, and a null or empty value blanks them.
     */
    public void updataUi(String title, String content, String content1, String content2) {
        if (!TextUtils.isEmpty(title)) {
            this.tv_hint.setText(title);
        }
        this.tv_content.setText(content);
        this.tv_quxiao.setText(content1);
        this.tv_queding.setText(content2);
    }


}
