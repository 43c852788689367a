/*
 * Shows a centred, transparent popup that slides in from the bottom and lists
 * WolfGameTypeBean.DataBean items as images in a vertical RecyclerView. Tapping an item passes
 * that item to the ClickItem callback. The shown code never dismisses the popup on a tap, so
 * closing it is up to the caller or the base class.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.WolfGameTypeBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseWolfRoomMatchPop extends BasePopupWindow implements View.OnClickListener {


    private CommonAdapter mAdapter;
    private RecyclerView rv_wolf_match;
    /**
     * Kept by reference, not copied. It is the adapter's data and is also used to look up the
     * tapped item.
     */
    private List<WolfGameTypeBean.DataBean> mList;
    private Context mContext;
    private ClickItem clickItem;

    public BaseWolfRoomMatchPop(Context context, List<WolfGameTypeBean.DataBean> mList, ClickItem clickItem) {
        super(context);
        this.mContext = context;
        this.mList = mList;
        this.clickItem = clickItem;
        setPopupGravity(Gravity.CENTER);
        // R here is com.brarofen.android.R, which is why chatroom resources are written out in full.
        setBackground(R.color.base_transparent);

        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup slides in from the bottom edge over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_wolf_rooom_match);
    }

    private void initViews() {
        rv_wolf_match = findViewById(com.brarofen.chatroom.R.id.rv_wolf_match);
    }

    private void initData() {
        mAdapter = new CommonAdapter(mContext, com.brarofen.chatroom.R.layout.item_pop_wolf_room_match, mList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                ImageView imgItem = (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_image_item);
                // Loads each item's getItemBackground() image into iv_image_item, looking up the
                // item by position in mList.
                GlideTools.loadImageCenterFitCenter(BaseWolfRoomMatchPop.this.getContext(), mList.get(position).getItemBackground(), imgItem, 0, com.brarofen.chatroom.R.color.room_transparent);

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // clickItem is called without a null check, so the constructor needs a non-null
                // callback.
                clickItem.clickItem(mList.get(position));

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A LinearLayoutManager with no orientation argument lays the items out vertically.
        rv_wolf_match.setLayoutManager(new LinearLayoutManager(mContext));
        rv_wolf_match.setItemAnimator(new DefaultItemAnimator());
        rv_wolf_match.setNestedScrollingEnabled(false);
        rv_wolf_match.setAdapter(mAdapter);

    }

    private void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Receives the DataBean of the tapped row.
     */
    public interface ClickItem {
        void clickItem(WolfGameTypeBean.DataBean dataBean);
    }

}
