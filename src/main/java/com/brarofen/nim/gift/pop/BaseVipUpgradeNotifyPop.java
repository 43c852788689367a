/*
 * Shows a centered popup that lists the items of a VipUpgradeAttachment in a three-column grid,
 * each with a title and a center-cropped image. The constructor builds the adapter over an empty
 * list, and updateUi refills that list in place and refreshes. Only the confirm text or a tap
 * outside closes it. On dismissal it posts a BaseEvenTagBean with tag 5043 to EventBus, the same
 * tag BasePrivilegeNotifyPop posts.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class BaseVipUpgradeNotifyPop extends BasePopupWindow implements View.OnClickListener {


    private Context context;


    private TextView tv_sure;
    private RecyclerView mRecyclerView;

    private CommonAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it must be refilled in place, not replaced.
     */
    private List<VipUpgradeAttachment.DataBean> mListData = new ArrayList<>();

    public BaseVipUpgradeNotifyPop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        setOutSideDismiss(true);

        initViews();
        initListener();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_vip_upgrade_notify);
    }

    private void initViews() {


        tv_sure = findViewById(R.id.tv_sure);
        mRecyclerView = findViewById(R.id.recyclerView);
        // The adapter is created during construction, so updateUi normally takes its notify
        // branch.
        initRecyclerView();
    }

    private void initRecyclerView() {


        mAdapter = new CommonAdapter(context, R.layout.nim_item_vip_upgrade_gift, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The item is read from mListData by position, not from the object argument.
                VipUpgradeAttachment.DataBean dataBean = mListData.get(position);
                holder.setText(R.id.tv_item_tital, dataBean.getTitle());
                ImageView iv_item_pic = (ImageView) holder.getView(R.id.iv_item_pic);
                GlideTools.loadImageCenterCrop(context, dataBean.getImg(), iv_item_pic, 1,0);
            }

        };


        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

    }


    private void initListener() {
        tv_sure.setOnClickListener(this);


    }


    /*更新recycler */
    public void updateUi(VipUpgradeAttachment privilegeAttachment) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        mListData.clear();
        // privilegeAttachment and its getData() must be non-null, because addAll throws on a null
        // collection.
        List<VipUpgradeAttachment.DataBean> mat_list = privilegeAttachment.getData();
        mListData.addAll(mat_list);

        // Notifies when the adapter exists; the else branch rebuilds it only if it is missing.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Posted after the base dismissal work, whether the popup closed from the confirm text or
        // an outside tap.
        EventBus.getDefault().post(new BaseEvenTagBean(5043));
    }
}
