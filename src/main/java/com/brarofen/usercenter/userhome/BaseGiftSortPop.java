/*
 * Shows a centered popup listing gift sort options and hands the tapped option to a
 * caller-supplied callback before closing. The constructor fixes the order of setup: initViews
 * looks up views in the layout from onCreateContentView, initListener makes the outer container
 * close the popup on tap, and initData fills the option list and binds it to the RecyclerView. The
 * isSuit flag picks the list. Suit mode has three options with ids 1, 2 and 4, and the other mode
 * has four options with ids 1 to 4.
 */
package com.brarofen.usercenter.userhome;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.usercenter.userhome.entity.GiftSortBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 礼物排序弹框
 */
public class BaseGiftSortPop extends BasePopupWindow implements View.OnClickListener {
    private CommonAdapter mAdapter;
    private List<GiftSortBean> list = new ArrayList<>();
    private RecyclerView rv_gift_num;
    private Context mContext;
    private NumClickItem numClickItem;
    private Boolean isSuit;
    private ViewGroup flContent;
    /**
     * isSuit and the callback are stored before initData runs because initData reads both.
     * initViews must run before initListener, which dereferences flContent.
     */
    public BaseGiftSortPop(Context context,boolean isSuit,NumClickItem numClickItem) {
        super(context);
        this.mContext = context;
        this.isSuit = isSuit;
        this.numClickItem = numClickItem;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup in from the top over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP.duration(200))
                .toShow();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the popup back toward the top over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.usercenter.R.layout.pop_gift_sort_layout);
    }

    /**
     * 控件初始化
     */
    private void initViews() {
        rv_gift_num = findViewById(com.brarofen.usercenter.R.id.rv_gift_num);
        flContent = findViewById(com.brarofen.usercenter.R.id.flContent);
    }

    private void initListener(){
        flContent.setOnClickListener(v->{dismiss();});
    }

    private void initData() {
        // The callback receives each bean's id, not the row position. In suit mode the ids skip 3,
        // so the third row (position 2) carries id 4.
        if (isSuit){
            list.add(new GiftSortBean(1,"套装价值排序"));
            list.add(new GiftSortBean(2,"点亮时间排序"));
            list.add(new GiftSortBean(4,"上线时间排序"));
        }else {
            list.add(new GiftSortBean(1,"礼物价值排序"));
            list.add(new GiftSortBean(2,"点亮时间排序"));
            list.add(new GiftSortBean(3,"收到数量排序"));
            list.add(new GiftSortBean(4,"上线时间排序"));
        }


        mAdapter = new CommonAdapter<GiftSortBean>(mContext, com.brarofen.usercenter.R.layout.item_pop_gift_sort, list) {
            @Override
            protected void convert(ViewHolder viewHolder, GiftSortBean item, int position) {
                // Reads the text by position from the same list the adapter was built with, so it
                // matches item.
                viewHolder.setText(com.brarofen.usercenter.R.id.tv_tital, list.get(position).getDes()+"");
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The callback runs before dismiss, with the bean at the tapped row.
                numClickItem.clickNumItem(list.get(position));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rv_gift_num.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gift_num.setItemAnimator(new DefaultItemAnimator());
        // Keeps the list from taking part in nested scrolling with a parent.
        rv_gift_num.setNestedScrollingEnabled(false);
        rv_gift_num.setAdapter(mAdapter);
    }

    public interface NumClickItem {
        void clickNumItem(GiftSortBean sortBean);
    }

    @Override
    public void onClick(View v) {

    }
}
