/*
 * List delegate for recommended-user rows of type 2: it binds avatar, nickname and either order
 * and post counts or the room the user is in, and wires two taps. Tapping the follow button calls
 * the add_Attention endpoint on an IO thread and, back on the main thread, hides the button, marks
 * the item followed and reports the row position to the caller. Tapping the bottom area opens the
 * user's chat room through the router only when the item has a nonzero cid.
 */
package com.brarofen.yuewan.multiitem.guanzhu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GZTuiJianMultiItem implements ItemViewDelegate<MapListBean.Data> {

    private Context mContext;
    /**
     * Must not be null: it is called without a check after a follow succeeds.
     */
    private GuanZhuSuccess guanZhuSuccess;

    public interface GuanZhuSuccess {
        void guanZhuSuccess(int position);
    }

    public GZTuiJianMultiItem(Context mContext, GuanZhuSuccess guanZhuSuccess) {
        this.mContext = mContext;
        this.guanZhuSuccess = guanZhuSuccess;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_guanzhu_tuijian;
    }

    @Override
    public boolean isForViewType(MapListBean.Data item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, MapListBean.Data dataBean, int position) {
        if (dataBean != null) {
            GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), (ImageView) holder.getView(R.id.iv_header), 1, -1);
            holder.setText(R.id.tv_nikename, dataBean.getNickname());
            // The follow button shows only while the item is not yet followed; the flag is set
            // locally on success so a rebind keeps it hidden.
            holder.setVisible(R.id.rl_item_right_icon_attention, !dataBean.isIfGuanZhu());

            // A cid of 0 shows order and post counts, for example 5 and 2 give 接单5 | 动态2; any
            // other cid shows 正在玩 with the room name and a loading icon.
            if (dataBean.getCid() == 0) {
                holder.setText(R.id.tv_one, "接单" + dataBean.getOrdernum() + " | 动态" + dataBean.getDynamenum());
                holder.setVisible(R.id.tv_one, true);
                holder.setVisible(R.id.tv_two, false);
                holder.setVisible(R.id.iv_chatroom_loading, false);
            } else {
                holder.setText(R.id.tv_one, "正在玩");
                holder.setVisible(R.id.tv_one, true);
                holder.setText(R.id.tv_two, dataBean.getChatname());
                holder.setVisible(R.id.tv_two, true);
                holder.setVisible(R.id.iv_chatroom_loading, true);
            }
            // Each bind replaces the click listener, so a tap uses the item and position bound at
            // that moment.
            holder.setOnClickListener(R.id.rl_item_right_icon_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent on the IO scheduler and observed on the main thread,
                    // which the view changes in onNext need.
                    CommonServiceFactory.getInstance().createService(YueWanService.class)
                            .add_Attention("json", dataBean.getTeacherid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorBean>() {
                                @Override
                                public void onNext(ErrorBean errorBean) {
                                    super.onNext(errorBean);
                                    // Only error code 0 counts as success; any other code leaves
                                    // the button and flag unchanged and shows no toast.
                                    if (errorBean.getError() == 0) {
                                        holder.setVisible(R.id.rl_item_right_icon_attention, false);
                                        dataBean.setIfGuanZhu(true);
                                        guanZhuSuccess.guanZhuSuccess(position);
                                        BaseToastUtils.getInstance().showToast("关注成功");
                                    }
                                }

                                // Failures go only to the base observer; nothing in the row
                                // changes.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            });
            holder.setOnClickListener(R.id.rl_bottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rooms open only for a nonzero cid, matching the 正在玩 display; if no router
                    // service is available the tap does nothing.
                    if (dataBean.getCid() != 0) {
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            // The join request is passed as a JSON string of a JoinInRoomBean
                            // built from the item's typeid and channel, with fixed 0 and true for
                            // its other fields.
                            ARouterUtil.navigationChatRoomService()
                                    .jumpChatRoomActivity(mContext, null,
                                            GsonUtil.toJson(new JoinInRoomBean(dataBean.getTypeid(),
                                                    dataBean.getChannel(), 0, true)));
                        }

                    }
                }
            });
        }
    }

}
