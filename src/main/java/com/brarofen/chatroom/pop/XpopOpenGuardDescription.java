/*
 * Centered popup that shows a fixed block of text and closes when its bottom label is tapped; it
 * takes no outside data. initPopupContent finds the views first, then attaches the close handler,
 * then sets the text.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brarofen.chatroom.R;

public class XpopOpenGuardDescription extends CenterPopupView {
    private TextView tv_content;
    private TextView tv_bootom;



    public XpopOpenGuardDescription(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_radio_openfuard_descrip;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tv_bootom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_bootom = findViewById(R.id.tv_bootom);
    }

    private void initData() {
        // The text is hard-coded here rather than read from resources, so changing it means
        // editing this string.
        tv_content.setText("1. 昵称前显示专属守护图标；\n" +
                "2. 可获得对应守护麦位上麦权限；\n" +
                "3. 送礼物可进入专属守护排行榜；\n" +
                "\n" +
                "其他：\n" +
                "1. 加入守护即可获得7天守护时间\n" +
                "2. 每次续费延长7天守护时间；");
    }


}
