/*
 * Shows the ringing screen for a video call, either an outgoing call waiting in a queue or an
 * incoming call waiting to be answered, using the MeetingInfo held by VideoUIKit. onCreate loads
 * that info and closes at once if there is none. Otherwise it lays out the views for the call
 * direction and wires the controls. It also registers this activity for four message codes, and
 * onDestroy removes the same four. onReceive then updates the queue text, or fetches a token and
 * starts the video, or closes on a hang-up notice.
 */
package com.qiyukf.videomodule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiyukf.basemodule.interfaces.VideoRequestCallback;
import com.qiyukf.videomodule.R;
import com.qiyukf.videomodule.callback.OnReceiveListener;
import com.qiyukf.videomodule.info.MeetingInfo;
import com.qiyukf.videomodule.manage.VideoHttpClient;
import com.qiyukf.videomodule.manage.VideoManager;
import com.qiyukf.videomodule.manage.VideoUIKit;
import com.qiyukf.videomodule.types.Direction;
import com.qiyukf.videomodule.types.HangupReason;
import com.qiyukf.videomodule.util.JsonUtils;
import com.qiyukf.videomodule.util.ToastUtils2;
import com.qiyukf.videomodule.view.SwitchButton;
import com.qiyukf.videomodule.view.headView.HeadImageView;

import org.json.JSONObject;

/**
 * 拨打和解答界面
 */
public class AnswerAndDialingActivity extends BaseActivity implements OnReceiveListener {

    private TextView mInTv;

    private TextView mStaffNameTv;

    private TextView mQueueTv;

    private TextView mPrivacyTv;

    private CheckBox mPrivacyCb;

    private LinearLayout mDenyLl;

    private LinearLayout mAnswerLl;

    private LinearLayout mHangUpLl;

    private LinearLayout mPrivacyLl;

    private LinearLayout mOutLl;

    private ImageView mDenyIv;

    private ImageView mAnswerIv;

    private ImageView mHangUpTv;

    private TextView mTips;

    private HeadImageView mHeadImageView;

    private SwitchButton mMicrophoneSb;

    private SwitchButton mCameraSb;

    /**
     * Meeting settings read in initData. The two switches write their flags into it, and both the
     * answer path and the token path pass it to startVideo.
     */
    private MeetingInfo mMainMeetingInfo;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as a service or the
     * application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AnswerAndDialingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_activity_answer_dialog);
        initData();
        // initData has already called finish here; returning skips initView and onClickEvent,
        // which would dereference the null info.
        if (mMainMeetingInfo == null) {
            return;
        }
        initView();
        onClickEvent();
    }

    private void initData() {
        mMainMeetingInfo = VideoUIKit.getInstance().getMainMeetingInfo();
        if (mMainMeetingInfo == null) {
            Toast.makeText(this, "数据传输错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initView() {
        mHeadImageView = findViewById(R.id.ysf_answer_dialog_avatar_iv);
        mStaffNameTv = findViewById(R.id.ysf_answer_dialog_name_tv);
        mInTv = findViewById(R.id.ysf_answer_dialog_in_tv);
        mTips = findViewById(R.id.ysf_answer_dialog_tips_tv);
        mMicrophoneSb = findViewById(R.id.ysf_answer_dialog_microphone_sb);
        mCameraSb = findViewById(R.id.ysf_answer_dialog_camera_sb);
        mPrivacyCb = findViewById(R.id.ysf_answer_dialog_privacy_cb);
        mDenyIv = findViewById(R.id.ysf_answer_dialog_deny_Iv);
        mAnswerIv = findViewById(R.id.ysf_answer_dialog_answer_Iv);
        mHangUpTv = findViewById(R.id.ysf_answer_dialog_hang_up_Iv);
        mPrivacyTv = findViewById(R.id.ysf_answer_dialog_privacy_tv);
        mPrivacyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDenyLl = findViewById(R.id.ysf_answer_dialog_deny_ll);
        mAnswerLl = findViewById(R.id.ysf_answer_dialog_answer_ll);
        mHangUpLl = findViewById(R.id.ysf_answer_dialog_hang_up_ll);
        mPrivacyLl = findViewById(R.id.ysf_answer_dialog_privacy_ll);
        mOutLl = findViewById(R.id.ysf_answer_dialog_out_ll);
        mQueueTv = findViewById(R.id.ysf_answer_dialog_queue_tv);

        // The switches start from the flags already stored in the meeting info, so the hint set by
        // setTips below matches what they show.
        mMicrophoneSb.setCheck(mMainMeetingInfo.isVideoEnabled());
        mCameraSb.setCheck(mMainMeetingInfo.isAudioEnabled());

        // Answer starts disabled. It is enabled either just below, when no protocol URL is
        // configured and the privacy row is hidden, or later by ticking the privacy checkbox.
        mAnswerIv.setEnabled(false);
        if (Direction.Out == VideoUIKit.getInstance().getVideoDirection()) {
            //主动呼出
            mOutLl.setVisibility(View.VISIBLE);
            // This TextView starts with the call number and is later overwritten by the queue text
            // arriving on codes 6 and 15.
            mQueueTv.setText(VideoUIKit.getInstance().getCallNumber());
            mHangUpLl.setVisibility(View.VISIBLE);
            mPrivacyLl.setVisibility(View.INVISIBLE);
            mStaffNameTv.setVisibility(View.INVISIBLE);
        } else {
            //客户呼入
            mInTv.setVisibility(View.VISIBLE);
            mDenyLl.setVisibility(View.VISIBLE);
            mAnswerLl.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(VideoUIKit.getInstance().getProtocolUrl())){
                mPrivacyLl.setVisibility(View.INVISIBLE);
                mAnswerIv.setEnabled(true);
            }
        }

        // getDimension converts the dimen resource to pixels, and the cast truncates it for the
        // avatar loader.
        int px = (int) getResources().getDimension(R.dimen.ysf_margin_80dp);
        mHeadImageView.loadBuddyAvatar(mMainMeetingInfo.getWaitHints().getStaffAvatar(), px);
        mStaffNameTv.setText(mMainMeetingInfo.getWaitHints().getStaffName());
        setTips();
    }

    private void onClickEvent() {
        mMicrophoneSb.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                // Each toggle stores its flag and recomputes the hint, so the hint always reflects
                // the current pair of flags.
                mMainMeetingInfo.setVideoEnabled(checkState);
                setTips();
            }
        });
        mCameraSb.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                mMainMeetingInfo.setAudioEnabled(checkState);
                setTips();
            }
        });
        mPrivacyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checkbox state alone gates Answer, so unticking it disables the button
                // again.
                mAnswerIv.setEnabled(b);
            }
        });

        mDenyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports a hang-up with the REJECT reason and a null callback, so the result is
                // not observed. It then toasts that reason's message and closes.
                VideoHttpClient.videoHangUp(HangupReason.REJECT,null);
                ToastUtils2.showToast(HangupReason.REJECT.getMessage());
                finish();
            }
        });
        mAnswerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends command 11095 with the current session id, starts the video with the
                // current settings, and then closes this screen.
                VideoUIKit.getInstance().getUnicornService().sendCmd(11095, VideoUIKit.getInstance().getSessionId());
                VideoManager.getInstance().startVideo(AnswerAndDialingActivity.this, mMainMeetingInfo);
                finish();
            }
        });
        mPrivacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoUIKit.getInstance().getUnicornService().onUrlClick(AnswerAndDialingActivity.this,VideoUIKit.getInstance().getProtocolUrl());
            }
        });
        mHangUpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Used on the outgoing layout to leave the queue, reported as a GUEST_QUIT
                // hang-up.
                VideoHttpClient.videoHangUp(HangupReason.GUEST_QUIT,null);
                finish();
            }
        });
        // Registration happens only after the views exist, because every handled code touches
        // either mQueueTv or the meeting info.
        VideoUIKit.getInstance().addCmdCallback(11087, this);
        VideoUIKit.getInstance().addVideoCallback(15, this,false);
        VideoUIKit.getInstance().addVideoCallback(6, this,false);
        VideoUIKit.getInstance().addCmdCallback(11091, this);
    }

    /**
     * Shows one of three hints when at least one of the two flags is off, and hides the hint when
     * both are on.
     */
    private void setTips() {
        mTips.setVisibility(View.VISIBLE);
        if (!mMainMeetingInfo.isVideoEnabled() && !mMainMeetingInfo.isAudioEnabled()) {
            mTips.setText("该视频默认关闭麦克风/摄像头，请放心接听");
        } else if (mMainMeetingInfo.isVideoEnabled() && !mMainMeetingInfo.isAudioEnabled()) {
            mTips.setText("该视频默认关闭摄像头，请放心接听");
        } else if (!mMainMeetingInfo.isVideoEnabled() && mMainMeetingInfo.isAudioEnabled()) {
            mTips.setText("该视频默认关闭麦克风，请放心接听");
        } else {
            mTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Left empty to swallow Back, so the screen closes only through its buttons or a received
     * message.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        VideoUIKit.getInstance().removeCmdCallback(11087, this);
        VideoUIKit.getInstance().removeVideoCallback(15, this,false);
        VideoUIKit.getInstance().removeVideoCallback(6, this,false);
        VideoUIKit.getInstance().removeCmdCallback(11091, this);
        super.onDestroy();
    }

    @Override
    public void onReceive(int videoCode, String msg) {
        // content is null when msg is not a JSON object, for example the plain queue text on codes
        // 6 and 15. Only the 11087 branch reads it.
        JSONObject content = JsonUtils.parseJson(msg);
        Log.e("拨打和接听界面 onReceive: ", videoCode + " ----- " + msg);
        switch (videoCode) {
            case 6:
            case 15:
                // "-1" 关闭界面，否则显示排队信息
                if ("-1".equals(msg)){
                    finish();
                }else {
                    mQueueTv.setText(msg);
                }
                return;
            case 11087:
                // 保存房间和人员信息后获取 token 并开始视频
                VideoUIKit.getInstance().getMainMeetingInfo().setRoomName(JsonUtils.getString(content, "roomName"));
                VideoUIKit.getInstance().setSessionId(JsonUtils.getString(content, "sessionid"));
                JSONObject userInfoV2 = JsonUtils.getJsonObject(content, "userInfoV2");
                VideoUIKit.getInstance().getMainMeetingInfo().getWaitHints().setUserName(JsonUtils.getString(userInfoV2, "name"));
                JSONObject staffInfoV2 = JsonUtils.getJsonObject(content, "staffInfoV2");
                VideoUIKit.getInstance().getMainMeetingInfo().getWaitHints().setStaffName(JsonUtils.getString(staffInfoV2, "name"));
                VideoUIKit.getInstance().getMainMeetingInfo().getWaitHints().setStaffAvatar(JsonUtils.getString(staffInfoV2, "avatar"));
                // The user id is the session id prefixed with the digit 9. For example, session
                // "12345" gives the string "912345" and the long 912345.
                String uid = "9" + VideoUIKit.getInstance().getSessionId();
                VideoUIKit.getInstance().setUserId(Long.parseLong(uid));
                Log.e("getToken: ", "uid: " + uid);
                // On success the "result" field is stored as the token and the video starts. Both
                // failure paths toast a retry message and close the screen.
                VideoHttpClient.getToken(uid, new VideoRequestCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        String token = JsonUtils.getString(jsonObject, "result");
                        VideoUIKit.getInstance().getMainMeetingInfo().setToken(token);
                        VideoManager.getInstance().startVideo(AnswerAndDialingActivity.this, mMainMeetingInfo);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // 请求错误给提示并关闭界面
                        ToastUtils2.showToast("请求失败,请稍候重试: " + code);
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // 请求错误给提示并关闭界面
                        ToastUtils2.showToast("请求错误,请稍候重试");
                        finish();
                    }
                });
                break;
            case 11091:
                // A missing or non-numeric type reads as 0. When fromCode finds no reason no toast
                // is shown, but the screen still closes.
                JSONObject object = JsonUtils.parseJson(msg);
                int type = JsonUtils.getInt(object,"type");
                HangupReason hangupReason = HangupReason.fromCode(type);
                if(hangupReason != null){
                    ToastUtils2.showToast(hangupReason.getMessage());
                }
                finish();
                break;
        }
    }

}
