/*
 * Screen for editing a chat room's name and description. initExtra reads the room id, title and
 * description from the intent, initViews finds the fields and initData fills them. The confirm
 * button sends the trimmed values to addShareRoom. When the response code is 0, the new values are
 * posted on the default EventBus and the screen closes; any other code, or a request error, shows
 * a toast and leaves the screen open.
 */
package com.brarofen.android.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.entity.bus.ShareRoomInfoEvenBean;
import com.brarofen.android.network.BaseCommonService;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享界面的 聊天室的 详情编辑界面
 */
public class ShareEditChatRoomActivity extends BaseAppActivity implements View.OnClickListener {


    private Context mContext;
    private TextView tv_confirm;
    private RelativeLayout rl_back_room;

    private EditText et_room_name;
    private EditText et_room_des;

    private int cid;
    private String roomNameTitle = "";
    private String roomNameDes = "";

    @Override
    protected void initExtra() {
        super.initExtra();
        // A missing cid extra falls back to 0, while missing title or des extras give null, which
        // the text fields show as empty text.
        cid = getIntent().getIntExtra("cid", 0);
        roomNameTitle = getIntent().getStringExtra("title");
        roomNameDes = getIntent().getStringExtra("des");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_share_edit_chat_room;
    }

    @Override
    public void initViews() {
        tv_confirm = findViewById(R.id.tv_confirm);
        rl_back_room = findViewById(R.id.rl_back_room);
        et_room_name = findViewById(R.id.et_room_name);
        et_room_des = findViewById(R.id.et_room_des);
    }

    @Override
    protected void initData() {
        super.initData();
        et_room_name.setText(roomNameTitle);
        et_room_des.setText(roomNameDes);
    }

    @Override
    public void initListener() {
        rl_back_room.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void saveEditChatRoomInfo() {

        // The trimmed values are captured as finals, so the callback posts exactly what was sent
        // rather than whatever the fields hold when the response arrives.
        final String roomName = et_room_name.getText().toString().trim();
        final String roomDes = et_room_des.getText().toString().trim();

        // The request runs on the io scheduler and its callbacks come back on the main thread, so
        // the toast and finish run on the UI thread.
        CommonServiceFactory.getInstance()
                .createCommonService(BaseCommonService.class)
                .addShareRoom(cid, roomName, roomDes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        super.onNext(baseResp);

                        if (baseResp.getCode() == 0) {
                            ShareRoomInfoEvenBean bean = new ShareRoomInfoEvenBean();
                            bean.setRoomName(roomName);
                            bean.setRoomDes(roomDes);

                            // The event is posted before finish, so its subscribers receive the
                            // edited name and description as this screen closes.
                            EventBus.getDefault().post(bean);

                            ShareEditChatRoomActivity.this.finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络或服务异常");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_confirm) {
            //保存
            saveEditChatRoomInfo();
        } else if (vId == R.id.rl_back_room) {
            finish();
        }
    }
}
