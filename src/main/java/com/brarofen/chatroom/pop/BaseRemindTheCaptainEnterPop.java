/*
 * Center dialog telling the viewer that a captain has entered the room, built from a
 * TypeId33Type94Data message. The message supplies a title, a content line with the user's icon
 * and colored name, the button text and a tip. Opening and closing are each reported as analytics
 * events with the room id, user id and type. While the dialog is up, the report page name is
 * "captain_window"; on dismiss it goes back to "small_room" or "room". Tapping the button or
 * outside the dialog closes it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.bean.typebean.TypeId33Type94Data;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.chatroom.views.drawee.DraweeSpan;
import com.brarofen.chatroom.views.drawee.DraweeTextView;
import com.brarofen.chatroom.views.drawee.XuanCaiSpanUtils;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 船长进入直播间提醒
 */
public class BaseRemindTheCaptainEnterPop extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView tv_hint;
    private DraweeTextView tv_content;
    private TextView tv_queding;
    private TextView tv_remind_tip;
    /**
     * Transparent placeholder drawn in the icon span until the icon image loads.
     */
    private final ColorDrawable placeHolder;
    private final int cid;
    private TypeId33Type94Data mTypeId33Type94Data;

    /**
     * typeId33Data must be non-null, because initData and addReport read it without checks.
     * initView, which sends the "open" report, runs before initData.
     */
    public BaseRemindTheCaptainEnterPop(Context context, TypeId33Type94Data typeId33Data,int cid) {
        super(context);
        this.mContext = context;
        this.mTypeId33Type94Data = typeId33Data;
        this.cid = cid;
        this.placeHolder = new ColorDrawable(ResUtil.getColor(R.color.base_transparent));
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.chatroom.R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        String title = mTypeId33Type94Data.getTitle();
        tv_hint.setText(title);
        // tv_content is a DraweeTextView so the DraweeSpan icon can be drawn inside the text.
        tv_content.setText(getBuilderPNG());
        tv_queding.setText(mTypeId33Type94Data.getButton());
        tv_remind_tip.setText(mTypeId33Type94Data.getTips());
    }

    private SpannableString getBuilderPNG() {
        String user_name = mTypeId33Type94Data.getUser_name();
        String user_name_color = mTypeId33Type94Data.getUser_name_color();
        // "user_icon" becomes "[等级] ", which is 5 characters, and user_name must be non-null for
        // the replace and length below. The icon span covers characters 0–4, and the name span
        // starts at 5. Both assume the template begins with user_icon immediately followed by
        // user_name. Example: "user_iconuser_name进入" with name "Bob" becomes "[等级] Bob进入". The
        // icon covers 0–4, and the name span runs 5 to 8 (5+3).
        SpannableString ss = SpannableString.valueOf(mTypeId33Type94Data.getContent().replace("user_icon", "[等级] ").replace("user_name", user_name));

        // The icon span is laid out at 30 by 14 dp and starts its animation as soon as it is
        // shown.
        DraweeSpan draweeSpan = new DraweeSpan.Builder(mTypeId33Type94Data.getUser_icon())
                .setPlaceHolderImage(placeHolder)
                .setLayout(DimensionUtil.dp2px(30), DimensionUtil.dp2px(14))
                .setShowAnimaImmediately(true)
                .build();
        ss.setSpan(draweeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置用户名
        if (!TextUtils.isEmpty(user_name_color)) {
            if (XuanCaiSpanUtils.isXuancai(user_name_color)) {
                ss.setSpan(XuanCaiSpanUtils.getInstance().getXuanCaiSpan()
                        , 5, 5 + user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(ColorUtils.parseColor(user_name_color, "#666666"))
                        , 5, 5 + user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.new_pop_remind_the_captain_enter_text);
    }

    private void initView() {
        tv_hint = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_hint);
        tv_content = (DraweeTextView) findViewById(com.brarofen.chatroom.R.id.tv_content);
        tv_queding = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_queding);
        tv_remind_tip = (TextView) findViewById(com.brarofen.chatroom.R.id.tv_remind_tip);
        // The page name is switched before addReport("open") runs in the next step.
        ReportEvenUtils.setPageName("captain_window");
        addReport("open");
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == com.brarofen.chatroom.R.id.tv_queding) {
            dismiss();
        }
    }

    /**
     * After "close" is reported, the page name is set back from the saved room typeid: 5 gives
     * "small_room", and any other value, including the -1 default, gives "room".
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        addReport("close");
        String typeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID, -1) == 5 ? "small_room" : "room";
        ReportEvenUtils.setPageName(typeid);
    }
    /**
     * Sends only when ReportUtils allows it. Any exception while building or sending the report is
     * caught and printed, so show and dismiss still go ahead. A message typeid of 1 reports
     * "welcome_card"; any other value reports "captain_invite".
     */
    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                //提交直播间的参数
                HashMap map = new HashMap();
                map.put("action", action);
                map.put("room_id", cid + "");
                map.put("user_id", mTypeId33Type94Data.getUid() + "");
                map.put("type", mTypeId33Type94Data.getTypeid() == 1 ? "welcome_card" : "captain_invite");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
