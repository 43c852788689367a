/*
 * Binds the type 2 row, which lists recently visited groups in a nested six-column grid and offers
 * a button to clear that history. On each bind, convert builds a fresh CommonAdapter over the
 * item's visit list and wires a tap on a cell to GroupDetailsActivity with that group's id. It
 * also attaches a delete handler. That handler asks for confirmation in a BaseSureTextPop; on
 * confirm it starts removeBrowse and posts a GroupEvenTagBean with code 5012 and the row position.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;
import com.brarofen.group.popup.BaseSureTextPop;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecentlyVisitedMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public RecentlyVisitedMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_visited;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        if (item.getType() == 2) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        List<HomeGroupBean.DataBean.LastVisitGroupsBean> listLast = item.getLastVisitGroupsBean();
        // The grid is set up only when at least one visited group exists; the delete button below
        // is wired either way.
        if (listLast != null && listLast.size() > 0) {
            RecyclerView rv_item_childgroup_visited = holder.getView(R.id.rv_item_childgroup_visited);
            // A new adapter is created on every bind. Its convert reads listLast by position,
            // which gives the same entry as the bean it is passed.
            CommonAdapter<HomeGroupBean.DataBean.LastVisitGroupsBean> lastGroupAdapter = new CommonAdapter<HomeGroupBean.DataBean.LastVisitGroupsBean>(mContext, R.layout.item_home_group_childgroup_visited_item, listLast) {
                @Override
                protected void convert(ViewHolder holder, HomeGroupBean.DataBean.LastVisitGroupsBean lastVisitGroupsBean, int position) {
                    holder.setText(R.id.tv_item_tital, listLast.get(position).getGroupName());
                    GlideTools.loadImageCenterCrop(mContext, listLast.get(position).getGroupCover(), (ImageView) holder.getView(R.id.iv_item_pic), 0, -1);
                }
            };
            lastGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                    // The click position indexes the same listLast the adapter displays, so it
                    // maps straight to the tapped group.
                    intent.putExtra("group_id", listLast.get(position).getId());
                    mContext.startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Six cells per grid row; for example, nine visited groups fill one full row and three
            // cells of a second.
            rv_item_childgroup_visited.setLayoutManager(new GridLayoutManager(mContext, 6));
            rv_item_childgroup_visited.setItemAnimator(new DefaultItemAnimator());
            rv_item_childgroup_visited.setAdapter(lastGroupAdapter);
        }

        holder.setOnClickListener(R.id.iv_item_childgroup_visited_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(mContext, new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        // removeBrowse only starts the request. The event is posted right after,
                        // without waiting for the server, and is posted even if that request later
                        // fails.
                        removeBrowse();
                        GroupEvenTagBean groupEvenTagBeans = new GroupEvenTagBean(5012);
                        groupEvenTagBeans.setValue(position);
                        EventBus.getDefault().post(groupEvenTagBeans);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                // Sets the prompt text and the labels of the cancel and confirm buttons.
                baseSureTextPop.updataUi("确认清除\"最近访问的群组\"记录?", "取消", "确认");
                baseSureTextPop.showPopupWindow();
            }
        });
    }

    /**
     * Static, so it needs no delegate instance. It asks the server to clear the browse history,
     * passing the literal "json". The response gets no handling beyond what CommonObserver's own
     * methods do.
     */
    public static void removeBrowse() {
        GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
        groupService.removeBrowse("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    // Both callbacks only defer to CommonObserver, so success and failure look the
                    // same to whoever called removeBrowse.
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
