/*
 * Shows a centered popup for a team game invitation that the user cannot cancel, and sends the
 * user's answer to the server. updateUi fills the card from a JoinTeamInviteAttachment, keeps it
 * in floatData and starts its voice clip. The two buttons then call sendAcceptInvite with status 1
 * to agree or 2 to refuse. Every server reply or error closes the popup through disMissFloatView,
 * which also stops the audio and clears FloatPopManger's isShowing flag. A successful agree clears
 * all queued popups and opens the invited chat room, while a refusal or a failed request asks
 * FloatPopManger to reopen a popup.
 */
package com.brarofen.nim.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.bean.JoinInRoomBean;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.uikit.common.util.sys.ScreenUtil;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.FloatPopManger;
import com.brarofen.nim.utils.MediaPlayerFromRecodeUtils;
import com.brarofen.nim.utils.SvgnImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseFloatPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * True once the voice clip has been loaded; cloaseMedia resets it, so the next canPlayMedia
     * loads the clip again instead of toggling it.
     */
    private boolean isStartPaly = false;
    private String voice = "";
    /**
     * sendAcceptInvite and openJoinGameRoom read this, so updateUi must have received non-null
     * data before either button is pressed.
     */
    private JoinTeamInviteAttachment floatData;
    private Context mContext;
    /**
     * Both status codes are sent to acceptInvite as the operation and compared again in the reply
     * to choose the follow-up step.
     */
    private final int OPERATIONSTATUSAGREE = 1;//同意组队
    private final int OPERATIONSTATUSDISAGREE = 2;//拒绝组队

    private TextView tv_invite_title,join_inv_uname,join_inv_desc,tv_invite_age;
    private RoundImageView cardUIcon;
    private SVGAImageView svgaView;
    private LinearLayout ll_game_label,ll_sex;
    private ImageView iv_invite_sex;

    /**
     * Outside taps and the back key do not close the popup, so it closes only through
     * disMissFloatView, after a server reply or an updateUi call with null.
     */
    public BaseFloatPop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // initView looks up children of the layout returned by onCreateContentView.
        initView();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms; the dismiss animation runs
        // the same scale in reverse.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_float_window_joingame);
    }

    /*******
     * 功能：初始化UI
     */
    private void initView() {
        TextView tvSkip = findViewById(R.id.skip_button);
        TextView tvahead = findViewById(R.id.like_button);
        tv_invite_title = findViewById(R.id.tv_invite_title);
        svgaView = findViewById(R.id.card_user_svga);
        cardUIcon = findViewById(R.id.card_user_icon);
        join_inv_uname = findViewById(R.id.join_inv_uname);
        ll_sex = findViewById(R.id.ll_sex);
        iv_invite_sex = findViewById(R.id.iv_invite_sex);
        tv_invite_age = findViewById(R.id.tv_invite_age);
        ll_game_label = findViewById(R.id.ll_game_label);
        join_inv_desc = findViewById(R.id.join_inv_desc);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disAgreeJoinGame();
            }
        });//拒绝加入

        tvahead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeJoinGame();
            }
        });//同意加入

        // Tapping the avatar pauses or resumes the voice clip.
        cardUIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canPlayMedia();
            }
        });


    }


    /*******
     * 功能：播放多媒体资源
     */

    private void canPlayMedia() {
        if (TextUtils.isEmpty(voice)) return;
        // The first call loads and starts the clip through resetMedia. Later calls pause it when
        // getState reports true and resume it otherwise, until cloaseMedia clears isStartPaly.
        if (isStartPaly) {
            if (MediaPlayerFromRecodeUtils.getInstance().getState()) {
                MediaPlayerFromRecodeUtils.getInstance().pauseMedia();
            } else {
                MediaPlayerFromRecodeUtils.getInstance().startMedia();
            }
        } else {
            MediaPlayerFromRecodeUtils.getInstance().resetMedia(voice);
            isStartPaly = true;
        }
    }

    /*******
     * 功能：更新UI界面
     */
    public void updateUi(JoinTeamInviteAttachment data) {
        // Null data closes the popup instead of filling it.
        if (data != null) {
            this.floatData = data;
            voice = data.getVoice();
            SvgnImageUtils.getInstance().loadSvgnAssetsHost("icon_video_bg.svga", SVGAParser.Companion.shareParser(), svgaView);
            GlideTools.loadImageCenterCrop(cardUIcon.getContext(), data.getAvator(), cardUIcon, 1, 0);//用户头像
            // A missing title shows as empty text.
            tv_invite_title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());//邀请标题
            join_inv_uname.setText(data.getUserName());//邀请人名称
            // Sex 1 selects the boy icon and its background on ll_sex below; any other value
            // selects the girl icon and background.
            iv_invite_sex.setImageDrawable(ResUtil.getDrawable(data.getSex()==1?R.drawable.nim_user_boy_white:R.drawable.nim_user_girl_white));//性别
            tv_invite_age.setText(data.getAge()+"");//年龄
            ll_sex.setBackgroundResource(data.getSex()==1?R.drawable.nim_bg_27b5fe_noline_round7:R.drawable.nim_bg_ff6691_noline_round7);
            //游戏标签数据填充
            ll_game_label.removeAllViews();
            // When the service title is empty the whole label row is hidden, so any area and level
            // labels added below are not visible either.
            if (TextUtils.isEmpty(data.getServiceTitle())) {
                ll_game_label.setVisibility(View.GONE);
            } else {
                ll_game_label.setVisibility(View.VISIBLE);
                // The service title is the first label and has no left margin. Area and level
                // follow it with a 4dp gap. Earlier labels are removed first, so a repeated
                // updateUi shows only the labels of the new invite.
                addGameLabel(data.getServiceTitle(), false);
            }
            //区服
            if (!TextUtils.isEmpty(data.getArea())) {
                addGameLabel(data.getArea(), true);
            }

            //等级
            if (!TextUtils.isEmpty(data.getLevel())) {
                addGameLabel(data.getLevel(), true);
            }


            // Empty content falls back to the default invitation text.
            join_inv_desc.setText(TextUtils.isEmpty(data.getContent()) ? "邀请您组队游戏" : data.getContent());
            // Starts the voice clip as soon as the card is filled, provided the invite carries
            // one.
            canPlayMedia();
        } else {
            disMissFloatView();
        }
    }

    /*******
     * 功能：创建游戏标签
     */
    private void addGameLabel(String labels, boolean isMargin) {

        // Each label is a wrap-content 11sp grey TextView with 6dp horizontal and 1dp vertical
        // padding on a light grey background with 5dp corners. isMargin adds a 4dp left margin to
        // separate it from the label before it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(this.mContext);
        tv.setTextSize(11);
        tv.setPadding(DimensionUtil.dp2px(6), DimensionUtil.dp2px(1), DimensionUtil.dp2px(6), DimensionUtil.dp2px(1));
        int left = 0;
        if (isMargin) {
            left = ScreenUtil.dip2px(4);
        }
        lp.setMargins(left, 0, 0, 0);
        tv.setLayoutParams(lp);
        tv.setText(labels);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#eeeeee"));
        gradientDrawable.setCornerRadius(DimensionUtil.dp2px(5));
        tv.setBackground(gradientDrawable);
        tv.setTextColor(Color.parseColor("#666666"));
        ll_game_label.addView(tv);
    }

    /*******
     * 功能：隐藏邀请窗口
     */
    private void disMissFloatView() {
        // The flag is cleared before dismissing so FloatPopManger no longer counts this invite as
        // on screen. The media is stopped so the clip does not keep playing after the popup
        // closes.
        FloatPopManger.getInstance().isShowing = false;
        cloaseMedia();
        dismiss();
    }

    /*******
     * 功能：关闭多媒体资源
     */
    private void cloaseMedia() {
        MediaPlayerFromRecodeUtils.getInstance().stopMedia();
        isStartPaly = false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the invite last passed to updateUi, or null if none has been passed yet.
     */
    public JoinTeamInviteAttachment getInviteData() {
        return floatData;
    }

    /**
     * 功能：同意加入游戏
     */
    private void agreeJoinGame() {
        sendAcceptInvite(OPERATIONSTATUSAGREE);
    }

/*******
 * 功能：不同意加入游戏
 */
    private void disAgreeJoinGame() {
        sendAcceptInvite(OPERATIONSTATUSDISAGREE);
    }

    /*******
     * 功能：游戏组队邀请，是否同意拒绝事件
     */
    private void sendAcceptInvite(final int  tag) {
        // Sends the invite id, the status, and the fleet number and token of floatData on an io
        // thread, and handles the reply on the main thread.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .acceptInvite("json", "android", floatData.getInviteId(), tag, floatData.getFleetNum(), floatData.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean value) {
                        super.onNext(value);
                        // The popup closes on every reply before the branches run. Tag 1 with
                        // error 0 opens the room, and tag 2 with error 0 reopens a popup. A
                        // nonzero error reopens a popup and, for tag 1 only, shows the server
                        // message as a toast. A null reply only closes the popup.
                        disMissFloatView();
                        if(value!=null){
                            if(value.getError()==0){
                                if(tag==OPERATIONSTATUSAGREE){
                                    openJoinGameRoom();
                                }else if(tag==OPERATIONSTATUSDISAGREE){
                                    reOpenPop();
                                }
                            }else{
                                if(tag==OPERATIONSTATUSAGREE)
                                    BaseToastUtils.getInstance().showToast(value.getError_msg());
                                reOpenPop();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request closes this popup and asks FloatPopManger to reopen
                        // one.
                        disMissFloatView();
                        reOpenPop();
                    }
                });


    }

    /*******
     * 功能：重新打开浮动框
     */
    private void reOpenPop() {
        FloatPopManger.getInstance().reOpenPop();
    }

    /*******
     * 功能：进入游戏房间
     */
    private void openJoinGameRoom() {
        //进入房间
        FloatPopManger.getInstance().clearAllPop();
        // All queued popups are cleared first. Navigation then needs a current activity that is
        // not destroyed and an available chat room service; otherwise nothing further happens.
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                JoinInRoomBean dataBean = new JoinInRoomBean(floatData.getTypeId(), floatData.getChannelName());
                // The room is entered with the invite's typeId and channelName and entrance type
                // 13, serialized to JSON and passed along with the invite's cid.
                dataBean.setEntrance_type(13);
                ARouterUtil.navigationChatRoomService().canEnterChatRoom(activity, GsonUtil.toJson(dataBean), floatData.getCid());
            }
        }

    }

}
