/*
 * Shows a centered popup, not closed by outside taps, where the user enters a title for the room
 * given by cid and submits it to the server. The constructor builds the views, wires the
 * listeners, then fills the title and date, and dismisses at once when the name is empty or cid is
 * not positive. Typing updates a counter out of 12. The confirm button rejects blank input and
 * posts the text through ChatRoomService. A success reply shows a toast and closes the popup; the
 * give-up button just dismisses.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseBabaGiftTitalPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_tital;
    private TextView tv_content_num;
    private TextView tv_fangqi;
    private TextView tv_queding;
    private TextView tv_time;
    private EditText et_text;
    public String DATE_TO_STRING_SHORT_PATTERN = "yyyy-MM-dd";
    private int cid;
    private String roomName;  //被冠名的厅名称

    /**
     * Order matters here: initView must run before initListener and initData, because both
     * dereference the views it looks up. Invalid arguments still get a fully built popup before
     * the check below.
     */
    public BaseBabaGiftTitalPop(Context context, int cid, String name) {
        super(context);
        this.mContext = context;
        this.cid = cid;
        this.roomName = name;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
        // Only an empty name or a cid of 0 or less leads to dismiss. The valid branch adds
        // nothing, so showing the popup is left to the caller.
        if (!TextUtils.isEmpty(name) && cid > 0) {

        } else {
            dismiss();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup grows from 10% to full size around its center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER
                .scale(0.1f, 1.0f)
                .duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER
                .scale(1.0f, 0.1f)
                .duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_baba_gift_tital);
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_content_num = findViewById(R.id.tv_content_num);
        tv_fangqi = findViewById(R.id.tv_fangqi);
        tv_queding = findViewById(R.id.tv_queding);
        tv_time = findViewById(R.id.tv_time);
        et_text = findViewById(R.id.et_text);


    }

    private void initListener() {
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The count uses the trimmed text, so "  abc " shows "3/12".
                tv_content_num.setText(et_text.getText().toString().trim().length() + "/12");
            }
        });
    }


    private void initData() {
        // Names longer than four characters keep their first four plus "...", so "abcdef" becomes
        // "abcd...". Null names and names of four or fewer characters stay as they are.
        roomName = roomName != null && roomName.length() > 4 ? roomName.substring(0, 4) + "..." : roomName;
        // Html.fromHtml renders the font tag, so only the quoted room name appears in color.
        tv_tital.setText(Html.fromHtml("对<font color='#FF6691'>“" + roomName + "”</font>进行冠名"));
        // The date shown uses the yyyy-MM-dd pattern, for example 2000-01-31.
        tv_time.setText(TimeUtil.getBeijingNowTime(DATE_TO_STRING_SHORT_PATTERN));

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_fangqi) {  //放弃
            dismiss();
        } else if (i == R.id.tv_queding) {  //确定
            // Empty or blank text is rejected here, and the untrimmed text is what gets submitted.
            String strContent = et_text.getText().toString();
            if (TextUtils.isEmpty(strContent.trim())) {
                BaseToastUtils.getInstance().showToast("请输入冠名内容");
                return;
            }
            addRoomGuanMing(strContent);
        }
    }


    //提交厅冠名
    private void addRoomGuanMing(String strContent) {
        // The request runs on the io scheduler and the result arrives on the main thread, so the
        // callbacks can show toasts and dismiss. It sends "json", the current uid read from MMKV,
        // a fixed 4, cid and the untrimmed text.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .addRoomGuanMing("json", MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), 4, cid, strContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(final ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // Only a non-null reply with error 0 counts as success. Otherwise the
                        // server's error_msg is shown, or a generic failure text when that is
                        // empty. In that case the popup stays open so the user can submit again.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("厅冠名成功");
                            dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "厅冠名失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed only to CommonObserver; no toast is shown here and the
                        // popup stays open.
                        super.onError(e);

                    }
                });
    }


}
