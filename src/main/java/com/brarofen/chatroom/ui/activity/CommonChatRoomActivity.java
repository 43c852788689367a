/*
 * Opens a voice room by reading the RoomExtraBean extra and handing it, with the restore flag, to
 * one CommonChatFragment that does the room work. On a restore without room details, the details
 * are read back from MMKV as JSON. Activity results for codes 1000 and 300, and all key presses,
 * go to the fragment when it exists. finish stops the KTV player for certain room types, and
 * onDestroy shuts down the IM service when the activity is destroyed without finishing.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.media.HomeBgmUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.fragment.CommonChatFragment;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SVGAVideoEntityCache;

/**
 * 语音房间--->公用
 */
public class CommonChatRoomActivity extends BaseActivity {
    CommonChatFragment commonChatFragment;
    RoomExtraBean mRoomExtraBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-RoomExtraBean extra gives null here and ends the page with a toast
        // before any player or fragment setup.
        mRoomExtraBean = (RoomExtraBean) getIntent().getSerializableExtra("RoomExtraBean");
        //数据异常提示
        if (mRoomExtraBean == null) {
            BaseToastUtils.getInstance().showToast("数据异常，请重新进入房间");
            finish();
            return;
        }

        if (initByPageResume && mRoomExtraBean.getRoomDetailsBean() == null) {
            //页面恢复且缺少房间详情时，从缓存中注入房间详情
            try {
                // A read or parse failure is caught and ignored, which leaves the room details
                // null; an empty string also skips parsing.
                String msg = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if (!TextUtils.isEmpty(msg)) {
                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(msg, WebRoomDetailsBean.class);
                    mRoomExtraBean.setRoomDetailsBean(webRoomDetailsBean);
                }
            } catch (Exception e) {
            }

        }

        //音乐服务初始化
        KtvMusicPlayer.getInstance().init();

        ChatRoomUtils.resetConfessionMsgIndex();

        if (commonChatFragment == null && mRoomExtraBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("RoomExtraBean", mRoomExtraBean);
            // The fragment gets the same restore flag this activity used, so both sides agree on
            // whether this is a restore.
            bundle.putBoolean("InitByPageResume", initByPageResume);

            commonChatFragment = new CommonChatFragment();
            commonChatFragment.setArguments(bundle);
            addFragment(R.id.fragment_container, commonChatFragment, "CommonChatFragment");
        }
        ApmDotHelper.dotUserPath("RoomModule", "Enter_Room");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_chat;
    }


    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves only a marker flag.
        outState.putInt("screenOrientationChange", 1);
    }

    /**
     * 当前用户是否开启了活跃状态
     */
    public boolean getActiveStatus() {
        if (commonChatFragment != null) {
            // Without the fragment the status is false, so callers always get a value.
            return commonChatFragment.getShowActiveView();
        }
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the exact TRIM_MEMORY_MODERATE level clears the SVGA cache; other levels, higher
        // ones included, leave it in place.
        if (level == TRIM_MEMORY_MODERATE) {
            SVGAVideoEntityCache.getInstance().clearAllCache();
        }
    }


    @Override
    protected void onNewIntent(Intent i) {
        // setIntent is not called, so getIntent() still returns the launch intent; the new one
        // only goes to the IM service's notification check.
        if (ARouterUtil.navigationImService() != null) {
            ARouterUtil.navigationImService().checkNotifyMsg(this, i);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1000 and 300 reach the fragment; other results stop at the base
        // class.
        if (requestCode == 1000 || requestCode == 300) {
            if (commonChatFragment != null) {
                commonChatFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (commonChatFragment != null) {
            // When the fragment exists its return value is final and the base key handling, back
            // included, never runs.
            return commonChatFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (mRoomExtraBean != null) {
                // Room type 5 is reported as "small_room" and every other type as "room";
                // exceptions in this block are caught and ignored.
                ReportEvenUtils.setPageName(mRoomExtraBean.getTypeId() == 5 ? "small_room" : "room");
            }

            //stop music
            if (PlatformUtil.getPlatform().equals("124") && ARouterUtil.navigationLeYuanLoginService() != null) {
                ARouterUtil.navigationLeYuanLoginService().flushBGMState(false);
                HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mRoomExtraBean != null) {
            int roomTypeId = mRoomExtraBean.getTypeId();
            int roomLiveStatus = mRoomExtraBean.getLive();
            // && binds tighter than ||, so this is (type 5 and live 6) or type 41 or type 42; e.g.
            // type 5 with live 3 keeps the player, type 42 stops it whatever the live status.
            if ((roomTypeId == 5) && roomLiveStatus == 6 || roomTypeId == 41 || roomTypeId == 42) {
                //音乐服务销毁
                KtvMusicPlayer.getInstance().unregisterPlayerObserver();
                KtvMusicPlayer.getInstance().destory();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonChatFragment != null && commonChatFragment.isAdded()) {
            // The fragment's onDestroy is called directly only if the fragment manager has not already destroyed and detached it.
            commonChatFragment.onDestroy();
        }
        // A destroy that is not a finish means the activity will be rebuilt, so the IM service is shut down first.
        if (!isFinishing() && ARouterUtil.navigationImService() != null) {
            ARouterUtil.navigationImService().onDestory();
        }
        // Leave_Room is logged on every destroy, restore cases included, after the fragment and IM
        // cleanup.
        ApmDotHelper.dotUserPath("RoomModule", "Leave_Room");
    }

}
