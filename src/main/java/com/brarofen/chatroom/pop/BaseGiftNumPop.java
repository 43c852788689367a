/*
 * Shows a centered popup listing preset gift quantities and reports the user's choice to a
 * NumClickItem callback. The constructor finds the views, wires the other-number view and fills a
 * RecyclerView from ChatRoomUtils.getGiftNumList(). The platform string picks which of two popup
 * layouts and which of two row layouts are used. Tapping a row passes that GiftNumBean to
 * clickNumItem and closes the popup. Tapping the other-number view closes the popup and calls
 * clickOtherNum.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.bean.GiftNumBean;
import com.brarofen.chatroom.utils.ChatRoomUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseGiftNumPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Receives the selection. The row click calls it without a null check, while the other-number
     * click checks for null first.
     */
    private NumClickItem numClickItem;
    private RecyclerView rv_gift_num;
    private TextView tv_other_num;
    private CommonAdapter mAdapter;
    /**
     * Backs the adapter. Each row reads its number and description from this list by position.
     */
    private List<GiftNumBean> list;


    public BaseGiftNumPop(Context context,NumClickItem numClickItem) {
        super(context);
        this.mContext = context;
        this.numClickItem = numClickItem;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        // initViews must run first, since initListener and initData use the views it looks up.
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById("124".equals(PlatformUtil.getPlatform()) ? com.brarofen.chatroom.R.layout.pop_gift_num_ly :com.brarofen.chatroom.R.layout.pop_gift_num_new);
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        rv_gift_num = (RecyclerView) findViewById(com.brarofen.chatroom.R.id.rv_gift_num);
        tv_other_num = (TextView) findViewById(com.brarofen.chatroom.R.id.tvSongCount);
    }

    /**
     * 初始化listener
     */
    private void initListener() {
        tv_other_num.setOnClickListener(this);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        list = ChatRoomUtils.getGiftNumList();
        // The same platform check as onCreateContentView chooses the row layout, so both row
        // layouts must contain tv_num and tv_tital.
        mAdapter = new CommonAdapter(mContext,"124".equals(PlatformUtil.getPlatform()) ? com.brarofen.chatroom.R.layout.item_pop_gift_ly :com.brarofen.chatroom.R.layout.item_pop_gift_num, list) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Prefixing "" turns the value into text for setText, e.g. 99 becomes "99".
                holder.setText(com.brarofen.chatroom.R.id.tv_num, "" + list.get(position).getNum());
                holder.setText(com.brarofen.chatroom.R.id.tv_tital, "" + list.get(position).getDes());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                numClickItem.clickNumItem(list.get(position));
                // The callback runs before dismiss, so it still sees the popup open.
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_gift_num.setLayoutManager(new LinearLayoutManager(mContext));
        rv_gift_num.setItemAnimator(new DefaultItemAnimator());
        rv_gift_num.setNestedScrollingEnabled(false);
        rv_gift_num.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.chatroom.R.id.tvSongCount) {
            // Here the popup is dismissed before the callback runs, the opposite order from a row
            // click.
            dismiss();
            if (numClickItem != null) {
                numClickItem.clickOtherNum();
            }
        }
    }

    /**
     * Implemented by the caller to receive either a preset GiftNumBean or a tap on the
     * other-number view.
     */
    public interface NumClickItem {

        void clickNumItem(GiftNumBean giftNumBean);

        void clickOtherNum();
    }

}
