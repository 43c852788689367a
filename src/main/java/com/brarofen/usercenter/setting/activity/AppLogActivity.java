/*
 * Debug screen opened from the about screen's logs row. One button stores the flag
 * "open_check_voice_report" as true and confirms with a toast. Another asks the chat-room service,
 * when one is returned, to open its log, and the back icon finishes the activity. initViews and
 * initData do nothing here.
 */
package com.brarofen.usercenter.setting.activity;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;

public class AppLogActivity extends BaseAppActivity {

    @Override
    protected int setBarType() {
        return BaseAppActivity.TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_log;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        findViewById(R.id.btCheckVoiceReport).setOnClickListener(view -> {
            // This screen only ever writes true; nothing here switches the flag off.
            MmkvDataUtils.getInstance().writeBoolean("open_check_voice_report", true);
            BaseToastUtils.getInstance().showToast("活跃上报已经开启视图模式");
        });

        findViewById(R.id.btOpenLogs).setOnClickListener(view -> {
            // When the service lookup returns null, the button does nothing.
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().openAgoraLog();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
