/*
 * Centered popup that shows the contents of one GankGiftBean.DataBean: a title sentence plus two
 * name-and-picture pairs. setData only stores the bean, so it must be called before
 * initPopupContent, which reads it once in initData. If no bean is set, the views keep their
 * layout defaults. The confirm button closes the popup.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GankGiftBean;

public class XpopOpenGuardSuccess extends CenterPopupView {
    private Context mContext;
    /**
     * Held by reference and read only in initData; calling setData after the popup is shown does
     * not refresh the views.
     */
    private GankGiftBean.DataBean dataBean;

    private TextView tv_tital;//标题
    private TextView tv_sure;//确定按钮
    private ImageView riv_seat_icon;//类别头像
    private ImageView riv_shouhu_icon;//类别头像
    private TextView tv_seat_tital;//类别标题
    private TextView tv_shouhu_tital;//类别标题

    public XpopOpenGuardSuccess(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_radio_open_guard_success;
    }

    public void setData(GankGiftBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    private void initListener() {
        tv_sure.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        tv_sure = findViewById(R.id.tv_sure);
        riv_seat_icon = findViewById(R.id.riv_seat_icon);
        riv_shouhu_icon = findViewById(R.id.riv_shouhu_icon);
        tv_seat_tital = findViewById(R.id.tv_seat_tital);
        tv_shouhu_tital = findViewById(R.id.tv_shouhu_tital);
    }

    private void initData() {
        if (dataBean!=null){
            // The title is wrapped in a fixed sentence; a title of X shows as 您已获得X资格.
            tv_tital.setText("您已获得"+dataBean.getTitle()+"资格");
            tv_seat_tital.setText(dataBean.getSeat_title());
            tv_shouhu_tital.setText(dataBean.getTrea_title());
            // Both pictures use the same transparent colour for all three colour arguments and
            // pass 1 as the number argument; the seat picture goes to riv_seat_icon and the other
            // to riv_shouhu_icon.
            GlideTools.loadImageCenterCrop(mContext, dataBean.getSeat_pic(), riv_seat_icon, 1,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
            GlideTools.loadImageCenterCrop(mContext, dataBean.getTrea_pic(), riv_shouhu_icon, 1,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

        }
    }


}
