/*
 * Bottom sheet with a non-cyclic wheel listing the names of the given service items; the confirm
 * button hands the selected item back through a callback and then closes the popup. The wheel's
 * positions line up with the list, so the wheel index selects the item directly. The sheet slides
 * up from the bottom in 200 ms and back down on dismiss.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.brarofen.android.R;
import com.brarofen.yuewan.entity.OrderServiceListBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

// 滚轮 订单选择服务项
public class BaseOrderChooseServicePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private WheelView wv_wheelview;
    private TextView tv_sure;
    private List<OrderServiceListBean.DataBean> list;
    private ClickItemService clickItemService;

    public BaseOrderChooseServicePop(Context context, List<OrderServiceListBean.DataBean> bean, ClickItemService clickItemService) {
        super(context);
        mContext = context;
        // The list must be non-null, because initData calls size() on it during construction.
        list = bean;
        this.clickItemService = clickItemService;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_order_choose_service);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200))
                .toShow();
    }

    private void initView() {
        wv_wheelview = findViewById(com.brarofen.yuewan.R.id.wv_wheelview);
        tv_sure = findViewById(com.brarofen.yuewan.R.id.tv_sure);
    }

    private void initListener() {
        tv_sure.setOnClickListener(this);
    }


    private void initData() {
        // Builds the display names in list order, so wheel position i shows list.get(i).getName();
        // the wheel starts at the first item.
        List<String> newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            newlist.add(list.get(i).getName());
        }
        wv_wheelview.setCyclic(false);
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(newlist);
        wv_wheelview.setAdapter(arrayWheelAdapter);
        wv_wheelview.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == com.brarofen.yuewan.R.id.tv_sure) {
            int index = wv_wheelview.getCurrentItem();
            // The bounds check covers an empty list: with no items, nothing is reported and the
            // popup stays open.
            if (list != null && list.size() > index) {
                // The callback receives the chosen item before the popup is dismissed.
                clickItemService.clickItemService(list.get(index));
                dismiss();
            }

        }
    }

    /**
     * Implemented by the caller to receive the chosen service item.
     */
    public interface ClickItemService {
        //点击服务项 设置数据显示
        void clickItemService(OrderServiceListBean.DataBean bean);
    }
}
