/*
 * Shows a centered confirmation before a gift is given to another user. It builds an HTML message
 * naming the recipient and the gift, with wording chosen by giftId, and offers cancel and confirm
 * buttons. Confirm calls SevenLoveInter.sure and then dismisses; cancel or a tap on the top spacer
 * view just dismisses.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;

import razerdp.basepopup.BasePopupWindow;

public class BaseSevenLovePop extends BasePopupWindow implements View.OnClickListener {

    private SevenLoveInter sevenLoveInter;
    private TextView tv_toast,tv_quxiao,tv_queding;
    private View view_top;
    private Context context;

    // 接收者名称
    private String reciveName;
    // 礼物名称
    private String giftName;
    // 礼物id
    private int giftId;

    /**
     * initListener must run before initData, because initData reads view_top and tv_toast, which
     * initListener looks up.
     */
    public BaseSevenLovePop(Context context, int giftId, String giftName, String reciveName, SevenLoveInter sevenLoveInter) {
        super(context);
        this.context = context;
        this.giftId = giftId;
        this.giftName = giftName;
        this.reciveName = reciveName;
        this.sevenLoveInter = sevenLoveInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_seven_love);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.chatroom.R.id.tv_quxiao){
            dismiss();
        }else if (view.getId() == com.brarofen.chatroom.R.id.tv_queding){
            sevenLoveInter.sure();
            dismiss();
        }else if (view.getId() == com.brarofen.chatroom.R.id.view_top){
            dismiss();
        }
    }

    private void initListener(){
        tv_toast = findViewById(com.brarofen.chatroom.R.id.tv_toast);
        tv_quxiao = findViewById(com.brarofen.chatroom.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.chatroom.R.id.tv_queding);
        view_top = findViewById(com.brarofen.chatroom.R.id.view_top);
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        view_top.setOnClickListener(this);
    }

    private void initData(){
        // Sets the top spacer's height from the value stored under hostSeatMarginTop. The cast
        // requires view_top's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
        layoutParams.height = MmkvDataUtils.getInstance().readInt("hostSeatMarginTop");
        view_top.setLayoutParams(layoutParams);

        StringBuilder sb = new StringBuilder();
        // Names are HTML-escaped so characters such as < or & in them show literally instead of
        // being parsed as markup. String.valueOf turns a null name into the text "null".
        sb.append("送给 <font color=\'#FFE9A9\'>")
                .append(TextUtils.htmlEncode(String.valueOf(reciveName)))
                .append("【")
                .append(TextUtils.htmlEncode(String.valueOf(giftName)))
                .append("】</font>后，<br />");

        // A giftId of 332 gets the invitation wording; every other id gets the fixed-team wording.
        if (giftId == 332){
            sb.append("您将向TA发起鹊桥之约邀请，对方一旦确定后，<br />您将不可更改组队对象~");
        }else {
            sb.append("您将与TA组队完成鹊桥之约，不可更换！");
        }

        // Html.fromHtml renders the colored span and the <br /> line breaks built above.
        tv_toast.setText(Html.fromHtml(sb.toString()));
    }

    public interface SevenLoveInter{
        void sure();
    }
}
